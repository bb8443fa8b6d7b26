/*
 * Binds detail rows by type: image and video rows are sized to the screen width less 16dp, text
 * rows show a title and a value, and section rows show their name. Each video row registers a
 * fresh cover view and its container with the shared GSYVideoHelper under its adapter position.
 * Tapping the cover or the time view makes that position current, rebinds all rows, sets the
 * shared builder's URL and starts playback. setVideoHelper must be called before any video row
 * binds.
 */
package com.tj.tjhuodong.actdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;

import java.util.List;

public class ActDetailRvAdapter extends BaseMultiItemQuickAdapter<ActDetailMultipleItem, BaseViewHolder> {

    public static final String TAG = "ActDetailRvAdapter";
    /**
     * Both are set by setVideoHelper and dereferenced for every video row and every tap.
     */
    private GSYVideoHelper mVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public ActDetailRvAdapter(List<ActDetailMultipleItem> data) {
        super(data);
        addItemType(ActDetailMultipleItem.VIDEO, R.layout.tjhuodong_act_recycler_item_detail_video_player);
        addItemType(ActDetailMultipleItem.SECTION, R.layout.tjhuodong_act_recycler_item_detail_sections);
        addItemType(ActDetailMultipleItem.IMG, R.layout.tjhuodong_act_recycler_item_detail_img);
        addItemType(ActDetailMultipleItem.TEXT_STR, R.layout.tjhuodong_act_recycler_item_detail_text);
    }

    public void setVideoHelper(GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder) {
        this.mVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder = videoHelperBuilder;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActDetailMultipleItem item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case ActDetailMultipleItem.IMG:
                ActDetailBean actDetailBean = item.getmActDetailBean();
                String coverUrl = actDetailBean.getCoverUrl();
                ImageView ivImg = helper.getView(R.id.iv_act_detail_img);
                ViewGroup.LayoutParams imgLayoutParams = ivImg.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth();
                imgLayoutParams.width = screenWidth - ScreenUtils.dp2px(getContext(), 16f);
                // The image is 16:9 at full width: a 1080px screen with 48px of margin gives 1032
                // wide and 1032*9/16 = 580 high, since integer division drops the remainder.
                imgLayoutParams.height = (screenWidth - ScreenUtils.dp2px(getContext(), 16f)) * 9/ 16;
                GlideUtils.loadImage(ivImg, coverUrl);
                break;
            case ActDetailMultipleItem.TEXT_STR:
                ActDetailBean actDetailStrBean = item.getmActDetailBean();
                helper.setText(R.id.ttv_act_detail_title, actDetailStrBean.getDisplayName());
                helper.setText(R.id.ttv_act_detail_content, actDetailStrBean.getValue());
                break;
            case ActDetailMultipleItem.VIDEO:
                ActDetailBean videoBean = item.getmActDetailBean();
                final String cover = videoBean.getCoverUrl();
                FrameLayout frameLayout = helper.getView(R.id.fl_player_container);
                ViewGroup.LayoutParams videoLayoutParams = frameLayout.getLayoutParams();
                int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 16f);
                videoLayoutParams.width =width;
                int videoWidth = videoBean.getWidth();
                int videoHeight = videoBean.getHeight();
                // Known video dimensions keep their aspect ratio: width 1032 with a 720x1280 video
                // gives 1032*1280/720 = 1834; a zero or negative dimension falls back to 16:9.
                // Multiplying before dividing keeps integer precision.
                if (videoWidth > 0 && videoHeight > 0){
                    videoLayoutParams.height = width * videoHeight/videoWidth;
                }else {
                    videoLayoutParams.height = width * 9/16;
                }

                // A new cover view is made on every bind and handed to the helper, which places it
                // in the container for this position.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(imageView,cover);
                ImageView tvTime = helper.getView(R.id.tv_time);
                // The position is captured at bind time and used by both click listeners below.
                final int position = helper.getAdapterPosition();
                mVideoHelper.addVideoPlayer(position, imageView, TAG, frameLayout, tvTime);
                final String playUrl = videoBean.getVideoUrl();
                tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        mVideoHelper.setPlayPositionAndTag(position, TAG);
                        // The rebind runs convert again for every visible video row, so each row
                        // re-registers with the helper before playback starts.
                        notifyDataSetChanged();
                        // The URL is written to the builder shared with the fragment, so the next
                        // startPlay plays this row's video.
                        gsySmallVideoHelperBuilder.setUrl(playUrl);
                        mVideoHelper.startPlay();
                    }
                });
                // The cover tap follows the same sequence as the time-view tap.
                imageView.setOnClickListener(new View.OnClickListener() {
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
            case ActDetailMultipleItem.SECTION:
                // Section rows carry only a name and have no bean.
                String sectionName = item.getSectionName();
                helper.setText(R.id.tv_name, sectionName);
                break;
        }
    }

}
