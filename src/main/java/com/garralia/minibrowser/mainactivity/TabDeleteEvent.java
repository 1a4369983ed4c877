package com.garralia.minibrowser.mainactivity;

/**
 * EventBus payload posted when a tab card in the overview is closed at once.
 */
public class TabDeleteEvent {
}
