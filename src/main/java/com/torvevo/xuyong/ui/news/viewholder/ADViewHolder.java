/*
 * Holds an ad row whose image and label views are bound by xUtils injection in the constructor.
 * setData and setDataHome both only load the content's image URL into the image view with
 * GlideUtils, and leave the label unchanged.
 */
package com.torvevo.xuyong.ui.news.viewholder;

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

public class ADViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.ad_iv)
    ImageView ad_iv;

    @ViewInject(R.id.ad_icon)
    TextView adIcon;
    private Content data;

    public ADViewHolder(View itemView) {
        super(itemView);
        // Injection has to run before either setter is called, or the annotated views are still
        // null.
        x.view().inject(this, itemView);
    }

    public void setData(Content data, Context context) {
        GlideUtils.loaderImage(context, data.getImgUrl(), ad_iv);

    }
    public void setDataHome(Content data, Context context) {
        GlideUtils.loaderImage(context, data.getImgUrl(), ad_iv);
    }
}
