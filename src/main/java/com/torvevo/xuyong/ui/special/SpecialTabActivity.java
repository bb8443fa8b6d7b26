/*
 * Shows a special as a tab strip over a swipeable pager, with one page per column. init wires an
 * empty pager adapter to the tab layout and then fetches the special by the id from the intent.
 * The success callback fills the header title and image, stores the column list and refreshes the
 * adapter, which then builds one SpecialListFragment per column. The columns field is the state
 * shared between the callback and the adapter, and the share button does nothing until a special
 * has been parsed.
 */
package com.torvevo.xuyong.ui.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Special;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_special_tab)
public class SpecialTabActivity extends BaseActivity {

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.top_image)
    private ImageView imageView;

    private Special special;

    private int specialId;

    private ColumnPagerAdapter columnPagerAdapter;

    private List<Column> columns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager());
        // At this point columns is still null, so getCount returns 0 and the pager starts empty.
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Placeholder title, replaced by the special's title once the request succeeds.
        title.setText("专题");
        requestData();
    }

    @Event(R.id.share)
    private void shareClick(View view) {
        // The special is only set by a successful response, so taps before then are ignored.
        if (special == null) {
            return;
        }
        OpenHandler.openShareDialog(SpecialTabActivity.this, special, 0);
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    public void requestData() {
        // Only onSuccess acts; on error or cancel the screen keeps its placeholder title and has
        // no pages.
        Api.listContentClassifyBySpecialId(specialId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                special = JsonParser.listContentClassifyBySpecialId(result);
                if (special != null) {
                    title.setText(special.getTitle());
                    if (!TextUtils.isEmpty(special.getImgUrl())) {
                        imageView.setVisibility(View.VISIBLE);
                        // Gives the view a 16 by 9 proportion through the project helper before
                        // the image is requested.
                        ViewUtils.setViewRate(imageView, 16, 9);
                        ImageLoaderInterface.imageLoader.displayImage(special.getImgUrl(), imageView, ImageLoaderInterface.options);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    columns = special.getColumns();
                    // An empty or missing column list skips the refresh, so the pager stays at
                    // zero pages.
                    if (columns != null && columns.size() > 0) {
                        columnPagerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Reads the activity's columns field on each call; as a FragmentStatePagerAdapter it destroys
     * pages far from the current one, saves their state and rebuilds them through getItem.
     */
    class ColumnPagerAdapter extends FragmentStatePagerAdapter {
        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page lists one column; the special's id fills the second argument, the same
            // slot the more-list screen fills with its count id.
            return SpecialListFragment.newInstance(columns.get(position).getId(), specialId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }

        @Override
        public int getCount() {
            return columns != null ? columns.size() : 0;
        }
    }
}
