/*
 * Shows a news column's child channels as a horizontal tag strip above a pager of list fragments,
 * with one state view at a time inside a container. On setup the fragment reads its column id and
 * shows the loading view, and showing that view also starts the channel request. The result then
 * puts the tag/pager detail view, an empty view, a no-network view or a server-error view in place
 * of the loading view. Each of these views is inflated on first use and kept for reuse, and
 * tapping the empty or error views starts the cycle again through the loading view. Tag taps and
 * page swipes keep the strip and the pager on the same index.
 */
package com.torvevo.xuyong.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.news.adapter.ColumnTagPagerAdapter;
import com.torvevo.xuyong.ui.news.adapter.NewsTagAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsSecondListFragment extends JBaseFragment implements NewsTagAdapter.ItemClickListener {
    /**
     * Key under which the column id is kept in the arguments bundle, so the id can be read back in
     * initEventAndData after the fragment is recreated.
     */
    private static final String ARG_COLUMN_ID = "columnId";
    private int columnId;
    private RecyclerView recyclerView;
    private NewsTagAdapter tagAdapter;
    /**
     * One list object shared by both adapters; it is cleared and refilled on each non-empty
     * response.
     */
    private List<Column> tagList = new ArrayList<>();
    private ViewPager viewPager;
    private ColumnTagPagerAdapter tagPagerAdapter;
    /**
     * Holds one state view at a time. It stays null until initEventAndData runs, and every update
     * method does nothing while it is null.
     */
    private ViewGroup containerView;
    private View detailView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    /**
     * The id goes into both the field and the arguments, but it reaches the arguments only if a
     * bundle is already set.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
        if (getArguments() != null) {
            getArguments().putInt(ARG_COLUMN_ID, columnId);
        }
    }

    public static NewsSecondListFragment newInstance(int columnId) {
        NewsSecondListFragment newsSecondListFragment = new NewsSecondListFragment();
        // The empty bundle must be set before setColumnId, or the id would not be written into the
        // arguments.
        newsSecondListFragment.setArguments(new Bundle());
        newsSecondListFragment.setColumnId(columnId);
        return newsSecondListFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_news_second_list;
    }

    @Override
    protected void initEventAndData() {
        // A stored argument overrides the field, which restores the id after recreation.
        if (getArguments() != null && getArguments().containsKey(ARG_COLUMN_ID)) {
            columnId = getArguments().getInt(ARG_COLUMN_ID);
        }
        containerView = (ViewGroup) findViewById(R.id.container_view);
        // containerView must be assigned first, because updateLoadingView does nothing without it;
        // the call both shows the spinner and fires getTagData.
        updateLoadingView();
    }

    private void getTagData() {
        // When offline, no request is made and the no-network view replaces the loading view.
        if(!Utils.isNetworkConnected(mContext)){
            updateErrorView();
            return;
        }
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the fragment has lost its view, so results are
                // dropped unless the fragment state is still usable.
                if(isFragmentStateAvailable()) {
                    try {
                        // Any exception from parsing or from the view updates below lands in the
                        // catch block and shows the server-error view.
                        List<Column> columns = JsonParser.listChannelByParentId(response, ConfigKeep.getNodeCode());

                        if (columns != null && columns.size() > 0) {
                            tagList.clear();

                            // The detail view and both adapters are created only on the first
                            // successful load; later reloads reuse them.
                            if (detailView == null) {
                                initDetailView();
                            }

                            containerView.removeAllViews();
                            // -1 for width and height is MATCH_PARENT, so the state view fills the
                            // container.
                            containerView.addView(detailView, -1, -1);

                            // Both adapters get the same list, so tag index and page index match:
                            // for example, three channels give three tags and three pages.
                            tagList.addAll(columns);
                            tagAdapter.setTagList(tagList);
                            tagAdapter.notifyDataSetChanged();

                            tagPagerAdapter.setTabColumns(tagList);
                            tagPagerAdapter.notifyDataSetChanged();
                        } else {
                            // A null list and an empty list both lead to the empty view.
                            updateEmptyView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateServerErrorView();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // A failed request shows the same server-error view as a parse failure.
                if(isFragmentStateAvailable()) {
                    updateServerErrorView();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initDetailView(){
        // Inflated with no parent; layout params come from addView when the view is placed in the
        // container.
        detailView = LayoutInflater.from(mContext).inflate(R.layout.item_news_second_list, null);
        recyclerView = detailView.findViewById(R.id.recyclerview);
        viewPager = detailView.findViewById(R.id.viewpager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment is passed as the adapter's ItemClickListener, so tag taps arrive in
        // itemClick.
        tagAdapter = new NewsTagAdapter(NewsSecondListFragment.this);
        recyclerView.setAdapter(tagAdapter);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        tagPagerAdapter = new ColumnTagPagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(tagPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem calls that change the page; it scrolls
                // the strip to the matching tag and marks that tag as selected.
                recyclerView.smoothScrollToPosition(position);
                tagAdapter.setSelectPotition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView iv_loading = loadingView.findViewById(R.id.iv_loading);
        if (iv_loading != null) {
            // Loads an animated GIF into the spinner image; this is skipped if the layout has no
            // iv_loading.
            Glide.with(mContext).asGif().load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(iv_loading);
        }
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // A tap retries by going through updateLoadingView, which issues a new request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        // Inflated with the activity as context, where the other state views use mContext.
        serverErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // 刷新数据
                updateLoadingView();
            }
        });
    }

    /**
     * Each call replaces the current view with the spinner and starts a new channel request.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, -1, -1);
            getTagData();
        }
    }

    /**
     * Shown when there is no network; unlike the loading view, it starts no request.
     */
    public void updateErrorView() {
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, -1, -1);
        }
    }

    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, -1, -1);
        }
    }

    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, -1, -1);
        }
    }

    /**
     * Moves the pager to the tapped tag's index. viewPager stays null until the first successful
     * load, so taps before then are ignored.
     */
    @Override
    public void itemClick(int position) {
        if(viewPager != null){
            viewPager.setCurrentItem(position);
        }
    }
}
