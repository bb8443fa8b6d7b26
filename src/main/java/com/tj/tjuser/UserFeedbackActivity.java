/*
 * Collects feedback text. Tapping the submit button records the click, trims the input, and shows
 * a toast and stops if the text is empty. Otherwise it passes the text to submitFeedBack.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;

public class UserFeedbackActivity extends JBaseActivity implements View.OnClickListener {


    private WrapToolbar wrapToolbar;
    private EditText et_content;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);

    }

    @Override
    public void onClick(View view) {
        // Tracking is recorded for every click routed here, before the view id is checked.
        AutoTrackerAgent.onViewClick(view);
        if (view.getId() == R.id.tv_submit) {
            // Trimming makes whitespace-only input count as empty, so it gets the toast instead of
            // being submitted.
            String content = et_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请输入反馈内容");
                return;
            }
            submitFeedBack(content);
        }
    }

    private void submitFeedBack(String content) {
    }

    @Override
    protected void initStatusBar() {
        // Sets a white status bar from the skin with dark icons, and fits content to the system
        // windows.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
