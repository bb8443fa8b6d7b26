/*
 * Shows a service-category screen. It fetches the home-page service list and, on success, refills
 * voList, makes sure a "更多" category with a "更多" button exists, and shows the list in a
 * refreshable RecyclerView. Otherwise it shows an empty, no-network or server-error view instead.
 * containerView holds one state view at a time; each state view is inflated once and reused, and
 * tapping an empty or error view shows the loading view and fetches again. Login-state events,
 * EventBus messages and pull-to-refresh also fetch again. The adapter calls
 * openServiceDetailCallback, which loads one service's detail behind a dialog.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.ui.find.adapter.AppFindServiceAdapter;
import com.torvevo.xuyong.ui.find.api.FindServiceApi;
import com.torvevo.xuyong.ui.find.api.FindServiceJsonParse;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.torvevo.xuyong.ui.search.activity.SearchActivity;
import com.tj.basesharelibrary.ToastTools;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.listener.WeatherListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * @description：服务界面
 */
public class AppFindServiceFragment extends JBaseFragment implements AppFindServiceDetailInteface {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llTop;
    LinearLayout ll_search;
    private ImageView ivWeather;
    private TextView tvWeatherStatus;
    private TextView tvTemperature;
    private LinearLayout llWeather;

    /**
     * Parent for the current state view; each update*View method empties it before adding its own
     * child.
     */
    private ViewGroup containerView;
    /**
     * Inflated once by initListView and set as its own tag, so updateListView can tell whether it
     * is already attached.
     */
    private View detailView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    private AppFindServiceAdapter adapter;
    /**
     * Passed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; manageData may insert an entry into it.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_app_find_service;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives EventBus
        // messages while the fragment lives.
        EventBusUtil.register(this);
        containerView = (ViewGroup) findViewById(R.id.container_view);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        llTop = (LinearLayout) findViewById(R.id.top_layout);
        ivWeather = (ImageView) findViewById(R.id.iv_weather);
        tvWeatherStatus = (TextView) findViewById(R.id.tv_weather_status);
        tvTemperature = (TextView) findViewById(R.id.tv_temperature);
        llWeather = (LinearLayout) findViewById(R.id.ll_weather);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        // A custom theme loads its top picture as the bar background asynchronously; otherwise the
        // skin's theme color is applied at once.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            Glide.with(mContext).asBitmap().load(topPictureUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    llTop.setBackground(drawable);
                }
            });

        }else {
            llTop.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        }
        // containerView must already be found above, because every outcome of the fetch adds a
        // view to it.
        getServiceData();
        eventBuse();
        // Weather comes only from a MainActivity host; under any other host the weather views keep
        // their layout defaults.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getWeather(new WeatherListener() {
                @Override
                public void onGetWeatherByCode(Weather mWeather) {
                    if (mWeather != null) {
                        // getIdentifier returns 0 when no mipmap named "torvevo" plus the weather
                        // code exists in that package.
                        ivWeather.setImageResource(mContext.getResources().getIdentifier("torvevo" + mWeather.getCode1(), "mipmap", mContext.getPackageName()));
                        tvWeatherStatus.setText(mWeather.getNow_text());
                        tvTemperature.setText(mWeather.getNow_temp() + "℃");
                    }

                }
            });
        }
        llWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJWeatherProviderImplWrap.getInstance().launchWeather(mContext, "CHSC030002");
            }
        });
    }

    /**
     * With no network it shows the error view and never calls the API. A null parse result or a
     * suc other than 1 shows the server-error view. A suc of 1 with no items shows the empty view,
     * and a suc of 1 with items refills voList and goes through manageData to the list.
     */
    private void getServiceData() {
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        FindServiceApi.getListHomePageServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppFindServiceResultBean<List<AppFindServiceBean>> bean = FindServiceJsonParse.getHomePageServiceList(result);
                if (bean == null) {
                    updateServerErrorView();
                    return;
                }
                if (bean.getSuc() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        voList.clear();
                        voList.addAll(bean.getData());
                        manageData();
                    } else {
                        updateEmptyView();
                    }
                } else {
                    // A blank server message falls back to a generic failure text before the
                    // server-error view replaces the content.
                    ToastTools.showToast(mContext, TextUtils.isEmpty(bean.getMessage()) ? "请求失败" : bean.getMessage());
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show the server-error view without the toast that a rejected
                // response gets.
                updateServerErrorView();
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
     * Makes sure a "more" category (classifyId -1) exists with a "更多" button, then shows the list.
     * It expects voList to be non-empty, which getServiceData checks first. Example: ids [5, -1,
     * 7] give position 1; with 3 buttons a fourth "更多" button is appended. With ids [5, 7]
     * position stays -1, and a new -1 category holding only the "更多" button goes to index 0.
     */
    private void manageData() {
        //查找“更多”分类（classifyId 为 -1）的位置
        int position = -1;
        // Index 0 is checked first so the common case skips the scan; the loop stops at the first
        // -1, so later -1 entries are left alone.
        if (voList.get(0).getClassifyId() != -1) {
            int size = voList.size();
            for (int i = 0; i < size; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    position = i;
                    break;
                }
            }
        } else {
            position = 0;
        }
        if (position >= 0) {
            //判断是否有分类存在
            if (voList.get(position).getServiceInfoArray() == null) {
                // A null button list is replaced by an empty one so the size check and add below
                // can work on it.
                List<AppFindButtonBean> labelBeans = new ArrayList<>();
                voList.get(position).setServiceInfoArray(labelBeans);
            }
            //判断分类是否不足8个
            if (voList.get(position).getServiceInfoArray().size() < 8) {
                AppFindButtonBean columnBean = new AppFindButtonBean();
                columnBean.setName("更多");
                columnBean.setMore(true);
                voList.get(position).getServiceInfoArray().add(columnBean);

            }
        } else {
            //在最前面添加一个更多分类
            AppFindServiceBean bean = new AppFindServiceBean();
            bean.setClassifyId(-1);
            List<AppFindButtonBean> labelBeans = new ArrayList<>();
            AppFindButtonBean columnBean = new AppFindButtonBean();
            columnBean.setName("更多");
            columnBean.setMore(true);
            labelBeans.add(columnBean);
            bean.setServiceInfoArray(labelBeans);
            // Inserted at index 0 so the "more" category is listed first.
            voList.add(0, bean);
        }
        updateListView();
    }


