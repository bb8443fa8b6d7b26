/*
 * Shows a paged list of content for one column, fetched with MediaSubApi and parsed into
 * RainbowBean items, with pull-to-refresh and load-more driven by a shared Page cursor. It also
 * sets up a GSYVideoHelper for videos played inside the list. When the playing row, tagged with
 * RainbowViewHolder191.TAG, scrolls out of view, the video moves into a floating small window, and
 * it returns to the row when the row is visible again. initEventAndData sets the order: restore
 * the column id, build views and adapter, wire the video helper and scroll listener (both need
 * those views), then make the first request. onPause releases every player.
 */
package com.tj.tjmediasub.fragment;

import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaContentListAdapter;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaContentListFragment extends JBaseFragment {


    /**
     * Sent to getSelfContentList on every request; it stays 0 if neither setColumnId nor the
     * arguments supply it.
     */
    private int columnId;

    private SmartRefreshView mRefreshLayout;

    private MediaContentListAdapter adapter;


    /**
     * Handed to the adapter in initView and to SmartRefreshHelp.showListData on each successful
     * response.
     */
    private List<RainbowBean> mContentList = new ArrayList<>();

    /**
     * Page cursor: reset to the first page on refresh, advanced on load-more, and rolled back when
     * a request fails.
     */
    private Page page = new Page();

    /**
     * A value set only here is lost if the fragment is recreated; the "columnId" argument is read
     * again in initEventAndData.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }


    /**
     * The column id is kept in the arguments as well, so it is restored before initEventAndData
     * calls requestData.
     */
    public static MediaContentListFragment newInstance(int columnId) {
        MediaContentListFragment f = new MediaContentListFragment();
        f.setColumnId(columnId);
        Bundle args = new Bundle();
        // The key must match the one read in initEventAndData, or the id falls back to the field
        // value.
        args.putInt("columnId", columnId);
        f.setArguments(args);
        return f;
    }


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }


    @Override
    protected void initEventAndData() {
        // When the arguments hold a column id, it overrides the field, so a fragment that has been
        // recreated still asks for the right column.
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }
        initView();
        // Must follow initView: initListSmallVideo reaches the RecyclerView through mRefreshLayout
        // and calls setVideoHelper on the adapter.
        initEvent();
        mRefreshLayout.showLoading();
        requestData();
    }


    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        // The scroll listener casts the layout manager to LinearLayoutManager, so it must remain a
        // LinearLayoutManager.
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MediaContentListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);

    }

    private void initEvent() {

        initListSmallVideo();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first page with the same column id.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a failed load-more has to undo it.
                page.nextPage();
                requestData();
            }
        });

    }


    private void requestData() {
        MediaSubApi.getSelfContentList(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                // The parsed list goes, together with page, to showListData, which updates
                // mContentList and the adapter.
                List<RainbowBean> list = MediaSubJsonParser.getSelfContentList(result);


                // Loading and refresh indicators are closed in onFinished below, after the list
                // has been updated.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage from load-more, so the next attempt asks for the same page
                // number again.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the indicators are
                // closed on a success as well.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        // Null until initListSmallVideo has run.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                // A floating small window is brought back to normal before the player is released.
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }

        GSYVideoManager.releaseAllVideos();
        // Rebinding rows after the release lets each row redraw without its playing state.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Written in onScrolled and read in onQuitSmallWidget; both stay 0 until the first scroll
     * event.
     */
    int firstVisibleItem, lastVisibleItem;

    //滚动小窗口, 绑定小窗口被回收的回调
    GSYVideoHelper smallVideoHelper;

    /**
     * Builds one BaseVideoPlayer owned by the helper and sets the builder options that the
     * adapter's rows use. It then replaces the RecyclerView's scroll listeners with one that
     * floats or docks the playing video by row visibility.
     */
    private void initListSmallVideo() {
        BaseVideoPlayer videoPlayer = new BaseVideoPlayer(getActivity());
        //小窗口
        smallVideoHelper = new GSYVideoHelper(getActivity(), videoPlayer);
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // Runs when the small window is closed; if the playing row is still off
                        // screen, the player is released and the list is rebound.
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放播放器并刷新列表
                                smallVideoHelper.releaseVideoPlayer();
                                // Rebinding lets the row that was playing draw itself without the
                                // player it has lost.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Removes every scroll listener already on the RecyclerView, so only the one added next
        // reacts to scrolling.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both values are adapter positions from the LinearLayoutManager, compared below
                // with the helper's play position.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {

                        //未处于小窗口或全屏时，显示小窗口
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {

                            // The small window is half the screen width, in 16:9: a 1080 px wide
                            // screen gives w = 540 and h = 540 * 9 / 16 = 303 after integer
                            // division.
                            int w = CommonUtil.getScreenWidth(mContext) / 2;
                            int h = w * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(w, h), true, true);

                        }

                    } else {
                        //回到可视范围，小窗口恢复正常
                        if (smallVideoHelper.isSmall()) {
                            // Runs only while a small window is showing, so scrolling among
                            // visible rows does nothing else.
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }

            }
        });

        // adapter was already created by initView, which runs before initEvent.
        if (adapter != null) {
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }
}
