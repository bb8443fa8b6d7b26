/*
 * Shows a video item with inline list playback, a mobile-network prompt and a share button.
 * setItemData sizes a 16:9 area and loads the cover into both the placeholder ImageView and a
 * fresh player cover. It then registers that cover with a small-video helper that the adapter
 * shares across rows. A tap on the video container must pass URL, helper and network checks before
 * startListPlay marks this row as the playing one, rebinds the list and starts playback. The
 * ConfigKeep download flag records whether the mobile-network prompt still has to be shown.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RainbowViewHolder191 extends BaseRainbowTextViewHolder{
    /**
     * Compared with the helper's play tag, so a play position recorded by another holder type
     * using the same helper is not taken for this one.
     */
    public static final String TAG=RainbowViewHolder191.class.getSimpleName();
    private TextView tvLength;
    private View rl_video, rlPlay;
    private ImageView ivPhoto;
    private FrameLayout frameLayout;
    private Context mContext;
    private View tv_cancel_net, tv_play_net, rel_net_mobile_layout;
    private LinearLayout llPlayer;
    private DialogShare dialogShare;
    private ImageView ivVideoShare;
    private String shareUlr;
    private String title;
    public RainbowViewHolder191(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_1_1_layout, parent, false));
        // mContext is the parent's context. The share dialog casts it to Activity, so the list
        // must be hosted in an Activity.
        mContext=parent.getContext();
    }

    public RainbowViewHolder191(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        rl_video=itemView.findViewById(R.id.rl_video);
        ivPhoto=itemView.findViewById(R.id.iv_photo);
        rlPlay=itemView.findViewById(R.id.rl_play);
        tv_cancel_net = itemView.findViewById(R.id.tv_cancel_net);
        tv_play_net = itemView.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = itemView.findViewById(R.id.rel_net_mobile_layout);
        frameLayout = itemView.findViewById(R.id.fl_video_container);
        llPlayer=itemView.findViewById(R.id.ll_player);
        ivVideoShare=itemView.findViewById(R.id.iv_video_share);
    }

    @Override
    public void setItemData(final RainbowBean data) {
        super.setItemData(data);
        // Hidden on every bind so a recycled row never keeps a prompt left over from another item.
        rel_net_mobile_layout.setVisibility(View.GONE);
        // The cast requires rl_video to sit inside a LinearLayout.
        LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
        // Multiplying before dividing keeps integer precision. A 1080 px screen at density 3 gives
        // (1080 - 60) * 9 / 16 = 573 px.
        videoLayoutParams.height=(ViewUtils.getScreenWidth(rl_video.getContext())-ViewUtils.dp2px(rl_video.getContext(),20)) * 9 / 16;
        rl_video.setLayoutParams(videoLayoutParams);

        String imagUrl= "";
        if (data.getImgList() != null && data.getImgList().size() > 0) {
            imagUrl = data.getImgList().get(0);
        }

        // A new cover view is made on each bind and handed to the helper as the player's cover,
        // separate from ivPhoto, which stays as the placeholder.
        JImageView videoplayer =new JImageView(mContext);
        videoplayer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(imagUrl, videoplayer, 2);
        GlideUtils.loaderRoundImage(imagUrl,ivPhoto,2);

        final RainbowVideoBean rainbowVideoBean = (RainbowVideoBean) data;
        tvLength.setText(rainbowVideoBean.getDuration());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), data);
            }
        });

        if (getSmallVideoHelper()!=null){
            // Registers this row's container and play button under its current adapter position.
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), videoplayer, TAG, frameLayout,rlPlay);
            // Only the row whose position and tag match the helper's current playback shows its
            // container again after rebinding. Scrolling back to a playing row therefore keeps its
            // player visible.
            if (getSmallVideoHelper().getPlayPosition()==getAdapterPosition()&&!StringUtil.isEmpty(getSmallVideoHelper().getPlayTAG())&&getSmallVideoHelper().getPlayTAG().equals(TAG))
                frameLayout.setVisibility(View.VISIBLE);
        }
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Any failed check leaves playback untouched. The network check also shows the
                // mobile prompt when it refuses.
                if(TextUtils.isEmpty(rainbowVideoBean.getPlayUrl())){
                    return;
                }
                if(getSmallVideoHelper()==null||getGsySmallVideoHelperBuilder()==null){
                    return;
                }
                if (!isCanMobileNetPlay()){
                    return;
                }
                startListPlay(rainbowVideoBean);
            }
        });

        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                rel_net_mobile_layout.setVisibility(View.GONE);
                // Sets the flag back to true so the next tap on a mobile network shows the prompt
                // again.
                ConfigKeep.setAllowDownload(true);
            }
        });
        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Plays without re-running the container checks; this is how the user confirms
                // playback on a mobile network.
                startListPlay(rainbowVideoBean);
            }
        });

        // Stored in fields because the share listener reads them at click time, so the latest bind
        // decides what is shared.
        shareUlr=data.getShareUlr();
        title=data.getTitle();
        if(TextUtils.isEmpty(shareUlr)){
            ivVideoShare.setVisibility(View.GONE);
        }else {
            ivVideoShare.setVisibility(View.VISIBLE);
        }
        ivVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare(title,shareUlr);
            }
        });
    }

    private void startListPlay(RainbowVideoBean videoBean) {
        // Clearing the flag makes isCanMobileNetPlay allow later taps without the prompt.
        ConfigKeep.setAllowDownload(false);
        rel_net_mobile_layout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        rlPlay.setVisibility(View.GONE);
        // Position and tag must be recorded before notifyDataSetChanged, because every rebinding
        // row compares against them to decide whether to show its container.
        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
        getAdapter().notifyDataSetChanged();
        // The URL is set on the shared builder just before startPlay, so the helper plays this
        // row's video.
        getGsySmallVideoHelperBuilder().setUrl(videoBean.getPlayUrl());
        getSmallVideoHelper().startPlay();
    }

    /**
     * Returns true and hides the prompt when the stored flag is false. When the flag is true, it
     * returns false and shows the prompt on a mobile network, and returns true on any other
     * network type.
     */
    public boolean isCanMobileNetPlay() {

        boolean isAllowDownLoad = ConfigKeep.isAllowDownload(false);
        NetworkType networkType = Utils.getNetworkType(itemView.getContext());
        if (!isAllowDownLoad) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        } else {
            if (networkType == NetworkType.MOBILE) {
                rel_net_mobile_layout.setVisibility(View.VISIBLE);
                return false;
            } else {
                rel_net_mobile_layout.setVisibility(View.GONE);
                return true;
            }
        }
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //帮助全屏
        standardGSYVideoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }

    private void initShare(String title,String shareUlr){
        // The dialog is built once with the QQ, WECHAT and WECHAT_CIRCLE channels and then reused.
        // Later calls only show it with the current title and URL, and each share outcome shows a
        // toast.
        if(dialogShare==null){
            List<ShareEnum> shareEnumes=new ArrayList<>();
            shareEnumes.add(ShareEnum.QQ);
            shareEnumes.add(ShareEnum.WECHAT);
            shareEnumes.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare((Activity) mContext,shareEnumes, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext,"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext,"分享取消");
                }
            });
        }
        dialogShare.showDialog(title, "", "", shareUlr);
    }
}
