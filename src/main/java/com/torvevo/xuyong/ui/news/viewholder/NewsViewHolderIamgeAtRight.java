/*
 * Binds a news row with text on the left and an image on the right. The constructor injects the
 * views with xUtils. setData fills the title, the publish time cut by Utils.cutDate and the image,
 * then shows or hides the subtitle according to the flag set through setUnShowInfo, which must be
 * set before setData to affect that bind.
 */
package com.torvevo.xuyong.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 图片在右侧，文字在左的新闻类型
 */
public class NewsViewHolderIamgeAtRight extends RecyclerView.ViewHolder implements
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

    private boolean UNShowInfo = false;

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content data) {
        title.setText(data.getTitle());

        publish_time.setText(Utils.cutDate(data.getPublishTime()));

        GlideUtils.loaderImage(context, data.getImgUrl(), image);

        // With the flag on, the subtitle is hidden and the title may wrap to two lines; otherwise
        // the title is kept to one line and the subtitle shows only when getInfo finds text.
        if (UNShowInfo) {
            subtitle.setVisibility(View.GONE);
            title.setMaxLines(2);
        } else {
            title.setSingleLine(true);
            String con = getInfo(data);
            if (!TextUtils.isEmpty(con)) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(con);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }

        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Prefers the description, falls back to the summary, and returns an empty string when both
     * are null or empty, which setData treats as a reason to hide the subtitle.
     */
    private String getInfo(Content data) {
        if (!TextUtils.isEmpty(data.getDescription())) {
            return data.getDescription();
        }
        if (!TextUtils.isEmpty(data.getSummary())) {
            return data.getSummary();
        }
        return "";
    }

    public void setUnShowInfo(boolean UNShowInfo) {
        this.UNShowInfo = UNShowInfo;
    }
}
