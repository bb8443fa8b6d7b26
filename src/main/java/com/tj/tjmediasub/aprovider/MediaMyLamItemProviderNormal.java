/*
 * Renders one message row of the Normal view type. The row shows the sender's avatar, name, time
 * and text, plus at most one reply picture sized to the screen width. Badges show whether the
 * message is open and whether it has been answered. The reply block appears only when reply text
 * exists. The item shows either a picture grid or a video preview, depending on whether it carries
 * a stream. Taps on the preview pass the whole item to the play listener.
 */
package com.tj.tjmediasub.aprovider;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;
import com.tj.tjmediasub.view.NineGridLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MediaMyLamItemProviderNormal extends BaseItemProvider<MediaMyLamEntitytem> {

    /**
     * May be null; a preview tap is then only recorded by the tracker.
     */
    private OnClickMediaPlayListener onClickMediaPlayListener;

    public MediaMyLamItemProviderNormal(OnClickMediaPlayListener onClickMediaPlayListener) {

        this.onClickMediaPlayListener = onClickMediaPlayListener;
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter sends items of the Normal type to this provider by matching this
        // value.
        return MediaMyLamEntitytem.ViewType.Normal.ordinal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_my_meassage_item;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaMyLamEntitytem data) {

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.media_image), data.getMemberResourceUrl(), R.mipmap.tjmedia_portrait_blue_small);
        helper.setText(R.id.tv_name, data.getMemberNickname());
        helper.setText(R.id.tv_time, data.getCreatedTime());
        helper.setText(R.id.tv_problem, data.getLeaveWord());

        List<MediaMyLamEntitytem.ReplyPictureList> replyPictureList = data.getReplyPictureList();
        ImageView radshImage = helper.getView(R.id.iv_replay_img);
        // Only the first reply picture is shown; any further entries are ignored.
        if (replyPictureList != null && replyPictureList.size() > 0) {
            MediaMyLamEntitytem.ReplyPictureList mediaReplyPictureList = replyPictureList.get(0);
            if (mediaReplyPictureList != null) {
                radshImage.setVisibility(View.VISIBLE);
                int picHeight = mediaReplyPictureList.getPicHeight();
                int picWidth = mediaReplyPictureList.getPicWidth();
                String picUrl = mediaReplyPictureList.getPicUrl();
                ViewGroup.LayoutParams params = radshImage.getLayoutParams();
                if (picHeight > 0 && picWidth > 0) {
                    // The picture takes the screen width minus 32dp and keeps its own aspect
                    // ratio. For example, on a 1080px screen at density 3 the width is 1080 - 96 =
                    // 984, and an 800x600 picture gets height 984 * 600 / 800 = 738. Multiplying
                    // before dividing keeps the integer result exact.
                    params.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 32.0f)) * picHeight / picWidth;
                } else {
                    // Without a valid size it falls back to 16:9, so the same 984px width gives
                    // 984 * 9 / 16 = 553 after integer division.
                    params.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 32.0f)) * 9 / 16;
                }


                radshImage.setLayoutParams(params);
                GlideUtils.loadImage(radshImage, picUrl);
            }


        } else {
            radshImage.setVisibility(View.GONE);

        }
        int isOpen = data.getIsOpen();
        // Only the value 1 counts as open; any other value shows the closed icon.
        boolean isOpne = (isOpen == 1);

        ((JTextView) helper.getView(R.id.tv_isOpen)).setBackground(isOpne ? getContext().getResources().getDrawable(R.mipmap.tjmedia_icon_open) : getContext().getResources().getDrawable(R.mipmap.tjmedia_icon_close));
        TextView tvReplyState = helper.getView(R.id.tv_reply_state);
        // Status 1 means replied. Any other value shows the no-reply text, background and colour.
        boolean status = data.getStatus() == 1;
        tvReplyState.setText(status ? getContext().getResources().getString(R.string.tjmediasub_reply_text) : getContext().getResources().getString(R.string.tjmediasub_noreply_text));
        tvReplyState.setBackground(status ? getContext().getResources().getDrawable(R.drawable.tjmedia_message_reply) : getContext().getResources().getDrawable(R.drawable.tjmedia_message_no_reply));
        tvReplyState.setTextColor(status ? getContext().getResources().getColor(R.color.tjmediasub_reply_state_blue) : getContext().getResources().getColor(R.color.tjmediasub_reply_state_yellow));

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.medialogo_image), data.getLconResourceUrl());
        helper.setText(R.id.tv_reply_gf, data.getFreChannelName());

        CharSequence responseContent = data.getReply();
        RelativeLayout rlReply = helper.getView(R.id.rel_reply);
        // A null or empty reply hides the whole reply block, though its text fields are still
        // filled.
        rlReply.setVisibility(!TextUtils.isEmpty(responseContent) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_reply_content, responseContent);
        helper.setText(R.id.tv_reply_time, "回复时间:" + data.getModifiedTime());

        NineGridLayout nineLayout = helper.getView(R.id.layout_nine_grid);
        LinearLayout linearLayout = helper.getView(R.id.ll_nine_container);
        List<MediaMyLamEntitytem.PictureListBean> pictureList = data.getPictureList();
        // The grid gets its URLs only when pictures exist; otherwise its container is hidden.
        if (pictureList != null && pictureList.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            nineLayout.setUrlList(pictureList);
        } else {
            linearLayout.setVisibility(View.GONE);

        }

        RelativeLayout videoLayout = helper.getView(R.id.rl_video);
        ImageView sampleImage = helper.getView(R.id.iv_video);
        // The listener is rebuilt on each bind so that it carries this row's item rather than the
        // one previously bound to a recycled view.
        sampleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (onClickMediaPlayListener != null)
                    onClickMediaPlayListener.onItemClickMediaPlay(data);
            }
        });

        // When a stream exists, the video preview takes the grid's place. streamInfo is then
        // assumed to be non-null.
        if (data.isIsExistStream()) {
            videoLayout.setVisibility(View.VISIBLE);
            nineLayout.setVisibility(View.GONE);
            MediaMyLamEntitytem.StreamInfoBean streamInfo = data.getStreamInfo();
            // Wider-than-tall videos take the first branch. The later setMaxHeight call decides
            // the limit: 150px for landscape previews and 200px otherwise.
            if (streamInfo.getVideoWidth() > streamInfo.getVideoHeight()) {
                sampleImage.setMaxHeight(200);
                sampleImage.setMaxHeight(150);
                GlideUtils.loaderHanldeRoundImage(data.getStreamInfo().getSamplePicUrl(), sampleImage);
            } else {
                sampleImage.setMaxHeight(150);
                sampleImage.setMaxHeight(200);
                GlideUtils.loaderHanldeRoundImage(data.getStreamInfo().getSamplePicUrl(), sampleImage);
            }
        } else {
            videoLayout.setVisibility(View.GONE);
            nineLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The play listener on iv_video is set when the row is bound, and set again for the same row
     * from inside the row click.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, MediaMyLamEntitytem data, int position) {
        super.onClick(helper, view, data, position);
        View videoLy = helper.getView(R.id.iv_video);
        videoLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (onClickMediaPlayListener != null)
                    onClickMediaPlayListener.onItemClickMediaPlay(data);
            }
        });
    }
}
