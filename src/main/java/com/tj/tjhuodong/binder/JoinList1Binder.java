/*
 * Binds an apply-form list entry as a two-column card showing its selection state, a multi-select
 * icon, the vote count, the nickname and an image sized from the item's stored dimensions. The
 * isMultiselect flag is fixed at construction and decides whether the per-card select icon is
 * shown; the vote block is hidden in both modes.
 */
package com.tj.tjhuodong.binder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;

public class JoinList1Binder extends QuickItemBinder<ApplyFormListItem> {

    private boolean isMultiselect;

    public JoinList1Binder(boolean isMultiselect){
        this.isMultiselect = isMultiselect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_join_list_1;
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyFormListItem item) {
        if (item != null) {
            ImageView iv_bg = holder.getView(R.id.iv_bg);
            ConstraintLayout clContainer = holder.getView(R.id.cl_container);

            if(item.isSelect()){
                clContainer.setSelected(true);
            }else{
                clContainer.setSelected(false);
            }

            // setGone(false) shows the select icon only in multi-select mode. setVisible(false)
            // hides cl_vote in both modes but keeps its space.
            if (isMultiselect){
                holder.setGone(R.id.iv_person_multi_select, false);
                holder.setVisible(R.id.cl_vote, false);
            }else{
                holder.setGone(R.id.iv_person_multi_select, true);
                holder.setVisible(R.id.cl_vote, false);
            }

            int supportCount = item.getSupportCount();
            //投票数
            holder.setText(R.id.tv_vote_num, ""+supportCount);
            //名字
            String memberNickName = item.getMemberNickName();
            holder.setText(R.id.tv_name, memberNickName);
            //设置图片
            setLayoutImg(
                    iv_bg,
                    item.getApplyFormProfile(),
                    item.getApplyFormProfileWidth(),
                    item.getApplyFormProfileHeight());
            //昵称
            holder.setText(R.id.tv_name, item.getMemberNickName());
        }
    }


    private void setLayoutImg(ImageView imageView,
                              String imageUrl,
                              int requirementWidth,
                              int requirementHeight) {
        if (imageView == null) {
            return;
        }
        //屏幕宽度减去左右边距
        int screenWidth = ScreenUtils.getScreenWidth() - ViewUtils.dp2px(getContext(), 40.0F);
        //两列显示
        int currentWidth = (screenWidth) / 2;
        int currentHeight;
        // Width is half of the screen minus 40dp of margins, e.g. (1080 - 120) / 2 = 480 on a
        // 1080px screen at density 3. Height keeps the image's aspect ratio and multiplies first
        // to limit integer truncation: 600 x 800 gives 800 * 480 / 600 = 640. Missing or
        // non-positive sizes fall back to a 9:16 portrait, 16 * 480 / 9 = 853.
        if (requirementHeight > 0 && requirementWidth > 0) {
            currentHeight = requirementHeight * currentWidth / requirementWidth;
        } else {
            currentHeight = (16 * currentWidth / 9);
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = currentWidth;
        layoutParams.height = currentHeight;
        imageView.setLayoutParams(layoutParams);

        GlideUtils.loadImage(imageView, imageUrl);
    }
}
