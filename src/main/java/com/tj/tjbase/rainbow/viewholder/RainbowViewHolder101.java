/*
 * Shows a recommend list as a ConvenientBanner carousel whose pages open the tapped entry, with a
 * title text that follows the selected page. setItemData casts the bean to RainbowRecommendBean,
 * stops any running turn, picks looping and indicator images by list size, and hands the list to
 * setPages with the shared cbViewHolderCreator. Each TopItemHolder stores its bound bean as a tag
 * on its image view, and the click listener reads that tag back to choose between opening a
 * service and opening content. TopPageChangeListener keeps the title in step with page changes.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * 带轮播的item
 */

public class RainbowViewHolder101 extends BaseRainbowViewHolder {
    private static final String TAG = RainbowViewHolder101.class.getSimpleName();
    public TextView title;
    public ConvenientBanner convenientBanner;
    public View item_view;

    public RainbowViewHolder101(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_1_layout, parent, false));
    }

    public RainbowViewHolder101(View view) {
        super(view);
        title = view.findViewById(R.id.recommend_title);
        convenientBanner = view.findViewById(R.id.convenientBanner);
        item_view = view.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Any bean type other than RainbowRecommendBean makes this cast throw ClassCastException.
        RainbowRecommendBean rainbowRecommendBean = (RainbowRecommendBean) rainbowBean;
        if (rainbowRecommendBean.getRecommendList() != null && rainbowRecommendBean.getRecommendList().size() > 0) {
            // A recycled holder may still be auto-turning from its last bind, so turning is
            // stopped before new pages and settings are applied.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }
            item_view.setVisibility(View.VISIBLE);
            // Two or more entries loop and turn every 3000 ms; a single entry gets transparent
            // indicator images, no looping and no startTurning call, so it stays on one page.
            if (rainbowRecommendBean.getRecommendList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});//设置两个点图片作为翻页指示器,不设置则没有指示器
                convenientBanner.setCanLoop(true);                                                    //设置，可以循环滚动
                convenientBanner.startTurning(3000);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});//设置两个点图片作为翻页指示器,不设置则没有指示器
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, rainbowRecommendBean.getRecommendList());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is made on each bind so it reads titles from the current list, not
            // one from an earlier bind.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(title, rainbowRecommendBean.getRecommendList()));
            itemView.setVisibility(View.VISIBLE);
            // The title is set from the first entry up front; the listener only changes it when
            // another page is selected.
            String titleStr = rainbowRecommendBean.getRecommendList().get(0).getTitle();
            title.setText(titleStr);
        } else {
            // For a null or empty list only item_view is hidden; the banner keeps whatever pages
            // it had.
            item_view.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every bind of this holder; setPages calls it to get a fresh TopItemHolder per
     * page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public class TopPageChangeListener implements ViewPager.OnPageChangeListener {

        private TextView title;
        private List<RainbowBean> rainbowBeans;

        public TopPageChangeListener(TextView title, List<RainbowBean> rainbowBeans) {
            this.title = title;
            this.rainbowBeans = rainbowBeans;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Entry i of the list given at construction supplies the title for page i.
            if (rainbowBeans != null) {
                RainbowBean rainbowBean = rainbowBeans.get(i);
                title.setText(rainbowBean.getTitle());
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * createView wires the click once per page view, while UpdateUI rebinds the bean on each
     * position change, so the tag is what links a click to the currently shown entry.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_1_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // The tag is set in UpdateUI; before the first UpdateUI it is null and the
                    // click does nothing.
                    RainbowBean rainbowBean = (RainbowBean) image.getTag(R.id.indexTag);
                    if (rainbowBean != null) {
                        // Service entries open only when they carry a ServiceDetail; every other
                        // content type goes to handleOpenContent with the holder's context.
                        if (rainbowBean.getTypeContent() == TypeContent.SERVICES) {
                            ServiceDetail serviceDetail = rainbowBean.getServiceDetail();
                            if (serviceDetail != null) {
                                TJAppProviderImplWrap.getInstance().handleOpenService(context, serviceDetail);
                            }
                        } else {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    }
                }

            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean rainbowBean) {
            image.setTag(R.id.indexTag, rainbowBean);
            // Only the first image is used; a null or empty image list leaves the URL empty, and
            // it is still passed to the loader with corner radius 4.
            String imageUrl = "";
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                imageUrl = (String) rainbowBean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(imageUrl, image, 4);
            rainbowBean.getTitle();

        }
    }
}
