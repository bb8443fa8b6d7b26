/*
 * Renders a content item as a large picture below the shared text fields, with a category tag
 * taken from the bean's content type label. The picture height is recomputed on each bind to a
 * 16:9 ratio of the screen width minus 20dp. A click anywhere on the row is recorded with the
 * tracking agent and then passed to the app provider to open the bound bean. It is the fallback
 * holder getBigImgViewHolder uses for categories without their own big-image style.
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
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 彩虹大图通用Holder
 */
public class RainbowBigImgViewHolder extends BaseRainbowTextViewHolder {

    // 中间图片
    protected JImageView ivPhoto;

    //分类
    private TextView tvTag;

    public RainbowBigImgViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // The layout is inflated with attachToRoot false so the list can attach the row view
        // itself.
        this(layoutInflater.inflate(R.layout.item_rainbow_big_img_layout, parent, false));
    }

    public RainbowBigImgViewHolder(View itemView) {
        super(itemView);

        // This class does its own lookup of iv_photo instead of extending the text-image base, and
        // unlike that base it does not check for null before use.
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
        tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // An empty label hides the tag; unlike the base class fields, tvTag is used without a null
        // check, so the layout must contain tv_tag.
        if (TextUtils.isEmpty(rainbowBean.getTypeContent().label())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(rainbowBean.getTypeContent().label());
        }

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            // 图片高度按 16:9 计算
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            // For example, a 1080px-wide screen at density 3 gives (1080 - 60) * 9 / 16 = 573 in
            // integer arithmetic, so the height rounds down.
            layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) -
                    ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on each bind and captures the bean passed in,
        // so a recycled row opens its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before navigation, so it is tracked even if opening the
                // content fails.
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

    }

}
