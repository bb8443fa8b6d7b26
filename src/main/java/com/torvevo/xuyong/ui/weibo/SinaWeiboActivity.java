/*
 * Sets the title from the "type" extra and asks CisApi.getOtherUrl for that type's link. When it
 * arrives, the link is loaded into the injected WebView, or a toast says there is none.
 */
package com.torvevo.xuyong.ui.weibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.cisapi.CisApi;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.utils.JSONObject;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The Weibo page ("type" 3, AttentionFragment.WEIBO) or the traffic page ("type" 4,
 * AttentionFragment.TRAFFIC): the page's address is the outer link of that type on the server
 * (CisApi.getOtherUrl, as AttentionFragment reads it), shown here.
 */
@ContentView(R.layout.activity_sina_weibo)
public class SinaWeiboActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.weibo_web_view)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 3. Any type other than 4 gets the Weibo title, but the
        // number is still sent to the server unchanged.
        int type = getIntent().getIntExtra("type", 3);
        titleView.setText(type == 4 ? "交通" : "微博");
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        CisApi.getOtherUrl(type, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // If the answer has no "url" key or is not valid JSON, an exception is thrown.
                    // It is only printed, so the page stays blank with no toast.
                    String url = new JSONObject(result).getString("url");
                    // An empty url leads to the toast, and nothing is loaded.
                    if (!TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    } else {
                        showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Event(R.id.img_layout)
    private void backOnClick(View v) {
        finish();
    }
}
