/*
 * Supplies the pages of a column ViewPager, choosing a fragment type for each column from its
 * name, id, configured web address and sub-column flag. The tab list is set by reference through
 * setTabColumns, and getItemPosition always answers POSITION_NONE, so every notifyDataSetChanged
 * makes the pager rebuild all pages from the current list.
 */
package com.torvevo.xuyong.ui.composite.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.ColumnBean;
import com.torvevo.xuyong.ui.basic.EmptyFragment;
import com.torvevo.xuyong.ui.composite.MultipleThreeColumnFragment;
import com.torvevo.xuyong.ui.news.NewsRainbowPagingListFragment;
import com.torvevo.xuyong.ui.news.NewsSecondListFragment;
import com.torvevo.xuyong.utils.L;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import java.util.List;

@SuppressWarnings("deprecation")
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();
    private Context context;

    private List<ColumnBean> tabColumns;

    /**
     * Replaces the list without notifying; the pager only sees the new list after
     * notifyDataSetChanged.
     */
    public void setTabColumns(List<ColumnBean> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public ColumnPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    /**
     * Checks run in a fixed order: a name equal to the R.string.home_column_zhengqi text wins even
     * for a negative id; other negative ids map to the two media pages or an EmptyFragment;
     * otherwise a non-empty H5 address from AppThemeManager gives a web page before the sub-column
     * flag or the plain list is considered.
     */
    @Override
    public Fragment getItem(int position) {
        ColumnBean col = tabColumns.get(position);
        L.i(TAG, "getItem " + col.getColumnName() + " : " + col.getColumnId());
        if (col.getColumnName().equals(context.getResources().getString(R.string.home_column_zhengqi))) {
            return MultipleThreeColumnFragment.newInstance(col.getColumnId());
        } else if (col.getColumnId() < 0) {
            if (col.getColumnId() == ColumnBean.LOCAL_COLUMN_MEDIA_ID) {
                return TJMediaSubProviderImplWrap.getInstance().getMediaHomeFragment(context);
            } else if (col.getColumnId() == ColumnBean.LOCAL_COLUMN_MEDIA_ATTENTION_ID) {
                return TJMediaSubProviderImplWrap.getInstance().getMediaHomeAttentionFragment(context);
            } else
                return new EmptyFragment();
        }
        String h5Url = AppThemeManager.getInstance().getColumnH5Url(col.getColumnId());
        if (!TextUtils.isEmpty(h5Url)) {
            return TJWebProviderImplWrap.getInstance().getWebFragment(context, h5Url);
        } else if (col.isExistSubcolumn()) {
            return NewsSecondListFragment.newInstance(col.getColumnId());
        } else {
            // Only the page at position 1 gets the extra argument 1; every other plain list page
            // uses the single-argument factory.
            if (position == 1) {
                return NewsRainbowPagingListFragment.newInstance(col.getColumnId(), 1);
            } else {
                return NewsRainbowPagingListFragment.newInstance(col.getColumnId());
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can exist before setTabColumns is called.
        if (tabColumns != null) {
            return tabColumns.size();
        }
        return 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getColumnName());
        return tabColumns.get(position).getColumnName();
    }

    @Override
    public void notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    /**
     * POSITION_NONE marks every existing page as gone, so FragmentStatePagerAdapter drops and
     * recreates pages after a data change instead of keeping ones built for an older list.
     */
    @Override
    public int getItemPosition(Object object) {
        L.i(TAG, "getItemPosition " + object);
        return POSITION_NONE;
    }

    /**
     * Reads the tab's image value from the same list, by the same positions as getPageTitle.
     */
    public String getPageTitleImage(int position) {
        return tabColumns.get(position).getColumn_img();
    }

}
