/*
 * Binds a banner item, showing a ConvenientBanner carousel when there are several images and the
 * single ivPhoto when there is one. The item height is fixed first at 9/16 of the screen width
 * minus 20dp. A RainbowAdBean's ad list takes priority, with each page a TopItemHolder that opens
 * its own bean. If the ad list is null or empty, the item's own image URLs are used instead
 * through TopStringItemHolder pages, and every page opens the item itself. With neither ads nor
 * images, both views are hidden.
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

import java.util.List;

/**
 * 轮播图
 */

public class RainbowViewHolder180 extends BaseRainbowViewHolder {
    private ImageView ivPhoto;
    private View item_view;
    /**
     * Multi-page carousel. It and ivPhoto are toggled so that only one of them is visible for a
     * given bind.
     */
    private ConvenientBanner convenientBanner;
    //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator=new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public RainbowViewHolder180(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_0_layout, parent, false));
    }

    public RainbowViewHolder180(View itemView) {
        super(itemView);
        item_view= itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    /**
     * createView runs before any data exists, so the click listener reads the bean from the
     * image's indexTag. UpdateUI sets that tag, so a tap opens whichever bean was bound to this
     * page last.
     */
    class TopItemHolder implements Holder<RainbowBean>,ImageLoaderInterface {
        private JImageView image;
        @Override
        public View createView(Context context) {
            // Inflating with a null parent means the layout_* attributes on the XML root are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),
                            (RainbowBean)image.getTag(com.tj.tjbase.R.id.indexTag));
                }
            });
            return view;
        }
        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            image.setTag(com.tj.tjbase.R.id.indexTag,data);
            // Loads the first image URL, or "" when the bean has no images.
            GlideUtils.loaderRoundImage(data.getImgList()!=null && data.getImgList().size() > 0 ? data.getImgList().get(0) : "", image, 2);
        }
    }
    //字符串条目
    class TopStringItemHolder implements Holder<String>,ImageLoaderInterface {
        private JImageView image;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            return view;
        }
        @Override
        public void UpdateUI(Context context, int position, String data) {
            image.setTag(com.tj.tjbase.R.id.indexTag,data);
            GlideUtils.loaderRoundImage(data, image, 2);
        }
    }

    @Override
    public void setItemData(RainbowBean itemData) {
        //根据控件宽度计算控件高度，真实比例16:9的图片看着不失样
        {
            ViewGroup.LayoutParams p=item_view.getLayoutParams();
            // For example, a screen width of 1080 px with 20dp equal to 60 px gives 1020, and 1020
            // * 9 / 16 = 573 after integer division.
            int iwidth= ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(),20);
            p.height=iwidth * 9 / 16;
            item_view.setLayoutParams(p);
        }

        // The cast is unconditional, so any item bound to this holder must be a RainbowAdBean.
        final RainbowAdBean info = (RainbowAdBean) itemData;
        List<RainbowBean> adList=info.getAdList();
        // A null or empty ad list falls through to the item's own image list.
        if (adList != null && info.getAdList().size() > 0) {
            if (info.getAdList().size()>1){
                if(!convenientBanner.isTurning()){
                    convenientBanner.stopTurning();
                }
                // The indicator images, looping and visibility are set before setPages, and the
                // shared cbViewHolderCreator builds the pages.
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);

                convenientBanner.setPages(cbViewHolderCreator,info.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            }else{
                // With exactly one ad, the carousel is hidden and that ad is shown in ivPhoto.
                // Tapping it opens the ad bean, not the outer item.
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                final RainbowBean rainAdBean = info.getAdList().get(0);
                GlideUtils.loaderRoundImage(rainAdBean.getImgList() != null && rainAdBean.getImgList().size() > 0 ? rainAdBean.getImgList().get(0) : "", ivPhoto, 2);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainAdBean);
                    }
                });

            }
        } else {
            if (itemData.getImgList() != null && itemData.getImgList().size() > 0) {
                if (itemData.getImgList().size()>1){
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,R.mipmap.ic_page_indicator_focused_blue});
                    convenientBanner.setCanLoop(true);
                    convenientBanner.setPages(new CBViewHolderCreator<TopStringItemHolder>() {
                        @Override
                        public TopStringItemHolder createHolder() {
                            return new TopStringItemHolder();
                        }
                    },itemData.getImgList());
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setVisibility(View.VISIBLE);
                    // The position is ignored, so every page opens the same outer item.
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), itemData);
                        }
                    });
                    ivPhoto.setVisibility(View.GONE);

                }else{
                    convenientBanner.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    // The list is known to have exactly one entry here, so this always loads index
                    // 0.
                    GlideUtils.loaderRoundImage(itemData.getImgList() != null && itemData.getImgList().size() > 0 ? itemData.getImgList().get(0) : "", ivPhoto, 2);
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), itemData);
                        }
                    });

                }

            } else {
                // With neither ads nor images both views are hidden. The listener is cleared so a
                // handler from an earlier bind of this holder does not stay on ivPhoto.
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.GONE);
                ivPhoto.setOnClickListener(null);
            }
        }
    }


}
