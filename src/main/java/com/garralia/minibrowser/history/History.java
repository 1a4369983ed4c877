/*
 * Uses the shared list screen with rows from history.db instead of bookmarks.db; taps behave as in
 * the bookmark list.
 */
package com.garralia.minibrowser.history;

import com.garralia.minibrowser.bookmarks.Bookmarks;
import com.garralia.minibrowser.bookmarks.BookmarksAdapter;

/**
 * Lists the visited pages, oldest first; a tap opens one in the browser's current tab.
 */
public class History extends Bookmarks {

    @Override
    protected BookmarksAdapter adapter() {
        return new HistoryAdapter(new HistoryHelper(this).rows(), this);
    }
}
