/*
 * Shows the media home fragment below a toolbar. The toolbar title comes from the "title" extra,
 * and its left image closes the activity.
 */
package com.tj.tjmediasub;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

public class MediaHomeSubActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    public static final String TITLE = "title";

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_activity_home_sub;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(TITLE);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // A missing or empty title keeps the toolbar's default title.
        if (!TextUtils.isEmpty(title)) {
            wrapToolbar.setMainTitle(title);
        }

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                MediaHomeSubActivity.this.finish();
            }
        });

        supportFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container. Adding only when it is empty avoids stacking a second copy.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.frameLayout, new MediaHomeFragment()).commit();
        }
    }
}
