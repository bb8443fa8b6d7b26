/*
 * Binds one row that holds up to two gallery items side by side, each with a title, an image
 * count, a comment count and a cover image. setData fills the left half from the first content and
 * the right half from the second. Tapping a half reports the click to the tracker and opens that
 * half's content.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.GlideUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeGalleryVerticalItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.layout_gallery_left)
    private ViewGroup layoutLeft;
    @ViewInject(R.id.layout_gallery_right)
    private ViewGroup layoutRight;
    /**
     * Wraps both halves; it is hidden entirely when there is nothing to show.
     */
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;
    @ViewInject(R.id.home_gallery_title_left)
    private TextView titleleft;
    @ViewInject(R.id.home_gallery_number_left)
    private TextView tvNumLeft;
    @ViewInject(R.id.home_gallery_mark_left)
    private TextView tvLeftMark;
    @ViewInject(R.id.image_left)
    private RatioImageView imageLeft;
    @ViewInject(R.id.home_gallery_title)
    private TextView titleRight;
    @ViewInject(R.id.home_gallery_number)
    private TextView tvNumRight;
    @ViewInject(R.id.home_gallery_mark)
    private TextView tvRightMark;
    @ViewInject(R.id.image)
    private ImageView imageRight;
    public HomeGalleryVerticalItemViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields that setData needs.
        x.view().inject(this,itemView);
    }

    public void setData(final Content content1, final Content content2, final Context context) {
        // With both items null, the whole row is gone and no other view is touched.
        if (content1 ==null && content2== null) {
            double_item_layout.setVisibility(View.GONE);
            return;
        }
        // Made visible again because a reused holder may have hidden the row on an earlier bind.
        double_item_layout.setVisibility(View.VISIBLE);
        if (content1 !=null) {
            layoutLeft.setVisibility(View.VISIBLE);
            titleleft.setText(content1.getTitle());
            // Concatenation passes setText a String built from the count plus a suffix.
            tvNumLeft.setText(content1.getImgCount()+"图");
            tvLeftMark.setText(content1.getCommentCount()+"");
            GlideUtils.loaderImage(context, content1.getImgUrl(), imageLeft);
            // The listener is replaced on each bind and captures this content, so a reused row
            // opens the item it now shows.
            layoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    OpenHandler.openContent(v.getContext(), content1);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty half's space, so a lone item stays in its
            // own half instead of moving across.
            layoutLeft.setVisibility(View.INVISIBLE);
        }
        if (content2 !=null) {
            layoutRight.setVisibility(View.VISIBLE);
            titleRight.setText(content2.getTitle());
            tvNumRight.setText(content2.getImgCount()+"图");
            tvRightMark.setText(content2.getCommentCount()+"");
            GlideUtils.loaderImage(context, content2.getImgUrl(), imageRight);
            layoutRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    OpenHandler.openContent(v.getContext(), content2);
                }
            });
        } else {
            // As on the left, a missing right item leaves an empty slot that keeps its space.
            layoutRight.setVisibility(View.INVISIBLE);
        }

    }
}
