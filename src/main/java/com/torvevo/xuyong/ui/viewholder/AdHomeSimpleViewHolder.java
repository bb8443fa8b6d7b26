/*
 * Shows advertisement Content items as a ConvenientBanner with only an icon header and no title.
 * setup sizes the banner area, picks looping and the indicator by item count, hands over the items
 * and sets the icon from the first item. TopPageChangeListener re-sets the icon on each page
 * change through the holder's own ad_icon field. Pages are TopItemHolder views that open their
 * tagged Content on tap.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.listener.SimplePageChangeListener;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdHomeSimpleViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.ad_icon)
    private TextView ad_icon;

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;

    public AdHomeSimpleViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setup(List<Content> contents) {
        // A null or empty list hides the row and its inner layout.
        if (contents != null && contents.size() > 0) {
            // Applied on every bind, with a 3-by-1 rate that matches the 3 and 1 weights of each
            // page image.
            ViewUtils.setViewRate(item_View, 3, 1);
            item_View.setVisibility(View.VISIBLE);
            // With more than one item, the banner turns every 3000 ms, loops and shows the dot
            // images. A single item gets transparent indicators and no looping.
            if (contents.size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            // Dots are centred here, not right-aligned.
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(contents));
            itemView.setVisibility(View.VISIBLE);
            Content content = contents.get(0);
            // Only the icon is set from item 0; this holder has no title view.
            content.setIconType(ad_icon);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * 广告图片布局创建
     **/
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            // A new page holder for each page view the banner creates.
            return new TopItemHolder();
        }
    };

    public class TopPageChangeListener extends SimplePageChangeListener {
        private List<Content> contents;

        public TopPageChangeListener(List<Content> contents) {
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);
                // Writes to the outer holder's ad_icon, so the listener keeps no view of its own.
                // position indexes the list handed in by setup.
                content.setIconType(ad_icon);
            }
        }
    }

    /**
     * 广告图片加载
     **/
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            // The click handler is attached once and reads the Content from the tag, so a reused
            // page opens the item that UpdateUI last bound.
            image = new RatioImageView(context);
            image.setHorizontalWeight(3);
            image.setVerticalWeight(1);
            // FIT_XY stretches the image to fill the 3-by-1 view, distorting images of another
            // proportion.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            // Same tag key the click handler reads back.
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        }
    }
}
