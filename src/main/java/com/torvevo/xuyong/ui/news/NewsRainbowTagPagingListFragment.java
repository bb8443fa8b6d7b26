/*
 * Shows one column's contents as a rainbow-styled paged list on top of the shared paging-list base
 * class. It supplies the request URL and body map, converts each response in getCommonResultBody,
 * and exposes voList through getViewListData; item count, view types and binding all read that
 * list. Each position is its own view type, so onCreateViewHolder builds the holder from that
 * item's type fields. After the first list load ends, a small-window video helper is created and
 * wired to the adapter and a scroll listener, which moves a playing video into a floating window
 * when its row scrolls away. onPause releases playback, and font change events from EventBus
 * redraw the list.
 */
package com.torvevo.xuyong.ui.news;

import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsRainbowTagPagingListFragment extends PagingListRefreshListFragment {

    /**
     * Read back from the arguments in initView, so the id survives recreation even though the
     * field itself is not saved.
     */
    private int columnId;
    /**
     * Indexed directly by position in getItemCount, onCreateViewHolder and onBindViewHolder.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public static NewsRainbowTagPagingListFragment newInstance(int columnId) {
        NewsRainbowTagPagingListFragment fragment = new NewsRainbowTagPagingListFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so each initView relies
        // on onDestroyView having unregistered first.
        EventBus.getDefault().register(this);
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }
        // 刷新一次数据
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The helper is null until the first list load ends. A small window is returned to its row
        // before the player is released, then all GSY videos are released and the list redrawn so
        // the rows drop their player state.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /************************************小窗口播放相关 Start***************************************/
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Updated on every scroll; onQuitSmallWidget compares the playing position against this range.
     */
    int firstVisibleItem, lastVisibleItem;
    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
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
                        // Applies only while a video is playing (position 0 or more) from a holder
                        // tagged RainbowViewHolder191; if its row is still off screen when the
                        // small window closes, the player is released and the list redrawn.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            if ((smallVideoHelper.getPlayTAG()).equals(RainbowViewHolder191.TAG)) {
                                //大于0说明有播放,//不可视的时候
                                int position = smallVideoHelper.getPlayPosition();
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Removes every earlier scroll listener, so only this one tracks visibility.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts require the recycler view to use a LinearLayoutManager.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    if ((smallVideoHelper.getPlayTAG()).equals(RainbowViewHolder191.TAG)) {
                        //当前播放的位置
                        int position = smallVideoHelper.getPlayPosition();
                        //不可视的是时候
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            // A video already in small or full mode is left alone.
                            if (smallVideoHelper.isSmall() || smallVideoHelper.isFull()) {
                                return;
                            }
                            //小窗口
                            int screenWidth = CommonUtil.getScreenWidth(mContext);
                            // Half the screen width at 16:9; on a 1080-pixel-wide screen this
                            // gives 540 by 540*9/16 = 303 after integer division.
                            int smallWidth = screenWidth / 2;
                            int smallHeight = smallWidth * 9 / 16;
                            smallVideoHelper.showSmallVideo(new Point(smallWidth, smallHeight), true, true);
                        } else {
                            // When the row is back in the visible range, a small window returns to
                            // it.
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }
            }
        });


        // The adapter keeps the helper and builder, and onBindViewHolder hands them to each
        // rainbow holder.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Making every position its own view type lets onCreateViewHolder look up the item at
        // viewType; together with setIsRecyclable(false), holders are not reused between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Holders must not be reused, because each one was built for the single position that
            // matches its view type.
            holder.setIsRecyclable(false);
        }

        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter){
                ((BaseRainbowViewHolder) holder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position, so voList.get(viewType) is the item being created.
        return RainbowContentTypeFactory
                .getViewHolder(parent,
                        voList.get(viewType).getTypeContent(),
                        voList.get(viewType).getItemType());
    }

    /**
     * set请求参数
     *
     * @return Map
     */
    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        // The column id is sent as a string; the other values are fixed for every request.
        map.put("column", "" + columnId);
        map.put("publishFlag", "1");
        map.put("focusNo", "5");
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        return map;
    }


    /**
     * set 数据请求url
     *
     * @return String 返回根路径加具体的接口路径
     */
    @Override
    public String getRequestServerUrl() {
        // The path is appended to the host with no separator added.
        return TJBase.getInstance().getHost() + "v1/getColumnHomePageData";
    }

    /**
     * get 需要进行列表显示内容的数据集合
     *
     * @return List 要展示的数据集合
     */
    @Override
    public List getViewListData() {
        return voList;
    }


    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String json) {
        int pageNo = getPageNo();
        RainbowRecommendBean rainbowRecommendBean = null;
        // Only page number 0 builds a recommend block. A null template style still shows
        // recommendations, with a null recommend config passed to the bean.
        if (pageNo == 0) {
            List<RainbowBean> recommendList = JsonParser.getColumnHomePageRainbowDataForTop(json);
            ColumnTemplateStyleData columnTemplateStyleData = null;
            try {
                String str = JsonParser.filterData(json).getJSONObject("templateStyle").toString();
                columnTemplateStyleData = JsonParser.gson.fromJson(str, ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recommendList != null && recommendList.size() > 0) {//上面有数据
                if (columnTemplateStyleData == null || columnTemplateStyleData.isIsDisplayRecommended()) {//显示recommend
                    rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, columnTemplateStyleData == null ? null : columnTemplateStyleData.getRecommend());
                    rainbowRecommendBean.setRecommendList(recommendList);
                }
            }
        }

        Result result = JsonParser.getResult(json);
        int totalNum = JsonParser.getColumnRainbowListDataTotalNum(json);
        List list = JsonParser.getColumnRainbowData(json);
        if (rainbowRecommendBean != null) {
            // Inserting at index 0 makes the recommend block the first row. A reported total of 0
            // is raised to 1 so that a column with only recommend items still counts one entry;
            // for example, 4 recommend items and no list items become a list of one bean with
            // total 1.
            list.add(0, rainbowRecommendBean);
            if (totalNum == 0) {
                totalNum = 1;
            }
        }
        CommonResultBody<CommomResultList> commonResultBody = new CommonResultBody<>();
        // The result code and the total are passed to the base as strings.
        commonResultBody.setSuc(result.getSuc() + "");
        commonResultBody.setMessage(result.getMsg());
        CommomResultList commomResultList = new CommomResultList();
        commomResultList.setList(list);
        commomResultList.setTotal(totalNum + "");
        commonResultBody.setData(commomResultList);
        return commonResultBody;
    }

    /**
     * get adapter
     *
     * @param pagingListView 有需求定制的 可以将pagingListView 传进去
     * @return RecyclerView.Adapter 构造出来的adater
     */
    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListView) {
        // Created once and reused on later calls, so the same adapter keeps the video helper set
        // in initListSmallVideo.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListView);
        }
        return adapter;
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // Sets up the video helper only once, after the first load, and only when the recycler
        // view and context exist.
        if (getRecyclerView() != null && smallVideoHelper == null && mContext != null) {
            initListSmallVideo();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent fontChangeEvent) {
        //不是在详情和activity finish 的时候字体改变
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (fontChangeEvent != null && !fontChangeEvent.isDetail() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
