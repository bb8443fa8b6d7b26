/*
 * Shows one special topic. init reads the topic id and source flag from the intent, builds a
 * header view for the cover image, tag labels and summary, then calls requestData to fetch the
 * topic. On success the response is parsed into the topic, a theme style and a column style, and
 * bindData fills the header according to that style and hands the topic's columns to a
 * SpecialAdapter. Tapping a tag label scrolls the list to that column's row. The expand button
 * switches the summary between three lines and its measured line count, and pull-to-refresh
 * repeats the same request.
 */
package com.torvevo.xuyong.ui.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.CallbackHandle;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.adapter.SpecialAdapter;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题详情
 */
@ContentView(R.layout.activity_special)
public class SpecialActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read from the intent in init and defaults to 0 when the extra is absent; it is sent
	 * unchanged with every request and also given to the adapter.
	 */
	private int specialId;
	@ViewInject(R.id.title)
	TextView title;
	@ViewInject(R.id.back)
	ImageView back;
	@ViewInject(R.id.loadmore_recycler_view)
	LoadMoreRecyclerView recyclerView;
	@ViewInject(R.id.swipe_refresh_layout)
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Inflated once in init; each bind either attaches it as the list header or detaches it, so
	 * its child views are reused across refreshes.
	 */
	private View headerView;// recycvlerView顶部显示
	private RatioImageView imageView;// 专题顶部图
	/**
	 * Handed to the CallbackHandle together with the refresh layout and list; nothing in this
	 * activity changes the page itself.
	 */
	private Page page = new Page();
	public static final String EXTRA_SPECIALID = "specialId";
	private Special special;
	private TextView special_intro;// 显示专题介绍
	private LinearLayout lin_intro;
	FlexboxLayout special_label; // 顶部专题TAG标签
	ImageView special_intro_show_all; // 展开/收起介绍的按钮
	private View divider_line; // 介绍下面的分割线
	/**
	 * Starts false, so the first tap on the expand button expands the summary.
	 */
	private boolean isOpen; // 是展开还是收起
	public static final String EXTRA_FROM_FLAG = "extra_from_flag";
	private int fromFlag;
	/**
	 * Set from the response's template theme before bindData runs; bindData's switch handles only
	 * 0 and 1, and any other value leaves the header sections as they were inflated.
	 */
	private int theme_style;
	/**
	 * Holds the summary's line count measured in the pre-draw pass and is used as the line limit
	 * when expanding; it stays at 100 until a measurement happens.
	 */
	private int desTotoalCount = 100;

	/**
	 * Refresh reruns the same request, and a successful bind then installs a fresh adapter.
	 */
	SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			requestData();
		}
	};
	private ColumnTemplateStyleData columnTemplateStyleData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Header children are looked up and their listeners set before requestData, because bindData
	 * writes into these views when the response arrives.
	 */
	private void init() {
		title.setText("专题");
		back.setOnClickListener(this);
		specialId = getIntent().getIntExtra(EXTRA_SPECIALID, 0);
		fromFlag = getIntent().getIntExtra(EXTRA_FROM_FLAG, 0);
		// Inflated without a parent so it can be attached later as the recycler's header.
		headerView = getLayoutInflater().inflate(R.layout.base_topic_top, null, false);// 顶部view
		imageView = (RatioImageView) headerView.findViewById(R.id.top_image);// 专题TOP栏
		special_intro = (TextView) headerView.findViewById(R.id.tv_topic_introduce);
		lin_intro = (LinearLayout) headerView.findViewById(R.id.lin_intro);
		special_label = (FlexboxLayout) headerView.findViewById(R.id.special_label);
		special_intro_show_all = (ImageView) headerView.findViewById(R.id.special_intro_show_all);
		divider_line = headerView.findViewById(R.id.divider_line);
		special_intro_show_all.setOnClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		requestData();
	}

	/**
	 * Builds one tag view per column and stores the column index in its tag. For example, the
	 * third column gets num 2, and a tap scrolls to position 3 because the header takes position
	 * 0.
	 */
	private View crateLable(final Column contentList, final int num) {
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setText(contentList.getName());
		textView.setTextSize(14);
		textView.setTag(num);
		textView.setTextColor(getResources().getColor(R.color.text_80));
		textView.setBackgroundResource(R.drawable.special_label_selector);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackerAgent.onViewClick(v);
				moveToPosition((Integer) v.getTag() + 1);// recyclerview的位置是从1开始
			}
		});
		// Spacing is given in dp (4 vertical and 8 horizontal padding, 6 side and 10 top margin)
		// and converted to pixels for the screen density.
		int paddingVer = Utils.dip2px(SpecialActivity.this, 4);
		int paddingHor = Utils.dip2px(SpecialActivity.this, 8);
		ViewCompat.setPaddingRelative(textView, paddingHor, paddingVer, paddingHor, paddingVer);
		FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
		int marginHor = Utils.dip2px(SpecialActivity.this, 6);
		int martinTop = Utils.dip2px(SpecialActivity.this, 10);
		lp.setMargins(marginHor, martinTop, marginHor, 0);
		textView.setLayoutParams(lp);
		return textView;
	}

	/**
	 * 加载数据
	 */
	private void requestData() {
		try {
			// Each override calls super first, so the base handle's own refresh and list handling
			// runs before the parsing below.
			CallbackHandle callbackHandle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {

				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					try {
						// The raw response goes into the inherited json field, which onFinished
						// later reads to look up points.
						json = result;
						special = JsonParser.getNewsSpecialContentById(result);// 带结果的
						TemplateStyle templateTheme = JsonParser.getTemplateTheme(result);
						theme_style = StyleType.typeTheme(templateTheme.getStyle());
						// The column style comes from the "specialContentStyle" object of the
						// filtered response. If any parse step throws, bindData is skipped and the
						// screen keeps its previous content.
						columnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class);
						bindData(special);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinished() {
					super.onFinished();
					// Runs whether or not the request succeeded and shows a custom toast with the
					// points parsed from json.
					ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
				}
			};
			// Exceptions thrown while building or sending the request are caught below, so a
			// failure here does not crash the activity.
			Api.getSpecialContentById(specialId, fromFlag, callbackHandle);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null topic returns early, so the title and adapter are left untouched.
	 */
	private void bindData(Special special) {
		if (special == null) {
			return;
		}
		// The header is dropped only when the image, the columns and the summary are all empty; if
		// any one of them is present, the header is shown.
		if (TextUtils.isEmpty(special.getImgUrl()) && (special.getColumns() == null || special.getColumns().size() <= 0) && TextUtils.isEmpty(special.getSummary())) {
			recyclerView.setHeaderView(null);
		} else {
			recyclerView.setHeaderView(headerView);
			imageLoader.displayImage(special.getImgUrl(), imageView, options);
			switch (theme_style) {
				// Style 0 hides the tag labels and the expand button and shows the whole summary,
				// or hides the summary block when it is empty.
				case 0:
					special_label.setVisibility(View.GONE);
					special_intro_show_all.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(special.getSummary())) {
						lin_intro.setVisibility(View.VISIBLE);
						special_intro.setText(special.getSummary());
					} else {
						lin_intro.setVisibility(View.GONE);
					}
					break;
				case 1:
					special_label.setVisibility(View.VISIBLE);
					if (special.getColumns() != null) {
						// Old labels are removed first, so a refresh rebuilds the labels instead
						// of adding duplicates.
						special_label.removeAllViews();
						for (int i = 0; i < special.getColumns().size(); i++) {
							special_label.addView(crateLable((Column) special.getColumns().get(i), i));
						}
					}
					if (!TextUtils.isEmpty(special.getSummary())) {
						lin_intro.setVisibility(View.VISIBLE);
						special_intro.setText(special.getSummary());
						// The line count is known only after layout, so it is read just before the
						// first draw. The listener removes itself to run once, and returning false
						// cancels that frame so the view redraws with the new limit. For example,
						// a 5-line summary stores 5, is capped at 3 lines and shows the button; a
						// 2-line summary is fixed at 2 lines.
						special_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

							@Override
							public boolean onPreDraw() {
								special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
								desTotoalCount = special_intro.getLineCount();
								if (special_intro.getLineCount() > 3) {
									special_intro.setMaxLines(3);
									special_intro_show_all.setVisibility(View.VISIBLE);
								} else {
									special_intro.setLines(special_intro.getLineCount());
								}
								return false;
							}
						});
					} else {
						lin_intro.setVisibility(View.GONE);
						special_intro_show_all.setVisibility(View.GONE);
					}
					break;
			}
		}
		title.setText(special.getTitle());
		// The list is filled only from this single response, so load-more is switched off.
		recyclerView.setLoadMoreEnable(false);
		// A new adapter is created on every successful bind and gets the topic id, theme style,
		// column style and columns.
		SpecialAdapter adapter = new SpecialAdapter(this);
		adapter.setCountId(specialId);
		adapter.setTemplateStyle(theme_style);
		adapter.setColumnTemplateStyleData(columnTemplateStyleData);
		adapter.setColumns(special.getColumns());
		recyclerView.setAdapter(adapter);
	}

	/**
	 * When the target is at or above the last visible row, the list scrolls by that child's top
	 * offset so the row lines up with the top. Otherwise scrollToPosition brings it into view. For
	 * example, with rows 2 to 6 visible and n = 4, child index 2 is used.
	 */
	private void moveToPosition(int n) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int firstItem = layoutManager.findFirstVisibleItemPosition();
		int lastItem = layoutManager.findLastVisibleItemPosition();
		if (n <= lastItem) {
			int top = recyclerView.getChildAt(n - firstItem).getTop();
			recyclerView.scrollBy(0, top);
		} else {
			recyclerView.scrollToPosition(n);
		}

	}

	/**
	 * Bound to the share button by xUtils and does nothing until a topic has loaded.
	 */
	@Event(R.id.iv_news_share)
	private void shareClick(View view) {
		if (special == null) {
			return;
		}
		OpenHandler.openShareDialog(this, special, 0);
	}

	@Override
	public void onClick(View v) {
		AutoTrackerAgent.onViewClick(v);
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			// Expanding raises the line limit to the measured count and shows the up icon;
			// collapsing returns to 3 lines and the default icon.
			case R.id.special_intro_show_all:
				if (!isOpen) {
					special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
					special_intro.setMaxLines(desTotoalCount);
				} else {
					special_intro_show_all.setImageResource(R.mipmap.btn_expand);
					special_intro.setMaxLines(3);
				}
				isOpen = !isOpen;
				break;
		}
	}
}
