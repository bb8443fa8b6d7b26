/*
 * Shows one content classify of a special as a paged list with inline video. onCreateView reads
 * the ids, wires a SmartRefreshView to a NewsRainbowListAdapter, sets up a GSYVideoHelper and
 * requests the first page. Refresh resets to the first page and load-more advances the page;
 * requestData parses each response with countId into RainbowBean items, clearing the list first on
 * page one. A scroll listener tracks the visible range and moves a video playing in a
 * RainbowViewHolder191 row into a small window once its row scrolls off, and back when the row
 * returns. onDestroyView releases the players.
 */
package com.torvevo.xuyong.ui.special;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.news.adapter.NewsRainbowListAdapter;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;

public class SpecialListFragment extends BaseFragment {


	/**
	 * Updated only in onScrolled and read by both the scroll check and the quit-small-window
	 * callback.
	 */
	int firstVisibleItem, lastVisibleItem;

	GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
	GSYVideoHelper smallVideoHelper;

	private LinearLayoutManager linearLayoutManager;

	private NewsRainbowListAdapter adapter;
	private int contentClassifyId;
	private int countId;// 专题的id
	private SmartRefreshView smartRefreshView;
	private Page page = new Page();

	public void setContentClassifyId(int contentClassifyId) {
		this.contentClassifyId = contentClassifyId;
	}

	public SpecialListFragment() {

	}

	/**
	 * The ids go into fields and the arguments Bundle. An instance made by the empty constructor
	 * has both at 0.
	 */
	public static com.torvevo.xuyong.ui.special.SpecialListFragment newInstance(int contentClassifyId, int countId) {
		com.torvevo.xuyong.ui.special.SpecialListFragment fragment = new com.torvevo.xuyong.ui.special.SpecialListFragment();
		fragment.setContentClassifyId(contentClassifyId);
		fragment.setCountId(countId);
		Bundle args = new Bundle();
		args.putInt("contentClassifyId", contentClassifyId);
		args.putInt("countId", countId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Argument values override anything set by the setters, so the ids survive when the
		// fragment is recreated from its Bundle.
		if (getArguments() != null && getArguments().containsKey("contentClassifyId")) {
			contentClassifyId = getArguments().getInt("contentClassifyId");
			countId = getArguments().getInt("countId");
		}
		View view = inflater.inflate(R.layout.specail_fragment_list, null);
		smartRefreshView = (SmartRefreshView) view.findViewById(R.id.srv_refresh);
		// The loading view stays up until onFinished or onError hides it.
		smartRefreshView.showLoading();
		linearLayoutManager = new LinearLayoutManager(getContext());
		adapter=new NewsRainbowListAdapter(getActivity());
		smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page.setFirstPage();
				requestData();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				page.nextPage();
				requestData();
			}
		});
		smartRefreshView.setLayoutManager(linearLayoutManager);
		smartRefreshView.setAdapter(adapter);

		// Must come after the refresh view is found and the adapter is created, because it reads
		// both.
		initListSmallVideo();

		// The page is reset before the first request, so the success handler treats it as page one
		// and clears the adapter.
		page.setFirstPage();
		requestData();
		return view;
	}

	@Override
	public void onDestroyView() {
		// The helper's player is released before all global videos are released, and both happen
		// before the view is torn down.
		smallVideoHelper.releaseVideoPlayer();
		GSYVideoManager.releaseAllVideos();
		super.onDestroyView();
	}

	//滑动小窗口 开始===========================
	private void initListSmallVideo() {
		BaseVideoPlayer videoPlayer = new BaseVideoPlayer(context);
		smallVideoHelper = new GSYVideoHelper(context, videoPlayer);
		gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
		gsySmallVideoHelperBuilder
				.setHideActionBar(true)
				.setHideStatusBar(true)
				.setNeedLockFull(true)
				.setCacheWithPlay(true)
				.setAutoFullWithSize(true)
				.setShowFullAnimation(false)
				.setNeedShowWifiTip(true)
				.setLockLand(true)
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
					}

					@Override
					public void onQuitSmallWidget(String url, Object... objects) {
						super.onQuitSmallWidget(url, objects);
						// If the playing row is off-screen when the small window closes, the
						// player is released and the list is redrawn so no row keeps a stale
						// player.
						if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
							int position = smallVideoHelper.getPlayPosition();
							if (position < firstVisibleItem || position > lastVisibleItem) {
								smallVideoHelper.releaseVideoPlayer();
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
		smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

		// Any earlier scroll listeners on this recycler are removed, so only the listener below
		// reacts to scrolling.
		smartRefreshView.getRecyclerView().clearOnScrollListeners();
		smartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
				lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				//大于0说明有播放,//当前播放的位置
				if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
					//对应的播放列表TAG
					int position = smallVideoHelper.getPlayPosition();
					// The small window opens only when the player is neither small already nor
					// full screen, and it shrinks back when its row becomes visible again.
					if (position < firstVisibleItem || position > lastVisibleItem) {
						if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
							// The window is half the screen wide at 16:9. For a 1080 px screen, w
							// is 540 and h is 540 * 9 / 16 = 303 after integer division.
							int w = CommonUtil.getScreenWidth(context) / 2;
							int h = w * 9 / 16;
							smallVideoHelper.showSmallVideo(new Point(w, h), true, true);
						}
					} else {
						if (smallVideoHelper.isSmall()) {
							smallVideoHelper.smallVideoToNormal();
						}
					}
				}
			}
		});
		// The adapter gets the helper and builder so its video rows can play through this shared
		// player.
		if (adapter != null)
			adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
	}

	//滑动小窗口 结束===========================


	private void requestData() {
		// Requests the current page of the classify; countId is used only when parsing the
		// response.
		Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String json) {
				List<RainbowBean> beans = JsonParser.listSpecialContentsByContentClassifyId(json, countId);
				// Page one clears the list so that a refresh replaces the items, while later pages
				// append.
				if (page.isFirstPage()) {
					adapter.clear();
				}
				adapter.addContents(beans);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On error the page is rolled back before the refresh and load-more states are
				// ended and the loading view is hidden.
				page.rollBackPage();
				smartRefreshView.finishRefreshAndLoadMore();
				smartRefreshView.hideLoading();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
				// Ends the refresh and load-more states and hides loading after every completed
				// request.
				smartRefreshView.finishRefreshAndLoadMore();
				smartRefreshView.hideLoading();
			}
		});
	}

	/**
	 * Looks up the tapped item and opens it through the app provider only when it is a
	 * RainbowBean.
	 */
	private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

		@Override
		public void onItemClick(View view, int position) {
			Object item = adapter.getItem(position);
			if (item != null && item instanceof RainbowBean) {
				RainbowBean bean = (RainbowBean) item;
				if (bean != null) {
					TJAppProviderImplWrap.getInstance().handleOpenContent(getContext(), bean);
				}
			}
		}
	};
	/**
	 * Same steps as the SmartRefreshView refresh path: reset to the first page, then request.
	 */
	SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			page.setFirstPage();
			requestData();
		}
	};

	/**
	 * Also set through newInstance, where the value is stored in the arguments as well.
	 */
	public void setCountId(int countId) {
		this.countId = countId;

	}
}
