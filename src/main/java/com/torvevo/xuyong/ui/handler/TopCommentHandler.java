/*
 * Handles likes on comments and on live-room guest speeches. Each entry point turns the comment
 * into a TopComment and checks the local TopCommentDao, showing a toast instead of calling the
 * server if the like is already stored. Otherwise it sends the like request. On success, a "suc"
 * value of 1 stores the TopComment locally so later attempts are refused. Each path reports the
 * outcome by toast and, when one is given, through the callback.
 */
package com.torvevo.xuyong.ui.handler;

import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.TopComment;
import com.torvevo.xuyong.db.TopCommentDao;
import com.torvevo.xuyong.ui.base.CallbackInterface;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

public class TopCommentHandler {

    public static void handleTop(Comment comment, ZanCallbackInterface zanCallback) {
        if (comment == null) {
            return;
        }

        try {
            TopCommentDao dao = new TopCommentDao();
            TopComment topComment = comment.toTopComment();
            // The duplicate check uses only the local record, so a like is sent at most once per
            // stored TopComment.
            if (dao.exist(topComment)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(topComment, zanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播室点赞
     */
    public static void liveRoomhandleTop(Comment comment, CallbackInterface zanCallback) {
        if (comment == null) {
            return;
        }

        try {
            TopCommentDao dao = new TopCommentDao();
            TopComment topComment = comment.toLiveRoomTopComment();
            if (dao.exist(topComment)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addLiveRoomTopDateByContent(topComment, zanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论点赞接口
     */
    public static void addTopDateByContent(final TopComment top, final ZanCallbackInterface callback) {
        try {
            Api.addTopDataComment(top.getCommentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {

                        JSONObject object = new JSONObject(result);
                        // A "suc" value of 1 counts as success; any other value counts as failure.
                        int code = object.getInt("suc");
                        // topCount is read before success is checked, so a response without it
                        // throws here. The failure toast then shows, and the callback is not
                        // called even when "suc" was 1.
                        int topCount = JsonParser.filterData(result).getInt("topCount");

                        if (code == 1) {

                            // Storing the record only on success lets handleTop refuse repeat
                            // likes while still allowing a retry after a failure.
                            new TopCommentDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }

                        if (callback != null) {
                            callback.onComplete(code == 1, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("点赞失败");
                    if (callback != null) {
                        // -1 is passed as the count because a failed request has no count.
                        callback.onComplete(false, -1);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 直播间评论点赞接口
     */
    public static void addLiveRoomTopDateByContent(final TopComment top, final CallbackInterface callback) {
        try {
            // Same flow as addTopDateByContent, but it uses the guest-speech endpoint and reads no
            // count.
            Api.topGuestSpeech(top.getCommentId(), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("suc");

                        if (code == 1) {
                            new TopCommentDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callback != null) {
                            // The callback gets only the success flag.
                            callback.onComplete(code == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("点赞失败");
                    if (callback != null) {
                        // An error reports failure to the callback; a response that fails to parse
                        // shows a toast but does not call the callback.
                        callback.onComplete(false);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
