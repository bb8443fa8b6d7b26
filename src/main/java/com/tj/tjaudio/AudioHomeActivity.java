/*
 * Full-screen host for the radio page: sets the toolbar title, makes the back image finish the
 * activity, and adds an AudioFragment into the content container on each initEventAndData call.
 */
package com.tj.tjaudio;

import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class AudioHomeActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_home;
    }

    @Override
    protected void initEventAndData() {

        wrapToolbar = findViewById(R.id.wrapToolbar);
        // The title text is fixed here, not read from data.
        wrapToolbar.setMainTitle("广播");

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
               finish();
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AudioFragment audioFragment=new AudioFragment();
        fragmentTransaction.add(R.id.fl_content,audioFragment);
        fragmentTransaction.commit();

    }
}
