/*
 * Creates its own WebView and loads the "url" argument into it, either as an address or as inline
 * HTML. It passes each page title to an optional listener and destroys the WebView together with
 * its view.
 */
package com.torvevo.xuyong.ui.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A web page (TJWebProvider.getWebFragment; also the body of WebActivity). */
public class WebFragment extends Fragment {
    private static final String ARG_URL = "url";

    public interface TitleListener {
        void onTitle(String title);
    }

    private WebView webView;
    /**
     * This listener can be set after the view is created. Any title reported before it is set is
     * lost.
     */
    private TitleListener titleListener;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public WebView getWebView() {
        return webView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new WebView is made on every onCreateView, and it replaces the one that onDestroyView
        // released.
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links open inside this view instead of in a separate
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) {
                    titleListener.onTitle(title);
                }
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url != null && url.contains("://")) {
            webView.loadUrl(url);
        } else if (url != null) {
            // A web box: the text of the box itself (rules, an ad's text), shown as a page.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The reference is cleared after destroy, so getWebView returns null from then on, and
            // WebActivity.onBackPressed checks for that.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
