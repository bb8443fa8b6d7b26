/*
 * Binds a UserMinMuneBean into one simple menu row: title text, one of two divider views chosen by
 * the bean's line style, and an icon shown only when a resource id is set. Tapping the row
 * launches the screen mapped to the bean's type code.
 */
package com.tj.tjuser.bean;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;
import com.tj.tjuser.jumpsign.UserMuneJumpType;

import org.jetbrains.annotations.NotNull;

public class UserMinMuneListBinder extends QuickItemBinder<UserMinMuneBean> {


    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_sim_munelist_itemview;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserMinMuneBean bean) {
        View div_item_line = baseViewHolder.getView(R.id.div_item_line);
        View div_height_item_line = baseViewHolder.getView(R.id.div_height_item_line);
        ImageView iv_list_icon = baseViewHolder.getView(R.id.iv_list_icon);
        baseViewHolder.setText(R.id.tv_mune_title, bean.getTitle());
        // Exactly one divider is visible: the tall one for lineH, the regular one for any other
        // style.
        if (bean.isHLine()) {
            div_height_item_line.setVisibility(View.VISIBLE);
            div_item_line.setVisibility(View.GONE);
        } else {
            div_item_line.setVisibility(View.VISIBLE);
            div_height_item_line.setVisibility(View.GONE);
        }
        // -1 marks no icon; visibility is set on every bind, so a reused row that had an icon
        // hides it.
        iv_list_icon.setVisibility(bean.getResIdByMipmap() != -1 ? View.VISIBLE : View.GONE);
        if (bean.getResIdByMipmap() != -1) {
            iv_list_icon.setImageResource(bean.getResIdByMipmap());
        }

    }


    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserMinMuneBean data, int position) {
        // Base handling runs first, then navigation by type code; a null item does nothing.
        super.onClick(holder, view, data, position);
        if (data != null) {
            UserMuneJumpType.launchUserMineActivity(getContext(),data.getmType());
        }
    }
}
