/*
 * Screen with a toolbar over a container that holds BaoLiaoFragment. The toolbar's back icon
 * closes the screen, and its right text opens the user's own posts.
 */
package com.tj.baoliao.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.baoliao.R;
import com.tj.baoliao.fragment.BaoLiaoFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;

/**
 * 首页-我要吐槽页
 * */
public class BaoLiaoActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_all_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar=(WrapToolbar)findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                BaoLiaoActivity.this.finish();
            }
        });
        wrapToolbar.setRightText("我的爆料");
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // This goes through the provider wrapper rather than starting the activity
                // directly. That way the login check in launchMineBaoLiaoActivity still applies
                // when the user is signed out.
                TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(mContext);
            }
        });
        BaoLiaoFragment baoLiaoFragment=new BaoLiaoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace is used rather than add, so each run of initEventAndData leaves only one
        // fragment in frameLayout instead of stacking a new one on any fragment already there.
        transaction.replace(R.id.frameLayout,baoLiaoFragment);
        transaction.commit();
    }
}
