/*
 * Lists a special's Content items, and every view type gets a SpecialImageViewHolder from the same
 * layout. Items build up through addContents and are emptied by clear, and the caller is left to
 * notify the adapter. The style set by setSpecialStyle is passed to every bind.
 */
package com.torvevo.xuyong.ui.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题内容列表适配器
 */
public class SpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<Content> contents;
	private Context context;
	private String specialStyle;

	public SpecialListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is created on first use, so a null argument only creates an empty list.
	 */
	public void addContents(List<Content> contents) {
		if (this.contents == null) {
			this.contents = new ArrayList<Content>();
		}
		if (contents != null) {
			this.contents.addAll(contents);
		}
	}

	public void clear() {
		if (contents != null) {
			contents.clear();
		}
	}

	/**
	 * Safe only while contents exists; when it is null, getItemCount returns 0, so no position is
	 * ever requested.
	 */
	@Override
	public int getItemViewType(int position) {
		return contents.get(position).getTypeContent().value();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_list_item2, parent, false);
		// 这里都是单图
		return new SpecialImageViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Content bean = getItem(position);
		SpecialImageViewHolder specialImageViewHolder = (SpecialImageViewHolder) holder;
		// specialStyle stays null if setSpecialStyle was never called, and it is passed on
		// unchanged.
		specialImageViewHolder.setData(bean, specialStyle, context);
	}

	public Content getItem(int position) {
		if (contents != null) {
			return contents.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getItemCount() {
		return contents != null ? contents.size() : 0;
	}

	public void setSpecialStyle(String specialStyle) {
		this.specialStyle = specialStyle;
	}
}
