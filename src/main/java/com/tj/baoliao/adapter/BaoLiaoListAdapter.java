/*
 * Binds each list bean into one reused item row and picks which sections show: a reply box, a
 * picture grid or a video cover, an address line, an own-post marker or an audit label depending
 * on list type, a comment count, a vote widget and a short nested list of recent comments. The
 * type given at construction chooses between the main-list behavior and the own-list behavior.
 * setEdit, setFromRecommend and setCallBack change fields that convert reads on the next bind, so
 * callers must refresh rows after changing them. The delete view removes nothing itself; it only
 * reports the row's adapter position to the registered callback.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.NineGridLayout;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoListAdapter extends BaseQuickAdapter<BaoLiaoListBean, BaseViewHolder> {
    /**
     * Values for the type field; convert compares with MAIN_LIST only, so any other value takes
     * the own-list branch.
     */
    public static int MAIN_LIST = 1;
    public static int MINE = 2;

    /**
     * Overwritten by the constructor.
     */
    private int type = MAIN_LIST;
    /**
     * When true, each row bound afterwards shows its delete view.
     */
    private boolean isEdit;
    /**
     * When true, convert hides the ll_top_comment section of every row it binds.
     */
    private boolean isFromRecommend;

    private ItemDeleteCallBack callBack;
    private GSYVideoHelper listGsyVideoHelper;//视频列表播放相关
    /**
     * Used by the row click handler to launch the detail screen.
     */
    Context context;

    /**
     * data becomes the base adapter's list; type is expected to be MAIN_LIST or MINE.
     */
    public BaoLiaoListAdapter(Context context,int type, List<BaoLiaoListBean> data) {
        super(R.layout.tjbaoliao_item_main_list, data);
        this.context = context;
        this.type = type;
    }

    public boolean isFromRecommend() {
        return isFromRecommend;
    }

    public void setFromRecommend(boolean fromRecommend) {
        isFromRecommend = fromRecommend;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaoLiaoListBean item) {
        TextView baoliao_item_title = (TextView) holder.getView(R.id.baoliao_item_title);
        LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
        TextView baoliao_item_time = (TextView) holder.getView(R.id.baoliao_item_time);
        TextView baoliao_item_username = (TextView) holder.getView(R.id.baoliao_item_username);
        RelativeLayout rl_video = (RelativeLayout) holder.getView(R.id.rl_video);
        ImageView iv_video = (ImageView) holder.getView(R.id.iv_video);
        TextView tv_myshow_audit = (TextView) holder.getView(R.id.tv_myshow_audit);
        TopLayout tl_top = (TopLayout) holder.getView(R.id.tl_top);
        View view_delete = (View) holder.getView(R.id.view_delete);
        TextView tv_me = (TextView) holder.getView(R.id.tv_me);
        LinearLayout ll_nine_container = (LinearLayout) holder.getView(R.id.ll_nine_container);
        ImageView baoliao_item_userphoto = (ImageView) holder.getView(R.id.baoliao_item_userphoto);
        TextView tv_baoliao_address = (TextView) holder.getView(R.id.tv_baoliao_address);
        NineGridLayout layout_nine_grid = (NineGridLayout) holder.getView(R.id.layout_nine_grid);
        LinearLayout ll_replay = (LinearLayout) holder.getView(R.id.ll_replay);
        TextView tv_replay_title = (TextView) holder.getView(R.id.tv_replay_title);
        TextView tv_replay_content = (TextView) holder.getView(R.id.tv_replay_content);
        ImageView iv_replay_photo = (ImageView) holder.getView(R.id.iv_replay_photo);

        //回复的内容
        String replyContent = item.getReplyContent();
        // A null or empty reply hides the whole reply box.
        if (TextUtils.isEmpty(replyContent)) {
            ll_replay.setVisibility(View.GONE);
        } else {
            ll_replay.setVisibility(View.VISIBLE);
            BaoLiaoListBean.SelfMediaFreClass selfMediaFre = item.getSelfMediaFre();
            {
                // A self-media account reply shows that account's logo and channel name in the
                // header; any other case, including a null selfMediaFre, gets the fixed
                // administrator header with the photo hidden.
                if (selfMediaFre != null && selfMediaFre.isSelfMediaFre()) {
                    //显示自媒体账号
                    iv_replay_photo.setVisibility(View.VISIBLE);
                    String freUrl = selfMediaFre.getLogoUrl();
                    String freName = selfMediaFre.getSelfMediaFreChannelName();
                    GlideUtils.loadCircleImage(iv_replay_photo, freUrl);
                    tv_replay_title.setText(freName + "已回复：");
                    tv_replay_content.setText(replyContent);
                } else {
                    //站内
                    iv_replay_photo.setVisibility(View.GONE);
                    tv_replay_title.setText("管理员已回复：");
                    tv_replay_content.setText(replyContent);
                }

            }

        }


        ImageView iv_baoliao_video_tag = holder.getView(R.id.iv_baoliao_video_tag);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        RecyclerView myshow_comment_list = holder.getView(R.id.myshow_comment_list);
        ImageView iv_triangle = holder.getView(R.id.iv_triangle);

        // isEdit is adapter-wide, so toggling it affects all rows once they rebind.
        if (isEdit) {
            view_delete.setVisibility(View.VISIBLE);
        } else {
            view_delete.setVisibility(View.GONE);
        }
        // getAdapterPosition is read at click time rather than at bind time, so it reflects the
        // row's current place after inserts or removals; it can be RecyclerView.NO_POSITION while
        // the row is being removed.
        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (callBack != null) {
                    callBack.itemDelete(holder.getAdapterPosition());
                }
            }
        });

        baoliao_item_title.setText(item.getDescription());
        baoliao_item_username.setText(item.getMemberNickname());
        baoliao_item_time.setText(item.getPublishTime());

        List<BLPicBean> pictureUrlList = item.getPictureUrlList();
        // A null or empty picture list hides the grid container; otherwise the grid receives the
        // whole list.
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            ll_nine_container.setVisibility(View.VISIBLE);
            layout_nine_grid.setUrlList(pictureUrlList);
        } else {
            ll_nine_container.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getMemberResourceUrl())) {
            GlideUtils.loadCircleImage(baoliao_item_userphoto, item.getMemberResourceUrl());
        } else {
            GlideUtils.loadUserPhotoCircleImage(baoliao_item_userphoto, null);
        }

        String address = item.getAddress();
        // Main list: marks the reader's own posts that still have status 0 and never shows the
        // audit label. Other types show the address and the audit label instead.
        if (type == MAIN_LIST) {
            //如果为用户自己，，，所以已经有自己的标记了
            int userId = User.getInstance().getUserId();
            // Only checked when a user id above zero exists; memberId is compared as a string,
            // e.g. user 42 shows the marker only for memberId "42" with status 0.
            if (userId > 0) {
                if (item.getMemberId().equals(userId + "") && item.getStatus() == 0) {
                    tv_me.setVisibility(View.VISIBLE);
                } else {
                    tv_me.setVisibility(View.GONE);
                }
            }
            tv_myshow_audit.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(address)) {
                // setGone with false shows the address row; with true it hides it.
                holder.setGone(R.id.ll_address, false);
                tv_baoliao_address.setText(address);
            } else {
                holder.setGone(R.id.ll_address, true);
            }

        } else {
            if (!TextUtils.isEmpty(address)) {
                holder.setGone(R.id.ll_address, false);
                tv_baoliao_address.setText(address);
            } else {
                holder.setGone(R.id.ll_address, true);
            }

            Context context = tv_baoliao_address.getContext();
            // Status 0, 1 and 2 each get their own label text and color; any other status hides
            // the label.
            if (item.getStatus() == 0) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("未审核");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_0060c2));
            } else if (item.getStatus() == 1) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_00c284));
            } else if (item.getStatus() == 2) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核未通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_d70c2a));
            } else {
                tv_myshow_audit.setVisibility(View.GONE);
            }

        }
        //跳转
        int id = item.getId();
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                JumpRout.launchBaoLiaoDetialActivity(context, id, item.getTitle());
            }
        });
        // A post with a stream shows the video cover and hides the picture grid; otherwise the
        // video block hides and the grid is made visible, though its container may already be
        // hidden when there are no pictures. The video tag icon is hidden in both cases.
        if (item.isIsExistStream()) {
            iv_baoliao_video_tag.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            layout_nine_grid.setVisibility(View.GONE);
            // Dereferenced without a check, so streamInfo must be non-null whenever
            // isIsExistStream is true.
            BLVideoBean streamInfo = item.getStreamInfo();
            // Landscape streams cap the cover at 200 by 150, others at 150 by 200; e.g. 1920 by
            // 1080 takes the first branch, and a square stream takes the second.
            if (streamInfo.getVideoWidth() > streamInfo.getVideoHeight()) {
                iv_video.setMaxWidth(200);
                iv_video.setMaxHeight(150);
                GlideUtils.loaderHanldeRoundImage(item.getStreamInfo().getSamplePicUrl(), iv_video);
            } else {
                iv_video.setMaxWidth(150);
                iv_video.setMaxHeight(200);
                GlideUtils.loaderHanldeRoundImage(item.getStreamInfo().getSamplePicUrl(), iv_video);
            }

        } else {
            iv_baoliao_video_tag.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            layout_nine_grid.setVisibility(View.VISIBLE);

        }

        int commentCount = item.getCommentCount();
        // Zero or a negative count shows a fixed word instead of a number.
        if (commentCount > 0) {
            tv_comment.setText("" + commentCount);
        } else {
            tv_comment.setText("评论");
        }

        int topCount = item.getTopCount();
        // The vote widget gets the content type, the post id as a string and the current count.
        tl_top.setTopData(new Top(TypeContent.BAOLIAO.value(), "" + id, topCount, Top.NORMAL));

        //显示前几个评论列表
        if (item.getCommentArr() != null && item.getCommentArr().size() > 0) {
            ArrayList<CommentArrBean> commentList = item.getCommentArr();
            Context context1 = iv_triangle.getContext();
            myshow_comment_list.setLayoutManager(new LinearLayoutManager(context1));
            //设置adapter
            BaoLiaoListCommentAdapter baoLiaoListCommentAdapter = new BaoLiaoListCommentAdapter(context1, commentList);
            myshow_comment_list.setAdapter(baoLiaoListCommentAdapter);
            myshow_comment_list.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
        } else {
            myshow_comment_list.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        }
        // Applied on every bind whatever the content, so recommend mode hides this section on all
        // rows.
        holder.setGone(R.id.ll_top_comment, isFromRecommend);

    }

    /**
     * Read in convert, so visible rows change only after the adapter is notified.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Receives the current adapter position of a row whose delete view is tapped.
     */
    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListGsyVideoHelper(GSYVideoHelper listGsyVideoHelper) {
        this.listGsyVideoHelper = listGsyVideoHelper;
    }

    /**
     * Only the position is passed; changing the data and notifying the adapter are up to the
     * implementer.
     */
    public interface ItemDeleteCallBack {
        void itemDelete(int position);
    }
}
