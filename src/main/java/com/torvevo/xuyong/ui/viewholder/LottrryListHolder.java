/*
 * Binds a lottery prize Content to a row: prize name, title, start time, award text, a redemption
 * state label, a collapsible award rule and an image sized with ViewUtils.setViewRate at 4 and 3.
 * Tapping the arrow expands or collapses the rule text, and the arrow's icon swaps to match.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.ViewUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LottrryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;
    @ViewInject(R.id.mylottery_tv_info)
    public TextView tvinfo;
    @ViewInject(R.id.mylottery_tv_state)
    public TextView tvstate;

    @ViewInject(R.id.mylottery_tv_subName)
    public TextView tvSubname;

    @ViewInject(R.id.mylottery_tv_time)
    public TextView tvtime;

    @ViewInject(R.id.rule_show)
    private ImageView rule_show;

    @ViewInject(R.id.awardrule)
    private TextView tv_awardrule;

    @ViewInject(R.id.mylottery_image)
    public ImageView image;


    public LottrryListHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        tvTitle.setText(content.getAwardName());
        tvinfo.setText(content.getTitle());
        tvtime.setText(content.getStartTime());
        tvSubname.setText(content.getAward());
        // Status -1 hides the label, 0 shows it in red as not redeemed, and 1 and 2 share the gray
        // redeemed style. Any other value leaves the label as the recycled row had it.
        switch (content.getStatus()) {
            case -1:
                //不显示
                tvstate.setVisibility(View.GONE);
                break;
            case 0:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("未兑换");
                break;
            case 1:
            case 2:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color));
                tvstate.setText("已兑换");
                break;
        }

        //抽奖规则
        if (!TextUtils.isEmpty(content.getAwardRule())) {
            rule_show.setVisibility(View.VISIBLE);
            tv_awardrule.setText(content.getAwardRule());
        } else {
            rule_show.setVisibility(View.GONE);
            tv_awardrule.setVisibility(View.GONE);
            tv_awardrule.setText("");

        }

        // Each tap flips the rule text between visible and gone, and sets the arrow icon to point
        // up when expanded and down when collapsed.
        rule_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (tv_awardrule.getVisibility() == View.VISIBLE) {
                    tv_awardrule.setVisibility(View.GONE);
                    rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);

                } else {
                    tv_awardrule.setVisibility(View.VISIBLE);
                    rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_up_icon);
                }
            }
        });
        //图片
        imageLoader.displayImage(content.getResourceUrl(), image, optionsEmpty);
        // optionsEmpty comes from ImageLoaderInterface; the ratio call runs right after the image
        // load is started.
        ViewUtils.setViewRate(image, 4, 3);


    }

}
