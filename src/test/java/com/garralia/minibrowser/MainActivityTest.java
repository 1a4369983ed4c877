/*
 * Checks the first launch: one tab, shown in the toolbar count and held in the static list; an
 * empty search field with the Google icon; and a home grid with eight tiles, both in its adapter
 * and laid out as children.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.garralia.minibrowser.mainactivity.HelpFragments;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithOneBlankTab() {
        launch();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tab_count_text)).getText().toString());
        assertEquals(1, HelpFragments.list.size());
        assertEquals("", MainActivity.search.getText().toString());
        assertEquals(R.drawable.googleicon, shadowOf(MainActivity.search.getCompoundDrawables()[0]).getCreatedFromResId());
        GridView grid = tab().getInnerContainer().findViewById(R.id.grid);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(8, grid.getChildCount());
    }
}
