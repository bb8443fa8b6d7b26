/*
 * Extends the plain row. The parent binds first, then this class sets the picture ratio, replaces
 * the start date with the full span and adds the participant count.
 */
package com.torvevo.xuyong.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * The wide activity row (style 111): the plain row with a 16:9 picture, the whole time span and
 * how many took part.
 */
public class MyViewHolderNorm extends MyViewHolderMinimal {
    @ViewInject(R.id.huodong_count)
    private TextView count;

    public MyViewHolderNorm(View itemView) {
        super(itemView);
    }

    @Override
    public void setContent(Content content, Context context) {
        super.setContent(content, context);
        ViewUtils.setViewRate(image, 16, 9);
        // Overwrites the date the parent has just set, so calling super after this line would undo
        // it.
        time.setText(Utils.cutDate(content.getStartTime()) + " 至 " + Utils.cutDate(content.getEndTime()));
        // count gets its view from the injection in the parent constructor.
        count.setText(content.getParticipantsNumber() + "人参与");
    }
}
