/*
 * Shows a paged list of guest comments for one live room, plus a popup with a guest's details.
 * loadDate sends the room id, a speechId cursor and the shared Page to the API: the cursor is "0"
 * on the first page and the speechId of the last loaded item after that. Pull-to-refresh resets
 * Page to the first page and load-more advances it, and both then call loadDate. Tapping an item
 * whose tag holds a guest id fetches that guest's info into a detail popup shown over a
 * full-screen background popup, and any touch on either popup closes both. onViewCreated must call
 * findview, then loadDate, then initview, and the host must set the click listeners before that.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.handler.CallbackHandle;
import com.torvevo.xuyong.ui.liveroom.adapter.LiveRoomListAdapter;
import com.torvevo.xuyong.ui.liveroom.bean.LiveComment;
import com.torvevo.xuyong.ui.liveroom.listener.OnClickImage;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabFragment extends BaseFragment {

	@ViewInject(R.id.swipe_refresh_layout)
	private SwipeRefreshLayout swipeRefreshLayout;
	@ViewInject(R.id.live_fragment_listView)
	private LoadMoreRecyclerView recyclerView;
	private View contentPopView;
	private PopupWindow pop;
	private LayoutInflater mInflater;
	private PopupWindow popbg;

	/**
	 * 图片的点击监听
	 */
	private OnClickImage onClickListenerBigImage;
	private View.OnClickListener onClickListenerItemVoid;

	/**
	 * Read from the "roomId" argument in findview; it stays 0 when there are no arguments.
	 */
	private int liveroomid = 0;
	public LiveRoomListAdapter mAdapter;
	/**
	 * Shared with CallbackHandle, and changed by refresh and load-more before each loadDate.
	 */
	private Page page = new Page();
	/**
	 * Paging cursor sent with each request; see loadDate for how it is chosen.
	 */
	private String speechId = "0";
	private ViewPopHodler viewPopHodler;

	public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
		this.onClickListenerItemVoid = onClickListenerItemVoid;
	}

	public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
		this.onClickListenerBigImage = onClickListenerBigImage;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// findview uses this context to build the inflater, the popups and the layout manager, so
		// it must be set before onViewCreated.
		this.context = activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// findview must run first, because it creates mAdapter and the popups that loadDate's
		// callback and initview use.
		findview();
		loadDate();
		initview();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_live_resh, container, false);
	}

	private void findview() {
		swipeRefreshLayout.setBackgroundResource(R.color.white);
		Bundle args = getArguments();
		if (args != null) {
			liveroomid = args.getInt("roomId");
		}
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_layout, null);
		pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);

		viewPopHodler = new ViewPopHodler();
		// Fills the holder's annotated fields from views inside the popup layout, so
		// loadDateGrDetail can set their text.
		x.view().inject(viewPopHodler, contentPopView);

		View ly = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
		popbg = new PopupWindow(ly, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popbg.setBackgroundDrawable(new BitmapDrawable());
		popbg.setFocusable(true);
		popbg.setOutsideTouchable(true);

		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		recyclerView.setOnLoadMoreListener(onLoadMoreListener);
		recyclerView.setHasFixedSize(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());

		mAdapter = new LiveRoomListAdapter();
		recyclerView.setAdapter(mAdapter);

	}

	SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Returning to the first page makes loadDate send "0" and makes the success callback
			// clear the adapter before adding rows.
			page.setFirstPage();
			loadDate();
		}
	};
	LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			page.nextPage();
			loadDate();
		}
	};

	private void loadDate() {
		// For example, if the last loaded item has speechId 57, the next request sends "57". If
		// the list is empty on a later page, the previous speechId is sent again.
		if (page.isFirstPage()) {
			speechId = "0";
		} else {
			List<LiveComment> list = mAdapter.getmList();
			if (null != list && list.size() > 0)
				speechId = String.valueOf(list.get(list.size() - 1).getSpeechId());
		}
		try {
			CallbackHandle _callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					List<LiveComment> list = JsonParser.listGuestReviewByLiveroomid(result);
					// A first-page result replaces the rows, and a later page is appended.
					if (page.isFirstPage()) {
						mAdapter.clear();
					}
					mAdapter.addContents(list);
					mAdapter.notifyDataSetChanged();
					if (recyclerView != null) {
						recyclerView.notifyMoreFinish(list);
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					super.onCancelled(cex);
				}

				@Override
				public void onFinished() {
					super.onFinished();
					// xUtils calls onFinished after success, error or cancel, so the refresh
					// spinner stops in every case.
					swipeRefreshLayout.setRefreshing(false);
				}
			};
			Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, page, _callback);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The request runs asynchronously, so the popup is shown before these texts change. On error,
	 * the popup keeps whatever text it showed before.
	 */
	private void loadDateGrDetail(int gruestid) {
		try {
			Api.getGuestInfoByGuestid(gruestid, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					Comment comment = JsonParser.getGuestInfoByGuestid(result);
					viewPopHodler.tvGrName.setText(comment.getMemberName());
					// The role label shows only when the role name is not empty; otherwise it is
					// removed from the layout.
					if (!TextUtils.isEmpty(comment.getRoleName())) {
						viewPopHodler.tvGrMake.setText(comment.getRoleName());
						viewPopHodler.tvGrMake.setVisibility(View.VISIBLE);
					} else {
						viewPopHodler.tvGrMake.setVisibility(View.GONE);
					}
					viewPopHodler.tvGrInfo.setText(comment.getText());
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {

				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}

				@Override
				public void onFinished() {
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void initview() {
		// The listeners are handed over only here, so setters called after onViewCreated never
		// reach the adapter.
		mAdapter.setOnClickListener(new OnClickGrDetail(), onClickListenerItemVoid, onClickListenerBigImage);
		popbg.setTouchInterceptor(new OnTuch());
		pop.setTouchInterceptor(new OnTuch());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 点击头像回显示的对话框中的控件
	 *
	 */
	class ViewPopHodler {

		@ViewInject(value = R.id.linear_live_room_detail_all)
		private LinearLayout linearLiveDetalAll;
		@ViewInject(value = R.id.tv_live_room_detail)
		private TextView tvGrName;
		@ViewInject(value = R.id.tv_live_room_detail_info)
		private TextView tvGrInfo;
		@ViewInject(value = R.id.tv_live_room_detail_gr_make)
		private TextView tvGrMake;
	}

	class OnClickGrDetail implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			AutoTrackerAgent.onViewClick(v);
			// A tap while the detail popup is showing closes both popups instead of opening
			// another.
			if (pop.isShowing()) {
				pop.dismiss();
				popbg.dismiss();
			} else {
				// The tapped view's tag must hold an Integer guest id for this cast to work.
				int grid = (Integer) v.getTag();
				loadDateGrDetail(grid);

				popbg.showAtLocation(v, Gravity.TOP, 0, 0);
				// Below Android N the popup drops down from the view. From N on its y is computed,
				// for example as view top 400 plus height 120, giving 520, with x 0.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
					pop.showAsDropDown(v);
				} else {
					int[] a = new int[2];
					v.getLocationOnScreen(a);
					int px = a[1] + v.getHeight();
					pop.showAtLocation(v, Gravity.NO_GRAVITY, 0, px);
				}
			}
		}
	}

	private class OnTuch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every touch on either popup closes both, and returning true consumes the event.
			pop.dismiss();
			popbg.dismiss();
			return true;
		}
	}

}
