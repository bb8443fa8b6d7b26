/*
 * Binds an ad slot whose height comes from the screen width and a ratio, then shows either an
 * auto-scrolling banner or a single static image. setItemData first reads the ad list of a
 * RainbowAdBean. When that list is missing or empty, it falls back to the item's own image list.
 * Banner pages come from two inner holders. TopItemHolder renders RainbowBean ads and opens the
 * tapped ad through a tag stored on its image. TopStringItemHolder renders plain image URLs, and
 * the banner's item listener handles their clicks.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

public class RainbowViewHolder184 extends BaseRainbowViewHolder {
    private View item_view;
    private ImageView ivPhoto;
    private ConvenientBanner convenientBanner;
    /**
     * Width-to-height divisor for the slot. setRatio only affects bindings made after it is
     * called, because the height is computed inside setItemData.
     */
    private double ratio = 4.0;

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public RainbowViewHolder184(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_4_layout, parent, false));
    }

    public RainbowViewHolder184(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void setItemData(RainbowBean data) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // Height is the screen width minus 20 dp of margin, divided by ratio and truncated. For
        // example, a 1080 px screen at density 3 gives (1080 - 60) / 4.0 = 255 px. A ratio of zero
        // divides to infinity, which the int cast turns into Integer.MAX_VALUE.
        layoutParams.height = (int) ((ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / ratio);
        item_view.setLayoutParams(layoutParams);
        // The cast needs every item bound here to be a RainbowAdBean; any other RainbowBean
        // subtype throws ClassCastException.
        RainbowAdBean rainbowAdBean = (RainbowAdBean) data;
        String url = "";
        if (rainbowAdBean.getAdList() != null && rainbowAdBean.getAdList().size() > 0) {
            // Two or more ads use the banner; exactly one ad is shown as a static image with its
            // own click target.
            if (rainbowAdBean.getAdList().size() > 1) {
                if (!convenientBanner.isTurning())
                    convenientBanner.stopTurning();
                // The first drawable marks unselected pages and the second marks the current page.
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                //首尾两个页面循环滑动
                convenientBanner.setCanLoop(true);
                // Pages advance automatically every 3000 ms.
                convenientBanner.startTurning(3000);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // Clicks on these pages are handled inside TopItemHolder, which reads the ad bean
                // stored on each image, so no banner item listener is set on this path.
                convenientBanner.setPages(cbViewHolderCreator, rainbowAdBean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                // The click listener below captures this single ad, so a tap opens that ad rather
                // than the outer container bean.
                RainbowBean rainbowBean = rainbowAdBean.getAdList().get(0);
                if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                    url = rainbowBean.getImgList().get(0);
                }
                GlideUtils.loaderRoundImage(url, ivPhoto, 2);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                    }
                });
            }
        } else {
            // Without ads, the item's own image list decides. More than one URL makes a banner and
            // one URL makes a static image. A null or empty list changes neither view, so both
            // keep the state the previous binding left.
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                if (data.getImgList().size() > 1) {
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                    //首尾两个页面循环滑动
                    convenientBanner.setCanLoop(true);
                    // A fresh creator is built on each bind because these pages are plain URL
                    // strings rather than beans.
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public TopStringItemHolder createHolder() {
                            return new TopStringItemHolder();
                        }
                    }, data.getImgList());
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setVisibility(View.VISIBLE);
                    // Every page opens the same container item, so the position is ignored.
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), data);
                        }
                    });
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    convenientBanner.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    if (data.getImgList() != null && data.getImgList().size() > 0) {
                        url = data.getImgList().get(0);
                    }
                    GlideUtils.loaderRoundImage(url, ivPhoto, 2);
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), data);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shared by every multi-ad bind. The banner calls createHolder for each page it needs, so each
     * page gets its own TopItemHolder.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * A non-static inner class, so its click handler can reach the outer holder's itemView for a
     * Context.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        public TopItemHolder() {
        }

        @Override
        public View createView(Context context) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = root.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // The bean comes from the tag instead of a captured variable because the
                    // banner reuses page views. UpdateUI rewrites the tag each time a page shows
                    // another ad.
                    RainbowBean rainbowBean = (RainbowBean) image.getTag(R.id.indexTag);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            });
            return root;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            // Must be set before any click, since the listener created in createView reads this
            // tag.
            image.setTag(R.id.indexTag, data);
            String url = "";
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                url = data.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(url, image, 2);
        }
    }

    /**
     * Renders a banner page straight from an image URL string.
     */
    class TopStringItemHolder implements Holder<String>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = root.findViewById(R.id.ad_iv);
            return root;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image, 2);
        }
    }
}
