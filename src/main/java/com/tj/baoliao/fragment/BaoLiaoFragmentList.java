/*
 * Shows a paged, pull-to-refresh list of reports with inline video autoplay and a share dialog.
 * The factory stores the tag id and the self-list flag as arguments. initView reads them, wires
 * the adapter, the video helper and the refresh listener, then starts the first load. The flag
 * picks one of two request paths, and both feed results through SmartRefreshHelp.showListData into
 * mList. Visible positions from the scroll listener are shared with a delayed autoplay runnable:
 * an idle list schedules it, while onPause cancels it and releases the player.
 */
package com.tj.baoliao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoliaoVideoListAdapter;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.view.ListVideoPlayer;
import com.tj.baoliao.viewholder.BaoliaoVideoViewHolder;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BaoLiaoFragmentList extends JBaseFragment {
    SmartRefreshView mRefreshLayout;
    private BaoliaoVideoListAdapter baoliaoVideoListAdapter;
    private GSYVideoHelper smallVideoHelper;
    /**
     * Page cursor shared by both request paths; it is moved before each request and rolled back in
     * onError.
     */
    private Page page = new Page();

    /**
     * Backing list that is handed to the adapter and to showListData; its size gates the error
     * view and bounds the autoplay loop.
     */
    private List<BaoLiaoListBean> mList = new ArrayList<>();
    /**
     * Used only to delay mAutoPlayRunnable; it is nulled in onDestroy, which turns off all later
     * scheduling.
     */
    private Handler mHandler = new Handler();
    /**
     * Adapter positions refreshed on every onScrolled; until the first scroll both stay 0, so the
     * autoplay loop only checks position 0.
     */
    int firstVisibleItem, lastVisibleItem;
    private int selectedTagsId;
    private boolean isFromSelf;
    private DialogShare dialogShare;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    public BaoLiaoFragmentList() {
    }

    /**
     * Builds the fragment with its arguments; without them initView leaves the tag id at 0 and the
     * flag false.
     */
    public static BaoLiaoFragmentList setBaoLiaoListFragment(int selectedTagsId, boolean isFromSelf) {
        BaoLiaoFragmentList instance = new BaoLiaoFragmentList();
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TAGS_ID", selectedTagsId);
        bundle.putBoolean("IS_FROMSELF", isFromSelf);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_bao_liao_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedTagsId = bundle.getInt("SELECTED_TAGS_ID");
            isFromSelf = bundle.getBoolean("IS_FROMSELF");
        }
        // mRefreshLayout must be assigned before initListSmallVideo, which reads its RecyclerView.
        mRefreshLayout = ((SmartRefreshView) findViewById(R.id.smartRefreshView));
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        baoliaoVideoListAdapter = new BaoliaoVideoListAdapter(BaoliaoVideoListAdapter.MAIN_LIST, mList);
        baoliaoVideoListAdapter.setCallBack(new BaoliaoVideoListAdapter.ItemDeleteCallBack() {
            @Override
            public void itemDelete(int position) {

            }

            @Override
            public void itemShare(BaoLiaoListBean bean) {
                handleListShareClick(bean);
            }
        });
        // Runs after the adapter exists, so the adapter receives the video helper before it is set
        // on the list.
        initListSmallVideo();
        mRefreshLayout.setAdapter(baoliaoVideoListAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The self list always requests with the loading view, even on pull refresh; the
                // other list shows it only on first load.
                if (isFromSelf) {
                    page.setFirstPage();
                    requestDataSelf(true);
                } else {
                    page.setFirstPage();
                    requestData(false);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isFromSelf) {
                    // The page is advanced before the request; if it fails, onError rolls the
                    // cursor back.
                    page.nextPage();
                    requestDataSelf(true);
                } else {
                    page.nextPage();
                    requestData(false);
                }
            }
        });
        if (isFromSelf) {
            page.setFirstPage();
            requestDataSelf(true);
        } else {
            page.setFirstPage();
            requestData(true);
        }
    }


    /**
     * 获取爆料列表
     */
    private void requestData(boolean showLoading) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        BaoLiaoApi.listDiscloseMaterialByPublishAndmemberId(longitude, latitude, selectedTagsId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-success result adds nothing, but onFinished still ends the refresh
                // animation.
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<BaoLiaoListBean> list = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoliaoVideoListAdapter, list, mList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
                // The error view replaces the list only when nothing is loaded yet; items already
                // shown stay visible after a failed load-more.
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after both success and error, so the refresh or
                // load-more indicator is always closed here.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

    /**
     * 获取个人爆料列表
     */
    private void requestDataSelf(boolean showLoading) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        BaoLiaoApi.listDiscloseMaterialByFreChannelId(selectedTagsId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<BaoLiaoListBean> list = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoliaoVideoListAdapter, list, mList);
                    // Only the self list schedules autoplay after its first page. Passing 0
                    // (SCROLL_STATE_IDLE) posts the delayed runnable.
                    if (page.isFirstPage()) {
                        handleListScrollState(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

    /**
     * 视频播放
     */
    private void initListSmallVideo() {
        // One player instance is shared through GSYVideoHelper by every row, so only one video
        // plays at a time.
        ListVideoPlayer videoPlayer = new ListVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), videoPlayer);
        //配置列表播放参数
        GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
        builder.setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setIsTouchWigetFull(true)
                .setLockLand(false);
        smallVideoHelper.setGsyVideoOptionBuilder(builder);
        // Removes every earlier scroll listener on this RecyclerView, so a repeated init does not
        // stack listeners.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    // Only playback started by a BaoliaoVideoViewHolder is managed here. Example:
                    // rows 3–6 visible and row 8 playing means 8 > 6, so the player is released
                    // and notifyDataSetChanged rebinds the rows to their idle state.
                    if (smallVideoHelper.getPlayTAG().equals(BaoliaoVideoViewHolder.TAG)) {
                        int playPosition = smallVideoHelper.getPlayPosition();
                        //当前播放的位置
                        if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                            //如果滑动了就释放资源
                            smallVideoHelper.getGsyVideoPlayer().release();
                            smallVideoHelper.releaseVideoPlayer();
                            baoliaoVideoListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state cancels a pending autoplay, and idle schedules a new one.
                handleListScrollState(newState);
            }
        });
        if (baoliaoVideoListAdapter != null) {
            baoliaoVideoListAdapter.setListGsyVideoHelper(smallVideoHelper);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the helper's player, cancels pending autoplay and stops all GSY videos;
        // onResume schedules autoplay again.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoPlayRunnable);
        }
        GSYVideoManager.releaseAllVideos();
        if (baoliaoVideoListAdapter != null) {
            baoliaoVideoListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, handleListScrollState returns early and onPause skips removing callbacks.
        mHandler = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        handleListScrollState(0);
    }


    /**
     * 处理cell在recycle的滑动状态
     */
    private void handleListScrollState(int newState) {
        if (mHandler == null) {
            return;
        }
        // Removing before posting debounces the call. If scrolling stops at t and restarts at
        // t+500 ms, the run is cancelled, so autoplay fires only 1000 ms after the last stop.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mHandler.removeCallbacks(mAutoPlayRunnable);
            mHandler.postDelayed(mAutoPlayRunnable, 1000);
        } else {
            mHandler.removeCallbacks(mAutoPlayRunnable);
        }
    }

    /**
     * 处理自动播放
     */
    private Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the run if the activity is finishing or the fragment has been detached by the
            // time the delay ends.
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            // True only when the helper holds a play position and its player reports a playing
            // state.
            boolean isPlayingShow = smallVideoHelper.getPlayPosition() >= 0
                    && smallVideoHelper.getGsyVideoPlayer().isInPlayingState();
            boolean isPlayingVisible = false;
            BaoliaoVideoViewHolder viewHolder = null;
            // Bounded by mList.size so stale visible positions past the data are skipped.
            for (int i = firstVisibleItem; i <= lastVisibleItem && i < mList.size(); i++) {
                if (mList.get(i).isIsExistStream()) {
                    // Child views are indexed from the first attached row. Example: first visible
                    // 4 and i = 6 gives child 2.
                    View childAt = mRefreshLayout.getRecyclerView().getChildAt(i - firstVisibleItem);
                    RecyclerView.ViewHolder viewHolder1 = mRefreshLayout.getRecyclerView().getChildViewHolder(childAt);
                    // While something plays, a visible playing row blocks autoplay. Otherwise the
                    // first row whose isShowHalfMore accepts the list height is kept as the
                    // candidate, and scanning continues to find the playing row.
                    if (isPlayingShow) {
                        //正在播放的视频仍可见,就不开启新的自动播放
                        if (BaoliaoVideoViewHolder.TAG.equals(smallVideoHelper.getPlayTAG())
                                && smallVideoHelper.getPlayPosition() == viewHolder1.getAdapterPosition()) {
                            isPlayingVisible = true;
                        } else {
                            boolean showHalfMore = viewHolder1 instanceof BaoliaoVideoViewHolder
                                    && ((BaoliaoVideoViewHolder) viewHolder1).isShowHalfMore(mRefreshLayout.getRecyclerView().getHeight());
                            if (viewHolder == null && showHalfMore) {
                                viewHolder = (BaoliaoVideoViewHolder) viewHolder1;
                            }
                        }
                    } else if (viewHolder1 instanceof BaoliaoVideoViewHolder
                            && ((BaoliaoVideoViewHolder) viewHolder1).isShowHalfMore(mRefreshLayout.getRecyclerView().getHeight())) {
                        viewHolder = (BaoliaoVideoViewHolder) viewHolder1;
                        break;
                    }
                }
            }
            // Starts playback only if no playing row is still on screen and a candidate was found.
            if (!isPlayingVisible && viewHolder != null) {
                viewHolder.startListPlay();
            }

        }
    };

    /**
     * 分享链接
     */
    private void handleListShareClick(BaoLiaoListBean bean) {
        // A null bean is ignored, and a bean without a share URL only shows a toast.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getShareUrl())) {
            ToastUtils.showToast("暂无分享信息");
            return;
        }
        // The dialog is built lazily once with QQ, WeChat and WeChat Moments and reused for later
        // shares. Its callbacks do nothing.
        if (dialogShare == null) {
            List<ShareEnum> mData = new ArrayList<>();
            mData.add(ShareEnum.QQ);
            mData.add(ShareEnum.WECHAT);
            mData.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(getActivity(), mData, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {

                }

                @Override
                public void shareFailed() {

                }

                @Override
                public void shareCancel() {

                }
            });
        }
        String url = bean.getShareUrl();
        String title = bean.getTitle();
        String content = bean.getDescription();
        // Stays empty when the bean has no pictures; otherwise the first picture's URL is used as
        // the share image.
        String pic = "";
        List<BLPicBean> list = bean.getPictureUrlList();
        if (list != null && list.size() > 0) {
            pic = list.get(0).getPicUrl();
        }
        dialogShare.showDialog(title, content, pic, url);
    }
}
