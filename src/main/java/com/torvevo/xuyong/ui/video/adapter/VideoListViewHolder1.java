/*
 * Binds a video list row the same way as VideoListViewHolder, but has no like button and sizes the
 * cover with a 4 by 3 rate instead of 16 by 9. Only the share button carries the Content tag and
 * the click listener.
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

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    ImageView video_img;
    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_time)
    TextView video_time;


    public VideoListViewHolder1(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Needs the injected video_img, so it follows inject.
        ViewUtils.setViewRate(video_img, 4, 3);
    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener onClistener) {
        video_share.setTag(content);
        video_share.setOnClickListener(onClistener);
        video_title.setText(content.getTitle());
        // Hides or re-shows the subtitle line on each bind, so a rebound holder does not keep the
        // previous state.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // The play count becomes text by concatenation; for example, 1200 shows "1200".
        video_play.setText(content.getPlayCount() + "");
        // Loads getImgUrlBig only when getImgUrl is non-empty; otherwise the image view is not
        // touched.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
        }

    }
}
