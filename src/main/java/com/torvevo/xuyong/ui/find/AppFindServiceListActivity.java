/*
 * Shows every available service grouped by category, fetching the full list once and swapping one
 * shared container between loading, no-network, server-error, empty and content views. After a
 * successful fetch, manageData moves the services of the group whose classifyId is -1 into a
 * four-column grid at the top and removes that group. The remaining groups become both tabs and
 * sections of a vertical list. The tabs and the list are kept in step through selectParentPosition
 * and the isRecyclerScroll flag. Tapping a service fetches its detail by id and hands the parsed
 * ServiceDetail to OpenServiceUtils.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.torvevo.xuyong.ui.find.adapter.AppFindServiceAdapter;
import com.torvevo.xuyong.ui.find.api.FindServiceApi;
import com.torvevo.xuyong.ui.find.api.FindServiceJsonParse;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.tj.basesharelibrary.ToastTools;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 发现-全部服务
 *
 */
public class AppFindServiceListActivity extends JBaseActivity implements AppFindMyServiceEditAdapter.EditServiceDeleteCallback, AppFindServiceDetailInteface {
    private LinearLayout ll_search;
    private View view_back;
    private TabLayout tablayout_label;
    private RecyclerView recyclerView;
    private ViewGroup containerView;
    private View detailListView;// 分类列表内容显示View
    private View loadingView;// 加载中View
    private View errorView;// 加载失败View
    private View serverErrorView;// 服务器访问异常View
    private View emptyView;// 无数据View
    private RecyclerView my_recyclerview;
    /**
     * Category groups shown as tabs and list sections; this same list object is given to the list
     * adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();
    /**
     * Services taken from the classifyId -1 group, shown in the four-column grid; refilled only by
     * manageData, which appends.
     */
    private List<AppFindButtonBean> voUserList = new ArrayList<>();
    private AppFindMyServiceEditAdapter editAdapter;
    private AppFindServiceAdapter adapter;
    /**
     * True only from the moment the user starts dragging the list until the next idle state is
     * handled; tab taps set it false, so only user scrolls move the tab indicator.
     */
    private boolean isRecyclerScroll;//是否是recyclerview滚动
    /**
     * Index into voList after the -1 group has been removed; -1 means no category has been chosen
     * yet.
     */
    private int selectParentPosition = -1;
    /**
     * Category to open on arrival, read from the "parentId" extra; -1 when the extra is absent.
     */
    private int parentId=-1;
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service_list;
    }

    @Override
    protected void initEventAndData() {
        parentId= getIntent().getIntExtra("parentId",-1);
        ll_search = findViewById(R.id.ll_search);


        view_back = (View) findViewById(R.id.view_back);
        view_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                startActivity(new Intent(mContext,AppFindServiceSearchActivity.class));
            }
        });
        // Must be assigned before getServiceData runs, because every update*View method returns
        // without doing anything while containerView is null.
        containerView = (ViewGroup) findViewById(R.id.container_view);
        // The first load is started directly, so no loading view is shown before the first result;
        // later retries go through updateLoadingView.
        getServiceData();
    }

    private void getServiceData() {
        // Without a network connection no request is made and the no-network error view is shown.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        FindServiceApi.getListAllServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A null parse result, such as from an unparseable body, is treated as a server
                // failure.
                AppFindServiceResultBean<List<AppFindServiceBean>> resultBean = FindServiceJsonParse.getHomePageServiceList(s);
                if (resultBean == null) {
                    updateServerErrorView();
                    return;
                }

                // Success is signalled by suc == 1; success with a null or empty data list shows
                // the empty view instead of the content.
                if (resultBean.getSuc() == 1) {
                    if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                        // Both lists are cleared before refilling so a retry does not duplicate
                        // entries; voUserList must be cleared here because manageData only appends
                        // to it.
                        voList.clear();
                        voUserList.clear();
                        voList.addAll(resultBean.getData());
                        manageData();
                    } else {
                        updateEmptyView();
                    }
                } else {
                    // Shows the server message, or the fallback "请求失败" when it is empty, then
                    // switches to the server-error view so the user can tap to retry.
                    ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                updateServerErrorView();
            }

            // Cancellation leaves whatever view is currently shown in place.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Callers only reach this with a non-empty voList, so get(0) is safe. Example: classifyIds [3,
     * -1, 5] gives pos 1; that group's services go to the grid and it is removed, leaving [3, 5];
     * with parentId 5, selectParentPosition becomes 1.
     */
    private void manageData() {
        int pos = -1;
        if (voList.get(0).getClassifyId() != -1) {
            int size = voList.size();
            for (int i = 0; i < size; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    pos = i;
                    break;
                }
            }
        } else {
            // When the first group is already the -1 group, the search loop is skipped; only the
            // first -1 group found is extracted.
            pos = 0;
        }
        if (pos >= 0) {
            if (voList.get(pos).getServiceInfoArray() != null && voList.get(pos).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(pos).getServiceInfoArray());
            }
            // If the -1 group was the only one, voList ends up empty and the content view shows no
            // tabs or list items.
            voList.remove(pos);
        }
        // Size is read again because the removal above may have shortened the list.
        int size = voList.size();
        // Takes the first group whose id equals parentId; if none matches, selectParentPosition
        // keeps its previous value, initially -1.
        for(int i=0;i<size;i++){
            if(voList.get(i).getClassifyId()==parentId){
                selectParentPosition=i;
                break;
            }
        }

        updateDetailListView();
    }

    /**
     * Runs once, when the content view is first needed; tabs are created from voList only here, so
     * later reloads refresh the list adapter but do not rebuild the tabs.
     */
    private void initDetailListView() {

        detailListView = LayoutInflater.from(mContext).inflate(R.layout.item_app_find_service_list_content_layout, null);

        my_recyclerview = (RecyclerView) detailListView.findViewById(R.id.my_recyclerview);
        tablayout_label = (TabLayout) detailListView.findViewById(R.id.tablayout_label);
        recyclerView = (RecyclerView) detailListView.findViewById(R.id.recyclerview);
        AppBarLayout app_bar = (AppBarLayout) detailListView.findViewById(R.id.app_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Four columns for the grid of services from the -1 group.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        editAdapter = new AppFindMyServiceEditAdapter(voUserList, false, this);
        my_recyclerview.setLayoutManager(gridLayoutManager);
        my_recyclerview.setAdapter(editAdapter);
        // This activity is passed as the adapter's callback, which lets list items reach
        // openServiceDetailCallback.
        adapter = new AppFindServiceAdapter(mContext, voList, false,this);
        recyclerView.setAdapter(adapter);

        for (int i = 0; i < voList.size(); i++) {
            tablayout_label.addTab(tablayout_label.newTab().setText(voList.get(i).getClassifyName()));
        }
        // When parentId matched a category, the app bar is collapsed, the tab indicator moves to
        // that category, and the list jumps so the category's section starts at the top.
        if(selectParentPosition>=0&&selectParentPosition<voList.size()){
            app_bar.setExpanded(false);
            // Posted so the indicator move runs after the tab layout has been laid out;
            // setScrollPosition moves the indicator without selecting the tab.
            tablayout_label.post(new Runnable() {
                @Override
                public void run() {
                    tablayout_label.setScrollPosition(selectParentPosition, 0f, true);//view滚动
                }
            });
            // The jump below is programmatic, so it must not be treated as a user drag.
            isRecyclerScroll=false;
            LinearLayoutManager leftLayManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            leftLayManager.scrollToPositionWithOffset(selectParentPosition,0);
        }else{
            app_bar.setExpanded(true);
        }
        // Listeners are attached only after the initial positioning, so that positioning triggers
        // none of them.
        setScrollListener();
    }

    @Override
    public void itemClick(AppFindButtonBean itemBean) {
        if (itemBean != null) {
            showDialog("正在加载……");
            FindServiceApi.getServiceDetail(itemBean.getId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // An empty response body shows no message; only the dialog is dismissed.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            // The body is parsed as a result wrapping a ServiceDetail; malformed
                            // JSON throws and is caught below, showing the fallback toast.
                            AppFindServiceResultBean resultBean = new Gson().fromJson(s, new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                            }.getType());
                            if (resultBean != null) {
                                if (resultBean.getSuc() == 1) {
                                    ServiceDetail serviceDetail = (ServiceDetail) resultBean.getData();
                                    if (serviceDetail != null) {
                                        // Only a successful result with non-null data opens the
                                        // service; every other outcome shows a toast.
                                        OpenServiceUtils.getInstance().openDetail(mContext, serviceDetail);
                                    } else {
                                        ToastTools.showToast(mContext, "请求失败");
                                    }
                                } else {
                                    ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                                }
                            } else {
                                ToastTools.showToast(mContext, "请求失败");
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
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });
        }
    }

    private void setScrollListener() {
        // Guards against being called before initDetailListView has found both views.
        if (tablayout_label == null || recyclerView == null) {
            return;
        }
//      分类标签切换监听
        tablayout_label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int pos = tab.getPosition();
                // Clearing the flag means the scroll below, and any idle state that follows, will
                // not move the tab indicator back.
                isRecyclerScroll = false;
                // Skips the scroll when the list already sits on this category, for example after
                // a drag updated selectParentPosition.
                if (selectParentPosition == pos) {
                    return;
                }
                selectParentPosition = pos;
                LinearLayoutManager leftLayManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Puts the chosen category's section at the very top of the list; tab position i
                // maps to list position i because both come from voList.
                leftLayManager.scrollToPositionWithOffset(pos,0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                isRecyclerScroll = false;
                selectParentPosition = pos;
                tablayout_label.setScrollPosition(pos, 0f, true);
                LinearLayoutManager leftLayManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                leftLayManager.scrollToPositionWithOffset(pos,0);
            }
        });
