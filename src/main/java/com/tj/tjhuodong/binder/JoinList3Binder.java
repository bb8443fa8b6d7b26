/*
 * Binds an apply-form entry along with its review state: the title, vote count, picture, video and
 * text tags, a coloured audit label and the rejection reason. The audit status sets the label and
 * also controls the vote row, which is visible for status 1 and invisible for 0 and 2.
 */
package com.tj.tjhuodong.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.PicObj;
import com.tj.tjhuodong.bean.VidObj;

import java.util.List;

public class JoinList3Binder extends QuickItemBinder<ApplyFormListItem> {
    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_join_list_3;
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyFormListItem item) {
        if (item != null) {
            //设置标题
            String applyFormTitle = item.getApplyFormTitle();
            holder.setText(R.id.tv_title, applyFormTitle);

            int supportCount = item.getSupportCount();
            holder.setText(R.id.tv_vote_num, supportCount + "");

            //新增显示内容图标tag
            List<PicObj> pictures = item.getPictures();
            // Picture and video tags are GONE when their list is null or empty and shown
            // otherwise, and both states are set for reused rows; the text tag below is always
            // shown.
            if (pictures != null && pictures.size() > 0) {
                holder.setGone(R.id.iv_icon_tag, false);
            } else {
                holder.setGone(R.id.iv_icon_tag, true);
            }

            // 视频
            List<VidObj> video = item.getVideo();
            if (video != null && video.size() > 0) {
                holder.setGone(R.id.iv_video_tag, false);
            } else {
                holder.setGone(R.id.iv_video_tag, true);
            }

            //处理审核
            // 文字
            holder.setGone(R.id.iv_text_tag, false);

            // 审核
            LinearLayout textVote = (LinearLayout) holder.getView(R.id.ll_vote);

            TextView auditStatus = (TextView) holder.getView(R.id.tv_audit_status);
            int applyFormStatus = item.getApplyFormStatus();
            // Status 0 is pending (yellow), 1 is approved (green) and 2 is rejected (primary
            // colour). The vote row uses INVISIBLE rather than GONE, so it keeps its space when
            // hidden. Any other status value changes none of these views.
            if (applyFormStatus == 0){
                // 等待审核
                auditStatus.setText("等待审核");
                auditStatus.setTextColor(getContext().getResources().getColor(R.color.tjhuodong_live_state_yellow_color));
                textVote.setVisibility(View.INVISIBLE);
            }else if (applyFormStatus == 1){
                // 审核通过
                auditStatus.setText("审核通过");
                auditStatus.setTextColor(getContext().getResources().getColor(R.color.tjhuodong_live_state_green_color));
                textVote.setVisibility(View.VISIBLE);
            }else if (applyFormStatus == 2){
                // 审核驳回
                auditStatus.setText("审核驳回");
                auditStatus.setTextColor(getContext().getResources().getColor(R.color.tjhuodong_colorPrimary));
                textVote.setVisibility(View.INVISIBLE);
            }

            // 驳回原因
            // 先获取驳回原因
            String unAuditReason = item.getUnAuditReason();

            TextView tvReason = (TextView) holder.getView(R.id.tv_reason);

            // The reason is shown with a label prefix only when it is non-empty. Otherwise the
            // view is GONE, which leaves no blank line and clears a reason left from a reused row.
            if (!TextUtils.isEmpty(unAuditReason)) {

                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("原因:"+unAuditReason);
            }else {
                tvReason.setVisibility(View.GONE);
            }
        }
    }
}
