/*
 * Binds a list of Weather items into rows that show city name, temperature and an icon. The list
 * comes in by reference through setCityList, and the two click listeners are supplied by the
 * hosting activity. Each row's item and delete views are tagged with their position so one shared
 * listener per kind can tell the rows apart. An edit flag shows or hides the delete view. The
 * caller must call notifyDataSetChanged after changing the list or the flag, because neither
 * setter does.
 */
package com.torvevo.xuyong.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.tj.tjweather.bean.Weather;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Deprecated
public class WeatherListAdapter extends RecyclerView.Adapter {
	private Context context;
	/**
	 * The caller's list itself, not a copy. While it is null the adapter reports zero rows.
	 */
	private List<Weather> weatherList;
	private View.OnClickListener itemListener;
	private View.OnClickListener deleteListener;
	private LayoutInflater inflater;
	/**
	 * Read only during binding, so a change shows once rows are rebound.
	 */
	private boolean isEditable;

	public void setCityList(List<Weather> list) {
		this.weatherList = list;
	}

	public WeatherListAdapter(Context context) {
		this.context = context;
		// Used in onCreateViewHolder to inflate every row.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.weather_more_list_item, null);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ViewHolder vHolder = (ViewHolder) holder;
		Weather weather = weatherList.get(position);
		vHolder.city_name.setText(weather.getCity());
		// A temp1 of "25" is shown as "25°".
		vHolder.temperature.setText(weather.getTemp1() + "°");
		// The icon is looked up by name, "torvevo" plus code1, e.g. code1 "7" gives "torvevo7" among
		// the app's mipmaps. An unknown name yields 0, and
		// setBackgroundResource(0) clears the background.
		int des = context.getResources().getIdentifier("torvevo" + weatherList.get(position).getCode1(), "mipmap", context.getPackageName());
		vHolder.city_icon.setBackgroundResource(des);
		// Read back by the item listener as the row's index into the same list.
		vHolder.item.setTag(position);
		vHolder.item.setOnClickListener(itemListener);

		// Outside edit mode the delete view is hidden but keeps any listener set in an earlier
		// bind. It cannot be tapped while GONE.
		if (isEditable) {
			vHolder.delete.setVisibility(View.VISIBLE);
			vHolder.delete.setTag(position);
			if (weather != null)
				vHolder.delete.setOnClickListener(deleteListener);
		} else {
			vHolder.delete.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		if (weatherList != null) {
			return weatherList.size();
		} else {
			return 0;
		}
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public void setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setItemListener(View.OnClickListener itemListener) {
		this.itemListener = itemListener;
	}
	/**
	 * Its views are filled by xUtils injection from the ids in the annotations, so the fields are
	 * null until the constructor's inject call has run.
	 */
	class ViewHolder extends RecyclerView.ViewHolder { // 城市名称
		@ViewInject(R.id.weather_city_name)
		private TextView city_name;
		// 删除
		@ViewInject(R.id.weather_more_list_item_delete)
		private TextView delete;
		// item
		@ViewInject(R.id.item)
		private RelativeLayout item;
		// 天气气温
		@ViewInject(R.id.weather_more_list_item_temperature)
		private TextView temperature;
		// 天气图标
		@ViewInject(R.id.weather_icon_name)
		private ImageView city_icon;

		public ViewHolder(View view) {
			super(view);
			x.view().inject(this, view);
		}
	}

}
