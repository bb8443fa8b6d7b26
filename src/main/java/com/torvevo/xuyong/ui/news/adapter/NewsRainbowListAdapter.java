/*
 * Holds RainbowBean items and leaves building their rows to RainbowContentTypeFactory. Each
 * position is its own view type, so onCreateViewHolder can look the item up by index and pass its
 * content type and item type to the factory. Binding then hands each BaseRainbowViewHolder the
 * adapter, the small-video helpers from the base adapter, and finally the item. addContents, add
 * and clear change the list without notifying the adapter.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻adapter
 */
public class NewsRainbowListAdapter extends BaseRainbowAdapter {
	public static final String TAG = NewsRainbowListAdapter.class.getSimpleName();

	private List<RainbowBean> list;
	private Context context;

	public NewsRainbowListAdapter(Context context1) {
		context = context1;
	}

	public void addContents(List<RainbowBean> mList) {
		if (null == list) {
			list = new ArrayList<>();
		}
		if (mList != null) {
			list.addAll(mList);
		}

	}

	/**
	 * Returns the adapter's own backing list rather than a copy, so changes through it alter what
	 * the adapter shows.
	 */
	public List getTotalList(){
		if (list == null){
			list = new ArrayList<>();
		}
		return list;
	}

	public void clear() {
		if (null != list) {
			list.clear();
		}
	}


	public void add(RainbowBean searching) {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.add(searching);
	}

	@Override
	public int getItemViewType(int position) {
		Log.i(this.getClass().getSimpleName(), "getItemViewType" + position);
		// Using the position as the view type gives every row its own type. For example, position
		// 7 yields view type 7, and onCreateViewHolder then reads list.get(7).
		return position;

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		Log.i(this.getClass().getSimpleName(), "onCreateViewHolder" + viewType);
		return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
	}


	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Log.i(this.getClass().getSimpleName(), "onBindViewHolder" + position);


		if (holder != null) {
			// Non-recyclable holders are never rebound to a different position, which the
			// position-based view type also assumes.
			holder.setIsRecyclable(false);
		}

		if (holder instanceof BaseRainbowViewHolder) {
			((BaseRainbowViewHolder) holder).setAdapter(this);
			((BaseRainbowViewHolder) holder).setSmallVideoHelper(getSmallVideoHelper());
			((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
			((BaseRainbowViewHolder) holder).setItemData(list.get(position));
		}

	}




	public Object getItem(int position) {
		if (null != list) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		if (null != list) {
			return list.size();
		} else {
			return 0;
		}
	}


}
