/*
 * A multi-type list adapter for activity detail entries. The constructor maps each
 * ActDetailMultipleItem type code to a layout, and convert fills the row by that code. Text rows
 * get a title and content, turned white when setRedTheme(true) was set. Image rows are sized to
 * the screen width minus 16dp at 16:9. Video rows size their container from the video's own
 * dimensions and register a fresh cover image with the GSYVideoHelper. setVideoHelper must be
 * called before any video row is bound, because convert and both tap handlers use the helper and
 * the builder.
 */
package com.torvevo.xuyong.ui.huodong.actdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.tj.tjhuodong.actdetail.ActDetailBean;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.ScreenUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

/**
 * 活动详情adapter，包含文本、图片、视频三种条目，可切换红色主题。
 */
public class ActDetailRvAdapter extends BaseMultiItemQuickAdapter<ActDetailMultipleItem, BaseViewHolder> {
    /**
     * This tag goes to the video helper together with the row position to mark which player slot
     * belongs to this list.
     */
    public static final String TAG = "ActDetailRvAdapter";
    private GSYVideoHelper mVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private boolean isRedTheme;
    public ActDetailRvAdapter(List<ActDetailMultipleItem>  data) {
        super(data);
        // These codes must match the values that ActDetailMultipleItem.getItemType returns, or a
        // row finds no registered layout.
        addItemType(ActDetailMultipleItem.VIDEO, R.layout.act_recycler_item_detail_video_player);
        addItemType(ActDetailMultipleItem.IMG, R.layout.act_recycler_item_detail_img);
        addItemType(ActDetailMultipleItem.TEXT_STR, R.layout.act_recycler_item_detail_text);
    }

    public void setVideoHelper(GSYVideoHelper gsySmallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder builder) {
        mVideoHelper = gsySmallVideoHelper;
        gsySmallVideoHelperBuilder = builder;
    }
    /**
     * Only text rows read this flag, during convert, so a change affects only rows bound after it.
     */
    public void setRedTheme(boolean redTheme) {
        isRedTheme = redTheme;
    }
    @Override
    protected void convert(BaseViewHolder helper, ActDetailMultipleItem item) {
        switch (helper.getItemViewType()) {
            case ActDetailMultipleItem.TEXT_STR:
                ActDetailBean actDetailBean = item.getmActDetailBean();
                helper.setText(R.id.ttv_act_detail_title, actDetailBean.getDisplayName());
                helper.setText(R.id.ttv_act_detail_content, actDetailBean.getValue());
                if (isRedTheme) {
                    helper.setTextColor(R.id.ttv_act_detail_title, getContext().getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.ttv_act_detail_content, getContext().getResources().getColor(R.color.white));
                }
                break;
            case ActDetailMultipleItem.IMG:
                ActDetailBean imgBean = item.getmActDetailBean();
                String coverUrl = imgBean.getCoverUrl();

                ImageView iv = (ImageView) helper.getView(R.id.iv_act_detail_img);

                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

                // Example: with a 1080 px screen at density 3, 16dp is 48 px, so the width is 1032
                // and the height is 1032*9/16 = 580 after integer division.
                int requiredWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 16);
                // The existing LayoutParams object is changed in place and is not reassigned with
                // setLayoutParams.
                layoutParams.width = requiredWidth;
                layoutParams.height = requiredWidth * 9 / 16;

                GlideUtils.loaderImage(getContext(), coverUrl, iv);
                break;
            case ActDetailMultipleItem.VIDEO:
                ActDetailBean videoBean = item.getmActDetailBean();
                String coverUrlV = videoBean.getCoverUrl();
                FrameLayout frameLayout = helper.getView(R.id.fl_player_container);

                ViewGroup.LayoutParams layoutParamsV = frameLayout.getLayoutParams();
                int requiredWidthV = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 16);
                layoutParamsV.width = requiredWidthV;

                int w = videoBean.getWidth();
                int h = videoBean.getHeight();
                // The bean's own aspect ratio is used only when both sides are positive. For
                // example, a 720x1280 video at width 1032 gives 1032*1280/720 = 1834. Otherwise
                // the 16:9 fallback applies, which also avoids dividing by a zero width.
                if (w > 0 && h > 0) {
                    layoutParamsV.height = requiredWidthV * h / w;
                } else {
                    layoutParamsV.height = requiredWidthV * 9 / 16;
                }
                // A new cover ImageView is created on every bind and handed to the helper with the
                // container and the play button.
                ImageView resourceImg = new ImageView(getContext());
                resourceImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loaderImage(getContext(), coverUrlV, resourceImg);
                ImageView ivPlay = helper.getView(R.id.tv_time);
                // Captured at bind time and used by both click handlers below.
                int position = helper.getAdapterPosition();

                mVideoHelper.addVideoPlayer(position, resourceImg, TAG, frameLayout, ivPlay);
                String playUrl = videoBean.getVideoUrl();

                // The steps run in order. The play position and tag are set first, then every row
                // is refreshed, then the URL is put on the builder before startPlay is called.
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        mVideoHelper.setPlayPositionAndTag(position, TAG);
                        notifyDataSetChanged();
                        gsySmallVideoHelperBuilder.setUrl(playUrl);
                        mVideoHelper.startPlay();
                    }
                });
                // Tapping the cover does exactly the same as tapping the play button.
                resourceImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        mVideoHelper.setPlayPositionAndTag(position, TAG);
                        notifyDataSetChanged();
                        gsySmallVideoHelperBuilder.setUrl(playUrl);
                        mVideoHelper.startPlay();
                    }
                });

                break;
        }

    }
}
