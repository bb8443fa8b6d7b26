/*
 * Renders one bottom-bar tab: an icon, a title and an unread badge, all found by id after
 * inflation. bindMainItemView stores the tab entry and draws its unselected look. setChecked then
 * switches the title color and icon between the selected and unselected states using that stored
 * entry, so it must run only after binding. Icons load through Glide from the entry's URLs, with
 * the entry's local drawables shown as placeholders while loading.
 */
package com.torvevo.xuyong.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.skin.SkinWrapper;

public class MainBottomItemView extends RelativeLayout {
    ImageView mImgIcon;
    TextView mTxtTitle;

    ImageView mImgUnreadIcon;

    private MainTabBean mMainTabBean;

    public MainBottomItemView(Context context) {
        super(context);
    }

    public MainBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are looked up only here, so the item must be inflated from a layout containing these
     * ids; an instance built in code leaves them null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mImgIcon = (ImageView) findViewById(R.id.main_tab_icon);
        mTxtTitle = (TextView) findViewById(R.id.main_tab_title);

        mImgUnreadIcon = (ImageView) findViewById(R.id.img_unread_icon);
    }

    public void bindMainItemView(MainTabBean mainTabBean) {
        mMainTabBean = mainTabBean;

        int defaultIcon = mMainTabBean.getUnSelectIcon();
        String iconUrl = mMainTabBean.getUncheckPicUrl();

        mTxtTitle.setText(mMainTabBean.getName());
        // INVISIBLE rather than GONE keeps the title's space in the layout for single-icon tabs.
        mTxtTitle.setVisibility(mMainTabBean.isSingleIcon() ? View.INVISIBLE : View.VISIBLE);

        // For gif tabs, a non-empty checked URL is loaded through GlideUtils.loaderTopLogo;
        // otherwise the local unselected drawable is played as an animated gif. Non-gif tabs load
        // the unchecked URL with the unselected drawable as placeholder.
        if (mMainTabBean.isGif()) {
            if (!TextUtils.isEmpty(mainTabBean.getCheckedPicUrl())) {
                GlideUtils.loaderTopLogo(mImgIcon.getContext(), mainTabBean.getCheckedPicUrl(), mImgIcon);
            } else {
                Glide
                        .with(mImgIcon.getContext())
                        .asGif()
                        .load(defaultIcon)
                        .placeholder(defaultIcon)
                        .into(mImgIcon);
            }

        } else {
            Glide
                    .with(mImgIcon.getContext())
                    .load(iconUrl)
                    .placeholder(defaultIcon)
                    .into(mImgIcon);
        }


    }

    public void setChecked(boolean isMainTabCheck) {
        // Gif tabs ignore selection and keep the icon and title color set at bind time.
        if (mMainTabBean.isGif()) {
            return;
        }
        if (isMainTabCheck) {
            // The selected title is grey when the gray theme is on, and otherwise takes the skin's
            // theme color.
            mTxtTitle.setTextColor(AppThemeManager.getInstance().isGrayTheme() ? getContext().getResources().getColor(R.color.app_color_grey) : SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            String iconUrl = mMainTabBean.getCheckedPicUrl();
            int defaultIcon = mMainTabBean.getSelectIcon();
            Glide
                    .with(mImgIcon.getContext())
                    .load(iconUrl)
                    .placeholder(defaultIcon)
                    .into(mImgIcon);


        } else {
            // The unselected title uses the entry's color string when one is set. Color.parseColor
            // accepts forms like "#FF0000" and throws IllegalArgumentException on text it cannot
            // parse.
            if (TextUtils.isEmpty(mMainTabBean.getTextColour())) {
                mTxtTitle.setTextColor(mTxtTitle.getContext().getResources().getColor(R.color.main_tab_text_color_normal));
            } else {
                mTxtTitle.setTextColor(Color.parseColor(mMainTabBean.getTextColour()));
            }
            String iconUrl = mMainTabBean.getUncheckPicUrl();
            int defaultIcon = mMainTabBean.getUnSelectIcon();

            Glide
                    .with(mImgIcon.getContext())
                    .load(iconUrl)
                    .placeholder(defaultIcon)
                    .into(mImgIcon);
        }

    }

    public void setUnreadIconVisible(boolean isVisible) {
        // The null check covers layouts that have no badge view.
        if (mImgUnreadIcon != null) mImgUnreadIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }


    public MainTabBean getMainTabBean() {
        return mMainTabBean;
    }
}