//        服务列表滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only on the idle state after a user drag; a fling passes through the
                // settling state and still arrives here with the flag set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                    // Reset first so a later idle state without a drag does not move the tabs.
                    isRecyclerScroll = false;
                    LinearLayoutManager rightLayManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: the user drags until section 2 is the first visible item;
                    // selectParentPosition becomes 2 and the indicator moves to tab 2 without
                    // firing the tab listener.
                    int index = rightLayManager.findFirstVisibleItemPosition();
                    if (selectParentPosition == index) {
                        return;
                    }
                    selectParentPosition = index;
                    tablayout_label.setScrollPosition(index, 0f, true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isRecyclerScroll = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * 显示列表内容
     */
    private void updateDetailListView() {
        // Builds the content view on first use; later calls reuse it and just refresh the list
        // adapter.
        if (detailListView == null) {
            initDetailListView();
        }
        // Needed because voList was refilled in place, so the adapter must redraw from the new
        // contents.
        adapter.notifyDataSetChanged();
        // The container holds one state view at a time, so the previous one is removed before
        // adding the new one.
        containerView.removeAllViews();
        containerView.addView(detailListView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    // 初始化加载中视图
    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView imageView = (ImageView) loadingView.findViewById(R.id.iv_loading);
        if (imageView != null) {
            // The loading image is an animated GIF resource, cached on disk after decoding.
            Glide.with(mContext).asGif().load(R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
        }
    }

    // 初始化无数据View
    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // Tapping the empty view retries the whole fetch through updateLoadingView.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    // 错误视图
    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        // Tapping the no-network view retries; if there is still no connection, getServiceData
        // shows this view again.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    // 服务器访问失败时的错误视图
    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(AppFindServiceListActivity.this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        // Tapping the server-error view retries the fetch.
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * 显示加载中视图
     */
    public void updateLoadingView() {
        // Returns before any view is created if called before the container has been found.
        if (null == containerView) {
            return;
        }
        if (loadingView == null) {
            initLoadingView();
        }
        containerView.removeAllViews();
        containerView.addView(loadingView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Every retry fetches again; the result then replaces the loading view with content, empty
        // or an error view.
        getServiceData();
    }

    /**
     * 错误视图
     */
    public void updateErrorView() {
        // Shown only for the no-network case from getServiceData; request failures use the
        // server-error view instead.
        if (null == containerView) {
            return;
        }
        if (errorView == null) {
            initErrorView();
        }
        containerView.removeAllViews();
        containerView.addView(errorView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 服务器访问失败
     */
    public void updateServerErrorView() {
        if (null == containerView) {
            return;
        }
        if (serverErrorView == null) {
            initServerErrorView();
        }
        containerView.removeAllViews();
        containerView.addView(serverErrorView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 无数据视图
     */
    public void updateEmptyView() {
        if (null == containerView) {
            return;
        }
        if (emptyView == null) {
            initEmptyView();
        }
        containerView.removeAllViews();
        containerView.addView(emptyView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void serviceDelete(int position, AppFindButtonBean baseItem) {

    }

    @Override
    public void openServiceDetailCallback(int serviceId) {
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(serviceId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // Parsed with Gson as a result wrapping a ServiceDetail; the raw type
                        // makes the cast below necessary.
                        AppFindServiceResultBean resultBean = new Gson().fromJson(s, new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                        }.getType());
                        if (resultBean != null) {
                            if (resultBean.getSuc() == 1) {
                                ServiceDetail serviceDetail = (ServiceDetail) resultBean.getData();
                                if (serviceDetail != null) {
                                    OpenServiceUtils.getInstance().openDetail(mContext, serviceDetail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                // Falls back to "请求失败" when the server sends no message.
                                ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                            }
                        } else {
                            ToastTools.showToast(mContext, "请求失败");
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
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
