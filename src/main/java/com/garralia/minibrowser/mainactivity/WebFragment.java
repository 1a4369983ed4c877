/*
 * Builds one browser tab in onCreateView and keeps its home page and WebView in step. Each page
 * start decides which of the two shows and, for the tab at the pager's current position, reports
 * the address to the host activity. Each page finish adds a history row unless the tab is private.
 * Downloads go to DownloadManager, the grid reads GridConstants, and touches feed a gesture
 * detector that posts EventBus events while the pager is not full screen.
 */
package com.garralia.minibrowser.mainactivity;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garralia.minibrowser.MainActivity;
import com.garralia.minibrowser.R;
import com.garralia.minibrowser.activity.CustomViewPager;
import com.garralia.minibrowser.activity.CustomWebView;
import com.garralia.minibrowser.gridview.GridConstants;
import com.garralia.minibrowser.history.HistoryHelper;
import com.garralia.minibrowser.opentabs.OpenTabs;

import org.greenrobot.eventbus.EventBus;

/**
 * One tab: a home page with the top-site grid and shortcuts, and a WebView that takes its place
 * once a page is loaded. "about:blank" brings the home page back.
 */
public class WebFragment extends Fragment {

    /** Told of the address of each page this tab starts loading ("" for its home page). */
    public interface OnSearchChangeEventListener {
        void searchChangeEvent(String events);
    }

    /**
     * Null until onCreateView runs; getSiteUrl and the methods built on it treat that as the home
     * page.
     */
    public CustomWebView webView;
    /**
     * Read at every page finish, so a change affects only pages that finish afterwards.
     */
    public boolean isPrivate = false;
    private CustomViewPager pager;
    private View innerContainer, homePage;
    private BaseAdapter gridAdapter;
    private OnSearchChangeEventListener searchChangeEventListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement the
        // interface.
        searchChangeEventListener = (OnSearchChangeEventListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container must be a CustomViewPager; the page-start and touch handlers read its
        // current item and fullScreen flag later.
        pager = (CustomViewPager) container;
        innerContainer = inflater.inflate(R.layout.fragment_web, container, false);
        homePage = innerContainer.findViewById(R.id.home_page);
        webView = innerContainer.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // about:blank becomes an empty address and shows the home page; any other URL
                // shows the WebView and is passed on unchanged.
                String address = "about:blank".equals(url) ? "" : url;
                showWebView(!address.isEmpty());
                // Only the tab at the pager's current position updates MainActivity.loadedURL and
                // the listener, so a tab loading out of view does not overwrite the search field.
                if (HelpFragments.list.indexOf(WebFragment.this) == pager.getCurrentItem()) {
                    MainActivity.loadedURL = address;
                    searchChangeEventListener.searchChangeEvent(address);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is read when the page finishes and falls back to the address when the
                // page has none; a helper is opened and closed for each page.
                if (!isPrivate && !"about:blank".equals(url)) {
                    HistoryHelper historyHelper = new HistoryHelper(getContext());
                    historyHelper.insertData(getSiteTitle(), url, MainActivity.random(), historyHelper.getWritableDatabase());
                    historyHelper.close();
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name is guessed from the address, Content-Disposition and MIME type,
                // and the file is saved under that name in the public Downloads directory, with a
                // notification while running and after completion.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                request.setTitle(fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                ((DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(getContext(), "Downloading " + fileName, Toast.LENGTH_SHORT).show();
            }
        });

