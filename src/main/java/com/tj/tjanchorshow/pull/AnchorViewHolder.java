/*
 * Binds one anchor row (photo, name, department) and, when tapped, opens AnchorShowDetailActivity
 * with the bean's id.
 */
package com.tj.tjanchorshow.pull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorListListBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AnchorViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_anchor_photo;
    private TextView tvName;
    private TextView tvDepartment;

    public AnchorViewHolder(View itemView) {
        super(itemView);
        iv_anchor_photo = (ImageView)itemView.findViewById(R.id.iv_anchor_photo);
        tvName = itemView.findViewById(R.id.tv_name);
        tvDepartment = itemView.findViewById(R.id.tv_department);
    }
    /**
     * A null bean leaves the row's previous text, image and click listener in place, since a
     * recycled view is not cleared here.
     */
    public void setData(AnchorListListBean anchorListListBean) {
        if (anchorListListBean != null) {
            tvDepartment.setText(anchorListListBean.getDepartment());

            tvName.setText(anchorListListBean.getAnchorName());

            GlideUtils.loadImage(iv_anchor_photo,  anchorListListBean.getHeadPictureUrl());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    AnchorShowDetailActivity.newInstance(itemView.getContext(),anchorListListBean.getId());
                }
            });
        }

    }
}
