/*
 * Binds a related-video row with thumbnail, duration, play count and title. On a tap it wraps the
 * item's ids into a video-type BaseContent and opens TvDetailActivity with it. The title is also
 * resized to the shared list font scale.
 */
package com.tj.tjvideo.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.tv.TvDetailActivity;

public class RelatedVideoBinder extends QuickItemBinder<RelatedVideoBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_related_video_2;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RelatedVideoBean relatedVideoBean) {
        GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.iv_related_video), relatedVideoBean.getImgUrl());
        baseViewHolder.setText(R.id.tv_video_time, relatedVideoBean.getDuration());
        // Concatenating with an empty string turns the numeric play count into text, e.g. 1203
        // becomes "1203" before it reaches setText.
        baseViewHolder.setText(R.id.tv_play_count, relatedVideoBean.getPlayCount() + "");
        baseViewHolder.setText(R.id.tv_related_title, relatedVideoBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize((TextView) baseViewHolder.getView(R.id.tv_related_title));
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, RelatedVideoBean data, int position) {
        super.onClick(holder, view, data, position);
        // The bean's id and content id become the first two BaseContent arguments and the type is
        // fixed to the video value, so every tap here leads to the video detail screen.
        BaseContent baseContent = new BaseContent(data.getId(),
                data.getContentId(), TypeContent.VIDEO.value(), 0);
        TvDetailActivity.newInstance(getContext(), baseContent);
    }
}
