/*
 * Hosts a WebView that initData configures and then fills from the "url" extra, but only when the
 * boolean "isProtocol" extra is true. initViews hides the action bar, and only protocol mode shows
 * it again. In that mode a loading dialog appears, and the Chrome client closes it once progress
 * reaches 95. The view client keeps link navigation inside the same WebView and copies each
 * finished page's title into the action bar.
 */
package com.velnetor.neteaselib.rp.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.rp.widget.ActionBarView;

/**
 * Description :浏览器
 */
public class EnBrowserActivity extends BaseActivity {

    private WebView webView;


    /**
     * This runs only in protocol mode. It shows the action bar that initViews hides, then loads the
     * "url" extra. With a null or empty url, nothing is loaded.
     */
    private void loadProtocolPage() {
        actionBarView.setVisibility(View.VISIBLE);
        actionBarView.setTitle("星云支付用户协议");
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading));
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

  


    /**
     * Must run after initViews has found the WebView. Wide viewport with overview mode fits pages
     * to the screen width; DOM storage, database and an app cache of 8 * 1024 * 1024 = 8,388,608
     * bytes in the app's cache directory let pages keep data; zoom uses the built-in controls.
     */
    private void setupWebView() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.setWebViewClient(new JrmfWebViewClient());
        webView.setWebChromeClient(new JrmfWebViewChormeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 页面支持缩放
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public void initViews() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        actionBarView.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupWebView();
        // Without the extra, the WebView is configured but loads nothing, and the action bar stays
        // hidden.
        if (getIntent().getBooleanExtra("isProtocol", false)) {
            loadProtocolPage();
        }
    }

    @Override
    public void bindListeners() {
        actionBarView.getIvBack().setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_en_browser;
    }

    @Override
    public void onClick(int eventId) {
        if (eventId == R.id.iv_back) {
            finish();
        }
    }

    class JrmfWebViewChormeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // This runs on every progress update, so dismissLoading can be called more than once
            // for one page, for example at 95 and again at 100.
            if (newProgress >= 95) {
                DialogDisplay.getInstance().dismissLoading(context);
            }
        }
    }

    class JrmfWebViewClient extends WebViewClient {
        @Override
        // 点击自己内部的链接重定向
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps each followed link inside this
            // activity instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This replaces the fixed title set in loadProtocolPage once the page finishes; in
            // non-protocol mode the bar is hidden, but its title is still updated.
            actionBarView.setTitle(view.getTitle());
        }
    }
}
