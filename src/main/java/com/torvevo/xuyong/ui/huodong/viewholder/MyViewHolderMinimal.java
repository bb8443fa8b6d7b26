/*
 * Binds a Content into a row whose views xUtils injects from the ViewInject annotations. The
 * fields are protected so that MyViewHolderNorm can adjust them after calling this setContent.
 */
package com.torvevo.xuyong.ui.huodong.viewholder;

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
 * A plain activity row (style 112): picture, title, start date and state.
 */
public class MyViewHolderMinimal extends RecyclerView.ViewHolder {
    @ViewInject(R.id.huodong_image)
    protected ImageView image;
    @ViewInject(R.id.huodong_title)
    protected TextView title;
    @ViewInject(R.id.huodong_time)
    protected TextView time;
    @ViewInject(R.id.huodong_state)
    protected TextView state;

    public MyViewHolderMinimal(View itemView) {
        super(itemView);
        // Injection runs before any setContent. It also fills fields declared in subclasses, which
        // is how MyViewHolderNorm's count gets its view.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // Only the start date shows here; the wide row overwrites it with the span.
        time.setText(Utils.cutDate(content.getStartTime()));
        // 1 not started, 2 under way, 3 ended; any other state shows no mark.
        int status = content.getStatus();
        state.setText(status == 1 ? "未开始" : status == 2 ? "进行中" : status == 3 ? "已结束" : "");
        // Text and visibility are set together on every bind, so a recycled row keeps no old
        // state.
        state.setVisibility(status >= 1 && status <= 3 ? View.VISIBLE : View.GONE);
    }
}
