/*
 * Shows a second-level video column. It reads the column name, id and a subcolumn flag from the
 * launching Intent and sets the title from the name. It then fills one container with either a tab
 * fragment, for a column that has subcolumns, or a plain video list, for one that does not. The
 * left action button closes the screen.
 */
package com.torvevo.xuyong.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.video.fragment.ChildTabFragment;
import com.torvevo.xuyong.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频二级列表
 */
@ContentView(R.layout.activity_child_list)
public class VideoChildListActivity extends BaseActivity {
    private int columnId;
    private boolean existSubcolumn;
    Intent     intent;
    @ViewInject(R.id.title)
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        intent = getIntent();
        titleView.setText(intent.getStringExtra("columnName"));
        // A missing columnId extra yields 0, and a missing existSubcolumn extra yields false,
        // which selects the plain list.
        columnId = intent.getIntExtra("columnId", 0);
        existSubcolumn = intent.getBooleanExtra("existSubcolumn",false);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out whatever fragment is already in the container, so the container holds
        // one fragment at a time.
        if (existSubcolumn) {
            transaction.replace(R.id.video_fragment_container, ChildTabFragment.newInstance(columnId));
        } else {
            transaction.replace(R.id.video_fragment_container, VideoListFragment.newInstance(columnId));
        }
        // commitAllowingStateLoss lets the transaction commit even if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();

    }

    @Event(R.id.action_left)
    private void onClickBack(View v) {
        finish();
    }
}
