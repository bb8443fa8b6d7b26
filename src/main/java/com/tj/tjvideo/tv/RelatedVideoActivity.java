/*
 * Screen listing the related videos of one column. launchActivity passes the column id as an
 * extra, and initEventAndData reads it back, makes the toolbar's left image finish the activity,
 * and puts a RelatedVideoFragment for that id into the container.
 */
package com.tj.tjvideo.tv;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.R;

public class RelatedVideoActivity extends JBaseActivity {

    private int columnId;

    private WrapToolbar wrapToolbar;

    public static void launchActivity(Context context, int columnId) {
        Intent intent = new Intent(context, RelatedVideoActivity.class);
        // The key must match the one read in initEventAndData.
        intent.putExtra("RELATED_VIDEO_COLUMN_ID", columnId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_related_video;
    }

    @Override
    protected void initEventAndData() {

        // A missing extra yields column 0, which is still handed to the fragment.
        columnId = getIntent().getIntExtra("RELATED_VIDEO_COLUMN_ID", 0);

        wrapToolbar = findViewById(R.id.wt_toolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The fragment is replaced each time this runs. It loads its data from the column id set
        // here.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        RelatedVideoFragment relatedVideoFragment = RelatedVideoFragment.newInstance(columnId);
        ft.replace(R.id.fl_container, relatedVideoFragment);
        ft.commit();


    }
}
