/*
 * Handles likes. It checks a local TopDao record to see whether an item was already liked and
 * posts new likes to the server through BaseApi. A like is stored locally only after the server
 * answers with suc equal to 1, so the store holds confirmed likes only. handleTop refuses a repeat
 * like with a toast, while handleAlwaysTop skips the local check and shows no toasts. The outcome
 * goes to an optional TopCallbackInterface.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class TopHandler {

    /**
     * Unlike handleISTop, this lets a DbException from the lookup propagate to the caller.
     */
    public static boolean exist(Top topDate) throws DbException {
        TopDao mTopDao = new TopDao();
        return mTopDao.exist(topDate);
    }

    /**
     * Null input is ignored. If the item already exists, no request is made and the callback is
     * never called, and the same holds when the lookup throws.
     */
    public static void handleTop(Top topDate, TopCallbackInterface callback) {
        if (topDate == null) return;
        try {
            TopDao mTopDao = new TopDao();
            if (mTopDao.exist(topDate)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(topDate, callback, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts even when a local record exists and shows no toasts; on success the record is still
     * added.
     */
    public static void handleAlwaysTop(Top topDate, TopCallbackInterface callback) {
        if (topDate == null) return;
        try {
            addTopDateByContent(topDate, callback, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the lookup throws, so a database error reads as not liked.
     */
    public static boolean handleISTop(Top topDate) {
        boolean isTop;
        try {
            TopDao mTopDao = new TopDao();
            isTop = mTopDao.exist(topDate);
            if (isTop) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * isShowToast controls only the success and failure toasts; callback delivery is the same
     * either way.
     */
    public static void addTopDateByContent(final Top topDate, final TopCallbackInterface callback, final boolean isShowToast) {
        try {
            Callback.CommonCallback<String> call = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject mJsonObject = new JSONObject(result);
                        // getInt throws if suc is missing or not numeric; the catch below then
                        // swallows the error and the callback is not called.
                        int res = mJsonObject.getInt("suc");
                        if (res == 1) {
                            TopDao mTopDao = new TopDao();
                            // The local record is written only for a like the server has
                            // confirmed.
                            mTopDao.addTop(topDate);
                            if (isShowToast){
                                ToastUtils.showToast("点赞成功");
                            }
                        } else {
                            if (isShowToast) {
                                ToastUtils.showToast("点赞失败");
                            }
                        }
                        // Called for both outcomes; for example suc 0 gives onComplete(false).
                        if (callback != null) {
                            callback.onComplete(res == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }

                // A cancelled request does not reach the callback, unlike onError.
                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            };
            // Type 0 posts a like on content by its type and id; any other type is sent as a
            // comment like with the id only.
            if (topDate.getType() == 0) {
                BaseApi.addTopDataByContent(topDate.getContentType(), topDate.getContentId(), call);
            } else {//评论
                BaseApi.addTopDataComment(topDate.getContentId(), call);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
