/*
 * Hosts the app's home screen: four tab pages driven by a bottom tab bar, plus push setup, an
 * update check, and lifecycle hooks for analytics and video playback. onCreate builds the
 * fragments and registers each with the bottom bar as a tab entry. It hands those entries to the
 * pager adapter, links the bar and the pager, then checks the first tab. Tab clicks switch pages
 * directly, and the back key needs two presses within two seconds to finish. Child screens can
 * toggle the bottom bar with the show and hide methods and can fetch weather asynchronously
 * through getWeather.
 */
package com.torvevo.xuyong.ui.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.apiupdate.AppUpdateManager;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.huaweipush.HuaWeiPushHelper;
import com.torvevo.xuyong.ui.adapter.TabPagerAdapter;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.composite.CompositeFragment;
import com.torvevo.xuyong.ui.jingbo.LiveChannelFragment;
import com.torvevo.xuyong.ui.video.fragment.VideoFragment;
import com.torvevo.xuyong.view.MyViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppHomeBean;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjpolitics.wrap.TJPoliticsProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;
import com.tj.tjweather.listener.WeatherListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements AisenActivityHelper.EnableSwipeback {
    /**
     * Index of the tab checked at startup; 0 is the first entry added to mTabList, the "首页" tab
     * backed by compositeFragment.
     */
    private static final int DEFULT_TAB = 0;

    @Override
    public boolean isGrayTheme() {
        return AppThemeManager.getInstance().isGrayTheme();
    }

    /**
     * Tab entries returned by the bottom bar, in display order; the pager adapter is built from
     * this list, so its order and size define the pages.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();

    private ArrayList<Integer> mSelectDefultIconList = new ArrayList<Integer>();
    private ArrayList<Integer> mUSelectDefultIconList = new ArrayList<Integer>();

    @ViewInject(R.id.main_view_pager)
    private MyViewPager viewPager;
    @ViewInject(R.id.main_bottom_tab_view)
    MainBottomTabView mMainBottomTabView;

    @ViewInject(R.id.main_bottom_layout)
    private ViewGroup bottomLayout;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    private CompositeFragment compositeFragment;//综合
    /**
     * Kept as a field so onActivityResult can forward results to it.
     */
    private Fragment mineFragment;// 我的

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    /**
     * 初始化主界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检查更新
        AppUpdateManager.getInstance().updateApp(this, false);
        // Push setup runs before the UI is built; the same JPush setup runs a second time from the
        // delayed task at the end of this method.
        initJPUSHAPP();
        initHuaWeiPush();
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_news_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_politics_press);
        mSelectDefultIconList.add(R.mipmap.tab_bar_service);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_circle_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_mine_press);

        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_home);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_tv);
        mSelectDefultIconList.add(R.mipmap.tab_bar_service);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_circle);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_mine);

        compositeFragment = new CompositeFragment();
        Fragment videoFragment = new VideoFragment();
        new LiveChannelFragment();
        // The politics and mine fragments come from provider wrappers rather than being
        // constructed here.
        Fragment politicsHomeListFragment = TJPoliticsProviderImplWrap.getInstance().getPoliticsHomeListFragment(context);
        mineFragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();

        mFragmentList.add(compositeFragment);
        mFragmentList.add(politicsHomeListFragment);
        mFragmentList.add(videoFragment);
        mFragmentList.add(mineFragment);
        if (AppThemeManager.getInstance().getAppHomeTheme() != null) {
            AppHomeBean appHomeBean = AppThemeManager.getInstance().getAppHomeTheme();
            if (!TextUtils.isEmpty(appHomeBean.getLifeLogoPath())) {
                appHomeBean.getLifeLogoPath();
            }
        }


        // Each addMainTab call registers a tab with the bar and returns its entry; the fragment
        // passed with it becomes the page at the same index, so the order of these four calls
        // fixes the page order.
        mTabList.add(mMainBottomTabView.addMainTab("首页", compositeFragment, R.mipmap.tabbar_icon_news_press, R.mipmap.tabbar_icon_home, "", "", ""));
        mTabList.add(mMainBottomTabView.addMainTab("问政", politicsHomeListFragment, R.mipmap.tabbar_icon_politics_press, R.mipmap.tabbar_icon_tv, "", "", ""));
        mTabList.add(mMainBottomTabView.addMainTab("视听", videoFragment, R.mipmap.tabbar_icon_circle_press, R.mipmap.tabbar_icon_circle, "", "", ""));
        mTabList.add(mMainBottomTabView.addMainTab("我的", mineFragment, R.mipmap.tabbar_icon_mine_press, R.mipmap.tabbar_icon_mine, "", "", ""));
        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count (4), so every page stays attached once created
        // and switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(mTabList.size());

        mMainBottomTabView.setOnMainTabClickListener(new MainBottomTabView.OnMainTabClickListener() {
            @Override
            public boolean isInterruptMainClick(MainTabBean mainTabBean, int position) {
                // Returning false lets every tab click reach onMainTabClick.
                return false;
            }

            @Override
            public void onMainTabClick(MainTabBean mainTabBean, int position) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        // The bar is redrawn from the entries added above and tied to the pager before the default
        // tab is checked.
        mMainBottomTabView.invalidateMenu();
        mMainBottomTabView.setupWithViewPager(viewPager);

        mMainBottomTabView.setMainTabCheck(DEFULT_TAB);
        // Runs 2000 ms after onCreate and repeats the JPush setup through requestNeedPermissions.
        mMainBottomTabView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNeedPermissions();
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the mine fragment receives results through this forwarding; the other tab fragments
        // do not get them here.
        if (mineFragment != null)
            mineFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean canSwipe() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking and the GSY player are resumed here and paused in the matching
        // onPause.
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 关闭界面
     */
    @Override
    protected void onDestroy() {
        GSYVideoManager.releaseAllVideos();

        // Both values are reported in whole seconds, truncated by integer division and cast to
        // int. For example, start 1,000,000 ms and end 1,090,500 ms give totalTime 90,500 ms,
        // reported as 90.
        long startTime = App.getInstance().getStartTime();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;

        TJAppProviderImplWrap.getInstance().appStop((int) (startTime / 1000), (int) (totalTime / 1000));
        super.onDestroy();
    }

    private void initHuaWeiPush() {
        HuaWeiPushHelper.getInstance().getToken(context);
    }

    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayout() {
        // GONE removes the bar from layout, so the pager can use its space, unlike INVISIBLE.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A registered back-key listener gets the first chance; if it returns true the press
            // is consumed and the exit logic is skipped.
            if (onClickBackKeyListener != null) {
                boolean isIntercept = onClickBackKeyListener.onClickBackKey();
                if (isIntercept) {
                    return true;
                }
            }
            // A press at time t shows the hint and sets exitTime to t. A press at t+1500 finishes
            // the activity, while one at t+2500 shows the hint again and restarts the window. Both
            // branches return true, so the default back handling never runs.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();

            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestNeedPermissions() {
        initJPUSHAPP();
    }


    private void initJPUSHAPP() {
        initJPush();
        // The observer is bound to this activity's lifecycle; each event resumes or stops JPush
        // according to its open state and stores that same flag through ConfigKeep.
        LiveEventBus
                .get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE, JPushMessageEvent.class)
                .observe(this, new Observer<JPushMessageEvent>() {
                    @Override
                    public void onChanged(JPushMessageEvent messageEvent) {
                        if (messageEvent.isOpenState()) {
                            JPushInterface.resumePush(context.getApplicationContext());
                        } else {
                            JPushInterface.stopPush(context.getApplicationContext());
                        }
                        ConfigKeep.setAllowPush(messageEvent.isOpenState());
                    }
                });

    }


    /**
     * 初始化极光推送的一些设置
     */
    private void initJPush() {
        Utils.startJPush(context, getSupportFragmentManager());
        JPushInterface.getRegistrationID(context);
    }

    /**
     * 获取天气
     *
     */
    public void getWeather(final WeatherListener weatherListener) {
        try {
            WeatherApi.getCurrentWeatherByCityCode("CHSC030002", new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Weather weather = WeatherPaser.parseWeatherData(result);
                    if (weatherListener != null) {
                        weatherListener.onGetWeatherByCode(weather);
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
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }


}
