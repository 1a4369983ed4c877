/*
 * Tests bookmark and history storage. Pages are opened with faked loads, bookmarks are added from
 * the more sheet or the menu, and rows are read straight from the SQLite tables. The list screens
 * are started from the intent the browser fired and laid out so their RecyclerView binds rows;
 * tapping a row must load that address in the current tab and finish the screen. Settings must
 * show counts taken from the same tables and clear them.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.bookmarks.Bookmarks;
import com.garralia.minibrowser.bookmarks.BookmarksHelper;
import com.garralia.minibrowser.history.History;
import com.garralia.minibrowser.history.HistoryHelper;
import com.garralia.minibrowser.settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BookmarksHistoryTest extends AppTest {

    private void open(String url) {
        tab().setWebView(url);
        pageLoads(tab());
    }

    private String rows(BookmarksHelper helper, String table) {
        // Each row becomes name, space, address, semicolon, so two rows read as "a a;b b;". Only
        // the two fixed table names are passed in.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT NAME, URL FROM " + table, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(';');
        }
        cursor.close();
        helper.close();
        return rows.toString();
    }

    /** Starts the screen the app asked for, and returns its list. */
    private RecyclerView startedList(Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = started.findViewById(R.id.list);
        // A RecyclerView creates no view holders until it is measured and laid out, so it is given
        // a 1000 by 2000 size before rows are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private void tapFirstRow(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // A row tap must hand the address back and finish the list screen.
        assertTrue(((Activity) list.getContext()).isFinishing());
    }

    @Test
    public void addBookmarkStoresPagesButNotTheHomePage() {
        launch();
        click(R.id.more);
        // The first bookmark tap happens on the home page and stores nothing. The tap on
        // example.com and the menu item on example.org each add one row, and in both rows the name
        // and address are the https form of the typed host.
        activity.dialog.findViewById(R.id.bookmark).performClick();
        open("example.com");
        activity.dialog.findViewById(R.id.bookmark).performClick();
        open("example.org");
        menuItem("Add bookmark");
        assertEquals("https://example.com https://example.com;https://example.org https://example.org;",
                rows(new BookmarksHelper(activity), "BOOKMARKS"));
    }

    @Test
    public void bookmarksScreenListsBookmarksAndOpensOne() {
        launch();
        open("example.com");
        menuItem("Add bookmark");
        open("example.org");
        click(R.id.more);
        activity.dialog.findViewById(R.id.bookmarks).performClick();
        RecyclerView list = startedList(Bookmarks.class);
        // Only example.com was bookmarked, so there is one row even though example.org is open.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView url = list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text2);
        assertEquals("https://example.com", url.getText().toString());
        tapFirstRow(list);
        assertEquals("https://example.com", tab().getWebView().getUrl());
        // The menu's Bookmarks item starts the same screen as the sheet's button.
        menuItem("Bookmarks");
        assertEquals(Bookmarks.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyKeepsLoadedPagesAndOpensOne() {
        launch();
        open("example.com");
        open("example.org");
        menuItem("History");
        RecyclerView list = startedList(History.class);
        // Both faked loads are recorded, so there are two rows, and row 0 is the older page,
        // example.com.
        assertEquals(2, list.getAdapter().getItemCount());
        tapFirstRow(list);
        assertEquals("https://example.com", tab().getWebView().getUrl());
    }

    @Test
    public void settingsCountsAndClearsHistoryAndBookmarks() {
        launch();
        open("example.com");
        menuItem("Add bookmark");
        open("example.org");
        menuItem("Settings");
        Activity settings = Robolectric.buildActivity(Settings.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView history = settings.findViewById(R.id.history_count_text);
        TextView bookmarks = settings.findViewById(R.id.bookmark_count_text);
        // The counts come from the tables: two history rows and one bookmark.
        assertEquals("2", history.getText().toString());
        assertEquals("1", bookmarks.getText().toString());
        settings.findViewById(R.id.clear_history_button).performClick();
        settings.findViewById(R.id.clear_bookmarks_button).performClick();
        // Only the history label is checked here; the empty concatenation of both row strings
        // shows that both tables are empty.
        assertEquals("None", history.getText().toString());
        assertEquals("", rows(new HistoryHelper(activity), "HISTORY") + rows(new BookmarksHelper(activity), "BOOKMARKS"));
    }
}
