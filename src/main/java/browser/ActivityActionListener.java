/*
 * Routes pager taps and popup-menu picks of the browser screen to tab and button actions. A tap on
 * the page only drops focus from the search field. A menu pick either closes tabs here, keeping
 * HelpFragments.list, the pager adapter and the stored tab count in step, or finds the item in a
 * table and replays the matching MainClickListener code, so a menu entry and its screen button
 * share one path.
 */
package browser;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.garralia.minibrowser.R;
import com.garralia.minibrowser.activity.CustomViewPager;
import com.garralia.minibrowser.activity.MainActivity;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.WebFragment;

/**
 * Pager and menu actions of the other version's MainActivity: 0 the pager's layout click, 1 the
 * tab_menu items, 2 the main_menu and main_menu2 items.
 */
public class ActivityActionListener implements CustomViewPager.OnLayoutClickListener, PopupMenu.OnMenuItemClickListener {

    /** Menu items that do what a button of the screen does: item id, MainClickListener code. */
    private static final int[][] BUTTONS = {{R.id.new_tab, 0}, {R.id.refresh, 26}, {R.id.forward, 12},
            {R.id.addbookmark, 13}, {R.id.history, 14}, {R.id.bookmarks, 15}, {R.id.shareWebsite, 9},
            {R.id.exit, 16}, {R.id.add_top_sites, 18}, {R.id.settings, 19}, {R.id.rating, 8}};

    public final MainActivity owner;
    /**
     * Only the value 1 is tested: with it the close items of the tab menu are handled here, and
     * every other item goes to the button table.
     */
    private final int action;

    public ActivityActionListener(MainActivity owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onLayoutClick() {
        // A tap on the page leaves the search field.
        MainActivity.searchField.clearFocus();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (action == 1 && (id == R.id.close_tab || id == R.id.close_all_tabs)) {
            // With close_all_tabs the loop removes the current page until none is left; with
            // close_tab it runs once. notifyDataSetChanged after each removal lets the pager drop
            // the removed fragment before getCurrentItem is read again.
            do {
                HelpFragments.list.remove(MainActivity.viewPager.getCurrentItem());
                MainActivity.tabPagerAdapter.notifyDataSetChanged();
            } while (id == R.id.close_all_tabs && !HelpFragments.list.isEmpty());
            // The last tab closed leaves one blank tab.
            if (HelpFragments.list.isEmpty()) {
                // Example: one tab open and close_tab picked empties the list, so a fresh
                // WebFragment is added and the count shows 1.
                HelpFragments.list.add(new WebFragment());
                MainActivity.tabPagerAdapter.notifyDataSetChanged();
            }
            MainActivity.tabCountText.setText(String.valueOf(HelpFragments.list.size()));
            MainActivity.updateTabCount();
            MainActivity.storeTabCount(HelpFragments.list.size());
            return true;
        }
        // There is no break, but the ids in the table are distinct, so at most one row fires; an
        // unmatched item does nothing yet is still reported as handled.
        for (int[] button : BUTTONS) {
            if (button[0] == id) {
                new MainClickListener(owner, button[1]).onClick(MainActivity.menuButton);
            }
        }
        return true;
    }
}
