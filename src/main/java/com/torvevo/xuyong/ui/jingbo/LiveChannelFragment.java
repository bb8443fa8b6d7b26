/*
 * Builds the tabbed 拍客 screen: a title, a link that opens the user's own bao liao list, and a
 * TabLayout bound to a ViewPager fed by LiveChannelAdapter. init puts a fixed bao liao column in
 * front of the given columns, attaches the adapter and links the tabs. Only then does it hand over
 * the columns and notify, so the tabs and pages are built from the final list.
 */
package com.torvevo.xuyong.ui.jingbo;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelFragment extends JBaseFragment {
    private TextView title,tvWDPK;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LiveChannelAdapter pagerAdapter;
    private LinearLayout topLayout;

    public SparseArray<Fragment> fragmentList = new SparseArray<>();

    public List<Column> columns;

    private Column fixedColumn;

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = (TabLayout) findViewById(R.id.column_tab_layout);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        title = (TextView) findViewById(R.id.title);
        tvWDPK = (TextView) findViewById(R.id.tv_wdpk);
        init();

    }

    private void init() {
        title.setText("拍客");
        tvWDPK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJBaoLiaoProviderImplWrap.getInstance().
                        launchMineBaoLiaoActivity(mContext);
            }
        });

        // The fixed column is matched by reference, so a list whose first entry is already the one
        // this fragment inserted does not get it twice, while a null or empty list always gets it;
        // for example a null columns becomes a one-entry list holding only the fixed column.
        if (columns == null || columns.isEmpty() || columns.get(0) != fixedColumn) {
            injectFixedColumn(columns);
        }
        pagerAdapter = new LiveChannelAdapter(mContext,getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setTabColumns(columns);
        pagerAdapter.notifyDataSetChanged();


    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
    }

    /**
     * Inserts a new BAO_LIAO column at index 0 of the given list, or of a new list when it is
     * null, records it as fixedColumn, and makes that list the fragment's columns.
     */
    private void injectFixedColumn(List<Column> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        Column camera = new Column();
        camera.setName(getString(R.string.home_column_baoliao));
        camera.setType(TypeColumn.BAO_LIAO);
        data.add(0, camera);
        fixedColumn = camera;

        if (this.columns == null) {
            this.columns = new ArrayList<>();
        }
        this.columns = data;
    }

    public void initImmersionBar() {
        // Dark status bar icons, and topLayout is set as the title bar so ImmersionBar keeps it
        // clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(topLayout)
                .init();
    }

}
