/*
 * RecyclerView holder for a carousel of service items with a title and a row of line indicators.
 * setData sizes the row and configures the Banner with a custom loader that draws each
 * AppFindButtonBean and routes clicks to openServiceDetailCallback. It also keeps the title and
 * the indicators in step with the selected page. initLineView rebuilds the indicators and resets
 * selectPosition. updateLineView then moves the selection between existing indicator children, so
 * it relies on initLineView having created one child per item. An empty or null list hides the
 * whole row instead.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.AppFindServiceDetailInteface;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.utils.ScreenUtils;
import com.torvevo.xuyong.utils.ViewUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 首页ViewHolder
 */
public class AppFindServiceBannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Supplied at construction and used by initLineView to inflate the indicator views.
     */
    private Context context;
    public TextView tv_top_title;
    public LinearLayout banner_line;
    public Banner banner;
    public View item_View;
    public View view_banner_bg;
    /**
     * Index of the indicator child currently selected. It must stay within the children created by
     * initLineView.
     */
    private int selectPosition = 0;


    public static AppFindServiceBannerViewHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_service_banner_layout, parent, false);
        AppFindServiceBannerViewHolder holder = new AppFindServiceBannerViewHolder(view,context);
        return holder;
    }

    public AppFindServiceBannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_top_title = (TextView) itemView.findViewById(R.id.tv_top_title);
        banner_line = (LinearLayout) itemView.findViewById(R.id.banner_line);
        banner = (Banner) itemView.findViewById(R.id.banner);
        item_View = itemView.findViewById(R.id.item_View);
        view_banner_bg = itemView.findViewById(R.id.view_banner_bg);
    }

    /**
     * imgWidth and ImgHeight are the aspect ratio handed to ViewUtils.setViewRate. The pair 16 and
     * 9 also turns on the background view.
     */
    public void setData(final List<AppFindButtonBean> buttonBeans, int imgWidth, int  ImgHeight, AppFindServiceDetailInteface detailInteface){
        if(buttonBeans != null && buttonBeans.size() > 0){
            item_View.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
            // Only the exact 16:9 pair shows the background. For example, 16:9 on a
            // 1080-pixel-wide screen sets its height to 1080 * 128 / 375 = 368, because integer
            // division drops the fraction.
            if(imgWidth == 16 && ImgHeight == 9){
                view_banner_bg.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_banner_bg.getLayoutParams();
                params.height = ScreenUtils.getScreenWidth(itemView.getContext()) * 128 / 375;
                view_banner_bg.setLayoutParams(params);
            }else{
                view_banner_bg.setVisibility(View.GONE);
            }
            ViewUtils.setViewRate(item_View,imgWidth,ImgHeight);
            // Creates one indicator per item and selects the first, matching the title set from
            // item 0 below.
            initLineView(buttonBeans.size());

            banner.setImageLoader(new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object path, View view) {
                    // The Banner passes each list element as path, so the list must contain
                    // AppFindButtonBean objects or this cast fails.
                    AppFindButtonBean bean = (AppFindButtonBean) path;
                    RelativeLayout rl_click_item = view.findViewById(R.id.rl_click_item);
                    ImageView ad_iv = view.findViewById(R.id.ad_iv);
                    // Uses the large picture URL unless it is empty or made only of digits.
                    // Otherwise it uses the regular picture URL, and if that is empty too it uses
                    // "".
                    String imgUrl = (TextUtils.isEmpty(bean.getLargePictureUrl()) || TextUtils.isDigitsOnly(bean.getLargePictureUrl())) ? TextUtils.isEmpty(bean.getPictureUrl()) ? "" : bean.getPictureUrl() : bean.getLargePictureUrl();
                    GlideUtils.loaderRoundImage(imgUrl,ad_iv,5);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            if(detailInteface != null){
                                // The callback gets the bean's id. With no detail interface, the
                                // click is only tracked.
                                detailInteface.openServiceDetailCallback(bean.getId());
                            }
                        }
                    });
                }
                @Override
                public View createImageView(Context context) {
                    // Inflated without a parent, so the Banner decides how each page is sized.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
                    return view;
                }
            })
                    .setPageTransformer(true, new PageScaleYTransformer())
                    .setDelayTime(3000)
                    .setPageMargin(30)
                    .setRightPageWidth(60)
                    .setLeftPageWidth(60)
                    .isAutoPlay(true)
                    .init();
            // update gives the list to the banner after init has set up the loader, and the first
            // item's name fills the title.
            banner.update(buttonBeans);
            tv_top_title.setText(buttonBeans.get(0).getName());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The banner's pager positions can differ from list indices, so
                    // getRealPosition maps a position back to an index before the list lookup.
                    int realPosition = banner.getRealPosition(position);
                    if(buttonBeans != null){
                        AppFindButtonBean buttonBean = buttonBeans.get(realPosition);
                        tv_top_title.setText(buttonBean.getName());
                    }
                    // Keeps the indicator row in step with the page, using the same mapped index.
                    updateLineView(realPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }
            });
        }else{
            // Hides both the holder's root and the inner item_View, so an empty list takes up no
            // space.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }


    /**
     * 创建指示条，默认选中第一个
     *
     * @param indicatorPosition 指示条数量
     */
    public void initLineView(int indicatorPosition) {
        if (banner_line == null) {
            return;
        }

        // A count of zero or less returns early, so any indicators from an earlier bind are left
        // in place.
        if (indicatorPosition <= 0) {
            return;
        }

        if (indicatorPosition <= 1) {
            // With a single item the indicator row is INVISIBLE rather than GONE, so the layout
            // keeps its height.
            banner_line.setVisibility(View.INVISIBLE);
        } else {
            banner_line.setVisibility(View.VISIBLE);
        }

        // Clears old children and resets selectPosition. Without this, rebinding would add more
        // indicators and updateLineView could point at a stale index.
        banner_line.removeAllViews();
        selectPosition = 0;

        for (int index = 0; index < indicatorPosition; index++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
            view.findViewById(R.id.progress_bar_line).setSelected(index == selectPosition);
            banner_line.addView(view);
        }
    }



    /**
     * 切换选中的指示条
     *
     * @param indicatorPosition 新选中的位置
     */
    public void updateLineView(int indicatorPosition) {
        // Returns early when the selection has not changed, which avoids needless work.
        if (indicatorPosition == selectPosition) {
            return;
        }
        // Both getChildAt calls assume the index is below the count built by initLineView. An
        // index outside that range returns null and the next line would fail.
        View itemView = banner_line.getChildAt(selectPosition);
        itemView.findViewById(R.id.progress_bar_line).setSelected(false);

        View itemViewNew = banner_line.getChildAt(indicatorPosition);
        itemViewNew.findViewById(R.id.progress_bar_line).setSelected(true);

        selectPosition = indicatorPosition;
    }



}
