/*
 * Lays out a list of button beans as pages of a ViewPager, each page a grid of up to ten buttons,
 * with a row of indicator dots that follows the current page. A caller builds it with the pager
 * and the dot container, then calls setFindButtonList, which stores the listener and, for a
 * non-empty list, rebuilds every page, grid adapter and dot from scratch. Each grid adapter and
 * click listener keeps its page index and maps a cell into the shared list by adding page index
 * times ten. Page changes go to updatePoint, which swaps the visible select and normal views of
 * two dots and keeps selectPosition on the marked one.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.ScreenUtils;
import com.torvevo.xuyong.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AppFindButtonUtil {
    /**
     * Receives the bean object taken straight from the list passed to setFindButtonList.
     */
    public interface FindButtonClickListener {
        void findButtonClick(AppFindButtonBean bean);
    }

    private Context context;
    private ViewPager mViewPager;
    private ViewGroup indicator;
    private FindButtonClickListener labelListener;
    private List<AppFindButtonBean> findButtonBeans;

    /**
     * Buttons per page. The page count, the adapters' slices and the click index mapping all use
     * it, so with 23 beans there are 3 pages holding 10, 10 and 3.
     */
    private final static int GRIDVIEW_COUNT = 10;
    /**
     * One inflated grid page per page index; the pager adapter serves these same views, so its
     * count equals the page count.
     */
    private List<View> mAllViews = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    private List<FindButtonListAdapter> mGridViewAdapters = new ArrayList<>();
    /**
     * Index of the dot currently drawn as selected. It is reset to 0 on each rebuild because the
     * first dot is always drawn selected.
     */
    private int selectPosition = 0;

    public AppFindButtonUtil(Context context, ViewPager viewPager, ViewGroup indicator) {
        this.context = context;
        this.mViewPager = viewPager;
        this.indicator = indicator;
    }

    /**
     * The listener is replaced even for a null or empty list, but then the old pages and beans
     * stay as they were; only a non-empty list replaces findButtonBeans and rebuilds.
     */
    public void setFindButtonList(List<AppFindButtonBean> findButtonBeans, FindButtonClickListener labelListener) {
        this.labelListener = labelListener;
        if (findButtonBeans != null && findButtonBeans.size() > 0) {
            this.findButtonBeans = findButtonBeans;
            initButtonView();
        }
    }

    private void initButtonView() {
        if (mViewPager != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            // Fewer than six beans gets the one-row height of 75dp, anything more gets 160dp; the
            // cast requires the pager to sit in a LinearLayout.
            if (findButtonBeans.size() < 6) {
                //只有一行的情况
                layoutParams.height = ScreenUtils.dp2px(context, 75);
            } else {
                //两行的情况
                layoutParams.height = ScreenUtils.dp2px(context, 160);
            }
            mViewPager.setLayoutParams(layoutParams);
        }
        // Ceiling division done in double: 10 beans give 1 page, 11 beans give ceil(1.1) = 2
        // pages.
        int gridViewCount = (int) Math.ceil(findButtonBeans.size() / (GRIDVIEW_COUNT * 1.0));
        // Clearing adapters, pages, dots and the selection first keeps all of them in step with
        // the new list when this runs again.
        mGridViewAdapters.clear();
        mAllViews.clear();
        selectPosition = 0;
        indicator.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < gridViewCount; i++) {
            View gridView = inflater.inflate(R.layout.item_app_find_home_button_gridview, null);
            GridView view = (MyGridView) gridView.findViewById(R.id.gridview);
            FindButtonListAdapter findButtonListAdapter = new FindButtonListAdapter(i);
            view.setAdapter(findButtonListAdapter);
            //记住当前的页码
            view.setTag(i);
            findButtonListAdapter.notifyDataSetChanged();
            mGridViewAdapters.add(findButtonListAdapter);

            mAllViews.add(gridView);

            //添加点击事件
            view.setOnItemClickListener(new GridItemClickListener((Integer) view.getTag()));

            //指示器
            View point = (View) LayoutInflater.from(context).inflate(R.layout.item_app_find_home_point, null);
            // Only the first dot starts with its select view visible, matching selectPosition 0
            // and the pager opening on page 0.
            if (i == 0) {
                point.findViewById(R.id.view_select).setVisibility(View.VISIBLE);
                point.findViewById(R.id.view_normal).setVisibility(View.INVISIBLE);
            } else {
                point.findViewById(R.id.view_select).setVisibility(View.INVISIBLE);
                point.findViewById(R.id.view_normal).setVisibility(View.VISIBLE);
            }

            indicator.addView(point);
        }

        // A new pager adapter is set on every rebuild so the pager reads the rebuilt mAllViews.
        myViewPagerAdapter = new MyViewPagerAdapter();
        mViewPager.setAdapter(myViewPagerAdapter);
        // With a single page the dot row is hidden entirely.
        if (gridViewCount > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        myViewPagerAdapter.notifyDataSetChanged();

        //设置监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only the settled page matters here; the dot row follows the selected page index.
                updatePoint(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    //更新点左右位置
    private void updatePoint(int i) {
        // Indices with no matching dot and the page already marked are ignored; otherwise the old
        // dot shows its normal view and the new dot its select view.
        if (i < indicator.getChildCount()) {
            if (selectPosition == i) {
                return;
            }
            indicator.getChildAt(selectPosition).findViewById(R.id.view_select).setVisibility(View.INVISIBLE);
            indicator.getChildAt(selectPosition).findViewById(R.id.view_normal).setVisibility(View.VISIBLE);

            indicator.getChildAt(i).findViewById(R.id.view_select).setVisibility(View.VISIBLE);
            indicator.getChildAt(i).findViewById(R.id.view_normal).setVisibility(View.INVISIBLE);

            selectPosition = i;
        }
    }

    /**
     * Serves the stored grid pages; each page view is its own key object, which is why
     * isViewFromObject compares identity.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mAllViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Takes the page view out of the pager when it leaves the kept range; instantiateItem
            // adds the same stored view back later.
            mViewPager.removeView((View) object);
        }


        /**
         * Adds the stored page to the pager at full width and wrapped height and returns that view
         * as the page key.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mAllViews.get(arg1), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return mAllViews.get(arg1);
        }
    }

    /**
     * Adapts one page's slice of the shared list; pagePosition picks which block of ten.
     */
    class FindButtonListAdapter extends BaseAdapter {

        private int pagePosition;

        private FindButtonListAdapter(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        @Override
        public int getCount() {
            // Counts the beans left from this page's first index and clamps to 0..10: with 23
            // beans page 0 shows 10, page 2 shows 23 - 20 = 3, and a page past the end shows 0.
            int size = findButtonBeans == null ? 0 : findButtonBeans.size() - pagePosition * GRIDVIEW_COUNT;
            return size > GRIDVIEW_COUNT ? GRIDVIEW_COUNT : (size > 0 ? size : 0);
        }

        @Override
        public Object getItem(int position) {
            //AppFindButtonBean
            if (findButtonBeans == null) {
                return null;
            }
            // Maps a cell to the shared list, so cell 4 on page 2 is index 24.
            return findButtonBeans.get(position + pagePosition * GRIDVIEW_COUNT);
        }

        @Override
        public long getItemId(int position) {
            return position + pagePosition * GRIDVIEW_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled cell reuses the holder kept in its tag; only a new cell is inflated and
            // has its views looked up.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout, null);
                viewHolder.columnName = convertView.findViewById(R.id.tv_name);
                viewHolder.columnImg = convertView.findViewById(R.id.iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind resets the name and starts a new image load, so recycled cells never keep
            // old content.
            AppFindButtonBean bean = (AppFindButtonBean) getItem(position);
            viewHolder.columnName.setText(bean.getName());
            GlideUtils.loaderImage(context, bean.getPictureUrl(), viewHolder.columnImg);
            return convertView;
        }

        class ViewHolder {
            TextView columnName;
            ImageView columnImg;
        }
    }

    /**
     * Turns a cell click into an index in the shared list and passes that bean to labelListener.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        private int pagePosition;

        public GridItemClickListener(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int clickPosition = position + pagePosition * GRIDVIEW_COUNT;
            // Clicks whose index falls past the end of the list, or that arrive with no listener
            // set, are dropped.
            if (labelListener != null && findButtonBeans != null && findButtonBeans.size() > clickPosition) {
                labelListener.findButtonClick(findButtonBeans.get(clickPosition));
            }
        }
    }
}
