/*
 * Shows one special as a collapsing header, a wrapping strip of column tags and a vertical list of
 * the columns' content. initEventAndData finds the views, reads the ids and source flag from the
 * arguments and, for a positive special id, requests the special. The success callback parses it
 * with its theme and style data, fills the header and calls bindData to build both adapters from
 * the column list. Tapping a tag scrolls the list, and scrolling the list selects the tag at the
 * first visible position. A visit is reported on bind and again, with the seconds spent, on
 * destroy.
 */
package com.torvevo.xuyong.ui.special.newtemplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.ui.news.adapter.SpecialAdapter;
import com.torvevo.xuyong.ui.special.adapter.SpecialStyle001Adapter;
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

import java.util.List;

import org.xutils.common.Callback;

/**
 * 专题模版
 */
public class SpecialStyle001Fragment extends JBaseFragment {

    protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";
    /**
     * 来源
     */
    protected static final String KEY_FROM_FLAG = "key_from_flag";
    protected static final String KEY_SPECIAL_PARENT_ID = "KEY_SPECIAL_PARENT_ID";

    /**
     * Style data parsed from the response's specialContentStyle object and handed to the list
     * adapter in bindData.
     */
    protected ColumnTemplateStyleData mColumnTemplateStyleData;
    protected AppBarLayout mAppBarLayout;
    protected CollapsingToolbarLayout mCollToolbar;
    protected Toolbar mToolbar;
    protected RecyclerView mTabLayout;
    protected TextView mTxtTitle, mTxtSummary;
    protected ImageView mImageTop;
    protected int mSpecialId;
    protected int mSpecialParentId;
    protected int fromFlag;//来源

    protected Special mCurrentSpecial;

    protected ViewStub mViewStub;

    /**
     * Theme code derived from the response's template style; bindData passes it to the list
     * adapter, so it must be set before bindData runs.
     */
    protected int mThemeStyle;
    private DialogShare dialogShare;
    private SpecialStyle001Adapter specialStyle001Adapter;
    /**
     * Reset in initEventAndData; onDestroy measures the visit length from it.
     */
    private long enterTime = System.currentTimeMillis();
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearManager;

