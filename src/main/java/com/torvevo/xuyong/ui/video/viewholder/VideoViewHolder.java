/*
 * Row holder that attaches its click listener once, at construction, and afterwards only swaps
 * data on each bind. Share and like keep that listener for the holder's lifetime. setContent
 * therefore refreshes their Content tags, so a click always resolves to the item now shown. A null
 * Content leaves the row as it was.
 */
package com.torvevo.xuyong.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_share)
    private ImageView share;
    @ViewInject(R.id.video_zan)
    private TextView zan_count;
    @ViewInject(R.id.video_play)
    private TextView play_count;
    @ViewInject(R.id.video_title)
    private TextView title;
    @ViewInject(R.id.video_intro)
    private TextView intro;
    @ViewInject(R.id.video_time)
    private TextView time;
    @ViewInject(R.id.video_img)
    private ImageView img;

    public VideoViewHolder(View itemView, boolean isRecycle, View.OnClickListener listener) {
        super(itemView);
        x.view().inject(this, itemView);
        // When isRecycle is false, the image keeps the size from its layout instead of the 16-by-9
        // rate.
        if(isRecycle) {
            ViewUtils.setViewRate(img, 16, 9);
        }
        // A null listener leaves share and like without click handling.
        if(listener != null){
            share.setOnClickListener(listener);
            zan_count.setOnClickListener(listener);
        }
    }

    public void setContent(Content content,Context mContext){
        if(content == null)
            return;
        share.setTag(content);
        zan_count.setTag(content);
        title.setText(content.getTitle());
        if (TextUtils.isEmpty(content.getSubtitle())) {
            intro.setVisibility(View.GONE);
        } else {
            intro.setVisibility(View.VISIBLE);
            intro.setText(content.getSubtitle());
        }
        time.setText(content.getDuration());
        play_count.setText(content.getPlayCount() + "");
        zan_count.setText(content.getTopCount() + "");
        // This holder loads the regular image URL, not the big one.
        GlideUtils.loaderImage(mContext, content.getImgUrl(), img);
    }
}
