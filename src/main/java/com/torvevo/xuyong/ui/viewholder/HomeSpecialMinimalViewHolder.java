/*
 * Binds a content item to a single image view by loading the content's image URL through
 * GlideUtils; nothing else from the content is shown.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeSpecialMinimalViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.image_special)
    private RatioImageView image;

    public HomeSpecialMinimalViewHolder(View itemView) {
        super(itemView);
        // Fills the image field that setData needs.
        x.view().inject(this, itemView);
    }
    /**
     * content must be non-null, because its image URL is read without a check.
     */
    public void setData(Content content, Context context) {
        GlideUtils.loaderImage(context, content.getImgUrl(),image);
    }
}
