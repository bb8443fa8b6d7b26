/*
 * Provider registered with ARouter under RoutePath.TJ_USER, through which other modules open
 * user-centre screens without referencing these activity classes directly. Most methods just start
 * one activity. Several first check User.isAlreadyLogined() and, for a guest, open the simple
 * login screen instead. The two for-result launchers pass the caller's code both as an extra and
 * as the request code. getUserIntegral asks the integral API for the user's total score and reads
 * it through a callback.
 */
package com.tj.tjuser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.UserAboutWebActivity;
import com.tj.tjuser.UserAddressActivity;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserCommentActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserHistoryListActivity;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjuser.UserHuodongWorkActivity;
import com.tj.tjuser.UserIntegralActivity;
import com.tj.tjuser.UserInviteFriendsActivity;
import com.tj.tjuser.UserLoginActivity;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserLotteryRecordActivity;
import com.tj.tjuser.UserModifyPhoneActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;
import com.tj.tjuser.UserSystemSettingsActivity;
import com.tj.tjuser.fragment.UserMineSimFragment;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 促进用户模块跳转
 */

@Route(path = RoutePath.TJ_USER)
public class TJUserProviderImpl implements TJUserProvider {

    /**
     * Left empty: no state is prepared, because every method works only from its arguments and the
     * User singleton.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchUserLogin(Context context) {
        // Each login-gated method below redirects here, so a guest always lands on
        // UserLoginSimActivity, not on UserLoginActivity.
        context.startActivity(new Intent(context, UserLoginSimActivity.class));
    }

    @Override
    public void launchUserLoginForResult(Activity activity, int resultCode) {
        // The same int is used as the "resultCode" extra and as the request code. For example,
        // passing 5 lets the login screen read 5 from its intent, and the caller's
        // onActivityResult receives requestCode 5.
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("resultCode", resultCode);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    public void launchUserAddressForResult(Activity activity, int resultCode) {
        // Same pattern as the login launcher: the caller's code goes into the "resultCode" extra
        // and is also the request code.
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("resultCode", resultCode);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // Builds a new fragment on every call, so each caller owns and attaches its own instance.
        return new UserMineSimFragment();
    }

    @Override
    public void launchUserInfo(Context context) {
        // Login gate: a guest is sent to the login screen and the settings activity is not
        // started.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserPersonalSettingsActivity.class));
    }

    @Override
    public int getUserIntegral() {
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals; the array slot is what it writes to. It starts at 0 and stays there if the
        // request errors or is cancelled, since those handlers are empty.
        final int[] userIntegral = {0};
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                try {
                    // A JSONException from filtering the response or reading "totalScore" is
                    // caught here, leaving the slot at 0.
                    JSONObject jsonObject = BaseJsonParser.filterData(string);
                    userIntegral[0] = jsonObject.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        };
        try {
            // Asks for the current user's integral data with a default Page. Anything thrown while
            // starting the request is caught and printed, and the method still returns.
            UserApi.getIntegralData(User.getInstance().getUserId(),new Page(),commonCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return userIntegral[0];
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        context.startActivity(new Intent(context, UserAboutWebActivity.class));
    }

    @Override
    public void launchUserIntegral(Context context) {
        // Same login gate as launchUserInfo, applied before opening the integral screen.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserIntegralActivity.class));
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserLotteryRecordActivity.class));
    }

    @Override
    public void launchMyHuoDong(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserHuodongActivity.class));
    }

    @Override
    public void launchFeeback(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserFeedbackActivity.class));
    }

    @Override
    public void launchSettingActivity(Context context) {
        // Settings, about, collect, history, bind-phone and huodong-work screens open with no
        // login check, unlike comments, feedback or lottery records.
        context.startActivity(new Intent(context, UserSystemSettingsActivity.class));
    }

    @Override
    public void launchCommentActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserCommentActivity.class));
    }

    @Override
    public void launchCollectActivity(Context context) {
        context.startActivity(new Intent(context, UserCollectListActivity.class));
    }

    @Override
    public void launchHistroyActivity(Context context) {
        context.startActivity(new Intent(context, UserHistoryListActivity.class));
    }

    /**
     * 邀请朋友
     *
     * @param context
     */
    @Override
    public void launchInviteFriendsActivity(Context context) {
        // Two gates in order. Login is checked first because isBindPhone reads the logged-in
        // user's data. A logged-in user without a bound phone gets a toast asking them to bind one
        // and is sent to the user-info page, which is reached through the wrapper rather than this
        // instance.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("邀请好友请您先绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(context);
            return;
        }

        context.startActivity(new Intent(context, UserInviteFriendsActivity.class));
    }

    /**
     * 绑定修改手机界面
     *
     * @param context
     */
    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        context.startActivity(new Intent(context, UserModifyPhoneActivity.class));
    }

    /**
     * 我的活动--活动广场--我的活动
     *
     * @param context
     */
    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        context.startActivity(new Intent(context, UserHuodongWorkActivity.class));
    }
}
