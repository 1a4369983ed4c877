package com.garralia.minibrowser.history;

import android.database.Cursor;

import com.garralia.minibrowser.bookmarks.Bookmarks;
import com.garralia.minibrowser.bookmarks.BookmarksAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the visited pages, oldest first; a tap opens one in the browser's current tab.
 */
public class History extends Bookmarks {

    @Override
    protected BookmarksAdapter adapter() {
        List<HistoryModel> rows = new ArrayList<>();
        HistoryHelper helper = new HistoryHelper(this);
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT NAME, URL FROM HISTORY", null);
        while (cursor.moveToNext()) {
            rows.add(new HistoryModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        helper.close();
        return new HistoryAdapter(rows, this);
    }
}
