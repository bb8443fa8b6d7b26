/*
 * Lets the user search a city by keyword, shows the first match and, when that result is tapped,
 * adds its code to the "all_city_id" string in the "AM_city_info" preferences. A search strips
 * spaces and calls WeatherApi asynchronously. Its success callback fills cityList, which cityClick
 * reads later, so tapping does nothing until a search has returned at least one city. The "type"
 * extra decides how the chosen code goes back: as an activity result for 0, or straight to the
 * running WeatherActivity for 1.
 */
package com.torvevo.xuyong.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjweather.WeatherActivity;
import com.tj.tjweather.bean.WeatherCity;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.activity_weather_add)
public class WeatherAddActivity extends BaseActivity {
	@ViewInject(R.id.weather_add_city_search_edit)
	private EditText add_input;
	@ViewInject(R.id.city_name)
	private TextView city_name;
	private String keyword;
	/**
	 * From the "type" extra, default 0. Any value other than 0 or 1 only saves the code and
	 * closes.
	 */
	private int type;
	/**
	 * Replaced by each successful search. Only the first entry is shown or added.
	 */
	private List<WeatherCity> cityList;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	private void init() {
		type = getIntent().getIntExtra("type", 0);
		 shared=getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
		 editor = shared.edit();
	}
	@Event(R.id.weather_add_city_search_btn)
	private void searchClick(View v) {
		hideEditTextIME();
		keyword = add_input.getText().toString();
		if (!TextUtils.isEmpty(keyword)) {
			// Removes every space, not only those at the ends, so "Bei Jing" is sent as "BeiJing".
			keyword = keyword.replace(" ", "");
			getAddCityList();
		} else {
			showToast("搜索城市不能为空！");
		}
	}
	@Event(R.id.weather_add_city_cencle_btn)
	private void cancleClick(View v) {
		hideEditTextIME();
		this.finish();
	}
	@Event(R.id.weather_add_city_clear)
	private void clearClick(View v) {
		add_input.setText("");
	}
	@Event(R.id.weather_add_city_list_ll)
	private void cityClick(View v) {
		// nothing to add before a search has found a city
		if(cityList==null||cityList.isEmpty()){
			return;
		}
		// The stored value is one string of comma-terminated codes, e.g. "101,205,". The duplicate
		// check searches that whole string for the code.
		String cityCodes=shared.getString("all_city_id", "");
		String code=cityList.get(0).getCityCode();
		if(cityCodes.contains(code)){
			showToast("该城市已存在");
			return;
		}
		// Appending "330" to "101,205," gives "101,205,330,".
		cityCodes+=code+",";
		editor.putString("all_city_id", cityCodes);
		// commit writes synchronously, so the new list is stored before the screen closes.
		editor.commit();
		if(type==0){
		Intent intent =new Intent();
		intent.putExtra("cityCode", code);
		 setResult(RESULT_OK, intent);
		 } else if(type==1){
			if(WeatherActivity.getInstance()!=null){
				WeatherActivity.getInstance().handlerBackRefresh(code);
				}
		 	}
		 this.finish();
	}
	/**
	 * 加载搜索城市列表
	 */
	private void getAddCityList() {
		try {
			// Only onSuccess sets cityList. onError and onCancelled just show a failure message,
			// and the catch handles anything thrown while starting the request.
			WeatherApi.getCityAddByName(keyword, new Callback.CommonCallback<String>() {
						@Override
						public void onSuccess(String result) {
							cityList=WeatherPaser.parseCityData(result);
							initCityList();
						}
						@Override
						public void onFinished() {
						}
						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							showToast("城市搜索失败");
						}
						@Override
						public void onCancelled(CancelledException cex) {
							showToast("城市搜索失败");
						}
					});
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	private void initCityList() {
		if(cityList!=null&&cityList.size()>0){
       // When a search finds nothing, the name from an earlier search stays on screen, but
       // cityList is empty, so tapping it is ignored.
       city_name.setText(cityList.get(0).getCityName());
		}else{
			showToast("暂无搜索城市!");
		}
	}//隐藏软键盘
	/**
	 * Uses the input field's window token. It is called before searching and before closing.
	 */
	private void hideEditTextIME() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(add_input.getWindowToken(), 0);
		}
	}
	
}
