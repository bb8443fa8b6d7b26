/*
 * Shares one piece of content through the Umeng social SDK to WeChat, WeChat Moments, QQ, Qzone or
 * Sina Weibo. The content is fixed by the constructor: a link with a thumbnail built from a
 * drawable id or an image URL, or a full bitmap image. The caller passes a platform to
 * shareDialogClick, which checks that the matching app is installed and then calls startShare.
 * startShare chooses between an image share and a web-link share and attaches shareListener, which
 * passes success, error and cancel on to the ShareUtilCallBack. The host activity must forward its
 * onActivityResult to initActivityResultSsoHandler so the SDK can finish the flow.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 说明：友盟分享工具类
 **/
public class UMShareUtil {
    private Activity mAct;
    private String contentUrl;
    private String shareImgUrl;
    private String title = "";
    private String content = "";
    /**
     * Thumbnail for web-link shares, built by the first two constructors from a drawable id or an
     * image URL; it stays null when neither is given.
     */
    private UMImage umImage;
    /**
     * Full image set only by the bitmap constructor; when it is non-null it takes precedence over
     * the web-link share on every platform.
     */
    private UMImage umBigImage;
    private int shareImgUrlId;

    private ShareUtilCallBack shareUtilCallBack;

    /**
     * A drawable id of 0 or below leaves umImage null, so web shares go out without a thumbnail.
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity act, String contentUrl, String title, String content, int shareImgUrlId) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = act;
        this.contentUrl = contentUrl;
        this.title = title;
        if (TextUtils.isEmpty(content)) {
            this.content = title;
        } else {
            this.content = content;
        }
        this.content = "示例资讯App";
        this.shareImgUrlId = shareImgUrlId;
        if (shareImgUrlId > 0) {
            umImage = new UMImage(mAct, shareImgUrlId);
        }

    }

    /**
     * A null or empty image URL leaves umImage null, so web shares go out without a thumbnail.
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity act, String contentUrl, String title, String content, String shareImgUrl) {

        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = act;
        this.contentUrl = contentUrl;
        this.title = title;
        if (TextUtils.isEmpty(content)) {
            this.content = title;
        } else {
            this.content = content;
        }
        this.content = "示例资讯App";
        this.shareImgUrl = shareImgUrl;
        if (!TextUtils.isEmpty(shareImgUrl)) {
            umImage = new UMImage(mAct, shareImgUrl);
        }

    }

    /**
     * contentUrl is left null here, so with a null bitmap the web-link branches in startShare
     * receive a null URL.
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity act, String title, String content, Bitmap bitmap) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = act;
        this.title = title;
        this.content = content;
        this.content = "示例资讯App";
        if (bitmap != null) {
            umBigImage = new UMImage(act, bitmap);
        }

    }

    //判断是否已经安装应用程序
    public void shareDialogClick(SHARE_MEDIA share_ml) {
        // WeChat and Moments are both gated on the WeChat app, and QQ and Qzone are both gated on
        // the QQ app; a missing app only shows a toast and nothing is shared.
        if (share_ml == SHARE_MEDIA.WEIXIN || share_ml == SHARE_MEDIA.WEIXIN_CIRCLE) {
            boolean isInstall = UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.WEIXIN);
            if (isInstall) {
                startShare(share_ml);
            } else {
                ToastTools.showToast(mAct, "未安装微信应用，无法使用该功能");
            }

        } else if (share_ml == SHARE_MEDIA.QQ || share_ml == SHARE_MEDIA.QZONE) {
            boolean isInstall = UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.QQ);
            if (isInstall) {
                startShare(share_ml);
            } else {
                ToastTools.showToast(mAct, "未安装QQ应用，无法使用该功能");
            }
        } else if (share_ml == SHARE_MEDIA.SINA) {
            boolean isInstall = UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.SINA);
            if (isInstall) {
                startShare(share_ml);
            } else {
                ToastTools.showToast(mAct, "未安装新浪微博,无法使用该功能");
            }
        } else {
            // Any other platform skips the install check and goes to startShare, which has no
            // branch for it, so nothing is sent.
            startShare(share_ml);
        }
    }

    //开始分享
    public void startShare(SHARE_MEDIA share_ml) {
        ShareAction shareAction = new ShareAction(mAct);
        // The QQ, Qzone, WeChat and Moments branches share the same logic: send umBigImage alone
        // if it exists, otherwise build a UMWeb from contentUrl, title and content and add umImage
        // as its thumbnail when present.
        if (share_ml == SHARE_MEDIA.QQ) {
            if (umBigImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);
                web.setDescription(content);
                if (umImage != null) {
                    web.setThumb(umImage);
                }
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
            }
        } else if (share_ml == SHARE_MEDIA.QZONE) {
            if (umBigImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);
                web.setDescription(content);
                if (umImage != null) {
                    web.setThumb(umImage);
                }
                shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
            }
        } else if (share_ml == SHARE_MEDIA.WEIXIN) {
            if (umBigImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);
                web.setDescription(content);
                if (umImage != null) {
                    web.setThumb(umImage);
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }

        } else if (share_ml == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (umBigImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);
                web.setDescription(content);
                if (umImage != null) {
                    web.setThumb(umImage);
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
        } else if (share_ml == SHARE_MEDIA.SINA) {
            // Weibo gets a text post rather than a web card, and clearing content makes that text
            // the title, a newline and the URL; for example, title "News" and URL U give
            // "News\nU". The field stays cleared for later calls on this object, so any web share
            // made afterwards carries an empty description. For the image, umBigImage is tried
            // first, then umImage, then the post is sent as text only.
            content = "";
            if (umBigImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + content + contentUrl).withMedia(umBigImage).setCallback(shareListener).share();
            } else if (umImage != null) {
                shareAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + content + contentUrl).withMedia(umImage).setCallback(shareListener).share();
            } else {
                shareAction.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + content + contentUrl).setCallback(shareListener).share();
            }

        }


    }

    //分享监听
    UMShareListener shareListener = new UMShareListener() {

        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // The SDK reports a completed share here, which is mapped to shareSuccess.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The callback may be null, and in that case outcomes are silently dropped; the same
            // applies to the error and cancel paths below.
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareCancel();
            }
        }
    };

    /**
     * Must be called from the host activity's onActivityResult so that UMShareAPI receives results
     * from the platform apps.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mAct).onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {

    }


}
