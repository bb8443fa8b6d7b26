/*
 * Stand-in for UMeng share's ShareAction (not served here). The platform SDKs are not rebuilt,
 * so share() never succeeds: it tells the callback onStart, then onError with the reason (no
 * keys set for the platform, the platform's app is not installed, or sharing through it is not
 * available in this build).
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null || platform == null) {
            return;
        }
        callback.onStart(platform);
        String reason;
        if (!PlatformConfig.isConfigured(platform)) {
            reason = "no app key is set for " + platform;
        } else if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            reason = "the " + platform + " app is not installed";
        } else {
            reason = "sharing to " + platform + " is not available in this build";
        }
        callback.onError(platform, new UnsupportedOperationException(reason));
    }
}
