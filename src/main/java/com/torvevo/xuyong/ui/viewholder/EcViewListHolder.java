/*
 * Binds one live-broadcast Content into a list row: title, start time, participant count, cover
 * image and one of three state badges. The badges are separate views in the layout. setData shows
 * one of them by checking not-started, playing and finished in that order, and hides the other
 * two.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首页-直播列表布局
 */
public class EcViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    /***
     * 标题
     ***/
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    /***
     * 时间
     ***/
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    /***
     * 人数
     ***/
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    /***
     * 图片
     ***/
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    /***
     * 未开始
     ***/
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    /***
     * 进行中
     ***/
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    /***
     * 已结束
     ***/
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;

    public EcViewListHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The fixed 人参与 label is appended after the count.
        tvAvtiveNum.setText(content.getPartCount() + "人参与");
        // Loaded through the imageLoader and options from ImageLoaderInterface, using the regular
        // image URL.
        imageLoader.displayImage(content.getImgUrl(), ivImage, options);
        // The first true check wins. If none holds, all three badges keep the visibility from the
        // row's previous bind.
        if (content.iSLiveNotStart()) {
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        } else if (content.iSLivePlay()) {
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        } else if (content.iSLiveComplete()) {
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }
}
