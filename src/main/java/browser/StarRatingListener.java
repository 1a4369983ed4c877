/*
 * Records the picked star count by filling the shared ratings list with the star views up to
 * index, then swaps the star row for the feedback layout.
 */
package browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garralia.minibrowser.R;

import java.util.ArrayList;

/**
 * Star 1 to 4 (index 0 to 3) of the other version's rating dialog: keeps the stars up to the one
 * picked in ratings, then asks for feedback in place of the stars.
 */
public class StarRatingListener implements View.OnClickListener {
    private static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    private final LinearLayout feedbackLayout, ratingLayout;
    /**
     * Shared with the dialog's other listeners and cleared on each pick, so it holds only the
     * latest choice.
     */
    private final ArrayList<ImageView> ratings;
    private final int index;

    public StarRatingListener(LinearLayout feedbackLayout, LinearLayout ratingLayout, ArrayList<ImageView> ratings, int index) {
        this.feedbackLayout = feedbackLayout;
        this.ratingLayout = ratingLayout;
        this.ratings = ratings;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ratings.clear();
        // Example: index 2 leaves star1, star2 and star3 in ratings, three entries.
        for (int i = 0; i <= index; i++) {
            ratings.add((ImageView) ratingLayout.findViewById(STARS[i]));
        }
        ratingLayout.setVisibility(View.GONE);
        feedbackLayout.setVisibility(View.VISIBLE);
    }
}
