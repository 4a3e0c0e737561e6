package com.velvilor.widget.web;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What a {@link MyWebView} reports to its owner. Override the events you handle; the defaults do
 * nothing and return false, so the WebView keeps its own behaviour.
 */
public class WebEventHandlerImpl {

    /**
     * A link is about to load in the page. Return true when the owner handled it and the page
     * must stay; false lets the WebView load it.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    /**
     * The page asks for a file. The owner answers through {@link MyWebView#setFilePathCallback}
     * or {@link MyWebView#cancelFilePathCallback}.
     */
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * JavaScript alert(); return true when the owner shows it and will confirm or cancel result.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * JavaScript confirm(); return true when the owner shows it and will confirm or cancel result.
     */
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        return false;
    }

    /**
     * JavaScript prompt(); return true when the owner answers through result.
     */
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                              JsPromptResult result) {
        return false;
    }

    /**
     * {@link MyWebView#jsReload()} was called: the page wants to be loaded again.
     */
    public void onJsReload() {
    }

    /**
     * {@link MyWebView#takePhoto(int)} was called: count &lt; 0 asks for the camera, otherwise up to
     * count pictures from the album.
     */
    public void onTakePhoto(int count) {
    }
}
