/*
 * Binds one activity entry in the standard list layout and opens the activity when tapped. It
 * shares tjuser_item_userhuodong and the binding steps with the big provider, but passes the start
 * and end times through Utils.getTimeMM before joining them with 至. The adapter sends items here
 * when their type equals the Normal ordinal of UserHuodongEntitytem.ViewType. Each convert wraps
 * the recycled item view in a new MyHuodongViewHolder, which finds the views again and fills them.
 * That wrapper's isFromUsercenter starts false and nothing in this class sets it, so setData
 * always takes the branch that hides the review badge.
 */
package com.tj.tjuser.aprovider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserHuodongEntitytem;

/**
 * 活动列表 一行两个item 普通显示
 */
public class UserHuodongItemProviderNormal extends BaseItemProvider<UserHuodongEntitytem> {
    @Override
    public int getItemViewType() {
        // The ordinal follows declaration order in UserHuodongEntitytem.ViewType, so reordering
        // that enum changes which items land here.
        return UserHuodongEntitytem.ViewType.Normal.ordinal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_item_userhuodong;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Adds nothing to the library's holder creation; the holder is returned as built.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void convert(BaseViewHolder helper, UserHuodongEntitytem data) {
        // A new wrapper is made per bind, so only the recycled views' own state carries over
        // between entities.
        new MyHuodongViewHolder(helper.itemView).setData(data);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, UserHuodongEntitytem data, int position) {
        // Opens the activity, as the big layout does.
        super.onClick(helper, view, data, position);
        // Null entities are ignored. The id fills both of the first two BaseContent arguments,
        // with the activity content type and the normal from-flag.
        if (data != null) {
            BaseContent baseContent = new BaseContent(data.getId(), data.getId(), TypeContent.ACTIVITY.value(), TypeFlag.NORMAL.getmFromFlag());
            TJAppProviderImplWrap.getInstance().handleOpenContent(getContext(), baseContent);
        }
    }

    private class MyHuodongViewHolder {
        boolean isFromUsercenter;// 是否来自个人中心
        RelativeLayout item_userhuodong_rl;                 // 活动item rl
        ImageView img_huodong, signup_huodong;
        TextView date_huodong, name_huodong;                    // 活动图片，状态（待开始或报名中、进行中、已结束），时间，名称，
        ImageView willstartstate_huodong, playingstate_huodong, overstate_huodong;         // 三个状态图片


        public MyHuodongViewHolder(View view) {
            super();
            item_userhuodong_rl = (RelativeLayout) view.findViewById(R.id.item_userhuodong_rl);
            img_huodong = (ImageView) view.findViewById(R.id.img_huodong);
            signup_huodong = (ImageView) view.findViewById(R.id.signup_huodong);
            date_huodong = (TextView) view.findViewById(R.id.date_huodong);
            willstartstate_huodong = (ImageView) view.findViewById(R.id.willstartstate_huodong);
            playingstate_huodong = (ImageView) view.findViewById(R.id.playingstate_huodong);
            overstate_huodong = (ImageView) view.findViewById(R.id.overstate_huodong);
            name_huodong = (TextView) view.findViewById(R.id.name_huodong);
        }

        public void setData(UserHuodongEntitytem userHuodongEntitytem) {
            GlideUtils.loadImage(img_huodong, userHuodongEntitytem.getPictureUrl());//设置固定比例图片宽度充满，设置指定宽高
            // The 16 by 9 rate is applied through ViewUtils after the picture load is requested.
            ViewUtils.setViewRate(img_huodong, 16, 9);
            // Both times go through Utils.getTimeMM here, while the big provider shows them as
            // received.
            String starttime = Utils.getTimeMM(userHuodongEntitytem.getStartTime());
            String endtime = Utils.getTimeMM(userHuodongEntitytem.getEndTime());
            date_huodong.setText(starttime + "至" + endtime);
            name_huodong.setText(userHuodongEntitytem.getActivityName());
            if (isFromUsercenter) {
                signup_huodong.setVisibility(View.VISIBLE);
                // Check statuses 0, 1 and 2 choose the checking, passed and not-passed badges;
                // other values keep the background from the previous bind.
                int checkstatus = userHuodongEntitytem.getCheckStatus();
                if (checkstatus == 0) {
                    signup_huodong.setBackgroundResource(R.mipmap.tjuser_huodong_checking);
                } else if (1 == checkstatus) {
                    signup_huodong.setBackgroundResource(R.mipmap.tjuser_huodong_passed);
                } else if (2 == checkstatus) {
                    signup_huodong.setBackgroundResource(R.mipmap.tjuser_huodong_nopass);
                }

            } else {
                signup_huodong.setVisibility(View.GONE);
            }
            // 设置活动状态图片
            String status = userHuodongEntitytem.getStatus();
            // Status strings 1, 2 and 3 each leave exactly one of the three icons visible. Any
            // other value, null included, changes none of them, so a recycled row keeps the icons
            // from its last bind.
            if ("1".equals(status)) {
                willstartstate_huodong.setVisibility(View.VISIBLE);
                playingstate_huodong.setVisibility(View.GONE);
                overstate_huodong.setVisibility(View.GONE);
            } else if ("2".equals(status)) {
                willstartstate_huodong.setVisibility(View.GONE);
                playingstate_huodong.setVisibility(View.VISIBLE);
                overstate_huodong.setVisibility(View.GONE);
            } else if ("3".equals(status)) {
                willstartstate_huodong.setVisibility(View.GONE);
                playingstate_huodong.setVisibility(View.GONE);
                overstate_huodong.setVisibility(View.VISIBLE);
            }

        }


    }
}
