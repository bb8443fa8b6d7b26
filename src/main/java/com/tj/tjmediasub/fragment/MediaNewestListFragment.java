/*
 * A paged list of the newest media items, shown through a binder adapter, with inline small-video
 * playback. initEventAndData calls initview first, because initEnvent's video setup needs the
 * RecyclerView and the binder. Then the loading state is shown and the first page is fetched.
 * listNewGroupBySmfcId replaces mContentList for the first page, appends for later pages, and then
 * gives the whole list to the adapter. The GSYVideoHelper built in initListSmallVideo is shared
 * with the binder, and a scroll listener releases the player while the list moves.
 */
package com.tj.tjmediasub.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaFollowNewsListBinder;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 最新列表
 */
public class MediaNewestListFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaNewsDetailListener {

    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    private List<MediaNewestListBean> mContentList = new ArrayList<>();
    /**
     * Shared by both refresh paths: reset on refresh, advanced on load-more, and rolled back on
     * error.
     */
    private Page page = new Page(20);
    /**
     * Kept as a field so initListSmallVideo can hand it the video helper after initview has
     * created it.
     */
    private MediaFollowNewsListBinder mediaFollowNewsListBinder;

    public static MediaNewestListFragment newInstance(int id) {

        return new MediaNewestListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_sub_newslist;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEnvent();

        // The loading state is later hidden by the success, error or cancel path.
        mRefreshLayout.showLoading();
        listNewGroupBySmfcId();
    }

    private void initview() {

        mRefreshLayout = findViewById(R.id.srv_refresh);
        // BaseBinderAdapter matches items to binders by class, and MediaNewestListBean is the only
        // class registered.
        mAdapter = new BaseBinderAdapter();
        mediaFollowNewsListBinder = new MediaFollowNewsListBinder(this, this);
        mAdapter.addItemBinder(MediaNewestListBean.class, mediaFollowNewsListBinder);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);

        // The cast relies on the RecyclerView's default animator. With change animations off, a
        // row that is rebound is not cross-faded.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

    }

    private void initEnvent() {

        // Runs before the refresh listeners are attached, and relies on initview having set
        // mRefreshLayout and the binder.
        initListSmallVideo();

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances without a network check, unlike the message board; a failed request
                // rolls the page back in onError.
                page.nextPage();
                listNewGroupBySmfcId();
            }
        });
    }

    private void listNewGroupBySmfcId() {

        MediaSubApi.listNewGroupBySmfcId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                List<MediaNewestListBean> parserResult = MediaSubJsonParser.getListMediaNewest(result);
                // An empty first page shows the no-data state but leaves mContentList as it was,
                // so the setList call below re-sets the previous items.
                if (page.isFirstPage()) {
                    if (parserResult == null || parserResult.size() == 0) {
                        mRefreshLayout.showNoData();
                    } else {
                        mContentList.clear();
                        mContentList.addAll(parserResult);
                        mRefreshLayout.hideLoading();
                    }
                } else {
                    // An empty later page only marks the end of the data; the page number stays
                    // advanced.
                    if (parserResult == null || parserResult.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(parserResult);
                    }
                    mRefreshLayout.hideLoading();
                }
                // Runs on every success and hands the adapter the whole accumulated list, not just
                // the new page.
                mAdapter.setList(mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Also shows the failed-data state when a load-more fails, not only when the first
                // page fails.
                page.rollBackPage();
                mRefreshLayout.showDataFailed();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after every outcome, so the indicators always stop here.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });

    }

    @Override
    public void onItemClickMediaDetail(int mediaId) {
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, mediaId);
    }

    //小视频播放
    GSYVideoHelper smallVideoHelper;
    /**
     * The builder is kept alongside the helper because the binder receives both.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private void initListSmallVideo() {
        BaseVideoPlayer gsyBaseVideoPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), gsyBaseVideoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // These options apply to every video that the list plays through this helper, including
        // the full-screen, lock and Wi-Fi tip behaviour.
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
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // 列表滚动时释放正在播放的小视频
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A negative play position means no list row currently owns the player.
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    // Only a video started under RainbowViewHolder191.TAG is released. onScrolled
                    // fires on each scroll step, so even a small scroll stops it.
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        smallVideoHelper.releaseVideoPlayer();
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds every row so the list no longer shows the released player.
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // initview has already created the binder in the shown call order, so the helper and
        // builder reach it here.
        if (mediaFollowNewsListBinder != null) {
            mediaFollowNewsListBinder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean bean) {
    }
}
