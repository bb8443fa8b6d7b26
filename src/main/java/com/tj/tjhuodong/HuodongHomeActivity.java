/*
 * Hosts HuodongHomeFragment in the frame layout and makes the toolbar's left icon close the
 * screen.
 */
package com.tj.tjhuodong;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjhuodong.fragment.HuodongHomeFragment;

public class HuodongHomeActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_home;
    }

    @Override
    protected void initEventAndData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in frameLayout, so only one home fragment
        // sits in the container.
        transaction.replace(R.id.frameLayout, new HuodongHomeFragment());
        transaction.commit();

        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);

        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // The left icon is the only toolbar action set here, and it just finishes the activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }
}
