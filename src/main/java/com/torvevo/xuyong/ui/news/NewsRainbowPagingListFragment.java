/*
 * Shows one news column as a paged, pull-to-refresh list whose rows are a mixed list of rainbow
 * beans. getCommonResultBody turns each response from getColumnHomePageData into RainbowBean
 * items, and on the first page puts a recommendation block at the top, followed by a
 * service-button block. The rows live in voList, which getViewListData exposes. getItemViewType
 * returns the row position, so onCreateViewHolder reads voList at that index to pick a holder, and
 * onBindViewHolder gives each holder its data. After a load ends, an inline video helper is set up
 * that floats a playing video into a small window when its row scrolls away, and the helper is
 * released on pause.
 */
package com.torvevo.xuyong.ui.news;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.ui.find.AppFindMoreActivity;
import com.torvevo.xuyong.ui.find.AppFindServiceGridViewUtil;
import com.torvevo.xuyong.ui.find.api.FindServiceApi;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.xuyong.ui.find.bean.RainbowServiceRecommendBean;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindMyServiceHolder;
import com.torvevo.xuyong.utils.JSONArray;
import com.tj.basesharelibrary.ToastTools;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.baoliao.NewsListBaoLiaoRecommendHolder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.customview.ClassicsHeaderByHome;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.pagingList.PagingRefreshHeader;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RecomBaoLiaoItemNewsBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowRecyclerNewsViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;

public class NewsRainbowPagingListFragment extends PagingListRefreshListFragment {

    /**
     * Rows shown by the list, returned from getViewListData. Both view type and position index
     * into it, so every lookup assumes the view type equals the position.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    /**
     * Column whose page data is requested; it is sent as the "column" parameter.
     */
    private int columnId;
    /**
     * Only the value 1 turns on the themed pull header in getPagingRefreshHeader. It is set only
     * through the setter, not the arguments bundle, so a fragment rebuilt from its arguments
     * starts at 0.
     */
    private int useSelfHeader;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setUseSelfHeader(int useSelfHeader) {
        this.useSelfHeader = useSelfHeader;
    }

    /**
     * Stores columnId both in the field and in the arguments, so initView can restore it when the
     * fragment is recreated from its arguments.
     */
    public static NewsRainbowPagingListFragment newInstance(int columnId) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory, plus the header flag, which is kept only in the field.
     */
    public static NewsRainbowPagingListFragment newInstance(int columnId, int useSelfHeader) {
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        fragment.setUseSelfHeader(useSelfHeader);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroyView; onFontChangeEvent receives
        // events only between the two.
        EventBus.getDefault().register(this);
        // The argument value wins over whatever the setter stored.
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }

        // Loads the first page only after columnId is settled, because getRequestBodyMap reads it.
        reloadData();