    /**
     * Packs the three values into the arguments bundle; initData reads them back with 0 as the
     * default, and a parent id above 0 selects the level endpoint in requestData.
     */
    public static SpecialStyle001Fragment newInstance(int specialId, int parentSpecialId, int fromFlag) {
        SpecialStyle001Fragment specialStyle001Fragment = new SpecialStyle001Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SPECIAL_ID, specialId);
        bundle.putInt(KEY_FROM_FLAG, fromFlag);
        bundle.putInt(KEY_SPECIAL_PARENT_ID, parentSpecialId);
        specialStyle001Fragment.setArguments(bundle);
        return specialStyle001Fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.viewstub_special_style_001_layout;
    }

    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt(KEY_SPECIAL_ID, 0);
            fromFlag = getArguments().getInt(KEY_FROM_FLAG, 0);
            mSpecialParentId = getArguments().getInt(KEY_SPECIAL_PARENT_ID, 0);
        }
        // A missing or non-positive id sends no request, so the header stays empty and no tags or
        // list are built.
        if(mSpecialId > 0 ) {
            requestData();
        }
    }

    protected void bindData() {
        if (mCurrentSpecial == null) return;
        // Reports the visit start; onDestroy sends the same call with "1" and the elapsed seconds
        // in place of "0" and 0.
        TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), mCurrentSpecial.getId() + "", "", null, "0", null, 0, "1", null, null, mCurrentSpecial.getTitle());

        List<Column> columns = mCurrentSpecial.getColumns();
        // Without columns, neither the tag strip nor the content list gets an adapter.
        if (mCurrentSpecial.getColumns() != null && columns.size() > 0) {
            // Flexbox rows that wrap and pack to the start let tags of any width flow onto as many
            // lines as needed.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

            specialStyle001Adapter = new SpecialStyle001Adapter(mCurrentSpecial.getColumns());
            specialStyle001Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Uses the tag index directly as the list position, so the two adapters must
                    // keep the columns in the same order.
                    mRecyclerView.scrollToPosition(position);
                    selectTag(position);
                }
            });
            mTabLayout.setLayoutManager(flexboxLayoutManager);
            mTabLayout.setAdapter(specialStyle001Adapter);

            // The list adapter is given the theme and style data parsed in the callback, which is
            // why those are assigned before bindData is called.
            SpecialAdapter specialAdapter = new SpecialAdapter(getContext());
            specialAdapter.setCountId(mSpecialId);
            specialAdapter.setTemplateStyle(mThemeStyle);
            specialAdapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            specialAdapter.setColumns( mCurrentSpecial.getColumns());
            mRecyclerView.setAdapter(specialAdapter);
            // Fires on every scroll step; selectTag returns early when the tag is already
            // selected, so steady scrolling within one column does not refresh the strip.
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int firstVisibleItemPosition = mLinearManager.findFirstVisibleItemPosition();
                    selectTag(firstVisibleItemPosition);
                }
            });
        }
    }


    /**
     * 选中el-tab.
     *
     * @param pos the pos
     */
    private void selectTag(int pos) {
        if (specialStyle001Adapter == null) return;
        List<Column> elTabs = specialStyle001Adapter.getData();
        // A position with no matching tag is ignored.
        if (pos >= elTabs.size()) {
            return;
        }
        if (elTabs != null && elTabs.size() > 0) {
            Column elTab = elTabs.get(pos); // 当前选中
            // Only a change clears every flag, marks the new tag and refreshes the whole strip;
            // for example, with four tags and tag 1 selected, scrolling so position 2 is first
            // clears all four flags, selects tag 2 and redraws.
            if (!elTab.isSelect()) { // 如果不是当前选中
                for (int i = 0; i < elTabs.size(); i++) {
                    elTabs.get(i).setSelect(false);
                }
                elTab.setSelect(true);
                specialStyle001Adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initEventAndData() {
        // Order matters: views are found before the request is sent because the callback writes
        // into them, and setHasOptionsMenu makes the host inflate the share menu.
        enterTime = System.currentTimeMillis();
        initBarView();
        setTitleToCollapsingToolbarLayout();
        initData();
        setHasOptionsMenu(true);
    }

    protected void initBarView() {
        mImageTop = (ImageView) findViewById(R.id.iv_photo);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mCollToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        mTabLayout = (RecyclerView) findViewById(R.id.fragment_tab);
        mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
        mCollToolbar.setCollapsedTitleGravity(Gravity.LEFT);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtSummary = (TextView) findViewById(R.id.txt_summary);
        // Installing the toolbar as the support action bar is what puts the share menu from
        // onCreateOptionsMenu into mToolbar's menu, where the offset listener looks it up.
        setActivityBar(mToolbar);
        if (getActivityBar() != null) {
            getActivityBar().setDisplayShowHomeEnabled(true);
        }

        // 折叠时切换标题和图标
        setTitleToCollapsingToolbarLayout();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // The back arrow closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        // Titles start blank; the offset listener shows the special's title only once the header
        // is mostly collapsed.
        mToolbar.setTitle("");
        mCollToolbar.setTitle("");


        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // mLinearManager is kept so the scroll listener can ask for the first visible position.
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
    }


    /**
     * Returns null when the host is not an AppCompatActivity, so callers must check the result.
     */
    private ActionBar getActivityBar() {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            return activity.getSupportActionBar();
        } else {
            return null;
        }
    }

    private void setActivityBar(Toolbar toolbar) {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
        }
    }

    private void setTitleToCollapsingToolbarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Changes are applied only while isFragmentStateAvailable() holds, since the
                // listener uses getResources.
                if (isFragmentStateAvailable()) {
                    // Offsets are 0 when expanded and negative as the bar collapses; with a 400 px
                    // image the switch happens at -200, so -250 gives the collapsed look with
                    // black icons and the title, and -150 gives white icons and no title.
                    if (verticalOffset <= -mImageTop.getHeight() / 2) {
                        if (mCurrentSpecial != null) {
                            mCollToolbar.setTitle(mCurrentSpecial.getTitle());
                        } else {
                            mCollToolbar.setTitle("");
                        }
                        mCollToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                        mCollToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                        mToolbar.setNavigationIcon(R.mipmap.tjbase_black_back);
                        // The share item exists only after the menu has been inflated, hence the
                        // null check.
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
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is returned even for share, so the event is not marked as consumed
        // here.
        if (item.getItemId() == R.id.share) {
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        if (mCurrentSpecial == null) return;
        // The dialog and its callback are created once and reused; the card option reads
        // mCurrentSpecial when tapped, so it uses the current special.
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            //跳转到分享卡片页面
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(), new ShareCardBean(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getPublishTime(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl()));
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
        dialogShare.showDialog(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Forwards every activity result to the share dialog once it exists.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    protected void requestData() {
        // The loading dialog is dismissed on success, on a parse failure and on error.
        showDialog("正在加载");
        try {

            Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    try {
                        // An exception anywhere in this block skips the rest, including bindData;
                        // the catch still dismisses the dialog. One example is a JSONException when
                        // "specialContentStyle" is missing.
                        mCurrentSpecial = JsonParser.getNewsSpecialContentById(result);
                        // The theme and style data are parsed before bindData, which hands both to
                        // the list adapter.
                        TemplateStyle templateStyle = JsonParser.getTemplateTheme(result);
                        mThemeStyle = StyleType.typeTheme(templateStyle.getStyle());
                        mColumnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class);
                        GlideUtils.loadImage(mImageTop, mCurrentSpecial.getImgUrl());
                        if (TextUtils.isEmpty(mCurrentSpecial.getSummary())) {
                            mTxtSummary.setVisibility(View.GONE);
                        } else {
                            mTxtSummary.setVisibility(View.VISIBLE);
                            mTxtSummary.setText(mCurrentSpecial.getSummary());
                        }
                        mTxtTitle.setText(mCurrentSpecial.getTitle());
                        bindData();
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissDialog();
                    ToastTools.showToast(mContext, "加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            };
            // With a positive parent id, both ids go to the level endpoint; otherwise only the
            // special's id is sent. The source flag goes with either request.
            if (mSpecialParentId > 0) {
                Api.getLevelSpecialContentById(mSpecialId, mSpecialParentId, fromFlag, commonCallback);
            } else {
                Api.getSpecialContentById(mSpecialId, fromFlag, commonCallback);
            }


        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCurrentSpecial != null) {
            // Elapsed milliseconds are cast to int and then divided, so for example 90,500 ms
            // becomes 90 seconds.
            int span = (int) (System.currentTimeMillis() - enterTime) / 1000;
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), mCurrentSpecial.getId() + "", "", null, "1", null, span, "1", null, null, mCurrentSpecial.getTitle());
        }
    }
}
