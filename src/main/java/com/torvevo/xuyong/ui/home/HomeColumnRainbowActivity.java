/*
 * Hosts a new HomeRainbowPagingListFragment in the content frame below a toolbar whose left image
 * closes the screen, with a white status bar and dark status text.
 */
package com.torvevo.xuyong.ui.home;

import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

public class HomeColumnRainbowActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private FrameLayout flContent;

    @Override
    protected void initStatusBar() {
        // fitsSystemWindows keeps the content below the status bar rather than under it.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initEventAndData() {
        flContent = findViewById(R.id.fl_content);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                HomeColumnRainbowActivity.this.finish();
            }
        });

        HomeRainbowPagingListFragment fragment = new HomeRainbowPagingListFragment();
        // The fragment is created without arguments, unlike HomeColumnRainbowMoreActivity, which
        // passes a column id.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }
}
