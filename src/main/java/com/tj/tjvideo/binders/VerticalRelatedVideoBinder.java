/*
 * Binds rows of the related-video list on the video detail screen (thumbnail, title, optional
 * source, publish time and duration) and hands taps to a VideoVerticalRelatedClickListener instead
 * of navigating itself. The listener comes in through the constructor and can be replaced later
 * with the setter. Whoever owns the listener decides what a tap does with the
 * VerticalRelatedVideoBean.
 */
package com.tj.tjvideo.binders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

/**
 * 视频详情	相关视频
 */
public class VerticalRelatedVideoBinder extends QuickItemBinder<VerticalRelatedVideoBean> {
    /**
     * May be null, in which case onClick ignores taps.
     */
    private VideoVerticalRelatedClickListener mVideoVerticalRelatedClickListener;

    public void setVideoVerticalRelatedClickListener(VideoVerticalRelatedClickListener videoVerticalRelatedClickListener) {
        mVideoVerticalRelatedClickListener = videoVerticalRelatedClickListener;
    }

    public VerticalRelatedVideoBinder(VideoVerticalRelatedClickListener videoVerticalRelatedClickListener) {
        mVideoVerticalRelatedClickListener = videoVerticalRelatedClickListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_rainbow_1_9_0_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, VerticalRelatedVideoBean data) {
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_photo), data.getImgUrl());
        holder.setText(R.id.tv_title, data.getTitle());

        String source = data.getSource();
        TextView tvSource = holder.getView(R.id.tv_source);
        // A null or empty source hides the label with GONE so it takes no space. Any other value
        // makes the label visible again, which matters when a row hidden by an earlier bind is
        // reused for an item that has a source.
        if (!TextUtils.isEmpty(source)) {
            tvSource.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_source, source);
        } else {
            tvSource.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_time, data.getPublishTime());
        holder.setText(R.id.tv_length, data.getDuration());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, VerticalRelatedVideoBean data, int position) {
        super.onClick(holder, view, data, position);
        if (mVideoVerticalRelatedClickListener != null) {
            mVideoVerticalRelatedClickListener.onClickVideoVerticalRelated(data);
        }
    }
}
