/*
 * Adapts the shared tab list to the pager and keeps only the current tab resumed.
 */
package com.garralia.minibrowser.mainactivity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the pager are the tabs in HelpFragments.list. Each page is known by its fragment rather
 * than its position, so tabs inserted or removed in the list move or leave the pager on
 * notifyDataSetChanged.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HelpFragments.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // identityHashCode gives each fragment a stable id, so its tag in the FragmentManager
        // follows the object when its index shifts.
        return System.identityHashCode(HelpFragments.list.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: tabs A, B and C with B removed: C reports 1 and B reports POSITION_NONE, so the
        // pager destroys it.
        int position = HelpFragments.list.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return HelpFragments.list.size();
    }
}
