/*
 * Runs the browser's main screen. onCreate restores the speed-dial grid from the "griditemsave"
 * preferences, or seeds eight default entries when nothing is saved. It counts launches to offer a
 * star-rating dialog once, binds the toolbar views to static fields and rebuilds the tab pager
 * from a tab count kept in Room. Tabs live in the static HelpFragments.list shown through
 * ViewPagerAdapter, and most actions act on the WebFragment at the pager's current item. onPause
 * saves the grid, each tab's WebView state and the current index; onResume loads any incoming link
 * and returns the pager to that index.
 */
package com.garralia.minibrowser.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.garralia.minibrowser.R;
import com.garralia.minibrowser.bookmarks.BookmarksHelper;
import com.garralia.minibrowser.gridview.GridConstants;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.ViewPagerAdapter;
import com.garralia.minibrowser.mainactivity.WebFragment;
import com.garralia.minibrowser.opentabs.OpenTabs;
import com.garralia.minibrowser.tabs.AppDatabase;
import com.garralia.minibrowser.tabs.Tabs;
import com.garralia.minibrowser.tabs.TabsDao;
import com.garralia.minibrowser.toolbar.TabListModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import browser.ActivityActionListener;
import browser.DesktopSiteToggleListener;
import browser.DialogDismissListener;
import browser.MainClickListener;
import browser.SearchKeyListener;
import browser.StarRatingListener;
import browser.UrlEnterKeyListener;

