/*
 * Displays a single column's content by adding a paging list fragment built from the column's id,
 * with the toolbar titled by the column's name and its left image closing the screen.
 */
package com.torvevo.xuyong.ui.composite;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 多栏目中间跳转的页面
 */
@ContentView(R.layout.activity_more_mulcontent)
public class MultipleContentListActivity extends BaseActivity {

    /**
     * 传入的栏目
     */
    private Column column;
    public static final String EXTRA_COTLUMN = "column";

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.wrap_tool_bar)
    private WrapToolbar wrapToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Without the column extra the transaction is never committed, so the screen stays empty
        // under the layout's default title.
        column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            wrapToolbar.setMainTitle(column.getName() );
            transaction.add(R.id.column_fragment_container, NewsRainbowPagingListFragment.newInstance(column.getId()));
            // commitAllowingStateLoss does not throw when the state has already been saved, but
            // the add may then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();

        }
    }


}
