/*
 * Binds each AnchorListBean to a row of the anchor's own live list. The row shows the cover,
 * title, start time and participant count, plus a state badge whose text and background come from
 * liveStatus.
 */
package com.tj.tjanchorshow.push.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.AnchorListBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class MineAnchorListAdapter extends BaseQuickAdapter<AnchorListBean, BaseViewHolder> {

    public MineAnchorListAdapter(List<AnchorListBean> list) {
        // The layout id fixes the row view that convert fills for every item.
        super(R.layout.tjanchorshow_recycler_item_my_list,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorListBean item) {

        // Only these five fields are read; the other bean fields are not shown in the row.
        String imgUrl = item.getImgUrl();
        String anchorliveName = item.getAnchorliveName();
        String startTime = item.getStartTime();
        int playCount = item.getPlayCount();
        int liveStatus = item.getLiveStatus();

        helper.setText(R.id.tv_title,anchorliveName);
        ImageView imageView = helper.getView(R.id.iv_photo);
        GlideUtils.loadImage(imageView,imgUrl);
        helper.setText(R.id.tv_time,startTime);
        // The count gets a fixed suffix, so a playCount of 12 is shown as "12人参与".
        helper.setText(R.id.tv_join,playCount+"人参与");

        // Status codes follow the bean's documented values: 1 live, 2 about to start, 3 ended.
        // Each case sets the badge text and a matching background drawable together.
        if(liveStatus==1){

            helper.setText(R.id.tv_state,"正在进行");
            helper.setBackgroundResource(R.id.tv_state,R.drawable.tjanchorshow_state_live_ing);

        }else if(liveStatus==2){

            helper.setText(R.id.tv_state,"即将开始");
            helper.setBackgroundResource(R.id.tv_state,R.drawable.tjanchorshow_state_will_start);

        }else   if(liveStatus==3) {

            helper.setText(R.id.tv_state,"回顾");
            helper.setBackgroundResource(R.id.tv_state,R.drawable.tjanchorshow_state_live_end);

        }else {
            helper.setGone(R.id.tv_state,false);
        }


    }

}
