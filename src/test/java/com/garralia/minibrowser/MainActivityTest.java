package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.garralia.minibrowser.mainactivity.HelpFragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithOneBlankTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tab_count_text)).getText().toString());
        assertEquals("", MainActivity.search.getText().toString());
        assertEquals(shadowOf(MainActivity.searchicongoogle).getCreatedFromResId(), R.drawable.googleicon);
        assertEquals(1, HelpFragments.list.size());
        GridView grid = HelpFragments.list.get(0).getInnerContainer().findViewById(R.id.grid);
        assertNotNull(grid);
        assertEquals(8, grid.getAdapter().getCount());
    }
}
