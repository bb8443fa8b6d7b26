/*
 * Hosts a TabLayout linked to a ViewPager whose pager adapter gets two fixed columns, "最新" with id
 * 1 and "关注" with id 2. The views are looked up in initEventAndData, and onViewCreated then builds
 * the adapter and the tabs.
 */
package com.tj.tjmediasub.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaHomePagerAdapter;
import com.tj.tjmediasub.bean.MediaColumnBean;

import java.util.ArrayList;
import java.util.List;

public class MediaHomeFragment extends JBaseFragment {

    private TabLayout tabLayout;


    private ViewPager viewPager;


    private MediaHomePagerAdapter mediaPagerAdapter;


    private List<MediaColumnBean> columns;

    public static MediaHomeFragment newInstance() {
        return new MediaHomeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
        // Must run after initview, because setTabColumns is called on the adapter created there.
        setDate();
    }


    private void setDate() {


        columns = new ArrayList<>();
        MediaColumnBean mediaColumnBean = new MediaColumnBean();
        mediaColumnBean.setName("最新");
        mediaColumnBean.setId(1);

        MediaColumnBean mediaColumnBean2 = new MediaColumnBean();
        mediaColumnBean2.setName("关注");
        mediaColumnBean2.setId(2);
        // List order sets tab order: "最新" first, then "关注".
        columns.add(mediaColumnBean);
        columns.add(mediaColumnBean2);
        mediaPagerAdapter.setTabColumns(columns);
        // The tabs take their titles from the adapter, which by this point has its columns.
        tabLayout.setupWithViewPager(viewPager);
        mediaPagerAdapter.notifyDataSetChanged();
    }


    /**
     * Depends on viewPager having been found already by initView, which initEventAndData calls.
     */
    private void initview() {
        mediaPagerAdapter = new MediaHomePagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(mediaPagerAdapter);
    }


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_media_home;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
    }


}
