/*
 * Builds the shared base for special-topic pages: a collapsing app bar header, a share menu, and a
 * network load of the special's content, with view-stub setup and list binding left to subclasses.
 * initEventAndData resets the read timer, runs initBarView (which finds the header views and calls
 * initViewStub when a view_stub exists), then initData. requestData fetches the special. On
 * success it fills mCurrentSpecial, the theme and style fields and the header views, and then
 * calls bindData. mCurrentSpecial is shared state: the offset listener, the share dialog and
 * onDestroy all read it and skip their special-specific work while it is still null.
 */
package com.torvevo.xuyong.ui.special.newtemplate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.tj.basesharelibrary.ToastTools;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.common.Callback;

public abstract class SpecialStyleFragment extends JBaseFragment {

	protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";
	protected static final String KEY_SPECIAL_PARENT_ID = "KEY_SPECIAL_PARENT_ID";//父专题Id
	protected static final String KEY_FROM_FLAG = "key_from_flag";
	protected int mSpecialId;
	/**
	 * A value above zero makes requestData use the leveled content request; zero or below uses the
	 * plain one.
	 */
	protected int mSpecialParentId;
	/**
	 * Passed unchanged to both content requests.
	 */
	protected int fromFlag;
	protected AppBarLayout mAppBarLayout;
	protected CollapsingToolbarLayout mCollToolbar;
	protected Toolbar mToolbar;
	protected TabLayout mTabLayout;
	protected ImageView mImageTop;
	protected TextView mTxtTitle;
	protected TextView mTxtSummary;
    /**
     * Null until requestData succeeds, so sharing and the read-time report in onDestroy do nothing
     * before then.
     */
    protected Special mCurrentSpecial;
	/**
	 * Derived from the template style parsed out of the same response as the special, through
	 * StyleType.typeTheme.
	 */
	protected int mThemeStyle;
	protected ColumnTemplateStyleData mColumnTemplateStyleData;
	protected ViewStub mViewStub;
	private DialogShare dialogShare;

	/**
	 * Set at construction and set again in initEventAndData, so read time is counted from view
	 * setup.
	 */
	private long enterTime = System.currentTimeMillis();

	@Override
	protected void initEventAndData() {
		// Reset here so read time excludes any gap between constructing the fragment and building
		// its views.
		enterTime = System.currentTimeMillis();
		initBarView();
		setTitleToCollapsingToolbarLayout();
		initData();
		// Needed so onCreateOptionsMenu is called and the share item gets inflated.
		setHasOptionsMenu(true);
	}

	/**
	 * Last offset the listener handled; it starts at 0, so a first callback at offset 0 (fully
	 * expanded) returns early and changes nothing.
	 */
	private int verticalOffsetSize;

