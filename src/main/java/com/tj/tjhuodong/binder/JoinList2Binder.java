/*
 * Binds an apply-form list entry as a row with its title, vote count, member nickname and avatar,
 * plus icons that mark whether it has pictures or video. The isMultiselect flag is fixed at
 * construction and shows or hides the per-row select icon; the tv_vote view is hidden in both
 * modes.
 */
package com.tj.tjhuodong.binder;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.PicObj;
import com.tj.tjhuodong.bean.VidObj;

import java.util.List;

public class JoinList2Binder extends QuickItemBinder<ApplyFormListItem> {

    private boolean isMultiselect;

    public JoinList2Binder(boolean isMultiselect){
        this.isMultiselect = isMultiselect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_join_list_2;
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyFormListItem item) {
        if (item != null) {
            ConstraintLayout clContainer = holder.getView(R.id.cl_container);

            if(item.isSelect()){
                clContainer.setSelected(true);
            }else{
                clContainer.setSelected(false);
            }

            // setGone(false) shows the select icon only when multi-select is on. In either mode
            // tv_vote is made invisible but keeps its space.
            if (isMultiselect){
                holder.setGone(R.id.iv_things_multi_select, false);
                holder.setVisible(R.id.tv_vote, false);
            }else{
                holder.setGone(R.id.iv_things_multi_select, true);
                holder.setVisible(R.id.tv_vote, false);
            }

            //设置标题
            String applyFormTitle = item.getApplyFormTitle();
            holder.setText(R.id.tv_title, applyFormTitle);

            int supportCount = item.getSupportCount();
            holder.setText(R.id.tv_vote_num, supportCount + "");

            //名字
            String memberNickName = item.getMemberNickName();
            holder.setText(R.id.tv_name, memberNickName);


            //头像
            String memberProfile = item.getMemberProfile();

            ImageView imageView = holder.getView(R.id.iv_photo);
            GlideUtils.loadImage(imageView, memberProfile);

            //新增显示内容图标tag
            List<PicObj> pictures = item.getPictures();
            // A null or empty list hides the tag with GONE. Both states are set because the row
            // view is reused.
            if (pictures != null && pictures.size() > 0) {
                holder.setGone(R.id.iv_icon_tag, false);
            } else {
                holder.setGone(R.id.iv_icon_tag, true);
            }

            // 视频
            List<VidObj> video = item.getVideo();
            // The same rule applies to the video tag: it is shown only when at least one video is
            // attached.
            if (video != null && video.size() > 0) {
                holder.setGone(R.id.iv_video_tag, false);
            } else {
                holder.setGone(R.id.iv_video_tag, true);
            }
        }
    }
}
