/*
 * Hosts a vertically paging ViewPager2 that holds one VideoVerticalDetailFragment, built from the
 * BaseContent passed in the launch intent. launchActivity stores the content under the
 * "BASE_CONTENT" key that initEventAndData reads back, so both places must use the same key. The
 * activity also drives the shared GSY player managers through its lifecycle: it resumes them on
 * start, pauses them on stop and releases every video on destroy.
 */
package com.tj.tjvideo.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjvideo.R;

import java.util.ArrayList;
import java.util.List;

public class VideoVerticalDetail extends JBaseActivity {
    private ViewPager2 vpVerticalDetail;
    /**
     * Set when the activity object is created and set again when initEventAndData runs.
     */
    private long enterTime = System.currentTimeMillis();
    private static final String TAG=VideoVerticalDetail.class.getSimpleName();


    public static void launchActivity(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, VideoVerticalDetail.class);
        intent.putExtra("BASE_CONTENT", baseContent);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_vertical_video;
    }

    @Override
    protected void initEventAndData() {

        enterTime = System.currentTimeMillis();
        vpVerticalDetail = findViewById(R.id.vp_vertical_detail);

        BaseContent mainValue = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        List<Fragment> fragmentList = new ArrayList<>();
        // If the intent lacks the extra, mainValue is null and is passed to the fragment
        // unchanged.
        VideoVerticalDetailFragment detailFragment = VideoVerticalDetailFragment.newInstance(mainValue);
        fragmentList.add(detailFragment);
        VideoVerticalDetailVp2Adapter videoVerticalDetailVp2Adapter = new VideoVerticalDetailVp2Adapter(this);
        videoVerticalDetailVp2Adapter.setFragments(fragmentList);
        // Vertical orientation makes pages scroll up and down, although the list currently holds a
        // single page.
        vpVerticalDetail.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vpVerticalDetail.setAdapter(videoVerticalDetailVp2Adapter);

    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        // The ad manager and the main manager are resumed together here and paused together in
        // onStop, so ad playback and main playback follow the same lifecycle.
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        GSYVideoADManager.releaseAllVideos();
        GSYVideoManager.releaseAllVideos();
    }

}
