/*
 * Row holder for a video list item. It injects its views and sizes the cover with a 16 by 9 rate.
 * setContent fills the title, the optional subtitle, the duration, the play and like counts and
 * the cover image. The share and like buttons carry the Content as their tag and share one click
 * listener, which can read the tag to find the item.
 */
package com.torvevo.xuyong.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.video.fragment.VideoListFragment;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoListViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    ImageView video_img;
    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_zan)
    TextView video_zan;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_time)
    TextView video_time;


    public VideoListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Runs after injection, since video_img is null until then.
        ViewUtils.setViewRate(video_img, 16, 9);
    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener onClistener) {
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(onClistener);
        video_zan.setOnClickListener(onClistener);
        video_title.setText(content.getTitle());
        // An empty subtitle hides video_intro entirely; otherwise it is made visible again, which
        // matters when a holder is rebound.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Counts are turned into text by concatenation, so a count of 0 shows "0".
        video_play.setText(content.getPlayCount() + "");
        video_zan.setText(content.getTopCount()+"");
        // The image is loaded only when getImgUrl is non-empty, and the URL loaded is
        // getImgUrlBig.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
        }

    }
}
