/*
 * Binds one guest post of a live room, a LiveComment, to a list row. It fills the author avatar,
 * role label, nickname, time, text, like count and comment count, then one media area. setData
 * picks the media in order: a video URL configures the inline VodVideoPlayer through
 * initListVideoPlayer; otherwise a picture list shows either one scaled image or a row of two or
 * three thumbnails; otherwise every media view is hidden. Picture taps go through openImageLists
 * and getImageList, which turn the pictures into a URL list for OpenHandler. The constructor's
 * xUtils injection must run before setData, because it fills every bound view field.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.ui.base.CallbackInterface;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.torvevo.xuyong.ui.liveroom.bean.LiveComment;
import com.torvevo.xuyong.ui.liveroom.listener.CommentListener;
import com.torvevo.xuyong.ui.liveroom.listener.OnClickImage;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.customview.CircleImageView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder  implements ImageLoaderInterface {
    public static final String TAG = "LiveRoomViewGuestTemplateListHolder";
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto;
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark;

    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick;
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime;
    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid;
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo;

    protected Context context = null;

    @ViewInject(R.id.comment_num)
    private TextView comment_num;
    @ViewInject(R.id.zan_num)
    private TextView zan_num;

    private VodVideoPlayer gsyVideoPlayer;

    ImageView imageView;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public LiveRoomViewGuestTemplateListHolder(Context context, View itemView) {
        super(itemView);
        // Fills every @ViewInject field from itemView; setData relies on these views being
        // non-null.
        x.view().inject(this, itemView);
        this.context = context;

        // One cover ImageView and one option builder are made per holder and reused on every bind,
        // so initListVideoPlayer reconfigures them instead of creating new ones.
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The player has no @ViewInject field and is looked up by id here instead.
        gsyVideoPlayer = (VodVideoPlayer) itemView.findViewById(R.id.fl_player);
    }

    /**
     * Each media branch below sets the visibility of every media container it touches, because a
     * recycled row may still show the media of the item it held before.
     */
    public void setData(final int position, LiveComment content, int viewType, final Context context, View.OnClickListener onClickAvatar, View.OnClickListener onClickPraise, OnClickImage onClickImage, CommentListener listener) {
        // imageLoader and optionsPhoto are not declared in this class; they come from
        // ImageLoaderInterface.
        imageLoader.displayImage(content.getMemberImg(), ivUserPhoto, optionsPhoto);

        if (!TextUtils.isEmpty(content.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(content.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }
        tvUserNick.setText(content.getMemberName());
        tvTime.setText(content.getCreateTime());
        tvInfo.setText(content.getText());
        // The member id travels as the avatar's tag, so the onClickAvatar listener passed in can
        // read which member the tapped avatar belongs to.
        ivUserPhoto.setTag(content.getMemberId());
        ivUserPhoto.setOnClickListener(onClickAvatar);
        zan_num.setText("" + content.getTopCount());
        comment_num.setText(content.getCommentCount() + "");

        zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // A new Comment carries only the speech id, as a string, to the like request.
                Comment comment = new Comment();
                comment.setId(content.getSpeechId() + "");
                TopCommentHandler.liveRoomhandleTop(comment, new CallbackInterface() {
                    @Override
                    public void onComplete(boolean isSuccess) {

                        // The label changes only on success, and then shows the bound count plus
                        // one; the LiveComment itself keeps its old count.
                        if (isSuccess) {
                            zan_num.setText((content.getTopCount() + 1) + "");
                        }
                    }
                });
            }
        });

        comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Opening the comments is left to the caller, which receives the speech id.
                listener.commentListener(content.getSpeechId());
            }
        });


        comment_num.setText(content.getCommentCount() + "");
        // A non-empty video URL wins over any pictures the item also has.
        if (!TextUtils.isEmpty(content.getVideoUrl())) {
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            relVoid.setVisibility(View.VISIBLE);
            int height = content.getVideoHeight();
            int width = content.getVideoWidth();
            ViewGroup.LayoutParams layoutParams = gsyVideoPlayer.getLayoutParams();
            // Height follows the video's aspect ratio applied to the screen width minus 30dp.
            // Example: a 1080 px screen at density 3 gives 1080 - 90 = 990 px, and a 1920x1080
            // video gives 990 * 1080 / 1920 = 556 after integer division. A zero or negative size
            // falls back to 16:9, which for 990 px is 990 * 9 / 16 = 556.
            if (height > 0 && width > 0) {
                layoutParams.height = (int) ((ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30)) * height / width);
            } else {
                layoutParams.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30)) * 9 / 16;
            }
            gsyVideoPlayer.setLayoutParams(layoutParams);

            initListVideoPlayer(position, content);
        } else if (content.getPictureList() != null) {
            // A single picture is shown full width in ivImage, sized the same way as the video
            // above but from the picture's own width and height.
            if (content.getPictureList().size() == 1) {
                tRImage.setVisibility(View.GONE);
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                List<LiveComment.Picture> list = content.getPictureList();
                if (list != null && list.size() > 0) {
                    LiveComment.Picture picture = list.get(0);
                    if (picture != null) {
                        int height = picture.getHeight();
                        int width = picture.getWidth();
                        String imgUrl = picture.getUrl();
                        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                        if (height > 0 && width > 0) {
                            layoutParams.height = (int) ((ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30)) * height / width);
                        } else {
                            layoutParams.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30)) * 9 / 16;
                        }
                        ivImage.setLayoutParams(layoutParams);
                        GlideUtils.loadImage(ivImage, imgUrl);

                    }
                }
            } else {
                // Any size other than one, including an empty list, uses the thumbnail row;
                // ivImage and the video area are hidden.
                tRImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tRImage.getLayoutParams();
                relVoid.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                // Three or more pictures show only the first three. The row height is a quarter of
                // the usable width: with 990 px usable, 990 / 4 = 247.
                if (content.getPictureList().size() >= 3) {
                    layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30)) / 4;
                    tRImage.setLayoutParams(layoutParams);
                    ivImageThree.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(0), ivImageOne, options);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(1), ivImageTwo, options);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(2), ivImageThree, options);
                } else if (content.getPictureList().size() == 2) {
                    layoutParams.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30)) * 3 / 8;
                    tRImage.setLayoutParams(layoutParams);
                    ivImageThree.setVisibility(View.GONE);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(0), ivImageOne, options);
                    imageLoader.displayImage(getImageList(content.getPictureList()).get(1), ivImageTwo, options);
                } else {
                    tRImage.setVisibility(View.GONE);
                }
            }
            // Each listener reads the picture list at click time and opens the viewer at its own
            // cell's index: 0 for the single image and the first cell, 1 and 2 for the other
            // cells.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    List<LiveComment.Picture> pictures = content.getPictureList();
                    openImageLists(pictures, context, 0);
                }
            });

            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    List<LiveComment.Picture> pictures = content.getPictureList();
                    openImageLists(pictures, context, 0);
                }
            });
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    List<LiveComment.Picture> pictures = content.getPictureList();
                    openImageLists(pictures, context, 1);
                }
            });
            ivImageThree.setOnClickListener(onClickImage.setIndex(2));

            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    List<LiveComment.Picture> pictures = content.getPictureList();
                    openImageLists(pictures, context, 2);
                }
            });

        } else {
            // With no video and no picture list, all three media containers are hidden.
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            relVoid.setVisibility(View.GONE);
        }

    }

    /**
     * 打开图片列表显示
     *
     * @param pictureList
     * @param context
     * @param position
     */
    private void openImageLists(List<LiveComment.Picture> pictureList, Context context, int position) {
        // getImageList drops null pictures; an empty result means there is nothing to open, so the
        // viewer is not started.
        ArrayList<String> list = getImageList(pictureList);
        if (list != null && list.size() > 0) {
            OpenHandler.openImagesActivity(context, list, position);
        }
    }

    /**
     * 获取图片列表集合
     *
     * @param pictureList
     * @return
     */
    private ArrayList<String> getImageList(List<LiveComment.Picture> pictureList) {
        // Always returns a list, empty for null or empty input. Null entries are skipped, so a
        // URL's index can be lower than its picture's index in the source list.
        ArrayList<String> list = new ArrayList<>();
        if (pictureList != null && pictureList.size() > 0) {
            for (int i = 0; i < pictureList.size(); i++) {
                LiveComment.Picture pic = pictureList.get(i);
                if (pic != null) {
                    list.add(pic.getUrl());
                }
            }
        }
        return list;
    }

    /**
     * Loads the cover from getVideoUrlpicture into the shared cover view, then applies the builder
     * to the player. Touch gestures, caching while playing, auto rotation and auto full screen are
     * switched off.
     */
    private void initListVideoPlayer(int position, LiveComment contentPicture) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideUtils.loadImage(imageView, contentPicture.getVideoUrlpicture());

        // The play tag and play position identify this row to the GSY player library, which uses
        // them to track which list item is playing.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView) //设置封面
                .setUrl(contentPicture.getVideoUrl()) //设置视频url
                .setCacheWithPlay(false)  //设置是否边播放边缓存
                .setRotateViewAuto(false)  //设置旋转
                .setLockLand(false)  //是否锁定横屏
                .setPlayTag("LiveRoomViewGuestTemplateListHolder")
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // On entering full screen, the title is written onto the full-screen player
                    // returned by getCurrentPlayer, not onto the inline one.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //参数说明，objects[0] title，objects[1]为当前全屏player，objects[2]是当前非全屏player
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                })
                .build(gsyVideoPlayer);

        // The inline player hides its title and back button; only the full-screen player shows a
        // title.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        //如果你是想监听视频点击播放按钮的事件。
        // 因为默认的点击事件会开始播发，重新设置点击事件之后
        // 点击将不再处理事件，需要调用播放器的startPlayLogic()方法播放视频,
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                //开始播放
                gsyVideoPlayer.startPlayLogic();
            }
        });
    }

    /**
     * Uses the context stored by the constructor, not the one passed to setData.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }
}
