/*
 * Shows the home page as a column list whose rows can play video inline, with a floating
 * small-window player when the playing row scrolls away. One GSYVideoHelper is built and
 * configured in init, then handed to the adapter. The scroll listener records the visible range
 * into firstVisibleItem and lastVisibleItem and moves playback between the row and the small
 * window; the quit-small-window callback reads that same range. Data comes from the home page API
 * for the saved node code, and onPause tears down all playback.
 */
package com.torvevo.xuyong.ui.home;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.home.adapter.HomeRainbowAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home_rainbow_column)
public class HomeRainbowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipeRefreshLayout)
    private SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;// 加载数据时loading Layout
    private HomeRainbowAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Visible adapter range, written only in onScrolled and read by both the scroll listener and
     * onQuitSmallWidget. Both stay 0 until onScrolled first runs.
     */
    int firstVisibleItem, lastVisibleItem;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        onRefresh();
    }

    private void init() {

        adapter = new HomeRainbowAdapter();
        // 下移刷新
        refreshLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Clears existing scroll listeners before initListSmallVideo adds its own, so only that
        // listener remains on this list.
        recyclerView.clearOnScrollListeners();
        initListSmallVideo(); //视频播放控件初始化
    }

    /**
     * 初始化列表视频播放及小窗切换
     */
    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(context, new BaseVideoPlayer(context));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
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
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //大于0说明有播放,//对应的播放列表TAG
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            // When the row is back in view, a small window returns to the row.
                            // When it is out of view, inline playback moves to a small window,
                            // while full-screen playback is left alone.
                            if (position >= firstVisibleItem && position <= lastVisibleItem) {
                                //滑动回第一个区域
                                if (smallVideoHelper.isSmall()) {
                                    smallVideoHelper.smallVideoToNormal();
                                }
                            } else {
                                if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                    int size = CommonUtil.getScreenWidth(context);
                                    // The small window is half the screen width at 16:9; for
                                    // example, a 1080 px wide screen gives 540 by 303 after
                                    // integer division.
                                    size = (size / 2);
                                    int w = size;
                                    int h = size * 9 / 16;
                                    smallVideoHelper.showSmallVideo(new Point(w, h), true, true);
                                }
                            }
                        }
                    }
                }
        );
        // In init the adapter is created before this method runs, so rows receive the helper and
        // the builder configured above.
        if (adapter != null)
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
    }


    /**
     * 释放视频
     */
    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            // Returns a small window to normal before releasing the helper's player.
            // releaseAllVideos then stops playback through the global manager, and notifying the
            // adapter rebinds the rows.
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        //不能忘
        GSYVideoManager.releaseAllVideos();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The spinner is set by hand because onRefresh is also called directly from onViewCreated.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // There is no empty node-code check here. An error leaves the previous list in place, and
        // onFinished only clears the overlay and the spinner.
        Api.getHomePageData(ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                List<RainbowBean> homePageData = JsonParser.getHomeRainbowPageData(data);
                adapter.setDataList(homePageData);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                // 隐藏 刷新View
                loading_layout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        });
    }

}
