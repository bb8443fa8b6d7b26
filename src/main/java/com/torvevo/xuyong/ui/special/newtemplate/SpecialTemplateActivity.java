/*
 * Hosts a special page: it reads the ids, source flag and template type from the launching intent,
 * picks one of three fragment subclasses and places it in fragment_container. It also sets a white
 * status bar with dark icons and keeps the shared video player in step with its own lifecycle.
 */
package com.torvevo.xuyong.ui.special.newtemplate;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseFragment;

public class SpecialTemplateActivity extends JBaseActivity {
    public static final String KEY_ACTIVITY_SPECIAL_TYPE = "KEY_ACTIVITY_SPECIAL_TYPE";
    public static final String KEY_ACTIVITY_SPECIAL_ID = "KEY_ACTIVITY_SPECIAL_ID";
    public static final String KEY_ACTIVITY_SPECIAL_PARENT_ID = "KEY_ACTIVITY_SPECIAL_PARENT_ID";
    public static final String KEY_FROM_FLAG_SPECIAL_TYPE = "KEY_FROM_FLAG_SPECIAL_TYPE";

    @Override
    protected int getLayout() {
        return R.layout.activity_special_template_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        // Each extra defaults to 0 when it is absent from the intent.
        int specialId = getIntent().getIntExtra(KEY_ACTIVITY_SPECIAL_ID, 0);//子ID|子标识
        int specialType = getIntent().getIntExtra(KEY_ACTIVITY_SPECIAL_TYPE, 0);// 模板类型
        int fromFlagSpecialType = getIntent().getIntExtra(KEY_FROM_FLAG_SPECIAL_TYPE, 0);
        int specialParentId = getIntent().getIntExtra(KEY_ACTIVITY_SPECIAL_PARENT_ID, 0);//父ID

        JBaseFragment specialFragment = null;
        // Type 1 maps to the 002 fragment and type 2 to 003; any other value, including a missing
        // type, falls back to 001.
        if (specialType == 1) {
            specialFragment = SpecialStyle002Fragment.newInstance(specialId, specialParentId, fromFlagSpecialType);
        } else if (specialType == 2) {
            specialFragment = SpecialStyle003Fragment.newInstance(specialId, specialParentId, fromFlagSpecialType);
        } else {
            specialFragment = SpecialStyle001Fragment.newInstance(specialId, specialParentId, fromFlagSpecialType);
        }
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, specialFragment).commit();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video playback resumes and pauses with the activity, so players stop while the page is
        // hidden.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player when the page is destroyed, so none keeps running after it
        // closes.
        GSYVideoManager.releaseAllVideos();
    }
}
