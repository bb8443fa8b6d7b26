/*
 * Binds one gallery item to a row with a single large picture, its title, its image count and its
 * comment count. Tapping the comment count opens the comment screen for that item through the app
 * provider.
 */
package com.torvevo.xuyong.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOneImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_pic)
    RatioImageView gallery_item_pic;
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;

    public GalleryOneImageViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setContent relies on this having happened.
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        // The listener is set again on every bind so that it captures the item now shown, because
        // recycled holders are rebound to other items.
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (content == null) {
                    return;
                }

                int contentID = content.getContentId();
                // The item's real id is passed as the comment id and its content id as the content
                // id.
                int commentId = content.getRealId();
                CommentBean commentBean = new CommentBean(commentId, contentID, content.getContentType());

                commentBean.setTitle(content.getTitle());
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);

            }
        });
        gallery_item_title.setText(content.getTitle());
        // An image count of 5 shows as "5 图".
        gallery_image_total.setText(content.getImgCount() + " 图");
        // Adding "" turns the count into a string, so setText does not take the int as a resource
        // id.
        gallery_comment_total.setText(content.getCommentCount() + "");
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), gallery_item_pic);
    }

}
