/*
 * Carries the swipe's vertical travel: a fling from y 800 to y 300 posts -500, so upward swipes
 * give negative values.
 */
package com.garralia.minibrowser.mainactivity;

/**
 * EventBus payload posted when a tab card in the overview is swiped away; viewTop is the card's
 * vertical offset when the swipe ended, where its slide-out animation starts.
 */
public class WebDeleteEvent {

    private final int viewTop;

    public WebDeleteEvent(int viewTop) {
        this.viewTop = viewTop;
    }

    public int getViewTop() {
        return viewTop;
    }
}