        GridView grid = innerContainer.findViewById(R.id.grid);
        gridAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // gridList and gridUrlList must be at least as long as gridName, or getItem and
                // getView throw.
                return GridConstants.gridName.size();
            }

            @Override
            public Object getItem(int position) {
                return GridConstants.gridUrlList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled view is reused and only its image and name are reset; each gridList
                // entry must parse as an int, or Integer.parseInt throws NumberFormatException.
                if (view == null) {
                    view = inflater.inflate(R.layout.grid_item, parent, false);
                }
                ((ImageView) view.findViewById(R.id.grid_image)).setImageResource(Integer.parseInt(GridConstants.gridList.get(position)));
                ((TextView) view.findViewById(R.id.grid_name)).setText(GridConstants.gridName.get(position));
                return view;
            }
        };
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                webView.loadUrl(GridConstants.gridUrlList.get(position));
                // The WebView is shown at once instead of waiting for the page-start handler.
                showWebView(true);
            }
        });

        // In the tab overview a card is closed by a long press, or swiped up or down out of it.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                EventBus.getDefault().post(new TabDeleteEvent());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly vertical flings post an event; horizontal ones are still consumed.
                // The value is the end point minus the start point.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    EventBus.getDefault().post(new WebDeleteEvent((int) (e2.getY() - e1.getY())));
                }
                return true;
            }
        });
        View.OnTouchListener cardTouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // In full screen the touch is left to the view, so pages scroll and links work;
                // otherwise every touch is consumed and goes only to the gesture detector.
                if (pager.fullScreen) {
                    return false;
                }
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        };
        // The same listener sits on the WebView and the grid as well, since they would otherwise
        // take the touches before the container saw them.
        innerContainer.setOnTouchListener(cardTouch);
        webView.setOnTouchListener(cardTouch);
        grid.setOnTouchListener(cardTouch);

        // indexOf gives -1 when this fragment is not yet in HelpFragments.list.
        webView.setUnique_tab_id(HelpFragments.list.indexOf(this));
        // A tab rebuilt at start takes its index as a String "tab_id" and gets back the page that
        // MainActivity.onPause saved for that index. Any other tab starts at its home page.
        String tabId = getArguments() == null ? null : getArguments().getString("tab_id");
        Bundle openTabs = tabId == null ? null : new OpenTabs().load(requireContext());
        // Example: tab_id "2" restores the Bundle stored under tab2; with no Bundle the WebView
        // stays empty.
        if (openTabs != null && openTabs.getBundle("tab" + tabId) != null) {
            webView.restoreState(openTabs.getBundle("tab" + tabId));
        }
        // When the restored WebView reports an address the page is shown; otherwise loading
        // about:blank runs the page-start handler, which shows the home page.
        if (websiteLoaded()) {
            showWebView(true);
        } else {
            webView.loadUrl("about:blank");
        }
        return innerContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sites added on the AddTopSites screen show when the tab comes back.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Loads typed text: an address as it is (with https:// when it has no scheme), any other text
     * as a search with the engine saved in the "settings" preferences. Empty text loads nothing.
     */
    public void setWebView(String text) {
        text = text.trim();
        if (text.isEmpty()) {
            return;
        }
        String url;
        if (URLUtil.isValidUrl(text)) {
            url = text;
        } else if (Patterns.WEB_URL.matcher(text).matches()) {
            url = "https://" + text;
        } else {
            // Preferences are read on every call, so a new engine applies to the next search; an
            // unknown or missing value falls back to Google.
            String engine = requireContext().getSharedPreferences("settings", 0).getString("search_engine", "google");
            if (engine.equals("yahoo")) {
                url = "https://search.yahoo.com/search?p=";
            } else if (engine.equals("bing")) {
                url = "https://www.bing.com/search?q=";
            } else if (engine.equals("duckduckgo")) {
                url = "https://duckduckgo.com/?q=";
            } else {
                url = "https://www.google.com/search?q=";
            }
            url += Uri.encode(text);
        }
        webView.loadUrl(url);
        showWebView(true);
    }

    /** Shows the WebView (true) or the home page (false). */
    public void showWebView(boolean show) {
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        homePage.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** True when this tab holds a page rather than its home page. */
    public boolean websiteLoaded() {
        // Before any load, or before the view exists, getSiteUrl reports about:blank, so this is
        // false.
        return !getSiteUrl().equals("about:blank");
    }

    public boolean getWebsiteState() {
        return websiteLoaded();
    }

    public void websiteReload() {
        webView.reload();
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /** The address for the search field: the page's, or "" on the home page. */
    public String getUrl() {
        // On the home page this returns "", so the search field empties instead of showing
        // about:blank.
        return websiteLoaded() ? getSiteUrl() : "";
    }

    /** The page's address, "about:blank" on the home page. */
    public String getSiteUrl() {
        String url = webView == null ? null : webView.getUrl();
        // A WebView that has loaded nothing returns null from getUrl, which is reported as
        // about:blank too.
        return url == null ? "about:blank" : url;
    }

    /** The page's title (its address until it has one), "home" on the home page. */
    public String getSiteTitle() {
        if (!websiteLoaded()) {
            return "home";
        }
        String title = webView.getTitle();
        // Example: a page still loading with no title yet is listed by its address, and a history
        // row written then stores the address as its name.
        return title == null || title.isEmpty() ? getSiteUrl() : title;
    }

    /**
     * The new-tab action calls this before adding the tab, so even its first page stays out of
     * history.
     */
    public void privateSet(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public View getInnerContainer() {
        return innerContainer;
    }
}
