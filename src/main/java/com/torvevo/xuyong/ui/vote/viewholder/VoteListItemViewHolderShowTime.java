/*
 * Binds the base vote row, then replaces its time text with a range.
 */
package com.torvevo.xuyong.ui.vote.viewholder;

import android.content.Context;
import android.view.View;

import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.viewholder.VoteListItemViewHolder;
import com.tj.tjbase.utils.Utils;

/**
 * The vote row (style 131) that shows the whole voting time, from start to end.
 */
public class VoteListItemViewHolderShowTime extends VoteListItemViewHolder {

    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
    }

    /**
     * The parameters come in the other order, so this overloads the base method rather than
     * overriding it. A caller using the base order gets only the start date.
     */
    public void setContent(Content content, Context context) {
        // The base binding has to run first, because the next line overwrites the time text it
        // sets.
        setContent(context, content);
        time.setText(Utils.cutDate(content.getStartTime()) + " 至 " + Utils.cutDate(content.getEndTime()));
    }
}
