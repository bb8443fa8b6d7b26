/*
 * Routes navigation requests to screens and holds no state. The app's own activities start through
 * explicit Intents built by screen from a relative class name, and module screens go through their
 * provider wrap singletons. openContent picks the target from the content's TypeContent, and the
 * link and ad types fall back to openWeb. Comment dialogs, the text size dialog and the sign-in
 * check are handled in place. openDZSW and openQJMZ first fetch their link from CisApi and open it
 * only when the callback answers.
 */
package com.torvevo.xuyong.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.torvevo.xuyong.bean.Channel;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Shareable;
import com.torvevo.xuyong.cisapi.CisApi;
import com.torvevo.xuyong.ui.comment.CommentPublishDialog;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Opens the app's screens: a content by its type, web pages, pictures, videos, comment
 * publishing, sharing, sign-in and columns. The app's own screens are named by class (the
 * extras are theirs); the modules' screens open through their wraps.
 */
public final class OpenHandler {
    /**
     * Prefix joined to the relative name given to screen. Every name passed there must resolve to
     * an activity under this package, or startActivity fails.
     */
    private static final String UI = "com.torvevo.xuyong.ui.";

    private OpenHandler() {
    }

    /**
     * Builds an explicit Intent for UI + name in the context's own package. A context that is not
     * an Activity has no task to start into, so NEW_TASK is added; an Activity keeps the new
     * screen in its task. Example: "find.CCBActivity" gives
     * com.torvevo.xuyong.ui.find.CCBActivity.
     */
    private static Intent screen(Context context, String name) {
        Intent intent = new Intent().setClassName(context, UI + name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the content's detail screen by its type; a link content opens its page. */
    public static void openContent(Context context, Content content) {
        // A null context or content is ignored, so callers need no checks of their own.
        if (context == null || content == null) {
            return;
        }
        TypeContent type = content.getTypeContent();
        // A content without a type opens nothing.
        if (type == null) {
            return;
        }
        // The extra keys for the id differ per case (Id, contentId, specialId, roomId). Each key
        // must match what its target screen reads.
        switch (type) {
            case NEWS:
                context.startActivity(screen(context, "news.NewsDetailTemplateActivity")
                        .putExtra("Id", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("fromFlag", content.getFromFlag()));
                break;
            case GALLERY:
                context.startActivity(screen(context, "gallery.activity.GalleryDetailActivity")
                        .putExtra("contentId", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("fromFlag", content.getFromFlag()));
                break;
            case SPECIAL:
                context.startActivity(screen(context, "special.SpecialActivity")
                        .putExtra("specialId", content.getId())
                        .putExtra("extra_from_flag", content.getFromFlag()));
                break;
            // The video screen receives the whole Content as one extra instead of ids, so Content
            // must stay a type that putExtra accepts.
            case VIDEO:
                context.startActivity(screen(context, "video.activity.TemplateVideoDetailActivity")
                        .putExtra("EXTRA_CONTENT", content));
                break;
            // Audio, activity, vote, survey, tip-off, TV and broadcast go through module wraps,
            // which start their own screens.
            case AUDIO:
                TJAudioProviderImplWrap.getInstance().launchAudioDetail(context, content.getId(), content.getCountID(), content.getFromFlag());
                break;
            case LIVEROOM:
                context.startActivity(screen(context, "liveroom.LiveRoomTemplate2Activity")
                        .putExtra("roomId", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("title", content.getTitle()));
                break;
            case ACTIVITY:
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), content.getCountID());
                break;
            case VOTE:
                // A vote opened from a content always passes false as the last flag; only
                // openVoteDetailActivityFromHuodong passes true.
                TJVoteProviderImplWrap.getInstance().launchVoteDetail(context, content.getId(), content.getRelatedVoteRaffleId(), false);
                break;
            case SURVEY:
                TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(context, content.getId());
                break;
            case BAOLIAO:
                openBaoliaoDetailActivity(context, content.getId());
                break;
            // TV and broadcast open a module home screen, so the content's id is not used.
            case TV:
                TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(context);
                break;
            case BROADCAST:
                TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(context);
                break;
            // Explicit links and ads both open their link as a page. An empty link makes openWeb
            // return false, and nothing opens.
            case EXPLICIKLINK:
            case AD:
                openWeb(context, content.getLinkUrl());
                break;
            // Any other type opens nothing.
            default:
                break;
        }
    }

    /** Opens the page; false when there is no address. */
    public static boolean openWeb(Context context, String url) {
        // TextUtils.isEmpty treats null and an empty string alike, so both return false without
        // starting anything.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        TJWebProviderImplWrap.getInstance().launchWeb(context, url);
        return true;
    }

    /** An ad that a detail page names by its link: the link opens as a page. */
    public static void openAd(Context context, String url) {
        // The boolean from openWeb is dropped, so an empty link simply does nothing.
        openWeb(context, url);
    }

    /** Opens the page for a result (requestCode); false when there is no address. */
    public static boolean openWeb(Context context, String url, int requestCode) {
        // Follows the same empty-address rule as the two-argument openWeb.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        TJWebProviderImplWrap.getInstance().launchWebForResult(context, url, requestCode);
        return true;
    }

    /** The pictures, full screen, from the one at position. */
    public static void openImagesActivity(Context context, ArrayList<String> images, int position) {
        // The list goes into the Intent as a Serializable extra, which ArrayList is and List is
        // not. position is an index into it.
        context.startActivity(screen(context, "gallery.activity.ImagesActivity")
                .putExtra("img_urls_array", images)
                .putExtra("current_img_position", position));
    }

    public static void openVideoPlayer(Context context, String title, String url) {
        context.startActivity(screen(context, "player.VideoPlayerActivity")
                .putExtra("title", title)
                .putExtra("uri", url));
    }

    /** The comment publishing screen for the content the bean names. */
    public static void openCommentPublish(Context context, CommentBean commentBean) {
        context.startActivity(screen(context, "comment.CommentEditTextActivity").putExtra("content", commentBean));
    }

    /** A reply to the comment commentId (the bean's parent). */
    public static void openCommentPublish(Context context, CommentBean commentBean, String commentId, int commentIdType, int position) {
        // Sets the parent id on the caller's own bean, then opens the same screen as a plain
        // publish, so the bean leaves here changed.
        commentBean.setParentId(commentId);
        openCommentPublish(context, commentBean);
    }

    /** The comment publishing dialog of a tip-off (爆料). */
    public static void openBaoCommentPublish(Context context, int baoliaoId) {
        // A new dialog is built on each call and given its tip-off target before it is shown.
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        dialog.setBaoliao();
        dialog.setBaoliao_id(baoliaoId);
        dialog.show();
    }

    /** The comment publishing dialog of a TV live channel. */
    public static void openTVCommentPublish(Context context, Channel channel) {
        // The same dialog type, pointed at the channel and flagged as a channel comment before
        // showing.
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        dialog.setChannel(channel);
        dialog.setIsChanel(true);
        dialog.show();
    }

    /** The text size dialog; the listener hears the text zoom chosen (already stored). */
    public static void openTextSizeSetupDialog(FragmentActivity activity, TextSizeSetupHandler.onTextSizeSetupChangeListener listener) {
        // The handler needs the activity's support FragmentManager, which is why a
        // FragmentActivity is required rather than any Context.
        new TextSizeSetupHandler(activity, activity.getSupportFragmentManager(), listener).openTextSizeSetupDialog();
    }

    public static void openShareDialog(Context context, Shareable shareable, int type) {
        context.startActivity(screen(context, "share.ShareActivity").putExtra("shareable", shareable));
    }

    public static void openUserLoginActivity(Context context) {
        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
    }

    /** Voting, likes and draws need a signed-in user: true when there is one, else opens sign-in. */
    public static boolean openUserVoteZan(Context context) {
        // Returns true at once when a user is signed in. Otherwise sign-in has only been launched,
        // not completed, so the caller gets false and should stop.
        if (User.isAlreadyLogined()) {
            return true;
        }
        openUserLoginActivity(context);
        return false;
    }

    public static void openVoteDetailActivity(Context context, int voteId, int raffleId) {
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(context, voteId, raffleId, false);
    }

    public static void openBindVoteDetailActivity(Context context, int voteId, int raffleId) {
        openVoteDetailActivity(context, voteId, raffleId);
    }

    public static void openVoteDetailActivityFromHuodong(Context context, int voteId, int raffleId) {
        // Passing true as the last flag is the only difference from openVoteDetailActivity.
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(context, voteId, raffleId, true);
    }

    public static void openBaoliaoDetailActivity(Context context, int id) {
        // Passes an empty string as the wrap's third argument.
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoDetialActivity(context, id, "");
    }

    /** A column's contents list. */
    public static void openMultipleContent(Context context, Column column) {
        context.startActivity(screen(context, "composite.MultipleContentListActivity").putExtra("column", column));
    }

    /** A column with subcolumns: its subcolumns and their contents. */
    public static void openMultipleColumn(Context context, Column column) {
        context.startActivity(screen(context, "composite.MultipleColumnListActivity").putExtra("column", column));
    }

    /** A home column's page of contents. */
    public static void openHomeColumn(Context context, Column column) {
        context.startActivity(screen(context, "home.HomeColumnMoreActivity").putExtra("column", column));
    }

    public static void openCCB(Context context) {
        context.startActivity(screen(context, "find.CCBActivity"));
    }

    /** Outer-link types of CisApi.getOtherUrl beyond AttentionFragment's (1 to 4). */
    public static final int OTHER_URL_DZSW = 5;
    public static final int OTHER_URL_QJMZ = 6;

    /** The DZSW service (custom code 030107): the page of its outer link. */
    public static void openDZSW(Context context) {
        openOtherUrl(context, OTHER_URL_DZSW);
    }

    /** The QJMZ service (custom code 030108): the page of its outer link. */
    public static void openQJMZ(Context context) {
        openOtherUrl(context, OTHER_URL_QJMZ);
    }

    /** Asks the server for the outer link of the type, as AttentionFragment.getWebUrl does, and opens it. */
    private static void openOtherUrl(final Context context, int type) {
        // CisApi answers through the callback later, so the page opens after this method has
        // returned. Only onSuccess is handled here.
        CisApi.getOtherUrl(type, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The answer is read as a JSON object with a url field. Any exception while
                    // reading it is caught and printed, so nothing opens and no toast shows.
                    String url = new JSONObject(result).getString("url");
                    // An empty url shows a toast instead of opening a page.
                    if (!TextUtils.isEmpty(url)) {
                        openWeb(context, url);
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
