/*
 * Binds a list row with a title scaled by the list font setting, a source line shown only when
 * non-empty, and the first image or a hidden image view. A tap on the whole row is tracked and
 * then opens the item as content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder181 extends BaseRainbowViewHolder {


    protected TextView tvTitle;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    protected TextView tvTime;
    protected JImageView ivPhoto;


    public RainbowViewHolder181(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_1_layout, parent, false));
    }

    public RainbowViewHolder181(View itemView) {
        super(itemView);


        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);


    }

    @Override
    public void setItemData(final RainbowBean itemData) {


        tvTitle.setText(itemData.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the source
        // line.
        if (TextUtils.isEmpty(itemData.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(itemData.getSource());
        }


        if (itemData.getImgList() != null && itemData.getImgList().size() > 0) {

            GlideUtils.loaderRoundImage(itemData.getImgList().get(0), ivPhoto,2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            // Loading "" before hiding the view replaces any image left from an earlier bind of
            // this holder.
            GlideUtils.loaderRoundImage("", ivPhoto,2);
            ivPhoto.setVisibility(View.GONE);
        }


        // The listener is replaced on every bind and captures this itemData, so a tap always opens
        // the currently bound item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), itemData);

            }
        });


    }


}
