/*
 * RecyclerView adapter that shows one image per Content in a dialog item. It loads each URL
 * through the imageLoader and optionsPhoto that come with ImageLoaderInterface. setSend_List
 * stores the caller's list and the adapter reads it directly, so the caller must notify the
 * adapter after replacing it.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class DialogOtherReCAdapter extends RecyclerView.Adapter implements ImageLoaderInterface{

	private Context mContext;
	private List<Content> send_List;
	private LayoutInflater inflater;

	public void setSend_List(List<Content> send_List) {
		this.send_List = send_List;
	}

	public DialogOtherReCAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Because the parent is null, the item root's layout params from XML are not applied.
		View view = inflater.inflate(R.layout.dialog_flower_others_item, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		Content content = send_List.get(position);
		// A null entry skips loading, so a reused view keeps the image it showed last.
		if (content != null) {
			imageLoader.displayImage(content.getImgUrl(), viewHolder.photo_url, optionsPhoto);
		}
	}

	@Override
	public int getItemCount() {
		// A list that was never set counts as empty, so onBindViewHolder is never reached without
		// one.
		if (send_List == null) {
			return 0;
		}
		return send_List.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView photo_url;

		public ViewHolder(View itemView) {
			super(itemView);
			photo_url = (ImageView) itemView.findViewById(R.id.photo_url);
		}
	}
}
