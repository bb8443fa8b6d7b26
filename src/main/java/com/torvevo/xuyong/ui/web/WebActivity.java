/*
 * Places a WebFragment for the given url into the container and keeps a title bar above it. The
 * page's own title replaces the bar's text only when no title was passed in. Back presses step
 * back through the page's history before they leave the screen.
 */
package com.torvevo.xuyong.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvevo.xuyong.R;

/**
 * A web page in its own screen (TJWebProvider): the page at "url" under a title bar showing
 * "title" when given (the web box), else the page's own title.
 */
public class WebActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case.
     */
    public static Intent intent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TextView title = findViewById(R.id.web_title);
        // The back button goes through onBackPressed, so it also steps back within the page's
        // history.
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        final String givenTitle = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(givenTitle);
        // commitNow adds the fragment at once, which lets findFragmentById find it on the next
        // line.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.web_container, WebFragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                .commitNow();
        WebFragment fragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);
        fragment.setTitleListener(pageTitle -> {
            // givenTitle is checked again for each title the page reports, so a title passed in is
            // never replaced.
            if (TextUtils.isEmpty(givenTitle)) {
                title.setText(pageTitle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        WebFragment fragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);
        // Before the fragment or its view exists, or after its WebView is destroyed, this is null
        // and the normal back behaviour runs.
        WebView webView = fragment == null ? null : fragment.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
