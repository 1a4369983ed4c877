/*
 * Passes its rows and activity straight to BookmarksAdapter and adds nothing, so binding and taps
 * are the same as for bookmarks.
 */
package com.garralia.minibrowser.history;

import android.app.Activity;

import com.garralia.minibrowser.bookmarks.BookmarksAdapter;
import com.garralia.minibrowser.bookmarks.BookmarksModel;

import java.util.List;

/**
 * Rows of visited pages; a tap opens the page in the browser's current tab.
 */
public class HistoryAdapter extends BookmarksAdapter {

    public HistoryAdapter(List<? extends BookmarksModel> list, Activity activity) {
        super(list, activity);
    }
}
