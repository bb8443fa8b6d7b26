/*
 * Shows a paged list of collected items fetched with UserApi.listMemberCollect, parsed by
 * UserJsonParser and added to a UserCollectAdapter. A single Page object drives paging.
 * Pull-to-refresh and the EventBus reload reset it to the first page, load-more advances it, and a
 * failed request calls rollBackPage on it. The toolbar's right text turns an edit mode on and off
 * in the adapter. The adapter reports taps back to this activity: a tap opens the content, and a
 * delete removes the collection and then reports the removal to the app provider.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CallbackInterfaceCollection;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjuser.adapter.UserCollectAdapter;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 收藏列表 Activity
 */
public class UserCollectListActivity extends JBaseActivity implements MyCollectOnItemClick {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    /**
     * Passed to the adapter's constructor; the edit toggle reads its size to decide whether
     * editing is allowed.
     */
    private List<UserCollectBean> mListData = new ArrayList<>();
    private UserCollectAdapter adapter;
    /**
     * True while the list is in edit mode; only the toolbar's right text flips it, and each flip
     * is pushed to the adapter through setEditable.
     */
    private boolean isEditFlag = false;
    /**
     * Paging cursor shared by refresh, load-more, the event reload and the request callbacks;
     * onSuccess reads isFirstPage from it to choose between replacing and appending.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_collect_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();

        // The loading view stays until a first-page success either hides it and adds items or
        // switches to the no-data view.
        mRefreshLayout.showLoading();
        initData();

        // Registration happens after the first request has started, so a sticky message delivered
        // here would start another first-page load through eventMessage.
        EventBusUtil.register(this);
    }

    private void initView() {

        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The activity is passed as the MyCollectOnItemClick, so row taps and delete taps come
        // back to onItemClick and onItemDeleteClick.
        adapter = new UserCollectAdapter(mListData, this);
        mRefreshLayout.setAdapter(adapter);

        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
        wrapToolbar.setRightTextVisibility(true);

    }

    private void initEvent() {

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Editing can be toggled only while mListData holds items; otherwise a toast is
                // shown and the flag is left as it is.
                if (mListData != null && mListData.size() != 0) {
                    // The label is chosen from the old flag before the flip: leaving edit mode
                    // shows the edit text, and entering it shows the complete text.
                    if (isEditFlag) {
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                    } else {
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_compete_str));
                    }
                    isEditFlag = !isEditFlag;
                    if (adapter != null) {
                        adapter.setEditable(isEditFlag);
                    }
                } else {
                    ToastTools.showToast(mContext, "暂无数据，不可编辑哦~");
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes onSuccess clear the adapter's data before
                // adding the new items.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        UserApi.listMemberCollect(mContext, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<UserCollectBean> listMemberCollect = UserJsonParser.listMemberCollect(s);
                // On the first page the result replaces the list. Old adapter data is cleared,
                // then the screen shows either the no-data view with the label reset to the edit
                // text, or the new items.
                if (page.isFirstPage()) {
                    if (!adapter.getData().isEmpty()) {
                        adapter.getData().clear();
                    }
                    if (listMemberCollect.isEmpty()) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.showNoData();
                        }
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                    } else {
                        mRefreshLayout.hideLoading();
                        adapter.addData(listMemberCollect);
                    }
                } else {
                    // Later pages append. An empty page tells the refresh view that there is no
                    // more data, so further load-more stops.
                    if (listMemberCollect.isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(listMemberCollect);
                    }
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure comes after onRefresh or onLoadMore has already moved the page, so
                // rollBackPage is applied to that moved cursor before the animations end.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Ends the refresh and load-more animations after every outcome, including
                // success, where no other call ends them.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void onItemClick(UserCollectBean bean) {
        int aId;
        // For items whose isSpecial equals the media flag, the content id becomes the primary id.
        // Otherwise the collection item's own id is used. The content id, type and flag are passed
        // unchanged as the remaining fields.
        if (bean.getIsSpecial() == TypeFlag.MEDIA.getmFromFlag()) {
            aId = bean.getContentId();
        } else {
            aId = bean.getId();
        }

        BaseContent content = new BaseContent(aId, bean.getContentId(), bean.getContentType(), bean.getIsSpecial());
        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, content);
    }

    @Override
    public void onItemDeleteClick(UserCollectBean collectBean) {

        if (collectBean != null) {
            // The adapter row is removed only inside onComplete, and whatever code that callback
            // reports is not checked.
            CollectionBean bean = new CollectionBean(collectBean.getId(), collectBean.getContentId(), collectBean.getContentType(), collectBean.getIsSpecial(), true);
            CollectionHandler.isCollection(mContext, bean, new CallbackInterfaceCollection() {
                @Override
                public void onComplete(int code) {
                    adapter.remove(collectBean);
                    if (collectBean != null){
                        String newsType = "";
                        // Maps the content type to the news type string sent with newsInfoCollect:
                        // 5, 6 and 11 give "4", 9 gives "0", and any other type gives "12". For
                        // example, type 6 sends "4".
                        switch (collectBean.getContentType()) {
                            case 5:
                            case 6:
                                newsType = "4";
                                break;
                            case 9:
                                newsType = "0";
                                break;
                            case 11:
                                newsType = "4";
                                break;
                            default:
                                newsType = "12";
                                break;
                        }
                        // Reports the removal with the current user's phone, the content id as a
                        // string, the mapped type, the title and false.
                        TJAppProviderImplWrap.getInstance().
                                newsInfoCollect(   User.getInstance().getPhone()  ,
                                        collectBean.getContentId() + "", newsType,
                                        collectBean.getTitle(), false);
                    }
                    // Once the last row is removed, the screen shows the no-data view and the
                    // label goes back to the edit text.
                    if (adapter.getItemCount() == 0) {
                        mRefreshLayout.showNoData();
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                    }
                }
            });
        }

    }

    /**
     * With sticky delivery, an event posted before this screen registered is also received. Only
     * code 1000 carrying Boolean true reloads. The reload starts again from the first page, so it
     * replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void eventMessage(EventMessage eventMessage) {
        System.out.println("==========刷新列表=======");
        if (eventMessage.getCode() == 1000) {
            Object data = eventMessage.getData();
            if (data instanceof Boolean) {
                Boolean notifyData = (Boolean) data;
                if (notifyData) {
                    System.out.println("==========刷新列表==notifyData=====" + notifyData);
                    page.setFirstPage();
                    initData();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Removes whichever sticky EventMessage is stored, whatever its code, so it is not
        // delivered to the next registration of this screen.
        EventMessage stickyEvent = EventBusUtil.getStickyEvent(EventMessage.class);
        if (stickyEvent != null){
            EventBusUtil.removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected void initStatusBar() {
        // Sets a white status bar from the skin with dark icons so they stay visible on the light
        // background.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).init();
    }

}