import device.DeviceInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class MainActivity extends AppCompatActivity implements WebFragment.OnSearchChangeEventListener
{

    /**
     * Points at the "reviews" node only after a feedback submit has run.
     */
    public static DatabaseReference databaseRoot;
    public static FirebaseDatabase firebaseDatabase;
    public SharedPreferences prefs;
    public final Boolean incognitoEnabled = Boolean.FALSE;
    public final Boolean incognitoDefault = incognitoEnabled;
    /**
     * Its current item is the index into HelpFragments.list that nearly every method here reads;
     * those methods assume the index names an existing WebFragment.
     */
    public static CustomViewPager viewPager;
    public static ViewPagerAdapter tabPagerAdapter;
    public static ConstraintLayout showTabView;
    public LinearLayout addTabButton;
    public LinearLayout addPrivateTabButton;
    public static TextView tabCountText;
    public static EditText searchField;
    public static FrameLayout menuButton;
    public static ImageView homeButton;
    public static ImageView searchButton;
    public static ImageView backButton;
    public static ImageView forwardButton;
    public static Drawable googleIcon;
    public static Drawable lockIcon;
    public static Drawable closeIcon;
    public static Drawable yahooIcon;
    public static Drawable bingIcon;
    public static Drawable duckduckgoIcon;
    public Dialog menuDialog;
    public static Dialog searchDialog;
    public static Dialog tabDialog;
    public Animation slideLeftAnim;
    public Animation slideRightAnim;
    public static TextView tabCountLabel;
    public WebFragment newTab;
    public static LinearLayout bottomTabBar;
    /**
     * Fills the search dialog when it opens; onBackPressed resets it to "" once the tab's history
     * is exhausted.
     */
    public static String currentUrl;
    public ImageView reloadButton;
    public String searchEngine;
    public static TabsDao tabDatabase;
    /**
     * Tab count read from the first Tabs row, or raised from its default of 0 to 1 when the table
     * is empty.
     */
    public static int maxTabId;
    public RelativeLayout bannerAdLayout;
    /**
     * Copied from the pager in onPause and onDestroy and applied first in onResume, where the
     * index stored in preferences then replaces it.
     */
    public int currentTabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseDatabase = FirebaseDatabase.getInstance();

        DeviceInfo.model = Build.MODEL;
        DeviceInfo.androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // This file holds "size" plus gridname, gridurl and gridimage entries for each index i,
        // all written by onPause.
        prefs = getSharedPreferences("griditemsave", MODE_PRIVATE);
        int size = prefs.getInt("size", 0);
        Log.d("tabsize: #### ", "called tabinItialize");
        // A size below 1 means onPause has never saved the grid, so eight defaults are seeded;
        // each image is a drawable resource id stored as a string.
        if (size < 1) {
            GridConstants.gridList.add(0, String.valueOf(R.drawable.google));
            GridConstants.gridList.add(1, String.valueOf(R.drawable.facebook));
            GridConstants.gridList.add(2, String.valueOf(R.drawable.youtube));
            GridConstants.gridList.add(3, String.valueOf(R.drawable.gmail));
            GridConstants.gridList.add(4, String.valueOf(R.drawable.amazon));
            GridConstants.gridList.add(5, String.valueOf(R.drawable.flipkart));
            GridConstants.gridList.add(6, String.valueOf(R.drawable.myntra));
            GridConstants.gridList.add(7, String.valueOf(R.drawable.cricbuzz));

            GridConstants.gridUrlList.add(0, "https://google.com");
            GridConstants.gridUrlList.add(1, "https://facebook.com");
            GridConstants.gridUrlList.add(2, "https://youtube.com");
            GridConstants.gridUrlList.add(3, "https://mail.google.com");
            GridConstants.gridUrlList.add(4, "https://amzn.to/31E9RDa");
            GridConstants.gridUrlList.add(5, "https://clnk.in/jLAC");
            GridConstants.gridUrlList.add(6, "https://clnk.in/jLAV");
            GridConstants.gridUrlList.add(7, "https://www.cricbuzz.com/");

            GridConstants.gridName.add(0, "Google");
            GridConstants.gridName.add(1, "Facebook");
            GridConstants.gridName.add(2, "Youtube");
            GridConstants.gridName.add(3, "Gmail");
            GridConstants.gridName.add(4, "Amazon");
            GridConstants.gridName.add(5, "Flipkart");
            GridConstants.gridName.add(6, "Myntra");
            GridConstants.gridName.add(7, "Cricbuzz");
        }

        // Counted after any seeding, so the loop below runs only when nothing was seeded and the
        // lists were empty to begin with.
        int loaded = GridConstants.gridName.size();
        // names, urls and images are parallel lists: index i in each belongs to the same grid
        // item. Saved entries are inserted at the front in their saved order, and a missing key
        // reads as null. The lists are static: an activity recreated in the same process finds
        // them filled and inserts nothing again.
        for (int i = 0; loaded == 0 && i < size; i++) {
            GridConstants.gridName.add(i, prefs.getString("gridname" + i, null));

            GridConstants.gridUrlList.add(i, prefs.getString("gridurl" + i, null));

            GridConstants.gridList.add(i, prefs.getString("gridimage" + i, null));
        }

        Log.w("name", String.valueOf(GridConstants.gridName));
        Log.w("url", String.valueOf(GridConstants.gridUrlList));
        Log.w("image", String.valueOf(GridConstants.gridList));


        FirebaseAnalytics.getInstance(this);
        // This fragment becomes the single tab that initTabDatabase adds when no tab count is
        // stored.
        newTab = new WebFragment();
        Log.d("intent", "onCreate :");
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color is set again after the views are bound, and that later actionbar
        // color is the one that stays.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));


        SharedPreferences prefs;
        prefs = getSharedPreferences("user_details",
                MODE_PRIVATE);
        // Launch counter: it defaults to 1 and is incremented and saved on every onCreate,
        // including recreations of the activity.
        int id = prefs.getInt("id", 1);
        id = id + 1;
        SharedPreferences.Editor editor = getSharedPreferences(
                "user_details", MODE_PRIVATE).edit();
        editor.putInt("id", id);
        editor.apply();
        // With fresh preferences the stored values run 2, 3, 4, and so on, so this is the sixth
        // onCreate. The counter never returns to 7, so the dialog appears at most once.
        if (id == 7) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_dialog);

            LinearLayout ratingLayout = (LinearLayout) dialog
                    .findViewById(R.id.rating_layout);
            ratingLayout.setVisibility(View.VISIBLE);
            LinearLayout feedbackLayout = (LinearLayout) dialog
                    .findViewById(R.id.feedback_layout);
            // The dialog opens on the stars, and the feedback form stays hidden until the star
            // listeners switch the layouts.
            feedbackLayout.setVisibility(View.GONE);
            LinearLayout maybeLater;
            maybeLater = (LinearLayout) dialog.findViewById(R.id.maybe_later);

            // Star Rating
            ImageView star1 = (ImageView) dialog.findViewById(R.id.star1);
            ImageView star2 = (ImageView) dialog.findViewById(R.id.star2);
            ImageView star3 = (ImageView) dialog.findViewById(R.id.star3);
            ImageView star4 = (ImageView) dialog.findViewById(R.id.star4);
            ImageView star5 = (ImageView) dialog.findViewById(R.id.star5);
            // Starts empty and is shared by the star listeners and the submit handler, which
            // reports its size as the number of stars.
            final ArrayList<ImageView> ratings = new ArrayList<ImageView>();

            maybeLater.setOnClickListener(new DialogDismissListener(dialog, 0));


            star1.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 0));
            star2.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 1));
            star3.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 2));
            star4.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 3));

            // The fifth star goes to MainClickListener with code 5 rather than to the feedback
            // form.
            star5.setOnClickListener(new MainClickListener(this, 5));


            // Rating layout Button
            Button submit = (Button) dialog.findViewById(R.id.feedback_submit);
            Button cancel = (Button) dialog.findViewById(R.id.feedback_cancel);

            // EditText
            final EditText feedbackEdit = (EditText) dialog
                    .findViewById(R.id.feedback_edittext);


            // Sends the feedback with the number of stars picked to "reviews", under the date.
            submit.setOnClickListener(v -> {
                databaseRoot = firebaseDatabase.getReference("reviews");
                // The key is the current date and time formatted for the default locale. The value
                // is the feedback text followed by the count, for example "slow (2 stars)".
                databaseRoot.child(DateFormat.getDateTimeInstance().format(new Date())).setValue(feedbackEdit.getText() + " (" + ratings.size() + " stars)");
                dialog.dismiss();
            });

            cancel.setOnClickListener(new DialogDismissListener(dialog, 1));


            // The dialog window is sized to full width and content height before it is shown.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }


        // Two labels show the tab count: tabCountLabel (tab_count_text2) and tabCountText
        // (tab_count_text). initTabDatabase writes to both of them.
        tabCountLabel = (TextView) findViewById(R.id.tab_count_text2);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        showTabView = (ConstraintLayout) findViewById(R.id.showTab);
        ViewGroup main_layout = (ViewGroup) findViewById(R.id.main_layout);
        addTabButton = (LinearLayout) findViewById(R.id.addTab);
        addPrivateTabButton = (LinearLayout) findViewById(R.id.addPrivateTab);
        tabCountText = (TextView) findViewById(R.id.tab_count_text);
        searchField = (EditText) findViewById(R.id.search);
        searchButton = (ImageView) findViewById(R.id.searchbutton);
        menuButton = (FrameLayout) findViewById(R.id.menu);
        homeButton = (ImageView) findViewById(R.id.home_button2);
        bottomTabBar = (LinearLayout) findViewById(R.id.bottom_tab1);
        reloadButton = findViewById(R.id.reload);
        backButton = findViewById(R.id.main_back_button);
        forwardButton = findViewById(R.id.main_forward_button);

        Window statusWindow = getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        statusWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        statusWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        statusWindow.setStatusBarColor(getResources().getColor(R.color.actionbar));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // With autoRefresh false, the TabLayout is not told to rebuild its tabs when the adapter's
        // data changes.
        tabLayout.setupWithViewPager(viewPager, false);
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        tabPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Keeps up to 100 pages alive on each side of the current one, so WebFragments that are
        // out of view keep their state.
        viewPager.setOffscreenPageLimit(100);
        viewPager.setAdapter(tabPagerAdapter);
        addTabButton.setVisibility(View.GONE);
        addPrivateTabButton.setVisibility(View.GONE);
        searchField.clearFocus();
        // Drawables are kept static; onStart and updateSearchIcon pick among the engine icons
        // using the "search_engine" setting.
        googleIcon = ContextCompat.getDrawable(this, R.drawable.googleicon);
        yahooIcon = ContextCompat.getDrawable(this, R.drawable.yahooicon);
        bingIcon = ContextCompat.getDrawable(this, R.drawable.bingicon);
        duckduckgoIcon = ContextCompat.getDrawable(this, R.drawable.duckduckgoicon);
        lockIcon = ContextCompat.getDrawable(this, R.drawable.ic_lock_blue);
        closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close);
        // Must run after the pager, the adapter, both tab count views and newTab are set, because
        // it fills HelpFragments and updates all of them.
        initTabDatabase();
        menuDialog = new Dialog(this);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(R.layout.bottom_sheet_layout);
        tabDialog = new Dialog(this);
        tabDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tabDialog.setContentView(R.layout.bottomsheet_tab_layout);
        searchDialog = new Dialog(this);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.bottom_sheet_search_dialog);
        bannerAdLayout = (RelativeLayout) findViewById(R.id.banner_ad);

        // Attach the listeners
        searchButton.setOnClickListener(new MainClickListener(this, 4));
        backButton.setOnClickListener(new MainClickListener(this, 7));
        forwardButton.setOnClickListener(new MainClickListener(this, 17));
        findViewById(R.id.show_tab).setOnClickListener(new MainClickListener(this, 23));
        findViewById(R.id.more).setOnClickListener(new MainClickListener(this, 24));
        showTabView.setOnClickListener(new MainClickListener(this, 25));
        searchField.setOnKeyListener(new UrlEnterKeyListener(this));
        // Keeps the left drawable and shows closeIcon on the right only while the field has focus.
        searchField.setOnFocusChangeListener((view, hasFocus) -> searchField.setCompoundDrawablesWithIntrinsicBounds(searchField.getCompoundDrawables()[0], null, hasFocus ? closeIcon : null, null));
        reloadButton.setOnClickListener(new MainClickListener(this, 26));
        viewPager.setOnLayoutClickListener(new ActivityActionListener(this, 0));


        ((ViewGroup) viewPager.getParent()).setOnTouchListener((view, motionEvent) -> viewPager.dispatchTouchEvent(motionEvent));
        // Numeric codes tell MainClickListener which action to run: 0 for add tab, 1 for add
        // private tab, 2 for menu and 3 for home.
        addTabButton.setOnClickListener(new MainClickListener(this, 0));
        addPrivateTabButton.setOnClickListener(new MainClickListener(this, 1));
        menuButton.setOnClickListener(new MainClickListener(this, 2));
        homeButton.setOnClickListener(new MainClickListener(this, 3));
    }


    @Override
    public void onPause() {

        super.onPause();
        // Any exception is printed and skips every step after it, including storing the current
        // tab index.
        try {
            int i;
            currentTabIndex = viewPager.getCurrentItem();
            prefs = getSharedPreferences("griditemsave", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The size is stored first. The loop then writes one triple per index and assumes all
            // three lists are the same length; a shorter list throws out of bounds, and the catch
            // skips every later step.
            editor.putInt("size", GridConstants.gridName.size());
            for (i = 0; i < GridConstants.gridName.size(); i++) {

                editor.putString("gridname" + i, (String) GridConstants.gridName.get(i));

                editor.putString("gridurl" + i, (String) GridConstants.gridUrlList.get(i));

                editor.putString("gridimage" + i, (String) GridConstants.gridList.get(i));
            }
            // commit writes synchronously, unlike the apply calls elsewhere in this class.
            editor.commit();


            // Tab i is saved as a "tab"+i bundle of its WebView state plus "title"+i and "url"+i,
            // and the whole bundle is handed to OpenTabs.save.
            OpenTabs instanceStateSaver = new OpenTabs();
            Bundle outState = new Bundle();
            for (int index = 0; index < HelpFragments.list.size(); index++) {
                Bundle webviewBundle = new Bundle();
                ((WebFragment) HelpFragments.list.get(index)).webView.saveState(webviewBundle);
                outState.putBundle("tab" + index, webviewBundle);
                String title = ((WebFragment) HelpFragments.list.get(index)).webView.getTitle();
                String url = ((WebFragment) HelpFragments.list.get(index)).webView.getUrl();
                outState.putString("title" + index, title);
                outState.putString("url" + index, url);
            }
            instanceStateSaver.save(this, outState);
            // Stores the pager index in the "currenttab" preferences, where onResume and
            // initTabDatabase read it.
            syncCurrentTab(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("intent", "resumed the browser");
        final Intent intent = getIntent();
        // The link is loaded once; later resumes keep the pages the user went on to.
        setIntent(new Intent());
        // Only an intent whose action is exactly "" is skipped. The blank intent set above has a
        // null action, so a later resume reaches the else branch, finds no data and loads nothing.
        if ("".equals(intent.getAction())) {
            Log.d("intent", "action");
        } else {
            if (intent.getData() != null) {
                Log.d("intent", "outside if");
                Handler handler = new Handler();
                // The load is posted 200 ms later on the main thread, so it runs after the pager
                // has moved to the index set below.
                handler.postDelayed(
                        () -> loadUrlInCurrentTab(intent.getData().toString()), 200);

            }
        }

        viewPager.setCurrentItem(currentTabIndex);
        // Shows the tab count on the toolbar label.
        tabCountText.setText("" + HelpFragments.list.size());
        try {

            if (HelpFragments.list.get(viewPager.getCurrentItem()) != null) {

                if (incognitoEnabled) {

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The final position comes from the "currenttab" preferences and is 1 when nothing has
        // been saved.
        viewPager.setCurrentItem(syncCurrentTab(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when there are no tabs. A private tab shows the lock icon; otherwise the saved
        // engine picks the icon, and an unknown engine value leaves the current drawable
        // unchanged.
        if (HelpFragments.list.size() != 0) {
            if (((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).isPrivate) {
                searchField.setCompoundDrawablesWithIntrinsicBounds(lockIcon, null, null, null);
            } else {
                searchEngine = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("search_engine", "google");
                if (searchEngine.equals("google")) {
                    searchField.setCompoundDrawablesWithIntrinsicBounds(googleIcon, null, null, null);
                } else if (searchEngine.equals("yahoo")) {
                    searchField.setCompoundDrawablesWithIntrinsicBounds(yahooIcon, null, null, null);
                } else if (searchEngine.equals("bing")) {
                    searchField.setCompoundDrawablesWithIntrinsicBounds(bingIcon, null, null, null);
                } else if (searchEngine.equals("duckduckgo")) {
                    searchField.setCompoundDrawablesWithIntrinsicBounds(duckduckgoIcon, null, null, null);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        try {

            // Goes back in the current tab's history when it can. At the start of that history, it
            // resets the toolbar: it clears the text, restores the engine icon, shows the bottom
            // bar and clears currentUrl.
            if (((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.canGoBack()) {

                ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.goBack();

            } else if (!((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.canGoBack()) {
                searchField.setText("");
                // The default icon is set first, then replaced by updateSearchIcon whenever the
                // saved engine is one of the four it knows.
                searchField.setCompoundDrawablesWithIntrinsicBounds(googleIcon, null, null, null);
                updateSearchIcon();
                bottomTabBar.setVisibility(View.VISIBLE);
                currentUrl = "";
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void onDestroy() {

        currentTabIndex = viewPager.getCurrentItem();

        super.onDestroy();
    }

    @Override
    public void searchChangeEvent(String events) {
        // Called by a WebFragment with the text the search field should show.
        searchField.setText(events);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d("intent", "onNewIntent");
        super.onNewIntent(intent);
        // onResume follows onNewIntent, so replacing the intent here lets onResume load the new
        // link's data.
        setIntent(intent);
    }

    /**
     * Bookmarks only pages whose title is longer than 5 characters and is not "about:blank". The
     * toast is shown before the row is written.
     */
    public static void addBookmark(MainActivity ma) {
        if (((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.getTitle().length() > 5 && !((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.getTitle().equals("about:blank")) {
            Toast.makeText(ma, "Bookmarked!", Toast.LENGTH_SHORT).show();


            BookmarksHelper openHelper = new BookmarksHelper(ma);
            SQLiteDatabase db = openHelper.getReadableDatabase();
            // This helper is used only to call insertData; the database it writes to comes from
            // openHelper.
            BookmarksHelper bookmarkDbHelper = new BookmarksHelper(null);
            String name = ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.getTitle();
            String url = ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.getUrl();
            Random random = new Random();
            StringBuilder sb = new StringBuilder();
            // The extra text is 0 to 19 characters long, each with a code from 32 to 127, because
            // ' ' is 32 and nextInt(96) returns 0 to 95.
            int nextInt = random.nextInt(20);

            for (int i = 0; i < nextInt; i++) {
                sb.append((char) (' ' + random.nextInt(96)));
            }
            String randomText = sb.toString();
            bookmarkDbHelper.insertData(name, url, randomText, db);
            openHelper.close();
        }
    }

    /**
     * Shows the size of HelpFragments.list on tabCountLabel.
     */
    public static void updateTabCount() {
        tabCountLabel.setText(String.valueOf(HelpFragments.list.size()));
    }

    // Stores the tab count in the Tabs row with uid 1
    public static void storeTabCount(int count) {
        tabDatabase.updateTabs(count);
    }

    /**
     * Hides the banner, loads the URL in the current tab and shows its WebView. On an exception it
     * notifies the adapter and tries once more, and a second failure propagates to the caller.
     */
    public void loadUrlInCurrentTab(String url) {
        try {
            setBannerVisible(false);

            ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.loadUrl(url);
            ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).showWebView(true);
        } catch (Exception e) {
            e.printStackTrace();

            tabPagerAdapter.notifyDataSetChanged();
            ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.loadUrl(url);
            ((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).showWebView(true);
        }
    }

    /**
     * The menu dialog is reused, so its listeners are attached again each time it opens, and the
     * checkbox reflects the current tab's user agent.
     */
    public void showMainMenu() {
        final LinearLayout rateUs = (LinearLayout) menuDialog.findViewById(R.id.rate_us);
        final LinearLayout exit = (LinearLayout) menuDialog.findViewById(R.id.exit);
        final LinearLayout settings = (LinearLayout) menuDialog.findViewById(R.id.settings);
        final LinearLayout addTopSites = (LinearLayout) menuDialog.findViewById(R.id.add_top_sites);
        final LinearLayout bookmarks = (LinearLayout) menuDialog.findViewById(R.id.bookmarks);
        LinearLayout downloads = (LinearLayout) menuDialog.findViewById(R.id.downloads);
        LinearLayout history = (LinearLayout) menuDialog.findViewById(R.id.history);
        ImageView back = (ImageView) menuDialog.findViewById(R.id.back);
        ImageView forward = (ImageView) menuDialog.findViewById(R.id.forward);
        ImageView bookmark = (ImageView) menuDialog.findViewById(R.id.bookmark);
        LinearLayout clearCache = (LinearLayout) menuDialog.findViewById(R.id.clear_cache);
        ImageView share = (ImageView) menuDialog.findViewById(R.id.share);
        final LinearLayout desktopSite = (LinearLayout) menuDialog.findViewById(R.id.desktop_site);
        final CheckBox deskcheck = (CheckBox) menuDialog.findViewById(R.id.desk_check);
        boolean desktop = false;
        // Only a user agent containing the "X11" platform token of the desktop string counts as
        // desktop. Any other string, including the WebView default, leaves the box cleared.
        if (!((WebFragment) HelpFragments.list.get(viewPager.getCurrentItem())).webView.getSettings().getUserAgentString().contains("X11")) {
            deskcheck.setChecked(false);
            desktop = false;
        } else {
            desktop = true;
            deskcheck.setChecked(true);
        }
        // The menu actions use codes 6 and 8 to 19, except 17, which is the toolbar's forward
        // button.
        downloads.setOnClickListener(new MainClickListener(this, 6));

        rateUs.setOnClickListener(new MainClickListener(this, 8));
        share.setOnClickListener(new MainClickListener(this, 9));
        // Receives the state read above so the toggle can switch to the opposite mode.
        desktopSite.setOnClickListener(new DesktopSiteToggleListener(this, desktop));
        clearCache.setOnClickListener(new MainClickListener(this, 10));
        back.setOnClickListener(new MainClickListener(this, 11));
        forward.setOnClickListener(new MainClickListener(this, 12));
        bookmark.setOnClickListener(new MainClickListener(this, 13));
        history.setOnClickListener(new MainClickListener(this, 14));
        bookmarks.setOnClickListener(new MainClickListener(this, 15));
        exit.setOnClickListener(new MainClickListener(this, 16));
        addTopSites.setOnClickListener(new MainClickListener(this, 18));
        settings.setOnClickListener(new MainClickListener(this, 19));


        // Layout, background and gravity are applied after show, on the window that show has just
        // displayed.
        menuDialog.show();
        menuDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    // Saves the current tab index when store is true, otherwise returns the saved one
    public int syncCurrentTab(boolean store) {
        if (store) {
            SharedPreferences.Editor editor = getSharedPreferences("currenttab", MODE_PRIVATE).edit();
            editor.putInt("currenttab", viewPager.getCurrentItem());
            editor.apply();
            Log.d("loggings::", "saving tab: " + viewPager.getCurrentItem());
            // When storing, the return value is always 0 and carries no index.
            return 0;
        } else {
            // Falls back to 1 when no index has been saved.
            int currenttab = getSharedPreferences("currenttab", MODE_PRIVATE).getInt("currenttab", 1);
            Log.d("loggings::", "got tab: " + currenttab);
            return currenttab;
        }
    }

    /**
     * Reads the "search_engine" setting, which defaults to "google", and sets the matching icon;
     * any other value leaves the field's drawables unchanged.
     */
    public void updateSearchIcon() {
        SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        String searchEngine = preferences.getString("search_engine", "google");
        if (searchEngine.equals("google")) {
            searchField.setCompoundDrawablesWithIntrinsicBounds(googleIcon, null, null, null);
        } else if (searchEngine.equals("yahoo")) {
            searchField.setCompoundDrawablesWithIntrinsicBounds(yahooIcon, null, null, null);
        } else if (searchEngine.equals("bing")) {
            searchField.setCompoundDrawablesWithIntrinsicBounds(bingIcon, null, null, null);
        } else if (searchEngine.equals("duckduckgo")) {
            searchField.setCompoundDrawablesWithIntrinsicBounds(duckduckgoIcon, null, null, null);
        }
    }

    /**
     * Forces the soft keyboard up, then opens the bottom search dialog prefilled from currentUrl.
     */
    public void search(View view) {
        final Context context = menuButton.getContext();
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        final EditText urlEditText = (EditText) searchDialog.findViewById(R.id.search_url);
        ImageView cutUrl = (ImageView) searchDialog.findViewById(R.id.cut_url);
        // The cut button empties the dialog's URL field.
        cutUrl.setOnClickListener(v -> urlEditText.setText(""));

        // Set the current text
        if (currentUrl != null) {
            if (currentUrl.equals("about:blank")) {
                urlEditText.setText("");
            } else {
                urlEditText.setText("" + currentUrl);
            }
        }
        // The key listener receives only the dialog's edit text.
        urlEditText.setOnKeyListener(new SearchKeyListener(urlEditText));

        // Show the dialog
        searchDialog.show();
        searchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Open the tab menu
     * Attach the required listeners
     *
     * @param view
     */
    public void showTabMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater menuInflater = popup.getMenuInflater();
        boolean incognito = incognitoEnabled;
        if (incognito) {
            menuInflater.inflate(R.menu.tab_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new ActivityActionListener(this, 1));
        } else {
            // A private tab gets main_menu2 and any other tab gets main_menu; both are handled by
            // ActivityActionListener with code 2.
            WebFragment currentTab = (WebFragment) HelpFragments.list.get(viewPager.getCurrentItem());
            if (currentTab.isPrivate) {
                menuInflater.inflate(R.menu.main_menu2, popup.getMenu());
                popup.setOnMenuItemClickListener(new ActivityActionListener(this, 2));
            } else {
                menuInflater.inflate(R.menu.main_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new ActivityActionListener(this, 2));
            }
        }
        // Show the popup; it needs an anchor view unless it is already showing
        popup.show();
    }


    /**
     * GONE, unlike INVISIBLE, also removes the banner's space from the layout.
     */
    public void setBannerVisible(boolean isVisible) {
        if (isVisible) {
            bannerAdLayout.setVisibility(View.VISIBLE);
        } else {
            bannerAdLayout.setVisibility(View.GONE);
        }
    }

    public void initTabDatabase() {
        // allowMainThreadQueries lets the queries below run on the UI thread during onCreate.
        AppDatabase database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "app-database")
                .allowMainThreadQueries()
                .build();

        tabDatabase = database.TabsDao();
        List<Tabs> storedTabs = tabDatabase.getAll();


        //if array size is not 0 than it run to load the data from the database.
        if (storedTabs.size() != 0) {
            // Only the first row is read; its value is the number of tabs to rebuild.
            maxTabId = storedTabs.get(0).getTabs();
            // The static lists outlive a recreated activity, and its pages went with it: the tabs
            // are built again from the stored count.
            HelpFragments.list.clear();
            HelpFragments.tabList.clear();
            int tab_id = 1;
            int storedCount;
            // Builds tabs 1 through the stored count, giving each the 0-based argument tab_id - 1.
            // For a count of 3 the ids are 0, 1 and 2; a count of 0 adds no tab and the label
            // shows 0.
            while (true) {
                storedCount = maxTabId;
                if (tab_id > storedCount) break;

                newTab = new WebFragment();
                Bundle args = new Bundle();
                args.putLong("tab_id", tab_id - 1);
                newTab.setArguments(args);
                HelpFragments.list.add(newTab);
                tabCountText.setText(String.valueOf(HelpFragments.list.size()));
                TabListModel item = new TabListModel();
                // Every rebuilt tab starts with the same home-page entry in the tab list.
                item.setName("Mini Browser");
                item.setUrl("HomePage");
                item.setLetter("H");
                HelpFragments.tabList.add(item);
                ++tab_id;
            }

            // On exit from the loop, storedCount equals maxTabId, the stored number of tabs.
            tabCountLabel.setText(String.valueOf(storedCount));
            tabPagerAdapter.notifyDataSetChanged();
        } else {
            // The first-run tab gets tab_id 1, not the 0 that a rebuilt first tab receives.
            Bundle args = new Bundle();
            args.putLong("tab_id", 1);
            newTab.setArguments(args);
            HelpFragments.list.add(newTab);
            tabPagerAdapter.notifyDataSetChanged();
            tabCountLabel.setText(String.valueOf(HelpFragments.list.size()));
            TabListModel item = new TabListModel();
            item.setName("Mini Browser");
            item.setUrl("HomePage");
            item.setLetter("H");
            HelpFragments.tabList.add(item);
            tabPagerAdapter.notifyDataSetChanged();

            Tabs tab = new Tabs();
            // maxTabId still holds 0 on a first run in this process, so the stored count becomes
            // 1.
            tab.setTabs(++maxTabId);
            // insert the new tab count into the "Tabs" table
            tabDatabase.insertAll(tab);
        }

        // Moves the pager to the saved index after the adapter has been filled.
        viewPager.setCurrentItem(syncCurrentTab(false));
    }


    public void goToHomeScreen()
    {

        // Starts the home launcher in a new task; the activity is not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
            default:
                break;
        }
    }

    public void openGoogle(View v) {
        // Maps the tapped shortcut's view id to a fixed address and loads it in the current tab;
        // any other id does nothing.
        if (v.getId() == R.id.google) {
            loadUrlInCurrentTab("https://www.google.com");
        } else if (v.getId() == R.id.facebook) {
            loadUrlInCurrentTab("https://www.facebook.com");
        } else if (v.getId() == R.id.flipkart) {
            loadUrlInCurrentTab("https://redirector.example/?mini=flipkartin");
        } else if (v.getId() == R.id.amazon) {
            loadUrlInCurrentTab("https://redirector.example/?mini=amazonin");
        } else if (v.getId() == R.id.booking) {
            loadUrlInCurrentTab("https://www.tatacliq.com");
        } else if (v.getId() == R.id.cricinfo) {
            loadUrlInCurrentTab("https://www.cricinfo.com");
        } else if (v.getId() == R.id.ebay) {
            loadUrlInCurrentTab("https://www.ebay.com");
        } else if (v.getId() == R.id.fivepaisa) {
            loadUrlInCurrentTab("https://www.myntra.com");
        }
    }
}