    /**
     * Built on the first successful load. Pull-to-refresh re-runs getServiceData, and load-more is
     * turned off so only the header is used. The adapter gets voList itself and this fragment as
     * its detail callback.
     */
    private void initListView() {

        detailView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);
        refreshLayout = detailView.findViewById(R.id.smart_refresh_layout);
        //创建刷新列表头部
        ClassicsHeader header = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(header);
        //创建刷新列表尾部

        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //关闭加载更多功能
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        recyclerView =  detailView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
         adapter = new AppFindServiceAdapter(mContext, voList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 更新列表视图
     */
    private void updateListView() {
        // findViewWithTag finds detailView only while it is attached and tagged, and gets null
        // while detailView is still null. So the list is built and added once, and re-added only
        // after a state view has replaced it.
        if (containerView.findViewWithTag(detailView) == null) {
            if (detailView == null) {
                initListView();
            }
            detailView.setTag(detailView);
            containerView.removeAllViews();
            containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Ends any pull-to-refresh animation and redraws from voList, which was refilled in place.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
    }

    private void initLoadingView() {
        // Created on first use and kept, so later loads reuse the same view and its running gif.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView iv_loading = loadingView.findViewById(R.id.iv_loading);
        if (iv_loading != null) {
            Glide.with(mContext)
                    .asGif()
                    .load(R.mipmap.loading_high)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(iv_loading);
        }
    }

    /**
     * Tapping the empty view, like the two error views below, shows the loading view, which also
     * starts a new fetch.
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

    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * 更新加载中视图
     */
    public void updateLoadingView() {
        // Does nothing until initEventAndData has found containerView. It shows the loading view
        // and starts a fetch, and the fetch's callback later replaces it with the list or another
        // state view.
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
     * 更新加载错误试图
     */
    public void updateErrorView() {
        // The error view stays until a tap or a later fetch replaces it.
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 更新服务器错误视图
     */
    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 更新空试图
     */
    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEventAndData so no message reaches a destroyed fragment.
        EventBusUtil.unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // A message with code 1001 first shows the loading view; every message, null included,
        // leads to getServiceData being called.
        if (message != null) {
            if (message.getCode() == 1001) {
                updateLoadingView();
            }
        }
        getServiceData();
    }
    /**
     * Observing with this fragment as lifecycle owner ties the subscription to its lifecycle; only
     * login success and logout trigger a reload.
     */
    private void eventBuse() {
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent mesage) {
                        if (mesage != null) {
                            if (mesage.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||mesage.getLoginState() ==UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                updateLoadingView();
                                getServiceData();
                            }

                        }

                    }

                });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume so llTop is laid out as the title bar under the status bar
        // again after returning to this screen.
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(llTop).init();
    }


    @Override
    public void openServiceDetailCallback(int serviceId) {

        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(serviceId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Parsed here with Gson directly instead of through FindServiceJsonParse;
                        // the anonymous TypeToken keeps the ServiceDetail type argument at
                        // runtime.
                        AppFindServiceResultBean<ServiceDetail> bean = new Gson().fromJson(result, new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                        }.getType());
                        if (bean != null) {
                            if (bean.getSuc() == 1) {
                                ServiceDetail detail = bean.getData();
                                if (detail != null) {
                                    OpenServiceUtils.getInstance().openDetail(mContext, detail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }

                            } else {
                                ToastTools.showToast(mContext, !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "请求失败");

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
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });


    }


}
