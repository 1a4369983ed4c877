/*
 * Tests everyday browsing in MainActivity using faked page loads. It covers how typed text becomes
 * an address or a search on the saved engine, the search sheet, home-page tiles, back, forward,
 * reload and home, sharing, the desktop-site switch, clearing the cache, exit, and links sent by
 * other apps. Each test launches a fresh process, acts through views, the menu popup or the more
 * sheet, and checks the URL the WebView was last asked to load or its back stack.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.garralia.minibrowser.mainactivity.WebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

public class BrowsingTest extends AppTest {

    private static void enter(View field) {
        // Only the key-down event is sent, so these tests pass only if the field's key handling
        // acts on Enter's ACTION_DOWN.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static String lastUrl() {
        // The shadow records the URL passed to the load call even though nothing is fetched.
        return shadowOf(tab().getWebView()).getLastLoadedUrl();
    }

    private void open(String url) {
        tab().setWebView(url);
        pageLoads(tab());
    }

    @Test
    public void typedAddressLoadsInTheTabAndTheFieldShowsIt() {
        launch();
        MainActivity.search.setText("example.com");
        enter(MainActivity.search);
        assertEquals("https://example.com", lastUrl());
        pageLoads(tab());
        // After the faked load the field holds the full address, not the text that was typed.
        assertEquals("https://example.com", MainActivity.search.getText().toString());
        assertEquals(View.VISIBLE, tab().getWebView().getVisibility());
    }

    @Test
    public void typedTextIsAnAddressOrASearchWithTheSavedEngine() {
        launch();
        WebFragment tab = tab();
        // Text with a scheme loads as is, spaces included. Other text with spaces becomes a search
        // with spaces encoded as %20, on Google while no engine is saved.
        tab.setWebView("http://example.org/a b");
        assertEquals("http://example.org/a b", lastUrl());
        tab.setWebView("cats and dogs");
        assertEquals("https://www.google.com/search?q=cats%20and%20dogs", lastUrl());
        String[][] engines = {{"yahoo", "https://search.yahoo.com/search?p=cats"},
                {"bing", "https://www.bing.com/search?q=cats"}, {"duckduckgo", "https://duckduckgo.com/?q=cats"}};
        for (String[] engine : engines) {
            // Each engine builds its own query form: Yahoo uses p=, Bing uses q=, and DuckDuckGo
            // uses q= on its root path.
            activity.getSharedPreferences("settings", 0).edit().putString("search_engine", engine[0]).commit();
            tab.setWebView("cats");
            assertEquals(engine[1], lastUrl());
        }
        // Blank input loads nothing, so the last URL is still the DuckDuckGo search.
        tab.setWebView("   ");
        assertEquals("https://duckduckgo.com/?q=cats", lastUrl());
    }

    @Test
    public void searchSheetOpensWithTheAddressCutsItAndLoads() {
        launch();
        open("https://example.com");
        click(R.id.searchbutton);
        assertTrue(MainActivity.searchDialog.isShowing());
        EditText field = MainActivity.searchDialog.findViewById(R.id.search_url);
        assertEquals("https://example.com", field.getText().toString());
        // The cut button empties the field; pressing Enter on new text searches for it and closes
        // the sheet.
        MainActivity.searchDialog.findViewById(R.id.cut_url).performClick();
        assertEquals("", field.getText().toString());
        field.setText("kittens");
        enter(field);
        assertEquals("https://www.google.com/search?q=kittens", lastUrl());
        assertFalse(MainActivity.searchDialog.isShowing());
    }

    @Test
    public void homePageTilesAndShortcutsLoadTheirSites() {
        launch();
        GridView grid = tab().getInnerContainer().findViewById(R.id.grid);
        // Tile 2 of the home grid loads YouTube and hides the home page. Shortcuts such as eBay
        // load their bare host with no scheme added.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("https://youtube.com", lastUrl());
        assertEquals(View.GONE, tab().getInnerContainer().findViewById(R.id.home_page).getVisibility());
        tab().getInnerContainer().findViewById(R.id.ebay).performClick();
        assertEquals("ebay.com", lastUrl());
    }

    @Test
    public void backGoesBackThenEmptiesTheField() {
        launch();
        open("https://example.com");
        open("https://example.org");
        // The first back steps the WebView back. The second, with no history left, clears the
        // field and restores the Google icon.
        activity.onBackPressed();
        assertEquals("https://example.com", tab().getWebView().getUrl());
        activity.onBackPressed();
        assertEquals("", MainActivity.search.getText().toString());
        assertEquals(shadowOf(MainActivity.search.getCompoundDrawables()[0]).getCreatedFromResId(), R.drawable.googleicon);
    }

    @Test
    public void moreSheetGoesBackAndForward() {
        launch();
        open("https://example.com");
        open("https://example.org");
        click(R.id.more);
        // The more sheet's back and forward buttons walk the same WebView history.
        activity.dialog.findViewById(R.id.back).performClick();
        assertEquals("https://example.com", tab().getWebView().getUrl());
        activity.dialog.findViewById(R.id.forward).performClick();
        assertEquals("https://example.org", tab().getWebView().getUrl());
    }

    @Test
    public void menuGoesForwardAndRefreshes() {
        launch();
        open("https://example.com");
        open("https://example.org");
        // Going back directly gives Forward a page to step to, and Refresh then reloads exactly
        // once.
        tab().getWebView().goBack();
        menuItem("Forward");
        assertEquals("https://example.org", tab().getWebView().getUrl());
        menuItem("Refresh");
        assertEquals(1, shadowOf(tab().getWebView()).getReloadInvocations());
    }

    @Test
    public void reloadButtonReloadsPagesButNotTheHomePage() {
        launch();
        ShadowWebView web = shadowOf(tab().getWebView());
        // Reload does nothing on the home page and reloads once a site is open; the same shadow
        // counts both taps.
        click(R.id.reload);
        assertEquals(0, web.getReloadInvocations());
        open("https://example.com");
        click(R.id.reload);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void homeButtonReturnsTheTabToItsHomePage() {
        launch();
        open("https://example.com");
        // The home button is followed by a faked load. Afterwards the field is empty, the home
        // page shows, and websiteLoaded reports false.
        click(R.id.home_button2);
        pageLoads(tab());
        assertEquals("", MainActivity.search.getText().toString());
        assertEquals(View.VISIBLE, tab().getInnerContainer().findViewById(R.id.home_page).getVisibility());
        assertFalse(tab().websiteLoaded());
    }

    private String sharedText() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent wrapped inside the chooser.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareOffersTheAddressOrHomePage() {
        launch();
        // With about:blank loaded, Share sends the text HomePage instead of an address.
        tab().getWebView().loadUrl("about:blank");
        click(R.id.more);
        activity.dialog.findViewById(R.id.share).performClick();
        assertEquals("HomePage", sharedText());
        open("https://example.com");
        menuItem("Share");
        assertEquals("https://example.com", sharedText());
    }

    @Test
    public void desktopSiteSwitchesTheUserAgentAndReloads() {
        launch();
        open("https://example.com");
        click(R.id.more);
        assertFalse(((CheckBox) activity.dialog.findViewById(R.id.desk_check)).isChecked());
        activity.dialog.findViewById(R.id.desktop_site).performClick();
        // Desktop mode sets a user agent containing X11 and reloads. A second tap returns to a
        // Mobile agent, and the checkbox reflects the current mode each time the sheet opens.
        assertTrue(tab().getWebView().getSettings().getUserAgentString().contains("X11"));
        assertEquals(1, shadowOf(tab().getWebView()).getReloadInvocations());
        click(R.id.more);
        assertTrue(((CheckBox) activity.dialog.findViewById(R.id.desk_check)).isChecked());
        activity.dialog.findViewById(R.id.desktop_site).performClick();
        assertTrue(tab().getWebView().getSettings().getUserAgentString().contains("Mobile"));
        click(R.id.more);
        assertFalse(((CheckBox) activity.dialog.findViewById(R.id.desk_check)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        launch();
        // A file is created first, so the test fails if clearing leaves the directory as it was.
        assertTrue(new File(activity.getCacheDir(), "page").createNewFile());
        click(R.id.more);
        activity.dialog.findViewById(R.id.clear_cache).performClick();
        assertFalse(new File(activity.getCacheDir(), "page").exists());
    }

    @Test
    public void exitGoesToTheHomeScreen() {
        launch();
        click(R.id.more);
        activity.dialog.findViewById(R.id.exit).performClick();
        // Exit sends the user to the launcher with a home intent and does not finish the activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksFromOtherAppsLoadInTheCurrentTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a"));
        // The link arrives as the launch intent, and idle(200) lets delayed main-thread work run
        // before the load is checked.
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        activity = controller.get();
        idle(200);
        assertEquals("https://example.com/a", lastUrl());
        // Android pauses the running activity around onNewIntent.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b"))).resume();
        idle(200);
        assertEquals("https://example.org/b", lastUrl());
        // The link is loaded once: coming back later keeps the page the user went on to.
        open("https://example.net");
        controller.pause().resume();
        idle(200);
        assertEquals("https://example.net", lastUrl());
    }
}
