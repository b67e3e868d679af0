/*
 * Carries no data: the constructor does nothing, so an instance can signal only by its type.
 */
package com.sydevia.app.notifyevent;

public class DrawerStatusEvent {

    public DrawerStatusEvent() {
    }
}
