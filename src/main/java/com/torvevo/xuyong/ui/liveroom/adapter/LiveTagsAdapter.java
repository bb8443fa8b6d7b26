/*
 * ListView adapter for a set of tags. Each Content shows its title in a TextView, and that view's
 * selected state marks the tag at selectedPositon. Rows are reused through a ViewHolder kept in
 * the convertView tag. A change to the list or the selection only shows after the owner calls
 * notifyDataSetChanged.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;

import java.util.List;

public class LiveTagsAdapter extends BaseAdapter {

	private List<Content> list;
	private Resources resources;
	/**
	 * Starts at the first tag. A value outside the list leaves every tag unselected.
	 */
	private int selectedPositon = 0;

	public void setList(List<Content> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (list != null) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// getView has no null check; it relies on getCount returning 0 when there is no list.
		Content content = list.get(position);
		resources = parent.getContext().getResources();
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tags_item, null);
			viewHolder.tag_name = (TextView) convertView.findViewById(R.id.tag_name);
			viewHolder.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null entry skips binding, so a reused row keeps its earlier title and selected state.
		if (content != null) {
			viewHolder.tag_name.setText(content.getTitle());
			// Both branches set the state, so a reused row never carries over another position's
			// selected look.
			if (selectedPositon == position) {
				viewHolder.tag_name.setSelected(true);
			} else {
				viewHolder.tag_name.setSelected(false);
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView tag_name;
		public ImageView tag_img;
	}

	/**
	 * The new selection appears only after the owner refreshes the adapter.
	 */
	public void setSelectedPositon(int selectedPositon) {
		this.selectedPositon = selectedPositon;
	}

}
