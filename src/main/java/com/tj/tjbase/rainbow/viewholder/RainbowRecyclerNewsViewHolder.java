package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.adapter.NewsBannerAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻轮播，每页三条
 */
public class RainbowRecyclerNewsViewHolder extends RecyclerView.ViewHolder {
    private BannerViewPager<List<RainbowBean>> bannerViewPager;

    private Context mContext;

    public RainbowRecyclerNewsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_recycler_news, parent, false));
        // mContext is only assigned by this constructor. It is handed to NewsBannerAdapter when
        // the banner is built.
        this.mContext = parent.getContext();
    }

    public RainbowRecyclerNewsViewHolder(View itemView) {
        super(itemView);
        bannerViewPager = itemView.findViewById(R.id.bvp_viewpager);
    }

    /**
     * Groups the list into pages of three for the vertical banner. A trailing one or two items
     * form a last, shorter page. For example, 7 items give 3 pages, and 2 items give 1.
     */
    public void setItemData(List<RainbowBean> rainbowBeans) {
        int i = 0;
        List<List<RainbowBean>> beanList = new ArrayList<>();
        List<RainbowBean> beans = null;
        while (i < rainbowBeans.size()) {
            RainbowBean bean = rainbowBeans.get(i);
            int index = i % 3;
            if (index == 0) {
                beans = new ArrayList<>();
                beans.add(bean);
            } else if (index == 2) {
                beans.add(bean);
                beanList.add(beans);
            } else {
                beans.add(bean);
            }
            ++i;
        }
        if (rainbowBeans.size() % 3 != 0) {
            beanList.add(beans);
        }
        // With no page at all, create is never called and the banner keeps whatever it showed
        // before.
        if (beanList.size() > 0) {
            bannerViewPager.setAutoPlay(true)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setOrientation(1) // 纵向滚动
                    .setIndicatorVisibility(View.GONE)
                    .setAdapter(new NewsBannerAdapter(mContext))
                    .create(beanList);
        }
    }
}
