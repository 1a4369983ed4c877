/*
 * Immutable carrier for one status string, posted on the default EventBus when a tab row is
 * chosen.
 */
package com.garralia.minibrowser.toolbar;

public class Event {

    private final String syncStatusMessage;

    public Event(String syncStatusMessage) {
        this.syncStatusMessage = syncStatusMessage;
    }

    public String getSyncStatusMessage() {
        return syncStatusMessage;
    }

}
