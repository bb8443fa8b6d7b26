package com.tj.tjbase.route.tjapp;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

/**
 * 应用相关接口类
 */

public interface TJAppProvider extends IBaseProvider {

    /**
     * 处理详情
     *
     * @param context
     */
    void handleOpenContent(Context context, BaseContent baseContent);

    /**
     * 查看图片
     *
     * @param images 图片列表
     * @param url    当前图片地址
     */
    void handleImagesActivity(Context context, ArrayList<String> images, String url);

    /**
     * 视频播放
     *
     * @param context
     * @param thumbnail 图片来源
     * @param mainUrl   视频播放主地址
     */
    void handleVideoPlayer(Context context, String thumbnail, String mainUrl);


    /**
     * 处理评论列表
     *
     * @param context
     * @param commentBean
     */
    void handleOpenCommentActivity(Context context, CommentBean commentBean);

    /**
     * 评论发布
     *
     * @param context
     * @param commentBean
     */
    void handleOpenCommentPublish(Context context, CommentBean commentBean);

    /**
     * 处理  进入首页某个栏目的接口
     *
     * @param context
     * @param columnId   栏目的id
     * @param columnName 栏目的名称
     */
    void launchHomeColumnActivity(Context context, int columnId, String columnName);

    /**
     * The wrap exposes this as handleOpenService.
     */
    void handleServiceDetail(Context context, ServiceDetail serviceDetail);


    /**
     * 设置网络类型
     *
     * @param type
     */
    void setNetType(String type);


    /**
     * The wrap passes its fromSetting argument as fromSetPage.
     */
    void checkAppVersionUpdate(final Context context, final boolean fromSetPage);

    /**
     * 初始化SDK
     *
     * @param context
     * @param appId
     * @param appKey
     * @param appSecret
     * @param channelId
     */
    void SDKInit(Context context, String appId, String appKey, String appSecret, String channelId);

    /**
     * 启动应用
     *
     * @param userId
     */
    boolean appStart(String userId);

    /**
     * 停止应用
     *
     * @param activeTime 应用激活时长 单位：毫秒
     * @param startNum   App应用重启次数
     */
    boolean appStop(int activeTime, int startNum);

    /**
     * app 域 - 登录用户标识
     *
     * @param userId    用户Idn
     * @param loginType 登录类型(0：微信，1：App，2：微信被动授权，3：IOS微信，4：IOS美团，5：IOS支付宝)
     */
    boolean appLogin(String userId, int loginType);


    /**
     * Arguments are positional and mostly String, so swapping two still compiles. Keep callers in
     * exactly this order. Each log call returns a boolean result.
     */
    boolean newsInfoVisit(String did, String oid, String cid, String src, String di, String keyword, int actiontype, String ck, String ref, String pk, String ext);

    /**
     * actiontype is a boolean here, while most other log calls take an int.
     */
    boolean newsInfoCollect(String did, String oid, String cid, String src, boolean actiontype);

    boolean searchLog(String keyword, String cid);

    /**
     * actlong is a boolean here but an int in tvPlay and livePlay.
     */
    boolean newsVideoPlay(String did, String oid, String src, int actiontype, boolean actlong);

    boolean tvPlay(String did, String oid, String cid, int clickstype, int actlong);

    boolean livePlay(String did, String oid, String cid, int actiontype, int actlong, int ordernum, String ext);

    boolean commentaryLog(String did, String oid, String cid, String src, String content);

    boolean shareLog(String did, String oid, String cid, int actiontype, String src);

    boolean thumbsUpLog(String did, String oid, String cid, int actiontype, String src);

    boolean reportLog(String did, String oid, String cid, String src, String imgsrc);

    /**
     * Three Strings, then three ints (showplate, actlong, actlongper). Both wrap overloads call
     * this one.
     */
    boolean pageInfoVisit(String pk, String purl, String azimuth, int showplate, int actlong, int actlongper, String ck, String pf, String pt, String ext);

    /**
     * Overload picked by arity: three Strings and one int, eight arguments in all.
     */
    boolean pageInfoVisit(String pk, String pk2, String purl, int showplate, String ck, String pf, String pt, String ext);

}
