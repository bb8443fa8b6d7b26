/*
 * Shows and edits app-wide settings and account actions. initEventAndData registers with EventBus,
 * then runs initView, initData and initEvent in that order, and onDestroy unregisters. The two
 * toggles either save the download flag through ConfigKeep or post the push state on LiveEventBus.
 * Clicks lead to font settings, the update check, cache clearing, feedback, logout or account
 * cancellation. Cache clearing runs on a worker thread and reports back through the main-thread
 * Handler, which remeasures the cache. Logout and a successful cancellation both clear the User
 * singleton and SharedUser storage, post the logged-out event and finish the screen.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.http.UserApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 次级界面（二级页面）设置界面
 */
public class UserSystemSettingsActivity extends JBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * 统一标题
     */
    private WrapToolbar wrapToolbar;


    /**
     * 文章字体大小设置
     */
    private TextView textSize_set_text;


    /**
     * 文章列表字体大小设置
     */
    private TextView textSizeListSet;

    /**
     * 应用缓存大小
     */
    private TextView app_cachesize;
    // 当前加载用户缓存数字
    private String cacheSize;

    /**
     * 退出按钮
     */
    private TextView logout_button;

    /**
     * 获取推送消息开关
     */
    private ToggleButton pushmessage_on;
    /**
     * 下载开关
     */
    private ToggleButton downvideo_bywifi_on;

    /**
     * The shared User singleton, assigned in initView. initData reads its login state,
     * cancellationAccount reads its phone, and both exit paths clear it.
     */
    private User user;

    /**
     * Created only by cleanCache, and dismissed only by handler, which expects cleanCache to have
     * shown it first.
     */
    private ProgressDialog mDialog;

    private SharedUser sharedUser;//存取用户相关信息

    private int curTheme;

    private TextView tv_build;
    private View mBtnCancellation;//注销用户账号

    /**
     * Built together with the activity on the main thread, so handleMessage runs on the main
     * thread and may touch views. Only the cleanup thread in cleanCache sends to it.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            mDialog.dismiss();
            // cacheSize still holds the size measured before the clear, so the toast reports how
            // much was removed. The call below then measures the cache again and shows the new
            // size.
            ToastUtils.showToast("共清理" + cacheSize + "缓存");
            loadCurrentCacheSize();
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        // Needed for onFontChangeEvent to receive FontChangeEvent. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first: initData writes into the views and reads user, both of which
        // initView assigns.
        initView();

        initData();

        // Listeners are attached after initData calls setChecked. Because of this, the first sync
        // of the toggles does not trigger onCheckedChanged, so no toast appears and no push event
        // is posted.
        initEvent();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);

        textSize_set_text = (TextView) findViewById(R.id.textSize_set_text);

        textSizeListSet = (TextView) findViewById(R.id.text_size_list_set_text);

        app_cachesize = (TextView) findViewById(R.id.app_cachesize);

        logout_button = (TextView) findViewById(R.id.logout_button);

        pushmessage_on = (ToggleButton) findViewById(R.id.pushmessage_on);

        downvideo_bywifi_on = (ToggleButton) findViewById(R.id.downvideo_bywifi_on);

        tv_build = (TextView) findViewById(R.id.tv_build);

        mBtnCancellation = findViewById(R.id.cancellation_user);

        findViewById(R.id.user_setting_app_update).setOnClickListener(this);

        findViewById(R.id.cleancache_layout).setOnClickListener(this);

        findViewById(R.id.feeback_layout).setOnClickListener(this);

        findViewById(R.id.textSize_set_layout).setOnClickListener(this);

        findViewById(R.id.textSize_set_text).setOnClickListener(this);

        findViewById(R.id.text_size_list_set_layout).setOnClickListener(this);

        findViewById(R.id.text_size_list_set_text).setOnClickListener(this);

        user = User.getInstance();

        sharedUser = new SharedUser(this);
    }

    private void initEvent() {
        logout_button.setOnClickListener(this);
        mBtnCancellation.setOnClickListener(this);
        textSize_set_text.setOnClickListener(this);
        downvideo_bywifi_on.setOnCheckedChangeListener(this);
        pushmessage_on.setOnCheckedChangeListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

    }

    private void initData() {
        loadCurrentCacheSize();

        // 同步自动推送消息状态
        boolean isAllowedPush = ConfigKeep.isAllowPush(true);
        // The listener is not attached yet, so this only updates the view.
        pushmessage_on.setChecked(isAllowedPush);

        // 同步下载开关状态
        boolean isAllowedDownload = ConfigKeep.isAllowDownload(true);
        downvideo_bywifi_on.setChecked(isAllowedDownload);

        // 同步文章字体大小
        textSize_set_text.setText(FontScaleUtil.getInstance().getFontName(FontScaleUtil.getInstance().fontDetailScale(getBaseContext())));

        textSizeListSet.setText(FontScaleUtil.getInstance().getFontName(FontScaleUtil.getInstance().fontListScale(getBaseContext())));

        // 注销登录按钮
        if (user.isLogined()) {
            // Logout and cancellation are only shown to a logged-in user. A logged-out user cannot
            // reach outLogin or handleCancellationClick from this screen.
            logout_button.setVisibility(View.VISIBLE);
            mBtnCancellation.setVisibility(View.VISIBLE);
        } else {
            logout_button.setVisibility(View.GONE);
            mBtnCancellation.setVisibility(View.GONE);
        }

        try {
            // Shows the installed versionName. If the lookup fails, the exception is printed and
            // the label keeps its layout text.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info != null) {
                tv_build.setText(info.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both toggles share this listener, so the toggle is identified by comparing references.
        if (buttonView == downvideo_bywifi_on) {
            // The download setting is saved immediately, before the toast is shown.
            ConfigKeep.setAllowDownload(isChecked);
            if (isChecked) {
                ToastUtils.showToast("打开下载");
            } else {
                ToastUtils.showToast("关闭下载");
            }
        } else if (buttonView == pushmessage_on) {
            // 推送消息
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE)
                    .post(new JPushMessageEvent(isChecked));
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the tracker before it is dispatched.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.logout_button) {
            outLogin();
        } else if (v.getId() == R.id.textSize_set_layout
                || v.getId() == R.id.textSize_set_text) {
            // true opens the article detail font setting and false opens the list font setting.
            // Both the row and its value text lead to the same place.
            FontSettingActivity.jumpTo(mContext, true);
        } else if (v.getId() == R.id.text_size_list_set_layout
                || v.getId() == R.id.text_size_list_set_text) {
            FontSettingActivity.jumpTo(mContext, false);
        } else if (v.getId() == R.id.user_setting_app_update) {
            TJAppProviderImplWrap.getInstance().checkAppVersionUpdate(this, true);
        } else if (v.getId() == R.id.cleancache_layout) {
            cleanCache();
        } else if (v.getId() == R.id.feeback_layout) {
            feebackSub();
        } else if (v.getId() == R.id.cancellation_user) {
            // 注销用户操作
            handleCancellationClick();
        }
    }


    /**
     * 退出操作
     */
    private void outLogin() {
        //清空用户信息
        user.clearUserInfo();

        // Clears both the in-memory user and the stored copy. If only one were cleared, the login
        // state would disagree between them.
        sharedUser.clearUserInfo();
        //退出提示
        ToastUtils.showToast("退出成功");
        // Tells other screens the user logged out before this screen closes.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        finish();
    }


    /**
     * 加载当前缓存大小
     */
    private void loadCurrentCacheSize() {
        cacheSize = GlideUtils.getCacheSize(getApplicationContext());
        // The failure text returned by GlideUtils becomes empty, and empty then becomes "0KB". For
        // example, a failed read ends up as "0KB", so the label never shows the error text.
        if ("获取失败".equals(cacheSize)) {
            cacheSize = "";
        }
        if (TextUtils.isEmpty(cacheSize)) {
            cacheSize = "0KB";
        }
        app_cachesize.setText(cacheSize);
    }

    /**
     * 清除缓存操作
     */
    private void cleanCache() {
        // 如果当前缓存大小为空或者为0kb则无需清空
        if (TextUtils.isEmpty(cacheSize) || "0kb".equalsIgnoreCase(cacheSize)) {
            ToastUtils.showToast("没有缓存，不需要清空");
            return;
        }
        // The dialog cannot be cancelled, so it stays on screen until handler dismisses it.
        mDialog = ProgressDialog.show(mContext, "", "正在清除缓存...");
        mDialog.setCancelable(false);
        // Disk clearing runs off the main thread. The 1000 ms sleep keeps the dialog visible for
        // at least a second. The empty message then moves the result back to the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    GlideUtils.cleanCatchDisk(getApplicationContext());
                    sleep(1000);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 意见反馈提交
     */
    private void feebackSub() {
        TJUserProviderImplWrap.getInstance().launchFeeback(mContext);
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }


    /**
     * Asks for confirmation in a dialog that cannot be cancelled, so only tv_ok or tv_cancel
     * closes it. Only tv_ok goes on to cancellationAccount, and it dismisses the dialog first.
     */
    private void handleCancellationClick() {
        ((JDialog) JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjuser_dialog_user_cancel_1)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.7f)
                .setBackgroundDrawableRes(0)
                .setCancelableAll(false))
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        TextView tvOk = holder.getView(R.id.tv_ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                dialog.dismiss();
                                cancellationAccount();
                            }
                        });

                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }


    /**
     * 注销账户
     */
    private void cancellationAccount() {
        // 沒有手机号码,不需要验证状态,直接清除用户信息
        if (TextUtils.isEmpty(user.getPhone())) {
            ToastUtils.showToast("注销成功");
            user.clearUserInfo();
            sharedUser.clearUserInfo();
            //退出提示
            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                    .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
            finish();
            return;
        }

        // onFinished dismisses this progress dialog whether the request succeeds or fails.
        showDialog("正在注销，请稍候...");
        UserApi.cancellationAccount(new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // The raw response is parsed into a Result. On success the local user is
                    // cleared and the screen finishes. In both cases the server message is shown
                    // afterwards, so a successful cancellation shows two toasts.
                    Result r = BaseJsonParser.getResult(result);
                    if (r.isSuccess()) {
                        //清空用户实体及本地存储信息
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        dismissDialog();
                        ToastUtils.showToast("注销成功");
                        //退出提示
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                        finish();
                    } else {
                        dismissDialog();
                    }
                    ToastUtils.showToast(r.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast is shown; the user stays logged in and the screen stays
                // open.
                ToastUtils.showToast("注销失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }


        });
    }

    /**
     * 字体设置选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent event) {
        //同步字体大小
        if (isFinishing()) {
            // The labels are skipped while the screen is closing.
            return;
        }
        if (event != null) {
            // The event's contents are not used. Both labels are read again from FontScaleUtil,
            // the same way initData reads them.
            textSize_set_text.setText(FontScaleUtil.getInstance().getFontName(FontScaleUtil.getInstance().fontDetailScale(getBaseContext())));

            textSizeListSet.setText(FontScaleUtil.getInstance().getFontName(FontScaleUtil.getInstance().fontListScale(getBaseContext())));
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the destroyed activity gets no further font
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
