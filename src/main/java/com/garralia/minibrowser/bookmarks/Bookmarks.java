/*
 * Fills a list screen once, when it is created, with rows that adapter() supplies: here the
 * bookmark database. History and Downloads override adapter() to show other rows with the same
 * layout and tap handling.
 */
package com.garralia.minibrowser.bookmarks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.R;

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
        return new BookmarksAdapter(new BookmarksHelper(this).rows(), this);
    }
}
