/*
 * Shows the cities passed in as the "weatherList" extra and lets the user open, add or delete one.
 * Deleting removes the entry from weatherList and pushes the shorter list to the running
 * WeatherActivity. It also strips the city's code from the "all_city_id" preference string and
 * redraws the adapter. The delete button toggles an edit mode held both here and in the adapter;
 * while it is on, row taps are ignored. Adding opens WeatherAddActivity with type 1 and closes
 * this screen, so the add screen reports the new city to WeatherActivity itself.
 */
package com.tj.tjweather;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.xuyong.ui.weather.adapter.WeatherListAdapter;
import com.tj.tjweather.bean.Weather;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 *
 * @description:  城市列表
 */

public class WeatherListActivity extends JBaseActivity implements View.OnClickListener {

    private RecyclerView cityListView;
    private ImageView weather_top_home;
    private ImageView weather_city_add;
    private ImageView weather_city_delete;
    private WeatherListAdapter adapter;
    private List<Weather> weatherList;
    private SharedPreferences.Editor editor;
    private SharedPreferences shared;
    private WeatherActivity activity;
    private boolean isEditable = false;  //是否删除

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_city_list;
    }

    @Override
    protected void initEventAndData() {
        // init runs after initView because it configures cityListView. initEvent only needs the
        // three image views.
        initView();
        initEvent();
        init();
    }

    /**
     * 事件绑定
     */
    private void initEvent() {
        weather_top_home.setOnClickListener(this);
        weather_city_add.setOnClickListener(this);
        weather_city_delete.setOnClickListener(this);
    }

    /**
     * 获取控件
     */
    private void initView() {
        cityListView = findViewById(R.id.city_listview);
        weather_top_home = findViewById(R.id.weather_top_home);
        weather_city_add = findViewById(R.id.weather_city_add);
        weather_city_delete = findViewById(R.id.weather_city_delete);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    private void init() {

        shared = mContext.getSharedPreferences("AM_city_info", 0);
        editor = shared.edit();
        // The list arrives as a Serializable extra. Its order defines the row positions the
        // listeners later read from view tags.
        weatherList = (List<Weather>) getIntent().getSerializableExtra("weatherList");

        cityListView.setLayoutManager(new LinearLayoutManager(mContext));
        cityListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        adapter = new WeatherListAdapter(this);
        adapter.setDeleteListener(new DeleteClickListener());
        adapter.setItemListener(new ItemOnClickListener());
        cityListView.setAdapter(adapter);
        adapter.setCityList(weatherList);
        adapter.notifyDataSetChanged();
        // Holds the running WeatherActivity, if any. When it is null, deletions are still saved
        // but not pushed to that screen, and row taps do nothing.
        activity = WeatherActivity.getInstance();
    }

    //删除点击事件
    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            int pos = (int) v.getTag();
            // Finds the index of the city WeatherActivity currently shows (its static cityCode).
            // If no city matches, the index stays -1 and every row may be deleted.
            int currentNo = -1;
            for(int i=0; i<weatherList.size(); i++){
                if(weatherList.get(i).getwCity().getCityCode().equals(WeatherActivity.cityCode)){
                    currentNo = i;
                }
            }
            if(pos == currentNo)//当前城市不能删除
            {
                ToastUtils.showToast("不能删除默认城市！");
            }else{
                // The Weather is kept before removal so its code can be stripped from the
                // preferences afterwards.
                Weather weather = weatherList.get(pos);
                weatherList.remove(pos);

                if (activity != null) {
                    activity.addCityList(weatherList);
                }

                String all_city_id = shared.getString("all_city_id", "");
                String cityCoded = weather.getwCity().getCityCode();
                // Removes the code together with its trailing comma; for example, "101,205," minus
                // 205 gives "101,".
                if(all_city_id.contains(cityCoded)){
                    all_city_id = all_city_id.replace(cityCoded+",","");
                }
                editor.putString("all_city_id", all_city_id);
                editor.commit();
                adapter.notifyDataSetChanged();
            }
        }
    }

    //item事件
    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AutoTrackerAgent.onViewClick(view);
            int positon = (int) view.getTag();
            // In edit mode rows are only for deleting, so taps are ignored.
            if (isEditable) {
                return;
            }
            if (activity != null) {
                // Moves WeatherActivity's city view group to the tapped position, then closes this
                // list.
                activity.cityViewGroup.snapToScreen(positon);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        //返回
        if (v.getId() == R.id.weather_top_home) {
            finish();
        }
        //添加城市
        else if (v.getId() == R.id.weather_city_add) {
            Intent intent = new Intent(WeatherListActivity.this,WeatherAddActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
            finish();
        }
        //删除城市
        else if (v.getId() == R.id.weather_city_delete) {
            // Flips edit mode. The adapter flag and the local flag change together, and the list
            // is redrawn so the delete controls appear or hide.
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
    }
}
