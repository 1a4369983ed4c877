package com.garralia.minibrowser.bookmarks;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored bookmarks; a tap opens one in the browser's current tab.
 */
public class Bookmarks extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter());
    }

    protected BookmarksAdapter adapter() {
        List<BookmarksModel> rows = new ArrayList<>();
        BookmarksHelper helper = new BookmarksHelper(this);
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT NAME, URL FROM BOOKMARKS", null);
        while (cursor.moveToNext()) {
            rows.add(new BookmarksModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        helper.close();
        return new BookmarksAdapter(rows, this);
    }
}