        // The observer is tied to the activity's lifecycle, not to this fragment's view.
        LiveEventBus.<MediaSubMessageEvent>get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(getActivity(), new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent event) {
                //媒体号关注状态变更通知
                if (event != null && event.getSubId() != 0 && null != newsListMediaRecommendHolder && null != newsListMediaRecommendHolder.getMediaRecommendListAdapter()) {
                    // Only updates the follow state of the matching account inside the
                    // recommendation holder. Nothing happens until that holder has been bound once
                    // and its adapter exists.
                    newsListMediaRecommendHolder.getMediaRecommendListAdapter().notifyDataSub(event.getSubId(), event.getSubState());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // First moves the floating window back into its row, then frees the helper's player, then
        // releases all players managed by GSYVideoManager, so no video keeps playing while paused.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();

        // Rebinds rows so any that showed a player redraw in their idle state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created by initListSmallVideo after a load ends and null until then; onPause and
     * notifyLoadListEnd both test for null.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Visible range from the last onScrolled call. onQuitSmallWidget relies on these values, and
     * both stay 0 before any scroll.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    /**
     * Builds the inline video helper with its player options and hooks a scroll listener that
     * moves the playing video between its row and a floating window. It then hands the helper and
     * builder to the adapter so holders can start playback.
     */
    private void initListSmallVideo() {
        BaseVideoPlayer baseVideoPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), baseVideoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Player options: hidden action and status bars, locked full screen held in landscape, no
        // caching while playing, full screen chosen by video size, no full-screen animation, and a
        // Wi-Fi tip.
        gsySmallVideoHelperBuilder.setHideActionBar(true)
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
                        super.onQuitSmallWidget(url, objects);
                        // A negative play position means nothing is playing, and only players
                        // started under RainbowViewHolder191.TAG are managed here.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                                //当前播放的位置
                                int position = smallVideoHelper.getPlayPosition();
                                //不可视的是时候
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    // Closing the floating window while its row is off-screen
                                    // stops playback and redraws the list, since there is no
                                    // visible row to return the video to.
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Drops any scroll listeners already on the list, so only this one tracks the playing row.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both casts assume the list uses a LinearLayoutManager.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //对应的播放列表TAG
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {

                        //当前播放的位置
                        int position = smallVideoHelper.getPlayPosition();
                        //不可视的是时候
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //如果是小窗口就不需要处理
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //小窗口
                                int size = CommonUtil.getScreenWidth(mContext) / 2;
                                // The window is half the screen width at 16:9. For a screen 1080
                                // pixels wide, size and w are 540 and h is 540*9/16 = 303 after
                                // integer division.
                                int w = size;
                                int h = w * 9 / 16;

                                // Shown only when the player is neither small nor full screen
                                // already, so repeated scroll events do not reopen the window.
                                smallVideoHelper.showSmallVideo(new Point(w, h), true, true);
                            }

                        } else {
                            // The row is visible again, so the floating window goes back into it.
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }
            }
        });

        // Holders get the helper from the adapter in onBindViewHolder, so rows bound before this
        // call carry no helper until they are bound again.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    @Override
    public int getItemCount() {
        // The count is simply the size of voList.
        return voList.size();
    }

    /**
     * Each position is its own view type. This lets onCreateViewHolder use the type as an index
     * into voList, and a holder is never reused for a row of another type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // 今日关注相关holder
    private NewsListMediaRecommendHolder newsListMediaRecommendHolder;
    /**
     * Media accounts for the recommendation row. The list is replaced on each first-page parse and
     * changed in place by the click and subscription callbacks.
     */
    private List<MediaBean> mediaBeanList;
    private RainbowRecyclerNewsViewHolder rainbowRecyclerNewsViewHolder;
    private NewsListBaoLiaoRecommendHolder rainbowRecycleBaoLiaoViewHolder;
    private List<AppFindButtonBean> appFindButtonList = new ArrayList<>();
    /**
     * Binds by holder class. The media, news, report and service branches also need the bean at
     * that position to have the matching class; otherwise the row is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Marks every holder as not recyclable, so each row keeps its own views and player
            // instead of handing them to another position.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder baseRainbowViewHolder = (BaseRainbowViewHolder) holder;
            // Rainbow holders get the adapter and the shared video helper and builder before their
            // data, so setItemData can use them.
            baseRainbowViewHolder.setAdapter(adapter);
            if(adapter instanceof BaseRainbowPagingListAdapter){
                baseRainbowViewHolder.setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                baseRainbowViewHolder.setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            baseRainbowViewHolder.setItemData(voList.get(position));
        } else if (holder instanceof NewsListMediaRecommendHolder && voList.get(position) instanceof RainbowMediaRecommendBean) {
            // Kept in a field so the LiveEventBus observer and the subscription refresh can update
            // the same holder later.
            newsListMediaRecommendHolder = (NewsListMediaRecommendHolder) holder;
            // If no media accounts were parsed, the holder gets no data.
            if (mediaBeanList != null && mediaBeanList.size() > 0) {
                newsListMediaRecommendHolder.setMediaData(mediaBeanList, new MyOnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // A user who is not logged in is sent to login. A logged-in user without a
                        // bound phone gets a toast and the user info screen. Only a fully set-up
                        // user reaches the subscription call.
                        if (!User.getInstance().isLogined()) {
                            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                        } else if (!User.getInstance().isBindPhone()) {
                            ToastUtils.showToast("请绑定手机号");
                            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                        }  else {
                            // position here is the index of the tapped account in mediaBeanList,
                            // not the row position.
                            MediaSubHandler.isSubscribe(mediaBeanList.get(position).getId(), new CallbackInterfaceMediaSub() {
                                @Override
                                public void onComplete(boolean isSuc, int isSub) {
                                    if (isSuc) {
                                        // Stores the state returned by the callback on the bean
                                        // and redraws the holder; a failed call changes nothing.
                                        mediaBeanList.get(position).setIsSubscribe(isSub);
                                        ((NewsListMediaRecommendHolder) holder).notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else if (holder instanceof RainbowRecyclerNewsViewHolder && voList.get(position) instanceof RainbowItemNewsBean) {
            RainbowItemNewsBean bean = (RainbowItemNewsBean) voList.get(position);
            // The nested news holder fills its own inner list from the bean.
            rainbowRecyclerNewsViewHolder = (RainbowRecyclerNewsViewHolder) holder;
            rainbowRecyclerNewsViewHolder.setItemData(bean.getItemNewsBeanList());
        }else if (holder instanceof NewsListBaoLiaoRecommendHolder && voList.get(position) instanceof RecomBaoLiaoItemNewsBean) {
            RecomBaoLiaoItemNewsBean bean = (RecomBaoLiaoItemNewsBean) voList.get(position);
            rainbowRecycleBaoLiaoViewHolder= (NewsListBaoLiaoRecommendHolder) holder;
            // Passes the bean's report list with the flag set to true.
            rainbowRecycleBaoLiaoViewHolder.setBaoLiaoData(bean.getBaoLiaoList(),true);

        }else if(holder instanceof AppFindMyServiceHolder && voList.get(position) instanceof RainbowServiceRecommendBean){
            RainbowServiceRecommendBean bean = (RainbowServiceRecommendBean) voList.get(position);
            AppFindMyServiceHolder findServiceHolder = (AppFindMyServiceHolder) holder;
            findServiceHolder.setContext(mContext);
            // The "more" button opens the full service list; any other non-null button loads that
            // service's detail.
            findServiceHolder.setButtonList(bean.getFindButtonBeans(), new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean appFindButtonBean) {
                    if(appFindButtonBean != null){
                        if(appFindButtonBean.isMore()){
                            mContext.startActivity(new Intent(mContext, AppFindMoreActivity.class));
                        }else{
                            openServiceDetailCallback(appFindButtonBean.getId());
                        }
                    }
                }

                @Override
                public void buttonStatusChange(int status, AppFindButtonBean appFindButtonBean) {

                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a position (see getItemViewType), so this reads that row's bean. The four
        // special item types get their own holders; every other bean goes to
        // RainbowContentTypeFactory with its content type and item type.
        if (voList.get(viewType).getItemType().equals(RainbowItemType.RECOM_BAO_LIAO.getType())) {
            return TJBaoLiaoProviderImplWrap.getInstance().getNewsListBaoLiaoRecommendHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.MEDIA_RECOMMEND.getType())) {
            return TJMediaSubProviderImplWrap.getInstance().getNewsListMediaRecommendHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.RAINBOW_ITEM_NEWS.getType())) {
            return new RainbowRecyclerNewsViewHolder(LayoutInflater.from(mContext), parent);
        } else if (voList.get(viewType).getItemType().equals(RainbowItemType.SERVICE_RECOMMEND.getType())) {
            return new AppFindMyServiceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_home_service_layout, parent, false));
        } else {
            return RainbowContentTypeFactory.getViewHolder(parent, voList.get(viewType).getTypeContent(), voList.get(viewType).getItemType());
        }
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // Query for every page: the column id, fixed publish and focus values, the node code, and
        // the member id only when the user is logged in.
        Map<String, String> map = new HashMap<>();
        map.put("column", "" + columnId);
        map.put("publishFlag", "1");
        map.put("focusNo", "5");
        if (User.getInstance().isLogined()) {
            map.put("memberId", "" + User.getInstance().getUserId());
        }
        map.put("nodeCode", TJBase.getInstance().getNodeCode());

        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // The endpoint is the configured host followed by "v1/getColumnHomePageData".
        return TJBase.getInstance().getHost() + "v1/" + "getColumnHomePageData";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    /**
     * Turns one raw response into the paging body. On page 0 it also parses the top recommendation
     * list, template style, media accounts and service buttons; later pages carry only the main
     * rainbow list.
     */
    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        RainbowBean rainbowRecommendBean = null;
        RainbowBean rainbowServiceRecommendBean = null;
        // getPageNo() 0 is the first page. The extra blocks are built only then, so they appear
        // once, at the top.
        if (getPageNo() == 0) {
            // 处理推荐
            List<RainbowBean> voList = JsonParser.getColumnHomePageRainbowDataForTop(result);
            ColumnTemplateStyleData columnTemplateStyleData = null;
            try {
                // If the template style fails to parse, the error is logged and the style stays
                // null, which hides the recommendation block.
                columnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The recommendation block needs a non-empty top list and a style that allows it to be
            // shown.
            if (voList != null && voList.size() > 0 && columnTemplateStyleData != null && columnTemplateStyleData.isIsDisplayRecommended()) {
                rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, columnTemplateStyleData.getRecommend());
                ((RainbowRecommendBean) rainbowRecommendBean).setRecommendList(voList);
            }
            // 处理媒体号推荐
            mediaBeanList = JsonParser.getColumnRainbowListRecommendMediaData(result);
            if (mediaBeanList != null && mediaBeanList.size() > 0) {

            }
            //处理新闻列表
            List<RainbowBean> itemNewsBeanList = JsonParser.getRainbowNewsList(result);
            if (itemNewsBeanList != null && itemNewsBeanList.size() > 0) {
                RainbowItemNewsBean rainbowItemNewsBean = new RainbowItemNewsBean(0, 0, 0, 0);
                rainbowItemNewsBean.setItemNewsBeanList(itemNewsBeanList);

            }
            // 处理常用功能
            List<AppFindButtonBean> appFindButtonList = JsonParser.getAppFindButtonList(result);
            if (appFindButtonList != null && appFindButtonList.size() > 0) {
                rainbowServiceRecommendBean = new RainbowServiceRecommendBean(0, 0, 0,
                        0);
                ((RainbowServiceRecommendBean) rainbowServiceRecommendBean).setFindButtonBeans(appFindButtonList);
            }
        }
        // Success flag, message, total and list are all read from the same response string.
        Result baseResult = JsonParser.getResult(result);
        int totalNum = JsonParser.getColumnRainbowListDataTotalNum(result);
        List<RainbowBean> content = JsonParser.getColumnRainbowData(result);

        // The recommendation block goes at index 0. The service block is inserted only when a
        // recommendation block exists.
        if (rainbowRecommendBean != null) {
            content.add(0, rainbowRecommendBean);
            // Raises a total of 0 to 1, so the reported total is never below the one row inserted
            // here.
            if (totalNum == 0) {
                totalNum = 1;
            }
            if(rainbowServiceRecommendBean != null){
                // Puts the service block right after the recommendation. Example: a content list
                // of 3 beans becomes recommendation, service, then the 3 beans. If content held
                // only the recommendation, its size is 1 and the service block is appended, which
                // also lands at index 1.
                if(content.size() > 1){
                    content.add(1, rainbowServiceRecommendBean);
                }else{
                    content.add(rainbowServiceRecommendBean);
                }
            }
        }
        CommonResultBody commonResultBody = new CommonResultBody();
        // The numeric success flag is stored as text.
        commonResultBody.setSuc(baseResult.getSuc() + "");
        commonResultBody.setMessage(baseResult.getMsg());
        CommomResultList<RainbowBean> commomResultList = new CommomResultList<>();
        commomResultList.setList(content);
        commomResultList.setTotal("" + totalNum);
        commonResultBody.setData(commomResultList);
        return commonResultBody;
    }

    /**
     * Fetches the ids the logged-in user follows, marks each matching media account as subscribed
     * (1), then redraws the recommendation holder. It never clears a flag and does nothing for
     * users who are not logged in.
     */
    private void getSubscribeFreChannelIds() {
        if (User.isAlreadyLogined()) {
            Api.getSubscribeFreChannelIds(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A response without an "ids" array throws JSONException; it is logged,
                        // and the redraw is skipped.
                        JSONArray jsonArray = JsonParser.filterData(result).getJSONArray("ids");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            int subId = jsonArray.optInt(i);
                            if (null != mediaBeanList && mediaBeanList.size() > 0) {
                                for (int j = 0; j < mediaBeanList.size(); j++) {
                                    MediaBean mediaBean = mediaBeanList.get(j);
                                    if (null != mediaBean && mediaBean.getId() == subId) {
                                        mediaBean.setIsSubscribe(1);
                                        // Stops at the first account with that id, so later
                                        // duplicates keep their old flag.
                                        break;
                                    }
                                }
                            }
                        }
                        // The holder is null if the media row has not been bound yet. The flags
                        // are still stored in mediaBeanList for the next bind.
                        if (null != newsListMediaRecommendHolder) {
                            newsListMediaRecommendHolder.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // One adapter per fragment: later calls return the same instance, even with a different
        // interface.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        boolean customTheme = AppThemeManager.getInstance().isCustomTheme();
        AppThemeBean appThemeBean = AppThemeManager.getInstance().getAppTheme();
        // The themed header needs all three conditions: the flag set to 1, a custom theme, and a
        // non-empty pull picture URL. Otherwise null is returned.
        if (useSelfHeader == 1 && customTheme && !TextUtils.isEmpty(appThemeBean.getPullPictureUrl())) {
            PagingRefreshHeader header = new PagingRefreshHeader(new ClassicsHeaderByHome(mContext));
            // Header height 200; dragging is capped at 1 times the height, and refresh triggers at
            // 0.8 of it.
            header.setHeaderHeight(200);
            header.setHeaderMaxDragRate(1f);
            header.setHeaderTriggerRate(0.8f);
            return header;
        } else {
            return null;
        }
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // The helper is created only while it is null and only when the list view and context
        // exist, so setup happens once.
        if (getRecyclerView() != null && smallVideoHelper == null && mContext != null) {
            initListSmallVideo();
        }
    }

    //查看服务
    private void openServiceDetailCallback(int id) {
        // A loading dialog is shown before the request and dismissed in onFinished.
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body returns without a toast.
                if(TextUtils.isEmpty(result)) return;
                try {
                    // Parses into AppFindServiceResultBean with ServiceDetail as data. Success
                    // flag 1 with data opens the detail; any other outcome, including a parse
                    // exception, shows a toast.
                    AppFindServiceResultBean resultBean = new Gson()
                            .fromJson(result,
                                    new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                                    }.getType());

                    if(resultBean != null){
                        if(resultBean.getSuc() == 1){
                            ServiceDetail serviceDetail = (ServiceDetail) resultBean.getData();
                            if(serviceDetail != null){
                                OpenServiceUtils.getInstance().openDetail(mContext, serviceDetail);
                            }else{
                                ToastTools.showToast(mContext, "请求失败");
                            }
                        }else{
                            // Shows the server message when there is one, otherwise the fallback
                            // text.
                            ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                        }
                    }else{
                        ToastTools.showToast(mContext, "请求失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastTools.showToast(mContext, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "请求失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so font events stop reaching a fragment with
        // no views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent event) {
        // Only non-detail font events cause a redraw, and only while the fragment is added and its
        // activity is not finishing.
        if ((getActivity() != null && !getActivity().isFinishing()) && isAdded() && event != null && !event.isDetail()) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
