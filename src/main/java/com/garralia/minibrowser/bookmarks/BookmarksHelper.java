/*
 * Opens a SQLite database named after its table in lower case, bookmarks.db by default, and reads
 * or writes that table. HistoryHelper passes HISTORY and so gets history.db. Writers open the
 * database themselves and pass it to insertData; rows() reads name and address only, leaving
 * RANDOM unread.
 */
package com.garralia.minibrowser.bookmarks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of bookmarks: table BOOKMARKS(NAME, URL, RANDOM), in its own database file.
 * HistoryHelper keeps HISTORY the same way.
 */
public class BookmarksHelper extends SQLiteOpenHelper {

    private final String table;

    public BookmarksHelper(Context context) {
        this(context, "BOOKMARKS");
    }

    protected BookmarksHelper(Context context, String table) {
        // The version stays 1, so onUpgrade is not called; onCreate makes the table on first open.
        super(context, table.toLowerCase() + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (NAME TEXT, URL TEXT, RANDOM TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Writes one row into db, which the caller has opened. */
    public void insertData(String name, String url, String random, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        values.put("URL", url);
        values.put("RANDOM", random);
        db.insert(table, null, values);
    }

    /** Every row of the table, as stored, and closes the database. */
    public List<BookmarksModel> rows() {
        List<BookmarksModel> rows = new ArrayList<>();
        // No ORDER BY is given, so rows come in SQLite's scan order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT NAME, URL FROM " + table, null);
        while (cursor.moveToNext()) {
            rows.add(new BookmarksModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        // Closing the helper here means each call opens the database again.
        close();
        return rows;
    }
}
