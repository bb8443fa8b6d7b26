/*
 * Shows one section of a special: a column name and a nested list of the column's news filled
 * through NewsRainbowListAdapter. Depending on its position, the section also shows a more link at
 * the top or a load-more button at the bottom. setTotal must come before setColumn, which reads
 * total to decide on the bottom button; countId and pageSize are read only when a click happens.
 * Each setColumn builds a fresh adapter, video helper and Page, and later pages from
 * Api.listSpecialContentsByContentClassifyId are appended to that adapter. Scrolling the inner
 * list moves a playing video into a floating small window and back.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.ui.news.adapter.NewsRainbowListAdapter;
import com.torvevo.xuyong.ui.special.SpecialMoreListActivity;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {
	public static final String TAG = SpecialSectionViewHolder.class.getSimpleName();
	@ViewInject(R.id.home_section_recycler_view)
	public RecyclerView recyclerView;
	@ViewInject(R.id.home_section_column_name)
	private TextView columnName;
	@ViewInject(R.id.icon)
	private View icon;
	@ViewInject(R.id.special_bottom_more)
	private View btn_bottom_more;
	@ViewInject(R.id.tv_more)
	private TextView tv_more;

	/**
	 * Reset by setColumn. Only the bottom button advances it.
	 */
	Page page = new Page();
	/**
	 * Server-side item count for the column; 0 hides the bottom button.
	 */
	private int total;
	/**
	 * Sent to the more-list screen as countID and passed to the JSON parser for loaded pages.
	 */
	private int countId;
	private int pageSize;
	/**
	 * Recreated by initListSmallVideo on every setColumn and handed to the adapter, so its video
	 * items play through it.
	 */
	GSYVideoHelper smallVideoHelper;
	GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
	/**
	 * Edges of the visible range, updated on each scroll; both video callbacks compare the playing
	 * position against them.
	 */
	int firstVisibleItem;
	int lastVisibleItem;
	public SpecialSectionViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setColumn(final Context context, final Column column, int position, ColumnTemplateStyleData styleData){
		if(column == null){
			return;
		}
		// A holder reused for another column would otherwise continue paging from the old column's
		// page number.
		page = new Page();
		//设置栏目名称
		columnName.setText(column.getName());

		//设置栏目列表布局
		recyclerView.setPadding(12,0,12,0);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// The inner list scrolls with the outer one instead of on its own.
		recyclerView.setNestedScrollingEnabled(false);
		// The load-more handler captures this instance, so loaded pages go into the list currently
		// shown.
		final NewsRainbowListAdapter adapter = new NewsRainbowListAdapter(context);

		/** 配置播放器 */
		initListSmallVideo(context, recyclerView, adapter);

		//设置底部更多
		if(position == 0){
			//第一块
			icon.setVisibility(View.VISIBLE);
			tv_more.setVisibility(View.VISIBLE);
			// The column rides on the view's tag and is read back on click; a null tag makes the
			// click do nothing.
			tv_more.setTag(column);
			tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AutoTrackerAgent.onViewClick(view);
					Column temp = (Column) view.getTag();
					if(temp != null){
						Intent intent = new Intent(context, SpecialMoreListActivity.class);
						intent.putExtra("countID", countId);
						intent.putExtra("column", temp);
						context.startActivity(intent);
					}
				}
			});

		}else if(position == 2){
			//底部
			icon.setVisibility(View.GONE);
			tv_more.setVisibility(View.GONE);
			//设置底部更多
			if(total != 0 && column.getNewsContents() != null) {
				if (total > column.getNewsContents().size()) {
					btn_bottom_more.setVisibility(View.VISIBLE);
				} else {
					btn_bottom_more.setVisibility(View.GONE);
				}
				//设置底部更多
				btn_bottom_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						AutoTrackerAgent.onViewClick(view);
						// The page advances before the request. A failed request steps it back.
						page.nextPage();
						page.setPageSize(pageSize);
						loadSpecialContentList(adapter, column.getId(), page);

					}
				});
			}else{
				btn_bottom_more.setVisibility(View.GONE);
			}

		}else{
			//中间部分
			icon.setVisibility(View.GONE);
			tv_more.setVisibility(View.GONE);
			btn_bottom_more.setVisibility(View.GONE);
		}

		//加载数据
		adapter.addContents(column.getNewsContents());
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Integer division plus one, e.g. total 25 with pageSize 10 gives 3; a zero total or zero page
	 * size gives 1.
	 */
	private int getCurrentPage(int total, int pageSize){
		int page = 1;
		if(total != 0 && pageSize != 0){
			page = (int) (total / pageSize + 1);
		}
		return page;
	}

	public void setCountId(int id){
		this.countId = id;
	}

	public void setTotal(int total){
		this.total = total;
	}

	public void setPageSize(int pageSize){
		this.pageSize = pageSize;
	}


	/**
	 * Requests one page of the column's contents and appends the parsed items to the adapter; a
	 * null parse result hides the bottom button.
	 */
	private void loadSpecialContentList(final NewsRainbowListAdapter adapter, int contentClassifyId, final Page page){
		Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				List<RainbowBean> datas = JsonParser.listSpecialContentsByContentClassifyId(result,countId);
				if(datas != null){
					adapter.addContents(datas);
					adapter.notifyDataSetChanged();
				}else{
					if(btn_bottom_more != null){
						btn_bottom_more.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				page.rollBackPage();
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 配置播放器
	 * @param context
	 * @param recyclerView
	 * @param adapter
	 */
	private void initListSmallVideo(final Context context, RecyclerView recyclerView, final NewsRainbowListAdapter adapter){
		//创建小窗口播放器
		BaseVideoPlayer  smallVideo  = new BaseVideoPlayer(context);

		//小窗口播放管理器
		smallVideoHelper = new GSYVideoHelper(context, smallVideo);

		//配置
		gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
		// Options shared by the helper and passed to the adapter: bars hidden, locked full screen,
		// caching while playing, a Wi-Fi prompt and a landscape lock.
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
						// Closing the small window while the playing item is out of view releases
						// the player and redraws the list; it only applies when the play tag is
						// RainbowViewHolder191.TAG.
						super.onQuitSmallWidget(url, objects);
						//大于0说明有播放,//对应的播放列表TAG
						if (smallVideoHelper.getPlayPosition() >= 0 &&
								smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
							int p = smallVideoHelper.getPlayPosition();
							if ((p < firstVisibleItem) || (p > lastVisibleItem)) {
								//已滑出可视范围，释放播放器
								smallVideoHelper.releaseVideoPlayer();
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
		smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

		//处理滑动小窗口
		recyclerView.clearOnScrollListeners();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
				lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

				//大于0说明有播放,//对应的播放列表TAG
				if (smallVideoHelper.getPlayPosition() >= 0 &&
						smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
					//当前播放的位置
					int position = smallVideoHelper.getPlayPosition();
					//不可视的是时候
					if ((position < firstVisibleItem || position > lastVisibleItem)) {
						//如果是小窗口就不需要处理
						if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
							//小窗口
							int newSize = CommonUtil.getScreenWidth(context) / 2;
							// The small window is half the screen width at 16:9, e.g. width 1080
							// gives 540 by 303 after integer division.
							int newSizeh = newSize * 9 / 16;
							smallVideoHelper.showSmallVideo(new Point(newSize, newSizeh), true, true);
						}
					} else {
						// Once the item is back in view, a small window returns to normal playback
						// in the list.
						if (smallVideoHelper.isSmall()) {
							smallVideoHelper.smallVideoToNormal();
						}
					}
				}
			}
		});
		if(adapter != null) {
			// The adapter receives the helper and builder so its video items start playback
			// through them.
			adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
		}
	}
}
