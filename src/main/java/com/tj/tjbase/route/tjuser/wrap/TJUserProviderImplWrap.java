/*
 * Singleton gateway to the user module: getInstance lazily builds the instance, whose constructor
 * has ARouter inject tjUserProvider once, and each method forwards to it. Every call prints and
 * swallows any exception, and launchFragmentUserMineSim falls back to null, so a missing user
 * module leaves screens without these entry points rather than crashing.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap {
    /**
     * Resolved once at singleton creation; a module registered later is not seen.
     */
    @Autowired()
    TJUserProvider tjUserProvider;

    private TJUserProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJUserProviderImplWrapHolder {
        /**
         * Holder idiom: creation waits for the first getInstance and runs exactly once, guarded by
         * class initialisation.
         */
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
    }

    public static TJUserProviderImplWrap getInstance() {
        return TJUserProviderImplWrapHolder.instance;
    }

    //登录
    public void launchUserLogin(Context context) {
        try {
            // Plain launch with no result; use launchUserLoginForResult when the caller must react
            // to login.
            tjUserProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserLoginForResult(Activity activity, int resultCode) {
        // If the provider is missing, nothing starts and onActivityResult is never called, so the
        // caller must not wait on a result.
        try {
            tjUserProvider.launchUserLoginForResult(activity, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserAddressForResult(Activity activity, int resultCode) {
        // Same failure mode as launchUserLoginForResult: no screen and no result.
        try {
            tjUserProvider.launchUserAddressForResult(activity, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the provider is missing or throws.
     */
    public Fragment launchFragmentUserMineSim() {
        try {
            // A null fallback must be checked before the Fragment is added to a transaction.
            return tjUserProvider.launchFragmentUserMineSim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //个人信息
    public void launchUserInfo(Context context) {
        try {
            tjUserProvider.launchUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserAboutWeb(Context context) {
        try {
            tjUserProvider.launchUserAboutWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的积分. Forwards to the provider's launchUserIntegral.
     */
    public void launchMyIntegral(Context context) {
        try {
            tjUserProvider.launchUserIntegral(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyLotteryRecord(Context context) {
        try {
            tjUserProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchFeeback(Context context) {
        try {
            tjUserProvider.launchFeeback(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSettingActivity(Context context) {
        try {
            // Each remaining launcher takes only a Context and forwards it as is.
            tjUserProvider.launchSettingActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchCommentActivity(Context context) {
        try {
            tjUserProvider.launchCommentActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchCollectActivity(Context context) {
        try {
            tjUserProvider.launchCollectActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchHistroyActivity(Context context) {
        try {
            tjUserProvider.launchHistroyActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchInviteFriendsActivity(Context context) {
        try {
            tjUserProvider.launchInviteFriendsActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserHuodongWorkActivity(Context context) {
        try {
            tjUserProvider.launchUserHuodongWorkActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
