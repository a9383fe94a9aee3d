/*
 * Loads one address into a WebView with JavaScript and DOM storage on, keeping every followed link
 * inside the view. The WebViewClient drives the progress bar's visibility and switches to the
 * second address on a main-frame error. The WebChromeClient feeds in the progress and the page
 * title. url, fallbackUrl and isFallbackLoaded are shared between onCreate and these callbacks.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Shows a web page, such as the privacy policy. The first address is the localized one; the second
 * is loaded when the first is empty or its page fails to load. The title follows the page title.
 */
public class WebViewActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String fallbackUrl;
    /**
     * Set once the second address is loaded, so a failing fallback cannot start another switch.
     */
    private boolean isFallbackLoaded = false;

    public static void startFrom(Activity activity, String url, String fallbackUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("fallbackUrl", fallbackUrl);
        AppUtil.startActivity_(activity, WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        fallbackUrl = getIntent().getStringExtra("fallbackUrl");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and hidden at each finish, which also covers link
                // navigation.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure switches pages; a broken image or script on a page
                // that otherwise loads is ignored.
                if (request.isForMainFrame()) {
                    loadFallback();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title can change as links are followed, since each page reports its own.
                tvTitle.setText(title);
            }
        });

        // An empty or missing first address goes straight to the second; if both are empty, the
        // view stays blank.
        if (TextUtils.isEmpty(url)) {
            loadFallback();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Loads the second address once; a failure of the second address is left on screen.
     */
    private void loadFallback() {
        if (isFallbackLoaded || TextUtils.isEmpty(fallbackUrl)) {
            return;
        }
        isFallbackLoaded = true;
        webView.loadUrl(fallbackUrl);
    }

    @Override
    public void onBackKey() {
        // Back steps through the page history first and leaves only when there is none; the
        // toolbar button leaves at once.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackKey();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        // Stops any load and frees the WebView before the base teardown.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
