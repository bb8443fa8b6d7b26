/*
 * Shows weather for a list of saved city codes as horizontally scrolled pages, one page per city.
 * At start it reads a comma-separated code list from shared preferences, moves the code passed in
 * the launching intent to the front, and requests weather for each code. Each successful response
 * is parsed, tagged with its code and appended to weatherList, and then the whole page group is
 * rebuilt from that list. Each page is inflated by addCity, whose view fields are then filled by
 * setTodayDetail, setWeatherTemper and setBottomDetail in that order. Swiping updates the title,
 * the add-city screen returns a new code that is loaded and shown, and the list button passes
 * weatherList to another screen.
 */
package com.tj.tjweather;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.Lunar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjweather.bean.Weather;
import com.tj.tjweather.bean.WeatherCity;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;
import com.tj.tjweather.widget.ScrollLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

public class WeatherActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Set to the running instance in init, and returned by getInstance; it is null until init has
     * run.
     */
    private static WeatherActivity activity;

    private ImageView weatherTopHome;

    private ImageView weatherCityAdd;
    private ImageView loction_icon;

    private TextView cityName;

    private Dialog dialog;
    public ScrollLayout cityViewGroup;
    private Button cityList;
    private RelativeLayout fistScreen;

    /**
     * Writer for the same preferences file as shared. It is created once in init and used by
     * initCityName to rewrite the stored code list.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferences shared;

    /**
     * Passed to startActivityForResult for the add-city screen. onActivityResult acts only when it
     * gets this code back.
     */
    public final static int ADD_CITY_REQUEST_CODE = 0;
    /**
     * Name of the private preferences file that holds the saved city list.
     */
    public static final String CITY_INFO = "AM_city_info";
    /**
     * Preference key whose value is the city codes, each followed by a comma, with the front code
     * listed first.
     */
    public static final String ALL_CITY_NAME = "all_city_id";

    /**
     * Top edge of the window's visible frame, measured in viewInited. It stays 0 until that posted
     * call has run, and addCity uses it to size each first screen.
     */
    private int statusBarHeight;

    /**
     * Static copy of the stored codes in stored order. It is rebuilt by initCityName and
     * initCityName2 and read by getCityWeatherInfo.
     */
    public static List<String> allCityNameList;

    /**
     * Code from the launching intent. A page whose code equals it shows the location icon when
     * scrolled to.
     */
    public static String cityCode;

    /**
     * Parsed results in the order their responses succeeded. Each entry carries its code through
     * getwCity, and page i of cityViewGroup is built from entry i.
     */
    private List<Weather> weatherList;
    private File cacheDir;
    private String cacheFile;
    private LayoutInflater inflater;
    private ImageView weatherIcon;
    private TextView temperView;
    private TextView wdescView;
    private TextView dayView;
    private TextView windView;
    private TextView sdView;
    private TextView airQualityView;
    private TextView uvView;
    private TextView nlData;
    private TextView cyzs, sport, gm, travel, carwashing, cyzsAdvice, sportAdvice, gmAdvice, travelAdvice, carwashingAdvice;
    private LinearLayout pro1Layout, pro2Layout, pro3Layout, pro4Layout, pro5Layout, pro6Layout;
    private TextView tv1, tv2, tv4, tv5, tv6, tv8, tv9, tv11, tv12, tv13, tv15, tv16, tv18, tv19, tv20;
    private TextView tv22, tv23, tv25, tv26, tv27, tv29, tv30, tv32, tv33, tv34;
    private TextView tv36, tv37, tv39, tv40, tv41, tv7, tv14, tv21, tv28, tv35, tv42;
    private ImageView tv3, tv10, tv17, tv24, tv31, tv38;
    /**
     * Six daily highs at indexes 0 to 5, then the six matching lows at indexes 6 to 11. The array
     * is overwritten for every page built.
     */
    private int[] tepStr = new int[12];
    /**
     * Code of the page to select after the next rebuild. An empty value means the first page is
     * selected.
     */
    private String newCode = "";

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_weather;
    }

    @Override
    protected void initEventAndData() {

        // The order matters. Views must be found before listeners are attached, and init must
        // create the lists and open the preferences before initCityName reads them. initCityName
        // must fill allCityNameList before getCityWeatherInfo walks it.
        initView();
        initEvent();
        init();
        initCityName();
        getCityWeatherInfo();
    }

    private void initEvent() {
        weatherTopHome.setOnClickListener(this);
        weatherCityAdd.setOnClickListener(this);
    }

    private void initView() {
        weatherTopHome = (ImageView) findViewById(R.id.weather_top_home);
        weatherCityAdd = (ImageView) findViewById(R.id.weather_city_add);
        loction_icon = (ImageView) findViewById(R.id.dwicon);
        cityName = (TextView) findViewById(R.id.weather_title_city_name);
        cityViewGroup = (ScrollLayout) findViewById(R.id.weather_city_group);
    }

    @Override
    protected void initStatusBar() {
        // Makes the layout fit the system windows, so content starts below the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    public static WeatherActivity getInstance() {
        if (activity != null) {
            return activity;
        }
        return null;
    }

    /**
     * Reads the visible display frame of the window holding cityName. Its top is the height taken
     * by the status bar.
     */
    private void viewInited() {
        Rect rect = new Rect();
        getWindow();
        cityName.getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;
    }

    private void init() {

        activity = this;
        allCityNameList = new ArrayList<String>();
        weatherList = new ArrayList<Weather>();

        inflater = getLayoutInflater();

        // Only prints the view id with a tag to standard output. The tags -1, -2 and -3 tell the
        // three call sites apart.
        queryId(cityName, -1);

        cityCode = getIntent().getStringExtra("cityCode");
        if (!TextUtils.isEmpty(cityCode)) {
            newCode = cityCode;
        }

        // Posted so the frame is measured after the view is attached and laid out. Reading it
        // earlier would give an empty rect.
        cityName.post(new Runnable() {
            @Override
            public void run() {
                viewInited();
            }
        });

        shared = getSharedPreferences(CITY_INFO, Context.MODE_PRIVATE);
        editor = shared.edit();
        loction_icon.setVisibility(View.VISIBLE);
        queryId(loction_icon, -2);
        // Keeps the title and the location icon in step with the page scrolled to. The size check
        // ignores page indexes with no parsed weather behind them.
        cityViewGroup.setOnScrollToNextListener(new ScrollLayout.OnScrollToNextListener() {

            @Override
            public void onScrollToNext(View view, int currentItem) {
                if (weatherList.size() - 1 >= currentItem) {
                    Weather weather = weatherList.get(currentItem);
                    cityName.setText(weather.getCity());
                    // The icon is shown only for the page of the code that launched this screen.
                    if (weather.getwCity().getCityCode().equals(cityCode)) {
                        loction_icon.setVisibility(View.VISIBLE);
                    } else {
                        loction_icon.setVisibility(View.GONE);
                    }
                }
            }
        });

        queryId(cityViewGroup, -3);
    }

    /**
     * Reconciles the stored list with the intent's code and then copies it into allCityNameList.
     * If nothing is stored, the intent's code alone is saved. Otherwise, when the intent's code is
     * not already first, its entry is removed and the first stored code is then replaced by it.
     * For example, "A,B,C," with code B becomes "A,C," and then "B,C,". The same stored list with
     * code D becomes "D,B,C,", so the old first code is dropped.
     */
    private void initCityName() {
        String allCity = shared.getString(ALL_CITY_NAME, "");
        if (TextUtils.isEmpty(allCity)) {
            if (!TextUtils.isEmpty(cityCode)) {
                editor.putString(ALL_CITY_NAME, cityCode + ",");
                editor.commit();
            }
        } else {
            // String.split drops trailing empty strings, so the trailing comma adds no empty
            // element.
            String lastCity[] = allCity.split(",");
            if (lastCity != null) {
                if (lastCity.length > 0) {
                    if (!TextUtils.isEmpty(cityCode) && !lastCity[0].equals(cityCode)) {
                        if (allCity.contains(cityCode)) {
                            allCity = allCity.replace(cityCode + ",", "");
                        }
                        editor.putString(ALL_CITY_NAME, allCity);
                        editor.commit();
                        String citys = shared.getString(ALL_CITY_NAME, "");
                        String[] city = citys.split(",");
                        // String.replace swaps every occurrence of the first code's text, not only
                        // the first entry.
                        citys = citys.replace(city[0], cityCode);
                        editor.putString(ALL_CITY_NAME, citys);
                        editor.commit();
                    }
                }
            }
        }

        // If nothing is stored, splitting "" yields a single empty element, so the list then holds
        // one empty code.
        String[] allCitys = shared.getString(ALL_CITY_NAME, "").split(",");
        if (allCitys != null) {
            if (allCitys.length > 0) {
                allCityNameList.clear();
                for (int i = 0; i < allCitys.length; i++) {
                    allCityNameList.add(allCitys[i]);
                }
            }
        }
    }

    /**
     * Sends one request per stored code. Pages appear as responses succeed, one rebuild per
     * success.
     */
    private void getCityWeatherInfo() {
        for (String city_code : allCityNameList) {
            loadWeatherTaskByCode(city_code);
        }
    }

    /**
     * 显示等待框
     */
    private void showProgress() {
        // ProgressDialog.show already displays the dialog. The dialog is kept in a field so
        // hideProgress can dismiss it, and setCancelable lets the back key close it.
        dialog = ProgressDialog.show(this, "", "加载天气...");
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 取消等待框
     */
    private void hideProgress() {
        // Does nothing if no dialog was made or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Requests weather for one code. On success it parses the text, attaches a WeatherCity holding
     * the code, appends the result, caches the list and rebuilds every page. If the parser returns
     * null the response is ignored. Errors and cancellations only show a toast, and exceptions
     * thrown while starting the request are printed and swallowed.
     */
    private void loadWeatherTaskByCode(final String city_code) {
        try {
            WeatherApi.getCurrentWeatherByCityCode(city_code, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Weather weather = WeatherPaser.parseWeatherData(result);
                    if (weather != null) {
                        //设置城市编码码
                        WeatherCity weatherCity = new WeatherCity();
                        // The parsed data is tied to its code here. Page matching in addCityList
                        // and in the scroll listener both compare this code.
                        weatherCity.setCityCode(city_code);
                        weather.setwCity(weatherCity);
                        weatherList.add(weather);
                        if (weatherList.size() > 0) {
                            serializeWeatherList(weatherList);
                        }

                        addCityList(weatherList);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("获取天气失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    ToastUtils.showToast("获取天气失败");
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 序列化天气列表数据
     */
    private void serializeWeatherList(List<Weather> weatherList2) {
        // Writes the whole list as one Java serialized object to the path in cacheFile. Every
        // Weather in it must be serializable, and any failure is printed and ignored.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);
            ObjectOutputStream outputStream = new ObjectOutputStream(fileOutputStream);
            outputStream.writeObject(weatherList2);
            outputStream.flush();
            outputStream.close();
            fileOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加城市列表
     * @param weatherList 天气列表
     */
    public void addCityList(List<Weather> weatherList) {
        this.weatherList = weatherList;
        if (this.weatherList.size() > 0) {
            cityViewGroup.removeAllViews();
            cityViewGroup.postInvalidate();

            if (!TextUtils.isEmpty(newCode)) {
                int postion = 0;
                for (int i = 0; i < this.weatherList.size(); i++) {
                    cityViewGroup.addView(addCity(this.weatherList.get(i)));
                    if (this.weatherList.get(i).getwCity().getCityCode().equals(newCode)) {
                        postion = i;
                    }
                }
                cityName.setText(this.weatherList.get(postion).getCity());
                cityViewGroup.snapToScreen(postion);
            } else {
                for (int i = 0; i < this.weatherList.size(); i++) {
                    cityViewGroup.addView(addCity(this.weatherList.get(i)));
                }
                cityViewGroup.snapToScreen(0);
                cityName.setText(this.weatherList.get(0).getCity());
            }
        }
    }

    /**
     * 添加城市
     * @param weather 天气
     */
    private View addCity(Weather weather) {
        View chooseView = inflater.inflate(R.layout.tjweather_city_group, null);
        //选择城市
        cityList = (Button) chooseView.findViewById(R.id.city_list);
        //第一屏
        fistScreen = (RelativeLayout) chooseView.findViewById(R.id.firstscreen);
        //天气图标
        weatherIcon = (ImageView) chooseView.findViewById(R.id.weather_desc_icon);
        //当前天气
        temperView = (TextView) chooseView.findViewById(R.id.temperature);
        //当前天气描述
        wdescView = (TextView) chooseView.findViewById(R.id.weather_desc);
        //日期
        dayView = (TextView) chooseView.findViewById(R.id.weathee_week);
        //风
        windView = (TextView) chooseView.findViewById(R.id.wind_text);
        //湿度信息
        sdView = (TextView) chooseView.findViewById(R.id.sd_detail);
        //空气质量信息
        airQualityView = (TextView) chooseView.findViewById(R.id.airquality_text);
        //紫外线信息
        uvView = (TextView) chooseView.findViewById(R.id.uv_desc);
        //农历
        nlData = (TextView) chooseView.findViewById(R.id.nldetail);
        //穿衣指数
        cyzs = (TextView) chooseView.findViewById(R.id.cyzsDesc);
        //穿衣指数建议
        cyzsAdvice = (TextView) chooseView.findViewById(R.id.cyzsAdvice);
        //运动指数
        sport = (TextView) chooseView.findViewById(R.id.sportDesc);
        //运动指数建议
        sportAdvice = (TextView) chooseView.findViewById(R.id.sportAdvice);
        //感冒指数
        gm = (TextView) chooseView.findViewById(R.id.gmDesc);
        //感冒指数建议
        gmAdvice = (TextView) chooseView.findViewById(R.id.gmAdvice);
        //旅游指数
        travel = (TextView) chooseView.findViewById(R.id.travelDesc);
        //旅游指数建议
        travelAdvice = (TextView) chooseView.findViewById(R.id.travelAdvice);
        //洗车指数
        carwashing = (TextView) chooseView.findViewById(R.id.xcDesc);
        //洗车指数建议
        carwashingAdvice = (TextView) chooseView.findViewById(R.id.xcAdvice);

        //每天气温进度条
        pro1Layout = (LinearLayout) chooseView.findViewById(R.id.progressbarLayout1);
        pro2Layout = (LinearLayout) chooseView.findViewById(R.id.progressbarLayout2);
        pro3Layout = (LinearLayout) chooseView.findViewById(R.id.progressbarLayout3);
        pro4Layout = (LinearLayout) chooseView.findViewById(R.id.progressbarLayout4);
        pro5Layout = (LinearLayout) chooseView.findViewById(R.id.progressbarLayout5);
        pro6Layout = (LinearLayout) chooseView.findViewById(R.id.progressbarLayout6);
        //获取到相应的id，第一列
        tv1 = (TextView) chooseView.findViewById(R.id.week1);
        tv2 = (TextView) chooseView.findViewById(R.id.data1);
        tv3 = (ImageView) chooseView.findViewById(R.id.weaImg1);
        tv4 = (TextView) chooseView.findViewById(R.id.maxTemp1);
        tv5 = (TextView) chooseView.findViewById(R.id.minTemp1);
        tv6 = (TextView) chooseView.findViewById(R.id.wind1);
        tv7 = (TextView) chooseView.findViewById(R.id.pro1);

        //获取到相应的id，第二列
        tv8 = (TextView) chooseView.findViewById(R.id.week2);
        tv9 = (TextView) chooseView.findViewById(R.id.data2);
        tv10 = (ImageView) chooseView.findViewById(R.id.weaImg2);
        tv11 = (TextView) chooseView.findViewById(R.id.maxTemp2);
        tv12 = (TextView) chooseView.findViewById(R.id.minTemp2);
        tv13 = (TextView) chooseView.findViewById(R.id.wind2);
        tv14 = (TextView) chooseView.findViewById(R.id.pro2);

        //获取到相应的id，第三列
        tv15 = (TextView) chooseView.findViewById(R.id.week3);
        tv16 = (TextView) chooseView.findViewById(R.id.data3);
        tv17 = (ImageView) chooseView.findViewById(R.id.weaImg3);
        tv18 = (TextView) chooseView.findViewById(R.id.maxTemp3);
        tv19 = (TextView) chooseView.findViewById(R.id.minTemp3);
        tv20 = (TextView) chooseView.findViewById(R.id.wind3);
        tv21 = (TextView) chooseView.findViewById(R.id.pro3);

        //获取到相应的id，第四列
        tv22 = (TextView) chooseView.findViewById(R.id.week4);
        tv23 = (TextView) chooseView.findViewById(R.id.data4);
        tv24 = (ImageView) chooseView.findViewById(R.id.weaImg4);
        tv25 = (TextView) chooseView.findViewById(R.id.maxTemp4);
        tv26 = (TextView) chooseView.findViewById(R.id.minTemp4);
        tv27 = (TextView) chooseView.findViewById(R.id.wind4);
        tv28 = (TextView) chooseView.findViewById(R.id.pro4);

        //获取到相应的id，第五列
        tv29 = (TextView) chooseView.findViewById(R.id.week5);
        tv30 = (TextView) chooseView.findViewById(R.id.data5);
        tv31 = (ImageView) chooseView.findViewById(R.id.weaImg5);
        tv32 = (TextView) chooseView.findViewById(R.id.maxTemp5);
        tv33 = (TextView) chooseView.findViewById(R.id.minTemp5);
        tv34 = (TextView) chooseView.findViewById(R.id.wind5);
        tv35 = (TextView) chooseView.findViewById(R.id.pro5);

        //获取到相应的id，第六列
        tv36 = (TextView) chooseView.findViewById(R.id.week6);
        tv37 = (TextView) chooseView.findViewById(R.id.data6);
        tv38 = (ImageView) chooseView.findViewById(R.id.weaImg6);
        tv39 = (TextView) chooseView.findViewById(R.id.maxTemp6);
        tv40 = (TextView) chooseView.findViewById(R.id.minTemp6);
        tv41 = (TextView) chooseView.findViewById(R.id.wind6);
        tv42 = (TextView) chooseView.findViewById(R.id.pro6);

        // The list button of every page uses the same onClick.
        cityList.setOnClickListener(this);

        // 获取屏幕尺寸的代码
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的高度
        int screen_h = dm.heightPixels;
        // The first screen gets the screen height minus Utils.dip2px applied to twice
        // statusBarHeight, at full width. Its earlier layout params are replaced.
        int dip_padding31 = Utils.dip2px(this, statusBarHeight * 2);
        fistScreen.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screen_h - dip_padding31));

        setTodayDetail(weather);
        setWeatherTemper(weather);
        setBottomDetail(weather);

        return chooseView;
    }

    /**
     * 今天天气
     */
    private void setTodayDetail(Weather weather) {
        //天气代表
        setWeatherIcon(weatherIcon, weather.getCode1());
        //气温
        temperView.setText(weather.getNow_temp() + "°");
        //天气描述
        wdescView.setText(weather.getNow_text());
        //星期和日期
        dayView.setText(weather.getDate0() + " " + weather.getWeek1());

        //风、湿度、空气质量等
        windView.setText(weather.getNow_wind_direction() + "风" + weather.getNow_wind_scale() + "级");
        sdView.setText(weather.getHumidity());
        airQualityView.setText(weather.getAir_quality());
        uvView.setText("紫外线强度: " + weather.getUv_brief());
    }

    private void queryId(View view, int i) {
        System.out.println("====" + i + "===" + view.getId());
    }

    /**
     * 6天天气气温信息
     */
    private void setWeatherTemper(Weather weather) {

        //气温数组
        tepStr[0] = Integer.parseInt(weather.getTemp1());
        tepStr[1] = Integer.parseInt(weather.getTemp2());
        tepStr[2] = Integer.parseInt(weather.getTemp3());
        tepStr[3] = Integer.parseInt(weather.getTemp4());
        tepStr[4] = Integer.parseInt(weather.getTemp5());
        tepStr[5] = Integer.parseInt(weather.getTemp6());

        tepStr[6] = Integer.parseInt(weather.getMintemp1());
        tepStr[7] = Integer.parseInt(weather.getMintemp2());
        tepStr[8] = Integer.parseInt(weather.getMintemp3());
        tepStr[9] = Integer.parseInt(weather.getMintemp4());
        tepStr[10] = Integer.parseInt(weather.getMintemp5());
        tepStr[11] = Integer.parseInt(weather.getMintemp6());

        //最高温和最低温
        int i = 0, y = 0;
        int max = tepStr[0];
        int min = tepStr[0];
        //循环找出最大和最小的数
        for (int j = 1; j < tepStr.length; j++) {
            if (max < tepStr[j]) {
                max = tepStr[j];
            }
            if (min > tepStr[j]) {
                min = tepStr[j];
            }
        }

        //找出某天对应的进度条的长度
        //此处直接用了最大，最小温度计算比例
        i = (tepStr[0] - tepStr[6]) * 100 / (max - min);
        y = (tepStr[1] - tepStr[7]) * 100 / (max - min);
        int n1 = (tepStr[2] - tepStr[8]) * 100 / (max - min);
        int m1 = (tepStr[3] - tepStr[9]) * 100 / (max - min);
        int m2 = (tepStr[4] - tepStr[10]) * 100 / (max - min);
        int m3 = (tepStr[5] - tepStr[11]) * 100 / (max - min);

        //底部进度条的padding：左，上，右，下
        pro1Layout.setPadding(0, 0, 0, (tepStr[6] - min) * 5);
        pro2Layout.setPadding(0, 0, 0, (tepStr[7] - min) * 5);
        pro3Layout.setPadding(0, 0, 0, (tepStr[8] - min) * 5);
        pro4Layout.setPadding(0, 0, 0, (tepStr[9] - min) * 5);
        pro5Layout.setPadding(0, 0, 0, (tepStr[10] - min) * 5);
        pro6Layout.setPadding(0, 0, 0, (tepStr[11] - min) * 5);

        //设置第一幅图
        tv1.setText("今天");
        // The first column is labelled 今天 rather than with the week text that the other columns
        // take from weather.
        tv2.setText(dataChange(weather.getDate1()));
        // Only today's column uses the "ye" icon set. The other days use "torvevo".
        setTodayWeatherIcon(tv3, weather.getCode1());
        tv4.setText(weather.getTemp1() + "°");
        tv5.setText(weather.getMintemp1() + "°");
        tv6.setText(weather.getWind1());
        ViewGroup.LayoutParams p = tv7.getLayoutParams();
        // LayoutParams height is in pixels, so the scaled value is used as a pixel height.
        p.height = i;
        tv7.setLayoutParams(p);

        //设置第二幅图
        tv8.setText(weather.getWeek2());
        tv9.setText(dataChange(weather.getDate2()));
        setWeatherIcon(tv10, weather.getCode2());
        tv11.setText(weather.getTemp2() + "°");
        tv12.setText(weather.getMintemp2() + "°");
        tv13.setText(weather.getWind2());
        ViewGroup.LayoutParams p1 = tv14.getLayoutParams();
        p1.height = y;
        tv14.setLayoutParams(p1);


        //设置第三幅图
        tv15.setText(weather.getWeek3());
        tv16.setText(dataChange(weather.getDate3()));
        setWeatherIcon(tv17, weather.getCode3());
        tv18.setText(weather.getTemp3() + "°");
        tv19.setText(weather.getMintemp3() + "°");
        tv20.setText(weather.getWind3());
        ViewGroup.LayoutParams p2 = tv21.getLayoutParams();
        p2.height = n1;
        tv21.setLayoutParams(p2);

        //设置第四幅图
        tv22.setText(weather.getWeek4());
        tv23.setText(dataChange(weather.getDate4()));
        setWeatherIcon(tv24, weather.getCode4());
        tv25.setText(weather.getTemp4() + "°");
        tv26.setText(weather.getMintemp4() + "°");
        tv27.setText(weather.getWind4());
        ViewGroup.LayoutParams p3 = tv28.getLayoutParams();
        p3.height = m1;
        tv28.setLayoutParams(p3);

        //设置第五幅图
        tv29.setText(weather.getWeek5());
        tv30.setText(dataChange(weather.getDate5()));
        setWeatherIcon(tv31, weather.getCode5());
        tv32.setText(weather.getTemp5() + "°");
        tv33.setText(weather.getMintemp5() + "°");
        tv34.setText(weather.getWind5());
        ViewGroup.LayoutParams p4 = tv35.getLayoutParams();
        p4.height = m2;
        tv35.setLayoutParams(p4);

        //设置第六幅图
        tv36.setText(weather.getWeek6());
        tv37.setText(dataChange(weather.getDate6()));
        setWeatherIcon(tv38, weather.getCode6());
        tv39.setText(weather.getTemp6() + "°");
        tv40.setText(weather.getMintemp6() + "°");
        tv41.setText(weather.getWind6());
        ViewGroup.LayoutParams p5 = tv42.getLayoutParams();
        p5.height = m3;
        tv42.setLayoutParams(p5);
    }

    /**
     * 日期转换
     */
    public static String dataChange(String date) {
        String newD = date.substring(0, date.length() - 1);
        newD = newD.replace("年", "/");
        newD = newD.replace("月", "/");
        return newD;
    }

    /**
     * 底部农历、生活指数等
     */
    private void setBottomDetail(Weather weather) {
        // The lunar line comes from the device's current date, not from the weather data. The date
        // is formatted with 年, 月 and 日 for Lunar.exchangeNl, and the first five characters of its
        // result are cut off before display.
        Date now = new Date();
        DateFormat d1 = new SimpleDateFormat("yyyy年MM月dd日");
        String t = d1.format(now);
        String str;
        StringBuffer nlBuffer = Lunar.exchangeNl(t);
        str = nlBuffer.toString();
        str = str.substring(5, str.length());
        nlData.setText(str);

        // Each life index shows a brief line and a details line, both taken as given from weather.
        cyzs.setText(weather.getDressing_brief());
        cyzsAdvice.setText(weather.getDressing_details());

        sport.setText(weather.getSport_brief());
        sportAdvice.setText(weather.getSport_details());

        gm.setText(weather.getFlu_brief());
        gmAdvice.setText(weather.getFlu_details());

        travel.setText(weather.getTravel_brief());
        travelAdvice.setText(weather.getTravel_detail());

        carwashing.setText(weather.getCar_washing_brief());
        carwashingAdvice.setText(weather.getCar_washing_details());
    }

    /**
     * 设置天气图标
     * @param imageView 图标控件
     * @param code 图标代码
     */
    private void setWeatherIcon(ImageView imageView, String code) {
        // The drawable is looked up by name as "torvevo" plus the code. getIdentifier returns 0 for
        // an unknown name, and a resource id of 0 clears the background.
        imageView.setBackgroundResource(getResources().getIdentifier("torvevo" + code, "mipmap", "com.torvevo.xuyong"));
    }
    /**
     * 设置今天天气图标
     * @param imageView 图标控件
     * @param code 图标代码
     */
    private void setTodayWeatherIcon(ImageView imageView, String code) {
        // Works like setWeatherIcon but with the "ye" prefix, and it is used only for today's
        // column.
        imageView.setBackgroundResource(getResources().getIdentifier("ye" + code, "mipmap", "com.torvevo.xuyong"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result, such as backing out, changes nothing.
        if (requestCode == ADD_CITY_REQUEST_CODE && resultCode == -1) {
            String cityCode = data.getStringExtra("cityCode");
            handlerBackRefresh(cityCode);
        }
    }

    /**
     * Reloads the stored codes without reordering them and makes the returned code the page to
     * select. It then loads only that code, whose success appends it and rebuilds all pages, and
     * earlier entries stay in weatherList. An empty code leaves newCode unchanged but is still
     * requested.
     */
    public void handlerBackRefresh(String cityCode) {
        initCityName2();
        if (!TextUtils.isEmpty(cityCode)) {
            newCode = cityCode;
        }
        loadWeatherTaskByCode(cityCode);
    }

    /**
     * Only copies the stored list into allCityNameList. Unlike initCityName it never moves the
     * intent's code to the front or writes to the preferences.
     */
    private void initCityName2() {
        String[] allCitys = shared.getString(ALL_CITY_NAME, "").split(",");
        if (allCitys != null) {
            if (allCitys.length > 0) {
                allCityNameList.clear();
                for (int i = 0; i < allCitys.length; i++) {
                    allCityNameList.add(allCitys[i]);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracking agent before handling it.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.weather_top_home) {
            finish();
        } else if (v.getId() == R.id.weather_city_add) {
            Intent intent = new Intent(this, WeatherAddActivity.class);
            // Opens the add-city screen for a result, which onActivityResult handles.
            intent.putExtra("type", 0);
            startActivityForResult(intent, ADD_CITY_REQUEST_CODE);
        } else if (v.getId() == R.id.city_list) {
            Intent i = new Intent(WeatherActivity.this, WeatherListActivity.class);
            Bundle bundle = new Bundle();
            // The cast works because weatherList is always an ArrayList here, and the receiver
            // gets the pages' data in page order.
            bundle.putSerializable("weatherList", (Serializable) weatherList);
            i.putExtras(bundle);
            startActivity(i);
        }
    }
}
