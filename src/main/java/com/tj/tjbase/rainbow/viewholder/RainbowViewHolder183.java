/*
 * Binds a list row with a title, an optional source line and one large image whose height is set
 * to 16:9 of the screen width minus 20dp. A tap on the row is tracked and opens the item as
 * content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder183 extends BaseRainbowViewHolder {


    protected TextView tvTitle;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    protected TextView tvTime;
    protected JImageView ivPhoto;


    public RainbowViewHolder183(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_3_layout, parent, false));
    }

    public RainbowViewHolder183(View itemView) {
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
        // A null or empty source hides the line. Otherwise it is shown and filled.
        if (TextUtils.isEmpty(itemData.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(itemData.getSource());
        }


        if (itemData.getImgList() != null && itemData.getImgList().size() > 0) {
            // The cast requires ivPhoto's parent to be a LinearLayout.
            LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)ivPhoto.getLayoutParams();
            // For example, a screen width of 1080 px with 20dp equal to 60 px gives 1020, and the
            // next line turns that into a height of 1020 * 9 / 16 = 573.
            int itemWidth = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20));
            /*按16:9计算图片高度*/
            int itemHeight=itemWidth * 9 / 16;
            p.height=itemHeight;
            ivPhoto.setLayoutParams(p);
            GlideUtils.loaderRoundImage(itemData.getImgList().get(0), ivPhoto,2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            // Loading "" clears any image from an earlier bind before the view is hidden.
            GlideUtils.loaderRoundImage("", ivPhoto,2);
            ivPhoto.setVisibility(View.GONE);
        }


        // Replaced on every bind, so a tap opens the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), itemData);

            }
        });


    }


}
