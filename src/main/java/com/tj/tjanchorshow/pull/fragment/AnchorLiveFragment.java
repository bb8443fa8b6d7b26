/*
 * Lays out an anchor's broadcasts in a two-column grid. Each non-empty group gets a header: live
 * entries first, then notices, then reviews. newInstance packs the three lists into the arguments.
 * initEventAndData unpacks them, registers one binder per row class, installs a span lookup, and
 * calls loadData to build the flat row list mData. Headers, live rows and notice rows span both
 * columns, while review rows take one column each.
 */
package com.tj.tjanchorshow.pull.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeNoticeList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeReviewList;
import com.tj.tjanchorshow.pull.itembinder.AnchorLiveingItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorNoticeItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorReviewItemBinder;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorSectionItemBinder;
import com.tj.tjbase.base.JBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorLiveFragment extends JBaseFragment {

    private static final String ANCHOR_HOME_ANCHOR_LISTS = "ANCHOR_HOME_ANCHOR_LISTS";
    private static final String ANCHOR_HOME_NOTICE_LISTS = "ANCHOR_HOME_NOTICE_LISTS";
    private static final String ANCHOR_HOME_REVIEW_LISTS = "ANCHOR_HOME_REVIEW_LISTS";
    /**
     * These lists are static, so each initEventAndData call overwrites them for every instance of
     * this fragment.
     */
    private static List<AnchorHomeLiveList> anchorHomeAnchorLists;
    private static List<AnchorHomeNoticeList> anchorHomeNoticeLists;
    private static List<AnchorHomeReviewList> anchorHomeReviewListList;
    private List<Object> mData;
    private RecyclerView rvList;
    private BaseBinderAdapter baseBinderAdapter;


    public static AnchorLiveFragment newInstance(List<AnchorHomeLiveList> anchorLists, List<AnchorHomeNoticeList> noticeLists, List<AnchorHomeReviewList> reviewLists) {
        AnchorLiveFragment fragment = new AnchorLiveFragment();
        Bundle bundle = new Bundle();
        // The casts require Serializable list implementations such as ArrayList; any other List
        // type throws ClassCastException here.
        bundle.putSerializable(ANCHOR_HOME_ANCHOR_LISTS, (Serializable) anchorLists);
        bundle.putSerializable(ANCHOR_HOME_NOTICE_LISTS, (Serializable) noticeLists);
        bundle.putSerializable(ANCHOR_HOME_REVIEW_LISTS, (Serializable) reviewLists);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_live;
    }

    @Override
    protected void initEventAndData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // A missing list comes back as null, which loadData tolerates by checking each list.
            anchorHomeAnchorLists = (List<AnchorHomeLiveList>) mBundle.getSerializable(ANCHOR_HOME_ANCHOR_LISTS);
            anchorHomeNoticeLists = (List<AnchorHomeNoticeList>) mBundle.getSerializable(ANCHOR_HOME_NOTICE_LISTS);
            anchorHomeReviewListList = (List<AnchorHomeReviewList>) mBundle.getSerializable(ANCHOR_HOME_REVIEW_LISTS);
        }

        rvList = (RecyclerView) this.findViewById(R.id.rv_list);

        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AnchorSectionBean.class, new AnchorSectionItemBinder());
        baseBinderAdapter.addItemBinder(AnchorHomeLiveList.class, new AnchorLiveingItemBinder());
        baseBinderAdapter.addItemBinder(AnchorHomeNoticeList.class, new AnchorNoticeItemBinder());
        baseBinderAdapter.addItemBinder(AnchorHomeReviewList.class, new AnchorReviewItemBinder());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Full width is the default. It also covers calls made before loadData fills
                // mData, and any class not matched below.
                int spanSize = 2;
                if (mData == null || mData.size() <= 0) {
                    return spanSize;
                }
                Object o = mData.get(position);
                if (o instanceof AnchorSectionBean || o instanceof AnchorHomeLiveList || o instanceof AnchorHomeNoticeList) {
                    spanSize = 2;
                } else if (o instanceof AnchorHomeReviewList) {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(baseBinderAdapter);

        loadData();
    }

    private void loadData() {
        // The list is rebuilt from scratch on each call. A header is added only when its list has
        // at least one entry, so an empty group leaves no header.
        mData = new ArrayList<>();
        if (anchorHomeAnchorLists != null && anchorHomeAnchorLists.size() > 0) {
            // The header codes 1, 2 and 3 equal the values in LiveStatus for live, notice and
            // review.
            mData.add(new AnchorSectionBean("正在直播", 1));
            mData.addAll(anchorHomeAnchorLists);
        }
        if (anchorHomeNoticeLists != null && anchorHomeNoticeLists.size() > 0) {
            mData.add(new AnchorSectionBean("直播预告", 2));
            mData.addAll(anchorHomeNoticeLists);
        }
        if (anchorHomeReviewListList != null && anchorHomeReviewListList.size() > 0) {
            mData.add(new AnchorSectionBean("直播回顾", 3));
            for (int i = 0; i < anchorHomeReviewListList.size(); i++) {
                AnchorHomeReviewList anchorHomeReviewList = anchorHomeReviewListList.get(i);
                // Each review is stamped with 3, the LiveStatus Review code, which changes the
                // entries in the list read from the arguments.
                anchorHomeReviewList.setLiveStatus(3);
                mData.add(anchorHomeReviewList);
            }
        }
        // Hands the whole list to the adapter, replacing any rows it held before.
        baseBinderAdapter.setList(mData);
    }
}
