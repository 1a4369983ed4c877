/*
 * Tests the Settings screen opened from the browser's more sheet. The browser is paused and
 * stopped while Settings runs and restarted on return, so changes made in Settings must reach
 * MainActivity through shared preferences and static state. It covers choosing a search engine,
 * closing all tabs, clearing the cache, the About screen, the share chooser, and page downloads
 * queued with DownloadManager and listed on the Downloads screen.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.downloader.Downloads;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.settings.Settings;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SettingsTest extends AppTest {

    /**
     * The Settings activity built by openSettings, which text and backToBrowser then use.
     */
    private Activity settings;

    /** Opens Settings from the more sheet, as the browser goes to the background. */
    private Activity openSettings() {
        click(R.id.more);
        activity.dialog.findViewById(R.id.settings).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The browser is moved to the background here so that backToBrowser can restart and resume
        // it.
        controller.pause().stop();
        settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        return settings;
    }

    /** Settings is closed and the browser comes back. */
    private void backToBrowser() {
        settings.finish();
        // Runs the browser's restart and resume callbacks, where it must pick up whatever Settings
        // changed.
        controller.restart().resume();
        idle();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private String startedChooserText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void chosenSearchEngineIsMarkedSavedAndUsed() {
        launch();
        openSettings();
        assertEquals("Google", text(R.id.search_text));
        settings.findViewById(R.id.set_search_engine).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The check mark marks the saved engine, Google by default. Tapping Bing updates the label
        // and closes the sheet.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.google_done).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.bing_done).getVisibility());
        sheet.findViewById(R.id.bing).performClick();
        assertEquals("Bing", text(R.id.search_text));
        assertFalse(sheet.isShowing());
        backToBrowser();
        // Back in the browser, the search field shows the Bing icon and typed text searches on
        // Bing.
        assertEquals(R.drawable.bingicon, shadowOf(MainActivity.search.getCompoundDrawables()[0]).getCreatedFromResId());
        tab().setWebView("cats");
        assertEquals("https://www.bing.com/search?q=cats", shadowOf(tab().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void closeAllOpenTabsLeavesOneBlankTab() {
        launch();
        // Two new tabs plus the first make three.
        menuItem("New tab");
        menuItem("New tab");
        openSettings();
        assertEquals("3", text(R.id.tab_count_text));
        settings.findViewById(R.id.clear_open_tabs_button).performClick();
        // Settings shows None after closing, while the browser keeps one blank tab and shows 1.
        assertEquals("None", text(R.id.tab_count_text));
        backToBrowser();
        assertEquals(1, HelpFragments.list.size());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tab_count_text)).getText().toString());
        // The tab count is also stored through the Room DAO, in the first row's tabs column.
        assertEquals(1, MainActivity.tabsDao.getAll().get(0).getTabs());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        launch();
        openSettings();
        assertTrue(new File(settings.getCacheDir(), "page").createNewFile());
        settings.findViewById(R.id.clear_cache_button).performClick();
        assertFalse(new File(settings.getCacheDir(), "page").exists());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        launch();
        openSettings();
        settings.findViewById(R.id.about).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity about = Robolectric.buildActivity(About.class, intent).setup().get();
        assertEquals("Mini Browser", ((TextView) about.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void shareAndDefaultBrowserOpenTheShareChooser() {
        launch();
        openSettings();
        settings.findViewById(R.id.share_with_friends).performClick();
        // Share puts the store address for this package into the text; the default-browser button
        // shares the fixed text " hi".
        assertTrue(startedChooserText(settings).contains("play.google.com/store/apps/details?id=com.garralia.minibrowser"));
        settings.findViewById(R.id.set_as_default_browser).performClick();
        assertEquals(" hi", startedChooserText(settings));
    }

    @Test
    public void pageDownloadsGoToTheDownloadsFolderAndAreListed() {
        launch();
        // The WebView's download listener is called directly, as a page link would call it. The
        // request takes its title from the last path segment and is saved under the public
        // Downloads folder.
        shadowOf(tab().getWebView()).getDownloadListener()
                .onDownloadStart("https://example.com/files/report.pdf", "agent", "", "application/pdf", 1234);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith(Environment.DIRECTORY_DOWNLOADS + "/report.pdf"));
        click(R.id.more);
        activity.dialog.findViewById(R.id.downloads).performClick();
        Activity downloads = Robolectric.buildActivity(Downloads.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = downloads.findViewById(R.id.list);
        // Measured and laid out so that the RecyclerView binds row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text1);
        assertEquals("report.pdf", name.getText().toString());
    }
}
