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

import androidx.appcompat.widget.f3_2;
import androidx.appcompat.widget.n2_2;
import androidx.appcompat.widget.w_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.v_2;

import c4.s_2;

import com.garralia.minibrowser.R;
import com.garralia.minibrowser.tabs.AppDatabase;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.n;
import d.n0_2;
import d.t0_2;

import g.h_2;

import browser.ActivityActionListener;
import browser.BrowserTabFragment;
import browser.DesktopSiteToggleListener;
import browser.DialogDismissListener;
import browser.MainClickListener;
import browser.SearchKeyListener;
import browser.StarRatingListener;
import browser.TabEventListener;
import browser.TabPagerAdapter;
import browser.TabStore;
import browser.UrlEnterKeyListener;

import h.a0_2;
import h.o_2;

import bookmark.BookmarkDbHelper;

import device.DeviceInfo;

import grid.TabGridStore;

import tabdata.TabDao;
import tabdata.TabEntity;

import tabhistory.TabHistoryItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import q3.c_2;
import q3.e_2;

import x0.a_2;

import y0.b_2;
import y0.f_2;

import y3.g_2;
import y3.l_2;

/**
 * Main browser screen. Most views and shared objects are static so other classes reach them
 * through MainActivity, and each onCreate rebinds them to the newest instance.
 */
public class MainActivity extends n implements TabEventListener
{

    public static c_2 databaseRoot;
    public static e_2 firebaseDatabase;
    public SharedPreferences prefs;
    public final Boolean incognitoEnabled = Boolean.FALSE;
    public final Boolean incognitoDefault = incognitoEnabled;
    public static CustomViewPager viewPager;
    public static TabPagerAdapter tabPagerAdapter;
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
    public BrowserTabFragment newTab;
    public static LinearLayout bottomTabBar;
    public static String currentUrl;
    public ImageView reloadButton;
    public String searchEngine;
    public static h_2 tabDatabase;
    /**
     * Stored tab count. It is static, so it starts at 0 in a new process and survives activity
     * recreation.
     */
    public static int maxTabId;
    public RelativeLayout bannerAdLayout;
    public int currentTabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        j3.h_2.f(this);

