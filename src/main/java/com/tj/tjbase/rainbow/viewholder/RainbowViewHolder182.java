/*
 * Binds a list row with a title, an optional source line and a strip of up to three thumbnails.
 * The strip height is set so that three images side by side each keep a 16:9 shape. Image slots
 * beyond the list size are made INVISIBLE, and any images past the third are ignored. A tap on the
 * row is tracked and opens the item.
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

/**
 * 三张缩略图
 */

public class RainbowViewHolder182 extends BaseRainbowViewHolder {


    protected TextView tvTitle;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    protected TextView tvTime;
    protected View ll_photo;
    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;


    public RainbowViewHolder182(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_2_layout, parent, false));
    }

    public RainbowViewHolder182(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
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
            LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)ll_photo.getLayoutParams();
            // For example, a screen width of 1080 px with 30dp equal to 90 px gives 990.
            int itemWidth = (ViewUtils.getScreenWidth(ll_photo.getContext()) - ViewUtils.dp2px(ll_photo.getContext(), 30));
            /*三图并排，每张按16:9计算行高*/
            int itemHeight=itemWidth * 9 / 48;
            // 9/48 is one third of the width times 9/16. With 990 px the height is 990 * 9 / 48 =
            // 185, which is also the 16:9 height of one 330 px image.
            p.height=itemHeight;
            ll_photo.setLayoutParams(p);
            int len=itemData.getImgList().size();
            // One image hides slots 2 and 3, two images hide slot 3, and three or more fill every
            // slot. INVISIBLE rather than GONE keeps the empty slots' space in the layout.
            if (len >= 2) {
                ivPhoto2.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(itemData.getImgList().get(1), ivPhoto2,2);
                if (len >= 3) {
                    ivPhoto3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(itemData.getImgList().get(2), ivPhoto3,2);
                } else {
                    ivPhoto3.setVisibility(View.INVISIBLE);

                }
            } else {
                ivPhoto2.setVisibility(View.INVISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);

            }
            // The first image is loaded in every branch once the list is non-empty.
            GlideUtils.loaderRoundImage(itemData.getImgList().get(0), ivPhoto1,2);
            ll_photo.setVisibility(View.VISIBLE);
        } else {
            // With no images the whole strip is removed. The slot views keep whatever they last
            // showed, but they are not visible.
            ll_photo.setVisibility(View.GONE);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), itemData);

            }
        });


    }


}
