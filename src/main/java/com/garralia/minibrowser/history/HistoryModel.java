/*
 * Adds nothing to BookmarksModel; it holds the same two strings.
 */
package com.garralia.minibrowser.history;

import com.garralia.minibrowser.bookmarks.BookmarksModel;

/**
 * One visited page: its title and address.
 */
public class HistoryModel extends BookmarksModel {

    public HistoryModel(String name, String url) {
        super(name, url);
    }
}
