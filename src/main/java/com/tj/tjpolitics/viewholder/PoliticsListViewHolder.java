/*
 * Binds one politics item to a row: the author, time and text, up to three preview thumbnails with
 * an overflow count, a reply block with a status badge, and a click that opens the detail screen.
 * setContent drives the binding and calls displayFileView, which picks a layout from the picture
 * count and whether a video exists. setFileVisibility and showFileByPosition map slot indices 0 to
 * 2 to their three view groups. Branches set slot visibility explicitly because RecyclerView
 * reuses rows for other items.
 */
package com.tj.tjpolitics.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjpolitics.PoliticsDetailActivity;
import com.tj.tjpolitics.R;
import com.tj.tjpolitics.bean.PoliticsListBean;

import java.util.List;

/**
 * 政务 列表 Viewholder
 */
public class PoliticsListViewHolder extends RecyclerView.ViewHolder {
    private ImageView imgAvatar;
    private TextView txtName;
    private TextView txtTime;
    private TextView txtContent;
    /**
     * viewComment wraps the reply time and text and is hidden when there is no reply.
     */
    private View viewComment;
    private TextView txtCommentTime;
    private TextView txtComment;

    /**
     * viewFile is the preview container, and each of the three slots has a frame, a thumbnail and
     * a play-flag overlay that is shown only for a video sample.
     */
    private View viewFile;
    private View viewFileOne;
    private ImageView imgFileOne;
    private View viewOneVideoFlag;
    private View viewFileTwo;
    private ImageView imgFileTwo;
    private View viewTwoVideoFlag;
    private View viewFileThree;
    private ImageView imgFileThree;
    private View viewThreeVideoFlag;

    private TextView txtStatus;
    /**
     * txtMore shows a "＋n" count of items that do not fit in the three slots.
     */
    private TextView txtMore;
    /**
     * 图片显示的位置，第一张图片
     */
    private static final int POSITION_ONE = 0;
    /**
     * 图片显示的位置，第二张图片
     */
    private static final int POSITION_TWO = 1;
    /**
     * 图片显示的位置，第三张图片
     */
    private static final int POSITION_THREE = 2;

    /**
     * Every child view is looked up once here, so repeated setContent calls on a recycled row need
     * no further findViewById calls.
     */
    public PoliticsListViewHolder(View itemView) {
        super(itemView);

        imgAvatar = itemView.findViewById(R.id.politics_avatar);
        txtName = itemView.findViewById(R.id.politics_name);
        txtTime = itemView.findViewById(R.id.politics_time);
        txtContent = itemView.findViewById(R.id.politics_content);
        viewComment = itemView.findViewById(R.id.politics_comment);
        txtCommentTime = itemView.findViewById(R.id.politics_comment_time);
        txtComment = itemView.findViewById(R.id.politics_comment_txt);

        viewFile = itemView.findViewById(R.id.rl_file);

        viewFileOne = itemView.findViewById(R.id.rl_file_one);
        imgFileOne = itemView.findViewById(R.id.iv_file_one);
        viewOneVideoFlag = itemView.findViewById(R.id.iv_file_video_one);

        viewFileTwo = itemView.findViewById(R.id.rl_file_two);
        imgFileTwo = itemView.findViewById(R.id.iv_file_two);
        viewTwoVideoFlag = itemView.findViewById(R.id.iv_file_video_two);

        viewFileThree = itemView.findViewById(R.id.rl_file_three);
        imgFileThree = itemView.findViewById(R.id.iv_file_three);
        viewThreeVideoFlag = itemView.findViewById(R.id.iv_file_video_three);

        txtStatus = itemView.findViewById(R.id.politics_status);
        txtMore = itemView.findViewById(R.id.politics_file_more);
    }

    public void setContent(final Context context, final PoliticsListBean bean) {
        txtContent.setText(bean.getDescription());
        txtTime.setText(bean.getCreationTime());

        // With no member info the item shows as anonymous with the bundled default avatar;
        // otherwise the nickname and remote avatar are used.
        if (bean.getMemberInfo() == null) {
            txtName.setText("匿名用户");
            imgAvatar.setImageResource(R.mipmap.defaultavatar);
        } else {
            txtName.setText(bean.getMemberInfo().getNickName());
            GlideUtils.loadCircleImage(imgAvatar, bean.getMemberInfo().getResourceUrl(), R.mipmap.defaultavatar);
        }

        displayFileView(bean);

        // Replied state depends only on replyContent being non-empty; replyTime is displayed but
        // never checked.
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            viewComment.setVisibility(View.GONE);
            txtStatus.setText("未回复");
            txtStatus.setTextColor(context.getResources().getColor(R.color.tjpolitics_status_un_replayed_txt));
            txtStatus.setBackgroundResource(R.drawable.tjpolitics_shape_bg_politics_state_undone);
        } else {
            txtStatus.setText("已回复");
            viewComment.setVisibility(View.VISIBLE);
            txtComment.setText(bean.getReplyContent());
            txtCommentTime.setText(bean.getReplyTime());
            txtStatus.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            txtStatus.setBackgroundResource(R.drawable.tjpolitics_shape_bg_politics_state_done);
        }

