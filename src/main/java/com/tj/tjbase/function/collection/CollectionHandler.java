/*
 * Toggles a content's collect state on the server and reports the result. isCollection builds the
 * request map from a CollectionBean, picks the add or cancel call on BaseApi from the bean's
 * current state, and reads the string reply in an xUtils CommonCallback. That callback updates the
 * bean and calls back on success, and shows a toast otherwise.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;

/**
 * Collect and uncollect on the server (by member when logged in, else by device).
 */
public class CollectionHandler {

    /**
     * Flips the bean's collect state: a collected content is uncollected (cancelMemberCollect),
     * any other is collected (addMemberCollect). On success the callback gets the new state (1
     * collected, 0 not) and the bean keeps it; on failure a toast tells why and the callback is
     * not called.
     */
    public static void isCollection(final Context context, final CollectionBean bean, final CallbackInterfaceCollection callback) {
        // A null context or bean ends the call silently, and the callback is never invoked.
        if (context == null || bean == null) {
            return;
        }
        // The target state is fixed here and captured by the reply handler, so the reply applies
        // exactly the state this call asked for.
        final boolean collect = !bean.getIsCollection();
        HashMap<String, Object> map = new HashMap<>();
        map.put("rId", bean.getId());
        map.put("contentType", bean.getTypeContent() == null ? 0 : bean.getTypeContent().value());
        // An uncollect sends only rId and contentType; contentId, isSpecial and the display fields
        // go with a collect request only.
        if (collect) {
            map.put("contentId", bean.getContentId());
            map.put("isSpecial", bean.getFromFlag());
            putText(map, "title", bean.getTitle());
            putText(map, "imgUrl", bean.getImageUrl());
            putText(map, "publishTime", bean.getPublishTime());
            putText(map, "source", bean.getSource());
        }
        Callback.CommonCallback<String> answer = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                // A reply that does not parse, or that reports failure, leaves the bean unchanged.
                // The server's msg is shown when present, otherwise a default text for collect or
                // uncollect.
                if (r != null && r.isSuccess()) {
                    bean.setCollection(collect);
                    if (callback != null) {
                        callback.onComplete(collect ? 1 : 0);
                    }
                } else {
                    String msg = r == null ? null : r.getMsg();
                    ToastUtils.showToast(TextUtils.isEmpty(msg) ? (collect ? "收藏失败" : "取消收藏失败") : msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only shows a toast; the bean and the callback are untouched.
                ex.printStackTrace();
                ToastUtils.showToast("网络异常，请稍后再试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        if (collect) {
            BaseApi.addMemberCollect(context, map, answer);
        } else {
            BaseApi.cancelMemberCollect(context, map, answer);
        }
    }

    /**
     * Skips null and empty strings, so absent fields are left out of the request rather than sent
     * empty.
     */
    private static void putText(HashMap<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