        // Resolve the Firebase Realtime Database instance of the default app
        j3.h_2 firebaseApp = j3.h_2.c();
        firebaseApp.b();
        // A database URL set in the app options wins. Only when it is absent is one built from the
        // project id.
        String databaseUrl = firebaseApp.c.c;
        if (databaseUrl == null) {
            firebaseApp.b();
            if (firebaseApp.c.g == null) {
                throw new q3.b_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder urlBuilder = new StringBuilder("https://");
            firebaseApp.b();
            databaseUrl = androidx.activity.e_2.i(urlBuilder, firebaseApp.c.g, "-default-rtdb.firebaseio.com");
        }
        e_2 database;
        // Locks on the database class so concurrent lookups go through this resolution one at a
        // time.
        synchronized (e_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new q3.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            firebaseApp.b();
            q3.f_2 databaseComponent = (q3.f_2) firebaseApp.d.a(q3.f_2.class);
            s_2.p(databaseComponent, "Firebase Database component is not present.");
            g_2 parsedUrl = l_2.d(databaseUrl);
            // The URL must name the database root; any path segment makes this throw.
            if (!parsedUrl.b.isEmpty()) {
                throw new q3.b_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            database = databaseComponent.a(parsedUrl.a);
        }
        firebaseDatabase = database;

        DeviceInfo.model = Build.MODEL;
        DeviceInfo.androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        prefs = getSharedPreferences("griditemsave", MODE_PRIVATE);
        int size = prefs.getInt("size", 0);
        Log.d("tabsize: #### ", "called tabinItialize");
        // With nothing saved, eight default top sites are seeded at indices 0 to 7.
        if (size < 1) {
            TabGridStore.images.add(0, String.valueOf(R.drawable.google));
            TabGridStore.images.add(1, String.valueOf(R.drawable.facebook));
            TabGridStore.images.add(2, String.valueOf(R.drawable.youtube));
            TabGridStore.images.add(3, String.valueOf(R.drawable.gmail));
            TabGridStore.images.add(4, String.valueOf(R.drawable.amazon));
            TabGridStore.images.add(5, String.valueOf(R.drawable.flipkart));
            TabGridStore.images.add(6, String.valueOf(R.drawable.myntra));
            TabGridStore.images.add(7, String.valueOf(R.drawable.cricbuzz));

            TabGridStore.urls.add(0, "https://google.com");
            TabGridStore.urls.add(1, "https://facebook.com");
            TabGridStore.urls.add(2, "https://youtube.com");
            TabGridStore.urls.add(3, "https://mail.google.com");
            TabGridStore.urls.add(4, "https://amzn.to/31E9RDa");
            TabGridStore.urls.add(5, "https://clnk.in/jLAC");
            TabGridStore.urls.add(6, "https://clnk.in/jLAV");
            TabGridStore.urls.add(7, "https://www.cricbuzz.com/");

            TabGridStore.names.add(0, "Google");
            TabGridStore.names.add(1, "Facebook");
            TabGridStore.names.add(2, "Youtube");
            TabGridStore.names.add(3, "Gmail");
            TabGridStore.names.add(4, "Amazon");
            TabGridStore.names.add(5, "Flipkart");
            TabGridStore.names.add(6, "Myntra");
            TabGridStore.names.add(7, "Cricbuzz");
        }

        TabGridStore.names.size();
        // names, urls and images are parallel lists: index i in each belongs to the same grid
        // item. Saved entries are inserted at the front in their saved order, and a missing key
        // reads as null.
        for (int i = 0; i < size; i++) {
            TabGridStore.names.add(i, prefs.getString("gridname" + i, null));

            TabGridStore.urls.add(i, prefs.getString("gridurl" + i, null));

            TabGridStore.images.add(i, prefs.getString("gridimage" + i, null));
        }

        Log.w("name", String.valueOf(TabGridStore.names));
        Log.w("url", String.valueOf(TabGridStore.urls));
        Log.w("image", String.valueOf(TabGridStore.images));


        FirebaseAnalytics.getInstance(this);
        newTab = new BrowserTabFragment();
        Log.d("intent", "onCreate :");
        Window window = getWindow();
        // The colour set here is replaced once the layout views are bound further down.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(v.e_2.b(this, R.color.white));


        SharedPreferences prefs;
        prefs = getSharedPreferences("user_details",
                MODE_PRIVATE);
        // Launch counter. It defaults to 1 and is bumped on every onCreate, so the first run
        // stores 2 and the rating dialog appears on the sixth onCreate, when the value reaches 7.
        // Recreating the activity, as after rotation, also counts.
        int id = prefs.getInt("id", 1);
        id = id + 1;
        SharedPreferences.Editor editor = getSharedPreferences(
                "user_details", MODE_PRIVATE).edit();
        editor.putInt("id", id);
        editor.apply();
        if (id == 7) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_dialog);

            LinearLayout ratingLayout = (LinearLayout) dialog
                    .findViewById(R.id.rating_layout);
            ratingLayout.setVisibility(View.VISIBLE);
            LinearLayout feedbackLayout = (LinearLayout) dialog
                    .findViewById(R.id.feedback_layout);
            feedbackLayout.setVisibility(View.GONE);
            LinearLayout maybeLater;
            maybeLater = (LinearLayout) dialog.findViewById(R.id.maybe_later);

            // Star Rating
            ImageView star1 = (ImageView) dialog.findViewById(R.id.star1);
            ImageView star2 = (ImageView) dialog.findViewById(R.id.star2);
            ImageView star3 = (ImageView) dialog.findViewById(R.id.star3);
            ImageView star4 = (ImageView) dialog.findViewById(R.id.star4);
            ImageView star5 = (ImageView) dialog.findViewById(R.id.star5);
            // Starts empty. The star listeners and the submit handler all receive this same list.
            final ArrayList<ImageView> ratings = new ArrayList<ImageView>();

            maybeLater.setOnClickListener(new DialogDismissListener(dialog, 0));


            star1.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 0));
            star2.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 1));
            star3.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 2));
            star4.setOnClickListener(new StarRatingListener(feedbackLayout, ratingLayout, ratings, 3));

            // The fifth star uses the general click handler with code 5 instead of a star
            // listener.
            star5.setOnClickListener(new MainClickListener(this, 5));


            // Rating layout Button
            Button submit = (Button) dialog.findViewById(R.id.feedback_submit);
            Button cancel = (Button) dialog.findViewById(R.id.feedback_cancel);

            // EditText
            final EditText feedbackEdit = (EditText) dialog
                    .findViewById(R.id.feedback_edittext);


            submit.setOnClickListener(new n0_2(this, feedbackEdit, ratings, dialog));

            cancel.setOnClickListener(new DialogDismissListener(dialog, 1));


            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }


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
        tabLayout.i(viewPager, false);
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        tabPagerAdapter = new TabPagerAdapter(((v_2) x.l).D);
        // Keeps up to 100 pages on each side of the current one, so tab fragments are not torn
        // down when swiped away from.
        viewPager.setOffscreenPageLimit(100);
        viewPager.setAdapter(tabPagerAdapter);
        addTabButton.setVisibility(View.GONE);
        addPrivateTabButton.setVisibility(View.GONE);
        searchField.clearFocus();
        googleIcon = w.c_2.b(this, R.drawable.googleicon);
        yahooIcon = w.c_2.b(this, R.drawable.yahooicon);
        bingIcon = w.c_2.b(this, R.drawable.bingicon);
        duckduckgoIcon = w.c_2.b(this, R.drawable.duckduckgoicon);
        lockIcon = w.c_2.b(this, R.drawable.ic_lock_blue);
        closeIcon = w.c_2.b(this, R.drawable.ic_close);
        // Must run after the pager, the adapter, both tab count views and newTab are set, because
        // it fills TabStore and updates all of them.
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
        searchField.setOnFocusChangeListener(new f3_2(this, 1));
        reloadButton.setOnClickListener(new MainClickListener(this, 26));
        viewPager.setOnLayoutClickListener(new ActivityActionListener(this, 0));


        ((ViewGroup) viewPager.getParent()).setOnTouchListener(new n2_2(1, this));
        addTabButton.setOnClickListener(new MainClickListener(this, 0));
        addPrivateTabButton.setOnClickListener(new MainClickListener(this, 1));
        menuButton.setOnClickListener(new MainClickListener(this, 2));
        homeButton.setOnClickListener(new MainClickListener(this, 3));
    }


    @Override
    public void onPause() {

        super.onPause();
        // Any exception ends the save without notice and skips every step after it, including
        // storing the current tab index.
        try {
            int i;
            // Kept for onResume, which moves to it before the stored index is applied.
            currentTabIndex = viewPager.getCurrentItem();
            prefs = getSharedPreferences("griditemsave", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The count comes from names, and urls and images are read at the same indices, so
            // both must be at least as long as names.
            editor.putInt("size", TabGridStore.names.size());
            for (i = 0; i < TabGridStore.names.size(); i++) {

                editor.putString("gridname" + i, (String) TabGridStore.names.get(i));

                editor.putString("gridurl" + i, (String) TabGridStore.urls.get(i));

                editor.putString("gridimage" + i, (String) TabGridStore.images.get(i));
            }
            // commit writes synchronously, so the grid is on disk before onPause returns.
            editor.commit();


            androidx.recyclerview.widget.c_2 instanceStateSaver = new androidx.recyclerview.widget.c_2(1);
            Bundle outState = new Bundle();
            Bundle bundle = new Bundle();
            // Each tab's WebView state, title and url go under keys suffixed with its index, for
            // example "tab0", "title0" and "url0".
            for (int index = 0; index < TabStore.tabs.size(); index++) {
                Bundle webviewBundle = new Bundle();
                ((BrowserTabFragment) TabStore.tabs.get(index)).webView.saveState(webviewBundle);
                outState.putBundle("tab" + index, webviewBundle);
                String title = ((BrowserTabFragment) TabStore.tabs.get(index)).webView.getTitle();
                String url = ((BrowserTabFragment) TabStore.tabs.get(index)).webView.getUrl();
                outState.putString("title" + index, title);
                outState.putString("url" + index, url);
            }
            instanceStateSaver.i(this, outState);
            syncCurrentTab(true);
        } catch (Exception e) {
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("intent", "resumed the browser");
        final Intent intent = getIntent();
        // A null action fails this check, so intents without an action still reach the data
        // branch.
        if ("".equals(intent.getAction())) {
            Log.d("intent", "action");
        } else {
            if (intent.getData() != null) {
                Log.d("intent", "outside if");
                Handler handler = new Handler();
                // The intent is passed on 200 ms later rather than at once.
                handler.postDelayed(
                        new androidx.appcompat.widget.j_2(this, 4, intent), 200);

            }
        }

        viewPager.setCurrentItem(currentTabIndex);
        tabCountText.setText("" + TabStore.tabs.size());
        try {

            // With no tabs this throws an index exception, which is caught and printed.
            if (TabStore.tabs.get(viewPager.getCurrentItem()) != null) {

                if (incognitoEnabled) {

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored index overrides currentTabIndex. When none was ever saved, this is 1.
        viewPager.setCurrentItem(syncCurrentTab(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (TabStore.tabs.size() != 0) {
            // Only done when at least one tab exists. A private tab always shows the lock icon.
            if (((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).isPrivate) {
                searchField.setCompoundDrawablesWithIntrinsicBounds(lockIcon, null, null, null);
            } else {
                // The engine name defaults to "google". A value matching none of the four names
                // leaves the field's current icon.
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

        // Any failure, such as no tab at the pager position, is caught and printed.
        try {

            // Back never reaches the default handling, so it never closes the activity. At the
            // start of a tab's history it resets the search bar instead.
            if (((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.canGoBack()) {

                ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.goBack();

            } else if (!((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.canGoBack()) {
                searchField.setText("");
                // The configured engine's icon replaces this one. This icon stays only if the
                // setting names an unknown engine.
                searchField.setCompoundDrawablesWithIntrinsicBounds(googleIcon, null, null, null);
                updateSearchIcon();
                bottomTabBar.setVisibility(View.VISIBLE);
                // Cleared so the search dialog opens with empty text.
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
    public void onNewIntent(Intent intent) {
        Log.d("intent", "onNewIntent");
        super.onNewIntent(intent);
        // Replaces the stored intent so the onResume that follows reads the new one through
        // getIntent.
        setIntent(intent);
    }

    public static void addBookmark(MainActivity ma) {
        // Titles of 5 characters or fewer, and "about:blank", are not bookmarked.
        if (((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.getTitle().length() > 5 && !((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.getTitle().equals("about:blank")) {
            Toast.makeText(ma, "Bookmarked!", Toast.LENGTH_SHORT).show();


            // The first helper only opens the database. The insert goes through a second helper
            // built with a null context, using that database.
            BookmarkDbHelper bdH = new BookmarkDbHelper(ma, 0);
            SQLiteDatabase db = bdH.getReadableDatabase();
            BookmarkDbHelper bookmarkDbHelper = new BookmarkDbHelper(null, 0);
            String name = ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.getTitle();
            String url = ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.getUrl();
            Random random = new Random();
            StringBuilder sb = new StringBuilder();
            // Builds a random string of 0 to 19 characters, each with a code from 32 to 127 (' '
            // plus 0 to 95). It is passed as the third insert argument.
            int nextInt = random.nextInt(20);

            for (int i = 0; i < nextInt; i++) {
                sb.append((char) (' ' + random.nextInt(96)));
            }
            String name2 = sb.toString();
            bookmarkDbHelper.insertBookmark(name, url, name2, db);
        }
    }

    public static void updateTabCount() {
        tabCountLabel.setText(String.valueOf(TabStore.tabs.size()));
    }

    // Runs the DAO's shared prepared statement with the given tab id bound, inside a transaction
    public static void deleteTab(int position) {
        h_2 tabDatabase = MainActivity.tabDatabase;
        // The value is bound as given as the statement's first argument; nothing here maps a pager
        // position to a stored id.
        Integer tabId = position;
        f_2 statement = ((u0.e_2) tabDatabase.o).a();
        AppDatabase database = (AppDatabase) tabDatabase.l;
        database.b();
        a_2 writableDb = database.c.v();
        database.d.b(writableDb);
        ((b_2) writableDb).k.beginTransaction();
        try {
            if (tabId == null) {
                statement.d(1);
            } else {
                statement.c(tabId.intValue(), 1);
            }
            statement.l.executeUpdateDelete();
            ((b_2) database.c.v()).k.setTransactionSuccessful();
        } finally {
            // Ending the transaction here rolls the delete back if the update threw before it was
            // marked successful.
            database.e();
            u0.e_2 sharedStatement = (u0.e_2) tabDatabase.o;
            // Only the shared statement has its in-use flag cleared; a statement created
            // separately leaves the flag alone.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
    }

    public void loadUrlInCurrentTab(String url) {
        try {
            // The banner is hidden whenever a page is loaded through here.
            setBannerVisible(false);

            ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.loadUrl(url);
            ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).showWebPage(true);
        } catch (Exception e) {
            e.printStackTrace();

            // On failure the adapter is refreshed and the load is retried once. A second failure
            // is not caught.
            tabPagerAdapter.d();
            ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.loadUrl(url);
            ((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).showWebPage(true);
        }
    }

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
        // Only a user agent containing "Android 10" counts as mobile. Any other string, including
        // one naming another Android version, checks the desktop box.
        if (((BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem())).webView.getSettings().getUserAgentString().contains("Android 10")) {
            deskcheck.setChecked(false);
            desktop = false;
        } else {
            desktop = true;
            deskcheck.setChecked(true);
        }
        // Listeners are reattached on every call, and setOnClickListener replaces the previous
        // listener on each view.
        downloads.setOnClickListener(new MainClickListener(this, 6));

        rateUs.setOnClickListener(new MainClickListener(this, 8));
        share.setOnClickListener(new MainClickListener(this, 9));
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


        menuDialog.show();
        // Size, background and gravity are applied after show, on every call.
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
            // The return value carries no meaning when storing.
            return 0;
        } else {
            // Defaults to 1, not 0, when nothing has been stored.
            int currenttab = getSharedPreferences("currenttab", MODE_PRIVATE).getInt("currenttab", 1);
            Log.d("loggings::", "got tab: " + currenttab);
            return currenttab;
        }
    }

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

    public void search(View view) {
        final Context context = menuButton.getContext();
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up for the focused view.
        imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        final EditText urlEditText = (EditText) searchDialog.findViewById(R.id.search_url);
        ImageView cutUrl = (ImageView) searchDialog.findViewById(R.id.cut_url);
        cutUrl.setOnClickListener(new androidx.appcompat.widget.c_2(this, 2, urlEditText));

        // Set the current text
        if (currentUrl != null) {
            // Reached only when currentUrl is set; otherwise the field keeps its earlier text. A
            // blank page is shown as empty text.
            if (currentUrl.equals("about:blank")) {
                urlEditText.setText("");
            } else {
                urlEditText.setText("" + currentUrl);
            }
        }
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
        w_2 popup = new w_2(this, view);
        g.l_2 menuInflater = new g.l_2((Context) this);
        boolean incognito = incognitoEnabled;
        if (incognito) {
            menuInflater.inflate(R.menu.tab_menu, (o_2) popup.b);
            popup.e = new ActivityActionListener(this, 1);
        } else {
            BrowserTabFragment currentTab = (BrowserTabFragment) TabStore.tabs.get(viewPager.getCurrentItem());
            // The menu resource and its handler follow the current tab's private flag.
            if (currentTab.isPrivate) {
                menuInflater.inflate(R.menu.main_menu2, (o_2) popup.b);
                popup.e = new j3_2(this, currentTab, 9);
            } else {
                menuInflater.inflate(R.menu.main_menu, (o_2) popup.b);
                popup.e = new ActivityActionListener(this, 2);
            }
        }
        // Show the popup; it needs an anchor view unless it is already showing
        a0_2 popupHelper = (a0_2) popup.d;
        boolean shown = true;
        // A popup that is already showing is left as is. Otherwise it needs an anchor, and without
        // one this throws.
        if (!popupHelper.b()) {
            if (popupHelper.f == null) {
                shown = false;
            } else {
                popupHelper.d(0, 0, false, false);
            }
        }
        if (!shown) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }


    public void setBannerVisible(boolean isVisible) {
        if (isVisible) {
            bannerAdLayout.setVisibility(View.VISIBLE);
        } else {
            bannerAdLayout.setVisibility(View.GONE);
        }
    }

    public void initTabDatabase() {
        AppDatabase        database;
        Context applicationContext = getApplicationContext();
        m4.c_2 builder = new m4.c_2(24);
        if (applicationContext == null)
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        t0_2 executor = i.a_2.D;    //executor
        c3.e_2 migrationContainer = new c3.e_2(21, null);    //migrationContainer
        // The queries in this method run synchronously on the main thread, so the database has to
        // allow main-thread access.
        boolean allowMainThreadQueries = true;
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Journal mode 3 is used on devices that are not low-RAM, and 2 otherwise. Only mode 3
        // turns on write-ahead logging further down.
        int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;

        //create the new instance of roomDatabase Builder with all the paramters passed.
        u0.a_2 roomBuilder = new u0.a_2(
                applicationContext, "app-database", migrationContainer, builder,
                allowMainThreadQueries, journalMode,
                executor);

        Package aPackage = AppDatabase.class.getPackage();
        String fullPackage = aPackage.getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        final String fullClassName = fullPackage.isEmpty() ? canonicalName :
                canonicalName.substring(fullPackage.length() + 1);
        // Room finds the generated class by name. AppDatabase in its package becomes
        // "AppDatabase_Impl" in that same package, and a nested Outer.Inner would become
        // "Outer_Inner_Impl".
        String postfix = fullClassName.replace('.', '_') + "_Impl";
        String fullName = fullPackage.isEmpty() ? postfix : fullPackage + "." + postfix;
        Object roomDatabase;
        try {
            //noinspection unchecked
            Class<AppDatabase> databaseClass = (Class<AppDatabase>) Class.forName(fullName);
            roomDatabase = databaseClass.newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for "
                    + AppDatabase.class.getCanonicalName() + ". " + postfix
                    + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor"
                    + AppDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of "
                    + AppDatabase.class.getCanonicalName());
        }
        database = (AppDatabase) roomDatabase;
        m4.c_2 openHelper = database.d(roomBuilder);
        database.c = openHelper;
        boolean wal = false;
        if (journalMode == 3) {
            wal = true;
        }
        ((y0.d_2) openHelper.l).setWriteAheadLoggingEnabled(wal);
        database.g = null;
        database.b = executor;
        database.e = allowMainThreadQueries;
        database.f = wal;

        tabDatabase = database.tabDao();

        // Take a pooled query object if one is free, otherwise create a new one
        TreeMap<Integer, u0.d_2> queryPool = u0.d_2.s;
        u0.d_2 acquire = null;
        synchronized (queryPool)
        {
            // Any pooled entry with a key of at least 0 qualifies. The smallest one is taken and
            // removed from the pool before it is reused.
            Map.Entry<Integer, u0.d_2> ceilingEntry = queryPool.ceilingEntry(0);
            if (ceilingEntry != null) {
                queryPool.remove(ceilingEntry.getKey());
                acquire = ceilingEntry.getValue();
                acquire.k = "SELECT * FROM Tabs";
                acquire.r = 0;
            }
        }
        if (acquire == null) {
            acquire = new u0.d_2();
            acquire.k = "SELECT * FROM Tabs";
            acquire.r = 0;
        }
        h_2 tabDatabase = MainActivity.tabDatabase;
        AppDatabase db = (AppDatabase) tabDatabase.l;        //get the db
        db.b();
        a_2 writableDb = db.c.v();
        Cursor query = ((b_2) writableDb).c(acquire);    //get the cursor

        ArrayList arrayList2;
        try {

            // These throw if the Tabs table lacks any of the three columns.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("uid");    //get the index of "uid"
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("tabs");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("currenttab");

            arrayList2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {

                TabEntity tabE = new TabEntity();
                tabE.uid = query.getInt(columnIndexOrThrow);
                tabE.tabs = query.getInt(columnIndexOrThrow2);
                tabE.currentTab = query.getInt(columnIndexOrThrow3);

                arrayList2.add(tabE);
            }
        } finally {
            query.close();
            // Hands the query object back once the cursor is closed, whether or not reading the
            // rows succeeded.
            acquire.a();
        }


        //if array size is not 0 than it run to load the data from the database.
        if (arrayList2.size() != 0) {
            // Only the first row's tabs value is used, and it decides how many tab fragments are
            // rebuilt.
            maxTabId = ((TabEntity) arrayList2.get(0)).tabs;
            int tab_id = 1;
            int n2;
            while (true) {
                n2 = MainActivity.maxTabId;
                // A stored count of 0 or less builds no fragments, and the label shows that count.
                if (tab_id > n2) break;

                newTab = new BrowserTabFragment();
                Bundle args = new Bundle();
                // Restored ids start at 0. With a stored count of 3 the fragments get tab_id 0, 1
                // and 2, each paired with a placeholder home history entry.
                args.putLong("tab_id", tab_id - 1);
                newTab.L(args);
                TabStore.tabs.add(newTab);
                tabCountText.setText(String.valueOf(TabStore.tabs.size()));
                TabHistoryItem item = new TabHistoryItem();
                item.title = "Mini Browser";
                item.url = "HomePage";
                item.initial = "H";
                TabStore.tabItems.add(item);
                ++tab_id;
            }

            tabCountLabel.setText(String.valueOf(n2));
            tabPagerAdapter.d();
        } else {
            Bundle args = new Bundle();
            // A fresh table gets a single tab whose tab_id is 1, not the 0 used on the restore
            // path.
            args.putLong("tab_id", 1);
            newTab.L(args);
            TabStore.tabs.add(newTab);
            tabPagerAdapter.d();
            tabCountLabel.setText(String.valueOf(TabStore.tabs.size()));
            TabHistoryItem item = new TabHistoryItem();
            item.title = "Mini Browser";
            item.url = "HomePage";
            item.initial = "H";
            TabStore.tabItems.add(item);
            tabPagerAdapter.d();

            TabEntity tab = new TabEntity();
            // maxTabId is static and starts at 0 in a new process, so the first row written holds
            // a count of 1.
            tab.tabs = ++MainActivity.maxTabId;
            h_2 tabDatabas = MainActivity.tabDatabase;
            // insert the new tab count into the "Tabs" table
            db = (AppDatabase) tabDatabas.l;          //get dataBase
            db.b();           //check if database is not closed
            writableDb = db.c.v();
            db.d.b(writableDb);
            ((b_2) writableDb).k.beginTransaction();
            try {
                ((TabDao) tabDatabas.m).c(new TabEntity[]{tab});

                AppDatabase appDatabase4 = (AppDatabase) tabDatabas.l;
                b_2 frameworkDb = (b_2) appDatabase4.c.v();
                // The transaction must be marked successful before the finally block ends it,
                // otherwise the insert is rolled back.
                frameworkDb.k.setTransactionSuccessful();
            }
            finally {
                AppDatabase appDatabase5 = (AppDatabase) tabDatabas.l;
                appDatabase5.e();
            }

        }

        // Opens the tab index stored by syncCurrentTab, or index 1 when none was stored.
        viewPager.setCurrentItem(syncCurrentTab(false));
    }


    public void goToHomeScreen()
    {

        // Moves the user to the home screen without finishing this activity.
        Intent intent2 = new Intent(Intent.ACTION_MAIN);
        intent2.addCategory(Intent.CATEGORY_HOME);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent2);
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
        // Ids not listed below load nothing.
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
