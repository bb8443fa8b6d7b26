/*
 * Search screen for location services: it shows one tab per location category, each backed by a
 * list fragment, and reloads all tabs with the typed keyword. jumpTo packs the category list and
 * an optional map position into the intent, and initEventAndData reads them back, wires the search
 * bar and builds the first pager adapter with no keyword. A search from the commit button, the
 * keyboard search action or the clear button goes through handlerSearch. handlerSearch swaps in a
 * fresh adapter carrying the keyword while keeping the current tab. A text watcher switches
 * between the cancel, commit and clear controls as the box becomes empty or not.
 */
package com.torvevo.xuyong.ui.locationservice;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.locationservice.adapter.LocationSearchFragmentAdapter;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.config.apptheme.AppThemeManager;

import java.util.ArrayList;
import java.util.List;

public class LocationServiceSearchActivity extends JBaseActivity {
    private EditText editSearch;
    private View viewClearSearch;
    private TextView txtCancel,txtCommitSearch;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LocationSearchFragmentAdapter searchFragmentAdapter;
    private List<LocationCategoryBean> currentCategoryList;
    private LatLng myLatLng;

    /**
     * Starts the screen only when at least one category is given; a null or empty list makes the
     * call do nothing, with no feedback to the caller. The position is optional, and when it is
     * null no "myLatLng" extra is written.
     */
    public static void jumpTo(Context mContext, ArrayList<LocationCategoryBean> categoryBeans, LatLng mapLatLng){
        if(categoryBeans != null && categoryBeans.size() > 0){
            Intent it = new Intent(mContext, LocationServiceSearchActivity.class);
            it.putExtra("categoryBeans",categoryBeans);
            if(mapLatLng != null){
                it.putExtra("myLatLng",mapLatLng);
            }
            mContext.startActivity(it);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location_service_search_layout;
    }


    @Override
    protected void initEventAndData() {
        // Without the "categoryBeans" extra the list stays null, and the pager adapter then
        // reports zero pages.
        if(getIntent().hasExtra("categoryBeans")){
            currentCategoryList = (List<LocationCategoryBean>)getIntent()
                    .getSerializableExtra("categoryBeans");
        }

        if(getIntent().hasExtra("myLatLng")){
            myLatLng = getIntent().getParcelableExtra("myLatLng");
        }
        editSearch = (EditText)findViewById(R.id.et_search);
        viewClearSearch = (View)findViewById(R.id.iv_search_clear);
        txtCancel = (TextView)findViewById(R.id.search_close);
        txtCommitSearch = (TextView)findViewById(R.id.search_commit);
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        // In the gray theme, the tab indicator and the selected tab text use a fixed gray instead
        // of the layout's colors.
        if(AppThemeManager.getInstance().isGrayTheme()){
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_a1a1a1));
            tabLayout.setTabTextColors(getResources().getColor(R.color.tab_text_color),getResources().getColor(R.color.color_a1a1a1));
        }
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });

        viewClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Clearing reruns the search with an empty key, so the tabs reload unfiltered;
                // unlike the commit path, an empty key is accepted here. Setting the text also
                // fires afterTextChanged, which hides the clear and commit controls again.
                editSearch.setText("");
                closeInputSort();
                handlerSearch(editSearch.getText().toString().trim());
            }
        });

        txtCommitSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Trimmed input that is empty, for example "   ", shows a toast and starts no
                // search.
                if(TextUtils.isEmpty(editSearch.getText().toString().trim())){
                    ToastTools.showToast(mContext,"搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(editSearch.getText().toString().trim());
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // Only the keyboard's search action is handled; any other action falls through
                // untouched.
                switch(arg1){
                    case EditorInfo.IME_ACTION_SEARCH:
                        if(TextUtils.isEmpty(editSearch.getText().toString().trim())){
                            ToastTools.showToast(mContext,"搜索内容不能为空");
                        } else {
                            closeInputSort();
                            handlerSearch(editSearch.getText().toString().trim());
                        }
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty trimmed text shows cancel and hides commit and clear; any other text does
                // the reverse, so exactly one of cancel or commit is visible.
                if(TextUtils.isEmpty(editSearch.getText().toString().trim())){
                    txtCommitSearch.setVisibility(View.GONE);
                    txtCancel.setVisibility(View.VISIBLE);
                    viewClearSearch.setVisibility(View.GONE);
                } else {
                    txtCommitSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.GONE);
                    viewClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        searchFragmentAdapter = new LocationSearchFragmentAdapter(getSupportFragmentManager());
        searchFragmentAdapter.setCategoryList(currentCategoryList);
        searchFragmentAdapter.setMyLatLng(myLatLng);
        viewPager.setAdapter(searchFragmentAdapter);
        // Keeps up to three pages on each side of the current tab alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 收起键盘
     */
    private void closeInputSort(){
        // Does nothing when no view has focus or its window token is null.
        if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
            InputMethodManager manager =
                    ((InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Rebuilds the pager with a new adapter rather than updating the existing one, so every tab
     * receives searchKey. Any exception is printed and swallowed, leaving the screen as it was at
     * the point of failure.
     */
    private void handlerSearch(String searchKey){
        try {
            closeInputSort();
            // The current tab is read before setAdapter, because installing a new adapter moves
            // the pager back to the first page; it is restored below, so a search made on tab 2
            // stays on tab 2.
            int positon = viewPager.getCurrentItem();
            searchFragmentAdapter = new LocationSearchFragmentAdapter(getSupportFragmentManager());
            searchFragmentAdapter.setSearchKey(searchKey);
            searchFragmentAdapter.setCategoryList(currentCategoryList);
            searchFragmentAdapter.setMyLatLng(myLatLng);
            viewPager.setAdapter(searchFragmentAdapter);
            viewPager.setOffscreenPageLimit(3);
            // Re-linking rebuilds the tabs from the new adapter's page titles.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(positon);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

}
