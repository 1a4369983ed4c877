/*
 * Drives the browser's tab features through helpers inherited from AppTest and checks the results
 * mostly through static state on MainActivity and HelpFragments. Taps and swipes are built as raw
 * MotionEvents and dispatched straight to views. The tab-list dialog's RecyclerView is laid out by
 * hand so its rows can be found.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.history.HistoryHelper;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.WebFragment;

import org.junit.Test;

public class TabsTest extends AppTest {

    /**
     * Requires the list, its separate listCount field and both count labels to agree, and the
     * pager to show index current; for example, assertTabs(2, 1) means two tabs with the second in
     * front.
     */
    private void assertTabs(int count, int current) {
        assertEquals(count, HelpFragments.list.size());
        assertEquals(count, HelpFragments.listCount);
        assertEquals(String.valueOf(count), ((TextView) activity.findViewById(R.id.tab_count_text)).getText().toString());
        assertEquals(String.valueOf(count), ((TextView) activity.findViewById(R.id.tab_count_text2)).getText().toString());
        assertEquals(current, MainActivity.customViewPager.getCurrentItem());
    }

    /**
     * The x coordinate is the view's horizontal middle, so the view must already be laid out, or x
     * is 0. Every event of one gesture must share the same downTime.
     */
    private static void touch(View view, int action, long downTime, long time, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The up comes 50 ms after the down at the same point, well under a long-press delay and with
     * no movement, so it reads as a tap; idle then runs what the tap posted.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, 100);
        touch(view, MotionEvent.ACTION_UP, now, now + 50, 100);
        idle();
    }

    /**
     * The dialog's RecyclerView gets no layout pass here, so it is measured and placed in a 1000
     * by 2000 box by hand; without that, findViewHolderForAdapterPosition finds no rows.
     */
    private RecyclerView openTabList() {
        click(R.id.show_tab);
        RecyclerView rows = MainActivity.tabDialog.findViewById(R.id.list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    @Test
    public void overviewAddButtonOpensANewTabAfterTheCurrentOne() {
        launch();
        WebFragment first = tab();
        click(R.id.showTab);
        click(R.id.addTab);
        assertTabs(2, 1);
        assertSame(first, HelpFragments.list.get(0));
        assertEquals(View.VISIBLE, MainActivity.search.getVisibility());
    }

    @Test
    public void menusAndTabListOpenNewTabs() {
        launch();
        // Each way of opening a tab adds one and moves the current index up by one: the menu on a
        // blank tab, the menu on a loaded page, the menu in the overview, and the dialog's add
        // button.
        menuItem("New tab");
        assertTabs(2, 1);
        tab().setWebView("example.com");
        pageLoads(tab());
        menuItem("New tab");
        assertTabs(3, 2);
        click(R.id.showTab);
        menuItem("New tab");
        assertTabs(4, 3);
        openTabList();
        MainActivity.tabDialog.findViewById(R.id.add_tab).performClick();
        idle();
        assertTabs(5, 4);
    }

    @Test
    public void privateTabPagesAreNotWrittenToHistory() {
        launch();
        click(R.id.showTab);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addPrivateTab).getVisibility());
        click(R.id.addPrivateTab);
        assertTabs(2, 1);
        tab().setWebView("example.com");
        pageLoads(tab());
        HistoryHelper history = new HistoryHelper(activity);
        // Opens the app's history database directly; a count of zero means the page loaded in the
        // private tab added no row.
        assertEquals(0, history.getReadableDatabase().rawQuery("SELECT * FROM HISTORY", null).getCount());
        history.close();
    }

    @Test
    public void tabsButtonShowsTheOverviewAndATapReturns() {
        launch();
        click(R.id.showTab);
        idle(300);
        // After the 300 ms animation the overview shrinks the pager to about 0.58; the 0.01
        // tolerance absorbs rounding in the animated value.
        assertEquals(0.58f, MainActivity.customViewPager.getScaleX(), 0.01f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addTab).getVisibility());
        tap(MainActivity.customViewPager);
        idle(300);
        assertEquals(1f, MainActivity.customViewPager.getScaleX(), 0.01f);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.VISIBLE, MainActivity.search.getVisibility());
    }

    @Test
    public void tabListShowsEveryTabAndATapSwitchesToIt() {
        launch();
        tab().setWebView("example.com");
        pageLoads(tab());
        click(R.id.showTab);
        click(R.id.addTab);
        RecyclerView rows = openTabList();
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView url = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.site_url);
        assertEquals("https://example.com", url.getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(0, MainActivity.customViewPager.getCurrentItem());
        assertEquals("https://example.com", MainActivity.search.getText().toString());
        assertFalse(MainActivity.tabDialog.isShowing());
    }

    @Test
    public void tabListClosesOneTabOrAll() {
        launch();
        menuItem("New tab");
        menuItem("New tab");
        menuItem("New tab");
        WebFragment last = tab();
        RecyclerView rows = openTabList();
        // Deleting row 0 while the fourth tab is current leaves three tabs, and tab() still
        // returns the same fragment, now at index 2.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(3, HelpFragments.list.size());
        assertSame(last, tab());
        // Selecting row 1 makes the middle tab current. Deleting row 2 then leaves two tabs, with
        // the selected tab still at index 1.
        openTabList().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        WebFragment middle = tab();
        openTabList().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete).performClick();
        idle();
        assertTabs(2, 1);
        assertSame(middle, tab());
        // Close all leaves one new tab rather than none, and the tab count saved through tabsDao
        // drops to 1.
        MainActivity.tabDialog.findViewById(R.id.close_all_tabs).performClick();
        idle();
        assertTabs(1, 0);
        assertNotSame(last, tab());
        assertEquals(1, MainActivity.tabsDao.getAll().get(0).getTabs());
    }

    @Test
    public void tabMenuClosesTheTabOrAllTabs() {
        launch();
        menuItem("New tab");
        menuItem("New tab");
        click(R.id.showTab);
        menuItem("Close tab");
        assertEquals(2, HelpFragments.list.size());
        menuItem("Close all tabs");
        assertTabs(1, 0);
        click(R.id.showTab);
        WebFragment only = tab();
        // Closing the only tab replaces it with a new fragment, so the count stays at 1 but the
        // object changes.
        menuItem("Close tab");
        assertTabs(1, 0);
        assertNotSame(only, tab());
    }

    @Test
    public void overviewCardsCloseWithALongPressOrASwipe() {
        launch();
        menuItem("New tab");
        menuItem("New tab");
        click(R.id.showTab);
        View card = tab().getInnerContainer();
        long now = SystemClock.uptimeMillis();
        // Holding still for 1000 ms between down and up is a long press; it removes one of the
        // three tabs.
        touch(card, MotionEvent.ACTION_DOWN, now, now, 100);
        idle(1000);
        touch(card, MotionEvent.ACTION_UP, now, now + 1000, 100);
        idle();
        assertEquals(2, HelpFragments.list.size());
        card = tab().getInnerContainer();
        now = SystemClock.uptimeMillis();
        // The pointer moves from y 100 to 500 within 40 ms, a fast downward drag that counts as a
        // swipe; 400 ms lets the close animation finish.
        touch(card, MotionEvent.ACTION_DOWN, now, now, 100);
        touch(card, MotionEvent.ACTION_MOVE, now, now + 20, 300);
        touch(card, MotionEvent.ACTION_UP, now, now + 40, 500);
        idle(400);
        assertTabs(1, 0);
    }

    @Test
    public void tabsAndTheirPagesAreKeptAcrossRestarts() {
        launch();
        tab().setWebView("example.com");
        pageLoads(tab());
        menuItem("New tab");
        tab().setWebView("example.org");
        pageLoads(tab());
        restart();
        assertTabs(2, 1);
        assertEquals("https://example.com", HelpFragments.list.get(0).getSiteUrl());
        assertEquals("https://example.org", HelpFragments.list.get(1).getSiteUrl());
        assertTrue(tab().websiteLoaded());
        // Recreated in the same process, as on rotation: the same tabs, once each.
        controller.recreate();
        // recreate builds a new activity object, so the field is repointed before findViewById is
        // called on it again.
        activity = controller.get();
        idle();
        assertTabs(2, 1);
        assertEquals("https://example.org", tab().getSiteUrl());
    }
}
