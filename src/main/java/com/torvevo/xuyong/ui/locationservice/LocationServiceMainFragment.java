/*
 * Shows a map of service locations with a horizontal category bar above it. Loading the categories
 * picks the one the server flags as selected and fetches its locations, which are drawn as markers
 * built from custom views. Tapping a category, tapping a marker, or receiving a LocationListBean
 * event moves the highlight: preMarker holds the marker last highlighted, and changePreMarker
 * gives it back its unselected icon before another marker gets the selected one. A fix from the
 * shared location service stores myLatLng, fetches the current category again around it and stops
 * the service, which only starts after the reminder dialog and runtime permission flow that run on
 * each resume. EventBus registration in onCreateView is undone in onDestroy, along with the map
 * teardown.
 */
package com.torvevo.xuyong.ui.locationservice;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.locationservice.adapter.LocationCategoryAdapter;
import com.torvevo.xuyong.ui.locationservice.event.LocationClearEvent;
import com.torvevo.xuyong.ui.locationservice.event.LocationServiceEvent;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.torvevo.xuyong.utils.GlideUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.PermissionRemindDialog;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//地点服务-

@ContentView(R.layout.fragment_location_service_layout)
public class LocationServiceMainFragment extends BaseFragment {


    /**
     * Injected from the content layout when the base class inflates the view. onDestroy sets it to
     * null, which is why onResume and onPause check it.
     */
    @ViewInject(R.id.service_map_view)
    MapView mapView;//地图

    @ViewInject(R.id.btn_map_in)
    View btnMapIn;//地图放大
    @ViewInject(R.id.btn_map_out)
    View btnMapOut;//地图缩小

    @ViewInject(R.id.search_view)
    View searchView;// 搜索图标

    @ViewInject(R.id.search_view_txt)
    View searchViewTxt;//搜索文本和背景

    /**
     * Container of the category bar. It is made visible only when a non-empty category list loads,
     * and hidden when a category or list request fails.
     */
    @ViewInject(R.id.location_category_view)
    View categoryView;
    @ViewInject(R.id.location_category_rv)
    RecyclerView categoryRv;//分类列表

    /**
     * Shared paging object passed to every list request. Only its page size is set, so each
     * category fetch asks for a single page.
     */
    Page listPage = new Page();

    LocationCategoryAdapter locationCategoryAdapter;

    //默认地图中心位置
    double locationLatitude = 28.15563f;
    /**
     * Default camera target, paired with locationLatitude. onResume recentres on it every time,
     * whatever myLatLng holds.
     */
    double locationLongitude = 105.444778f;
    /**
     * Zoom 10 is used both for the default recentre and when the camera moves onto a selected
     * marker.
     */
    public static final float locationMineZoom = 10f;//定位的Zoom

    AMap mAMap;

    AMapLocationClient mLocationClient;

    /**
     * Stays null until an accepted fix arrives. It is passed as-is to list requests, the search
     * screen and posted events, so those receive null before the first fix.
     */
    LatLng myLatLng;//我的地点位置

    /**
     * Filled only by loadServiceCategory and handed to the search screen. It is empty if search
     * opens before categories load.
     */
    ArrayList<LocationCategoryBean> currentCategoryList = new ArrayList<>();//当前分类列表
    /**
     * Markers are appended here as their icons finish building, so the order can differ from the
     * server list. onLocationEvent searches it by id.
     */
    List<Marker> currentMarkers = new ArrayList<>();//当前分类下的地点Marker列表
    /**
     * Replaced with a new instance on every drawMarkList. The identity of the instance also tells
     * icon callbacks whether their draw is still current.
     */
    ArrayList<LocationListBean> currentMarkList;// 当前分类的地点

    public static LocationServiceMainFragment newsInstance() {
        return new LocationServiceMainFragment();
    }

