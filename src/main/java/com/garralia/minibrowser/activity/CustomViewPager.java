package com.garralia.minibrowser.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import pager.BaseViewPager;

import core.ActivityActionListener;
import core.OnLayoutClickListener;

public class CustomViewPager extends BaseViewPager implements GestureDetector.OnGestureListener {

    // Listener set by the host; read on single taps.
    public OnLayoutClickListener clickListener;

    public void setFullScreen(boolean isFullScreen) {
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        clickListener = listener;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new GestureDetector(context, this);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch reaches the child views.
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

    // Reads the owner's flag; the tap is always consumed.
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // The listener must be an ActivityActionListener whose owner flag is non-null, or the cast
        // or unboxing throws on the first tap.
        if ((((ActivityActionListener) clickListener).owner.flag).booleanValue()) {
            return true;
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
