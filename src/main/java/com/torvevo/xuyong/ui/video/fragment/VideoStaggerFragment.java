/*
 * Shows a column's video items as a single-column staggered list inside a refreshable view,
 * loading them page by page from the server. initEventAndData reads the column id from the
 * arguments and binds VideoStaggerBean items to VideoStaggerBinder. It also wires taps, refresh,
 * load-more and retry, then loads the first page. Refresh and retry reset the shared Page to the
 * first page and load-more advances it. Each response replaces the list when it is the first page
 * and is appended to it otherwise.
 */
package com.torvevo.xuyong.ui.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.ui.video.adapter.VideoStaggerBinder;
import com.torvevo.xuyong.ui.video.bean.VideoStaggerBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 视频 瀑布流
 */
public class VideoStaggerFragment extends JBaseFragment {
    private SmartRefreshView mSrlRefresh;

    private BaseBinderAdapter baseBinderAdapter;

    /**
     * Created along with the fragment, so it can be used before initEventAndData runs; every load
     * reads it, and the listeners move it.
     */
    private Page page = new Page();
    public static VideoStaggerFragment newInstance(int column) {
        Bundle bundle = new Bundle();
        // The key must match the one read in initEventAndData.
        bundle.putInt("COLUMN_ID", column);
        VideoStaggerFragment fragment = new VideoStaggerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int column;

    @Override
    protected void initEventAndData() {
        // Expects the arguments set by newInstance; the id is read once here and reused by every
        // loadData call.
        column = getArguments().getInt("COLUMN_ID");
        mSrlRefresh = (SmartRefreshView) findViewById(R.id.srl_refresh);

        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(VideoStaggerBean.class, new VideoStaggerBinder());
        // A staggered manager with a span count of one lays the items out as a single vertical
        // column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mSrlRefresh.setLayoutManager(staggeredGridLayoutManager);
        mSrlRefresh.setAdapter(baseBinderAdapter);

        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes straight into the adapter data; the cast relies on
                // VideoStaggerBean being the only registered item type.
                VideoStaggerBean videoStaggerBean = (VideoStaggerBean)adapter.getData().get(position);
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, videoStaggerBean);
            }
        });

        mSrlRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });

        mSrlRefresh.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });

        // The first load starts from page one, exactly as a refresh does.
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        Api.getVideoColumnHomePageData(column, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<VideoStaggerBean> stagger = JsonParser.parseVideoStagger(result);
                // The first page replaces the data so a refresh drops stale items; later pages are
                // appended.
                if (page.isFirstPage()) {
                    baseBinderAdapter.setList(stagger);
                } else {
                    baseBinderAdapter.addData(stagger);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the load-more advance and shows the network error view, whose retry
                // listener restarts from page one.
                page.rollBackPage();
                mSrlRefresh.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {


            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel and passes the current items to the helper,
                // which ends the refresh or load-more state.
                SmartRefreshHelp.finishRefresh(mSrlRefresh, baseBinderAdapter.getData());
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_stagger;
    }


}
