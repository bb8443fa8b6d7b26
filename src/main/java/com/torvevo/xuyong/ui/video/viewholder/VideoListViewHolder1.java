/*
 * Binds a Content item into a second video row layout with a 4-by-3 cover and no like count. Only
 * the share view is wired to the fragment's listener, with the Content as its tag. setContent
 * rebinds every field on each call and hides the subtitle line when the subtitle is empty.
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

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_time)
    TextView video_time;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_play)
    TextView video_play;

    @ViewInject(R.id.video_img)
    ImageView video_img;
    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_title)
    TextView video_title;

    public VideoListViewHolder1(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Set once in the constructor, so rebinding never changes the cover's proportion.
        ViewUtils.setViewRate(video_img, 4, 3);
    }

    public void setContent(Content content, Context context, VideoListFragment.VideoListClickListener listener) {
        video_share.setTag(content);
        // The tag is replaced on every bind, so a reused row reports the item it currently shows
        // when share is tapped.
        video_share.setOnClickListener(listener);
        video_title.setText(content.getTitle());
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        video_play.setText(content.getPlayCount() + "");
        // There is no empty-URL check here: the big image address goes straight to Glide.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
    }
}
