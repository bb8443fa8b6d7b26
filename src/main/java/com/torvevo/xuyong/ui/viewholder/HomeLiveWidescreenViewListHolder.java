/*
 * Binds one wide live-stream list item: its title, start time, participant count and cover image,
 * plus a status badge whose text, background and icon follow the content's live state.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeLiveWidescreenViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.iv_live_image)
    public RatioImageView ivImage;
    @ViewInject(R.id.top_state_image_mark)
    public ImageView ivStatePlayImage;
    @ViewInject(R.id.top_state_mark)
    public TextView tvStatePlay;
    @ViewInject(R.id.rel_show_live_state)
    public RelativeLayout relStateBg;
    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
        // Fills the public @ViewInject fields that setData needs.
        x.view().inject(this,itemView);
    }

    /**
     * content must be non-null, because its getters are called without a check.
     */
    public void setData(Context context, final Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        tvAvtiveNum.setText(content.getPartCount()+"人参与");
        GlideUtils.loaderImage(context, content.getImgUrl(),ivImage);
        // States are checked in the order not started, playing, complete. The first true one sets
        // the badge, and if none is true the badge keeps whatever an earlier bind left.
        if (content.iSLiveNotStart()) {
            tvStatePlay.setText("预告");
            relStateBg.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gree);
            ivStatePlayImage.setImageResource(R.mipmap.liveroom_list_right_yugao_icon_jy);
        } else if (content.iSLivePlay()) {
            tvStatePlay.setText("直播");
            relStateBg.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
            ivStatePlayImage.setImageResource(R.mipmap.liveroom_list_right_zhibo_icon_jy);
        } else if (content.iSLiveComplete()) {
            tvStatePlay.setText("回顾");
            relStateBg.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
            // The completed state reuses the playing icon and differs only in its text and
            // background.
            ivStatePlayImage.setImageResource(R.mipmap.liveroom_list_right_zhibo_icon_jy);
        }
    }
}