        // The listener is replaced on each bind and captures this bind's bean, so a recycled row
        // opens the item it now shows. The click is reported to AutoTrackerAgent first.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                PoliticsDetailActivity.launchPoliticsDetailActivity(context, bean);
            }
        });


    }

    /**
     * 设置文件预览视图的内容
     */
    private void displayFileView(final PoliticsListBean bean) {
        // setContent has already dereferenced bean before calling here, so this guard only matters
        // for other callers.
        if (bean == null) {
            viewFile.setVisibility(View.GONE);
            return;
        }
        final List<String> picList = bean.getPictureUrlList();

        // isExistStream is not checked here, so a bean with stream info but isExistStream false
        // gets past this check and is handled in the branches below.
        if ((picList == null || picList.size() == 0) && bean.getStreamInfo() == null) {
            viewFile.setVisibility(View.GONE);
            return;
        }

        viewFile.setVisibility(View.VISIBLE);
        // A null list counts as zero pictures.
        final int picSize = picList == null ? 0 : picList.size();

        // With no pictures, a usable video takes slot one. Otherwise the container is hidden
        // again, which covers stream info present with isExistStream false.
        if (picSize == 0) {//说明 没有图片
            if (bean.isExistStream() && bean.getStreamInfo() != null) {//有视频
                setFileVisibility(POSITION_ONE, true);
                showFileByPosition(POSITION_ONE, bean.getStreamInfo().getSamplePicUrl(), true);
                //展示视频截图
            } else {
                viewFile.setVisibility(View.GONE);
                setFileVisibility(POSITION_ONE, false);
            }
            setFileVisibility(POSITION_TWO, false);
            setFileVisibility(POSITION_THREE, false);
            txtMore.setVisibility(View.GONE);

        } else if (picSize == 1) {//说明 只有一张图片
            setFileVisibility(POSITION_ONE, true);
            showFileByPosition(POSITION_ONE, picList.get(0), false);

            if (bean.isExistStream() && bean.getStreamInfo() != null) {//有视频
                showFileByPosition(POSITION_TWO, bean.getStreamInfo().getSamplePicUrl(), true);

                setFileVisibility(POSITION_TWO, true);
            } else {
                setFileVisibility(POSITION_TWO, false);
            }
            setFileVisibility(POSITION_THREE, false);
            txtMore.setVisibility(View.GONE);
        } else if (picSize == 2) {//说明 有两张图片

            setFileVisibility(POSITION_ONE, true);
            showFileByPosition(POSITION_ONE, picList.get(0), false);

            setFileVisibility(POSITION_TWO, true);
            showFileByPosition(POSITION_TWO, picList.get(1), false);

            if (bean.isExistStream() && bean.getStreamInfo() != null) {//有视频
                showFileByPosition(POSITION_THREE, bean.getStreamInfo().getSamplePicUrl(), true);
                setFileVisibility(POSITION_THREE, true);
            } else {
                setFileVisibility(POSITION_THREE, false);
            }

            txtMore.setVisibility(View.GONE);
        } else {//说明 有三张及以上图片
            //显示前三个图片
            setFileVisibility(POSITION_ONE, true);
            showFileByPosition(POSITION_ONE, picList.get(0), false);

            setFileVisibility(POSITION_TWO, true);
            showFileByPosition(POSITION_TWO, picList.get(1), false);

            setFileVisibility(POSITION_THREE, true);
            showFileByPosition(POSITION_THREE, picList.get(2), false);

            // The overflow is the pictures beyond three plus one for a video. For example, 5
            // pictures and a video give 5 - 3 + 1 = 3, shown as "＋3", while exactly 3 pictures and
            // no video give 0 and the label is hidden.
            int remain = picSize - 3;
            if (bean.isExistStream()) {
                remain += 1;
            }

            if (remain > 0) {
                txtMore.setVisibility(View.VISIBLE);
                txtMore.setText("＋" + remain);
            } else {
                txtMore.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Hidden slots use INVISIBLE rather than GONE, so they keep their space and the shown
     * thumbnails stay in fixed positions; any position outside 0 to 2 is ignored.
     */
    private void setFileVisibility(int position, boolean isVisible) {
        if (position == POSITION_ONE) {
            viewFileOne.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        } else if (position == POSITION_TWO) {
            viewFileTwo.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        } else if (position == POSITION_THREE) {
            viewFileThree.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Each slot made visible is paired with a call here, so a reused row's old play overlay is
     * reset whenever the slot shows a picture instead of a video.
     */
    private void showFileByPosition(int position, String res, boolean isVideo) {
        if (position == POSITION_ONE) {
            GlideUtils.loaderRoundImage(res, imgFileOne, 2);
            viewOneVideoFlag.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        } else if (position == POSITION_TWO) {
            GlideUtils.loaderRoundImage(res, imgFileTwo, 2);
            viewTwoVideoFlag.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        } else if (position == POSITION_THREE) {
            GlideUtils.loaderRoundImage(res, imgFileThree, 2);
            viewThreeVideoFlag.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }

    }

}
