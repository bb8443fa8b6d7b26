/*
 * Shows a header card of recommended or followed self-media channels, followed by a paged list of
 * their newest content. getMySubscribeSelfMedia runs a reload in two steps: it goes back to the
 * first page, clears the list, and fetches the channels and their type. Its onFinished always
 * calls listContentList, which fetches content for that type and page. That call's onFinished
 * rebuilds the adapter data from the header plus every item gathered so far. Load-more calls only
 * listContentList. Login-state and subscription events from LiveEventBus trigger a full reload.
 * While a tagged list video is playing, any scroll releases it.
 */
package com.tj.tjmediasub.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaFollowNewsListBinder;
import com.tj.tjmediasub.bean.MediaFollowTopBinder;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;
import com.tj.tjmediasub.bean.MediaTopFollowBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaMoreLoginListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaFollowListFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreLoginListener, OnClickMediaNewsDetailListener {


    private SmartRefreshView mRefreshLayout;

    private BaseBinderAdapter mAdapter;

    /**
     * Rebuilt as a new list on every loadDataView: the header bean first, then each news item,
     * matching the two binders.
     */
    private List<Object> mData;

    private Page page = new Page();

    /**
     * Starts empty and is only replaced by a non-empty channel list and never cleared, so after
     * channels arrive once it stays non-empty.
     */
    private List<MediaROrSubFreChannelBean.ListBean> mySubList = new ArrayList<>();
    /**
     * One header instance reused across reloads; its title, login flags and channels are rewritten
     * in place.
     */
    private MediaTopFollowBean mediaTopFollowBean = new MediaTopFollowBean();
    /**
     * Holds content from every page loaded so far; cleared when a reload starts and again on a
     * successful first page.
     */
    private List<MediaNewestListBean> mediaFollowNewsListBeans = new ArrayList<>();


    /**
     * Replaced by the type from the channel response. A value of 2 selects the "my follows" title
     * and the MySubscribe screen, and any other value selects the recommended ones.
     */
    private int mRecommendOrSubscribe = 1;  //推荐、订阅的标志

    /**
     * Kept in a field so initListSmallVideo can give it the video helper.
     */
    private MediaFollowNewsListBinder mediaFollowNewsListBinder;  //列表的holder

    public static MediaFollowListFragment newInstance() {
        return new MediaFollowListFragment();
    }


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_mysub_list;
    }


    @Override
    protected void initEventAndData() {
        initview();

        // Must follow initview, since initListSmallVideo needs mRefreshLayout and the news binder.
        initEnvent();
        mRefreshLayout.showLoading();

        getMySubscribeSelfMedia();

        // Events are observed only after the first reload has started.
        eventBus();
    }


    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        mediaFollowNewsListBinder = new MediaFollowNewsListBinder(this, this);
        // Rows are bound by class: a MediaTopFollowBean becomes the header card and each
        // MediaNewestListBean a news row.
        mAdapter.addItemBinder(MediaTopFollowBean.class, new MediaFollowTopBinder(this, this))
                .addItemBinder(MediaNewestListBean.class, mediaFollowNewsListBinder);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEnvent() {
        initListSmallVideo();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reruns the full sequence, channels first and then content.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                // Load-more fetches only the next content page; the header channels and type stay
                // as they are.
                listContentList();
            }
        });
    }

    private void loadDataView() {
        // setList receives a new list each time, built from the header and the full accumulated
        // item list.
        mData = new ArrayList<>();
        initGridData();
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void initGridData() {

        // With type 2 the title is "我的关注"; with 1 or any other value it is "为您推荐".
        mediaTopFollowBean.setTitle(mRecommendOrSubscribe == 2 ? "我的关注" : "为您推荐");
        boolean alreadyLogined = User.isAlreadyLogined();
        // A logged-out user sees the login prompt and no "more" entry; a logged-in user sees the
        // reverse.
        mediaTopFollowBean.setShowFollowLogin(!alreadyLogined);
        mediaTopFollowBean.setShowFollowMore(alreadyLogined);
        mData.add(mediaTopFollowBean);
    }


    private void initListData() {
        mData.addAll(mediaFollowNewsListBeans);
    }


    /**
     * Because the item list is cleared before any request, a reload whose content request fails
     * rebuilds a view showing only the header.
     */
    public void getMySubscribeSelfMedia() {
        page.setFirstPage();
        if (mediaFollowNewsListBeans != null) {
            mediaFollowNewsListBeans.clear();
        }
        MediaSubApi.listRecommendOrSubscribeFreChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MediaROrSubFreChannelBean mediaROrSubFreChannelBean = MediaSubJsonParser.listRecommendOrSubscribeFreChannel(result);
                // A null parse result keeps the previous type and channels.
                if(mediaROrSubFreChannelBean!=null){
                    mRecommendOrSubscribe = mediaROrSubFreChannelBean.getType();
                    // An empty channel list keeps the previous mySubList, and with it the header's
                    // channels.
                    if(!mediaROrSubFreChannelBean.getList().isEmpty()){
                        mySubList = mediaROrSubFreChannelBean.getList();
                        mediaTopFollowBean.setMySubList(mySubList);
                    }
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
                // Runs after success, error or cancel, so content is always requested, using the
                // last known type if the channel request failed.
                listContentList();
            }
        });
    }


    private void listContentList() {
        MediaSubApi.listRecommendORMySubscribeContent(mRecommendOrSubscribe ,page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaNewestListBean> mediaFollowListBeanList = MediaSubJsonParser.getListMediaNewest(result);
                if (page.isFirstPage()) {
                    // mySubList is never null here, so this passes when the parsed list is
                    // non-null and channels have arrived at least once. For example, a parsed
                    // empty list with three known channels clears the items and hides loading,
                    // while no channels yet shows the no-data state.
                    if (mediaFollowListBeanList != null && (mediaFollowListBeanList.size() != 0||mySubList!=null)
                        &&mySubList.size()!=0) {
                        mediaFollowNewsListBeans.clear();
                        mediaFollowNewsListBeans.addAll(mediaFollowListBeanList);
                        mRefreshLayout.hideLoading();
                    } else {
                        mRefreshLayout.showNoData();
                    }

                } else {
                    // Same test as for the first page; a failing result on a later page marks the
                    // list as having no more data.
                    if (mediaFollowListBeanList != null && (mediaFollowListBeanList.size() != 0||mySubList!=null)
                            &&mySubList.size()!=0) {
                        mediaFollowNewsListBeans.addAll(mediaFollowListBeanList);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.hideLoading();
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage from load-more, so the next attempt asks for the same page
                // again.
                page.rollBackPage();

                mRefreshLayout.showDataFailed();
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
                mRefreshLayout.finishRefreshAndLoadMore();
                // Runs after success, error or cancel, so the adapter is always rebuilt from
                // whatever mediaFollowNewsListBeans holds at that moment.
                loadDataView();
            }
        });
    }

    @Override
    public void onItemClickMediaMore() {
        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
    }

    @Override
    public void onItemClickLogin() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    @Override
    public void onItemClickMediaMySubMore() {
        // With type 2 the "more" link opens the subscriptions screen; otherwise it opens the
        // browse-more screen.
        if (mRecommendOrSubscribe==2) {
            TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(mContext);
        } else {
            TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
        }
    }

    @Override
    public void onItemClickMediaDetail(int contentId) {
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, contentId);
    }

    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean mediaNewestListBean) {

    }



    /**
     * Both observers take this fragment as the LifecycleOwner, so events reach them only while its
     * lifecycle allows.
     */
    private void eventBus() {
        //监听用户登录成功、退出登录的消息
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                if (event != null) {
                    //登录成功或退出登录
                    if ((event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) ||
                            (event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                      getMySubscribeSelfMedia();    // 根据登录结果刷新
                    }
                }
            }
        });
        //监听订阅、 取消订阅的消息
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
               // The string payload is not read; any subscription change reloads channels and
               // content.
               getMySubscribeSelfMedia(); //重新获取我的关注
            }
        });
    }


    //滚动小窗口
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;



    //滚动小窗口
    GSYVideoHelper smallVideoHelper;



    /**
     * Configures a helper with one BaseVideoPlayer and gives it to the news binder. The scroll
     * listener does not use a floating window here: any scroll while a tagged video plays stops
     * playback.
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

                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Removes every existing scroll listener, so only the one added next reacts.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    // The helper's player and every GSY video are released, then the rows are
                    // rebound without a playing state.
                    smallVideoHelper.releaseVideoPlayer();
                    GSYVideoManager.releaseAllVideos();
                    mAdapter.notifyDataSetChanged();

                }

            }

        });
        // The binder was created in initview, which runs before this method.
        if (mediaFollowNewsListBinder != null) {
            mediaFollowNewsListBinder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }


}
