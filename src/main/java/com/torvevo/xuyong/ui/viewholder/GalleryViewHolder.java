/*
 * Binds a gallery Content into a row: the title, the image count and the regular image loaded
 * through Glide.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    public TextView title;
    @ViewInject(R.id.gallery_item_pic)
    public ImageView image;
    @ViewInject(R.id.gallery_image_total)
    public TextView total;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        // Injection fills the three annotated fields from the item view before any bind.
        x.view().inject(this, itemView);

    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        // String.valueOf turns the count into text, so setText receives a String.
        total.setText(String.valueOf(content.getImgCount()));
        // Uses getImgUrl rather than getImgUrlBig.
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
    }

}
