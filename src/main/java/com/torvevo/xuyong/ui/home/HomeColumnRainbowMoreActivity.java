/*
 * Shows one column's rainbow list. It reads a column id and an optional name from the intent,
 * rejects a missing or non-positive id, and hosts a NewsRainbowPagingListFragment built from that
 * id in the content frame under a toolbar whose left image closes the screen.
 */
package com.torvevo.xuyong.ui.home;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.news.NewsRainbowPagingListFragment;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;

/**
 * Description: 栏目的更多  展示彩虹云列表
 */
public class HomeColumnRainbowMoreActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private FrameLayout flContent;
    private int columnId;
    private String columnName;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initEventAndData() {
        // A missing extra yields the default 0, so absent and non-positive ids both show the toast
        // and close. The return stops the views and the fragment from being set up on a finishing
        // activity.
        if (getIntent().getIntExtra("columnId", 0) <= 0) {
            ToastTools.showToast(mContext, "参数错误");
            finish();
            return;
        }
        columnId = getIntent().getIntExtra("columnId", 0);
        columnName = getIntent().getStringExtra("columnName");
        flContent = findViewById(R.id.fl_content);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Without a name, the toolbar keeps whatever title the layout gives it.
        if (!TextUtils.isEmpty(columnName)) {
            wrapToolbar.setMainTitle(columnName);
        }

        NewsRainbowPagingListFragment fragment = NewsRainbowPagingListFragment.newInstance(columnId);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    protected int getLayout() {
        // Shares its layout with HomeColumnRainbowActivity, which also looks up fl_content and
        // wrapToolbar in it.
        return R.layout.activity_home_column_rainbow_more;
    }
}
