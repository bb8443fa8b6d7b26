/*
 * Lets the user search for a city by name and add the first match to the saved cities. A search
 * strips spaces from the input and calls WeatherApi; the callback parses the reply into cityList
 * and shows the first city's name. Tapping that name appends its code to the comma-separated
 * "all_city_id" string in the "AM_city_info" preferences. The code is then returned as an activity
 * result (type 0) or passed straight to the running WeatherActivity (type 1), and the screen
 * closes.
 */
package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjweather.bean.WeatherCity;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;

import java.util.List;

import org.xutils.common.Callback;

public class WeatherAddActivity extends JBaseActivity implements View.OnClickListener{
    private TextView city_name;
    private TextView weatherAddCityTitleSearch;
    private TextView weatherAddCityTitleCancle;
    private ImageView weatherAddCityTitleInputClear;
    private EditText add_input;
    private List<WeatherCity> cityList;
    private String keyword;
    private SharedPreferences.Editor editor;
    private SharedPreferences shared;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_weather_add;
    }

    @Override
    protected void initEventAndData() {
        init();
        initView();
        initEvent();
    }

    private void initEvent() {
        weatherAddCityTitleSearch.setOnClickListener(this);
        weatherAddCityTitleCancle.setOnClickListener(this);
        weatherAddCityTitleInputClear.setOnClickListener(this);
        city_name.setOnClickListener(this);
    }

    private void initView() {
        add_input = findViewById(R.id.weather_add_city_search_edit);
        city_name = findViewById(R.id.city_name);
        weatherAddCityTitleSearch = findViewById(R.id.weather_add_city_title_search);
        weatherAddCityTitleCancle = findViewById(R.id.weather_add_city_title_cancle);
        weatherAddCityTitleInputClear = findViewById(R.id.weather_add_city_title_input_clear);
    }

    private void init() {
        // Defaults to 0, so a caller that sends no "type" gets the activity-result path.
        type = getIntent().getIntExtra("type",0);
        shared = getSharedPreferences("AM_city_info", 0);
        editor = shared.edit();
    }


    /**
     * 获取城市检索列表
     */

    private void getAddCityList() {
        try {
            // A successful search replaces cityList, dropping any earlier result. Errors and
            // cancellations only show a toast and keep the previous list.
            WeatherApi.getCityAddByName(keyword, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    cityList = WeatherPaser.parseCityData(result);
                    initCityList();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("城市搜索失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    ToastUtils.showToast("城市搜索失败");
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            // Exceptions thrown while starting the request are only printed; the user sees no
            // message.
            throwable.printStackTrace();
        }
    }

    /**
     * 输入搜索城市后 动态显示搜索列表  对检索的城市进行展示
     */
    private void initCityList() {
        // Only the first search result is shown and can be selected. A null or empty result leaves
        // the label as it was.
        if(null != cityList && cityList.size()>0){
            city_name.setText(cityList.get(0).getCityName());
        }else{
            ToastUtils.showToast("暂无搜索城市!");
        }
    }

    /**
     * 隐藏键盘
     */

    private void hideEditTextIME() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(add_input.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // 搜索按钮
        if(v.getId() == R.id.weather_add_city_title_search){
            //点击搜索后隐藏键盘
            hideEditTextIME();
            keyword = add_input.getText().toString();
            if(!TextUtils.isEmpty(keyword)){
                // Emptiness is checked before spaces are removed, so input of only spaces passes
                // the check and is sent as an empty keyword.
                keyword = keyword.replace(" ","");
                getAddCityList();
            }else{
                ToastUtils.showToast("搜索城市不能为空！");
            }
        }
        //取消按钮
        else if(v.getId() == R.id.weather_add_city_title_cancle){
            hideEditTextIME();
            finish();
        }
        //清空搜索框内容
        else if(v.getId() == R.id.weather_add_city_title_input_clear){
            add_input.setText("");
        }
        //选择的城市列表
        else if(v.getId() == R.id.city_name){
            // The stored value holds city codes, each followed by a comma, for example "101,205,";
            // a missing key yields an empty string.
            String all_city_id = shared.getString("all_city_id", "");

            if(null != cityList && cityList.size()>0){
                String cityCode = cityList.get(0).getCityCode();

                // Any code that already appears in the string is rejected.
                if(all_city_id.contains(cityCode)){
                    ToastUtils.showToast("该城市已存在");
                }else{
                    // For example, "101," plus code 205 becomes "101,205,". commit writes
                    // synchronously, before the activity finishes.
                    all_city_id = all_city_id+cityCode+",";
                    editor.putString("all_city_id", all_city_id);
                    editor.commit();
                    // Type 0 returns the code to the starting activity through setResult. Type 1
                    // (sent by WeatherListActivity) tells the running WeatherActivity directly, if
                    // one exists. Any other type only saves the code.
                    if(type == 0){
                        Intent intent=new Intent();
                        intent.putExtra("cityCode", cityCode);
                        setResult(RESULT_OK, intent);
                    }
                    else if(type == 1){
                        if (WeatherActivity.getInstance() != null) {
                            WeatherActivity.getInstance().handlerBackRefresh(cityCode);
                        }
                    }
                    finish();
                }
            }else{
                // cityList is null or empty until a search has succeeded.
                ToastUtils.showToast("数据未加载，请加载后重试");
            }
        }
    }
}
