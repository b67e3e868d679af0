package com.sydevia.app.im.contact;

/**
 * Contact customisation of the IM UIKit. The app keeps the UIKit's own contact behaviour.
 */
public class ContactHelper {

    public static void init() {
    }
}
