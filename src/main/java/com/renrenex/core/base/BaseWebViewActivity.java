/*
 * Shows a page in an AdvancedWebView. initView configures scrolling and zoom, registers this
 * activity as the web view's listener and installs a WebViewClient. It then loads getUrl with
 * getExtraHeaders, falling back to onNoUrl. Lifecycle, back-press and activity-result events are
 * forwarded to the web view, and the listener callbacks are empty hooks for subclasses.
 */
package com.renrenex.core.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renrenex.core.R;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.Trace;

import im.delight.android.webview.AdvancedWebView;

import java.util.Map;

public abstract class BaseWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    /**
     * Assigned by BaseWebViewActivity_ViewBinding from the container_webview view in the layout.
     */
    @BindView(R.id.container_webview)
    protected AdvancedWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.basic_webview_activity_layout;

    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode lays the page out at full width, then zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setListener(this, this);
        setupWebViewClient();

        // getUrl is called up to three times here, so it should return the same value each time; a
        // URL that fails TextUtil.allNotEmpty goes to onNoUrl instead.
        if (TextUtil.allNotEmpty(getUrl())) {
            Trace.d("loading url" + getUrl());
            mWebView.loadUrl(getUrl(), getExtraHeaders());
        } else {
            onNoUrl();
        }

    }

    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("alipays:")) {

                } else if (url.startsWith("alipay")) {
                    return true;
                } else {
                    // Any other URL loads in this same WebView; returning true tells the WebView
                    // the app handled the navigation itself.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    protected abstract String getUrl();

    protected void onNoUrl() {

    }

    /**
     * Null by default; subclasses override it to send headers with the initial load.
     */
    protected Map<String, String> getExtraHeaders() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when mWebView.onBackPressed returns true; otherwise the press
        // stays with the web view.
        if (mWebView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy and pause reach the web view before super's callbacks, while onResume below
        // reaches it after super.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    // region IMPLEMENTED METHODS

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                    String contentDisposition, String userAgent) {

    }

}
