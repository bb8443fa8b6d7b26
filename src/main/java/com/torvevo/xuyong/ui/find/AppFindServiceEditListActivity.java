/*
 * Lets a logged-in user pick services from a categorized catalog into a personal, reorderable list
 * and save that list. getServiceData fetches every category, and manageData moves the items of the
 * group whose classifyId is -1 into voUserList. manageData also stamps each catalog item with its
 * group and item index and flags the catalog items the user already holds. Taps in the catalog
 * (buttonStatusChange) and deletions in the personal grid (serviceDelete) keep voUserList and
 * those added flags in step, and drags reorder the grid. commitData posts the list in its current
 * order, and containerView shows exactly one of the loading, empty, error, server-error or content
 * views.
 */
package com.torvevo.xuyong.ui.find;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.torvevo.xuyong.ui.find.adapter.AppFindServiceAdapter;
import com.torvevo.xuyong.ui.find.api.FindServiceApi;
import com.torvevo.xuyong.ui.find.api.FindServiceJsonParse;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceEventMessage;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.tj.basesharelibrary.ToastTools;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Serves as the callback for both adapters, so every selection change goes through this class and
 * the two lists it holds.
 */
public class AppFindServiceEditListActivity extends JBaseActivity implements AppFindServiceAdapter.EditListener, AppFindMyServiceEditAdapter.EditServiceDeleteCallback {
    private View detailListView;
    private View view_back;
    private View tv_commit;
    //管理服务部分
    private TabLayout tablayout_label;
    private RecyclerView recyclerView;
    //管理服务部分 end
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;
    /**
     * Catalog groups after the classifyId -1 group is removed; an index into this list is a
     * button's parentPosition, a tab index and a row index of recyclerView.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();
    /**
     * Services the user has chosen, in display and save order; it is handed to editAdapter, which
     * is notified after every change made here.
     */
    private List<AppFindButtonBean> voUserList = new ArrayList<>();
    /**
     * Host view whose only child is replaced by each update*View method and by
     * updateDetailListView.
     */
    private ViewGroup containerView;
    private RecyclerView my_recyclerview;//用户的服务
    private AppFindMyServiceEditAdapter editAdapter;
    private AppFindServiceAdapter adapter;//所有的服务

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
    /**
     * Set when the user starts dragging the category list and cleared at the next idle state or
     * tab tap. Only scrolls the user started drive the tab, so tab-driven scrolls do not feed
     * back.
     */
    private boolean isRecyclerScroll;
    /**
     * Index of the category currently selected in both the tabs and the list; it starts at 0 to
     * match the first tab.
     */
    private int selectParentPosition = 0;

