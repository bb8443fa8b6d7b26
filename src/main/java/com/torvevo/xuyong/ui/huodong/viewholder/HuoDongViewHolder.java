/*
 * Holds the views of one activity row, looked up once in the constructor, and fills them from a
 * Content in setData. isFromUsercenter is fixed for the holder's lifetime, so an adapter showing
 * rows in both places needs holders created with the right flag. Each bind sets every visibility
 * explicitly, so a recycled holder keeps nothing from the row it showed before.
 */
package com.torvevo.xuyong.ui.huodong.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;

/**
 * An activity row in the user centre's layout (tjuser_item_userhuodong): 16:9 picture, name,
 * time span and one state mark (1 not started, 2 under way, 3 ended). The sign-up mark shows only
 * when the row is in the user centre.
 */
public class HuoDongViewHolder extends RecyclerView.ViewHolder {
    private final boolean isFromUsercenter;
    private final ImageView img_huodong, signup_huodong;
    private final TextView date_huodong, name_huodong;
    private final ImageView willstartstate_huodong, playingstate_huodong, overstate_huodong;

    public HuoDongViewHolder(View view, boolean isFromUsercenter) {
        super(view);
        this.isFromUsercenter = isFromUsercenter;
        img_huodong = view.findViewById(R.id.img_huodong);
        signup_huodong = view.findViewById(R.id.signup_huodong);
        date_huodong = view.findViewById(R.id.date_huodong);
        name_huodong = view.findViewById(R.id.name_huodong);
        willstartstate_huodong = view.findViewById(R.id.willstartstate_huodong);
        playingstate_huodong = view.findViewById(R.id.playingstate_huodong);
        overstate_huodong = view.findViewById(R.id.overstate_huodong);
    }

    public void setData(Content content) {
        // The picture is loaded, then setViewRate is given 16 and 9 on every bind.
        GlideUtils.loaderImage(itemView.getContext(), content.getImgUrl(), img_huodong);
        ViewUtils.setViewRate(img_huodong, 16, 9);
        // The span reads start 至 end, with both times formatted by Utils.getTimeMM.
        date_huodong.setText(Utils.getTimeMM(content.getStartTime()) + "至" + Utils.getTimeMM(content.getEndTime()));
        name_huodong.setText(content.getTitle());
        // Both branches set a visibility, since a recycled holder would otherwise keep the
        // previous row's value.
        signup_huodong.setVisibility(isFromUsercenter ? View.VISIBLE : View.GONE);
        // Exactly one mark shows for status 1, 2 or 3. Any other status hides all three.
        int status = content.getStatus();
        willstartstate_huodong.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        playingstate_huodong.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        overstate_huodong.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }
}
