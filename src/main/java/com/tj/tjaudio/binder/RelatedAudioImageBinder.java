/*
 * Builds the same related-audio row as RelatedAudioBinder, on the tjaudio_item_related_audio_2
 * layout, with a rounded cover image added. convert fills duration, play count and title, loads
 * the cover through GlideUtils.loaderRoundImage with the tjaudio_shape_bg_eeeeee drawable, and
 * then scales the title font. onClick passes the bean to the optional listener.
 */
package com.tj.tjaudio.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RelatedAudioImageBinder extends QuickItemBinder<AudioDetailRelatedBean> {

    private RelatedAudioListener relatedAudioListener;

    public RelatedAudioImageBinder(RelatedAudioListener relatedAudioListener) {
        this.relatedAudioListener = relatedAudioListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_related_audio_2;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioDetailRelatedBean data) {

        holder.setText(R.id.tv_play_time, data.getDuration());
        // The empty-string concatenation turns the play count into text, so 0 shows as "0".
        holder.setText(R.id.tv_audio_listen, (data.getPlayCount() + ""));

        holder.setText(R.id.tv_related_title, data.getTitle());

        ImageView imageView = (ImageView) holder.findView(R.id.iv_related_audio);
        GlideUtils.loaderRoundImage(
                data.getImgUrl(), imageView, 0, R.drawable.tjaudio_shape_bg_eeeeee);

        FontScaleUtil.getInstance().setListFontScaleSize((TextView) holder.findView(R.id.tv_related_title));//设置字体大小
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AudioDetailRelatedBean data, int position) {
        super.onClick(holder, view, data, position);
        // Without a listener, the tap reaches only the superclass handler.
        if (relatedAudioListener != null)
            relatedAudioListener.onClickRelatedAudioListener(data);
    }
}
