package com.velnetor.neteaselib.base.request;

/**
 * A page that sends requests.
 */
public class RequestHost {

    /**
     * Cancels the page's requests, for example when the user closes its loading dialog.
     */
    public interface RequestCallback2 {
        void cancelRequests();
    }
}
