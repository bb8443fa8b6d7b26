/*
 * Feeds a ViewPager from a list of Column entries, with one page per column and the column name as
 * the tab title. Bao liao columns get their fragment from TJBaoLiaoProviderImplWrap, and huo dong
 * columns get theirs from TJHuodongProviderImplWrap. The caller hands the list in through
 * setTabColumns and then calls notifyDataSetChanged, and because getItemPosition reports every
 * page as gone, that call drops and rebuilds all pages.
 */
package com.torvevo.xuyong.ui.jingbo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvevo.xuyong.bean.Column;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.List;

public class LiveChannelAdapter extends FragmentStatePagerAdapter{

    /**
     * 频道
     */
    private List<Column> tabColumns;

    private Context mContext;
    public void setTabColumns(List<Column> splitcolumns) {
        this.tabColumns = splitcolumns;
    }


    public LiveChannelAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

       Column c =tabColumns.get(position);
        Fragment displayFragment = null;
        if (c.isBaoLiao()) {
            displayFragment = TJBaoLiaoProviderImplWrap.getInstance().getBaoLiaoFragment(mContext, true);
        } else if (c.isHuoDong()) {
            displayFragment = TJHuodongProviderImplWrap.getInstance().getHuodongHomeFragment();

        }
        return displayFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be attached to a ViewPager before
        // setTabColumns is called.
        return tabColumns==null?0:tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
