/*
 * Shows the home page for the selected region: a column list loaded by node code, a
 * current-weather strip for the region's city, and a slide-up city picker held as a child
 * fragment. Each refresh starts two separate chains. The weather chain turns a city name into a
 * city code and then fetches weather; the name comes from the saved node, or from a location fix
 * once permission is granted. The list chain fetches columns for the saved node code and then
 * awards login points. The picker's open state lives in isAddedCityFragment, which the back key,
 * the city button and a city selection all read and flip together with the host's bottom bar.
 */
package com.torvevo.xuyong.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.api.WeatherApi;
import com.torvevo.xuyong.api.WeatherPaser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Weather;
import com.torvevo.xuyong.bean.WeatherCity;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.base.OnClickBackKeyListener;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.ui.home.adapter.HomeAdapter;
import com.torvevo.xuyong.ui.search.activity.SearchActivity;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnClickBackKeyListener {

	@ViewInject(R.id.recyclerView)
	private RecyclerView recyclerView;
	@ViewInject(R.id.swipeRefreshLayout)
	private SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.choose_city_btn)
	private TextView choiceCityBtn; // 选择城市btn
	@ViewInject(R.id.loading_layout)
	private RelativeLayout loading_layout;// 加载数据时loading Layout
	@ViewInject(R.id.home_weather)
	private ImageView wea_img;
	@ViewInject(R.id.home_w_tempeture)
	private TextView wea_tem;
	@ViewInject(R.id.home_W_info)
	private TextView wea_info;
	@ViewInject(R.id.top)
	private LinearLayout top;
	@ViewInject(R.id.view1)
	private View view1;
	@ViewInject(R.id.top_logo)
	private ImageView top_logo;
	private HomeAdapter homeAdapter;
	/**
	 * True while a CityFragment sits on the child back stack. Every path that adds or pops it must
	 * also update this flag and the bottom bar, or the back key and the city button fall out of
	 * step.
	 */
	private boolean isAddedCityFragment = false;
	/**
	 * Last resolved weather city code, shared by the lookup callback, the weather request and the
	 * weather-page launch. It changes only in the lookup's onSuccess, so a lookup that never
	 * reaches onSuccess leaves the previous code in place.
	 */
	private String cityCode = "";
	/**
	 * After the first accepted fix with a non-empty city, it strips the suffixes, starts the code
	 * lookup and stops the shared location service.
	 */
	private AMapLocationListener mListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			if (null == location)
				return;
			// A non-zero error code means no usable fix. The service is not stopped here, so it
			// can deliver another fix later.
			if (location.getErrorCode() == 0) {
				int locType = location.getLocationType();
				// 仅接受GPS、离线、缓存、WiFi、基站定位结果
				switch (locType) {
					case 1:
					case 8:
					case 4:
					case 5:
					case 6: {
						String city = location.getCity();
						if (!TextUtils.isEmpty(city)) {
							// Removes every 市, 县 or 区 in the name, not only a trailing one; for
							// example 南京市 becomes 南京.
							city = city.replaceAll("(市|县|区)", "");
							getCityCodeByName(city);
							TJBase.getInstance().getLocationService().stop();
						}
					}
					break;
				}
			}
		}
	};
	private List<WeatherCity> cityList;
	/**
	 * Starts non-null so the weather onFinished can read it before any response has been parsed.
	 * Each successful response replaces it wholesale.
	 */
	private Weather weather = new Weather();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
		onRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		initImmersionBar();
	}

	/**
	 * A saved node's name is used directly. Without a saved node, the location service starts only
	 * after fine-location permission is granted; a denial leaves the weather strip as it is.
	 */
	private void setHomeWeather() {
		if(ConfigKeep.getNode()!= null){
			String city = ConfigKeep.getNode().getName();
			city = city.replaceAll("(市|县|区)", "");
			getCityCodeByName(city);
		}else {
			PermissionManager.getInstance().requestEachCombined(getActivity(), new PermissionCallBack() {
				@Override
				public void onGranted(String permission) {
					TJBase.getInstance().getLocationService().registerListener(mListener);
					TJBase.getInstance().getLocationService().start();
				}

				@Override
				public void onDenied(String permission) {
				}

				@Override
				public void onDeniedWithNeverAsk(String permission) {
				}
			}, Manifest.permission.ACCESS_FINE_LOCATION);
		}
	}

	/**
	 * Must run before onRefresh, because the refresh callbacks write to homeAdapter and the
	 * refresh layout set up here.
	 */
	private void init() {
		top_logo.setImageResource(ViewUtils.getThemeImgResId(context,"title_bar_icon"));
		homeAdapter = new HomeAdapter(getContext());
		// 下移刷新
		refreshLayout.setOnRefreshListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(homeAdapter);

		if (ConfigKeep.getNode() != null) {
			choiceCityBtn.setText(ConfigKeep.getNode().getName());
		}
	}

	/**
	 * 根据城市名称查询城市code
	 *
	 * @param cityName
	 */
	private void getCityCodeByName(String cityName) {

		try {
			WeatherApi.getCityAddByName(cityName, new CallBack<String>() {

				@Override
				public void onSuccess(String data) {
					cityList = WeatherPaser.parseCityData(data);
					// Only the first match is used. A null or empty parse clears the code before
					// the weather request is sent.
					if (cityList != null && cityList.size() > 0) {
						cityCode = cityList.get(0).getCityCode();
					} else {
						cityCode = "";
					}
				}

				@Override
				public void onFinished() {
					super.onFinished();
					// Chained from onFinished, so the weather request uses whatever cityCode then
					// holds, including an earlier value when onSuccess did not run.
					getHomeWeather(cityCode);
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * homeFragment城市下获取天气
	 */
	private void getHomeWeather(String cityCode) {
		try {
			WeatherApi.getCurrentWeatherByCityCode(cityCode, new CallBack<String>() {
				@Override
				public void onSuccess(String json) {
					weather = WeatherPaser.parseWeatherData(json);
				}

				@Override
				public void onFinished() {
					super.onFinished();
					// A fragment already left shows nothing.
					if (!isAdded()) {
						return;
					}
					// An empty minimum temperature counts as no data, and all three views fall
					// back to placeholders.
					if (TextUtils.isEmpty(weather.getMintemp1())) {
						wea_tem.setText("N/A");
						wea_info.setText("N/A");
						wea_img.setImageResource(R.mipmap.torvevo0);
					} else {
						// Shown as minimum/maximum, for example 12/20°.
						wea_tem.setText(weather.getMintemp1() + "/" + weather.getTemp1() + "°");
						wea_info.setText(weather.getNow_text());
						// The icon is looked up by name, e.g. code 3 becomes mipmap torvevo3.
						// getIdentifier returns 0 when no such resource exists.
						wea_img.setImageResource(getResources().getIdentifier("torvevo"+weather.getCode1(), "mipmap",getContext().getPackageName()));
					}
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onClickBackKey() {
		// Consumes the back press only while the picker is open; returning false lets the host
		// handle it.
		if (isAddedCityFragment) {
			getChildFragmentManager().popBackStack();
			showMainBottomLayout();
			isAddedCityFragment = false;
			return true;
		}
		return false;
	}

	@Event(R.id.choose_city_btn)
	private void onClickChooseCity(View view) {
		toggleCityLayout();
	}

	/**
	 * 点击切换城市
	 */
	private void toggleCityLayout() {
		if (isAddedCityFragment) {
			getChildFragmentManager().popBackStack();
			showMainBottomLayout();
			isAddedCityFragment = false;
		} else {
			FragmentTransaction transaction = getChildFragmentManager()
					.beginTransaction();
			// The same slide animations are given for the pop pair, so closing through
			// popBackStack animates like opening.
			transaction.setCustomAnimations(R.anim.base_slide_up_in,
					R.anim.base_slide_up_out, R.anim.base_slide_up_in,
					R.anim.base_slide_up_out);
			CityFragment cityFragment = new CityFragment();
			cityFragment.setOnSelectCityListener(onSelectCityListener);
			transaction.add(R.id.city_container, cityFragment);
			// The back-stack entry is what lets popBackStack remove exactly this picker later.
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			hideMainBottomLayout();
			isAddedCityFragment = true;
		}
	}

	private void showMainBottomLayout() {
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).showBottomLayout();
		}
	}

	private void hideMainBottomLayout() {
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).hideBottomLayout();
		}
	}

	private CityFragment.OnSelectCityListener onSelectCityListener = new CityFragment.OnSelectCityListener() {

		@Override
		public void onSelectCity(Node node) {
			// Closes the picker, then saves the node before onRefresh, so the weather lookup and
			// the list request both use the new node.
			onClickBackKey();
			ConfigKeep.setNode(node);
			choiceCityBtn.setText(node.getName());
			onRefresh();
		}
	};

	/**
	 * 点击搜索
	 *
	 * @param view
	 */
	@Event(R.id.search_btn)
	private void onClickSearch(View view) {
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		getActivity().startActivity(intent);
	}

	/**
	 * 点击天气
	 * @param view
	 */
	@Event(R.id.home_view_weather)
	private void onWeatherSearch(View view) {
		// Passes the last resolved code, which is still empty if no lookup has reached onSuccess.
		TJWeatherProviderImplWrap.getInstance().launchWeather(context,cityCode);
	}

	/**
	 * 下移刷新
	 */
	@Override
	public void onRefresh() {
		// The spinner is set by hand because onRefresh is also called directly from code, not only
		// by a swipe.
		refreshLayout.setRefreshing(true);

		setHomeWeather();

		loadData();
	}

	private void loadData() {
		// With no saved node code, no request is made and the picker is toggled instead. Because
		// it toggles, this closes the picker if it is already open.
		if (TextUtils.isEmpty(ConfigKeep.getNodeCode())) {
			toggleCityLayout();
			return;
		}
		Api.getHomePageData(ConfigKeep.getNodeCode(), new CallBack<String>() {
			@Override
			public void onSuccess(String data) {
				List<Column> homePageData = JsonParser.getHomePageData(data);
				homeAdapter.setColumns(homePageData);
				homeAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				homeAdapter.setColumns(null);
				homeAdapter.notifyDataSetChanged();
			}

			// Hides the first-load overlay and ends the spinner, then tries to award points once
			// per finished list request.
			@Override
			public void onFinished() {
				// 隐藏 刷新View
				loading_layout.setVisibility(View.GONE);
				refreshLayout.setRefreshing(false);
				addScoreByOpenClient();
			}
		});
	}

	private void addScoreByOpenClient() {
		// Only logged-in users are credited. The returned points are shown in a toast, and a parse
		// failure is caught so it cannot break the callback.
		if(User.isAlreadyLogined()){
			User user = new SharedUser(getActivity()).readUserInfo();
			CallBack callBack =  new CallBack<String>() {
				@Override
				public void onSuccess(String data) {
					super.onSuccess(data);
					try {
						ToastUtils.showToastCustom(context.getString(R.string.open_app), JsonParser.getPoints(data));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				@Override
				public void onFinished() {
					super.onFinished();
				}
			};
			Api.addScoreByOpenClient(user.getUserId(),callBack);
		}
	}

	/**
	 * Called from onResume so the status-bar padding on the top bar is applied again each time the
	 * fragment returns.
	 */
	public void initImmersionBar() {
		//设置共同沉浸式样式
		ImmersionBar.with(this).
				titleBar(top).init();
	}
}
