/*
 * Shows the signed-in user's own BaoLiao posts as a paged list with pull-to-refresh and load-more,
 * and lets the user delete entries in an edit mode or open the publish screen. Every load goes
 * through requestData with the shared Page: refresh resets it to the first page, load-more
 * advances it first, and a failed load rolls it back. Videos in the list share one GSYVideoHelper
 * player. The scroll listener records the visible range and releases a video once it leaves that
 * range. When scrolling stops, or a first page arrives, a one-second delayed runnable starts the
 * first suitable visible video, unless edit mode is on.
 */
package com.tj.baoliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoliaoVideoListAdapter;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.view.ListVideoPlayer;
import com.tj.baoliao.viewholder.BaoliaoVideoViewHolder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MineBaoLiaoActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;//标题栏
    private RecyclerView tagsRecyclerView;//TAGS
    SmartRefreshView mRefreshLayout;//刷新view


    private int selectedTagsId;//选中的标签ID
    private TagsListAdapter adapter;//标签列表数据
    private BaoliaoVideoListAdapter baoliaoVideoListAdapter;//列表数据

    private List<TagsBean> mTagsList = new ArrayList<>();
    /**
     * Backing list handed to the adapter, so deletions, page loads and the autoplay runnable all
     * read and change the same list the screen shows.
     */
    private List<BaoLiaoListBean> mList = new ArrayList<>();
    private Page page = new Page();

    private double latitude;//纬度
    private double longitude;//经度
    private int LastTagId;//上一次的标签ID

    /**
     * Edit mode both switches the adapter to its editable layout and stops new autoplay from being
     * scheduled in handleListScrollState.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_mine_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tagsRecyclerView = (RecyclerView) findViewById(R.id.tags_listview);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        wrapToolbar=(WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightText("编辑");
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Each tap flips the mode, so the button text alternates between edit and done and
                // always matches the adapter state.
                isEdit=!isEdit;

                baoliaoVideoListAdapter.setEdit(isEdit);
                baoliaoVideoListAdapter.notifyDataSetChanged();
                wrapToolbar.setRightText(isEdit?"完成":"编辑");

            }
        });
        findViewById(R.id.btn_add_baoliao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Publishing needs an account, so a signed-out user is sent to the login screen
                // instead of the publish screen.
                if (!User.isAlreadyLogined()){
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                Intent intent2 = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(intent2);
            }
        });
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        baoliaoVideoListAdapter = new BaoliaoVideoListAdapter(BaoliaoVideoListAdapter.MINE,mList);
        mRefreshLayout.setAdapter(baoliaoVideoListAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page before requesting lets the load replace the list
                // instead of appending to it.
                page.setFirstPage();
                requestData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; requestData rolls it back on failure,
                // so the next load-more asks for the same page again.
                page.nextPage();
                requestData();

            }
        });
        baoliaoVideoListAdapter.setCallBack(new BaoliaoVideoListAdapter.ItemDeleteCallBack() {
            @Override
            public void itemDelete(int position) {
                deleteMyshow(position);
            }

            @Override
            public void itemShare(BaoLiaoListBean bean) {

            }
        });
        // This must run after the adapter is created, because initListSmallVideo hands the helper
        // to the adapter only when the adapter is non-null.
        initListSmallVideo();
        mRefreshLayout.showLoading();
        requestData();

        // Another screen can post this event to force a reload from the first page. The observer
        // is bound to this activity's lifecycle.
        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                page.setFirstPage();
                requestData();
            }

        });
    }


    /**
     * 删除我创建的爆料
     *
     * @param position
     */
    public void deleteMyshow(int position){
        // The position is captured when the request is sent, and the same index is removed when
        // the reply arrives. The toast shows the server message whether or not the delete
        // succeeded.
        BaoLiaoApi.delDiscloseMaterialByIds(mList.get(position).getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result paseResult = BaoLiaoPaser.getResult(result);
                if (paseResult.isSuccess()){
                    mList.remove(position);//从集合中将该项移除
                    baoliaoVideoListAdapter.notifyDataSetChanged();
                }
                ToastUtils.showToast(paseResult.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取标签列表
     */
    private void getTags() {
        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result pasheResult = BaoLiaoPaser.getResult(result);
                if (pasheResult.isSuccess()) {
                    List<TagsBean> tagsList = BaoLiaoPaser.getTagsList(result);
                    mTagsList.clear();
                    mTagsList.addAll(tagsList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (mTagsList.size() > 0) {
                    TagsBean bean = mTagsList.get(0);
                    bean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    selectedTagsId = bean.getId();
                    page.setFirstPage();
                    requestData();
                }
            }
        });
    }

    /**
     * 获取我的爆料列表
     */
    private void requestData() {
        // Page state decides which page is fetched. On success the helper merges the rows into
        // mList and the adapter.
        BaoLiaoApi.getDiscloseListByUserId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result pasheResult = BaoLiaoPaser.getResult(result);
                if (pasheResult.isSuccess()) {
                    List<BaoLiaoListBean> publishBaoLiaoList = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoliaoVideoListAdapter, publishBaoLiaoList, mList);
                    // A fresh first page comes with no scroll event, so an idle state is simulated
                    // here to schedule autoplay for the newly shown items.
                    if (page.isFirstPage()) {
                        handleListScrollState(RecyclerView.SCROLL_STATE_IDLE);
                    }
                } else {
                    // A reply the server marks as failed is treated like a network error: the page
                    // counter goes back to where it was before this request.
                    page.rollBackPage();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and after failure alike, so the refresh or load-more spinner
                // always stops.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
            }
        });
    }
    /**
     * Owns the single list video player that every row shares. The adapter receives it so rows can
     * start playback through it.
     */
    private GSYVideoHelper smallVideoHelper;
    /*
     * 列表视频播放
     */
    private void initListSmallVideo() {
        ListVideoPlayer mListBaseVideo = new ListVideoPlayer(this);
        smallVideoHelper = new GSYVideoHelper(this, mListBaseVideo);
        GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOption.setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setIsTouchWigetFull(true)
                .setLockLand(false);

        smallVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);
        // Removing earlier listeners leaves this one as the only listener driving release and
        // autoplay.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleListScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is stored in fields because the delayed autoplay runnable
                // reads it later.
                firstVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();

                // Only playback started by BaoliaoVideoViewHolder rows, matched by tag, is managed
                // here.
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(BaoliaoVideoViewHolder.TAG)) {
                    //滑动释放当前播放的小视频
                    int position = smallVideoHelper.getPlayPosition();
                    // Example: with the playing position at 2 and positions 4 to 7 visible, the
                    // video is off screen and is released. The list refresh then resets that row's
                    // view.
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        smallVideoHelper.getGsyVideoPlayer().release();//释放
                        smallVideoHelper.releaseVideoPlayer();//释放播放器
                        baoliaoVideoListAdapter.notifyDataSetChanged();//刷新列表
                    }
                }
            }
        });
        if (baoliaoVideoListAdapter != null) {
            baoliaoVideoListAdapter.setListGsyVideoHelper(smallVideoHelper);
        }
    }


    int firstVisibleItem;
    int lastVisibleItem;

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen stops playback and cancels any pending autoplay, so no video starts
        // while the activity is in the background.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();//释放播放器
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoPlayRunnable);
        }
        if (baoliaoVideoListAdapter != null) {
            baoliaoVideoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // With the handler cleared, handleListScrollState returns early, so a late scroll or load
        // callback cannot post autoplay after destruction.
        mHandler = null;
    }

    private Handler mHandler = new Handler();


    private Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) return;
            // Counts as playing only when the helper holds a position and its player reports a
            // playing state.
            boolean isPlaying = smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getGsyVideoPlayer().isInPlayingState();
            RecyclerView.ViewHolder holderNeedPlay = null;
            //可能mList已经刷新，addItems之前的lastVisibleItem > mList.size()
            for (int i = firstVisibleItem; i <= lastVisibleItem && i < mList.size(); i++) {
                BaoLiaoListBean data = mList.get(i);
                boolean existStream = data.isIsExistStream();
                if (!existStream) continue;

                // Child views are indexed from the first visible item. Example: with
                // firstVisibleItem 3, item 5 is child 2.
                View childAt = mRefreshLayout.getRecyclerView().getChildAt(i - firstVisibleItem);
                RecyclerView.ViewHolder viewHolder = mRefreshLayout.getRecyclerView().getChildViewHolder(childAt);
                // With nothing playing, the first visible streamable row that passes its
                // isShowHalfMore check against the list height is chosen, and the search stops.
                if (!isPlaying) {
                    boolean isShowHalfMore = viewHolder instanceof BaoliaoVideoViewHolder
                            && ((BaoliaoVideoViewHolder) viewHolder).isShowHalfMore(mRefreshLayout.getRecyclerView().getHeight());
                    if (isShowHalfMore) {
                        holderNeedPlay = viewHolder;
                        break;
                    }
                } else {
                    boolean isCurrentPlaying = BaoliaoVideoViewHolder.TAG.equals(smallVideoHelper.getPlayTAG()) && smallVideoHelper.getPlayPosition() == viewHolder.getAdapterPosition();
                    // If the current video is still among the visible rows, it keeps playing and
                    // nothing else starts.
                    if (isCurrentPlaying) {
                        return;
                    } else {
                        boolean isShowHalfMore = viewHolder instanceof BaoliaoVideoViewHolder
                                && ((BaoliaoVideoViewHolder) viewHolder).isShowHalfMore(mRefreshLayout.getRecyclerView().getHeight());
                        // Otherwise the first row that qualifies is kept as a candidate, while the
                        // loop keeps looking for the current video further down.
                        if (holderNeedPlay == null && isShowHalfMore) {
                            holderNeedPlay = viewHolder;
                        }
                    }
                }
            }
            if (holderNeedPlay != null) {
               if (holderNeedPlay instanceof BaoliaoVideoViewHolder) {
                   ((BaoliaoVideoViewHolder) holderNeedPlay).startListPlay();
               }
            }
        }
    };

    private void handleListScrollState(int newState) {
        if (mHandler == null) {
            return;
        }
        // Any earlier pending run is cancelled, so autoplay fires only after the list has rested
        // for a full second since the last idle state.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mHandler.removeCallbacks(mAutoPlayRunnable);
            if (!isEdit)
                mHandler.postDelayed(mAutoPlayRunnable, 1000);
        } else {
            // Dragging or settling cancels the pending autoplay, so a video never starts in the
            // middle of a scroll.
            mHandler.removeCallbacks(mAutoPlayRunnable);
        }
    }


}