    /**
     * super inflates the layout and injects the views. mapView.onCreate must run before initEvent,
     * because initMap inside it calls getMap. The isRegistered guard avoids registering twice if
     * the view is created again, which EventBus rejects with an exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
        initEvent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    private void initEvent() {
        // With a page size of 400, one request brings back up to 400 locations for a category.
        listPage.setPageSize(400);
        // Must run before the map click listener is set below, since it assigns mAMap.
        initMap();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRv.setLayoutManager(linearLayoutManager);

        locationCategoryAdapter = new LocationCategoryAdapter();
        categoryRv.setAdapter(locationCategoryAdapter);

        // Sets the tapped item as selected, redraws the bar so the highlight moves, then fetches
        // that category. Any exception is swallowed, so a failed tap leaves the old markers on the
        // map.
        locationCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    locationCategoryAdapter.setSelectCategory(locationCategoryAdapter.getItem(position));
                    locationCategoryAdapter.notifyDataSetChanged();
                    handleCategoryChange(locationCategoryAdapter.getSelectCategory());
                } catch (Exception e) {
                }
            }
        });
        //加载分类
        loadServiceCategory();

        // The icon and the text both open search with the categories loaded so far and the last
        // fix, which may be null.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                LocationServiceSearchActivity.jumpTo(getContext(), currentCategoryList, myLatLng);
            }
        });
        searchViewTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                LocationServiceSearchActivity.jumpTo(getContext(), currentCategoryList, myLatLng);
            }
        });

        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

        // These two buttons stand in for the built-in zoom controls hidden in initMap. Each press
        // animates one zoom step.
        btnMapIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (mAMap != null) {
                    mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                }
            }
        });
        btnMapOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (mAMap != null) {
                    mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
            }
        });
        // Under the gray theme the category bar gets a gray background. Selected marker labels are
        // turned gray separately in getLocationMarkBitmap.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            categoryView.setBackgroundColor(getResources().getColor(R.color.div_gray));
        }
    }

    /**
     * Locks rotation and hides the SDK zoom buttons. It also installs the marker click handler,
     * which shares preMarker with changePreMarker and onLocationEvent.
     */
    private void initMap() {
        mAMap = mapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        mAMap.setMyLocationStyle(myLocationStyle);
        // The map's own location layer stays off. The user's position comes from the shared
        // location service through mListener instead.
        mAMap.setMyLocationEnabled(false);

        //去掉logo
        View view = mapView.getChildAt(1);
        // The MapView child at index 1 is hidden only when it is an ImageView or ZoomControls. Any
        // other view at that index is left visible.
        if (view instanceof ImageView || view instanceof ZoomControls) {
            view.setVisibility(View.INVISIBLE);
        }

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            //Marker的点击
            //在onMarkerClick(Marker marker)中，重写方法从而控制Marker点击事件。
//        return true:表示接管了该事件，自己进行了额外处理；return false：该事件将按照SDK默认的处理方式处理:点击Marker会显示一个包含标题和内容的窗体，并将该Marker边为移动视图中心点。
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Runs before the tapped marker is checked. A tap on a marker without an object
                // therefore still puts the previous highlight back to unselected.
                changePreMarker();
                Object markerObject = marker.getObject();
                if (markerObject == null) return true;
                LocationListBean locationBean = null;
                if (markerObject instanceof LocationListBean) {
                    locationBean = (LocationListBean) markerObject;
                }

                if (locationBean != null) {
                    LocationListBean finalLocationBean = locationBean;
                    // The selected icon may be built asynchronously. Only once it is ready does
                    // the marker get the new icon, the camera move to it at zoom 10, and the event
                    // carry the selection and the full current list.
                    getLocationMarkBitmap(locationCategoryAdapter.getSelectCategory(), locationBean, true, new LocationMarkCallback() {
                        @Override
                        public void createMarkViewSuccess(BitmapDescriptor bitmapDescriptor) {
                            marker.setIcon(bitmapDescriptor);
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), locationMineZoom));
                            //移到底部展示
                            EventBus.getDefault().post(new LocationServiceEvent().setMyLatLng(myLatLng).setSelectCategory(locationCategoryAdapter.getSelectCategory()).setSelectLocation(finalLocationBean).setShowLocationList(currentMarkList).setShow(true));
                        }
                    });
                    // Set right away, not inside the callback, so a quick second tap still
                    // restores this marker even if its selected icon is still loading.
                    preMarker = marker;
                }
                return true;
            }
        };
        mAMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * The marker that last received a selected icon. It is written by marker taps and
     * onLocationEvent, and read by changePreMarker.
     */
    private Marker preMarker;

    /**
     * Rebuilds the unselected icon using the category selected now, so its colours follow the
     * current category. preMarker is not cleared, so calling this twice just rebuilds the same
     * icon.
     */
    public void changePreMarker() {
        if (preMarker == null) return;
        Object markerObject = preMarker.getObject();
        if (markerObject == null) return;

        LocationListBean locationBean = null;
        if (markerObject instanceof LocationListBean) {
            locationBean = (LocationListBean) markerObject;
        }
        if (locationBean != null) {
            // Copied into a local so the asynchronous callback updates this marker even if
            // preMarker is reassigned before the icon is ready.
            Marker restoreMarker = preMarker;
            getLocationMarkBitmap(locationCategoryAdapter.getSelectCategory(), locationBean, false, new LocationMarkCallback() {
                @Override
                public void createMarkViewSuccess(BitmapDescriptor bitmapDescriptor) {
                    //设置成未选中的icon
                    restoreMarker.setIcon(bitmapDescriptor);
                }
            });
        }
    }

    //处理菜单的改变
    private void handleCategoryChange(LocationCategoryBean selectCategory) {
        // With nothing selected, nothing is fetched. For example, when no category is flagged and
        // none has been tapped, a location fix draws nothing.
        if (selectCategory == null) return;
        Api.getServiceList(selectCategory.getId(), listPage, null, myLatLng, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isFragmentStateAvailable()) return;
                if (!isFragmentStateAvailable()) return;
                // Markers are redrawn only when the response parses and reports success. Any other
                // response leaves the current markers untouched.
                Result resultMode = JsonParser.getResult(result);
                if (resultMode != null && resultMode.isSuccess()) {
                    List<LocationListBean> locationPageBean = JsonParser.parserLocationList(result);
                    drawMarkList(locationPageBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed list request hides the whole category bar, not just the markers.
                categoryView.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void drawMarkList(List<LocationListBean> locationList) {
        // Removes every marker from the map, including the one preMarker points at.
        mAMap.clear();
        currentMarkers.clear();
        // A fresh list is made on each draw. The icon callbacks compare against drawnList, so a
        // later draw makes earlier ones stale.
        currentMarkList = new ArrayList<>();
        ArrayList<LocationListBean> drawnList = currentMarkList;
        if (locationList != null && locationList.size() > 0) {
            // Every returned location is kept here, including ones skipped below for bad
            // coordinates or empty titles, so later lookups by id can still find them.
            currentMarkList.addAll(locationList);
            for (int i = 0; i < locationList.size(); i++) {
                LocationListBean locationListBean = locationList.get(i);
                double longitude = locationListBean.getLongitude();
                double latitude = locationListBean.getLatitude();
                // Locations with a zero or negative coordinate are not drawn. For example,
                // latitude 0.0 or longitude -1.5 is skipped.
                if (longitude <= 0 || latitude <= 0) continue;
                LatLng point = new LatLng(latitude, longitude);
                if (StringUtils.isEmpty(locationListBean.getTitle())) continue;
                //生成自定义View的Marker图标后添加Marker
                getLocationMarkBitmap(locationCategoryAdapter.getSelectCategory(), locationListBean, false, new LocationMarkCallback() {
                    @Override
                    public void createMarkViewSuccess(BitmapDescriptor bitmapDescriptor) {
                        // If another draw has started since, currentMarkList is a different
                        // object. The icon is then dropped, so markers from an older request never
                        // mix into the newer set.
                        if (drawnList != currentMarkList) return;
                        Marker marker = mAMap.addMarker(new MarkerOptions().position(point).icon(bitmapDescriptor));
                        currentMarkers.add(marker);
                        marker.setObject(locationListBean);
                    }
                });
            }
        } else {
            // A null or empty list only shows a toast. The map has already been cleared above, so
            // it ends up with no markers.
            ToastUtils.showToast("暂无数据");
        }
    }

    //根据是否选中生成Marker图标
    private void getLocationMarkBitmap(LocationCategoryBean selectCategory, LocationListBean locationListBean, boolean isSelect, LocationMarkCallback callback) {
        View view = View.inflate(getContext(), R.layout.view_location_service_mark_layout, null);
        ImageView iconImg = view.findViewById(R.id.mark_icon);
        TextView nameTv = view.findViewById(R.id.mark_name);
        view.findViewById(R.id.mark_name_bg);
        nameTv.setText(locationListBean.getTitle());
        if (selectCategory == null) {
            iconImg.setImageResource(!isSelect ? R.mipmap.icon_location_mark_default : R.mipmap.icon_location_mark_default_select);
            nameTv.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(4);
            // Selected under the gray theme gives color_9b9b9b, selected otherwise gives
            // color_e94747, and unselected gives white. The text colour is white when selected and
            // color_666666 when not.
            int nameBgResColor = isSelect ? AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.color_9b9b9b) : getResources().getColor(R.color.color_e94747) : getResources().getColor(R.color.white);
            gradientDrawable.setColor(nameBgResColor);
            nameTv.setBackground(gradientDrawable);
            if (callback != null)
                callback.createMarkViewSuccess(BitmapDescriptorFactory.fromView(view));
        } else {

            // Color.parseColor throws on a malformed colour string. The exception is swallowed, so
            // the label keeps its layout defaults for whatever was not yet set, and the icon still
            // loads.
            try {
                nameTv.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_666666));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(4);
                // Same choice as the branch above, except the colours come from the category. For
                // example, an unselected label uses getNodeDefaultColor, and a selected one uses
                // getNodeSelectedColor unless the gray theme is on.
                int nameBgResColor = isSelect ? AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.color_9b9b9b) : Color.parseColor(selectCategory.getNodeSelectedColor()) : Color.parseColor(selectCategory.getNodeDefaultColor());
                gradientDrawable.setColor(nameBgResColor);
                nameTv.setBackground(gradientDrawable);
            } catch (Exception e) {
            }
            final String iconResource = isSelect ? selectCategory.getIconNodeSelectedResource() : selectCategory.getIconNodeResource();
            GlideUtils.LoadListener listener = new GlideUtils.LoadListener() {
                @Override
                public void loadReady() {
                    if (callback != null)
                        callback.createMarkViewSuccess(BitmapDescriptorFactory.fromView(view));
                }
            };
            // The built-in default or selected drawable is given as the error image. The view is
            // converted to a bitmap only inside loadReady, after the image has been placed.
            GlideUtils.loaderImageWithError(getContext(), iconResource, iconImg, !isSelect ? R.mipmap.icon_location_mark_default : R.mipmap.icon_location_mark_default_select, listener);
        }
    }

    //加载分类
    private void loadServiceCategory() {
        Api.getServiceCategory(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isFragmentStateAvailable()) return;
                if (isFragmentStateAvailable()) {
                    Result resultMode = JsonParser.getResult(result);
                    if (resultMode != null && resultMode.isSuccess()) {
                        List<LocationCategoryBean> dataList = JsonParser.parserLocationCategoryList(result);
                        if (dataList != null && dataList.size() > 0) {
                            categoryView.setVisibility(View.VISIBLE);

                            //判断是不是选中
                            for (int i = 0; i < dataList.size(); i++) {
                                // The first category with isSelected above zero becomes the
                                // selection and is fetched right away. If none is flagged, nothing
                                // is selected and no markers appear until the user taps a
                                // category.
                                if (dataList.get(i).getIsSelected() > 0) {
                                    locationCategoryAdapter.setSelectCategory(dataList.get(i));
                                    handleCategoryChange(locationCategoryAdapter.getSelectCategory());
                                    break;
                                }
                            }

                            // The categories are appended, not replaced.
                            currentCategoryList.addAll(dataList);
                            locationCategoryAdapter.setNewInstance(dataList);

                            // Returning here keeps the bar visible. Every other way through, such
                            // as a parse failure or an empty list, falls through and hides it.
                            return;
                        }
                    }
                }
                categoryView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                categoryView.setVisibility(View.GONE);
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
     * Each resume recentres the camera on the default point at zoom 10, moving away from any
     * focused marker. It also runs the permission flow again.
     */
    @Override
    public void onResume() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        if (mapView != null) {
            mapView.onResume();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationLatitude, locationLongitude), locationMineZoom));
        }
        super.onResume();
        handleLocationPermission();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered even if initLocation never registered it. Setting mapView
        // to null afterwards makes later lifecycle checks skip it.
        EventBus.getDefault().unregister(this);
        TJBase.getInstance().getLocationService().unregisterListener(mListener);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (mAMap != null) {
            mAMap.setMyLocationEnabled(false);//不显示定位蓝点
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
        super.onDestroy();
    }

    /**
     * Handles a location chosen elsewhere. It finds the marker by id and highlights it like a tap,
     * but posts no event back. If no drawn marker matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationListBean bean) {
        if (bean == null) return;
        if (mAMap == null) return;
        //找到对应的Marker
        for (int i = 0; i < currentMarkers.size(); i++) {
            Marker marker = currentMarkers.get(i);
            Object markerObject = marker.getObject();
            if (markerObject == null) continue;
            LocationListBean locationBean = null;
            if (markerObject instanceof LocationListBean) {
                locationBean = (LocationListBean) markerObject;
            }
            if (locationBean == null) continue;
            if (locationBean.getId().equals(bean.getId())) {
                changePreMarker();
                LocationListBean finalLocationBean = locationBean;
                getLocationMarkBitmap(locationCategoryAdapter.getSelectCategory(), finalLocationBean, true, new LocationMarkCallback() {
                    @Override
                    public void createMarkViewSuccess(BitmapDescriptor bitmapDescriptor) {
                        marker.setIcon(bitmapDescriptor);
                        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), locationMineZoom));
                    }
                });
                preMarker = marker;
                break;
            }
        }
    }

    /**
     * Only puts the previous highlight back to unselected. preMarker keeps pointing at that
     * marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationClearEvent bean) {
        if (bean == null) return;
        changePreMarker();
    }
    /*
     * 定位
     * */

    private AMapLocationListener mListener = new AMapLocationListener() {
        // Only a successful fix whose location type is one of the listed values is used. Any other
        // fix is ignored, and the service keeps running.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation == null) return;
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                int locationType = amapLocation.getLocationType();
                //定位成功并判断定位类型
                if (locationType == 1
                        || locationType == 8
                        || locationType == 4
                        || locationType == 5
                        || locationType == 6
                ) {
                    // The position is stored before the address check. A fix without an address
                    // still updates myLatLng, but triggers no fetch and leaves the service running
                    // until a fix with an address comes in.
                    myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    if (TextUtils.isEmpty(amapLocation.getAddress())) return;
                    handleCategoryChange(locationCategoryAdapter.getSelectCategory());
                    // Stopped after the first accepted fix with an address, so the list is fetched
                    // again around the user's position only once per start.
                    TJBase.getInstance().getLocationService().stop();
                }
            }

        }
    };


    /*
     * 权限处理
     * rxPermission
     * */
    private void handleLocationPermission() {
        long permissionTime = ConfigKeep.getLocationPermissionTime();
        // 3*24*60*60*1000 is 259,200,000 ms and fits in an int. A stored time at or before now
        // gives a difference of zero or less, so the condition holds. The reminder dialog
        // therefore shows only while no time has been stored.
        if (permissionTime != 0 && (permissionTime - System.currentTimeMillis()) <= 3 * 24 * 60 * 60 * 1000) {
            requestLocationPermission();
        } else {
            // The dialog is built once and reused. The isShowing check stops it from being shown
            // again when resumes repeat.
            if (mLocationRemindDialog == null) {
                mLocationRemindDialog = new PermissionRemindDialog(getActivity(), getResources().getString(R.string.location_permission_remind),
                        new PermissionRemindDialog.DialogPermissionCallback() {
                            @Override
                            public void onConfirmClick() {
                                // Storing the confirm time makes later resumes skip the dialog.
                                // Cancel stores nothing, so the dialog comes back on the next
                                // resume.
                                ConfigKeep.setLocationPermissionTime(System.currentTimeMillis());
                                requestLocationPermission();
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
            }
            if (!mLocationRemindDialog.isShowing()) {
                mLocationRemindDialog.showDialog();
            }
        }
    }


    private PermissionRemindDialog mLocationRemindDialog;//权限提示Dialog

    /**
     * Created lazily because it needs the fragment. It is kept for later resumes.
     */
    private RxPermissions rxPermissions;

    private void requestLocationPermission() {
        // When both permissions are already granted, no prompt is shown. On API levels below M
        // hasPermission returns false, so the request path is taken.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initLocation();
        } else {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this);
            }
            // A request for several permissions emits a single Boolean, which is true only when
            // every one of them is granted.
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                initLocation();
                            } else {
                                //权限拒绝
                                Toast.makeText(getContext(), "权限被拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(getContext(), "建议您开启地位位置权限，获取服务距离", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {}
                    });
        }
    }

    //开始定位
    private void initLocation() {
        // The listener is registered before start so the first fix is delivered to mListener.
        TJBase.getInstance().getLocationService().registerListener(mListener);
        TJBase.getInstance().getLocationService().start();
    }

    /**
     * Checks against the application context, so it can be called without an attached fragment.
     */
    public static boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限状态
            int check = ContextCompat.checkSelfPermission(App.getInstance(), permission);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            return check == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * Receives the finished icon. It may be called synchronously when there is no category, or
     * later once Glide has loaded the image.
     */
    public interface LocationMarkCallback {
        void createMarkViewSuccess(BitmapDescriptor bitmapDescriptor);
    }
}
