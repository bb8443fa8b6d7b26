/*
 * Binds one Content item into a video list row. The constructor injects the views and sets the
 * cover's proportion once; setContent then fills the text, the cover and the click targets each
 * time the row is bound. The share and like views carry the Content as their tag, so the
 * fragment's single click listener can read which item was tapped.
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
import com.torvevo.xuyong.ui.video.fragment.VideoListFragment;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoListViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_time)
    TextView video_time;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_zan)
    TextView video_zan;

    @ViewInject(R.id.video_img)
    ImageView video_img;
    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_title)
    TextView video_title;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Runs once per holder with 16 and 9, so every reuse of the row keeps the same cover
        // proportion.
        ViewUtils.setViewRate(video_img, 16, 9);
    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener listener) {
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(listener);
        video_zan.setOnClickListener(listener);
        video_title.setText(content.getTitle());
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Joining with an empty string turns the count into a String, so setText receives text to
        // show.
        video_play.setText(content.getPlayCount() + "");
        video_zan.setText(content.getTopCount() + "");
        // Nothing loads when getImgUrl is empty, yet the address handed to Glide is getImgUrlBig.
        if (!TextUtils.isEmpty(content.getImgUrl()))
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
    }
}
