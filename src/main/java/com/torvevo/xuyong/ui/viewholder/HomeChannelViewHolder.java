/*
 * Builds the home page channel grid. setContext fills a fixed, ordered list of Column entries from
 * string resources and then calls loadViews. loadViews splits that list into pages of
 * GRIDVIEW_COUNT cells, inflates one GridView page per group and hands the pages to a ViewPager
 * with a circle indicator. Each page's RewardListAdapter and GridItemClickListener keep only a
 * page number and turn a cell position into a list index as position + page * GRIDVIEW_COUNT, so
 * every page reads the same homeColumns list. setContext must follow the constructor, because it
 * uses the injected views, and calling it again rebuilds all pages.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.view.CircleIndicator;
import com.torvevo.xuyong.view.MyGridView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//首页栏目分类GridView
public class HomeChannelViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    /**
     * Kept from setContext and used later for inflating pages and cells and for opening a tapped
     * column.
     */
    private Context context;

    /**
     * Injected from the item view by the constructor; it holds one page per group of
     * GRIDVIEW_COUNT columns.
     */
    @ViewInject(R.id.viewpager)
    private ViewPager mViewPager;
    /**
     * Bound to mViewPager in loadViews, after the pager has its adapter.
     */
    @ViewInject(R.id.indicator)
    private CircleIndicator indicator;

    private Resources res;
    /**
     * The ordered column list; its order, not the ids, decides which page and cell each column
     * lands in.
     */
    private List<Column> homeColumns;

    /**
     * Page views shared with MyViewPagerAdapter, which reports their count as the page count and
     * adds or removes these same views.
     */
    private List<View> mAllViews = new ArrayList<View>();
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * One adapter per page, in page order; it is cleared together with mAllViews so both stay
     * aligned with the page count.
     */
    private List<RewardListAdapter> mGridViewAdapters = new ArrayList<>();
    /**
     * Cells per page; with the 20 columns added in setContext this gives 3 pages holding 8, 8 and
     * 4 cells.
     */
    private static final int GRIDVIEW_COUNT = 8;//每页GridView显示几个内容

    public HomeChannelViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; every other method relies on these views
        // being set.
        x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
        // The indicator gets the context before loadViews binds it to the pager.
        indicator.setContext(context);

        res = context.getResources();
        // A new list is made on each call, so a second call does not append duplicates.
        homeColumns = new ArrayList<Column>();
        Column column1 = new Column();
        column1.setName(res.getString(R.string.home_column_news));
        column1.setId(1);
        Column column2 = new Column();
        column2.setName(res.getString(R.string.home_column_tv));
        column2.setId(2);
        Column column3 = new Column();
        column3.setName(res.getString(R.string.home_column_audio));
        column3.setId(3);
        Column column4 = new Column();
        column4.setName(res.getString(R.string.home_column_live));
        column4.setId(4);
        Column column5 = new Column();
        column5.setName(res.getString(R.string.home_column_baoliao));
        column5.setId(5);
        Column column6 = new Column();
        column6.setName(res.getString(R.string.home_column_huodong));
        column6.setId(6);
        Column column7 = new Column();
        column7.setName(res.getString(R.string.home_column_zhengqi));
        column7.setId(7);
        Column column8 = new Column();
        column8.setName(res.getString(R.string.home_column_yuedu));
        column8.setId(8);
        Column column9 = new Column();
        column9.setName(res.getString(R.string.home_column_pay));
        column9.setId(9);
        Column column10 = new Column();
        column10.setName(res.getString(R.string.home_column_waether));
        column10.setId(10);
        Column column11 = new Column();
        column11.setName(res.getString(R.string.home_column_special));
        // The id is what getView switches on to pick an icon, so each column's id must match a
        // case there; ids do not follow the creation order, as here where the eleventh column gets
        // 22.
        column11.setId(22);
        Column column12 = new Column();
        column12.setName(res.getString(R.string.home_column_traffic));
        column12.setId(11);
        Column column13 = new Column();
        column13.setName(res.getString(R.string.home_column_bike));
        column13.setId(12);
        Column column14 = new Column();
        column14.setName(res.getString(R.string.home_column_bus));
        column14.setId(13);
        Column column15 = new Column();
        column15.setName(res.getString(R.string.home_column_weibo));
        column15.setId(14);
        Column column16 = new Column();
        column16.setName(res.getString(R.string.home_column_bianmin));
        column16.setId(15);
        Column column17 = new Column();
        column17.setName(res.getString(R.string.home_column_business));
        column17.setId(17);
        Column column18 = new Column();
        column18.setName(res.getString(R.string.home_column_luntan));
        column18.setId(18);
        Column column19 = new Column();
        column19.setName(res.getString(R.string.home_column_vod));
        column19.setId(19);
        Column column20 = new Column();
        column20.setName(res.getString(R.string.home_column_park));
        column20.setId(27);
        Column column21 = new Column();
        column21.setName(res.getString(R.string.home_column_sao));
        column21.setId(21);
        Column column22 = new Column();
        column22.setName(res.getString(R.string.home_column_guahao));
        column22.setId(23);
        Column column23 = new Column();
        column23.setName(res.getString(R.string.home_column_contsevice));
        column23.setId(24);
        Column column24 = new Column();
        column24.setName(res.getString(R.string.home_column_dropsofvo));
        column24.setId(25);
        Column column25 = new Column();
        column25.setName(res.getString(R.string.home_column_transport));
        column25.setId(26);

        // Only the columns added here are shown, in this order; for example, index 4 is column19,
        // so it is the fifth cell on the first page.
        homeColumns.add(column1);
        homeColumns.add(column2);
        homeColumns.add(column3);
        homeColumns.add(column4);
        homeColumns.add(column19);
        homeColumns.add(column5);
        homeColumns.add(column6);
        homeColumns.add(column7);
        homeColumns.add(column23);
        homeColumns.add(column22);
        homeColumns.add(column12);
        homeColumns.add(column9);
        homeColumns.add(column20);
        homeColumns.add(column13);
        homeColumns.add(column14);
        homeColumns.add(column25);
        homeColumns.add(column11);
        homeColumns.add(column8);
        homeColumns.add(column15);
        homeColumns.add(column21);

        // Builds the pages now that the list is complete.
        loadViews();
    }

    private void loadViews() {
        // With no columns, no pages are built and the pager keeps whatever adapter it had.
        if (homeColumns == null || homeColumns.size() <= 0) {
            return;
        }

        // Page count by ceiling division: 20 / 8 = 2.5 rounds up to 3, and the double cast keeps
        // the fraction that integer division would drop.
        int count = (int) Math.ceil(homeColumns.size() / (double)GRIDVIEW_COUNT);
        //根据栏目数量决定需要多少个GridView
        mGridViewAdapters.clear();
        // Both lists are emptied before rebuilding so repeated calls do not stack extra pages.
        mAllViews.clear();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < count; i++) {//给每一页添加数据
            // Inflated with no parent, so the page carries no layout params of its own;
            // instantiateItem supplies them when it adds the page to the pager.
            View layout = inflater.inflate(R.layout.langsi_popup_gridview, null);
            GridView mGridView = (MyGridView) layout.findViewById(R.id.grid_price);
            // The adapter needs only the page number; it reads the columns from the shared list.
            RewardListAdapter adapter = new RewardListAdapter(i);
            mGridView.setAdapter(adapter);
            mGridView.setTag(i);
            adapter.notifyDataSetChanged();
            mGridViewAdapters.add(adapter);
            mAllViews.add(layout);//添加一个
            // The page number stored as the tag is read back here and given to the listener, which
            // maps a tapped cell to its list index.
            mGridView.setOnItemClickListener(new GridItemClickListener((Integer) mGridView.getTag()));//设置每一个GridView Item 的点击事件
        }

        // Created after all pages exist, since the adapter's count is the size of mAllViews.
        myViewPagerAdapter = new MyViewPagerAdapter();
        mViewPager.setAdapter(myViewPagerAdapter);
        // The indicator is bound after setAdapter so it sees the pager's adapter and page count.
        indicator.setViewPager(mViewPager);
        myViewPagerAdapter.notifyDataSetChanged();
    }

    /*
   * 功能描述：给每一个GridView Item添加点击事件
   */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The page this listener's grid shows, fixed at construction.
         */
        private int pagePosition;

        public GridItemClickListener(int position) {
            pagePosition = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: tapping position 3 on page 1 gives 3 + 1 * 8 = 11, the twelfth entry added
            // in setContext (column9).
            int trueInt = position + (pagePosition*GRIDVIEW_COUNT);//每个gridview item 需要加上间隔GRIDVIEW_COUNT 乘以页码之前显示的条目数量
            // Passes the chosen column and the stored context to OpenHandler.
            OpenHandler.openHomeColumn(context, homeColumns.get(trueInt));
        }

    }

    /*
     * 功能描述：GridView详情列表数据适配器内部类
     */
    class RewardListAdapter extends BaseAdapter {
        /**
         * Page number used to offset every position into homeColumns.
         */
        private int pagePosition;

        private RewardListAdapter(int position) {
            pagePosition = position;// 页码
        }

        @Override
        public int getCount() {
            //用栏目总数减去之前各页显示的数量
            int count = 0;

            // Columns left from this page onward: with 20 columns, page 2 gives 20 - 16 = 4.
            count = homeColumns == null ? 0 : homeColumns.size()-pagePosition * GRIDVIEW_COUNT;
            // Capped at one page's worth, and a page past the end shows nothing instead of a
            // negative count.
            if(count > GRIDVIEW_COUNT){
                count = GRIDVIEW_COUNT;
            }else if(count <= 0){
                count = 0;
            }

            return count;
        }

        @Override
        public Object getItem(int position) {
            // Uses the same offset as the click listener, so the cell shown and the column opened
            // match.
            return homeColumns == null ? null : homeColumns.get(position+pagePosition * GRIDVIEW_COUNT);
        }

        @Override
        public long getItemId(int position) {
            // The id is the index in the whole list, so ids are unique across pages.
            return position + pagePosition * GRIDVIEW_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new cell inflates its layout once and caches its two views in a tag holder, while
            // a recycled cell reuses them.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.home_column_item, null);
                holder.columnName = (TextView)convertView.findViewById(R.id.home_column_title);
                holder.columnImg = (ImageView)convertView.findViewById(R.id.home_column_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            Column column = (Column)getItem(position);
            if(column != null){
                holder.columnName.setText(column.getName());
                // The icon is chosen from the column id; an id with no case keeps whatever
                // background the image view already had, so a new column needs its own case here.
                switch (column.getId()){
                    case 1:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_news_icon);
                        break;
                    case 2:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_tv_icon);
                        break;
                    case 3:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_audio_icon);
                        break;
                    case 4:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_live_icon);
                        break;
                    case 5:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_baoliao_icon);
                        break;
                    case 6:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_huodong_icon);
                        break;
                    case 7:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_zhengqi_icon);
                        break;
                    case 8:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_yuedu_icon);
                        break;
                    case 9:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_pay_icon);
                        break;
                    case 10:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_weather_icon);
                        break;
                    case 11:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_traffic_icon);
                        break;
                    case 12:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bike_icon);
                        break;
                    case 13:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bus_icon);
                        break;
                    case 14:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_weibo_icon);
                        break;
                    case 15:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_bianmin_icon);
                        break;
                    case 17:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_business_icon);
                        break;
                    case 18:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_luntan_icon);
                        break;
                    case 19:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_vod_icon);
                        break;
                    case 20:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_taxi_icon);
                        break;
                    case 21:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_sao_icon);
                        break;
                    case 22:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_special_icon);
                        break;
                    case 23://挂号
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_guahao_icon);
                        break;
                    case 24:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_convservice_icon);
                        break;
                    case 25:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_dropsvolu_icon);
                        break;
                    case 26:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_transport_icon);
                        break;
                    case 27:
                        holder.columnImg.setBackgroundResource(R.mipmap.home_column_park);
                        break;
                    default:
                        break;
                }
            }

            return convertView;
        }

        /**
         * Holds the cell's title and icon views so getView need not look them up again.
         */
        class ViewHolder {
            private TextView columnName;
            private ImageView columnImg;
        }
    }

    /*
    * 功能描述：ViewPager适配器
    */
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per view built in loadViews.
            return mAllViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so comparing identities
            // finds the page.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view from the pager but keeps it in mAllViews, so the same view can
            // be added again when the page comes back.
            mViewPager.removeView((View) object);
        }

        /**
         * This is the View-typed overload, which PagerAdapter's default ViewGroup version forwards
         * to; it adds the prebuilt page at full width and wrapped height.
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(mAllViews.get(position), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return mAllViews.get(position);
        }
    }
}
