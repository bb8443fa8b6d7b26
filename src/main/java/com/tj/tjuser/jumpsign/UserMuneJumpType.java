/*
 * Turns an integer menu code from the "mine" page into a jump to the matching screen. Destinations
 * belong to several feature modules, and each is reached through that module's provider wrapper
 * singleton. launchUserMineActivity is the single entry point: it switches on the code, and a code
 * with no case does nothing. The scan entry is the only one that first asks for the camera
 * permission and launches from the permission callback.
 */
package com.tj.tjuser.jumpsign;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjpolitics.wrap.TJPoliticsProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

/**
 * Codes are plain int constants and not contiguous (11–19, 21–23, 110, 112–115). A caller must
 * pass exactly one of them; for example 20 or 111 matches no case.
 */
public class UserMuneJumpType {

    //--------------------跳转标识--begin-----------------------
    //积分商城
    public static final int IntegralShopType = 11;

    //中奖记录
    public static final int HistoryRecordType = 12;

    //我的积分
    public static final int MyIntegralType = 13;

    //我的订单
    public static final int MyOlderType = 14;

    //我的活动
    public static final int MyActivityType = 15;

    //SYS
    public static final int SYSType = 16;

    //设置
    public static final int SettingType = 17;

    //关于我们
    public static final int AboutUsType = 18;

    //我的主播
    public static final int MyAnchorType = 19;

    //我的评论
    public static final int MyCommentType = 21;

    //我的收藏
    public static final int MyCollectType = 22;

    //我的历史
    public static final int MyHistroyType = 23;

    //我的报料
    public static final int MyBaoLiaoType = 110;

    //我的订阅
    public static final int MySubscribeType = 112;

    //邀请好友类型
    public static final int MyInvitefriendsType = 113;

    //我的大喇叭
    public static final int MyLamMedia=114;

    //我要建议
    public static final int MyPolitics=115;

    //---------------------------end-----------------------------

    /**
     * 跳转
     *
     * @param mContext 上下文
     * @param type     页面类型
     */
    public static void launchUserMineActivity(final Context mContext, int type) {
        // There is no default branch, so an unknown code starts nothing and shows no message.
        switch (type) {
            // The integral shop home and "my orders" (14) both go through the integral-shop
            // wrapper.
            case IntegralShopType:
                //积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
                break;

            case HistoryRecordType:
                //中奖记录
                TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(mContext);
                break;

            case MyIntegralType:
                //我的积分
                TJUserProviderImplWrap.getInstance().launchMyIntegral(mContext);
                break;

            case MyOlderType:
                //我的订单
                TJIntegralShopProviderImplWrap.getInstance().launchUserOrderActivity(mContext);
                break;

            // Code 15 opens the huodong module's work screen, not the user module's own huodong
            // activity.
            case MyActivityType:
                //我的工作
                TJHuodongProviderImplWrap.getInstance().launchHuodongWorkActivity(mContext);
                break;

            case SYSType:
                //扫一扫
                if (mContext instanceof FragmentActivity) {
                    // mContext is declared final so these callbacks can capture it. The scan
                    // screen is launched only after the grant arrives.
                    PermissionManager.getInstance().requestEach((FragmentActivity) mContext, new PermissionCallBack() {
                        @Override
                        public void onGranted(String permission) {
                            //获取成功
                            TJScanProviderImplWrap.getInstance().launcScanHome(mContext);
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtils.showToast("扫一扫需要相机权限");
                        }

                        // A "never ask again" denial gets the same toast as a plain denial;
                        // nothing sends the user to system settings.
                        @Override
                        public void onDeniedWithNeverAsk(String permission) {
                            ToastUtils.showToast("扫一扫需要相机权限");
                        }
                    }, Manifest.permission.CAMERA);
                }
                break;

            // Settings, about, comments, collect, history and invite all route through the user
            // wrapper. Any login gating for them happens at the destination provider, not here.
            case SettingType:
                //设置
                TJUserProviderImplWrap.getInstance().launchSettingActivity(mContext);
                break;

            case AboutUsType:
                //关于我们
                TJUserProviderImplWrap.getInstance().launchUserAboutWeb(mContext);
                break;

            case MyAnchorType:
                //我的主播
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(mContext);
                break;

            case MyCommentType:
                //我的评论
                TJUserProviderImplWrap.getInstance().launchCommentActivity(mContext);
                break;

            case MyCollectType:
                //我的收藏
                TJUserProviderImplWrap.getInstance().launchCollectActivity(mContext);
                break;

            case MyHistroyType:
                //我的历史
                TJUserProviderImplWrap.getInstance().launchHistroyActivity(mContext);
                break;

            // Codes 110, 112, 114 and 115 go to the baoliao, media-subscribe and politics modules.
            case MyBaoLiaoType:
                //我的报料
                TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(mContext);
                break;

            case MySubscribeType:
                //我的订阅
                TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(mContext);
                break;

            case MyInvitefriendsType:
                //邀请好友
                TJUserProviderImplWrap.getInstance().launchInviteFriendsActivity(mContext);
                break;

            case MyLamMedia:
                //我的大喇叭
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(mContext);
                break;

            case MyPolitics:
                //我要建议
                TJPoliticsProviderImplWrap.getInstance().launchMinePoliticsActivity(mContext);
                break;
        }
    }
}
