/*
 * Binds a vote Content to views found through xUtils injection.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A vote row: picture, title, start date and how many took part.
 */
public class VoteListItemViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_image)
    protected ImageView image;
    @ViewInject(R.id.vote_title)
    protected TextView title;
    @ViewInject(R.id.vote_time)
    protected TextView time;
    @ViewInject(R.id.vote_count)
    protected TextView count;

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        // The injection has to run here, before setContent, or the view fields are still null when
        // setContent binds.
        x.view().inject(this, itemView);
    }

    public void setContent(Context context, Content content) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // The start time goes through Utils.cutDate before it is shown. The subclass for style 131
        // overwrites this text with a start-to-end range.
        time.setText(Utils.cutDate(content.getStartTime()));
        // The participant number comes first, followed by the label, so 12 shows as "12" and then
        // the label.
        count.setText(content.getParticipantsNumber() + "人参与");
    }
}
