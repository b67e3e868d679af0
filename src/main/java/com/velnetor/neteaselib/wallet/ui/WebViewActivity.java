/*
 * Displays a web page inside a WebView, chosen by an integer fromKey passed when the activity is
 * started. initViews finds the views and configures the WebView and its clients before initData
 * loads anything. initData then shows a loading dialog and, for key 272, sets the user-agreement
 * title and loads a page under JrmfClient's base URL. The chrome client reports load progress back
 * through onProgressChanged, which dismisses the dialog once progress reaches 95.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.webview.JrmfWebChromeClient;
import com.velnetor.neteaselib.wallet.webview.JrmfWebViewClient;

public class WebViewActivity extends BaseActivity implements JrmfWebChromeClient.WebLoadChangeListener {

    private WebView webView;

    /**
     * The key travels in the intent extras under the name "fromKey", the same name initData reads
     * from the bundle it receives.
     */
    public static void start(FragmentActivity activity, int fromKey) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // Configures the web view's clients and settings
    private void initStatusBar() {
        webView.setWebViewClient(new JrmfWebViewClient());


        JrmfWebChromeClient chromeClient = new JrmfWebChromeClient();
        // Registering this activity as the listener lets load progress reach onProgressChanged and
        // close the loading dialog.
        chromeClient.setWebLoadChangeListener(this);
        webView.setWebChromeClient(chromeClient);


        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, pages served over a secure connection may not load subresources
            // from insecure origins. Older versions keep their default behaviour.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置内置的缩放控件，若为false，则该webView不可缩放
        settings.setBuiltInZoomControls(true);
        //支持通过js打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);

        settings.setDomStorageEnabled(true);// 设置适应Html5
        settings.setDatabaseEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB application cache kept in the app's cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());//设置缓存路径

        settings.setAllowFileAccess(true);  //支持File协议
        //优先加载可视页面
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不保存密码
        settings.setSavePassword(false);

    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        webView = (WebView) findViewById(R.id.webView);
        initStatusBar();

    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Using 95 rather than 100 closes the dialog once the page is nearly loaded instead of
        // waiting for the final progress report.
        if (newProgress >= 95) {
            DialogDisplay.getInstance().dismissLoading(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int fromKey = savedInstanceState.getInt("fromKey");
        DialogDisplay.getInstance().showLoading(this, "加载中...");
        // Only key 272 loads a page and sets a title. Any other key loads nothing and leaves the
        // title unset.
        if (fromKey == 272) {
            titleBar.setTitle("用户协议");
            webView.loadUrl(JrmfClient.getBaseUrl() + "static/protocol/agreement.html");
        }
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_webview;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
