/*
 * Shows one column's videos in a pull-to-refresh, load-more list whose layout follows the template
 * style the server returns. onViewCreated reads the column id, has init wire the refresh,
 * load-more and click listeners, then requests the first page. Refresh resets the shared Page to
 * the first page and load-more advances it, and both then call getVideoListData. Each successful
 * response feeds the adapter and, on the first page only, picks a two-column grid or a linear list
 * with or without dividers. Item taps open the content, while share and like taps on child views
 * go through VideoListClickListener.
 */
package com.torvevo.xuyong.ui.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.video.adapter.VideoListAdapter;
import com.tj.tjbase.customview.ItemDivider;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.torvevo.xuyong.view.SpacesItemDecoration;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频模块列表
 */
public class VideoListFragment extends BaseFragment {

    private Context context;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private VideoListAdapter adapter;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Column whose data is requested with every page; set by the factory and re-read from the
     * arguments in onViewCreated.
     */
    private int column_id;
    /**
     * Paging cursor shared by the refresh, load-more and request callbacks; it is created in init,
     * so it is null until the view exists.
     */
    private Page page;

    public void setColumnId(int id) {
        column_id = id;
    }

    /**
     * Factory for a list bound to one column; the id is stored in a field and in the arguments,
     * and is sent with every page request.
     */
    public static VideoListFragment newInstance(int column_id) {
        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setColumnId(column_id);
        Bundle args = new Bundle();
        args.putInt("column_id", column_id);
        videoListFragment.setArguments(args);
        return videoListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_loadmore_recyclerview, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument overrides the field set by setColumnId, because Android keeps a fragment's
        // arguments when it recreates it but not its plain fields.
        if (getArguments() != null && getArguments().containsKey("column_id")) {
            column_id = getArguments().getInt("column_id");
        }
        // init must run first because it creates page and the adapter that getVideoListData uses.
        init();
        getVideoListData();
    }

    private SpacesItemDecoration spacesItemDecoration;
    private ItemDivider itemDivider;

    private void init() {
        page = new Page();
        context = getActivity();
        // Both decorations are built once and kept in fields because RecyclerView removes a
        // decoration by instance, so the same objects are needed to take them off later.
        spacesItemDecoration = new SpacesItemDecoration(10);
        itemDivider = new ItemDivider(context, R.drawable.item_divider);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        adapter = new VideoListAdapter(getActivity());
        adapter.setOnClistener(new VideoListClickListener());
        recyclerView.setAdapter(adapter);

    }

    /**
     * 子Item（点赞  分享）的点击监听
     */
    public class VideoListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            // The tag holds the Content bound to the clicked view; the share branch passes it on
            // even when null, while the like branch returns.
            final Content content = (Content) v.getTag();
            switch (v.getId()) {
                case R.id.video_share:
                    OpenHandler.openShareDialog(getActivity(), content, 0);
                    break;
                case R.id.video_zan:
                    if (content == null) {
                        return;
                    }

                    com.tj.tjbase.bean.Top topUrl = content.toTop();
                    // The like count is raised locally only when the callback reports success, and
                    // the whole list is redrawn to show it.
                    TopHandler.handleTop(topUrl, new TopCallbackInterface() {
                        @Override
                        public void onComplete(boolean success) {
                            if (success) {
                                content.setTopCount(content.getTopCount() + 1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;

                default:
                    break;

            }
        }
    }


    private ArrayList<Content> videoList;

    private void getVideoListData() {
        // Requests whichever page the shared Page points at now; the callbacks null-check the
        // views before touching them.
        Api.getColumnHomePageData(column_id, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String templateStyle = JsonParser.getTemplateStyle(result, "video");
                videoList = (ArrayList<Content>) JsonParser.getColumnHomePageData(result);
                // Layout and decorations are chosen only on the first page; later pages keep
                // whatever the first page set up.
                if (page.isFirstPage()) {
                    adapter.clearList();

                    int type = StyleType.typeTheme(templateStyle);
                    // 192：两列网格；193：列表加分割线
                    if (type == 192) {
                        // Both decorations come off before the spacing goes back on, because
                        // RecyclerView keeps every decoration added and would otherwise apply the
                        // spacing twice after a second refresh.
                        recyclerView.removeItemDecoration(itemDivider);
                        recyclerView.removeItemDecoration(spacesItemDecoration);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        recyclerView.addItemDecoration(spacesItemDecoration);
                    } else {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // In the linear layout the grid spacing is always dropped, and the divider
                        // is kept only for 193.
                        recyclerView.removeItemDecoration(spacesItemDecoration);
                        if (type == 193) {
                            recyclerView.addItemDecoration(itemDivider);
                        } else {
                            recyclerView.removeItemDecoration(itemDivider);
                        }
                    }
                }
                adapter.setTemplateStyle(templateStyle);
                // The parsed list goes both to the adapter and to notifyMoreFinish, which ends the
                // recycler view's load-more round.
                adapter.setVideoList(videoList);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.notifyMoreFinish(videoList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page != null) {
                    // Undoes the advance made by onLoadMore, so the next load asks for the same
                    // page again.
                    page.rollBackPage();
                }
                if (recyclerView != null) {
                    recyclerView.notifyLoadFaild();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error in xUtils, so the refresh spinner is
                // cleared here for either outcome.
                if (page == null) {
                    return;
                }
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载更多监听
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page moves forward before the request; onError rolls it back if the request
            // fails.
            page.nextPage();
            getVideoListData();
        }
    };

    /**
     * 刷新监听
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to the first page makes onSuccess clear the adapter and choose the layout
            // again.
            page.setFirstPage();
            getVideoListData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {
            // The click position is mapped to its Content through the adapter's own list.
            Content content = adapter.getItem(position);
            OpenHandler.openContent(getActivity(), content);
        }
    };
}
