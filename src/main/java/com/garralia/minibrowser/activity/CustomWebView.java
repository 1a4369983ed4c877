/*
 * A WebView that passes every touch to the standard WebView handling and then reports it as
 * consumed, and that writes each overscroll position and its clamp flags to the debug log.
 */
package com.garralia.minibrowser.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public void setUnique_tab_id(long id) {
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int actionMasked = ev.getActionMasked();
        super.onTouchEvent(ev);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                getParent();
                break;

        }
        // Returning true claims the whole gesture, so later events of the same touch keep coming
        // to this view.
        return true;

    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Log.d( "log","log: "+scrollX+" "+scrollY+" "+clampedX+" "+clampedY);
        if (!clampedX && clampedY){
            getParent();
        }
    }
}
