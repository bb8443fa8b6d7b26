/*
 * Binds a UserInfoTopItemBean into a header layout that holds both a logged-out panel and a
 * logged-in panel, showing exactly one of them. Which panel shows depends on the shared User
 * singleton, not on the bean's own user field. convert sets the sign-in row visibility from the
 * bean and paints both panel backgrounds from the custom theme image or a bundled drawable. It
 * then routes the login buttons, avatar and sign-in text to this binder and fills in the name,
 * score and sign-in label. onClick dispatches by view id to the two listeners given to the
 * constructor. Either listener may be null, and its clicks are then ignored.
 */
package com.tj.tjuser.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;

import org.jetbrains.annotations.NotNull;

public class UserInfoTopItemBinder extends QuickItemBinder<UserInfoTopItemBean> implements View.OnClickListener {

    /**
     * Receives the four login-method clicks; may be null.
     */
    private OnMineLoginClickListener onMineLoginClickListener;

    /**
     * Receives avatar and sign-in clicks; may be null.
     */
    private OnMineUserTopClickListener onMineUserTopClickListener;


    public UserInfoTopItemBinder(OnMineLoginClickListener onLoginClickListener, OnMineUserTopClickListener onMineUserTopClickListener) {
        this.onMineLoginClickListener = onLoginClickListener;
        this.onMineUserTopClickListener = onMineUserTopClickListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_login_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserInfoTopItemBean dataBean) {

        // Sign-in row visibility follows the bean switch alone, whatever the login state.
        baseViewHolder.getView(R.id.rel_bookin).setVisibility(dataBean.isHasBookin() ? View.VISIBLE : View.GONE);

        RelativeLayout rl_nologin = baseViewHolder.getView(R.id.rl_nologin);
        RelativeLayout rl_login = baseViewHolder.getView(R.id.rl_login);

        // With a custom theme, the background is set later, when Glide delivers the theme's top
        // picture as a bitmap; otherwise the bundled drawable is set at once.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            Glide.with(getContext())
                    .asBitmap()
                    .load(topPictureUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            rl_nologin.setBackground(bitmapDrawable);
                        }
                    });
        } else {
            rl_nologin.setBackgroundResource(R.drawable.tjuser_user_mine_simp_bg);
        }

        // Same theme choice for the logged-in panel, with its own load request, so both panels are
        // styled before one of them is hidden.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            Glide.with(getContext())
                    .asBitmap()
                    .load(topPictureUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            rl_login.setBackground(bitmapDrawable);
                        }
                    });
        } else {
            rl_login.setBackgroundResource(R.drawable.tjuser_user_mine_simp_bg);
        }


        // The four login buttons and the avatar all route to onClick below, which tells them apart
        // by view id.
        baseViewHolder.getView(R.id.iv_phone_login).setOnClickListener(this);
        baseViewHolder.getView(R.id.iv_qq_login).setOnClickListener(this);
        baseViewHolder.getView(R.id.iv_weixin_login).setOnClickListener(this);
        baseViewHolder.getView(R.id.iv_weibo_login).setOnClickListener(this);
        ImageView avatar = baseViewHolder.getView(R.id.useravatar);
        avatar.setOnClickListener(this);
        TextView tv_login_text = baseViewHolder.getView(R.id.loginText);
        TextView tv_bookin_text = baseViewHolder.getView(R.id.bookinText);

        TextView tv_integral_num = baseViewHolder.getView(R.id.tv_integral_num);

        // A null instance counts as logged out, the same as a user that is not logged in.
        User user = User.getInstance();
        if ((user != null) && (user.isLogined())) { //已登录

            rl_login.setVisibility(View.VISIBLE);
            rl_nologin.setVisibility(View.GONE);

            //展示头像
            String photoUrl = user.getPhotoUrl();
            GlideUtils.loadUserPhotoCircleImage(avatar, photoUrl);

            // Name shown is the trimmed username if it has text, else the masked phone, else
            // empty; an auditing user gets the pending suffix on name or phone.
            String username = user.getUsername();
            if (!TextUtils.isEmpty(username))
                username = username.trim();
            // A name made only of spaces is empty after trimming and falls through to the phone
            // branch.
            if (!TextUtils.isEmpty(username) && username.length() != 0) {
                if (user.isInfoAuditing()) {
                    username += "(审核中)";
                }
                tv_login_text.setText(username);
            } else {
                String phone = user.getPhone();
                // Only phones of 11 or more characters are masked: 13812345678 keeps its first
                // three characters and everything from index 7, giving 138****5678. Shorter or
                // empty phones show empty text.
                if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
                    phone = phone.substring(0, 3) + "****" + phone.substring(7);
                    if (user.isInfoAuditing()) {
                        phone += "(审核中)";
                    }
                    tv_login_text.setText(phone);
                } else {
                    tv_login_text.setText("");
                }
            }

            // Label string followed directly by the bean's total, e.g. the label then 120.
            String scoreStr = getContext().getResources().getString(R.string.tjuser_ic_score_str) + dataBean.getTotalScore();
            tv_integral_num.setText(scoreStr);

            if (dataBean.isBookin()) {
                tv_bookin_text.setText("已签到");
            } else {
                tv_bookin_text.setText("签到");
            }

            // The signed-in flag is kept as the view tag so onClick can read it back without the
            // bean; onClick casts the tag to boolean, so it is set together with the listener.
            tv_bookin_text.setTag(dataBean.isBookin());
            tv_bookin_text.setOnClickListener(this);

        } else { //未登录
            // Logged out: only the logged-out panel shows and the text becomes the login prompt;
            // score and sign-in text are not touched here.
            rl_nologin.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);

            String loginText = getContext().getResources().getString(R.string.tjuser_login_phone_str);
            tv_login_text.setText(loginText);

        }


    }


    @Override
    public void onClick(View view) {
        // Every click routed here is reported to the tracking agent before dispatch.
        AutoTrackerAgent.onViewClick(view);
        if (view.getId() == R.id.iv_phone_login) {
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginPhone();
            }
        } else if (view.getId() == R.id.iv_qq_login) {
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginQQ();
            }

        } else if (view.getId() == R.id.iv_weixin_login) {
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginWeixin();
            }
        } else if (view.getId() == R.id.iv_weibo_login) {
            if (onMineLoginClickListener != null) {
                onMineLoginClickListener.onClickLoginWeibo();
            }
        } else if (view.getId() == R.id.useravatar) {
            if (onMineUserTopClickListener != null) {
                onMineUserTopClickListener.onClickUserInfo();
            }
        } else if (view.getId() == R.id.bookinText) {
            if (onMineUserTopClickListener != null) {
                // Passes the clicked view and the signed-in state stored by the last convert.
                boolean isBookin = (boolean) view.getTag();
                onMineUserTopClickListener.onClickBookin(view, isBookin);
            }
        }
    }
}
