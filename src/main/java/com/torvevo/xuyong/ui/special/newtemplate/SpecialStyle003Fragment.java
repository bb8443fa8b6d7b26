/*
 * Shows every column of a special in one vertical list and keeps a custom tab strip and the list
 * pointing at the same column. initViewStub inflates the list layout and wires three controls:
 * scrolling moves the tab indicator, selecting a tab scrolls the list, and a button opens or
 * closes a column picker over the list. bindData builds one custom tab per column and gives the
 * list a SpecialAdapter that holds all the columns, and the code treats a tab index and a list
 * position as the same column. The picker is a SpecialStyle003ColumnFragment added to the child
 * back stack, and the background view's visibility records whether it is open.
 */
package com.torvevo.xuyong.ui.special.newtemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.news.adapter.SpecialAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;

// Special page listing all columns in one list, with tabs kept in sync with the scroll position
public class SpecialStyle003Fragment extends SpecialStyleFragment {
    LinearLayoutManager mLinearManager;
    RecyclerView mRecyclerView;
    SpecialStyle003ColumnFragment mSpecialStyle003ColumnFragment;
    /**
     * Dim layer behind the picker; VISIBLE means the picker is shown, and the toggle button relies
     * on that.
     */
    View mBgView;

    public SpecialStyle003Fragment() {
    }

    public static SpecialStyle003Fragment newInstance(int specialId, int specialParentId, int fromFlag) {
        SpecialStyle003Fragment fragment = new SpecialStyle003Fragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SPECIAL_ID", specialId);
        args.putInt("key_from_flag", fromFlag);
        args.putInt("KEY_SPECIAL_PARENT_ID", specialParentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_003_style_layout;
    }

    @Override
    protected void initViewStub() {
        // The button is looked up in the fragment's own layout, while the list and the background
        // come from the inflated stub.
        View column_sub_btn = findViewById(R.id.column_sub_btn);
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.viewstub_special_style_003_layout);
        View stubView = viewStub.inflate();
        mRecyclerView = stubView.findViewById(R.id.recycler_view);
        mBgView = stubView.findViewById(R.id.sub_bg_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moves the indicator to the first visible row without selecting a tab; an offset
                // of 0f places it fully on that tab.
                mTabLayout.setScrollPosition(mLinearManager.findFirstVisibleItemPosition(), 0f, true);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab jumps the list, without smooth scrolling, to the row with the
                // same index.
                mRecyclerView.scrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        column_sub_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The background's visibility decides which way the button toggles, so it has to
                // stay in step with the picker's back stack entry.
                if (mBgView.getVisibility() != View.VISIBLE) {
                    showSubLayout();
                } else {
                    hideSubLayout();
                }
            }
        });
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                hideSubLayout();
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt("KEY_SPECIAL_ID", 0);
            fromFlag = getArguments().getInt("key_from_flag", 0);
            mSpecialParentId = getArguments().getInt("KEY_SPECIAL_PARENT_ID", 0);
        }
        if (mSpecialId > 0) {
            requestData();
        }
    }

    @Override
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }
        // With no columns there are no tabs and no adapter, so the list stays empty.
        if (mCurrentSpecial.getColumns() == null || mCurrentSpecial.getColumns().size() <= 0) {
            return;
        }
        // Example: 4 columns give tabs 0 to 3, and the listeners above use those indexes as list
        // positions.
        for (int i = 0; i < mCurrentSpecial.getColumns().size(); i++) {
            Column column = mCurrentSpecial.getColumns().get(i);
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabItem = LayoutInflater.from(getContext()).inflate(R.layout.tab_special_sytle_003_layout, null);
            TextView tabTitle = tabItem.findViewById(R.id.tab_txt);
            tabTitle.setText(column.getName());
            tab.setCustomView(tabItem);
            mTabLayout.addTab(tab);
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        SpecialAdapter specialAdapter = new SpecialAdapter(getContext());
        specialAdapter.setCountId(mSpecialId);
        specialAdapter.setPageSize(mCurrentSpecial.getPageSize());
        specialAdapter.setTemplateStyle(mThemeStyle);
        specialAdapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
        specialAdapter.setColumns(mCurrentSpecial.getColumns());
        mRecyclerView.setAdapter(specialAdapter);
    }

    // Shows the column picker on top of the list
    private void showSubLayout() {
        // Without loaded columns the button does nothing and the background stays hidden.
        if (mCurrentSpecial == null || mCurrentSpecial.getColumns() == null || mCurrentSpecial.getColumns().size() <= 0) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.base_slide_up_in, R.anim.base_slide_up_out, R.anim.base_slide_up_in, R.anim.base_slide_up_out);
        // The picker gets a copy in an ArrayList, the type its newInstance takes so the list can
        // be stored in the Bundle.
        ArrayList<Column> columns = new ArrayList<>();
        columns.addAll(mCurrentSpecial.getColumns());
        // The selected tab position marks the current column in the grid; TabLayout reports -1
        // when no tab is selected, and then no label is highlighted.
        mSpecialStyle003ColumnFragment = SpecialStyle003ColumnFragment.newInstance(columns, mTabLayout.getSelectedTabPosition());
        mSpecialStyle003ColumnFragment.setOnColumnClickListener(new SpecialStyle003ColumnFragment.OnColumnClickListener() {
            @Override
            public void onColumnClick(int position) {
                // The picker is closed first; updateCurrentView then moves the tab indicator and
                // the list to the chosen column.
                hideSubLayout();
                updateCurrentView(position);
            }

            @Override
            public void onCancelClick() {
                hideSubLayout();
            }
        });
        transaction.add(R.id.sub_container, mSpecialStyle003ColumnFragment);
        // The back stack entry is what lets hideSubLayout remove the picker by popping it.
        transaction.addToBackStack(null);
        transaction.commit();
        // Marks the picker as open for the toggle button.
        mBgView.setVisibility(View.VISIBLE);
    }

    private void updateCurrentView(int position) {
        if (mTabLayout != null) {
            // setScrollPosition moves the indicator without firing onTabSelected, so the list has
            // to be scrolled separately below.
            mTabLayout.setScrollPosition(position, 0f, true);
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void hideSubLayout() {
        FragmentManager fm = getChildFragmentManager();
        // Hides the background and pops the top child back stack entry, which is the picker
        // transaction that showSubLayout added when the picker is open.
        mBgView.setVisibility(View.GONE);
        fm.popBackStack();
    }
}
