/*
 * Hosts LiveShowHomeFragment by adding a new instance into the fl_live_home container in one
 * transaction when the activity initializes.
 */
package com.tj.tjanchorshow.pull;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.tj.tjanchorshow.R;
import com.tj.tjbase.base.JBaseActivity;

public class LiveShowHomeActivity extends JBaseActivity {

    private FrameLayout flLiveHome;


    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_show_home;
    }

    @Override
    protected void initEventAndData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LiveShowHomeFragment liveShowHomeFragment = new LiveShowHomeFragment();
        transaction.add(R.id.fl_live_home, liveShowHomeFragment);
        transaction.commit();

    }
}
