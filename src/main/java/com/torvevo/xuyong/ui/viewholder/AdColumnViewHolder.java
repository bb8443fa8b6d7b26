/*
 * Shows a list of advertisement Content items as a ConvenientBanner under an icon and title
 * header. setup picks looping, auto-turning and the page indicator from the item count, hands the
 * items to the banner and fills the header from the first item. TopPageChangeListener then
 * rewrites the header for each selected page. Each page is a TopItemHolder whose image carries its
 * Content in a tag, so a tap opens that item through OpenHandler.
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
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdColumnViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.ad_icon)
    public TextView icon;
    @ViewInject(R.id.ad_title)
    public TextView title;

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;

    public AdColumnViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setup(List<Content> contents) {
        // A null or empty list hides both the row and its inner layout and changes nothing else.
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            // With two or more items, the banner turns every 3000 ms and loops. With one item it
            // does neither, and both indicator images are transparent.
            if (contents.size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is built on every setup, so it indexes the list just passed in.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // The header is filled from item 0 here, so it is set before any page change arrives.
            Content mainTopContent = contents.get(0);
            mainTopContent.setIconType(icon);
            String TitleStr = mainTopContent.getTitle();
            title.setText(TitleStr);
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
            // Gives the banner a fresh TopItemHolder each time it needs a page view.
            return new TopItemHolder();
        }
    };

    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            // position is used directly as an index into the same list that setup gave the banner.
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                content.setIconType(icon);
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
            // One image view per page holder. Its click listener is attached once and reads the
            // Content from the tag, so it follows whatever UpdateUI last bound.
            image = new RatioImageView(context);
            // Weights of 16 and 9, with CENTER_CROP filling the view and cropping what overflows.
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported to the tracker before the content opens.
                    AutoTrackerAgent.onViewClick(view);
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            // Tagged under R.id.indexTag, the key the click handler reads back.
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        }
    }
}
