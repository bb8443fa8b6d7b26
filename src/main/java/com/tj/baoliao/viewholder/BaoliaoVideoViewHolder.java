/*
 * Binds one list item (a `BaoLiaoListBean`) into a RecyclerView row: the reply box, play count,
 * delete button, author, pictures, address, share button or audit label, a video area sized to the
 * clip's shape, a comment preview and the top (like) layout. `setListGsyVideoHelper` and
 * `setCallBack` wire in the shared video helper and the click callback. `setData` stores the bean
 * for `startListPlay`, which does nothing until `setData` has run with a bean that has stream
 * info. Clicks for delete, share and play start are reported through `ItemCallBack`. Playing state
 * is matched by adapter position together with `TAG`, so a rebind can tell whether this row is the
 * one playing.
 */
package com.tj.baoliao.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoListCommentAdapter;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.NineGridLayout;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaoliaoVideoViewHolder extends RecyclerView.ViewHolder{
    /**
     * Registered with the video helper as the play tag; `setData` treats this row as playing only
     * when both the helper's position and its tag match.
     */
    public static final String TAG = BaoliaoVideoViewHolder.class.getSimpleName();

    /**
     * 主列表
     */
    public static int MAIN_LIST = 1;
    /**
     * 我的爆料
     */
    public static int MINE = 2;

    /**
     * When null, list playback is off: no player is registered, and tapping the cover opens the
     * detail page instead.
     */
    private GSYVideoHelper listGsyVideoHelper;

    TextView title;
    LinearLayout llRoot;
    TextView time;
    TextView Uname;
    SquareView rl_video;
    ImageView iv_video;
    TextView tv_myshow_audit;
    TopLayout topLayout;
    View view_delete;
    TextView tv_me;
    LinearLayout llNineContainer;
    ImageView photo;
    TextView tvBaoLiaoAddress;
    NineGridLayout layout_nine_grid;
    LinearLayout llReplay;
    TextView tvReplayTitle;
    TextView tvReplayContent;
    ImageView ivReplayPhoto;
    ImageView ivBaoLiaoVideoTag;
    TextView tv_comment;
    RecyclerView myshow_comment_list;
    ImageView iv_triangle;
    LinearLayout ll_address;
    LinearLayout ll_top_comment;
    View rl_iv_video;
    FrameLayout fl_video_container;
    View btn_video_start;

    View btn_share;

    View view_stick;
    TextView txt_hit_count;
    /**
     * Views are looked up once per holder. `txt_hit_count` and `btn_share` are null-checked when
     * bound, so layouts that omit them still work.
     */
    public BaoliaoVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        title=itemView.findViewById(R.id.baoliao_item_title);
        llRoot = itemView.findViewById(R.id.ll_root);
        time=itemView.findViewById(R.id.baoliao_item_time);
        Uname=itemView.findViewById(R.id.baoliao_item_username);
        rl_video=itemView.findViewById(R.id.rl_video);
        iv_video= itemView.findViewById(R.id.iv_video);
        tv_myshow_audit = itemView.findViewById(R.id.tv_myshow_audit);
        topLayout=itemView.findViewById(R.id.tl_top);
        view_delete=itemView.findViewById(R.id.view_delete);
        tv_me=itemView.findViewById(R.id.tv_me);
        llNineContainer = itemView.findViewById(R.id.ll_nine_container);
        photo=itemView.findViewById(R.id.baoliao_item_userphoto);
        tvBaoLiaoAddress = itemView.findViewById(R.id.tv_baoliao_address);
        layout_nine_grid = itemView.findViewById(R.id.layout_nine_grid);
        llReplay = itemView.findViewById(R.id.ll_replay);
        tvReplayTitle = itemView.findViewById(R.id.tv_replay_title);
        tvReplayContent = itemView.findViewById(R.id.tv_replay_content);
        ivReplayPhoto = itemView.findViewById(R.id.iv_replay_photo);
        ivBaoLiaoVideoTag = itemView.findViewById(R.id.iv_baoliao_video_tag);
        tv_comment = itemView.findViewById(R.id.tv_comment);
        myshow_comment_list = itemView.findViewById(R.id.myshow_comment_list);
        iv_triangle =itemView.findViewById(R.id.iv_triangle);
        ll_address =itemView.findViewById(R.id.ll_address);
        ll_top_comment=itemView.findViewById(R.id.ll_top_comment);
        rl_iv_video=itemView.findViewById(R.id.rl_iv_video);
        fl_video_container= itemView.findViewById(R.id.fl_video_container);
        btn_video_start= itemView.findViewById(R.id.btn_video_start);

        btn_share = itemView.findViewById(R.id.tv_share);

        view_stick=itemView.findViewById(R.id.baoliao_item_stick);
        txt_hit_count = itemView.findViewById(R.id.tv_hit_count);
    }
    /**
     * Bean from the latest `setData`; `startListPlay` reads its stream info.
     */
    private BaoLiaoListBean mBaoLiaoListBean;
    /**
     * `isMine` shows the delete button and widens the side margin of landscape video;
     * `isopencomment` set to true hides the top/comment bar.
     */
    public void setData(final BaoLiaoListBean content, int style, boolean isMine,boolean isopencomment){
        this.mBaoLiaoListBean = content;
        String replyContent = content.getReplyContent();
        // The reply box shows only for non-empty reply content. The heading uses the channel name
        // only when self-media info exists and is flagged; a null or unflagged value falls back to
        // the administrator heading.
        if (TextUtils.isEmpty(replyContent)) {
            llReplay.setVisibility(View.GONE);
        } else {
            llReplay.setVisibility(View.VISIBLE);
            BaoLiaoListBean.SelfMediaFreClass selfMediaFre = content.getSelfMediaFre();
            if (selfMediaFre != null) {
                if (selfMediaFre.isSelfMediaFre()) {
                    ivReplayPhoto.setVisibility(View.VISIBLE);
                    String logoUrl = selfMediaFre.getLogoUrl();
                    String selfMediaFreChannelName = selfMediaFre.getSelfMediaFreChannelName();
                    GlideUtils.loadCircleImage(ivReplayPhoto,logoUrl);
                    tvReplayTitle.setText(selfMediaFreChannelName + "已回复：");
                    tvReplayContent.setText(replyContent);
                } else {
                    ivReplayPhoto.setVisibility(View.GONE);
                    tvReplayTitle.setText("管理员已回复：");
                    tvReplayContent.setText(replyContent);
                }
            } else {
                ivReplayPhoto.setVisibility(View.GONE);
                tvReplayTitle.setText("管理员已回复：");
                tvReplayContent.setText(replyContent);
            }
        }
        // Counts above 1000 are shown in thousands with one decimal, e.g. 1530 → `division` gives
        // 1.53 → "1.5K". Exactly 1000 still prints "1000".
        if (txt_hit_count != null) {
            txt_hit_count.setVisibility(View.VISIBLE);
            int playCount = content.getPlayCount();
            if (playCount > 1000) {
                txt_hit_count.setText(division(playCount, 1000) + "K");
            } else {
                txt_hit_count.setText(playCount + "");
            }
        }

        // The stick marker shows only for stick status 1.
        view_stick.setVisibility(content.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        if (isMine){//我的 爆料是否显示删除按钮
            view_delete.setVisibility(View.VISIBLE);
        }else {
            view_delete.setVisibility(View.GONE);
        }
        // The listener is rebuilt on every bind so it captures the current bean. Status 1 blocks
        // deletion with a toast; otherwise the current adapter position goes to the callback, if
        // one is set.
        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (content != null && content.getStatus() == 1) {//审核通过不能删除
                    ToastUtils.showToast("已审核通过的拍客不能删除");
                    return;
                }
                if (callBack != null) {
                    callBack.itemDelete(getAdapterPosition());
                }
            }
        });
        title.setText(content.getDescription());
        String memberNickname=content.getMemberNickname();//创建者
        Uname.setText(memberNickname);
        time.setText(content.getPublishTime());
        List<BLPicBean> pictureUrlList = content.getPictureUrlList();
        // A null or empty picture list hides the whole grid container.
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            llNineContainer.setVisibility(View.VISIBLE);
            layout_nine_grid.setUrlList(pictureUrlList);

        } else {
            llNineContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.getMemberResourceUrl())){
            GlideUtils.loadCircleImage(photo,content.getMemberResourceUrl());
        } else {
            GlideUtils.loadUserPhotoCircleImage(photo, null);
        }
        String address = content.getAddress();
        /**
         * 隐藏显示
         * */
        if(style==MAIN_LIST){//主列表
            // The ids are compared as strings because the member id is a string. The marker shows
            // only for the logged-in creator while status is 0.
            int userId= User.getInstance().getUserId();
            if (userId >0){
                if (content.getMemberId().equals(""+userId)&&content.getStatus()==0){
                    tv_me.setVisibility(View.VISIBLE);
                }else{
                    tv_me.setVisibility(View.GONE);
                }

            }
            tv_myshow_audit.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(address)) {
                ll_address.setVisibility(View.VISIBLE);
                tvBaoLiaoAddress.setText(address);
            } else {
                ll_address.setVisibility(View.GONE);
            }
            // Share exists only in the main list; the other branch hides it.
            if (btn_share!=null){
                btn_share.setVisibility(View.VISIBLE);
                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        if (callBack != null) {
                            callBack.itemShare(content);
                        }
                    }
                });
            }

        }else {//我的爆料
            if (!TextUtils.isEmpty(address)) {
                ll_address.setVisibility(View.VISIBLE);
                tvBaoLiaoAddress.setText(address);
            } else {
                ll_address.setVisibility(View.GONE);
            }

            // Audit statuses 0, 1 and 2 map to a label and colour each; any other status hides the
            // label.
            Context context = tvBaoLiaoAddress.getContext();
            if(content.getStatus()==0){
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("未审核");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_0060c2));
            }else if(content.getStatus()==1){
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_00c284));
            }else if (content.getStatus()==2){
                tv_myshow_audit.setVisibility(View.VISIBLE);//展示审核状态
                tv_myshow_audit.setText("审核未通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_d70c2a));
            }else {
                tv_myshow_audit.setVisibility(View.GONE);
            }
            if (btn_share!=null){
                btn_share.setVisibility(View.GONE);
            }
        }

        // Captured as final so the click listeners below can use it.
        final int id = content.getId();

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                JumpRout.launchBaoLiaoDetialActivity(itemView.getContext(),
                        id,content.getTitle());
            }
        });

        // A post with a stream hides the picture grid and shows the sized video frame instead.
        if (content.isIsExistStream()) {
            ivBaoLiaoVideoTag.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            layout_nine_grid.setVisibility(View.GONE);
            BLVideoBean streamInfo = content.getStreamInfo();
            int videoWidth = streamInfo.getVideoWidth();
            int videoHeight = streamInfo.getVideoHeight();
            // Missing size data or a landscape clip gets a 16:9 frame at screen width minus 88dp
            // (mine) or 30dp. A portrait clip instead keeps its own ratio at half of (screen width
            // minus 30dp). For example, on a 1080px screen where 30dp is 90px, a portrait frame is
            // (1080−90)/2 = 495px wide.
            if(videoWidth==0||videoHeight==0){
                rl_video.setScale(16, 9);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();

                linearParams.width =  ScreenUtils.getScreenWidth()  - ViewUtils.dp2px(itemView.getContext(),isMine ? 88 : 30);

                rl_video.setLayoutParams(linearParams);

            }else {
                if(videoWidth>videoHeight){
                    rl_video.setScale(16,9);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();

                    linearParams.width =  ScreenUtils.getScreenWidth() - ViewUtils.dp2px(itemView.getContext(),isMine ? 88 : 30);


                    rl_video.setLayoutParams(linearParams);

                }else {
                    // The real width and height are passed as the ratio, so a portrait clip keeps
                    // its proportions.
                    rl_video.setScale(videoWidth, videoHeight);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();

                    // 竖屏视频占半个可用宽度
                    linearParams.width =  (ScreenUtils.getScreenWidth()  - ViewUtils.dp2px(itemView.getContext(),30))/2;

                    rl_video.setLayoutParams(linearParams);
                }
            }


            // The sample picture becomes the cover image that the player is attached over.
            GlideUtils.loaderHanldeRoundImage(content.getStreamInfo().getSamplePicUrl(), iv_video);
            if(listGsyVideoHelper!=null) {
                // The player is registered for this position on every bind. The start button hides
                // only when the helper's current position and tag match this row, so rebinding the
                // playing row doesn't cover the video.
                listGsyVideoHelper.addVideoPlayer(getAdapterPosition(), new JImageView(itemView.getContext()), TAG,
                        fl_video_container, iv_video);
                if (listGsyVideoHelper.getPlayPosition() == getAdapterPosition()
                        && !StringUtil.isEmpty(listGsyVideoHelper.getPlayTAG())
                        && listGsyVideoHelper.getPlayTAG().equals(TAG)
                        ) {
                    btn_video_start.setVisibility(View.GONE);
                } else {
                    btn_video_start.setVisibility(View.VISIBLE);
                }
            }

            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // Without a helper, tapping the cover behaves like tapping the row.
                    if(listGsyVideoHelper==null){//无需播放
                        JumpRout.launchBaoLiaoDetialActivity(itemView.getContext(),
                                id,content.getTitle());

                    }else {
                        startListPlay();
                    }
                }
            });


        }else{
            // Without a stream, the video frame is hidden and the picture grid shown.
            ivBaoLiaoVideoTag.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            layout_nine_grid.setVisibility(View.VISIBLE);
        }
        //评论
        int commentCount = content.getCommentCount();
        // A zero or negative count shows the label "评论" instead of a number.
        if(commentCount>0){
            tv_comment.setText(commentCount+"");
        }else{
            tv_comment.setText("评论");
        }

        //顶
        int topCount = content.getTopCount();
        // The top state is keyed by the baoliao content type plus the post id as a string,
        // starting from the server's count.
        Top top = new Top(TypeContent.BAOLIAO.value(), id + "", topCount, Top.NORMAL);
        topLayout.setTopData(top);
        // A new layout manager and adapter are built on each bind. The pointer triangle shows and
        // hides together with the preview list.
        if (content.getCommentArr() != null && content.getCommentArr().size() > 0) {
            ArrayList<CommentArrBean> listBean = content.getCommentArr();
            Context context = iv_triangle.getContext();

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            myshow_comment_list.setLayoutManager(layoutManager);

            BaoLiaoListCommentAdapter adapter = new BaoLiaoListCommentAdapter(context,listBean);
            myshow_comment_list.setAdapter(adapter);

            myshow_comment_list.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
        }  else {
            myshow_comment_list.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        }

        // The flag is inverted here: `isopencomment` set to true hides the bar.
        ll_top_comment.setVisibility(isopencomment?View.GONE:View.VISIBLE);
    }

    /**
     * Call this before `setData`, which registers the row's player only when a helper is present.
     */
    public void setListGsyVideoHelper(GSYVideoHelper listGsyVideoHelper){
        this.listGsyVideoHelper=listGsyVideoHelper;

    }

    /**
     * 视频开始播放
     */

    public void startListPlay(){
        // Needs a bound bean with stream info; otherwise the method returns without effect.
        if (mBaoLiaoListBean != null && mBaoLiaoListBean.getStreamInfo() != null) {
            String playUrl = mBaoLiaoListBean.getStreamInfo().getStreamPlayUrl();
            String cover  = mBaoLiaoListBean.getStreamInfo().getSamplePicUrl();
            // Turns off downloading through `ConfigKeep` before playback starts.
            ConfigKeep.setAllowDownload(false);
            btn_video_start.setVisibility(View.GONE);
            if (listGsyVideoHelper != null) {
                // Position and tag are stored before notifying the callback. Any rebind this
                // causes then finds this row as playing under the check in `setData`.
                listGsyVideoHelper.setPlayPositionAndTag(getAdapterPosition(), TAG);
                if (callBack != null) {
                    callBack.startNotifyAdapter();
                }
                // The URL goes on the helper's shared option builder. A thumbnail view is built
                // only when a cover URL exists.
                listGsyVideoHelper.getGsyVideoOptionBuilder().setUrl(playUrl);
                if (!TextUtils.isEmpty(cover)) {
                    JImageView imageView = new JImageView(itemView.getContext());
                    GlideUtils.loaderHanldeRoundImage(cover, imageView);

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    listGsyVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
                }
                // Starts playback with the options set above.
                listGsyVideoHelper.startPlay();
            }
        }
    }

    /**
     * Reports whether at least half of the item shows above the top edge and its half-point lies
     * within `displayHeight`, using bottom = y + height. For example, with height 400 and y −100,
     * the bottom is 300 ≥ 200 → true when 100 ≤ displayHeight; with y −250, the bottom is 150 <
     * 200 → false.
     */
    public boolean isShowHalfMore(int displayHeight) {
        if (itemView == null || displayHeight <= 0) {
            return false;
        }
        int height = itemView.getHeight();
        int y = (int) itemView.getY();
        int offectY = height + y;
        // A row not yet laid out has height 0 and counts as not shown.
        if (height == 0) {
            return false;
        }
        height = height / 2;
        if (offectY >= height && offectY - height <= displayHeight) {
            return true;
        }
        return false;
    }
    /**
     * Implemented by the list owner, which `setCallBack` hooks in.
     */
    public interface ItemCallBack {


        /**
         * 列表正在播放视频
         */
        void startNotifyAdapter();

        /**
         * 删除
         *
         * @param position
         */
        void itemDelete(int position);

        /**
         * 分享
         *
         * @param listBean
         */
        void itemShare(BaoLiaoListBean listBean);

    }


    /**
     * When null, delete, share and play-notify events are dropped without effect.
     */
    private ItemCallBack callBack;

    public void setCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Float division formatted with pattern "0.0", so the result always has one decimal, rounded
     * by `DecimalFormat`'s default half-even mode.
     */
    private String division(int a, int b) {

        DecimalFormat df = new DecimalFormat("0.0");
        float value = (float) a / (float) b;
        return df.format(value);
    }

}