    @Override
    protected void initEventAndData() {
        // When not logged in, the activity closes before any view is looked up, so containerView
        // stays null.
        if (!User.getInstance().isLogined()) {
            finish();
            return;
        }
        tv_commit = findViewById(R.id.tv_commit);
        view_back = findViewById(R.id.view_back);
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                commitData();
            }
        });
        // containerView must be found before getServiceData runs, because every update*View method
        // does nothing while containerView is null.
        containerView = (ViewGroup) findViewById(R.id.container_view);
        getServiceData();
    }

    private void getServiceData() {
        // When offline, no request is made; the error view's tap handler retries through
        // updateLoadingView.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        FindServiceApi.getListAllServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A null result means the response could not be parsed, which is shown as a server
                // error.
                AppFindServiceResultBean<List<AppFindServiceBean>> resultBean = FindServiceJsonParse.getHomePageServiceList(s);
                if (resultBean == null) {
                    //数据返回错误
                    updateServerErrorView();
                    return;
                }
                if (resultBean.getSuc() == 1) {
                    if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                        //需要对数据以及按钮 增加标记
                        voList.clear();
                        voList.addAll(resultBean.getData());
                        manageData();
                    } else {
                        //空数据视图
                        updateEmptyView();
                    }
                } else {
                    // A non-success code shows the server's message, or a generic failure text
                    // when that message is empty.
                    ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Moves the user's own services out of the catalog and flags the matching catalog items.
     * Example: groups [A, my(-1), B] give position 1; voUserList receives my's items and voList
     * becomes [A, B]. A's items then get parentPosition 0 and B's get parentPosition 1, with
     * childPosition set to each item's index.
     */
    private void manageData() {
        //默认把分类为我的去除
        int position = -1;
        // The first group is checked alone as a fast path. If no group has classifyId -1, position
        // stays -1 and nothing is removed. The caller's size check guarantees voList.get(0)
        // exists.
        if (voList.get(0).getClassifyId() != -1) {
            for (int i = 0; i < voList.size(); i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    position = i;
                    break;
                }
            }
        } else {
            position = 0;
        }
        if (position >= 0) {
            //转存我的服务
            if (voList.get(position).getServiceInfoArray() != null && voList.get(position).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(position).getServiceInfoArray());
            }
            //删除我的服务
            voList.remove(position);
        }
        // If the -1 group was the only group, no catalog remains and the empty view is shown.
        if (voList.size() <= 0) {
            //空数据部分
            updateEmptyView();
        } else {
            //处理voUserList部分的操作
            if (voUserList.size() > 0) {
                // Each chosen bean is compared with every catalog item through equals. On a match,
                // the catalog item is flagged as added and its indices are copied onto the chosen
                // bean, so serviceDelete can later find the catalog copy. A chosen bean with no
                // match keeps whatever indices it already had.
                for (AppFindButtonBean bean : voUserList) {
                    bean.setAdded(true);
                    int groupSize = voList.size();
                    for (int i = 0; i < groupSize; i++) {
                        AppFindServiceBean findServiceBean = voList.get(i);
                        if (findServiceBean.getServiceInfoArray() != null) {
                            int itemSize = findServiceBean.getServiceInfoArray().size();
                            List<AppFindButtonBean> list2 = findServiceBean.getServiceInfoArray();
                            for (int j = 0; j < itemSize; j++) {
                                //处理位置
                                list2.get(j).setParentPosition(i);
                                list2.get(j).setChildPosition(j);
                                if (bean.equals(list2.get(j))) {
                                    list2.get(j).setAdded(true);
                                    bean.setChildPosition(j);
                                    bean.setParentPosition(i);
                                }
                            }
                        }
                    }
                }
            } else {
                // With nothing chosen, every catalog item gets its indices and a cleared added
                // flag.
                int groupSize = voList.size();
                for (int i = 0; i < groupSize; i++) {
                    if (voList.get(i).getServiceInfoArray() != null) {
                        int itemSize = voList.get(i).getServiceInfoArray().size();
                        List<AppFindButtonBean> list2 = voList.get(i).getServiceInfoArray();
                        for (int j = 0; j < itemSize; j++) {
                            //处理位置
                            list2.get(j).setParentPosition(i);
                            list2.get(j).setChildPosition(j);
                            list2.get(j).setAdded(false);
                        }
                    }
                }

            }
            updateDetailListView();
        }


    }

    /**
     * Builds one object per chosen service holding its classify id, its id and a sort equal to its
     * index in voUserList. Example: [X, Y] sends X with sort 0 and Y with sort 1, so the order
     * left by dragging is what gets saved.
     */
    private void commitData() {
        showDialog("正在提交");
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < voUserList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serviceClassifyId", voUserList.get(i).getClassifyId());
            jsonObject.addProperty("serviceId", voUserList.get(i).getId());
            jsonObject.addProperty("sort", i);
            jsonArray.add(jsonObject);
        }
        FindServiceApi.saveServiceOptional(jsonArray.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = FindServiceJsonParse.getResult(s);
                // On success, event 1001 is posted so that listening screens can reload, and the
                // activity closes.
                if (result.getSuc() == 1) {
                    ToastTools.showToast(mContext, "保存成功");
                    //发eventbusdata
                    EventBusUtil.postEvent(new AppFindServiceEventMessage(1001));
                    finish();
                } else {
                    ToastTools.showToast(mContext, TextUtils.isEmpty(result.getMsg()) ? "提交失败" : result.getMsg());
                }
            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished closes the progress dialog after both success and error.
                dismissDialog();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service_edit_list;
    }

    /**
     * Inflated once, on the first call to updateDetailListView. The chosen services use a
     * four-column grid with drag support, and the catalog uses a vertical list.
     */
    private void initDetailListView() {
        detailListView = LayoutInflater.from(mContext).inflate(R.layout.item_app_find_service_edit_list_content_layout, null);
        //我的服务
        my_recyclerview = detailListView.findViewById(R.id.my_recyclerview);
        //管理服务
        tablayout_label = (TabLayout) detailListView.findViewById(R.id.tablayout_label);
        recyclerView = (RecyclerView) detailListView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The third argument registers this activity for the grid's delete and click callbacks.
        editAdapter = new AppFindMyServiceEditAdapter(voUserList, true, this);
        my_recyclerview.setLayoutManager(gridLayoutManager);
        my_recyclerview.setAdapter(editAdapter);
        //处理拖动效果
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(my_recyclerview);
        adapter = new AppFindServiceAdapter(mContext, voList, false,this);
        recyclerView.setAdapter(adapter);
        // Tabs are added in voList order, so a tab index equals both a list row and a
        // parentPosition.
        for (int i = 0; i < voList.size(); i++) {
            tablayout_label.addTab(tablayout_label.newTab().setText(voList.get(i).getClassifyName()));
        }
        setScrollListener();
    }

    @Override
    public void buttonStatusChange(int parentPosition, AppFindButtonBean buttonBean) {
        if (buttonBean == null) {
            return;
        }
        int groupPosition = buttonBean.getParentPosition();
        if (groupPosition < voList.size() && groupPosition >= 0) {
            if (parentPosition >= 0 && parentPosition < voList.get(groupPosition).getServiceInfoArray().size()) {
                //处理按钮的状态
                boolean isAdd = voList.get(groupPosition).getServiceInfoArray().get(parentPosition).isAdded();
                if (isAdd) {
                    //当前代表的包含在集合中 是减少
                    if (voUserList.contains(buttonBean)) {
                        voList.get(groupPosition).getServiceInfoArray().get(parentPosition).setAdded(!isAdd);

                        //刷新ui
                        adapter.notifyItemChanged(groupPosition, "刷新第" + groupPosition + "个item");
                        //处理数据
                        int index = voUserList.indexOf(buttonBean);
                        voUserList.remove(index);
                        if (voUserList.size() <= 0) {
                            //全部刷新
                            editAdapter.notifyDataSetChanged();
                        } else {
                            //移除当前位置
                            editAdapter.notifyItemRemoved(index);
                            editAdapter.notifyItemRangeChanged(index, voUserList.size() - index);
                        }
                    }

                } else {
                    // Adding from the catalog is refused once voUserList holds 7 items. The passed
                    // bean itself is appended, carrying its group and item indices.
                    if (voUserList.size() < 7) {
                        //增加
                        voUserList.add(buttonBean);
                        //刷新ui
                        editAdapter.notifyItemInserted(voUserList.size() - 1);
                        voList.get(groupPosition).getServiceInfoArray().get(parentPosition).setAdded(!isAdd);
                        adapter.notifyItemChanged(groupPosition, "刷新第" + groupPosition + "个item");
                    } else {
                        ToastTools.showToast(mContext, "最多可选7个");
                    }

                }
            }
        }
    }

    /**
     * 服务删除
     */
    @Override
    public void serviceDelete(int position, AppFindButtonBean serviceBean) {
        if (serviceBean == null) {
            return;
        }
        int groupPosition = serviceBean.getParentPosition();
        if (groupPosition < voList.size() && groupPosition >= 0) {
            int childrenPosition = serviceBean.getChildPosition();
            if (childrenPosition >= 0 && childrenPosition < voList.get(groupPosition).getServiceInfoArray().size()) {
                if (voList.get(groupPosition).getServiceInfoArray().get(childrenPosition).equals(serviceBean)) {
                    //可以删除
                    voList.get(groupPosition).getServiceInfoArray().get(childrenPosition).setAdded(false);

                    //刷新全部列表的状态
                    adapter.notifyItemChanged(groupPosition, "刷新第" + groupPosition + "个item");
                }
            }
        }
    }

    @Override
    public void itemClick(AppFindButtonBean data) {
        //编辑服务列表点击可以进入相应的服务
        if (data != null) {
            showDialog("正在加载……");
            FindServiceApi.getServiceDetail(data.getId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // An empty response shows nothing, though onFinished still closes the dialog.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            Gson gson = new Gson();
                            AppFindServiceResultBean<ServiceDetail> resultBean = gson.fromJson(s, new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                            }.getType());
                            if (resultBean == null) {
                                ToastTools.showToast(mContext, "请求失败");
                            } else {
                                if (resultBean.getSuc() == 1) {
                                    ServiceDetail serviceDetail = resultBean.getData();
                                    if (serviceDetail != null) {
                                        OpenServiceUtils.getInstance().openDetail(mContext, serviceDetail);
                                    } else {
                                        ToastTools.showToast(mContext, "请求失败");
                                    }
                                } else {
                                    ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast(mContext, "请求失败");
                        }

                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastTools.showToast(mContext, "请求失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });

        }
    }

    /**
     * Keeps the tabs and the catalog list in sync in both directions; it is skipped if either view
     * is missing.
     */
    private void setScrollListener() {
        if (tablayout_label != null && recyclerView != null) {
            //TabLayout被点击
            tablayout_label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int newPosition = tab.getPosition();
                    // The flag is reset so that the idle state following this programmatic scroll
                    // does not move the tab again. Selecting the already-current index does
                    // nothing.
                    isRecyclerScroll = false;
                    if (selectParentPosition == newPosition) return;
                    selectParentPosition = newPosition;
                    //滑动那部分切换
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(newPosition, 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            //列表滑动
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a scroll the user started updates the tab, once, when it comes to rest.
                    // A fling passes from dragging through settling to idle with the flag still
                    // set, and the first visible row then becomes the tab position.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                        isRecyclerScroll = false;
                        int selectPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (selectParentPosition == selectPosition) return;
                        selectParentPosition = selectPosition;
                        //对应滚动到某个位置
                        tablayout_label.setScrollPosition(selectPosition, 0, true);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //拖动状态
                        isRecyclerScroll = true;
                    }
                }
            });
        }

    }

    //处理拖动服务的排序
    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //可向四个方向拖动，不启用侧滑
            int swipeFlags = 0;
            int moveFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(moveFlag, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
            if (editAdapter != null) {
                editAdapter.onMove(from.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //如果ui被删除了，可以在此进行处理,因为每次操作时都在处理数据，这里就不需要了
        }
    };

    /**
     * Builds the content view on first use, refreshes the catalog rows, and makes the content view
     * the container's only child.
     */
    private void updateDetailListView() {
        if (detailListView == null) {
            initDetailListView();
        }
        adapter.notifyDataSetChanged();
        containerView.removeAllViews();
        containerView.addView(detailListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Loads the loading GIF with Glide, caching the decoded resource on disk.
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView iv_loading = (ImageView) loadingView.findViewById(R.id.iv_loading);
        if (iv_loading != null) {
            Glide.with(mContext).asGif().load(R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iv_loading);
        }
    }

    /**
     * A tap on the empty view retries the request through updateLoadingView.
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * A tap on the error view retries in the same way.
     */
    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * A tap on the server-error view retries in the same way.
     */
    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * 更新视图为加载中
     */
    public void updateLoadingView() {
        // Shows the loading view and then refetches; getServiceData replaces it with the content
        // view or one of the other state views.
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getServiceData();
        }
    }

    /**
     * 更新视图为加载错误
     */
    public void updateErrorView() {
        // Shown when there is no network connection.
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 更新视图为服务器错误
     */
    public void updateServerErrorView() {
        // Shown when the reply cannot be parsed, reports failure, or the request errors.
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 更新视图为空
     *
     */
    public void updateEmptyView() {

        // Shown when the server returns no groups, or when only the user's own group remains after
        // it is removed.
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }
}
