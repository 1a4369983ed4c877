/*
 * Tests the rating prompt and Rate us. A launch count stored in the user_details preferences
 * decides whether the rating dialog appears. Feedback submitted from the dialog must show up as a
 * reviews/ write in the FirebaseDatabase log tag. Rate us opens a market link when some app
 * handles one, and otherwise the store's web address.
 */
package com.garralia.minibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class RatingTest extends AppTest {

    @Test
    public void ratingDialogShowsOnTheSeventhCountAndFeedbackIsStored() {
        // A stored count of 6 makes this launch the seventh, which shows the dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_details", 0).edit().putInt("id", 6).commit();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("Needs dark mode");
        dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        boolean stored = false;
        // Any one log line that starts with reviews/ and ends with the feedback text is enough to
        // pass.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseDatabase")) {
            stored |= item.msg.startsWith("reviews/") && item.msg.endsWith(" = Needs dark mode");
        }
        assertTrue(stored);
    }

    @Test
    public void noRatingDialogOnOtherLaunches() {
        launch();
        // Two launches from fresh preferences do not reach the seventh count, so no dialog is ever
        // shown.
        restart();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateUsOpensTheStorePageOrItsWebAddress() {
        launch();
        // With activity checking on, starting an intent that has no handler fails. The first tap
        // therefore finds no market app and falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.more);
        activity.dialog.findViewById(R.id.rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garralia.minibrowser",
                shadowOf(activity).getNextStartedActivity().getDataString());
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        // A made-up store activity registered for market: links makes the next taps resolve to the
        // market URL, from both the sheet and the menu.
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, market);
        activity.dialog.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.garralia.minibrowser", shadowOf(activity).getNextStartedActivity().getDataString());
        menuItem("Rate us");
        assertEquals("market://details?id=com.garralia.minibrowser", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
