/*
 * Fills the shared list screen from DownloadManager instead of SQLite. An empty Query sets no
 * filter on id or status, and each row becomes a title and its source address. Tapping a row loads
 * that address in the current tab through the bookmark adapter; getColumnIndexOrThrow throws if a
 * column is missing.
 */
package com.garralia.minibrowser.downloader;

import android.app.DownloadManager;
import android.database.Cursor;

import com.garralia.minibrowser.bookmarks.Bookmarks;
import com.garralia.minibrowser.bookmarks.BookmarksAdapter;
import com.garralia.minibrowser.bookmarks.BookmarksModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists what the browser handed to Android's DownloadManager: each file's name and address.
 */
public class Downloads extends Bookmarks {

    @Override
    protected BookmarksAdapter adapter() {
        List<BookmarksModel> rows = new ArrayList<>();
        Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        while (cursor.moveToNext()) {
            rows.add(new BookmarksModel(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))));
        }
        cursor.close();
        return new BookmarksAdapter(rows, this);
    }
}
