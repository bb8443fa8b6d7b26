/*
 * Full-screen host for the live room list: a toolbar titled 直播 whose left image closes the
 * activity, above a frame into which a new LiveFragment is added when initEventAndData runs.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

/**
 * 直播列表
 */
public class LiveListActivity extends JBaseActivity {


    private FrameLayout flContent;
    private WrapToolbar wrapToolbar;

    @Override
    protected void initStatusBar() {
        // White status bar in the current skin's colour with dark icons; fitsSystemWindows keeps
        // the layout below the status bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
              finish();
            }
        });

        wrapToolbar.setMainTitle("直播");
        LiveFragment mLiveFragment = new LiveFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mLiveFragment).commit();
    }

    @Override
    protected int getLayout() {
        // The layout must contain fl_content and wrapToolbar, which initEventAndData looks up and
        // casts by id.
        return R.layout.activity_home_column_rainbow_more;
    }

}
