/*
 * Holds one flag, false unless passed to the second constructor, and no method here reads it back.
 */
package com.sydevia.app.notifyevent;

public class CollectionFinishedEvent {

    private boolean finished;

    public CollectionFinishedEvent() {
    }

    public CollectionFinishedEvent(boolean finished) {
        this.finished = finished;
    }
}
