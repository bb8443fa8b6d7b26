/*
 * Implements the router-registered TJAppProvider. It copies base-layer beans into the app's own
 * types and hands them to OpenHandler, to OpenServiceUtils, or to explicit activity intents. init
 * and SDKInit do nothing, and every logging method returns false without side effects.
 */
package com.torvevo.xuyong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.torvevo.xuyong.ui.handler.OpenHandler;

import java.util.ArrayList;

/**
 * The app's side of TJAppProvider, for the modules: opening contents, pictures, videos, comments,
 * home columns and services through the app's screens. The usage logs go to a data-collection
 * service that is not part of this build: they are not sent and answer false.
 */
@Route(path = RoutePath.TJ_APP)
public class TJAppProviderImpl implements TJAppProvider {
    /** The network type the logs would report. */
    private String netType;

    @Override
    public void init(Context context) {
    }

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        if (baseContent == null) {
            return;
        }
        // Builds an app Content from the base fields. Type and flag are copied only when present,
        // so a missing one keeps the Content default.
        Content content = new Content();
        content.setId(baseContent.getId());
        content.setContentId(baseContent.getContentId());
        // getTypeFlag may be null, so getmFromFlag is read only after that check.
        if (baseContent.getTypeContent() != null) {
            content.setTypeContent(baseContent.getTypeContent());
        }
        if (baseContent.getTypeFlag() != null) {
            content.setFromFlag(baseContent.getTypeFlag().getmFromFlag());
        }
        content.setVerticalVideo(baseContent.isVerticalVideo());
        // Only a RainbowBean carries a title, so other BaseContent kinds open without one.
        if (baseContent instanceof RainbowBean) {
            content.setTitle(((RainbowBean) baseContent).getTitle());
        }
        OpenHandler.openContent(context, content);
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> images, String url) {
        int position = 0;
        // url may be an index or an image address. "2" opens at position 2, and an address found
        // at index 3 opens there. An unknown address opens at 0, because indexOf returns -1 and
        // max clamps it.
        try {
            position = Integer.parseInt(url);
        } catch (NumberFormatException e) {
            position = Math.max(0, images.indexOf(url));
        }
        OpenHandler.openImagesActivity(context, images, position);
    }

    @Override
    public void handleVideoPlayer(Context context, String thumbnail, String mainUrl) {
        OpenHandler.openVideoPlayer(context, "", mainUrl);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        // The comment screen is named by a class-name string, so renaming that class is not caught
        // at compile time. The CommentBean travels as the commentBean extra.
        Intent intent = new Intent().setClassName(context, "com.torvevo.xuyong.ui.comment.HtmlCommentActivity")
                .putExtra("commentBean", commentBean);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        // An Activity context keeps the screen in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        OpenHandler.openCommentPublish(context, commentBean);
    }

    @Override
    public void launchHomeColumnActivity(Context context, int columnId, String columnName) {
        // The column id and name go as the extras columnId and columnName. As with the comment
        // screen, the target class is named by a string.
        Intent intent = new Intent().setClassName(context, "com.torvevo.xuyong.ui.home.HomeColumnRainbowMoreActivity")
                .putExtra("columnId", columnId)
                .putExtra("columnName", columnName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void handleServiceDetail(Context context, ServiceDetail serviceDetail) {
        // The service detail is passed unchanged to the OpenServiceUtils singleton.
        OpenServiceUtils.getInstance().openDetail(context, serviceDetail);
    }

    @Override
    public void setNetType(String type) {
        netType = type;
    }

    @Override
    public void checkAppVersionUpdate(Context context, boolean fromSetPage) {
        // Delegates to the shared AppUpdateManager. fromSetPage decides whether the user hears
        // about there being no update or about a failed check.
        com.torvevo.xuyong.apiupdate.AppUpdateManager.getInstance().updateApp(context, fromSetPage);
    }

    @Override
    public void SDKInit(Context context, String appId, String appKey, String appSecret, String channelId) {
    }

    @Override
    public boolean appStart(String userId) {
        // false tells callers that the event was not logged. All the logging methods below answer
        // the same way.
        return false;
    }

    @Override
    public boolean appStop(int activeTime, int startNum) {
        return false;
    }

    @Override
    public boolean appLogin(String userId, int loginType) {
        return false;
    }

    @Override
    public boolean newsInfoVisit(String did, String oid, String cid, String src, String di, String keyword, int actiontype, String ck, String ref, String pk, String ext) {
        return false;
    }

    @Override
    public boolean newsInfoCollect(String did, String oid, String cid, String src, boolean actiontype) {
        return false;
    }

    @Override
    public boolean searchLog(String keyword, String cid) {
        return false;
    }

    @Override
    public boolean newsVideoPlay(String did, String oid, String src, int actiontype, boolean actlong) {
        return false;
    }

    @Override
    public boolean tvPlay(String did, String oid, String cid, int clickstype, int actlong) {
        return false;
    }

    @Override
    public boolean livePlay(String did, String oid, String cid, int actiontype, int actlong, int ordernum, String ext) {
        return false;
    }

    @Override
    public boolean commentaryLog(String did, String oid, String cid, String src, String content) {
        return false;
    }

    @Override
    public boolean shareLog(String did, String oid, String cid, int actiontype, String src) {
        return false;
    }

    @Override
    public boolean thumbsUpLog(String did, String oid, String cid, int actiontype, String src) {
        return false;
    }

    @Override
    public boolean reportLog(String did, String oid, String cid, String src, String imgsrc) {
        return false;
    }

    @Override
    public boolean pageInfoVisit(String pk, String purl, String azimuth, int showplate, int actlong, int actlongper, String ck, String pf, String pt, String ext) {
        return false;
    }

    @Override
    public boolean pageInfoVisit(String pk, String pk2, String purl, int showplate, String ck, String pf, String pt, String ext) {
        return false;
    }
}
