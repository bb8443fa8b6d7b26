/*
 * Builds the home screen's header and a tabbed pager of news columns. onViewCreated fills the
 * weather widget through MainActivity, applies the theme, wires the pager in init(), and then
 * requests the member's subscribed columns. The network callback replaces the shared columns list
 * and pushes it into the pager adapter and tab strip. The same fetch runs again from the reload
 * button, from EventBus column messages with code 1001, and from LiveEventBus login or logout
 * events. A code 1002 column message instead switches the pager to the tab of the column it
 * carries.
 */
package com.torvevo.xuyong.ui.composite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnBean;
import com.torvevo.xuyong.bean.ColumnEventMessageBean;
import com.torvevo.xuyong.bean.NetColumnDataBean;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.ui.composite.adapter.ColumnPagerAdapter;
import com.torvevo.xuyong.ui.search.activity.SearchActivity;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.view.ImageTextSlidingTabLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppHomeBean;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.listener.WeatherListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_composite)
public class CompositeFragment extends BaseFragment {


    public static final String TAG = CompositeFragment.class.getSimpleName();
    @ViewInject(R.id.column_tab_layout)
    private ImageTextSlidingTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.top_layout)
    private LinearLayout ll_top_layout;
    @ViewInject(R.id.ll_weather)
    private LinearLayout llWeather;
    @ViewInject(R.id.iv_weather)
    private ImageView ivWeather;
    @ViewInject(R.id.tv_temperature)
    private TextView tvTemperature;
    @ViewInject(R.id.tv_weather_status)
    private TextView tvWeatherStatus;
    @ViewInject(R.id.ll_search)
    private LinearLayout ll_search;
    @ViewInject(R.id.top_logo)
    private ImageView topLogo;
    @ViewInject(R.id.iv_top_bg)
    private ImageView iv_top_bg;

    // 栏目
    private List<ColumnBean> columns = new ArrayList<>();
    // 本地栏目
    private List<ColumnBean> localList = new ArrayList<>();
    /**
     * Created once in init() and then reused; each successful fetch hands it the new column list
     * instead of replacing the adapter.
     */
    private ColumnPagerAdapter columnPagerAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The weather widget is filled only when the host is MainActivity, which performs the
        // lookup; otherwise the icon and texts are left unchanged.
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getWeather(new WeatherListener() {
                @Override
                public void onGetWeatherByCode(Weather mWeather) {
                    if (mWeather != null) {
                        // The weather icon is looked up by name ("torvevo" plus code1) in the
                        // mipmap folder; getIdentifier returns 0 when no such resource exists.
                        ivWeather.setImageResource(context.getResources().getIdentifier("torvevo" + mWeather.getCode1(), "mipmap", context.getPackageName()));
                        tvWeatherStatus.setText(mWeather.getNow_text());
                        // The temperature is shown as the raw value followed by ℃, so a value of
                        // 23 displays as 23℃.
                        tvTemperature.setText(mWeather.getNow_temp() + "℃");
                    }
                }
            });
        }
        llWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // Tapping the weather block opens the weather screen through the wrapped provider,
                // always with the same fixed location code.
                TJWeatherProviderImplWrap.getInstance().launchWeather(context, "CHSC030002");
            }
        });

        // init() must run first because it creates columnPagerAdapter, which the fetch callback in
        // getSubscribeColumnData() writes into.
        init();
        eventBuse();
        getLocalColumnData();
        getSubscribeColumnData();
        // This registration pairs with the unregister in onDestroyView, so onMessageEvent receives
        // messages only while the view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the top layout is offset below the status bar each time the
        // fragment comes back to the foreground.
        initImmersionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void init() {
        // Theme precedence: the gray theme wins, then a configured home theme, then the skin's
        // theme colour; only the home-theme branch loads a logo here.
        if(AppThemeManager.getInstance().isGrayTheme()){
            ll_top_layout.setBackgroundColor(getResources().getColor(R.color.gray_gallery));
            tabLayout.setIndicatorColor(getResources().getColor(R.color.color_a1a1a1));
        }else if(AppThemeManager.getInstance().getAppHomeTheme()!=null){
            AppHomeBean appHomeBean = AppThemeManager.getInstance().getAppHomeTheme();
            // An empty head colour falls back to the skin colour; a non-empty value goes to
            // Color.parseColor, which throws IllegalArgumentException on a malformed colour
            // string.
            if(TextUtils.isEmpty(appHomeBean.getAppHomeHeadColour())){
                ll_top_layout.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            }else{
                ll_top_layout.setBackgroundColor(Color.parseColor(appHomeBean.getAppHomeHeadColour()));
            }
            // Without a configured logo path the bundled animated GIF is shown; otherwise the
            // remote logo is loaded.
            if (TextUtils.isEmpty(appHomeBean.getAppHomeTopLogoPath())) {
                Glide.with(getContext()).asGif().load(R.mipmap.logo_white_gif).into(topLogo);
            } else {
                GlideUtils.loaderTopLogo(getContext(), appHomeBean.getAppHomeTopLogoPath(), topLogo);
            }
        }else {
            ll_top_layout.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        }

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                startActivity(new Intent(context, SearchActivity.class));
            }
        });
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(columnPagerAdapter);
        // Binding here gives an empty tab strip until the first fetch succeeds; the fetch callback
        // binds again after the adapter changes.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 获取事件
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        if (eventMessage != null) {
            if (eventMessage instanceof ColumnEventMessageBean) {
                // Code 1001 refetches the whole column list from the server.
                if (eventMessage.getCode() == 1001) {
                    getSubscribeColumnData();
                } else if (eventMessage.getCode() == 1002) {
                    // Code 1002 selects the tab of the carried column; indexOf relies on
                    // ColumnBean equality, so the carried object must equal an entry in columns.
                    ColumnBean columnBean = ((ColumnEventMessageBean) eventMessage).getColumnBean();
                    if (columnBean != null) {
                        if (columns.contains(columnBean)) {

                        }
                        int index = columns.indexOf(columnBean);
                        viewPager.setCurrentItem(index);
                    }
                }
            }
        }
    }


    /**
     * 监听事件
     */
    private void eventBuse() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                // Only a successful login or a logout triggers a refetch, and other login states
                // are ignored; the observer is bound to this fragment's lifecycle.
                if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                    getSubscribeColumnData();
                }
            }
        });
    }

    /**
     * 重新加载栏目
     *
     * @param view
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        // The button is visible only after a failed fetch, and tapping it retries the same
        // request.
        getSubscribeColumnData();
    }

    /**
     * 栏目重新配置
     *
     * @param view
     */
    @Event(R.id.icon_subscribe)
    private void onClickSub(View view) {
        // Guards the get below: with no columns loaded, there is no current item to pass to the
        // editor.
        if (columns == null || columns.size() == 0) {
            ToastUtils.showToast("暂无数据，请在数据加载后再操作");
            return;
        }
        Intent intent = new Intent(context, ColumnEditActivity.class);
        // The column of the visible tab is passed as "selectColumn", which depends on the pager
        // index matching the position in columns.
        intent.putExtra("selectColumn", columns.get(viewPager.getCurrentItem()));
        startActivity(intent);
    }


    /**
     * 获取本地栏目
     */
    private void getLocalColumnData() {
        // Clearing first keeps localList at exactly one entry, however often this runs.
        localList.clear();
        // The entry uses the local-media id and name constants, the same id that the fetch
        // callback filters out of edited server lists.
        ColumnBean columnBean = new ColumnBean();
        columnBean.setColumnId(ColumnBean.LOCAL_COLUMN_MEDIA_ID);
        columnBean.setColumnName(ColumnBean.LOCAL_COLUMN_MEDIA_NAME);
        columnBean.setExistSubcolumn(false);
        columnBean.setSubscribed(2);
        columnBean.setColumnType(1);
        localList.add(columnBean);
    }

    /**
     * 获取网络栏目
     */
    private void getSubscribeColumnData() {
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result msg = JsonParser.getResult(result);
                // Only suc == 1 counts as success; any other value shows the reload button and a
                // toast with the server message, or a default text when that is empty.
                if (msg.getSuc() == 1) {
                    reload.setVisibility(View.GONE);
                    NetColumnDataBean netColumnDataBean = JsonParser.getSubscribeColumnData(result);
                    // Cleared before refilling so tabs from an earlier fetch or login state do not
                    // linger.
                    columns.clear();
                    // When isEdit() is false the server list is used as it is; when true, entries
                    // with the local-media id are dropped, so ids [5, local, 9] become [5, 9].
                    if (!netColumnDataBean.isEdit()) {//已定制或使用默认栏目
                        columns.addAll(netColumnDataBean.getNetSubscribeColumnList());
                    } else {
                        List<ColumnBean> columnBeanList = netColumnDataBean.getNetSubscribeColumnList();
                        if (columnBeanList != null) {
                            for (int i = 0; i < columnBeanList.size(); i++) {//不添加本地媒体
                                ColumnBean columnBean = columnBeanList.get(i);
                                if (columnBean.getColumnId() != ColumnBean.LOCAL_COLUMN_MEDIA_ID) {
                                    columns.add(columnBean);
                                }
                            }
                        }
                    }
                    // The adapter gets the same columns instance and is notified, then
                    // setupWithViewPager is repeated so the tab strip picks up the new titles.
                    columnPagerAdapter.setTabColumns(columns);
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    reload.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(msg.getMsg())) {
                        ToastUtils.showToast("获取栏目失败");
                    } else {
                        ToastUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error only the reload button is shown; columns and tabs keep their
                // previous contents.
                reload.setVisibility(View.VISIBLE);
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
     * 初始化状态栏
     */
    public void initImmersionBar() {
        // titleBar(ll_top_layout) makes ImmersionBar offset the top layout by the status-bar
        // height so the header is not drawn under it.
        ImmersionBar.with(this)
                .titleBar(ll_top_layout)
                .init();
    }
}
