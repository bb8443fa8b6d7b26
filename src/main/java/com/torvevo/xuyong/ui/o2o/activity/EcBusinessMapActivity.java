/*
 * Shows one business as a marker on an AMap map, centred on coordinates passed in the intent. init
 * reads longitude, latitude, title, address and phone from the extras under the public key
 * constants, then showPoints moves the camera to zoom 18 on that point and adds one marker.
 * Tapping the marker writes the title, address and phone into one inflated popup view, which
 * serves as the info window. The activity forwards its lifecycle calls to the MapView and nulls
 * mMapView on destroy, which the location listener checks. location() builds a one-shot location
 * client whose listener re-centres on the business point on the first fix.
 */
package com.torvevo.xuyong.ui.o2o.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 商家地图定位
 */
@ContentView(R.layout.activity_ec_business_map)
public class EcBusinessMapActivity extends BaseActivity {

    /**
     * Keys shared with EcBusinessDetailActivity, which puts longitude and latitude as doubles and
     * title, telephone and address as strings.
     */
    public static String LONGITUDE = "longitude";// 经度
    public static String LATITUDE = "latitude";// 纬度
    public static String BUSINESS_ID = "businessId";;// id
    public static String BUSINESS_TITLE = "businessTitle";;// 标题
    public static String BUSINESS_ADDRESS = "businessAddress";;// 地址
    public static String BUSINESS_TELEPHONE = "businessTelephone";;// 电话
    /**
     * Bundle.getDouble returns 0.0 for a missing key, so without coordinates the map centres on
     * latitude 0, longitude 0.
     */
    private double longitude;// 经度
    private double latitude;// 纬度
    private String bussId;// id
    private String bussTitle;// 标题
    private String bussAddress;// 地址
    private String bussPhone;// 电话
    @ViewInject(R.id.map)
    private MapView mMapView;
    private TextView tvBussName;
    private TextView tvBussAddress;
    private TextView tvBussphone;
    /**
     * One view shared by every marker's info window; the marker click fills its text just before
     * it is shown.
     */
    private View viewPop;
    private com.amap.api.maps.AMap mAMap;
    // 定位相关
    AMapLocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Lets only the first location fix move the camera, so later fixes do not pull the view away.
     */
    boolean isFirstLoc = true; // 是否首次定位


    private LatLng point;//经纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive onCreate with the saved state before getMap is used in init.
        mMapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mAMap = mMapView.getMap();
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.setMyLocationEnabled(true);
        // With no extras the fields keep their defaults: zeros for coordinates, null for the
        // strings.
        if (bundle != null) {
            longitude = bundle.getDouble(LONGITUDE);
            latitude = bundle.getDouble(LATITUDE);
            bussId = bundle.getString(BUSINESS_ID);
            bussTitle = bundle.getString(BUSINESS_TITLE);
            bussAddress = bundle.getString(BUSINESS_ADDRESS);
            bussPhone = bundle.getString(BUSINESS_TELEPHONE);
        }
        // Must come after the extras are read, because it builds the marker from latitude and
        // longitude.
        showPoints();
        viewPop = LayoutInflater.from(context).inflate(R.layout.map_pop_layout, null);
        tvBussName = (TextView) viewPop.findViewById(R.id.ec_map_pop_name);
        tvBussAddress = (TextView) viewPop.findViewById(R.id.ec_map_pop_address);
        tvBussphone = (TextView) viewPop.findViewById(R.id.ec_map_phone);
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning a whole view from getInfoWindow replaces the default frame, so
                // getInfoContents is not used.
                return viewPop;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //设置弹出布局中各个View的值
                tvBussName.setText(bussTitle);
                tvBussAddress.setText(bussAddress);
                tvBussphone.setText(bussPhone);
                marker.showInfoWindow();
                // Returning false leaves the map's default marker-click handling running as well.
                return false;
            }
        });
    }

    /**
     * 显示
     */
    private void showPoints() {
        //设置中心点和缩放比例
        LatLng latLng = new LatLng(latitude, longitude);
        LatLng latLng2 = new LatLng(latitude, longitude);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 18));
        //构建Marker图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        //构建MarkerOption,用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        //在地图上添加Marker,并显示
        mAMap.addMarker(option);
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            mAMap.setMyLocationStyle(myLocationStyle);
            if (isFirstLoc) {
                isFirstLoc = false;
                // Re-centres on the business point, not on the device's own position.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
            }
        }
    }
    /**
     * 请求定位
     */
    private void location() {
        try {
            mLocClient = new AMapLocationClient(this);
            mLocClient.setLocationListener(myListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // Asks for a single fix, so the listener normally runs once per startLocation.
            mLocationOption.setOnceLocation(true);
// 设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            mLocClient.setLocationOption(mLocationOption);
            mLocClient.startLocation();
        }catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Cleared so that the location listener can tell the map has been destroyed.
        mMapView = null;
    }


}
