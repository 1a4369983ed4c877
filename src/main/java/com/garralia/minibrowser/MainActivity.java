/*
 * Runs the browser's main screen: a paging view of tab pages kept in the shared static list
 * HelpFragments.list, a search field, a bottom toolbar and three bottom-sheet dialogs for the
 * extra menu, the tab list and address entry. Most actions look up the page at
 * customViewPager.getCurrentItem() in HelpFragments.list and drive its WebView, so the pager
 * position is the index into that list. onCreate binds the views and calls initTabList, which
 * rebuilds the pages from the tab count stored in a Room table and then moves the pager to the
 * index saved in preferences. onPause writes the top-site grid to preferences, each page's state
 * through OpenTabs, the tab count to the table and the current index, which onResume and
 * initTabList read back. Adding or closing a tab updates HelpFragments.listCount and the count
 * labels by hand in each handler, and EventBus events, received only between onResume and onPause,
 * delete pages or refresh the search text.
 */
package com.garralia.minibrowser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.garralia.minibrowser.activity.CustomViewPager;
import com.garralia.minibrowser.bookmarks.Bookmarks;
import com.garralia.minibrowser.bookmarks.BookmarksHelper;
import com.garralia.minibrowser.downloader.Downloads;
import com.garralia.minibrowser.gridview.GridConstants;
import com.garralia.minibrowser.history.History;
import com.garralia.minibrowser.mainactivity.HelpFragments;
import com.garralia.minibrowser.mainactivity.TabDeleteEvent;
import com.garralia.minibrowser.mainactivity.ViewPagerAdapter;
import com.garralia.minibrowser.mainactivity.WebDeleteEvent;
import com.garralia.minibrowser.mainactivity.WebFragment;
import com.garralia.minibrowser.opentabs.OpenTabs;
import com.garralia.minibrowser.settings.Settings;
import com.garralia.minibrowser.tabs.AppDatabase;
import com.garralia.minibrowser.tabs.Tabs;
import com.garralia.minibrowser.tabs.TabsDao;
import com.garralia.minibrowser.toolbar.Event;
import com.garralia.minibrowser.toolbar.TabListAdapter;
import com.garralia.minibrowser.toolbar.TabListModel;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements WebFragment.OnSearchChangeEventListener {

    /**
     * Bottom sheet built once in onCreate from bottom_sheet_layout; more() looks up its views and
     * sets all their listeners again each time it opens.
     */
    Dialog dialog;
    /**
     * Toolbar label for HelpFragments.listCount; it is static so static helpers such as addOneTab
     * can set it.
     */
    public static TextView tabCount;
    /**
     * Second count label; tabSizeCount writes the size of HelpFragments.list here, while tabCount
     * shows the separate listCount counter.
     */
    static TextView tabCountText;
    LinearLayout newTab, newPrivateTab;
    /**
     * Pager of tab pages; its current item doubles as the index into HelpFragments.list, and it is
     * static so search() and the other static helpers can reach it.
     */
    public static CustomViewPager customViewPager;
    ViewGroup rootView;
    public static EditText search;
    public static ImageView homeButton;
    public static FrameLayout menu;
    public static ConstraintLayout showTab;
    WebFragment fragment;
    ImageView refreshButton, searchButton, reloadButton, search_button;
    /**
     * Address that search() pre-fills into the dialog; the home button, Back at the start of
     * history and the tab sheet's add button set it to an empty string, and "about:blank" also
     * leaves the dialog empty.
     */
    public static String loadedURL;
    /**
     * Loaded once in onCreate. The lock icon marks a page whose websiteLoaded() is true; the
     * engine icons stand for an empty page, and the close icon is added at the end while the field
     * has focus.
     */
    public static Drawable searchicongoogle, searchiconyahoo, searchiconduckduckgo, searchiconbing, searchiconlock, closeicon;
    private SharedPreferences sharedPrefSaveCurrentTab;
    private SharedPreferences sharedPreferencesSettings;
    /**
     * slide_left and slide_right are loaded in onCreate and played when the home, tab and menu
     * buttons come back after the search field loses focus or Back is pressed in it.
     */
    Animation slide_left, slide_right, slide_down;
    TabLayout tabLayout;
    private SharedPreferences pref, prefGridItem;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Engine name that onStart reads from the "settings" preferences; zoomChange reuses it without
     * reading preferences again.
     */
    String searchEngine;
    public static ViewPagerAdapter viewPagerAdapter;
    /**
     * Set to true by every path that creates a fresh page in this class.
     */
    public static Boolean onHomePage;
    ImageView icongoogle;
    /**
     * Pager index kept in onPause and onDestroy and applied first in onResume, before the index
     * stored in preferences replaces it.
     */
    int viewPagerCurrentItem;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DatabaseReference mDatabaseReference;
    private FirebaseDatabase mDatabase;
    /**
     * Tab list sheet; static so addOneTab can dismiss it.
     */
    public static Dialog tabDialog;
    /**
     * Address-entry sheet; static because search() is static.
     */
    static Dialog searchDialog;
    public static LinearLayout toolbarBottom1;
    /**
     * Static DAO for the stored tab count, assigned in initTabList, which has to run before
     * updateTask is called.
     */
    public static TabsDao tabsDao;
    AppDatabase db;
    /**
     * Request code sent with the storage permission request and compared in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST = 112;
    /**
     * True while the pager is zoomed out to the tab overview; showTabMenu uses it to pick the tab
     * menu, and the showTab view's click uses it to pick the zoom direction.
     */
    Boolean showTabs = false;
    public Context mContext = this;
    /**
     * True for 300 ms after onTabDelete; while it is set, a click on the pager layout does not
     * zoom back in.
     */
    Boolean tabDeleting = false;
    /**
     * This activity's copy of the tab count kept in the Room table; initTabList loads it and the
     * tab sheet raises it or resets it before each updateTask call.
     */
    int tabcount = 0;

    /**
     * Order matters here: the grid lists are filled first, the views are bound before any listener
     * or initTabList reads them, the adapter is set before initTabList adds pages, and the three
     * dialogs are built after that. The Room database that initTabList opens stays open until
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Touches only preferences and the static GridConstants lists, so it can run before the
        // layout views are bound.
        loadGridItems();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This page is not shown yet; initTabList uses it as the single first page when no tab
        // count is stored.
        fragment = new WebFragment();
        Log.d("intent", "onCreate :");
        hideActionBar();
        statusBarColor();
        // Counts this launch and may open the rating dialog.
        showDialog();


        tabCountText = findViewById(R.id.tab_count_text2);
        customViewPager = findViewById(R.id.view_pager);
        showTab = findViewById(R.id.showTab);
        rootView = (ViewGroup) findViewById(R.id.main_layout);
        newTab = findViewById(R.id.addTab);
        newPrivateTab = findViewById(R.id.addPrivateTab);
        tabCount = findViewById(R.id.tab_count_text);
        search = findViewById(R.id.search);
        search_button = findViewById(R.id.searchbutton);
        menu = findViewById(R.id.menu);
        homeButton = findViewById(R.id.home_button2);
        toolbarBottom1 = findViewById(R.id.bottom_tab1);
        refreshButton = findViewById(R.id.refresh);
        searchButton = findViewById(R.id.search_button);
        reloadButton = findViewById(R.id.reload);


        // On Lollipop and newer this runs after statusBarColor, so the action bar colour replaces
        // the white set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.actionbar));
        }


        tabLayout = findViewById(R.id.tab_layout);
        // The tab dots follow the pager; zoomChange shows the layout only in the overview.
        tabLayout.setupWithViewPager(customViewPager, true);
        slide_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        slide_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);

        //viewpager adapter to add new fragments
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 100 keeps up to 100 pages on each side of the current one attached, so a
        // tab's WebView and its page stay alive while the user pages away from it.
        customViewPager.setOffscreenPageLimit(100);
        customViewPager.setAdapter(viewPagerAdapter);
        // The second count label follows the pages, however a tab is added or closed.
        viewPagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tabSizeCount();
            }
        });

        // The two new-tab buttons belong to the overview and start hidden; zoomChange(0) shows
        // them.
        newTab.setVisibility(View.GONE);
        newPrivateTab.setVisibility(View.GONE);
        search.clearFocus();

        searchicongoogle = ContextCompat.getDrawable(this, R.drawable.googleicon);
        searchiconyahoo = ContextCompat.getDrawable(this, R.drawable.yahooicon);
        searchiconbing = ContextCompat.getDrawable(this, R.drawable.bingicon);
        searchiconduckduckgo = ContextCompat.getDrawable(this, R.drawable.duckduckgoicon);
        searchiconlock = ContextCompat.getDrawable(this, R.drawable.ic_lock_blue);
        closeicon = ContextCompat.getDrawable(this, R.drawable.ic_close);

        // On Marshmallow and newer the storage write permission is requested only when not already
        // held; the request is asynchronous and onCreate goes on at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!hasPermissions(mContext, PERMISSIONS)) {
                ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS, REQUEST);
            }
        }

        // Needs the adapter set above and the tabCount and tabCountText views bound, since it adds
        // pages and writes both labels; it also moves the pager to the stored index.
        initTabList();

        // The three dialogs are created once and reused; more(), showTab() and search() attach the
        // listeners each time they open one.
        dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_sheet_layout);

        tabDialog = new Dialog(MainActivity.this);
        tabDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tabDialog.setContentView(R.layout.bottomsheet_tab_layout);

        searchDialog = new Dialog(MainActivity.this);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.bottom_sheet_search_dialog);

        //search button to visible search dialog
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(view);
            }
        });

        //show tab button
        findViewById(R.id.show_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab();
            }
        });

        //more configuration button
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more();
            }
        });

        //for zoomed out tabs view
        showTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full screen zooms out to the overview, the overview zooms back in; failures
                // while zooming out are swallowed without a trace.
                if (showTabs == false) {
                    try {
                        zoomChange(0);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        zoomChange(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Enter loads the typed text into the current page and consumes the key; Back hides the
        // keyboard and slides the home, tab and menu buttons back in, as on focus loss. Every
        // other key returns false so the field handles it normally.
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.d("log", "log: " + i);
                // Only the key-down half of Enter acts, so a single press loads once and not again
                // on key-up.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    try {
                        // setWebView receives the raw text; turning it into an address or a search
                        // is left to the page.
                        HelpFragments.list.get(customViewPager.getCurrentItem()).setWebView(search.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (i == KeyEvent.KEYCODE_BACK) {
                    closeKeyboard();
                    homeButton.startAnimation(slide_right);
                    showTab.startAnimation(slide_left);
                    menu.startAnimation(slide_left);
                    homeButton.setVisibility(View.VISIBLE);
                    showTab.setVisibility(View.VISIBLE);
                    menu.setVisibility(View.VISIBLE);
                    // A loaded site keeps the lock icon; an empty page gets the chosen engine's
                    // icon back through settings().
                    if (HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded() == true) {
                        search.setCompoundDrawablesWithIntrinsicBounds(searchiconlock, null, null, null);
                    } else {
                        settings();
                    }
                    return true;
                }
                return false;
            }
        });


        // With focus the three toolbar buttons are hidden and the close icon is added at the end
        // of the field; without focus they slide back in and the close icon goes. closeKeyboard
        // clears focus from the field, so it also triggers the second branch.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    homeButton.setVisibility(View.GONE);
                    showTab.setVisibility(View.GONE);
                    menu.setVisibility(View.GONE);
                    // settings2 is the focused variant of settings(): same engine icon, plus the
                    // close icon at the end.
                    if (HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded() == true) {
                        search.setCompoundDrawablesWithIntrinsicBounds(searchiconlock, null, closeicon, null);
                    } else {
                        settings2();
                    }
                } else {
                    homeButton.startAnimation(slide_right);
                    showTab.startAnimation(slide_left);
                    menu.startAnimation(slide_left);
                    homeButton.setVisibility(View.VISIBLE);
                    showTab.setVisibility(View.VISIBLE);
                    menu.setVisibility(View.VISIBLE);
                    if (HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded() == true) {
                        search.setCompoundDrawablesWithIntrinsicBounds(searchiconlock, null, null, null);
                    } else {
                        settings();
                    }
                }
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "about:blank" is the home page, so reload is skipped there.
                if (!HelpFragments.list.get(customViewPager.getCurrentItem()).getSiteUrl().equals("about:blank")) {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().reload();
                }
            }
        });

        // A tap on the pager's layout in the overview zooms back in to the page under the pager's
        // current item, unless a tab deletion started less than 300 ms ago.
        customViewPager.setOnLayoutClickListener(new CustomViewPager.OnLayoutClickListener() {
            @Override
            public void onLayoutClick() {
                if (!tabDeleting) {
                    zoomChange(1);
                }
            }
        });

        ((ViewGroup) customViewPager.getParent()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return customViewPager.dispatchTouchEvent(motionEvent);
            }
        });

        // Inserts a new page right after the current one and moves to it. The adapter is notified
        // before setCurrentItem so the new index already exists; with three tabs and index 1
        // current, the page lands at 2 and the old pages from 2 on move up by one.
        // HelpFragments.tabList is left alone here; showTab() rebuilds it from the pages.
        newTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new WebFragment();
                HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                viewPagerAdapter.notifyDataSetChanged();
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                zoomChange(1);
                HelpFragments.listCount++;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
            }
        });

        // Same insertion as a normal new tab; privateSet is called after the pager has moved, so
        // the current item is the new page.
        newPrivateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebFragment fragment = new WebFragment();
                HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                viewPagerAdapter.notifyDataSetChanged();
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                HelpFragments.list.get(customViewPager.getCurrentItem()).privateSet(true);
                zoomChange(1);
                HelpFragments.listCount++;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
            }
        });

        // The popup is anchored to the menu view, and its content depends on showTabs and the
        // page's state.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTabMenu(getWindow().findViewById(R.id.menu));
            }
        });

        // Sends the current page to the about:blank home page and resets the search text, the
        // engine icon, the toolbar and loadedURL.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl("about:blank");
                search.setText("");
                search.setCompoundDrawablesWithIntrinsicBounds(searchicongoogle, null, null, null);
                homeButton.setVisibility(View.VISIBLE);
                showTab.setVisibility(View.VISIBLE);
                menu.setVisibility(View.VISIBLE);
                settings();
                toolbarBottom1.setVisibility(View.VISIBLE);
                loadedURL = "";
                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                // Replaces the entry at the current index. A tab added since the tab list was last
                // opened has none yet; showTab() builds it then.
                if (customViewPager.getCurrentItem() < HelpFragments.tabList.size()) {
                    HelpFragments.tabList.set(customViewPager.getCurrentItem(), model);
                }
            }
        });


    }

    /**
     * Saves or reads the current pager index under the "currenttab" key. Saving always returns 0,
     * which callers ignore. Reading returns 1 when nothing has been saved yet, and the pager
     * clamps an index past the end, so with one tab the first start stays on page 0.
     */
    private int saveGetCurrentTab(boolean isSave) {
        if (isSave) {
            sharedPrefSaveCurrentTab = getSharedPreferences("currenttab", 0);
            final SharedPreferences.Editor editor = sharedPrefSaveCurrentTab.edit();
            editor.putInt("currenttab", customViewPager.getCurrentItem());
            editor.apply();
            Log.d("loggings::", "saving tab: " + customViewPager.getCurrentItem());
            return 0;
        } else {
            sharedPrefSaveCurrentTab = getSharedPreferences("currenttab", 0);
            int savedTab = sharedPrefSaveCurrentTab.getInt("currenttab", 1);
            Log.d("loggings::", "got tab: " + savedTab);
            return savedTab;
        }
    }

    /**
     * Shows the chosen engine's icon at the start of the search field with nothing at the end;
     * "google" is the default when no engine is stored. An engine name other than the four handled
     * here leaves the icons as they were.
     */
    private void settings() {


        sharedPreferencesSettings = getSharedPreferences("settings", 0);
        String searchEngine = sharedPreferencesSettings.getString("search_engine", "google");
        if (searchEngine.equals("google")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchicongoogle, null, null, null);
        } else if (searchEngine.equals("yahoo")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconyahoo, null, null, null);
        } else if (searchEngine.equals("bing")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconbing, null, null, null);
        } else if (searchEngine.equals("duckduckgo")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconduckduckgo, null, null, null);
        }
    }

    /**
     * Same choice as settings, with the close icon added at the end while the field has focus.
     */
    private void settings2() {
        sharedPreferencesSettings = getSharedPreferences("settings", 0);
        String searchEngine = sharedPreferencesSettings.getString("search_engine", "google");
        if (searchEngine.equals("google")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchicongoogle, null, closeicon, null);
        } else if (searchEngine.equals("yahoo")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconyahoo, null, closeicon, null);
        } else if (searchEngine.equals("bing")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconbing, null, closeicon, null);
        } else if (searchEngine.equals("duckduckgo")) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconduckduckgo, null, closeicon, null);
        }
    }

    /**
     * Only stores the new intent; the next onResume passes it to useIntent, which loads its data
     * URI into the current page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("intent", "onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST:
                if (grantResults.length > 0) {
                    int ReadStorage = grantResults[0];
                }
                break;
        }
    }


    /**
     * Returns false at the first permission not granted. Below Marshmallow, or with a null context
     * or array, it returns true without checking anything.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Black is set first and then white, so white is what stays, until onCreate's Lollipop branch
     * sets the action bar colour.
     */
    private void statusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Counts launches in "user_details" under "id", starting from 1 when the key is missing, so
     * the first launch stores 2. The rating dialog opens only on the launch that stores 7, the
     * sixth one. Feedback typed into its form is written to the Firebase "reviews" node.
     */
    private void showDialog() {
        pref = getSharedPreferences("user_details", MODE_PRIVATE);
        int id = pref.getInt("id", 1);
        id++;
        pref = getSharedPreferences("user_details", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("id", id);
        editor.apply();

        if (id == 7) {
            new RatingDialog.Builder(this)
                    .session(1)
                    .threshold(5)
                    .ratingBarColor(R.color.colorPrimary)
                    .playstoreUrl("https://play.google.com/store/apps/details?id=com.mini.browser")
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {
                            Log.i("TEST", "Feedback:" + feedback);
                            mDatabase = FirebaseDatabase.getInstance();
                            mDatabaseReference = mDatabase.getReference("reviews");
                            // The child key is the locale's formatted date and time, so a second
                            // submission with an identical key replaces the value stored under it.
                            String date = DateFormat.getDateTimeInstance().format(new Date());
                            mDatabaseReference.child(date).setValue(feedback);
                        }
                    }).build().show();
        }
    }

    /**
     * n == 0 zooms out to the tab overview: pages are scaled to 0.58 over 270 ms with a 130 px
     * margin, and the new-tab and new-private-tab buttons are shown. Any other value zooms back in
     * to full size over 230 ms. The zoom-in branch reads searchEngine, which is only assigned in
     * onStart, so it expects onStart to have run.
     */
    public void zoomChange(int n) {
        if (n == 0) {
            // "zoom out" mode
            showTabs = true;
            closeKeyboard();
            // A 130 px gap between the shrunk pages lets the neighbouring tabs show beside the
            // current one.
            customViewPager.setPageMargin(130);
            customViewPager.setFullScreen(false);
            customViewPager.clearAnimation();
            customViewPager.animate().scaleX(0.58f).scaleY(0.58f).setDuration(270).start();
            newTab.setVisibility(View.VISIBLE);
            newPrivateTab.setVisibility(View.VISIBLE);
            search.setVisibility(View.INVISIBLE);
            // The showTab view is hidden in the overview; from here the way back is a tap on a
            // page or one of the new-tab buttons.
            showTab.setVisibility(View.GONE);
            closeKeyboard();
            homeButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            // "zoom in" mode
            showTabs = false;
            closeKeyboard();
            homeButton.setVisibility(View.VISIBLE);
            customViewPager.setFullScreen(true);
            customViewPager.clearAnimation();
            customViewPager.animate().scaleX(1).scaleY(1).setDuration(230).start();
            newTab.setVisibility(View.GONE);
            newPrivateTab.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
            showTab.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);

            // On the way back the field shows the address that the current page reports through
            // getUrl.
            search.setText(HelpFragments.list.get(customViewPager.getCurrentItem()).getUrl());
            if (HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded() == true) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconlock, null, null, null);
            } else {

                if (searchEngine.equals("google")) {
                    search.setCompoundDrawablesWithIntrinsicBounds(searchicongoogle, null, null, null);
                } else if (searchEngine.equals("yahoo")) {
                    search.setCompoundDrawablesWithIntrinsicBounds(searchiconyahoo, null, null, null);
                } else if (searchEngine.equals("bing")) {
                    search.setCompoundDrawablesWithIntrinsicBounds(searchiconbing, null, null, null);
                } else if (searchEngine.equals("duckduckgo")) {
                    search.setCompoundDrawablesWithIntrinsicBounds(searchiconduckduckgo, null, null, null);
                }
            }
        }
    }


    /**
     * Sets the field's start icon each time the activity becomes visible. The engine is read into
     * searchEngine only when the current page has no loaded site; otherwise searchEngine keeps
     * whatever an earlier start stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (HelpFragments.list.get(customViewPager.getCurrentItem()).websiteLoaded() == true) {
            search.setCompoundDrawablesWithIntrinsicBounds(searchiconlock, null, null, null);
        } else {


            sharedPreferencesSettings = getSharedPreferences("settings", 0);
            searchEngine = sharedPreferencesSettings.getString("search_engine", "google");
            if (searchEngine.equals("google")) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchicongoogle, null, null, null);
            } else if (searchEngine.equals("yahoo")) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconyahoo, null, null, null);
            } else if (searchEngine.equals("bing")) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconbing, null, null, null);
            } else if (searchEngine.equals("duckduckgo")) {
                search.setCompoundDrawablesWithIntrinsicBounds(searchiconduckduckgo, null, null, null);
            }
        }
    }

    /**
     * Fills the three parallel GridConstants lists: the icon as the decimal text of a drawable
     * resource id, the address and the name. Index i in each list describes one tile, and onPause
     * saves them by the same index, so they have to stay equal in length and order.
     */
    public void loadGridItems() {

        prefGridItem = getSharedPreferences("griditemsave", MODE_PRIVATE);
        int size = prefGridItem.getInt("size", 0);
        // A stored size below 1, including a missing key, means nothing was saved, and the eight
        // default tiles go in at indices 0 to 7.
        if (size < 1) {

            // Icons are kept as text so that default tiles and saved "gridimage" strings share one
            // form.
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

        // Counted after any defaults are added, so it covers both the defaults and tiles left from
        // an earlier activity.
        int loaded = GridConstants.gridName.size();

        // Saved entries are inserted at positions 0 to size-1. With size 0 the loop does nothing.
        // The static lists outlive a recreated activity: when they already hold the grid, nothing
        // is inserted again. The keys match the ones written in onPause.
        for (int i = 0; loaded == 0 && i < size; i++) {
            GridConstants.gridName.add(i, prefGridItem.getString("gridname" + i, null));
            GridConstants.gridUrlList.add(i, prefGridItem.getString("gridurl" + i, null));
            GridConstants.gridList.add(i, prefGridItem.getString("gridimage" + i, null));
        }

        Log.w("name", String.valueOf(GridConstants.gridName));
        Log.w("url", String.valueOf(GridConstants.gridUrlList));
        Log.w("image", String.valueOf(GridConstants.gridList));
    }

    /**
     * Closes the Room database opened in initTabList; the static tabsDao belongs to it, and the
     * next onCreate opens a new one.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        viewPagerCurrentItem = customViewPager.getCurrentItem();
        db.close();
        super.onDestroy();
    }

    /**
     * Callback through WebFragment's OnSearchChangeEventListener; the text replaces the field's
     * content unchanged.
     */
    @Override
    public void searchChangeEvent(String events) {
        search.setText(events);

        Log.d("search change event", "search change event " + events);
    }


    /**
     * Builds a popup on v and picks one of three menus: the tab menu while the overview is shown,
     * main_menu2 when the current page's getWebsiteState() is true, and main_menu otherwise. Every
     * listener returns true, so each click counts as handled.
     */
    public void showTabMenu(View v) {
        final PopupMenu menu = new PopupMenu(this, v);
        MenuInflater menuInflater = menu.getMenuInflater();
        if (showTabs) {
            menuInflater.inflate(R.menu.tab_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Same insertion as the toolbar's new-tab button: right after the current
                    // page, then the pager moves to it and zooms in.
                    if (item.getItemId() == R.id.new_tab) {
                        WebFragment fragment = new WebFragment();
                        HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                        viewPagerAdapter.notifyDataSetChanged();
                        customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                        zoomChange(1);
                        HelpFragments.listCount++;
                        tabCount.setText(String.valueOf(HelpFragments.listCount));
                        onHomePage = true;
                    }

                    // Removes the current page and lowers listCount. When that empties the list,
                    // one new page is added so the pager never holds zero tabs.
                    if (item.getItemId() == R.id.close_tab) {
                        HelpFragments.list.remove(customViewPager.getCurrentItem());
                        HelpFragments.listCount--;
                        viewPagerAdapter.notifyDataSetChanged();
                        tabCount.setText(String.valueOf(HelpFragments.listCount));
                        if (HelpFragments.list.size() == 0) {
                            WebFragment fragment = new WebFragment();
                            HelpFragments.list.add(fragment);
                            viewPagerAdapter.notifyDataSetChanged();
                            zoomChange(1);
                            HelpFragments.listCount++;
                            tabCount.setText(String.valueOf(HelpFragments.listCount));
                            onHomePage = true;
                        }
                    }

                    // Runs listCount times, each time removing the page at the pager's current
                    // item as it stands after the previous removal; afterwards one fresh page is
                    // added if none remain.
                    if (item.getItemId() == R.id.close_all_tabs) {
                        for (int i = HelpFragments.listCount; i > 0; i--) {
                            Log.d("deleting", "delete");
                            HelpFragments.list.remove(customViewPager.getCurrentItem());
                            HelpFragments.listCount--;
                            viewPagerAdapter.notifyDataSetChanged();
                            tabCount.setText(String.valueOf(HelpFragments.listCount));
                        }

                        if (HelpFragments.list.size() == 0) {
                            WebFragment fragment = new WebFragment();
                            HelpFragments.list.add(fragment);
                            viewPagerAdapter.notifyDataSetChanged();
                            zoomChange(1);
                            HelpFragments.listCount++;
                            tabCount.setText(String.valueOf(HelpFragments.listCount));
                            onHomePage = true;
                        }
                        zoomChange(1);
                    }
                    return true;
                }


            });
        } else {
            // The page is captured once when the menu opens, so its items act on this page even if
            // the pager moves before one is picked.
            final WebFragment webFragment = HelpFragments.list.get(customViewPager.getCurrentItem());
            if (webFragment.getWebsiteState() == true) {
                menuInflater.inflate(R.menu.main_menu2, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if (item.getItemId() == R.id.refresh) {
                            webFragment.websiteReload();
                        }

                        // Returns at once, so the second settings check further down is never
                        // reached from this menu.
                        if (item.getItemId() == R.id.settings) {
                            Intent intent = new Intent(MainActivity.this, com.garralia.minibrowser.settings.Settings.class);
                            startActivity(intent);
                            return true;
                        }

                        if (item.getItemId() == R.id.forward) {
                            websiteForward();
                        }

                        if (item.getItemId() == R.id.new_tab) {
                            WebFragment fragment = new WebFragment();
                            HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                            viewPagerAdapter.notifyDataSetChanged();
                            customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                            zoomChange(1);
                            HelpFragments.listCount++;
                            tabCount.setText(String.valueOf(HelpFragments.listCount));
                            onHomePage = true;
                        }

                        if (item.getItemId() == R.id.addbookmark) {
                            addBookmark();
                        }

                        // Stores the current index in the shared HelpFragments.currentFragment
                        // before opening Bookmarks; the other Bookmarks entries in this class
                        // leave it unchanged.
                        if (item.getItemId() == R.id.bookmarks) {

                            HelpFragments.currentFragment = customViewPager.getCurrentItem();
                            Intent intent = new Intent(MainActivity.this, Bookmarks.class);
                            startActivity(intent);
                        }

                        if (item.getItemId() == R.id.history) {

                            Intent intent = new Intent(MainActivity.this, History.class);
                            startActivity(intent);
                        }

                        if (item.getItemId() == R.id.settings) {
                            Intent intent = new Intent(MainActivity.this, Settings.class);
                            startActivity(intent);
                        }

                        // Shares the page address as plain text with the page title as subject,
                        // through the system chooser.
                        if (item.getItemId() == R.id.shareWebsite) {
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            String url = webFragment.getWebView().getUrl();
                            share.putExtra(Intent.EXTRA_SUBJECT, webFragment.getWebView().getTitle());
                            share.putExtra(Intent.EXTRA_TEXT, url);
                            startActivity(Intent.createChooser(share, "Share via"));
                        }

                        // minimizeApp brings up the home launcher instead of finishing, so the
                        // tabs stay in memory.
                        if (item.getItemId() == R.id.exit) {
                            minimizeApp();
                        }

                        if (item.getItemId() == R.id.add_top_sites) {
                            startActivity(new Intent(MainActivity.this, AddTopSites.class));
                        }
                        return true;
                    }
                });

            } else {

                menuInflater.inflate(R.menu.main_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Tries the store app's market: URI first and falls back to the web
                        // address when no app can open it.
                        if (item.getItemId() == R.id.rating) {

                            final String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            return true;
                        }

                        if (item.getItemId() == R.id.bookmarks) {

                            Intent intent = new Intent(MainActivity.this, Bookmarks.class);
                            startActivity(intent);
                        }

                        if (item.getItemId() == R.id.history) {

                            Intent intent = new Intent(MainActivity.this, History.class);
                            startActivity(intent);
                        }

                        if (item.getItemId() == R.id.settings) {
                            Intent intent = new Intent(MainActivity.this, Settings.class);
                            startActivity(intent);
                        }

                        // Unlike the other new-tab paths, this one also replaces the activity's
                        // fragment field with the new page.
                        if (item.getItemId() == R.id.new_tab) {
                            fragment = new WebFragment();
                            HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                            viewPagerAdapter.notifyDataSetChanged();
                            customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, true);
                            zoomChange(1);
                            HelpFragments.listCount++;
                            tabCount.setText(String.valueOf(HelpFragments.listCount));
                            onHomePage = true;
                        }

                        if (item.getItemId() == R.id.exit) {
                            minimizeApp();
                        }

                        return true;
                    }
                });
            }
        }
        menu.show();
    }

    /**
     * Goes back in the current page's history when it can. At the start of history it resets the
     * search field, engine icon, toolbar and loadedURL to the home state and never calls the
     * superclass, so Back does not leave the activity from here. Any exception is printed and
     * leaves the screen as it was.
     */
    @Override
    public void onBackPressed() {
        try {
            if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()) {
                HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goBack();
            } else if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack() == false) {
                search.setText("");
                search.setCompoundDrawablesWithIntrinsicBounds(searchicongoogle, null, null, null);
                settings();
                toolbarBottom1.setVisibility(View.VISIBLE);
                loadedURL = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no view has focus. Otherwise it hides the soft keyboard for the focused
     * view and clears focus from that view and from the search field, which fires the field's
     * focus listener and brings the toolbar buttons back.
     */
    private void closeKeyboard() {
        View view = MainActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getBaseContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
            search.clearFocus();
        }
    }

    /**
     * Saves a bookmark only when the title is longer than five characters and is not
     * "about:blank". The row gets the title, the address and a string from random(), written
     * through the database handle that openHelper opened here and closes afterwards.
     */
    private void addBookmark() {
        String title = HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getTitle();
        if (title.length() > 5 && !title.equals("about:blank")) {
            Toast.makeText(this, "Bookmarked!", Toast.LENGTH_SHORT).show();
            BookmarksHelper openHelper = new BookmarksHelper(this);
            SQLiteDatabase sqLiteDatabase = openHelper.getReadableDatabase();
            BookmarksHelper bookmarksHelper = new BookmarksHelper(null);
            bookmarksHelper.insertData(HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getTitle(), HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getUrl(), random(), sqLiteDatabase);
            openHelper.close();
        }
    }

    /**
     * Builds a string of 0 to 19 characters, each with a code from 32 to 127. nextInt(20) can
     * return 0, so the result may be empty, and nothing makes two results differ.
     */
    public static String random() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = generator.nextInt(20);
        char tempChar;
        for (int i = 0; i < randomLength; i++) {
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }

    /**
     * Moves forward only when the page has a forward entry; otherwise the click does nothing.
     */
    private void websiteForward() {
        if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()) {
            HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goForward();
        }
    }

    /**
     * An intent whose action is the empty string is only logged. Otherwise, if it carries a data
     * URI, that URI is loaded into the current page 200 ms later on the thread that called this,
     * and any exception from the delayed load is printed rather than thrown. onResume then
     * replaces the intent with an empty one, which has no data.
     */
    private void useIntent(final Intent intent) {
        if("".equals(intent.getAction())) {
            Log.d("intent","action");
        } else if (intent.getData() != null) {
            Log.d("intent", "outside if");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl(intent.getData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Removes the current page when a TabDeleteEvent arrives on the main thread and keeps
     * tabDeleting true for 300 ms, so a layout click in that window does not zoom back in. If the
     * list empties, a fresh page is added and the pager zooms in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabDelete(TabDeleteEvent tabDeleteEvent) {
        tabDeleting = true;
        HelpFragments.list.remove(customViewPager.getCurrentItem());
        viewPagerAdapter.notifyDataSetChanged();
        HelpFragments.listCount--;
        tabCount.setText(String.valueOf(HelpFragments.listCount));
        if (HelpFragments.list.size() == 0) {
            WebFragment fragment = new WebFragment();
            HelpFragments.list.add(fragment);
            viewPagerAdapter.notifyDataSetChanged();
            zoomChange(1);
            HelpFragments.listCount++;
            tabCount.setText(String.valueOf(HelpFragments.listCount));
            onHomePage = true;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tabDeleting = false;
            }
        }, 300);

    }


    /**
     * Posted by the tab list when a tab is picked; the search field shows that tab's address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabPicked(Event event) {
        search.setText(HelpFragments.list.get(customViewPager.getCurrentItem()).getUrl());
    }

    /**
     * Slides the current page's inner container off screen over 300 ms and removes the page only
     * in onAnimationEnd. The start offset is the event's getViewTop value: a positive value moves
     * the view down to 2500 px, zero or less moves it up to -2500 px. Example: a top of 40 slides
     * from 40 to 2500, then the page is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebFragmentDelete(WebDeleteEvent webDeleteEvent) {
        int position = webDeleteEvent.getViewTop();
        int position2 = 0;

        if (position > 0) {
            position2 = 2500;
        } else {
            position2 = -2500;
        }

        View v = HelpFragments.list.get(customViewPager.getCurrentItem()).getInnerContainer();
        TranslateAnimation distance = new TranslateAnimation(0, 0, position, position2);
        distance.setDuration(300);

        distance.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The page is looked up again when the animation ends, using the pager's current
                // item at that moment.
                HelpFragments.list.remove(customViewPager.getCurrentItem());
                viewPagerAdapter.notifyDataSetChanged();
                HelpFragments.listCount--;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                if (HelpFragments.list.size() == 0) {
                    WebFragment fragment = new WebFragment();
                    HelpFragments.list.add(fragment);
                    viewPagerAdapter.notifyDataSetChanged();
                    zoomChange(1);
                    HelpFragments.listCount++;
                    tabCount.setText(String.valueOf(HelpFragments.listCount));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(distance);

    }


    /**
     * Starts the home launcher as a new task; this activity stays alive in the background.
     */
    public void minimizeApp() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * Toggles the soft keyboard for view's window with SHOW_FORCED: it is shown when hidden and
     * hidden when shown. search() calls it before opening the address dialog.
     */
    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Fills the bottom sheet built in onCreate: on each call the views are looked up, every
     * listener is set again and the desktop checkbox is matched to the current page's agent. The
     * sheet is then shown full width at the bottom on a transparent background. Downloads, desktop
     * site, history, bookmarks, exit, top sites and settings dismiss it; back, forward, bookmark,
     * share, rate and clear cache leave it open.
     */
    public void more() {


        final LinearLayout rateUsButton = (LinearLayout) dialog.findViewById(R.id.rate_us);
        final LinearLayout exitButton = (LinearLayout) dialog.findViewById(R.id.exit);
        final LinearLayout settingsButton = (LinearLayout) dialog.findViewById(R.id.settings);
        final LinearLayout addToTopSitesButton = (LinearLayout) dialog.findViewById(R.id.add_top_sites);
        final LinearLayout bookmarksButton = (LinearLayout) dialog.findViewById(R.id.bookmarks);
        final LinearLayout downloadsButton = (LinearLayout) dialog.findViewById(R.id.downloads);
        final LinearLayout historyButton = (LinearLayout) dialog.findViewById(R.id.history);
        final ImageView backButton = (ImageView) dialog.findViewById(R.id.back);
        final ImageView forwardButton = (ImageView) dialog.findViewById(R.id.forward);
        final ImageView bookmarkButton = (ImageView) dialog.findViewById(R.id.bookmark);
        final LinearLayout clearCacheButton= (LinearLayout) dialog.findViewById(R.id.clear_cache);
        final ImageView shareButton = (ImageView) dialog.findViewById(R.id.share);
        final LinearLayout desktopSite= (LinearLayout) dialog.findViewById(R.id.desktop_site);
        final CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.desk_check);



        boolean flag = true;
        // The checkbox is checked only when the user agent contains the platform token that the
        // desktop string below sets. Any other agent, including the WebView default, shows it
        // cleared.
        if (!HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().getSettings().getUserAgentString().contains("X11")) {
            flag = false;
            checkbox.setChecked(false);
        } else {
            checkbox.setChecked(true);
        }
        // checkme holds the agent state from when the sheet opened; the desktop toggle below reads
        // it, not the checkbox, and it stays fixed until more() runs again.
        final boolean checkme = flag;
        downloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Downloads.class));
                dialog.dismiss();
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebFragment frag = HelpFragments.list.get(customViewPager.getCurrentItem());
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                String url = frag.getWebView().getUrl();
                // The home page's about:blank is shared as the text "HomePage". A null address,
                // which WebView reports for a page that never loaded, shares nothing.
                if ("about:blank".equals(url)) {
                    url = "HomePage";
                }
                share.putExtra(Intent.EXTRA_SUBJECT, frag.getWebView().getTitle());
                share.putExtra(Intent.EXTRA_TEXT, url);
                if (url != null) {
                    startActivity(Intent.createChooser(share, "Share via"));
                }
            }
        });

        // Switches the current page to the desktop agent string when checkme is false and to the
        // mobile one when it is true, keeps pinch zoom on with the on-screen zoom buttons hidden,
        // and reloads so the page is fetched again with the new agent. Only this page changes;
        // other tabs keep their agent.
        desktopSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebFragment frag = HelpFragments.list.get(customViewPager.getCurrentItem());
                if (!checkme) {
                    frag.getWebView().getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36");
                    frag.getWebView().getSettings().setBuiltInZoomControls(true);
                    frag.getWebView().getSettings().setDisplayZoomControls(false);
                    frag.getWebView().reload();
                } else {
                    frag.getWebView().getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; Redmi Note 7 Pro) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Mobile Safari/537.36");
                    frag.getWebView().getSettings().setBuiltInZoomControls(true);
                    frag.getWebView().getSettings().setDisplayZoomControls(false);
                    frag.getWebView().reload();
                }
                dialog.dismiss();
            }
        });

        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the app's cache directory and shows a toast when the delete reports
                // success; the sheet stays open.
                deleteCache(getApplicationContext());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoBack()) {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goBack();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().canGoForward()) {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().goForward();
                }
            }
        });

        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBookmark();
            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, History.class);
                startActivity(intent);
            }
        });

        bookmarksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, Bookmarks.class);
                startActivity(intent);
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                minimizeApp();
            }
        });
        addToTopSitesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, AddTopSites.class);
                startActivity(intent);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, Settings.class);
                startActivity(intent);
            }
        });

        dialog.show();
        // Size, background and gravity are set on the dialog's window after show().
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Opens the tab list sheet. After the rebuild below, its RecyclerView gets a new
     * TabListAdapter over HelpFragments.tabList, and the add, done and clear-all buttons get fresh
     * listeners each time. Changes made from the sheet update HelpFragments.list, tabList,
     * listCount and the stored tab count together by hand.
     */
    public void showTab() {


        // Rebuilds tabList from HelpFragments.list, one entry per tab, so it holds the tabs added
        // or closed in other ways too. Titles "home" and "about:blank" get the placeholder entry.
        HelpFragments.tabList.clear();
        for (int i = 0; i < HelpFragments.list.size(); i++) {
            if (HelpFragments.list.get(i).getSiteTitle().equals("home") || HelpFragments.list.get(i).getSiteTitle().equals("about:blank")) {
                TabListModel model = new TabListModel();
                model.setName("HomePage");
                model.setUrl("Mini Browser");
                model.setLetter("H");
                HelpFragments.tabList.add(model);
            } else {
                TabListModel model = new TabListModel();
                model.setName(HelpFragments.list.get(i).getSiteTitle());
                model.setUrl(HelpFragments.list.get(i).getSiteUrl());
                model.setLetter("H");
                HelpFragments.tabList.add(model);
            }
        }

        final ImageView newTabButton = (ImageView) tabDialog.findViewById(R.id.add_tab);
        final ImageView doneButton = (ImageView) tabDialog.findViewById(R.id.tab);
        final TextView clearAll = (TextView) tabDialog.findViewById(R.id.close_all_tabs);
        RecyclerView listLayout = tabDialog.findViewById(R.id.list);
        listLayout.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        listLayout.setAdapter(new TabListAdapter(HelpFragments.tabList, MainActivity.this));

        // Removes pages and tab entries from index listCount-1 down to 0, so each removal leaves
        // the lower indices in place. The loop takes listCount as the size of both lists, then
        // resets both counters, the label and the stored-count copy to 0.
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = HelpFragments.listCount;
                if (size > 0) {
                    for (int i = size; i > 0; i--) {
                        Log.d("deleting", "delete");
                        HelpFragments.list.remove(i - 1);
                        HelpFragments.tabList.remove(i - 1);
                    }
                    HelpFragments.listCount = 0;
                    HelpFragments.tabListCount = 0;
                    tabCount.setText(String.valueOf(0));
                    viewPagerAdapter.notifyDataSetChanged();
                    tabcount = 0;
                }

                // With the list empty, one new page tagged with a tab_id of 1 goes in at index 0
                // with a home entry in tabList, and the stored count becomes 1: tabcount goes from
                // 0 to 1 before updateTask.
                if (HelpFragments.list.size() == 0) {
                    fragment = new WebFragment();
                    Bundle args = new Bundle();
                    args.putLong("tab_id", 1);
                    fragment.setArguments(args);
                    HelpFragments.list.add(0, fragment);
                    viewPagerAdapter.notifyDataSetChanged();
                    customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, false);
                    HelpFragments.listCount++;
                    tabCount.setText(String.valueOf(HelpFragments.listCount));
                    tabSizeCount();
                    tabDialog.dismiss();
                    TabListModel model = new TabListModel();
                    model.setName("Mini Browser");
                    model.setUrl("HomePage");
                    model.setLetter("H");
                    HelpFragments.tabList.add(model);
                    HelpFragments.tabListCount = HelpFragments.listCount + 1;
                    tabcount++;
                    updateTask(tabcount);
                }

                tabDialog.dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabDialog.dismiss();
            }
        });

        // The home entry is appended to the end of tabList while the page goes in after the
        // current index; the next showTab() call rebuilds tabList in page order. The stored count
        // rises by one through tabcount and updateTask.
        newTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(model);
                HelpFragments.tabListCount = HelpFragments.listCount + 1;
                fragment = new WebFragment();
                Bundle args = new Bundle();
                args.putLong("tab_id", 1);
                fragment.setArguments(args);
                HelpFragments.list.add(customViewPager.getCurrentItem() + 1, fragment);
                viewPagerAdapter.notifyDataSetChanged();
                customViewPager.setCurrentItem(customViewPager.getCurrentItem() + 1, false);
                HelpFragments.listCount++;
                tabCount.setText(String.valueOf(HelpFragments.listCount));
                tabSizeCount();
                tabDialog.dismiss();
                loadedURL = "";
                    tabcount++;
                    updateTask(tabcount);

                // A page with no back-forward list gets about:blank, the home page, as its first
                // load.
                if (HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().copyBackForwardList() == null) {
                    HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl("about:blank");
                }
            }
        });
        tabDialog.show();
        tabDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tabDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Dims the screen behind the sheet to half strength.
        tabDialog.getWindow().setDimAmount(0.5f);
        tabDialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Static, so it depends on onCreate having set menu, searchDialog and customViewPager. It
     * toggles the keyboard, pre-fills the dialog field from loadedURL (empty for about:blank, left
     * as it was when null), and wires the cut icon to clear the field. Enter loads the text into
     * the current page, shows that page's WebView and closes the dialog.
     */
    public static void search(View view) {
        hideSoftKeyboard(view, menu.getContext());
        final EditText searchUrl = (EditText) searchDialog.findViewById(R.id.search_url);
        final ImageView cut = (ImageView) searchDialog.findViewById(R.id.cut_url);
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchUrl.setText("");
            }
        });
        if (loadedURL != null) {
            if (loadedURL.equals("about:blank")) {
                searchUrl.setText("");
            } else {
                searchUrl.setText("" + loadedURL);
            }
        }

        searchUrl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter acts; every other key returns false so the field
                // handles it.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    try {
                        HelpFragments.list.get(customViewPager.getCurrentItem()).setWebView(searchUrl.getText().toString());
                        HelpFragments.list.get(customViewPager.getCurrentItem()).showWebView(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    searchDialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchUrl.requestFocus();
        searchDialog.show();
        searchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Deletes the app's cache directory through Settings.deleteDir and shows a toast when that
     * reports success; any exception is printed and nothing is shown.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (Settings.deleteDir(dir)) {
                Toast.makeText(context, "Cache Cleared Successfully !", Toast.LENGTH_SHORT).show();
                File[] listFiles = dir.listFiles();
                for (File file : listFiles) {
                    long length = file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that acts only when listCount is 0: it adds one page tagged with a tab_id of 1
     * at index 0, a home entry in tabList, updates the tabCount label and dismisses the tab sheet.
     * It leaves the stored tab count in the Room table as it was.
     */
    public static void addOneTab() {


        if (HelpFragments.listCount == 0) {
            WebFragment fragment = new WebFragment();
            Bundle args = new Bundle();
            args.putLong("tab_id", 1);
            fragment.setArguments(args);
            HelpFragments.list.add(0, fragment);
            HelpFragments.listCount++;
            viewPagerAdapter.notifyDataSetChanged();
            tabCount.setText(String.valueOf(HelpFragments.listCount));
            onHomePage = true;

            TabListModel model = new TabListModel();
            model.setName("Mini Browser");
            model.setUrl("HomePage");
            HelpFragments.tabList.add(model);

            viewPagerAdapter.notifyDataSetChanged();

            tabDialog.dismiss();
        }
    }

    /**
     * The adapter observer set up in onCreate calls this after every notifyDataSetChanged, so the
     * second label follows the list size whatever path changed it.
     */
    public static void tabSizeCount() {
        int size = HelpFragments.list.size();
        tabCountText.setText(String.valueOf(size));
    }

    /**
     * Maps the clicked view's id to a fixed address and loads it through loadWeb; any other id
     * does nothing.
     */
    public void openGoogle(View views) {
        switch (views.getId()) {
            case R.id.amazon:
                loadWeb("https://www.amazon.in");
                break;

            case R.id.booking:
                loadWeb("https://www.tatacliq.com");
                break;

            case R.id.cricinfo:
                loadWeb("https://www.cricinfo.com");
                break;

            case R.id.ebay:
                loadWeb("ebay.com");
                break;

            case R.id.facebook:
                loadWeb("https://www.facebook.com");
                break;

            case R.id.fivepaisa:
                loadWeb("https://www.5paisa.com");
                break;

            case R.id.flipkart:
                loadWeb("https://www.flipkart.com");
                break;

            case R.id.google:
                loadWeb("https://www.google.com");
                break;

            default:
                break;
        }

    }

    /**
     * Loads the address into the current page and asks that page to show its WebView.
     */
    public void loadWeb(String string) {
        HelpFragments.list.get(customViewPager.getCurrentItem()).getWebView().loadUrl(string);
        HelpFragments.list.get(customViewPager.getCurrentItem()).showWebView(true);
    }

    /**
     * Opens the Room database "app-database" with main-thread queries allowed, so every DAO call
     * in this class runs on the calling thread. The first stored row's tab count decides the
     * rebuild. With a row, that many home pages are made with tab_id arguments "0" to count-1 as
     * text. With none, the page made in onCreate becomes the only page, with a tab_id of 1 stored
     * as a long, and a row with count 1 is inserted. Last, the pager moves to the stored index.
     */
    public void initTabList() {

        db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "app-database")
                .allowMainThreadQueries()
                .build();
        tabsDao = db.TabsDao();
        List<Tabs> storedTabs = tabsDao.getAll();
        int size = storedTabs.size();
        // Example: a stored count of 3 gives pages tagged "0", "1" and "2", listCount 3 and both
        // labels showing 3.
        if (size != 0) {
            tabcount = storedTabs.get(0).getTabs();
            // The static lists outlive a recreated activity, and its pages went with it: the tabs
            // are built again from the stored count, as at a new start.
            HelpFragments.list.clear();
            HelpFragments.tabList.clear();
            HelpFragments.listCount = 0;
            for (int i = 1; i <= tabcount; i++) {
                fragment = new WebFragment();
                Bundle args = new Bundle();
                args.putString("tab_id", String.valueOf(i - 1));
                fragment.setArguments(args);
                HelpFragments.list.add(fragment);
                HelpFragments.listCount++;
                tabCount.setText(String.valueOf(HelpFragments.listCount));

                onHomePage = true;

                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(model);

            }

            tabCountText.setText(String.valueOf(tabcount));
            // One notify after the loop is enough, since the pager reads the list only when
            // notified.
            viewPagerAdapter.notifyDataSetChanged();
        } else {

            // Only adds a page when none exist yet, so a recreated activity that still has pages
            // in the static list does not get a second first page.
            if (HelpFragments.listCount == 0) {
                Bundle args = new Bundle();
                args.putLong("tab_id", 1);
                fragment.setArguments(args);
                HelpFragments.list.add(0, fragment);
                HelpFragments.listCount++;
                viewPagerAdapter.notifyDataSetChanged();
                tabCountText.setText(String.valueOf(HelpFragments.listCount));
                onHomePage = true;

                TabListModel model = new TabListModel();
                model.setName("Mini Browser");
                model.setUrl("HomePage");
                model.setLetter("H");
                HelpFragments.tabList.add(model);

                viewPagerAdapter.notifyDataSetChanged();
            }

            // tabcount starts at 0 in a new activity, so the inserted row always holds 1.
            tabcount++;
            Tabs tabs = new Tabs();
            tabs.setTabs(tabcount);
            insertTask(tabs);

        }
        // Runs after the pages exist; the pager clamps an index past the end to the last page.
        customViewPager.setCurrentItem(saveGetCurrentTab(false));

    }

    /**
     * Writes the row at once on the calling thread, which the main-thread query option allows.
     */
    public void insertTask(final Tabs tab) {
        tabsDao.insertAll(tab);
    }


    /**
     * Static so the tab sheet, onPause and other static code can write the count through the
     * shared tabsDao; it runs on the calling thread.
     */
    public static void updateTask(final int tabcount) {
        tabsDao.updateTabs(tabcount);
    }

    /**
     * Registers for EventBus events until onPause. The pager index is set twice: first to
     * viewPagerCurrentItem from the last pause, then to the index stored in preferences, which is
     * the one that stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("intent", "resumed the browser");
        // getIntent returns the latest intent stored by onNewIntent. Any data URI in it is loaded
        // into the current tab once; later resumes keep the pages the user went on to.
        useIntent(getIntent());
        setIntent(new Intent());
        EventBus.getDefault().register(this);
        customViewPager.setCurrentItem(viewPagerCurrentItem);
        // Refreshes the label from listCount, which other screens can change while this one is
        // paused.
        tabCount.setText(HelpFragments.listCount + "");
        try {
            if (HelpFragments.list.get(customViewPager.getCurrentItem()) != null) {
                showTabs.booleanValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        customViewPager.setCurrentItem(saveGetCurrentTab(false));
    }

    /**
     * Saves in this order: the top-site grid, each page's WebView state with its title and address
     * through OpenTabs, the tab count in the Room table, then the current index.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Everything below sits in one try. An exception at any step is printed and skips the
        // remaining saves, including the current-tab index at the end.
        try {
            EventBus.getDefault().unregister(this);
            viewPagerCurrentItem = customViewPager.getCurrentItem();
            prefGridItem = getSharedPreferences("griditemsave", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefGridItem.edit();
            // The size is stored first; loadGridItems reads it to know how many entries to load,
            // and entries past it left from an earlier, larger grid stay in the file but are never
            // read.
            editor.putInt("size", GridConstants.gridName.size());

            for (int i = 0; i < GridConstants.gridName.size(); i++) {
                editor.putString("gridname" + i, GridConstants.gridName.get(i));
                editor.putString("gridurl" + i, GridConstants.gridUrlList.get(i));
                editor.putString("gridimage" + i, GridConstants.gridList.get(i));
            }
            // commit writes synchronously, so the grid is on disk before the page states are
            // gathered.
            editor.commit();

            OpenTabs openTabs = new OpenTabs();
            Bundle tabsBundle = new Bundle();


            // Keys are numbered by list index: "tab0", "title0" and "url0" for the first page,
            // "tab1" and so on for the next.
            for (int i = 0; i < HelpFragments.list.size(); i++) {
                Bundle tabBundle = new Bundle();
                // saveState fills tabBundle with the WebView's back-forward history, which is then
                // stored under that page's key.
                HelpFragments.list.get(i).getWebView().saveState(tabBundle);
                tabsBundle.putBundle("tab"+i, tabBundle);
                String title = HelpFragments.list.get(i).getWebView().getTitle();
                String url = HelpFragments.list.get(i).getWebView().getUrl();
                tabsBundle.putString("title"+i, title);
                tabsBundle.putString("url"+i, url);

            }

            openTabs.save(MainActivity.this, tabsBundle);
            // The stored count matches the pages just saved, however the tabs were added or closed.
            updateTask(HelpFragments.list.size());
            saveGetCurrentTab(true);
        }catch(Exception e){
            e.printStackTrace();
        }


    }
}
