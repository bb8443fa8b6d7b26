/*
 * Maps TJWebProvider calls onto WebActivity intents and WebFragment instances. Plain launches pass
 * a null title and the box variant passes one. Outer links are resolved by an asynchronous API
 * call before anything opens.
 */
package com.torvevo.xuyong;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweb.TJWebProvider;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.web.WebActivity;
import com.torvevo.xuyong.ui.web.WebFragment;

import org.xutils.common.Callback;

/** The app's web pages for the modules (TJWebProvider): WebActivity and WebFragment. */
@Route(path = RoutePath.TJ_WEB)
public class TJWebProviderImpl implements TJWebProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchWebActivity(Context context, String url) {
        context.startActivity(WebActivity.intent(context, url, null));
    }

    @Override
    public void launchWebBoxActivity(Context context, String url, String title) {
        // Opens the same screen as launchWebActivity, with the title handed to WebActivity.intent.
        context.startActivity(WebActivity.intent(context, url, title));
    }

    /** An outer-link content: its address is fetched (getOuterLinkById), then the page opens. */
    @Override
    public void launchWebLinkActivity(final Context context, int sourceTypeId, int type, int sourceId) {
        // The page opens only later, from the xUtils callback. Errors and cancellations open
        // nothing and tell the user nothing.
        Api.getOuterLinkById(sourceTypeId, type, sourceId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is turned into a Content whose linkUrl and title drive the launch.
                // Both a null and an empty link are rejected, so such content is silently dropped.
                Content content = JsonParser.getOuterLinkById(result);
                if (content.getLinkUrl() != null && !content.getLinkUrl().isEmpty()) {
                    launchWebBoxActivity(context, content.getLinkUrl(), content.getTitle());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void launchWebActivityForResult(Context context, String url, int requestCode) {
        // Only an Activity can receive a result. Any other context falls back to a plain launch,
        // and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(WebActivity.intent(context, url, null), requestCode);
        } else {
            launchWebActivity(context, url);
        }
    }

    @Override
    public Fragment getWebFragment(Context context, String url) {
        return WebFragment.newInstance(url);
    }
}
