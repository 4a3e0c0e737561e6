package com.velvilor.widget.web;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for the app's pages (JavaScript, DOM storage, mixed content) that installs its
 * own WebViewClient and WebChromeClient and passes their events to a {@link WebEventHandlerImpl}.
 * It also holds the page's pending file-chooser callback until the owner answers it.
 */
public class MyWebView extends WebView {

    /**
     * Counter the owners use to give each web screen a unique code ({@code sFlag++}). It starts at
     * 1 so that no screen has the code 0 that means "nobody asked yet".
     */
    public static int sFlag = 1;

    private WebEventHandlerImpl mHandler;
    private ValueCallback<Uri[]> mFilePathCallback;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setWebViewClient(new InnerWebViewClient());
        setWebChromeClient(new InnerWebChromeClient());
    }

    public void setWebEventHandler(WebEventHandlerImpl handler) {
        mHandler = handler;
    }

    /**
     * Asks the owner for pictures: count &lt; 0 for the camera, otherwise up to count from the
     * album.
     */
    public void takePhoto(int count) {
        mHandler.onTakePhoto(count);
    }

    /**
     * Asks the owner to load the page again.
     */
    public void jsReload() {
        mHandler.onJsReload();
    }

    /**
     * Hands the chosen files to the page's pending file chooser, if there is one.
     */
    public void setFilePathCallback(Uri[] uris) {
        if (mFilePathCallback != null) {
            ValueCallback<Uri[]> callback = mFilePathCallback;
            mFilePathCallback = null;
            callback.onReceiveValue(uris);
        }
    }

    /**
     * Tells the page's pending file chooser that nothing was chosen, if there is one.
     */
    public void cancelFilePathCallback() {
        setFilePathCallback(null);
    }

    private class InnerWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mHandler.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    private class InnerWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mHandler.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mHandler.onJsAlert(view, url, message, result)) {
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (mHandler.onJsConfirm(view, url, message, result)) {
                return true;
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            if (mHandler.onJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A chooser the owner never answered must be closed before the next one opens.
            cancelFilePathCallback();
            mFilePathCallback = filePathCallback;
            mHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            return true;
        }
    }
}
