/*
 * Changes the user agent of the tab shown in the pager, reloads the page so the server sees the
 * new agent, and closes the owner's menu dialog.
 */
package browser;

import android.view.View;
import android.webkit.WebView;

import com.garralia.minibrowser.activity.MainActivity;
import com.garralia.minibrowser.mainactivity.HelpFragments;

/**
 * The desktop-site row of the other version's more sheet: switches the current tab between the
 * desktop and the mobile user agent, reloads it and closes the sheet.
 */
public class DesktopSiteToggleListener implements View.OnClickListener {
    private final MainActivity owner;
    /**
     * Picks which of the two fixed agent strings onClick sets.
     */
    private final boolean desktop;

    public DesktopSiteToggleListener(MainActivity owner, boolean desktop) {
        this.owner = owner;
        this.desktop = desktop;
    }

    @Override
    public void onClick(View view) {
        // The tab is looked up at click time, so only the tab showing when the row is tapped
        // changes; other tabs keep their agent.
        WebView webView = HelpFragments.list.get(MainActivity.viewPager.getCurrentItem()).webView;
        webView.getSettings().setUserAgentString(desktop
                ? "Mozilla/5.0 (Linux; Android 10; Redmi Note 7 Pro) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Mobile Safari/537.36"
                : "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36");
        webView.reload();
        owner.menuDialog.dismiss();
    }
}
