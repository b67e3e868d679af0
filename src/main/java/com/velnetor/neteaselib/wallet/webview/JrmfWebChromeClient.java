/*
 * Forwards the WebView's load progress, a value from 0 to 100, to one optional listener, so a page
 * can drive a progress bar without subclassing the client.
 */
package com.velnetor.neteaselib.wallet.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Tells the page how far a web page has loaded.
 */
public class JrmfWebChromeClient extends WebChromeClient {

    public interface WebLoadChangeListener {
        void onProgressChanged(int newProgress);
    }

    private WebLoadChangeListener listener;

    public void setWebLoadChangeListener(WebLoadChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no listener set, the progress is ignored after the default handling.
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }
}
