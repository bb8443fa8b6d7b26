/*
 * Binds a recommend list to a custom Banner that scales neighbouring pages and lets them peek in
 * at both sides, with a title above and a row of line indicators below. The constructor sizes the
 * banner to 16:9 of the screen width less two dp_20 margins. setItemData passes the list to
 * setData, which toggles item_view, rebuilds the indicator row with initLineView, installs a page
 * listener and then configures and starts the banner. selectPosition is state shared by
 * initLineView, which resets it to 0, and updateLineView, which moves the selected mark from it to
 * the new page.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 带轮播的item
 */

public class RainbowViewHolder102 extends BaseRainbowViewHolder {
    private static final String TAG = RainbowViewHolder102.class.getSimpleName();
    public TextView tv_top_title; //头部标题
    public ViewGroup item_view; //item根布局
    public Banner banner; //轮播图
    public LinearLayout banner_line; //轮播图小横线
    private int selectPosition = 0;

    public RainbowViewHolder102(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_2_layout, parent, false));
    }

    public RainbowViewHolder102(View view) {
        super(view);
        tv_top_title = view.findViewById(R.id.tv_top_title);
        banner_line = view.findViewById(R.id.banner_line);
        banner = view.findViewById(R.id.banner);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // If the screen is 1080 px wide and dp_20 resolves to 60 px, the height is (1080 - 120) *
        // 9 / 16 = 540 px.
        layoutParams.height = (ViewUtils.getScreenWidth(view.getContext()) - view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20) * 2) * 9 / 16;
        banner.setLayoutParams(layoutParams);
        item_view = view.findViewById(R.id.item_view);
    }

    private void setData(final List<RainbowBean> rainbowBeanList) {
        if (rainbowBeanList != null && rainbowBeanList.size() > 0) {
            item_view.setVisibility(View.VISIBLE);
            initLineView(rainbowBeanList.size());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Banner positions go through getRealPosition before indexing, because both
                    // the bean list and the indicator row hold exactly one entry per bean.
                    i = banner.getRealPosition(i);
                    if (rainbowBeanList != null) {
                        RainbowBean rainbowBean = rainbowBeanList.get(i);
                        tv_top_title.setText(rainbowBean.getTitle());
                    }
                    updateLineView(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // init comes last in the chain, after the images, loader and every setting are given:
            // 3000 ms between pages, dp_10 between pages, and dp_20 of the neighbouring pages
            // visible on each side.
            banner.setImages(rainbowBeanList)
                    .setImageLoader(new GlideImageLoader())
                    .setPageTransformer(true, new PageScaleYTransformer())
                    .setDelayTime(3000)
                    .setPageMargin(item_view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10))
                    .setRightPageWidth(item_view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                    .setLeftPageWidth(item_view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                    .isAutoPlay(true)
                    .init();
            // The first entry's title is shown at once; the listener only updates it on later page
            // selections.
            tv_top_title.setText(rainbowBeanList.get(0).getTitle());
        } else {
            // A null or empty list hides item_view and leaves the banner and indicator row as they
            // were.
            item_view.setVisibility(View.GONE);
        }
    }

    /**
     * createImageView supplies each page view and displayImage binds a bean to it: the first image
     * with corner radius 5, plus a click handler for that bean.
     */
    private class GlideImageLoader implements ImageLoaderInterface {

        //轮播图片默认加载
        @Override
        public void displayImage(final Context context, Object rainbowBean1, View convertView) {
            final RainbowBean rainbowBean = (RainbowBean) rainbowBean1;
            RelativeLayout rl_click_item = convertView.findViewById(R.id.rl_click_item);
            ImageView ad_iv = convertView.findViewById(R.id.ad_iv);
            String imageUrl = "";
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                imageUrl = (String) rainbowBean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(imageUrl, ad_iv, 5);
            // The listener is replaced on each display, so a click acts on the bean captured in
            // this call rather than one from a previous binding of the same view.
            rl_click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // Service entries open only with a non-null ServiceDetail; all other types
                    // open as content.
                    if (rainbowBean.getTypeContent() == TypeContent.SERVICES) {
                        ServiceDetail serviceDetail = rainbowBean.getServiceDetail();
                        if (serviceDetail != null) {
                            TJAppProviderImplWrap.getInstance().handleOpenService(context, serviceDetail);
                        }
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(context, rainbowBean);
                    }
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            //这里可以自定义轮播图的图片显示样式
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, item_view, false);
            return view;
        }
    }

    /**
     * Does nothing when size is 0 or the row is missing. One line view is built per entry, and the
     * row is hidden for a single entry. For size 3, three children are added, child 0 is selected
     * and selectPosition returns to 0 to match it.
     */
    public void initLineView(int size) {
        if (banner_line != null && size > 0) {
            if (size <= 1) {
                banner_line.setVisibility(View.GONE);
            } else {
                banner_line.setVisibility(View.VISIBLE);
            }
            banner_line.removeAllViews();
            selectPosition = 0;
            View view = null;
            for (int li = 0; li < size; li++) {
                view = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
                View line = view.findViewById(R.id.progress_bar_line);
                if (li == 0) {
                    line.setSelected(true);
                } else {
                    line.setSelected(false);
                }
                banner_line.addView(view);
            }
        }
    }

    /**
     * Moves the selected state from the child at selectPosition to the child at newPosition; the
     * same position is a no-op. For example, going from 0 to 2 deselects child 0, selects child 2
     * and stores 2. newPosition must be below the child count built by initLineView.
     */
    public void updateLineView(int newPosition) {
        if (newPosition != selectPosition) {
            View oldLine = banner_line.getChildAt(selectPosition);
            View tvDot = oldLine.findViewById(R.id.progress_bar_line);
            tvDot.setSelected(false);

            View newLine = banner_line.getChildAt(newPosition);
            View newTvDot = newLine.findViewById(R.id.progress_bar_line);
            newTvDot.setSelected(true);

            selectPosition = newPosition;
        }
    }


    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Any bean type other than RainbowRecommendBean makes this cast throw ClassCastException.
        RainbowRecommendBean rainbowRecommendBean = (RainbowRecommendBean) rainbowBean;
        setData(rainbowRecommendBean.getRecommendList());
    }
}
