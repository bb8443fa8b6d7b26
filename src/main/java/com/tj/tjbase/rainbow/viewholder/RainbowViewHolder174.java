/*
 * Binds a special-topic item to an auto-playing image carousel with a row of indicator bars under
 * it. setItemData sizes the carousel container from the item's long-thumbnail width and height and
 * makes sure the page list has at least one entry. It then rebuilds the bars through initLineView
 * and hands the list to the Banner with a Glide-backed page loader. Each page-select callback maps
 * the banner position to a data index and calls updateLineView, which widens the active bar and
 * narrows the previous one. Both methods share selectPosition, and initLineView resets it on every
 * rebuild. Items that are not a RainbowSpecialBean hide the whole row.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class RainbowViewHolder174 extends BaseRainbowTextViewHolder {

    private Banner viewBanner;
    private LinearLayout viewBannerLine;

    private SquareView viewBannerParent;
    /**
     * Index of the indicator bar that is currently drawn wide. initLineView resets it to 0 and
     * updateLineView moves it.
     */
    private int selectPosition;
    private View itemRootView;
    private ViewGroup rootView;

    public RainbowViewHolder174(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_4_layout, parent, false));
    }

    public RainbowViewHolder174(View itemView) {
        super(itemView);
        itemRootView = itemView;
        rootView = itemView.findViewById(R.id.item_root_view);
        viewBanner = itemView.findViewById(R.id.special_banner);
        viewBannerLine = itemView.findViewById(R.id.special_banner_line);
        viewBannerParent = itemView.findViewById(R.id.special_banner_parent);
    }


    @Override
    public void setItemData(RainbowBean itemData) {
        super.setItemData(itemData);
        if (itemData instanceof RainbowSpecialBean){
            RainbowSpecialBean rainbowSpecialBean = (RainbowSpecialBean) itemData;
            int longThumbnailWidth = rainbowSpecialBean.getLongThumbnailWidth();
            int longThumbnailHigh = rainbowSpecialBean.getLongThumbnailHigh();
            // The ratio is applied only when both sides are positive. Otherwise the SquareView
            // keeps whatever scale an earlier bind of this holder gave it.
            if (longThumbnailWidth > 0 && longThumbnailHigh > 0){
                viewBannerParent.setScale(longThumbnailWidth, longThumbnailHigh);

            }
            // A null list is replaced by an empty one and written back to the bean, so later reads
            // of getSpecialContentList see the same list.
            List<RainbowBean> list = rainbowSpecialBean.getSpecialContentList();
            if(list==null) {
                list = new ArrayList<>();
                rainbowSpecialBean.setSpecialContentList(list);
            }
            // An empty list gets one placeholder bean so the banner always has a page. Because it
            // stays in the bean's list, rebinding the same bean finds size 1 and adds no second
            // placeholder.
            if (list.size() == 0) {
                list.add(new RainbowBean(0, 0, 0, 0));
            }
            // This must be set back to VISIBLE because a bind with a non-special item sets the row
            // to GONE.
            itemRootView.setVisibility(View.VISIBLE);
            // The count is at least 1 here because of the placeholder step above. With exactly one
            // page the bar row is hidden.
            initLineView(rainbowSpecialBean.getSpecialContentList().size());
            viewBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Converts the banner's page position to the data index, which is also the
                    // index of the matching bar child.
                    int index = viewBanner.getRealPosition(position);
                    updateLineView(index);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //设置图片加载器
            viewBanner.setImages(rainbowSpecialBean.getSpecialContentList())
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(3000).isAutoPlay(true).init();







        }else{
            itemRootView.setVisibility(View.GONE);
        }

    }

    /**
     * Fills each inflated page with one RainbowBean: its first image URL, or "" when the image
     * list is null or empty, and a click handler for opening it.
     */
    private class GlideImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(final Context context, Object path, View imgView) {
            RainbowBean info = (RainbowBean) path;
            RelativeLayout responseView = imgView.findViewById(R.id.rl_click_item);
            ImageView imageView = imgView.findViewById(R.id.ad_iv);
            GlideUtils.loaderRoundImage(info.getImgList() != null && info.getImgList().size() > 0 ? info.getImgList().get(0) : "", imageView, 5);
            responseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // The click is tracked first. After that, a bean whose id is 0 does nothing.
                    if (info.getId() == 0)
                        return;
                    // Service items open through their ServiceDetail and are skipped when it is
                    // null. Every other content type opens as content.
                    if (info.getTypeContent() == TypeContent.SERVICES) {
                        ServiceDetail serviceDetail = info.getServiceDetail();
                        if (serviceDetail != null) {
                            TJAppProviderImplWrap.getInstance().handleOpenService(context, serviceDetail);
                        }
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(context, info);

                    }
                }
            });

        }

        @Override
        public View createImageView(Context context) {
            //使用自定义布局
            View vp = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_7_4_img_layout, rootView, false);
            return vp;
        }
    }

    /**
     * Returns early when there is no bar row or the count is not positive, leaving the old bars
     * and selectPosition as they were. Otherwise it builds one child per page, with the first
     * child from the selected layout. For example, count 3 gives the children [selected, plain,
     * plain] and sets selectPosition to 0.
     */
    public void initLineView(int count) {
        if (viewBannerLine == null)
            return;
        if (count <= 0)
            return;
        if (count <= 1) {
            viewBannerLine.setVisibility(View.GONE);
        } else {
            viewBannerLine.setVisibility(View.VISIBLE);
        }
        viewBannerLine.removeAllViews();
        selectPosition = 0;
        for (int i = 0; i < count; i++) {
            LayoutInflater.from(viewBannerLine.getContext()).inflate(i == 0 ? R.layout.item_rainbow_1_7_4_line_select_layout : R.layout.item_rainbow_1_7_4_line_layout, viewBannerLine, true);
        }


    }

    /**
     * Does nothing when the position is already selected. Otherwise it sets the old bar's width to
     * dp_10 and the new one's to dp_20. The position must be a valid child index, which holds when
     * initLineView was given the banner's list size.
     */
    public void updateLineView(int position) {
        if (position == selectPosition)
            return;
        View oldLineView = viewBannerLine.getChildAt(selectPosition).findViewById(R.id.progress_bar_line);
        LinearLayout.LayoutParams pLayoutParams = (LinearLayout.LayoutParams) oldLineView.getLayoutParams();
        pLayoutParams.width = viewBannerLine.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        oldLineView.setLayoutParams(pLayoutParams);

        View newLineView = viewBannerLine.getChildAt(position).findViewById(R.id.progress_bar_line);
        LinearLayout.LayoutParams npLayoutParams = (LinearLayout.LayoutParams) newLineView.getLayoutParams();
        npLayoutParams.width = viewBannerLine.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
        newLineView.setLayoutParams(npLayoutParams);

        // Recorded after both widths change, so the next call narrows this bar.
        selectPosition = position;


    }
}
