/*
 * Reuses the bookmark store with the table name HISTORY, so its file is history.db.
 */
package com.garralia.minibrowser.history;

import android.content.Context;

import com.garralia.minibrowser.bookmarks.BookmarksHelper;

/**
 * SQLite store of visited pages: table HISTORY(NAME, URL, RANDOM).
 */
public class HistoryHelper extends BookmarksHelper {

    public HistoryHelper(Context context) {
        super(context, "HISTORY");
    }
}
