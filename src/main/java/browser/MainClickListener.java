/*
 * Carries out one browser-screen action per instance, picked by the integer code given at
 * construction. Every click first fetches the tab at the pager's current position, so
 * HelpFragments.list must hold that tab even for codes that never use it. Actions that change the
 * tab list keep the pager adapter, the tab count text and the stored count in step; the rest call
 * the owner or start a screen by Intent. A code with no case does nothing.
 */
package browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.garralia.minibrowser.AddTopSites;
import com.garralia.minibrowser.bookmarks.Bookmarks;
import com.garralia.minibrowser.downloader.Downloads;
import com.garralia.minibrowser.history.History;
import com.garralia.minibrowser.activity.MainActivity;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.WebFragment;
import com.garralia.minibrowser.settings.Settings;
import com.garralia.minibrowser.settings.Settings2;

/**
 * Buttons of the other version's MainActivity, by the code each call site passes.
 */
public class MainClickListener implements View.OnClickListener {
    private final MainActivity owner;
    /**
     * Codes sharing a case act alike, for example 7 and 11 both go back; ActivityActionListener
     * passes the codes of its menu table here.
     */
    private final int code;

    public MainClickListener(MainActivity owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        final WebFragment tab = HelpFragments.list.get(MainActivity.viewPager.getCurrentItem());
        WebView webView = tab.webView;
        switch (code) {
            case 0: // new tab, after the current one
            case 1: // new private tab
                WebFragment newTab = new WebFragment();
                newTab.privateSet(code == 1);
                // Example: with three tabs and the second showing (index 1), the new tab goes in
                // at 2, the old third tab moves to 3 and the count becomes 4; the pager adapter
                // knows pages by fragment, so notifyDataSetChanged picks up the shift.
                int position = MainActivity.viewPager.getCurrentItem() + 1;
                HelpFragments.list.add(position, newTab);
                MainActivity.tabPagerAdapter.notifyDataSetChanged();
                MainActivity.viewPager.setCurrentItem(position);
                MainActivity.tabCountText.setText(String.valueOf(HelpFragments.list.size()));
                MainActivity.updateTabCount();
                MainActivity.storeTabCount(HelpFragments.list.size());
                break;
            case 2:
                owner.showTabMenu(view);
                break;
            case 3: // home
                // WebFragment's page-start handler also maps about:blank to the home page;
                // showWebView(false) here switches at once.
                webView.loadUrl("about:blank");
                tab.showWebView(false);
                MainActivity.searchField.setText("");
                owner.updateSearchIcon();
                break;
            case 4:
                owner.search(view);
                break;
            case 5: // five stars: the store page
            case 8: // rate us
                try {
                    // The market scheme opens an installed store app; without one, startActivity
                    // throws ActivityNotFoundException and the same listing opens as a web page.
                    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + owner.getPackageName())));
                }
                break;
            case 6:
                owner.startActivity(new Intent(owner, Downloads.class));
                break;
            case 7: // back
            case 11:
                // Back and forward only move when the WebView has history that way, so on the
                // first page nothing happens.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case 9: // share
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
                // On the home page the shared text is the word HomePage rather than about:blank.
                share.putExtra(Intent.EXTRA_TEXT, tab.websiteLoaded() ? webView.getUrl() : "HomePage");
                owner.startActivity(Intent.createChooser(share, "Share via"));
                break;
            case 10:
                Settings2.deleteRecursive(owner.getCacheDir());
                break;
            case 12: // forward
            case 17:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case 13:
                MainActivity.addBookmark(owner);
                break;
            case 14:
                owner.startActivity(new Intent(owner, History.class));
                break;
            case 15:
                owner.startActivity(new Intent(owner, Bookmarks.class));
                break;
            case 16:
                owner.goToHomeScreen();
                break;
            case 18:
                owner.startActivity(new Intent(owner, AddTopSites.class));
                break;
            case 19:
                owner.startActivity(new Intent(owner, Settings.class));
                break;
            case 23: // the tab buttons: pick a tab
            case 25:
                PopupMenu tabs = new PopupMenu(owner, view);
                // Each item's id and order are the tab's list index, so a pick maps straight back
                // to a pager position; tabs on their home page are titled home.
                for (int i = 0; i < HelpFragments.list.size(); i++) {
                    tabs.getMenu().add(0, i, i, HelpFragments.list.get(i).getSiteTitle());
                }
                tabs.setOnMenuItemClickListener(picked -> {
                    MainActivity.viewPager.setCurrentItem(picked.getItemId());
                    // getUrl gives an empty field for a tab on its home page.
                    MainActivity.searchField.setText(HelpFragments.list.get(picked.getItemId()).getUrl());
                    return true;
                });
                tabs.show();
                break;
            case 24:
                owner.showMainMenu();
                break;
            case 26: // reload, but not the blank home page
                // websiteLoaded is false on the home page, so there nothing is reloaded instead of
                // reloading about:blank.
                if (tab.websiteLoaded()) {
                    webView.reload();
                }
                break;
        }
    }
}
