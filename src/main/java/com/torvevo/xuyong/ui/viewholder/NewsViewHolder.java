/*
 * Binds one of three item kinds to the same news row layout: a news Content through setData, a
 * Vote through setVoteData and an activity item through setHuodDongData. Vote and activity rows
 * get a fixed type label from TypeContent and hide both counters. For news rows, the isAD flag
 * decides which counters stay visible, so setIsAD must be called before setData to take effect.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.HuodongListItem;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.icon)
    private TextView icon;
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_image)
    private JImageView image;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;

    /**
     * 新闻评论信息
     */
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    private Context context;

    /**
     * 是否为广告布局，为true隐藏评论信息
     */
    private boolean isAD = false;

    public NewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Content styles the type label itself through setIconType. Both counts are set before the
     * visibility choice, so a hidden counter still holds its number.
     */
    public void setData(Content content, Context context) {

        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        content.setIconType(icon);
        news_hit.setText(content.getPlayCount() + "");
        news_comment.setText(content.getCommentCount() + "");
        // Ads hide both the hit count and the comment count. Other rows hide only the comment
        // count and leave the hit count's visibility unchanged.
        if(isAD){
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }else{
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    /**
     * Shows the vote start time in the publish-time slot, and loads the image with the shared
     * options from ImageLoaderInterface.
     */
    public void setVoteData(Vote content) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getStartTime()));
        imageLoader.displayImage(content.getImage(), image, options);

        TypeContent contentT = TypeContent.VOTE;
        icon.setText(contentT.label());
        icon.setBackgroundResource(contentT.getIconResId());
        icon.setTextColor(contentT.getColorResId());
        // The colour is resolved from the resource id through the application's resources, and
        // this call sets the final text colour.
        icon.setTextColor(x.app().getResources().getColor(contentT.getColorResId()));
        icon.setVisibility(View.VISIBLE);

        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

    /**
     * Follows the same layout rules as setVoteData, using the activity name, picture and the
     * ACTIVITY type label.
     */
    public void setHuodDongData(HuodongListItem content) {
        title.setText(content.getActivityName());
        publish_time.setText(Utils.cutDate(content.getStartTime()));
        imageLoader.displayImage(content.getPictureUrl(), image, options);

        TypeContent contentT = TypeContent.ACTIVITY;
        icon.setText(contentT.label());
        icon.setBackgroundResource(contentT.getIconResId());
        icon.setTextColor(contentT.getColorResId());
        icon.setTextColor(x.app().getResources().getColor(contentT.getColorResId()));
        icon.setVisibility(View.VISIBLE);

        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }
}
