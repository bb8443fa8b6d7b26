/*
 * Loads the home page as a single unpaged list and plays videos inside it. The request goes to the
 * host's getHomePageData endpoint with the node code and a publish flag of 1, and
 * getCommonResultBody wraps the parsed items for the base paging class. Each position gets its own
 * view type, so onCreateViewHolder can look up the item and ask the content type factory for a
 * matching holder. When a list load ends, one GSYVideoHelper is built and handed to the adapter,
 * and a scroll listener tracks the visible range. That listener moves the playing item into a
 * small floating window when it scrolls off screen and back when it returns; onPause releases all
 * players.
 */
package com.torvevo.xuyong.ui.home;

import android.graphics.Point;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowHomeContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRainbowPagingListFragment extends PagingListRefreshListFragment{
    /**
     * Backs the item count, the holder lookup and the binding, and is the list returned by
     * getViewListData.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    /**
     * Stays null until initListSmallVideo runs, which is why onPause and notifyLoadListEnd test it
     * for null.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    @Override
    public void onPause() {
        super.onPause();
        //视频销毁
        if (smallVideoHelper != null) {
            // Leaves the small floating window before releasing the helper's player, then stops
            // every remaining player through the global manager.
            if(smallVideoHelper.isSmall()){
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        // Rebinds every item once the players have been released.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the shared video helper with lock-landscape fullscreen, Wi-Fi tip and no play cache,
     * then installs the scroll tracking and passes the helper and builder to the adapter.
     */
    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder.setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(false)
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
                        // Acts only when some position is playing (position 0 or more) and the
                        // playing holder carries RainbowViewHolder191's tag.
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //大于0说明有播放,//对应的播放列表TAG
                            int position = smallVideoHelper.getPlayPosition();
                            // playing item is outside the visible range
                            if (!(position >= firstVisibleItem && position <= lastVisibleItem)) {
                                // The small window was closed while its item is off screen, so
                                // nothing in view can take the video back; release it and rebind.
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Drops any scroll listener added before, so this one is the only listener on the list.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts assume the list uses a LinearLayoutManager; the two values are also
                // read by onQuitSmallWidget.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    int position = smallVideoHelper.getPlayPosition();
                    // Example: with items 3 to 6 visible and position 5 playing, the video returns
                    // from the small window into its item.
                    if ((position >= firstVisibleItem && position <= lastVisibleItem)) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        // Already small or fullscreen: leave the player as it is.
                        if (smallVideoHelper.isSmall() || smallVideoHelper.isFull()) {
                        } else {
                            // The small window is half the screen width at 16:9; a 1080 px screen
                            // gives 540 by 303, since 4860 / 16 truncates to 303.
                            int screenWidth = CommonUtil.getScreenWidth(mContext) / 2;
                            int screenHeight = screenWidth * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(screenWidth, screenHeight), true, true);
                        }
                    }
                }
            }
        });

        // The adapter hands this helper and builder to each holder in onBindViewHolder.
        if(adapter!=null&&adapter instanceof BaseRainbowPagingListAdapter){
            ((BaseRainbowPagingListAdapter)adapter).setVideoHelper(smallVideoHelper,gsySmallVideoHelperBuilder);
        }

    }

    @Override
    protected void initView() {
        reloadData();
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so the "viewType" that
        // onCreateViewHolder receives is an index into voList.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder!=null){
            // Holders are not recycled, so a holder with a video player is never rebound to
            // another item.
            viewHolder.setIsRecyclable(false);
        }
        if(viewHolder instanceof BaseRainbowViewHolder){
            BaseRainbowViewHolder holder = (BaseRainbowViewHolder)viewHolder;
            holder.setAdapter(adapter);
            if(adapter instanceof BaseRainbowPagingListAdapter){
                holder.setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                holder.setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            holder.setItemData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The parameter is the view type, which equals the position because of getItemViewType.
        return RainbowHomeContentTypeFactory.getViewHolder(parent,voList.get(position).getItemColumnType(), voList.get(position).getTypeContent(), voList.get(position).getItemType());
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("nodeCode", ConfigKeep.getNodeCode());
        params.put("publishFlag", "1");
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost()+"getHomePageData";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        // The same response text is parsed twice: once for the status and message, once for the
        // item list.
        Result systemResult =JsonParser.getResult(result);
        List<RainbowBean> list = JsonParser.getHomeRainbowPageData(result);
        CommonResultBody<CommomResultList> commonResultBody = new CommonResultBody<>();
        commonResultBody.setSuc(systemResult.getSuc()+"");
        commonResultBody.setMessage(systemResult.getMsg());
        CommomResultList cc = new CommomResultList<>();
        cc.setList(list);
        // The total equals the item count, so the base class receives the whole list as a single
        // page.
        cc.setTotal(list.size()+"");
        commonResultBody.setData(cc);
        return commonResultBody;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface viewInterface) {
        // Created once; later calls return the same adapter.
        if (adapter == null){
            adapter = new BaseRainbowPagingListAdapter(viewInterface);
        }
        return adapter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    public boolean isNeedPageParams() {
        return false;
    }

    @Override
    public boolean isCanLoadMore() {
        // Paging parameters and load-more are both off, so each reload fetches the full list
        // again.
        return false;
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // Needs both the recycler view and a context; the helper is built only on the first load
        // end where both exist.
        if(getRecyclerView()!=null){
            //初始化小窗
            if(smallVideoHelper==null&&mContext!=null){
                initListSmallVideo();
            }
        }
    }
    /**
     * Zero until the first scroll event sets them.
     */
    int firstVisibleItem, lastVisibleItem;
}
