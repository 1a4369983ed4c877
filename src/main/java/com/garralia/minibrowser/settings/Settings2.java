/*
 * Builds the settings screen: it binds the rows and labels from the layout, shows the number of
 * history entries, bookmarks and open tabs and the chosen search engine name, colors the status
 * bar, and gives each row a ButtonClickListener that carries this activity and an index. The
 * public view fields and the tabs list are only set inside onCreate, so they are ready only after
 * it has run.
 */
package com.garralia.minibrowser.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garralia.minibrowser.R;
import com.garralia.minibrowser.bookmarks.BookmarksHelper;
import com.garralia.minibrowser.history.HistoryHelper;
import com.garralia.minibrowser.mainactivity.HelpFragments;

import java.io.File;
import java.util.ArrayList;

import handlers.ButtonClickListener;

public class Settings2 extends AppCompatActivity {

    public LinearLayout backButton;
    public LinearLayout clearCacheButton;
    public LinearLayout clearHistoryButton;
    public LinearLayout clearBookmarksButton;
    public LinearLayout clearOpenTabsButton;
    public LinearLayout setSearchEngineButton;

    public TextView historyCountText;
    public TextView bookmarkCountText;
    public TextView tabCountText;
    public TextView searchText;
    public TextView clearCacheText;

    public ArrayList tabs;

    /**
     * Deletes a directory tree depth first, children before the directory itself, because a
     * directory must be empty before it can be deleted. It stops and returns false at the first
     * failure, and anything already removed stays gone. A null argument, or a path that is neither
     * a directory nor a file, returns false.
     */
    public static boolean deleteRecursive(File fil) {
        if (fil!=null && fil.isDirectory()) {
            for (String child : fil.list())
                if(!deleteRecursive(new File(fil, child)))
                    return false;
            return fil.delete();
        }

        return fil!=null && fil.isFile()? fil.delete() : false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        backButton = (LinearLayout) findViewById(R.id.back);
        clearCacheButton = (LinearLayout) findViewById(R.id.clear_cache_button);
        clearCacheText = (TextView) findViewById(R.id.clear_cache_text);
        clearHistoryButton = (LinearLayout) findViewById(R.id.clear_history_button);
        clearBookmarksButton = (LinearLayout) findViewById(R.id.clear_bookmarks_button);
        clearOpenTabsButton = (LinearLayout) findViewById(R.id.clear_open_tabs_button);
        setSearchEngineButton = (LinearLayout) findViewById(R.id.set_search_engine);
        LinearLayout about_button = (LinearLayout) findViewById(R.id.about);
        LinearLayout share_with_friends = (LinearLayout) findViewById(R.id.share_with_friends);
        LinearLayout set_as_default_browser = (LinearLayout) findViewById(R.id.set_as_default_browser);

        historyCountText = (TextView) findViewById(R.id.history_count_text);
        bookmarkCountText = (TextView) findViewById(R.id.bookmark_count_text);
        tabCountText = (TextView) findViewById(R.id.tab_count_text);
        searchText = (TextView) findViewById(R.id.search_text);

        // A fresh empty list is made on each creation, and nothing in onCreate adds to it.
        tabs = new ArrayList<>();

        HistoryHelper historyDbHelper = new HistoryHelper(this);
        SQLiteDatabase db1 = historyDbHelper.getReadableDatabase();
        // Only the row count is used; the selected columns are never read.
        Cursor res1 = db1.rawQuery("SELECT NAME, URL, RANDOM FROM HISTORY", new String[]{});
        if (res1 != null) {
            // Every count, zero included, is shown here, unlike the bookmark count below.
            historyCountText.setText(res1.getCount() + "");
            res1.close();
        }
        // The helper is closed only after its cursor has been closed.
        historyDbHelper.close();

        BookmarksHelper bookmarkDbHelper = new BookmarksHelper(this);
        SQLiteDatabase db = bookmarkDbHelper.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT NAME, URL, RANDOM FROM BOOKMARKS", new String[]{});
        if (res != null) {
            // An empty bookmark table leaves the label with whatever text the layout gave it.
            if (res.getCount() != 0) {
                bookmarkCountText.setText(res.getCount() + "");
            }
            res.close();
        }
        bookmarkDbHelper.close();

        Window window = getWindow();
        // The system-bar-background flag must be set and translucent status cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.actionbar));

        // Counts tabs from the shared HelpFragments list, not the local tabs field, which onCreate
        // leaves empty.
        tabCountText.setText(String.valueOf(HelpFragments.list.size()));

        // The private preferences file named settings holds the search engine key.
        SharedPreferences sp = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // An unset preference defaults to google; a stored value that matches none of the four
        // branches leaves the label as the layout has it.
        String s = sp.getString("search_engine", "google");
        if (s.equals("google")) {
            searchText.setText("Google");
        } else if (s.equals("yahoo")) {
            searchText.setText("Yahoo");
        } else if (s.equals("bing")) {
            searchText.setText("Bing");
        } else if (s.equals("duckduckgo")) {
            searchText.setText("DuckDuckGo");
        }

        // Each row gets the same activity and its own index from 0 to 8; what each index does is
        // decided inside ButtonClickListener.
        set_as_default_browser.setOnClickListener(new ButtonClickListener(this, 0));
        about_button.setOnClickListener(new ButtonClickListener(this, 1));
        share_with_friends.setOnClickListener(new ButtonClickListener(this, 2));
        backButton.setOnClickListener(new ButtonClickListener(this, 3));
        clearCacheButton.setOnClickListener(new ButtonClickListener(this, 4));
        clearHistoryButton.setOnClickListener(new ButtonClickListener(this, 5));
        clearBookmarksButton.setOnClickListener(new ButtonClickListener(this, 6));
        clearOpenTabsButton.setOnClickListener(new ButtonClickListener(this, 7));
        setSearchEngineButton.setOnClickListener(new ButtonClickListener(this, 8));
    }
}