	protected void initBarView() {
		mImageTop = (ImageView) findViewById(R.id.iv_photo);
		mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
		mCollToolbar = findViewById(R.id.collapsing_toolbar);
		mToolbar = findViewById(R.id.tool_bar);
		mTabLayout = findViewById(R.id.fragment_tab);
		mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
		mCollToolbar.setCollapsedTitleGravity(android.view.Gravity.LEFT);
		mTxtTitle = findViewById(R.id.txt_title);
		mTxtSummary = findViewById(R.id.txt_summary);
		// Takes effect only when the host is an AppCompatActivity; otherwise getActivityBar
		// returns null and the home flag is skipped.
		setActivityBar(mToolbar);
		if (getActivityBar() != null) {
			getActivityBar().setDisplayShowHomeEnabled(true);
		}
		setTitleToCollapsingToolbarLayout();
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackerAgent.onViewClick(v);
				// The navigation icon closes the whole hosting activity, not just this fragment.
				getActivity().finish();
			}
		});
		// Titles start empty; only the offset listener puts the special's title back once the
		// header collapses.
		mToolbar.setTitle("");
		mCollToolbar.setTitle("");
		
		mViewStub = findViewById(R.id.view_stub);
		// The stub is optional in the layout, so initViewStub runs only when one is present.
		if (null != mViewStub) {
			initViewStub();
		}
	}

	/**
	 * Returns null when the host is not an AppCompatActivity, so callers must check before use.
	 */
	private ActionBar getActivityBar() {
		if (getActivity() instanceof AppCompatActivity) {
			return ((AppCompatActivity) getActivity()).getSupportActionBar();
		}
		return null;
	}

	private void setActivityBar(Toolbar toolbar) {
		if (getActivity() instanceof AppCompatActivity) {
			((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		}
	}

	/**
	 * Switches the header between two looks: expanded with white icons and no title, or collapsed
	 * with black icons and the special's title.
	 */
	private void setTitleToCollapsingToolbarLayout() {
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (verticalOffsetSize == verticalOffset) {
					return;
				}
				verticalOffsetSize = verticalOffset;

				// AppBarLayout offsets are zero or negative while scrolling up, so this counts as
				// collapsed past half the image height; for example, a 600 px image switches at
				// -300 or below.
				if (verticalOffset <= -mImageTop.getHeight() / 2) {
					if (mCurrentSpecial != null) {
						mCollToolbar.setTitle(mCurrentSpecial.getTitle());
					} else {
						mCollToolbar.setTitle("");
					}
					// The expanded title is made transparent so that only the collapsed title
					// shows.
					mCollToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
					mCollToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
					mToolbar.setNavigationIcon(R.mipmap.tjbase_black_back);
					// The share item can be absent until the menu is inflated, hence the null
					// check.
					MenuItem item = mToolbar.getMenu().findItem(R.id.share);
					if (item != null) {
						item.setIcon(R.mipmap.tjbase_black_share);
					}
				} else {
					mToolbar.setNavigationIcon(R.mipmap.tjbase_white_back);
					mCollToolbar.setTitle("");
					MenuItem item = mToolbar.getMenu().findItem(R.id.share);
					if (item != null) {
						item.setIcon(R.mipmap.tjbase_white_share);
					}
				}
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_special_template_layout;
	}

	protected abstract void initData();
	protected abstract void bindData();
	protected abstract void initViewStub();

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_share, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Other items, including home, fall through to the superclass, whose result is returned in
		// every case.
		if (id == R.id.share) {
			showShareDialog();
		}
		return super.onOptionsItemSelected(item);
	}

	private void showShareDialog() {
		// nothing to share until the special has been loaded
		if (mCurrentSpecial == null) {
			return;
		}
		// The dialog is built once and reused; its callbacks read mCurrentSpecial when they run,
		// not when they were created.
		if (dialogShare == null) {
			dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
				@Override
				public void customMenu(ShareEnum e) {
					switch (e) {
						case NEWS_CARD:
                            // The news card uses the loaded special's share title, subtitle,
                            // publish time, image and URL.
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(), new ShareCardBean(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(),
                                    mCurrentSpecial.getPublishTime(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl()));
							break;
					}
				}

				@Override
				public void shareSuccess() {
					ToastTools.showToast(mContext, "分享成功");
				}

				@Override
				public void shareFailed() {
					ToastTools.showToast(mContext, "分享失败");
				}

				@Override
				public void shareCancel() {
					ToastTools.showToast(mContext, "分享取消");
				}
			});
		}
		// Reopening the dialog passes the current share fields each time.
		dialogShare.showDialog(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only after the dialog exists, so its result handler can finish
		// share flows that come back through an activity result.
		if (dialogShare != null) {
			dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != mCurrentSpecial) {
			// Elapsed milliseconds are turned into whole seconds; for example, 95,400 ms becomes
			// 95, because integer division drops the remainder.
			int readTime = (int) (System.currentTimeMillis() - enterTime);
			readTime /= 1000;
			// Reports the visit with the measured seconds; the load in requestData reports with
			// flag "0" and a time of 0 instead.
			TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), "" + mCurrentSpecial.getId(), "", null, "1", null, readTime, "1", null, null, mCurrentSpecial.getTitle());
		}
	}

	protected void requestData() {
		// The loading dialog is dismissed on success, on a parse or view failure, and in onError.
		showDialog("正在加载");
		try {
			Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						// One response string is parsed three ways: the special, its template
						// theme, and its style data.
						mCurrentSpecial = JsonParser.getNewsSpecialContentById(result);
						
						TemplateStyle templateStyle = JsonParser.getTemplateTheme(result);
						mThemeStyle = StyleType.typeTheme(templateStyle.getStyle());
						// Style data is taken from the specialContentStyle object inside the
						// filtered response; if that object is missing, this throws and the catch
						// below shows the failure toast.
						mColumnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class);

						GlideUtils.loadImage(mImageTop, mCurrentSpecial.getImgUrl());
						// TextUtils.isEmpty covers both null and empty, and either one hides the
						// summary line.
						if (TextUtils.isEmpty(mCurrentSpecial.getSummary())) {
							mTxtSummary.setVisibility(View.GONE);
						} else {
							mTxtSummary.setVisibility(View.VISIBLE);
							mTxtSummary.setText(mCurrentSpecial.getSummary());
						}

						mTxtTitle.setText(mCurrentSpecial.getTitle());

                        if (null != mCurrentSpecial) {
                            // Logs the open with zero read time as soon as content loads.
                            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), "" + mCurrentSpecial.getId(), "", null, "0", null, 0, "1", null, null, mCurrentSpecial.getTitle());
                        }
						// Runs only after the header views are filled. If any step above throws,
						// bindData is skipped and the dialog is dismissed in the catch below.
						bindData();
						dismissDialog();
					} catch (Exception e) {
						e.printStackTrace();
						dismissDialog();
						ToastTools.showToast(mContext, "加载失败");
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					dismissDialog();
					ToastTools.showToast(mContext, "加载失败");
				}

				@Override
				public void onCancelled(CancelledException cex) {}

				@Override
				public void onFinished() {}
			};
			// Chooses the leveled request when a parent special is set; for example, id 12 with
			// parent 5 calls the leveled API, while parent 0 calls the plain one.
			if (mSpecialParentId > 0) {
				Api.getLevelSpecialContentById(mSpecialId, mSpecialParentId, fromFlag, callback);
			} else {
				Api.getSpecialContentById(mSpecialId, fromFlag, callback);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
