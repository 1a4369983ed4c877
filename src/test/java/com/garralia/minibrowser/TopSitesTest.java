/*
 * Checks the add-top-sites screen and how its choices reach the home-page grid. The main activity
 * only queues an intent, so the test builds AddTopSites from that intent while the main activity
 * is paused and stopped, then restarts the main activity. The grid, GridConstants and restart and
 * recreation checks then confirm the added sites are kept.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralia.minibrowser.gridview.GridConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TopSitesTest extends AppTest {

    /**
     * The grid is measured and laid out by hand so that getChildAt returns item views.
     */
    private GridView grid() {
        GridView grid = tab().getInnerContainer().findViewById(R.id.grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid;
    }

    @Test
    public void addedSitesShowOnTheHomePageAndStayAfterARestart() {
        launch();
        click(R.id.more);
        activity.dialog.findViewById(R.id.add_top_sites).performClick();
        // Robolectric records the started intent but does not launch the activity, so it is built
        // by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        Activity screen = Robolectric.buildActivity(AddTopSites.class, intent).setup().get();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.top_sites_back).getParent();
        // 104 children are the back control plus one row for each of the 103 sites counted in the
        // other test.
        assertEquals(104, rows.getChildCount());
        ViewGroup wikipedia = screen.findViewById(R.id.top_wikipedia);
        assertTrue(wikipedia.getChildAt(0) instanceof ImageView);
        assertEquals("Wikipedia", ((TextView) wikipedia.getChildAt(1)).getText().toString());
        wikipedia.performClick();
        assertEquals("Wikipedia Added Successfully!", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.nbcsports).performClick();
        screen.findViewById(R.id.top_sites_back).performClick();
        assertTrue(screen.isFinishing());
        controller.restart().resume();
        idle();

        GridView grid = grid();
        // Ten entries with the two added sites last: Wikipedia at index 8 and NBC Sports at 9, so
        // eight were there before.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("NBC Sports", ((TextView) grid.getChildAt(9).findViewById(R.id.grid_name)).getText().toString());
        grid.performItemClick(grid.getChildAt(8), 8, 8);
        assertEquals("https://www.wikipedia.org", shadowOf(tab().getWebView()).getLastLoadedUrl());

        restart();
        assertEquals(10, grid().getAdapter().getCount());
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(10, grid().getAdapter().getCount());
        // gridList keeps drawable ids as strings, and gridUrlList keeps URLs at the same index as
        // the names.
        assertEquals(String.valueOf(R.drawable.nbcsports), GridConstants.gridList.get(9));
        assertEquals("https://www.nbcsports.com", GridConstants.gridUrlList.get(9));
    }

    @Test
    public void everyRowAddsTheSiteAtItsPosition() {
        launch();
        menuItem("New tab");
        tab().setWebView("example.com");
        pageLoads(tab());
        menuItem("Add top sites");
        AddTopSites screen = Robolectric.buildActivity(AddTopSites.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String[] names = screen.getResources().getStringArray(R.array.topname);
        String[] urls = screen.getResources().getStringArray(R.array.topurl);
        assertEquals(103, names.length);
        assertEquals(103, urls.length);
        assertEquals(103, screen.image.length);
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.top_sites_back).getParent();
        // Starts at 1 to skip the back control at index 0. Each click must append that row's name
        // and icon id to the end of the grid lists, so each row is checked against the last entry.
        for (int i = 1; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            row.performClick();
            int last = GridConstants.gridName.size() - 1;
            assertEquals(((TextView) row.getChildAt(1)).getText().toString(), GridConstants.gridName.get(last));
            assertEquals(shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId(),
                    Integer.parseInt(GridConstants.gridList.get(last)));
        }
    }
}
