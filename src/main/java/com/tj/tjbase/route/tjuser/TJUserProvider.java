package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the user module; callers reach it through TJUserProviderImplWrap.
 */
public interface TJUserProvider extends IBaseProvider {

    //登录
    void launchUserLogin(Context context);

    //登录, 结果回到 onActivityResult(resultCode)
    void launchUserLoginForResult(Activity activity, int resultCode);

    //收货地址, 结果回到 onActivityResult(resultCode)
    void launchUserAddressForResult(Activity activity, int resultCode);

    //我的 Fragment
    Fragment launchFragmentUserMineSim();

    //个人信息
    void launchUserInfo(Context context);

    //用户积分
    int getUserIntegral();

    //关于我们
    void launchUserAboutWeb(Context context);

    //我的积分
    void launchUserIntegral(Context context);

    //我的抽奖记录
    void launchMyLotteryRecord(Context context);

    //我的活动
    void launchMyHuoDong(Context context);

    //意见反馈
    void launchFeeback(Context context);

    //系统设置
    void launchSettingActivity(Context context);

    //我的评论
    void launchCommentActivity(Context context);

    //我的收藏
    void launchCollectActivity(Context context);

    //浏览历史
    void launchHistroyActivity(Context context);

    //邀请好友
    void launchInviteFriendsActivity(Context context);

    //绑定修改手机
    void launchBindModifyPhoneActivity(Context context);

    //我的活动--活动广场--我的活动
    void launchUserHuodongWorkActivity(Context context);
}
