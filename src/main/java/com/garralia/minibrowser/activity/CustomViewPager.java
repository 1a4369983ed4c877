package com.garralia.minibrowser.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager implements GestureDetector.OnGestureListener {

    public interface OnLayoutClickListener {
        void onLayoutClick();
    }

    // Listener set by the host; read on single taps.
    public OnLayoutClickListener clickListener;
    // False while the host shows its pages shrunk to the tab overview.
    public boolean fullScreen = true;
    private final GestureDetector gestureDetector;

    public void setFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        clickListener = listener;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch reaches the child views; taps are still seen here.
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Super is not called, so the base pager's own touch handling never runs and no event is
        // consumed here.
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    // Reads the overview flag; the tap is always consumed.
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // In the tab overview a tap on a page goes to the host's listener.
        if (!fullScreen) {
            clickListener.onLayoutClick();
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
