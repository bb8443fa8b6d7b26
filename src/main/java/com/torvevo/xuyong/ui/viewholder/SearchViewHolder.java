/*
 * Binds one search result row: title, trimmed publish date, an optional source line, a type tag
 * and an optional rounded photo. Views are looked up by id once in the constructor instead of
 * being injected. Each optional part is set visible or gone on every bind, so a recycled row never
 * keeps a previous result's state.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Image;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

public class SearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvTag;
    protected JImageView ivPhoto;

    public SearchViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvTime.setText(Utils.cutDate(content.getPublishTime()));
        // A null or empty source hides the line instead of leaving blank space.
        if (TextUtils.isEmpty(content.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(content.getSource());
        }

        TypeContent type = content.getTypeContent();
        // Only plain news has no tag; any other type shows its label.
        if (type != TypeContent.NEWS) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(type.label());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // Only the first image is used; a null or empty list, or a first image with an empty URL,
        // hides the photo.
        if (content.getImages() != null && content.getImages().size() > 0) {
            String imgUrl = ((Image) content.getImages().get(0)).getImgUrl();
            if(TextUtils.isEmpty(imgUrl)){
                ivPhoto.setVisibility(View.GONE);
            }else{
                ivPhoto.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(((Image) content.getImages().get(0)).getImgUrl(),ivPhoto,2);
            }
        } else {
            ivPhoto.setVisibility(View.GONE);
        }
    }
}
