/*
 * Opens the related-audio list for one column. launchActivity puts the column id into the intent
 * extra, and initEventAndData reads it back with a default of 0. initEventAndData then adds a
 * RelatedAudioFragment with its second argument true only when the container is empty. This keeps
 * a recreated activity from stacking a second copy over the restored fragment.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class RelatedAudioActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    private int columnId;
    private int content_id;

    public static void launchActivity(Context mContext, int columnId) {
        Intent intent = new Intent(mContext, RelatedAudioActivity.class);
        // The same key string must be used when reading the extra below, or the column id falls
        // back to 0.
        intent.putExtra("RELATED_VIDEO_COLUMN_ID", columnId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_related_audio;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        columnId = intent.getIntExtra("RELATED_VIDEO_COLUMN_ID", 0);

        wrapToolbar = findViewById(R.id.wt_toolbar);
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so adding again would duplicate it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RelatedAudioFragment relatedVideoFragment = RelatedAudioFragment.newInstance(columnId,
                true);
        fragmentTransaction.add(R.id.fl_container, relatedVideoFragment);
        fragmentTransaction.commit();
        }

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }
}
