/*
 * Binds one gallery item to a row with a title, three thumbnails, an image count, a comment count
 * and a share button. Each bind sets new click listeners. Share opens the share dialog through
 * OpenHandler, and the comment count opens the comment screen with a CommentBean made from the
 * item's ids, type and title.
 */
package com.torvevo.xuyong.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;
    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;
    @ViewInject(R.id.gallery_share)
    TextView gallery_share;

    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setContent uses them.
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        // The listeners are set again on each bind so they capture the item now shown, because
        // recycled holders get new items.
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });

        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (content == null) {
                    return;
                }
                // The content id and real id go into CommentBean as the content id and comment id,
                // in that order.
                int contentID = content.getContentId();
                int commentId = content.getRealId();
                CommentBean commentBean = new CommentBean(commentId, contentID, content.getContentType());

                commentBean.setTitle(content.getTitle());
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);

            }
        });
        gallery_item_title.setText(content.getTitle());
        // Tints the image-count view's drawable with the theme colour before its text is set.
        ViewUtils.setDrawableThemeColor(mContext, gallery_image_total, 2, 80);
        gallery_image_total.setText(content.getImgCount() + " 图");
        // The three thumbnails take the item's image URLs at indexes 0, 1 and 2, in order.
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), gallery_image2);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), gallery_image3);
        // Adding "" makes the count a string so setText does not take it as a resource id.
        gallery_comment_total.setText(content.getCommentCount() + "");
    }

}
