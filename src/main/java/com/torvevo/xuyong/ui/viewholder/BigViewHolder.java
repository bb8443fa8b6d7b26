/*
 * Binds one Content into a large-image row: the type label, the title and the big image, loaded
 * through the shared image loader from ImageLoaderInterface.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.icon)
    private TextView icon;

    public BigViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content) {
        // The type label is written first and setIconType gets the same view afterwards, so
        // anything it sets on icon wins.
        icon.setText(content.getTypeContent().label());
        title.setText(content.getTitle());
        // imageLoader and options come from ImageLoaderInterface.
        imageLoader.displayImage(content.getImgUrlBig(), image, options);
        content.setIconType(icon);
    }
}
