/*
 * Builds MainActivity through Robolectric's full setup and drains the main looper, then reads the
 * tab counter, search field and home grid through static fields on MainActivity, HelpFragments and
 * GridConstants and prints them. It then renders the window's decor view into a bitmap and writes
 * it out as a PNG.
 */
package com.garralia.minibrowser;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garralia.minibrowser.gridview.GridConstants;
import com.garralia.minibrowser.mainactivity.HelpFragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: prints what the main screen shows and saves a
 * picture of it to target/main-screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, so the counter and grid are filled before they are
        // read.
        ShadowLooper.idleMainLooper();
        System.out.println("Tabs: " + ((TextView) activity.findViewById(R.id.tab_count_text)).getText());
        // Index 0 of getCompoundDrawables is the left drawable; the shadow gives the resource id
        // it came from, which is printed below as its entry name.
        int icon = shadowOf(MainActivity.search.getCompoundDrawables()[0]).getCreatedFromResId();
        System.out.println("Search field: \"" + MainActivity.search.getText() + "\" (hint: " + MainActivity.search.getHint()
                + ", icon: " + activity.getResources().getResourceEntryName(icon) + ")");
        GridView grid = HelpFragments.list.get(0).getInnerContainer().findViewById(R.id.grid);
        System.out.println("Home page sites (" + grid.getAdapter().getCount() + "): " + GridConstants.gridName);

        View screen = activity.getWindow().getDecorView();
        // A decor view with zero width or height would make createBitmap throw; NATIVE graphics
        // mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws; PNG is lossless, so
        // the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }
}
