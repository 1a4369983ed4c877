/*
 * Handles clicks on the Settings2 screen. Each instance is built with a button index, and onClick
 * switches on it to share text, open About, finish the screen, delete the cache directory, empty
 * the history or bookmarks table, reset the static tab list to one fresh tab, or show a bottom
 * sheet that saves the chosen search engine. The state it changes is owned elsewhere: the owner's
 * count and engine labels, the "settings" preferences, and MainActivity's static adapter and tab
 * counter.
 */
package handlers;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garralia.minibrowser.About;
import com.garralia.minibrowser.R;
import com.garralia.minibrowser.activity.MainActivity;
import com.garralia.minibrowser.bookmarks.BookmarksHelper;
import com.garralia.minibrowser.history.HistoryHelper;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.WebFragment;
import com.garralia.minibrowser.settings.Settings2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The nine buttons of the other version's settings screen, by the index each is given.
 */
public class ButtonClickListener implements View.OnClickListener {
    /** Rows of the engine chooser: row id, saved name, shown name. */
    private static final Object[][] ENGINES = {{R.id.google, "google", "Google"}, {R.id.yahoo, "yahoo", "Yahoo"},
            {R.id.bing, "bing", "Bing"}, {R.id.duckduckgo, "duckduckgo", "DuckDuckGo"}};

    private final Settings2 owner;
    /**
     * Fixed index that selects the case in onClick; an index outside 0 to 8 makes a click do
     * nothing.
     */
    private final int button;

    public ButtonClickListener(Settings2 owner, int button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * Wraps the send intent in a chooser titled "Share via", so the user picks the target app each
     * time.
     */
    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Mini Browser");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        owner.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Deletes every row of the table (null where clause), closes the helper, and shows "None"
     * instead of a zero count. The history case passes a HistoryHelper here, so HistoryHelper must
     * be a BookmarksHelper type for this to compile.
     */
    private static void clear(BookmarksHelper helper, String table, TextView count) {
        helper.getWritableDatabase().delete(table, null, null);
        helper.close();
        count.setText("None");
    }

    @Override
    public void onClick(View view) {
        switch (button) {
            case 0: // set as default browser
                share(" hi");
                break;
            case 1:
                owner.startActivity(new Intent(owner, About.class));
                break;
            case 2: // share with friends
                share("Mini Browser : World's fast and small browser https://play.google.com/store/apps/details?id=" + owner.getPackageName());
                break;
            case 3: // back
                owner.finish();
                break;
            case 4:
                // The toast appears only when deleteRecursive reports success; a failure is
                // silent.
                if (Settings2.deleteRecursive(owner.getCacheDir())) {
                    Toast.makeText(owner, "Cache Cleared Successfully !", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                clear(new HistoryHelper(owner), "HISTORY", owner.historyCountText);
                break;
            case 6:
                clear(new BookmarksHelper(owner), "BOOKMARKS", owner.bookmarkCountText);
                break;
            case 7: // close all open tabs, leaving one blank tab
                // The list is refilled before the adapter is notified, so the pager is never told
                // about an empty list. The stored count is then set to the one remaining tab.
                HelpFragments.list.clear();
                HelpFragments.list.add(new WebFragment());
                MainActivity.tabPagerAdapter.notifyDataSetChanged();
                MainActivity.updateTabCount();
                MainActivity.storeTabCount(1);
                // Shows "None" even though one blank tab remains, matching the cleared history and
                // bookmark labels.
                owner.tabCountText.setText("None");
                break;
            case 8: // search engine
                final BottomSheetDialog sheet = new BottomSheetDialog(owner, R.style.BottomSheetDialogTheme);
                View chooser = LayoutInflater.from(owner).inflate(R.layout.bottom_search_choose_layout, null);
                // Each row listener captures its own engine row, so tapping Bing saves "bing",
                // shows "Bing" and closes the sheet.
                for (final Object[] engine : ENGINES) {
                    chooser.findViewById((Integer) engine[0]).setOnClickListener(row -> {
                        // Mode 0 is private mode, and apply writes the change to disk in the
                        // background.
                        owner.getSharedPreferences("settings", 0).edit().putString("search_engine", (String) engine[1]).apply();
                        owner.searchText.setText((String) engine[2]);
                        sheet.dismiss();
                    });
                }
                sheet.setContentView(chooser);
                sheet.show();
                break;
        }
    }
}
