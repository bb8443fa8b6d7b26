/*
 * Binds a plain news row: the constructor injects its views with xUtils, and setData sets the
 * title, the publish time cut by Utils.cutDate, the image through GlideUtils and the comment
 * count, while the subtitle is hidden on every bind.
 */
package com.torvevo.xuyong.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolderSimpleLeft extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_content)
    private TextView subtitle;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.news_image)
    private ImageView image;

    public NewsViewHolderSimpleLeft(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content data) {
        title.setText(data.getTitle());
        publish_time.setText(Utils.cutDate(data.getPublishTime()));
        GlideUtils.loaderImage(context, data.getImgUrl(), image);
        // Concatenating with an empty string turns the count into a String, so setText always
        // receives text and never a number that could be taken as a resource id.
        news_comment.setText(data.getCommentCount() + "");
        subtitle.setVisibility(View.GONE);
    }
}
