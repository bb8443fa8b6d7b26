/*
 * Base activity whose onCreate sets the layout, runs the subclass setup and gives the status bar a
 * white color with dark text. Resuming shows the floating audio control and pausing hides it.
 * Subclasses supply the layout id and initEventAndData, and can switch off the status bar or the
 * audio float by overriding hasStatusBar or hasAudioFloat. The AppCompat delegate is routed
 * through the skin library, and one progress dialog is kept and reused.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

/**
 * Activitiy基类
 *
 */
public abstract class JBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // A layout id of 0 skips setContentView, which leaves the subclass to build its views in
        // initEventAndData.
        int id = getLayout();
        if (0 != id) {
            setContentView(id);
        }

        // Runs after setContentView so the subclass can look up views, and before the status bar
        // is set up.
        initEventAndData();
        if (hasStatusBar()) {
            initStatusBar();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
    }


    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /**
     * 是否启用状态栏
     *
     * @return
     */
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * 设置状态栏
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }


    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayout();

    /**
     * 初始化界面
     */
    protected abstract void initEventAndData();


    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    /**
     * A dialog that is still showing is reused with new text, so repeated calls do not stack
     * dialogs.
     */
    protected void showDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(this, title, msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Created on every resume and dismissed on every pause, so the float appears only while
        // this activity is in the foreground.
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().createFloat(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().dismissFloat(this);
        }
    }


    protected boolean hasAudioFloat() {
        return true;
    }
}
