/*
 * Holds one list row's title and address; both are set once and read by the adapter when binding.
 */
package com.garralia.minibrowser.bookmarks;

/**
 * One stored page: its title and address.
 */
public class BookmarksModel {
    private final String name;
    private final String url;

    public BookmarksModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
