/*
 * Opens the screen that matches a ServiceDetail, chosen by its enctype code. One method switches
 * on that code and hands off in one of several ways: it opens a web page for link types, calls a
 * provider wrapper to launch a module's home screen, starts an activity in this app directly,
 * wraps content ids in a BaseContent for the app provider to open, switches again on a custom
 * code, or launches a WeChat mini program or an Alipay URL. The class keeps no state beyond one
 * eager instance reached through getInstance. Missing data and unknown codes mostly end in a short
 * toast rather than an exception.
 */
package com.torvevo.xuyong.ui.find.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.home.HomeColumnRainbowActivity;
import com.torvevo.xuyong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.xuyong.ui.liveroom.LiveListActivity;
import com.torvevo.xuyong.ui.payment.activity.PaymentMainActivity;
import com.torvevo.xuyong.ui.weibo.SinaWeiboActivity;
import com.torvevo.xuyong.ui.yuedu.activity.YueDuMainActivity;
import com.tj.basesharelibrary.ToastTools;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

/**
 * 打开服务公共工具类
 */

public class OpenServiceUtils {
    /**
     * Private so that the static ourInstance is the only object ever made; callers must go through
     * getInstance.
     */
    private OpenServiceUtils() {
    }
    /**
     * Returns the one instance built when the class loads. It has no fields, so every caller
     * shares an object that holds no state, and no locking is needed.
     */
    public static OpenServiceUtils getInstance() {
        return OpenServiceUtils.ourInstance;
    }
    private static final OpenServiceUtils ourInstance = new OpenServiceUtils();
    /**
     * 打开服务
     *
     * @param context
     * @param serviceDetail
     */
    public void openDetail(Context context, ServiceDetail serviceDetail) {
        // A null detail or an empty enctype stops here with the same toast the default branch
        // uses, so the switch below can safely dereference serviceDetail and switch on a non-null
        // code.
        if (serviceDetail == null || TextUtils.isEmpty(serviceDetail.getEnctype())) {
            ToastTools.showToast(context, "暂不支持此类型");
            return;
        }
        switch (serviceDetail.getEnctype()) {
            case "0102":
                // This branch adds the logged-in user's values to the stored URL. Each non-empty
                // name in getUrlMemberParam decides whether its value is added.
                if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                    StringBuffer stringBuffer = new StringBuffer(serviceDetail.getUrl());
                    // A null member-param object means the URL is opened as stored, and no login
                    // is needed.
                    if (serviceDetail.getUrlMemberParam() != null) {
                        // When member parameters exist, a user who is not logged in is sent to
                        // login. Nothing is opened, and the service must be tapped again after
                        // login.
                        if (!User.getInstance().isLogined()) {
                            ToastTools.showToast(context, "请先登录");
                            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                            return;
                        }
                        // Pairs are appended straight onto the stored URL with no separator. With
                        // base B, userId name uid and user id 42, the result is Buid=42&. Adding a
                        // userName name of nm and user bob then gives Buid=42&nm=bob&.
                        if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserId())) {
                            stringBuffer.append(serviceDetail.getUrlMemberParam().getUserId() + "=" + User.getInstance().getUserId() + "&");
                        }
                        if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserName())) {
                            stringBuffer.append(serviceDetail.getUrlMemberParam().getUserName() + "=" + User.getInstance().getUsername() + "&");
                        }
                        if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getMobile())) {
                            // The mobile pair is the only one written without a trailing
                            // ampersand. If mobile is empty but an earlier pair was added, the URL
                            // ends in an ampersand.
                            stringBuffer.append(serviceDetail.getUrlMemberParam().getMobile() + "=" + User.getInstance().getPhone());
                        }
                    }
                    TJWebProviderImplWrap.getInstance().launchWeb(context, stringBuffer.toString());
                } else {
                    ToastTools.showToast(context, "链接地址为空");
                }
                break;
            case "0101":
            // Codes 0101 and 0103 open the stored URL unchanged, with no login check and no added
            // parameters.
            case "0103":
                if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(context, serviceDetail.getUrl());
                } else {
                    ToastTools.showToast(context, "链接地址为空");
                }
                break;
            case "020101"://活动策划
                TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(context);
                break;
            case "020102"://摇一摇
                TJShakeProviderImplWrap.getInstance().launchShakeListActivity(context);
                break;
            case "020103"://投票
                TJVoteProviderImplWrap.getInstance().launchVoteList(context);
                break;
            case "020104"://直播
                context.startActivity(new Intent(context, LiveListActivity.class));
                break;
            case "020105"://调查问卷
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(context);
                break;
            case "020106"://我要爆料
                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(context);
                break;
            case "020107"://直播拉流
                TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(context);
                break;
            case "020109"://天气
                // The weather screen always opens with this fixed code, whatever the detail holds.
                TJWeatherProviderImplWrap.getInstance().launchWeather(context, "CHSC030002");
                break;
            case "020110"://积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(context);
                break;
            case "020111"://视频
                TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(context);
                break;
            case "020112"://音频
                TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(context);
                break;
            case "020113"://自媒体号
                // serviceDetail is already known to be non-null here, so the name from the detail
                // is always the one passed.
                TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(context, serviceDetail != null ? serviceDetail.getName() : "媒体号");
                break;
            // This code is listed only to show the same message as the default branch.
            case "020114":
                ToastTools.showToast(context, "暂不支持此类型");
                break;
            case "0202": //栏目
                // A category type of exactly "1" opens the rainbow column screen with no extras.
                // Any other value, including empty, falls through to a single column that needs
                // channel ids.
                if (!TextUtils.isEmpty(serviceDetail.getCategoryType()) && "1".equals(serviceDetail.getCategoryType())) {
                    context.startActivity(new Intent(context, HomeColumnRainbowActivity.class));
                } else {
                    // With no channel ids the method returns without a toast, so the tap gives no
                    // feedback.
                    if (TextUtils.isEmpty(serviceDetail.getChannelIds())) {
                        return;
                    }
                    Intent intent = new Intent(context, HomeColumnRainbowMoreActivity.class);
                    // The channel id string is turned into an int through Utils.string2int before
                    // it is placed in the intent.
                    intent.putExtra("columnId", Utils.string2int(serviceDetail.getChannelIds()));
                    intent.putExtra("columnName", serviceDetail.getChannelName());
                    context.startActivity(intent);
                }
                break;
            case "020301": //活动
                // Codes 020301 to 020309 mostly build a BaseContent from the original and content
                // ids plus a TypeContent value, then let the app provider pick the detail screen.
                // The last argument is always 0.
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.ACTIVITY.value(), 0));
                break;
            case "020302": //抽奖
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.LOTTERY.value(), 0));
                break;
            case "020303": //投票
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.VOTE.value(), 0));
                break;
            case "020304": //直播
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.LIVEROOM.value(), 0));
                break;
            case "020305": //调查问卷
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.SURVEY.value(), 0));
                break;
            case "020306": //爆料
                // The 爆料 and 直播拉流 detail codes skip BaseContent and pass only the original content
                // id to their own launchers.
                OpenHandler.openBaoliaoDetailActivity(context, serviceDetail.getOriginalContentId());
                break;
            case "020307": //直播拉流
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(context, serviceDetail.getOriginalContentId());
                break;
            case "020308": //新闻
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.NEWS.value(), 0));
                break;
            case "020309": //专题
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.SPECIAL.value(), 0));
                break;
            case "0301":
                // The second switch runs on the custom code and covers only 0301. Codes it does
                // not list hit an empty default, so nothing opens and no toast is shown.
                switch (serviceDetail.getCustomCode()) {
                    case "030101": // 扫一扫
                        TJScanProviderImplWrap.getInstance().launcScanHome(context);
                        break;
                    case "jjnshjf": // 缴费
                        context.startActivity(new Intent(context, PaymentMainActivity.class));
                        break;
                    case "030104": // 微博
                        Intent intent = new Intent(context, SinaWeiboActivity.class);
                        // The weibo screen always gets the fixed extra type=3.
                        intent.putExtra("type", 3);
                        context.startActivity(intent);
                        break;
                    case "030105": // 阅读
                        context.startActivity(new Intent(context, YueDuMainActivity.class));
                        break;
                    case "030107":
                        OpenHandler.openDZSW(context);
                        break;
                    case "030108":
                        OpenHandler.openQJMZ(context);
                        break;
                    case "030109":
                        OpenHandler.openCCB(context);
                        break;
                    default:
                        break;
                }
                break;
            case "0401": //微信小程序
                // The ghid becomes req.userName, which is the field the WeChat SDK reads to pick
                // the mini program.
                String weixinAppletGhid = serviceDetail.getWeixinAppletGhid();
                if (!TextUtils.isEmpty(weixinAppletGhid)) {
                    // The install check comes before the SDK API is created, so a missing WeChat
                    // client only produces a toast. This toast goes through ToastUtils, which is
                    // not given the context.
                    if (!DeviceUtils.isWeChatAppInstalled(context)) {
                        ToastUtils.showToast("请安装微信客户端！");
                        return;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = weixinAppletGhid; // 填小程序原始id
                    // MINIPTOGRAM_TYPE_RELEASE opens the released build of the mini program, not a
                    // development or trial build.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } else {
                    ToastTools.showToast(context, "打开小程序失败");
                }
                break;
            case "0501":
                // The Alipay URL is opened as a plain ACTION_VIEW intent. Which app handles it is
                // left to the system once the Alipay install check passes.
                String aliAppletUrl = serviceDetail.getAliAppletUrl();
                //调用支付宝
                if (!TextUtils.isEmpty(aliAppletUrl)) {
                    if (!DeviceUtils.isAliPayInstalled(context)) {
                        ToastUtils.showToast("请安装支付宝客户端！");
                        return;
                    }
                    // Any exception from parsing or starting the activity is only printed to the
                    // stack trace. The user sees no message when the launch fails.
                    try {
                        Uri alipayqr = Uri.parse(aliAppletUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, alipayqr);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastTools.showToast(context, "打开小程序失败");
                }
                break;
            default:
                // Codes with no case land here and show the same unsupported-type toast as a null
                // or empty enctype.
                ToastTools.showToast(context, "暂不支持此类型");
                break;
        }
    }

}
