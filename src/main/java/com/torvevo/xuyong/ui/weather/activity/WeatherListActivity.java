/*
 * Lists the cities passed in the "weatherList" extra through WeatherListAdapter, and lets the user
 * open, add or delete cities. The same list object is held here and by the adapter, so a removal
 * followed by notifyDataSetChanged updates the rows. An edit toggle switches the adapter into
 * delete mode. In that mode, item taps are ignored and delete taps remove the city from the list,
 * from the running WeatherActivity and from the "all_city_id" preference string. The
 * WeatherActivity instance is fetched once during init and may be null, so each use checks it.
 */
package com.torvevo.xuyong.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.tj.tjweather.WeatherActivity;
import com.tj.tjweather.bean.Weather;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.weather.adapter.WeatherListAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.activity_city_list)
public class WeatherListActivity extends BaseActivity {
	@ViewInject(R.id.city_listview)
	private RecyclerView cityListView;
	private WeatherListAdapter adapter;
	private boolean isEditable = false;
	private List<Weather> weatherList;
	private WeatherActivity activity;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		 shared=context.getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
	     editor = shared.edit();
		// Passed to the adapter below without copying, so the delete handler edits the list the
		// adapter draws.
		weatherList = (List<Weather>) getIntent().getSerializableExtra("weatherList");
		cityListView.setLayoutManager(new LinearLayoutManager(context));
		cityListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
		adapter = new WeatherListAdapter(this);
		adapter.setDeleteListener(new DeleteClickListener());
		adapter.setItemListener(new ItemOnClickListener());
		cityListView.setAdapter(adapter);
		adapter.setCityList(weatherList);
		adapter.notifyDataSetChanged();
		//获取Activity
		activity = WeatherActivity.getInstance();
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	@Event(R.id.weather_city_list_title_back_btn)
	private void backClick(View v) {
		this.finish();
	}

	/**
	 * 添加城市
	 * 
	 * @param v
	 */
	@Event(R.id.weather_city_list_title_add_btn)
	private void cityAddClick(View v) {
		Intent i = new Intent(this, WeatherAddActivity.class);
		// Type 1 makes WeatherAddActivity call the running WeatherActivity directly instead of
		// returning a result. This screen finishes at once.
		i.putExtra("type", 1);
		startActivity(i);
		this.finish();
	}

	/**
	 * 编辑城市
	 * 
	 * @param v
	 */
	@Event(R.id.weather_city_list_title_edit_btn)
	private void cityDelateClick(View v) {
		// The local flag and the adapter's flag are changed together, so the item listener and the
		// drawn delete buttons stay in the same mode.
		if (!isEditable) {
			adapter.setIsEditable(true);
			adapter.notifyDataSetChanged();
			isEditable = true;
		} else if (isEditable) {
			adapter.setIsEditable(false);
			adapter.notifyDataSetChanged();
			isEditable = false;
		}
	}

	/*
	 * 每个城市列表的点击事件
	 */
	public class ItemOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AutoTrackerAgent.onViewClick(v);
			// The tag is the adapter position stored in onBindViewHolder.
			int i = (Integer) v.getTag();
			if (isEditable) {
				return;
			} else {
				// When no WeatherActivity instance exists, the tap does nothing and this screen
				// stays open.
				if (activity != null) {
					activity.cityViewGroup.snapToScreen(i);
					WeatherListActivity.this.finish();
				}
			}
		}
	}
	/*
	 * 点击删除时的事件
	 */
	public class DeleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AutoTrackerAgent.onViewClick(v);
			int i = (Integer) v.getTag();
			// j becomes the index of the row whose code equals WeatherActivity.cityCode, the last
			// match if several. It stays -1 if there is none, and then any row can be deleted.
			// Example: codes [A,B,C] with cityCode B give j=1, so row 1 is refused and row 2
			// removes C.
			int j=-1;
			for(int m=0;m<weatherList.size();m++){
				if(weatherList.get(m).getwCity().getCityCode().equals(WeatherActivity.cityCode)){
					j=m;
				}
				}
			
			if (i != j) {
				// Kept before removal because its code is still needed to update the preferences.
				Weather  weather=weatherList.get(i);
				weatherList.remove(i);
				if (activity != null) {
					activity.addCityList(weatherList);
				}
				String cityCodes=shared.getString("all_city_id", "");
				if(cityCodes.contains(weather.getwCity().getCityCode())){
					// Removing "205" from "101,205,330," leaves "101,330,".
					cityCodes=cityCodes.replace(weather.getwCity().getCityCode()+",", "");
				}
				editor.putString("all_city_id", cityCodes);
				editor.commit();
				// Rebinding every row renumbers the position tags after the removal shift.
				adapter.notifyDataSetChanged();
			} else {
				showToast("不能删除默认城市！");
				return;
			}

		}
	}
}
