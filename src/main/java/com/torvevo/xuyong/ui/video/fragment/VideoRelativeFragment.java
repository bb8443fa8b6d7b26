/*
 * Lists the related contents carried by one Content in a vertical list and opens an item when it
 * is tapped. setContent must be called before the view is created. onViewCreated builds the
 * adapter in init and then fills it once from content.getRelatedContents, and no later call
 * reloads it.
 */
package com.torvevo.xuyong.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.video.adapter.VideoRetiveListAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class VideoRelativeFragment extends BaseFragment {
	@ViewInject(R.id.fragment_program_list)
	private RecyclerView video_listView;
	private VideoRetiveListAdapter adapter;
	/**
	 * Source of the related list; while it is null, getVideoListData leaves the list empty.
	 */
	private Content content;
	private List<Content> relatedContents;

	public void setContent(Content con) {
		this.content = con;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_program_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
		getVideoListData();
	}

	private void init() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		video_listView.setLayoutManager(linearLayoutManager);
		adapter = new VideoRetiveListAdapter(getActivity());
		adapter.setItemClickListener(new ItemOnClickListener());
		video_listView.setAdapter(adapter);

	}

	public class ItemOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			AutoTrackerAgent.onViewClick(view);
			// The adapter tags each clickable view with its Content, and that object is opened
			// directly.
			Content con = (Content) view.getTag();
			OpenHandler.openContent(context, con);
		}
	}

	private void getVideoListData() {
		// A null content or a null related list leaves the adapter untouched rather than filling
		// it with an empty list.
		if (content == null) {
			return;
		}
		relatedContents = content.getRelatedContents();
		if (relatedContents != null) {
			this.adapter.setVideoList(relatedContents);
			adapter.notifyDataSetChanged();

		}
	}
}
