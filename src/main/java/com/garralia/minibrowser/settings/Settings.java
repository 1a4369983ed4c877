/*
 * Runs the browser's settings screen. On creation it counts rows in the history and bookmarks
 * databases, reads the shared open-tab count and the saved search engine, and shows them in
 * labels. Buttons then clear the app cache, empty the history or bookmarks tables, close every
 * open tab, open the about screen, start share choosers, or open a bottom sheet that picks the
 * search engine. Closing tabs works directly on static state in MainActivity and HelpFragments, so
 * that screen must have set up its pager, adapter and tab counter first.
 */
package com.garralia.minibrowser.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garralia.minibrowser.About;
import com.garralia.minibrowser.MainActivity;
import com.garralia.minibrowser.R;
import com.garralia.minibrowser.bookmarks.BookmarksAdapter;
import com.garralia.minibrowser.bookmarks.BookmarksHelper;
import com.garralia.minibrowser.bookmarks.BookmarksModel;
import com.garralia.minibrowser.history.HistoryAdapter;
import com.garralia.minibrowser.history.HistoryHelper;
import com.garralia.minibrowser.history.HistoryModel;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.WebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Settings extends AppCompatActivity {
    LinearLayout back;
    TextView clearCacheText;
    LinearLayout clearCacheButton, clearHistoryButton, clearBookmarksButton, clearOpenTabsButton, setSearch;
    /**
     * In-memory rows that deleteAllHistory and deleteAllBookmarks empty. The adapter notifications
     * there run only when this list holds items.
     */
    List<HistoryModel> list;
    List<BookmarksModel> bookmarklist;
    HistoryAdapter historyAdapter;
    BookmarksAdapter bookmarksAdapter;
    HistoryModel historyModel;
    TextView historyText, bookmarkText, tabText, searchText;

    /**
     * Points at the private "settings" preferences file. onCreate assigns it, and the search
     * dialog assigns it again before each read or write; every assignment opens the same file.
     */
    SharedPreferences sharedPreferencesSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        back = findViewById(R.id.back);
        clearCacheButton = findViewById(R.id.clear_cache_button);
        clearCacheText = findViewById(R.id.clear_cache_text);
        clearHistoryButton = findViewById(R.id.clear_history_button);
        clearBookmarksButton = findViewById(R.id.clear_bookmarks_button);
        clearOpenTabsButton = findViewById(R.id.clear_open_tabs_button);
        setSearch = findViewById(R.id.set_search_engine);
        historyText = findViewById(R.id.history_count_text);
        bookmarkText = findViewById(R.id.bookmark_count_text);
        tabText = findViewById(R.id.tab_count_text);
        searchText = findViewById(R.id.search_text);
        LinearLayout aboutButton = findViewById(R.id.about);
        LinearLayout shareButton = findViewById(R.id.share_with_friends);
        LinearLayout setDefaultBrowserButton = findViewById(R.id.set_as_default_browser);
        list = new ArrayList<>();
        bookmarklist = new ArrayList<>();
        HistoryHelper dbHelper = new HistoryHelper(this);
        // Only the row count is used; the selected columns are never read. An empty table still
        // sets the label, to "0".
        SQLiteDatabase readData = dbHelper.getReadableDatabase();
        String query = "SELECT NAME, URL, RANDOM FROM HISTORY";
        Cursor cursor = readData.rawQuery(query, new String[]{});
        int numberOfHistory;
        int numberofBookmarks;
        if (cursor != null) {
            numberOfHistory = cursor.getCount();
            historyText.setText(numberOfHistory + "");
            // The cursor is closed before the helper, so no open cursor outlives the database
            // connection.
            cursor.close();
        }
        dbHelper.close();

        BookmarksHelper bookmarksHelper = new BookmarksHelper(this);
        SQLiteDatabase bookmarksReadData = bookmarksHelper.getReadableDatabase();
        String bookmarksQuery = "SELECT NAME, URL, RANDOM FROM BOOKMARKS";
        Cursor bookmarksCursor = bookmarksReadData.rawQuery(bookmarksQuery, new String[]{});
        if (bookmarksCursor != null) {
            // With no bookmarks the label keeps its layout text rather than showing 0, unlike the
            // history count above.
            if (bookmarksCursor.getCount() == 0) {

            } else {
                numberofBookmarks = bookmarksCursor.getCount();
                bookmarkText.setText(numberofBookmarks + "");

            }
            bookmarksCursor.close();
        }
        bookmarksHelper.close();

        // On Lollipop and later, the window must draw system bar backgrounds and drop the
        // translucent status flag, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.actionbar));
        }

        // listCount is static and shared with the main screen, so this shows how many tabs were
        // open there when this screen was created. It is not refreshed later except by the
        // close-tabs button.
        tabText.setText(String.valueOf(HelpFragments.listCount));
        sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
        // "google" is used when nothing has been saved yet. A stored value other than the four
        // known keys matches no branch and leaves the label with its layout text.
        String saved_search_engine = sharedPreferencesSettings.getString("search_engine", "google");
        if (saved_search_engine.equals("google")) {
            searchText.setText("Google");
        } else if (saved_search_engine.equals("yahoo")) {
            searchText.setText("Yahoo");
        } else if (saved_search_engine.equals("bing")) {
            searchText.setText("Bing");
        } else if (saved_search_engine.equals("duckduckgo")) {
            searchText.setText("DuckDuckGo");
        }


        // Builds a plain-text send intent and wraps it in a system chooser. If starting the
        // chooser throws, the exception is printed and its text is shown in a toast instead of
        // ending the activity.
        setDefaultBrowserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Mini Browser");
                String shareMessage = " hi";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                try {
                    startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(Settings.this,ex+"",Toast.LENGTH_SHORT).show();
                }
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.this, About.class));
            }
        });
        // Shares a store link as plain text through the system chooser.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Mini Browser");
                String shareMessage = "Mini Browser : World's fast and small browser https://play.google.com/store/apps/details?id=com.garralia.minibrowser";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCache(getApplicationContext());
            }
        });
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is set to "None" after the table is emptied, not recounted from the
                // database.
                deleteAllHistory();
                historyText.setText("None");
            }
        });

        clearBookmarksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAllBookmarks();
                bookmarkText.setText("None");
            }
        });

        clearOpenTabsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Runs once for each counted tab. Each pass removes the fragment at the
                    // pager's current position, then updates listCount, the adapter and both tab
                    // labels so they match the list. Any exception ends the loop at once and is
                    // only printed, so the tabs removed so far stay removed.
                    for (int i = HelpFragments.listCount; i > 0; i--) {
                        Log.d("deleting", "delete");
                        HelpFragments.list.remove((int) MainActivity.customViewPager.getCurrentItem());
                        HelpFragments.listCount--;
                        MainActivity.viewPagerAdapter.notifyDataSetChanged();
                        MainActivity.tabCount.setText(String.valueOf(HelpFragments.listCount));
                        tabText.setText("None");


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Once the list is empty, a fresh WebFragment is added so the pager always keeps
                // one tab. listCount goes up by one for it, and the main screen's counter and
                // flags are updated to match. If some tabs are still left, nothing here runs and
                // no toast appears.
                if (HelpFragments.list.size() == 0) {
                    WebFragment webFragment = new WebFragment();
                    HelpFragments.list.add(webFragment);
                    MainActivity.viewPagerAdapter.notifyDataSetChanged();
                    Toast.makeText(Settings.this, "All Tabs Closed", Toast.LENGTH_SHORT).show();
                    HelpFragments.listCount++;
                    MainActivity.tabCount.setText(String.valueOf(HelpFragments.listCount));
                    MainActivity.onHomePage = true;
                    MainActivity.updateTask(1);
                }


            }

        });

        setSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchDialog();
            }
        });
    }

    public void checkCache(Context context) {
        try {
            for (File file : context.getExternalCacheDir().listFiles()) {
                clearCacheText.setText("Cache : " + readableFileSize(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the whole cache directory through deleteDir. The success toast appears only when
     * every entry and the directory itself were removed. Any exception is printed and swallowed,
     * so the caller gets no result either way.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (deleteDir(dir)) {
                Toast.makeText(context, "Cache Cleared Successfully !", Toast.LENGTH_SHORT).show();

                for (File file : dir.listFiles()) {
                    file.length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: children are removed before their directory, because File.delete fails
     * on a directory that is not empty. The first failure returns false at once and leaves the
     * remaining entries in place. A null path or one that is neither a file nor a directory gives
     * false. Example: a directory holding a.txt and sub/b.txt deletes b.txt, then sub, then a.txt,
     * then the directory itself, in the order list() returns them.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * digitGroups is the number of whole powers of 1024 in size, and it picks both the divisor and
     * the unit. Example: 1536 gives log10(1536)/log10(1024) of about 1.06, so 1 group; 1536/1024 =
     * 1.5 is formatted as "1.5 kB". 1023 gives 0 groups and "1,023 Bytes". Zero or negative sizes
     * return "0 Bytes" before the logarithm, which would be undefined there.
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * A null where clause makes delete remove every row of HISTORY. The list is then emptied from
     * the front, one remove(0) for each item it held at the start, so a list of 3 needs three
     * removals. The toast appears whether or not any rows existed.
     */
    public void deleteAllHistory(){
        HistoryHelper mDbHelper = new HistoryHelper(this);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.delete("HISTORY",null,null);
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {

                list.remove(0);
            }
            historyAdapter.notifyItemRemoved(0);
            historyAdapter.notifyItemRangeChanged(0, size);

        }
        Toast.makeText(getApplicationContext(), "All History Cleared Successfully", Toast.LENGTH_SHORT).show();

    }
    /**
     * A null where clause deletes every BOOKMARKS row. The same list-emptying and toast steps as
     * deleteAllHistory follow.
     */
    public void deleteAllBookmarks(){
        BookmarksHelper mDbHelper = new BookmarksHelper(this);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.delete("BOOKMARKS",null,null);
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {

                list.remove(0);
            }
            bookmarksAdapter.notifyItemRemoved(0);
            bookmarksAdapter.notifyItemRangeChanged(0, size);
        }
        Toast.makeText(getApplicationContext(), "All Bookmarks Cleared Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a bottom sheet with one row for each search engine. A check mark shows the saved
     * choice, and tapping a row saves that choice and closes the sheet.
     */
    private void showSearchDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Settings.this, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_search_choose_layout, (LinearLayout) findViewById(R.id.bootom_sheet_container));

        final ImageView googleDone = bottomSheetView.findViewById(R.id.google_done);
        final ImageView yahooDone = bottomSheetView.findViewById(R.id.yahoo_done);
        final ImageView bingDone = bottomSheetView.findViewById(R.id.bing_done);
        final ImageView duckduckgoDone = bottomSheetView.findViewById(R.id.duckduckgo_done);

        sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
        String search_engine = sharedPreferencesSettings.getString("search_engine", "google");
        // Exactly one check mark is made visible for a known value. An unknown stored value
        // matches no branch, so every mark keeps its layout visibility.
        if (search_engine.equals("google")) {
            googleDone.setVisibility(View.VISIBLE);
            yahooDone.setVisibility(View.GONE);
            bingDone.setVisibility(View.GONE);
            duckduckgoDone.setVisibility(View.GONE);
        } else if (search_engine.equals("yahoo")) {
            googleDone.setVisibility(View.GONE);
            yahooDone.setVisibility(View.VISIBLE);
            bingDone.setVisibility(View.GONE);
            duckduckgoDone.setVisibility(View.GONE);
        } else if (search_engine.equals("bing")) {
            googleDone.setVisibility(View.GONE);
            yahooDone.setVisibility(View.GONE);
            bingDone.setVisibility(View.VISIBLE);
            duckduckgoDone.setVisibility(View.GONE);
        } else if (search_engine.equals("duckduckgo")) {
            googleDone.setVisibility(View.GONE);
            yahooDone.setVisibility(View.GONE);
            bingDone.setVisibility(View.GONE);
            duckduckgoDone.setVisibility(View.VISIBLE);
        }

        bottomSheetView.findViewById(R.id.google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesSettings.edit();
                editor.putString("search_engine", "google");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next getString already returns the new choice.
                editor.apply();
                searchText.setText("Google");
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.yahoo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesSettings.edit();
                editor.putString("search_engine", "yahoo");
                searchText.setText("Yahoo");
                editor.apply();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.bing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesSettings.edit();
                editor.putString("search_engine", "bing");
                searchText.setText("Bing");
                editor.apply();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.duckduckgo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferencesSettings = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesSettings.edit();
                editor.putString("search_engine", "duckduckgo");
                searchText.setText("DuckDuckGo");
                editor.apply();
                bottomSheetDialog.dismiss();
            }
        });


        // The listeners are attached before the view is set and the sheet is shown, so every row
        // responds from the moment it appears.
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

}
