/*
 * ListView version of the dialog image list. It inflates the same item layout and loads each
 * Content's image URL with the interface's imageLoader and optionsPhoto. Rows are reused through a
 * ViewHolder stored in the convertView tag.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

@Deprecated
public class DialogOthersAdapter extends BaseAdapter implements ImageLoaderInterface{

	private Context mContext;
	private List<Content> send_List;

	public DialogOthersAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		if (send_List == null) {
			return 0;
		}
		return send_List.size();
	}

	@Override
	public Object getItem(int position) {
		// getView has no null check of its own; it is safe only because getCount returns 0 when
		// there is no list.
		if (send_List == null) {
			return null;
		}
		return send_List.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// On a row's first use, the item is inflated and its image view is cached in the tag, so
		// later calls skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_flower_others_item, null);
			viewHolder.photo_url = (ImageView) convertView.findViewById(R.id.photo_url);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Content content = send_List.get(position);
		if (content != null) {
			imageLoader.displayImage(content.getImgUrl(), viewHolder.photo_url, optionsPhoto);
		}
		return convertView;
	}

	public void setSend_List(List<Content> send_List) {
		this.send_List = send_List;
	}

	class ViewHolder {
		public ImageView photo_url;
	}
}
