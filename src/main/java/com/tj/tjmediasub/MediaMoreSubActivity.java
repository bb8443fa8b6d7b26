/*
 * Lists self-media channels grouped by category, each row with a subscribe button, and offers a
 * keyword search shown in a second list. On start, init builds the views and two list adapters,
 * each with its own Page and backing list. initEnvent then wires the handlers, and the category
 * request checks the first category and loads page one of its channels. The visibility of
 * lin_more_view marks the active mode: non-blank search text shows the search pane and hides the
 * category pane, and blank text reverses this. Subscription changes made here, or announced by
 * other screens through LiveEventBus, update the adapter of the visible pane. After any successful
 * change here, leaving the screen posts a follow-list refresh event.
 */
package com.tj.tjmediasub;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjmediasub.adapter.MediaCategoryItemAdapter;
import com.tj.tjmediasub.adapter.MediaSelfChannelListAdapter;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaMoreSubActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private SearchEditView searchEditView;
    private LinearLayout lin_more_view;
    private LinearLayout lin_search_view;
    private SmartRefreshView mRefreshLayout;
    private SmartRefreshView mRefreshLayoutSeacher;
    private RecyclerView categorRecyclerView;
    private MediaCategoryItemAdapter categoryAdapter;
    private MediaSelfChannelListAdapter adapter;
    private MediaSelfChannelListAdapter searchAdapter;
    /**
     * Backing lists for the category column, the channel list of the checked category, and the
     * search results; the latter two are filled page by page through
     * SmartRefreshHelp.showListData.
     */
    private List<MediaSelfCategoryBean> myCategoryList = new ArrayList<>();
    private List<MediaSelfFreChannelBean> mContentList = new ArrayList<>();
    private List<MediaSelfFreChannelBean> mSearchContentList = new ArrayList<>();

    /**
     * Paging state of the category channel list. It is reset to the first page on a category
     * change or pull-to-refresh, advanced on load-more, and rolled back on a request error.
     */
    private Page page;
    private Page searchPage; //搜索的page
    /**
     * Set from the first category on load, then by category taps; sent with every
     * listSelfMediaFreChannel request.
     */
    private int categoryId;  //分类的id
    /**
     * Last text from the search box, kept as typed including spaces; searchSelfMedia sends it
     * unchanged.
     */
    String keyWord = "";
    private static int REQUESTCODE_CONTENTDETAIL =0x003;
    /**
     * Set to true after any successful subscribe toggle and never reset here; reshBackOpr reads it
     * on leaving.
     */
    public  boolean isOprMediaSubFlag=false;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_moresub;
    }

    @Override
    protected void initEventAndData() {
        init();
        initEnvent();
        getSelfMediaCategoryList();
        // Subscription-state events carry a list position and a new state, and a position of -1 is
        // ignored. The position is applied to whichever pane is visible. Detail screens are
        // launched with the tapped position, so that position is taken to index the list currently
        // on screen.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE,MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent subMessageEvent) {
                if(null!=subMessageEvent && subMessageEvent.getPosition()!=-1){
                    int position=subMessageEvent.getPosition();
                   if(isShowMore()){
                       if(null!=adapter)  adapter.notifyDataSubscribe(position,subMessageEvent.getSubState());
                   }else{
                       if(null!=searchAdapter) searchAdapter.notifyDataSubscribe(position,subMessageEvent.getSubState());
                   }
                }
            }
        });

    }

    private void init() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getResources().getString(R.string.tjmediasub_more_title));
        searchEditView = findViewById(R.id.search_view);
        lin_more_view = findViewById(R.id.lin_more_view);
        categorRecyclerView = findViewById(R.id.category_recyclerView);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayoutSeacher = findViewById(R.id.srv_refresh_search);
        lin_search_view = findViewById(R.id.lin_search_view);

        page = new Page();
        adapter = new MediaSelfChannelListAdapter(mContext, mContentList);
        // Each list adapter gets its own SubClickListener; both read the row bean from the clicked
        // view's tag rather than from a position.
        adapter.setSubClickListener(new SubClickListener());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categorRecyclerView.setLayoutManager(linearLayoutManager);
        categoryAdapter =new MediaCategoryItemAdapter(mContext,myCategoryList);
        categorRecyclerView.setAdapter(categoryAdapter);

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The category pane uses the module's ItemDivider drawable, while the search pane below
        // uses the platform DividerItemDecoration.
        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(mContext, R.drawable.tjmedia_list_item_divider));
        mRefreshLayout.setAdapter(adapter);


        searchPage = new Page();
        searchAdapter = new MediaSelfChannelListAdapter(mContext, mSearchContentList);
        searchAdapter.setSubClickListener(new SubClickListener());

        mRefreshLayoutSeacher.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayoutSeacher.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRefreshLayoutSeacher.setAdapter(searchAdapter);
    }

    private void initEnvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // reshBackOpr runs before finish so the refresh event is posted while leaving; the
                // hardware back key takes the same path in onKeyDown.
                reshBackOpr();
                finish();
            }
        });
        searchEditView.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String et) {
                // Both the submit action and every text change call searchDate, so typing sends a
                // new first-page search on each change.
                searchDate(et);
            }

            @Override
            public void cleanAction() {
                clearSearchData();
            }

            @Override
            public void afterHasTextChanged(String et) {
                searchDate(et);

            }
        });
        categoryAdapter.setmOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: all check flags are cleared before the tapped category is
                // checked.
                for(int i=0; i<myCategoryList.size(); i++){
                    myCategoryList.get(i).setCheck(false);
                }
                MediaSelfCategoryBean mediaSelfCategory =  myCategoryList.get(position);
                categoryId  =mediaSelfCategory.getId();
                mediaSelfCategory.setCheck(true);
                categoryAdapter.notifyDataSetChanged();
                // Shows loading and resets to page one before the request; the
                // listSelfMediaFreChannel callbacks hide the loading view again.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });

        adapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes mContentList directly; the same position is passed
                // to the detail screen and can come back in a state event.
                MediaSelfFreChannelBean mediaSelfCategory =  mContentList.get(position);
                if(null!=mediaSelfCategory){
                    TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, mediaSelfCategory.getId() ,position);
                }
            }
        });
        searchAdapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MediaSelfFreChannelBean mSearcSelf =  mSearchContentList.get(position);
                if(null!=mSearcSelf){
                    TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, mSearcSelf.getId() , position);
                }
            }
        });

        //更多订阅 刷新加载
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listSelfMediaFreChannel();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });

        //搜索 刷新加载
        mRefreshLayoutSeacher.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchPage.setFirstPage();
                searchSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchPage.nextPage();
                searchSelfMedia();
            }
        });
    }

    /**
     * 清除搜索缓存
     */
    private void clearSearchData() {
        // Returns to the category pane. It empties the search results and resets their paging,
        // then hides the loading view that searchDate showed.
        lin_search_view.setVisibility(View.GONE);
        lin_more_view.setVisibility(View.VISIBLE);
        if(null!=searchAdapter) {
            searchAdapter.clear();
            searchPage.setFirstPage();
        }
        hideSoftKeyboard();
        mRefreshLayout.hideLoading();
    }


    private void getSelfMediaCategoryList() {
        // Hidden by the listSelfMediaFreChannel callbacks, or by onError below when the request
        // fails. An empty category list never reaches them.
        mRefreshLayout.showLoading();
        MediaSubApi.getSelfMediaCategoryList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<MediaSelfCategoryBean> mmcategory =  MediaSubJsonParser.getSelfMediaCategoryList(result);
                    // A null or empty category list leaves the categories and channels as they
                    // were. Parse exceptions are caught and printed.
                    if(null!=mmcategory && mmcategory.size()>0){
                        myCategoryList.clear();
                        myCategoryList.addAll(mmcategory);
                        MediaSelfCategoryBean mediaSelfCategory =  myCategoryList.get(0);
                        categoryId  =mediaSelfCategory.getId();
                        mediaSelfCategory.setCheck(true);
                        categoryAdapter.notifyDataSetChanged();
                        page.setFirstPage();
                        listSelfMediaFreChannel();
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //获取更多订阅的信息
    private void listSelfMediaFreChannel() {
        MediaSubApi.listSelfMediaFreChannel(categoryId,page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaSelfFreChannelBean> listSelfs = MediaSubJsonParser.listSelfMediaFreChannel(result);
                // The parsed page, its Page and the backing list go to SmartRefreshHelp, which
                // updates mRefreshLayout and the adapter. onFinished then ends the loading and
                // refresh indicators.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, listSelfs, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the error path rolls the page back; a cancelled request keeps the page
                // number set before it.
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
                // always cleared, even though the error and cancel handlers already clear them.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    private void searchSelfMedia() {
        // Mirrors listSelfMediaFreChannel with the search Page, list and refresh view, sending
        // keyWord with its spaces intact.
        MediaSubApi.searchSelfMedia(keyWord, searchPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaSelfFreChannelBean> listSelfs = MediaSubJsonParser.listSelfMediaFreChannel(result);
                SmartRefreshHelp.showListData(mRefreshLayoutSeacher, searchPage, searchAdapter, listSelfs, mSearchContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                searchPage.rollBackPage();
                mRefreshLayoutSeacher.hideLoading();
                mRefreshLayoutSeacher.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayoutSeacher.hideLoading();
                mRefreshLayoutSeacher.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                mRefreshLayoutSeacher.hideLoading();
                mRefreshLayoutSeacher.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * 是否是显示更多
     */
    private boolean isShowMore() {
        // Both panes are toggled together only by searchDate and clearSearchData, so checking one
        // pane's visibility is enough to know the mode.
        return lin_more_view.getVisibility() == View.VISIBLE ? true : false;
    }

    private void searchDate(String et) {
        // Loading is shown on the category pane before the mode is chosen. On the blank-text path,
        // clearSearchData hides it again.
        mRefreshLayout.showLoading();
        keyWord = et;
        // Only ordinary spaces are stripped before the blank check. For example "  " becomes ""
        // and clears the search, while text containing a tab still counts as a keyword.
        if (!TextUtils.isEmpty(et.replace(" ",""))) {
            lin_search_view.setVisibility(View.VISIBLE);
            lin_more_view.setVisibility(View.GONE);
            searchPage.setFirstPage();
            searchSelfMedia();
        } else {
            clearSearchData();
        }
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first runs reshBackOpr; the default key handling still runs afterwards
        // because the event is passed to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            reshBackOpr();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reshBackOpr(){
        if(isOprMediaSubFlag){
            // Unlike the state channel, which carries MediaSubMessageEvent objects, this channel
            // is posted a plain String.
            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
        }
    }


    /**
     * Checks run in order: a user who is not logged in goes to login, and a user with no bound
     * phone gets a toast and the user info screen. Otherwise the row's bean is read from the
     * view's tag and its subscription is toggled through MediaSubHandler.
     */
    public class SubClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if(!User.isAlreadyLogined()){
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }else{
                if(!User.getInstance().isBindPhone()) {
                    ToastUtils.showToast("请绑定手机号");
                    TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                }else {
                    // The clicked view's tag must hold the row's MediaSelfFreChannelBean; a null
                    // tag makes the click do nothing.
                    MediaSelfFreChannelBean content = (MediaSelfFreChannelBean) v.getTag();
                    if (null != content) {
                        MediaSubHandler.isSubscribe(content.getId(), false, new CallbackInterfaceMediaSub() {
                            @Override
                            public void onComplete(boolean isSuccess, int subState) {
                                if (isSuccess) {
                                    // The bean is updated in place with the returned state, then
                                    // the adapter of the pane currently visible is fully
                                    // refreshed.
                                    content.setIsubscribe(subState);
                                    if (isShowMore()) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        searchAdapter.notifyDataSetChanged();
                                    }
                                    // Marks that the follow list changed, so leaving through
                                    // either back path posts the refresh event.
                                    isOprMediaSubFlag=true;
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
