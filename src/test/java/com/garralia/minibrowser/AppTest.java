/*
 * Base class for the Robolectric tests. newProcess runs before each test and resets the static
 * tab, grid and loaded-URL state, which would otherwise survive between tests in one JVM. launch
 * builds and sets up MainActivity and drains the main looper, and leave unregisters the activity
 * from EventBus afterwards. The helpers drive the UI as a user would: clicking views, choosing
 * popup menu items by title, and faking a page load in a tab's WebView so the app's WebViewClient
 * callbacks run.
 */
package com.garralia.minibrowser;

import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.ListView;

import com.garralia.minibrowser.gridview.GridConstants;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.WebFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its launcher does, in a fresh process: the static tab and grid lists are
 * emptied first, as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Kept so tests can drive later lifecycle steps such as pause, newIntent and restart.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void newProcess() {
        HelpFragments.list.clear();
        HelpFragments.tabList.clear();
        HelpFragments.listCount = 0;
        HelpFragments.tabListCount = 0;
        GridConstants.gridList.clear();
        GridConstants.gridUrlList.clear();
        GridConstants.gridName.clear();
        MainActivity.loadedURL = null;
    }

    @After
    public void leave() {
        // Guarded so that a test which never launched, or whose activity is no longer registered,
        // still tears down without error.
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains posted main-thread work so the first tab and the home grid exist before the test
        // inspects them.
        idle();
        return activity;
    }

    /** The app is closed and its process ends; the next launch starts a new one. */
    protected MainActivity restart() {
        // The old activity goes through its whole shutdown before the statics are cleared for the
        // new launch.
        controller.pause().stop().destroy();
        newProcess();
        return launch();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets this much time pass on the main thread. */
    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected static WebFragment tab() {
        // The current tab is the fragment at the pager's current position in the static tab list.
        return HelpFragments.list.get(MainActivity.customViewPager.getCurrentItem());
    }

    /** The WebView's engine loads what it was last asked to, as a page with that address. */
    protected static void pageLoads(WebFragment tab) {
        ShadowWebView web = shadowOf(tab.getWebView());
        // Nothing is fetched; the shadow only records the last URL it was asked for. This pushes
        // that URL onto the back stack and calls the client's start and finish callbacks directly,
        // in the order a real load would.
        String url = web.getLastLoadedUrl();
        web.pushEntryToHistory(url);
        web.getWebViewClient().onPageStarted(tab.getWebView(), url, null);
        web.getWebViewClient().onPageFinished(tab.getWebView(), url);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the menu button's popup and taps the item with this title. */
    protected void menuItem(String title) {
        click(R.id.menu);
        // The menu appears as a popup whose content is a ListView of MenuItems, so the item is
        // found by title and clicked by position.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // Fails when no item has the title, instead of passing without clicking anything.
        throw new AssertionError("no menu item " + title);
    }
}
