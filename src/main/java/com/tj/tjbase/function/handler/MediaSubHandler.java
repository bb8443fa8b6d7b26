/*
 * Toggles a user's subscription to a self-media account through BaseApi and broadcasts the
 * outcome. The isSubscribe overloads ask the server for the current state and then call either
 * unSubscribeSelfMedia or subscribeSelfMedia, so a caller flips the state without knowing it
 * first. On success each request notifies the optional callback, optionally posts a follow-list
 * refresh, and posts a state event on LiveEventBus. The server's message is toasted whether or not
 * the request succeeded.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

public class MediaSubHandler {
    /**
     * Defaults to refreshing the follow list and to position -1.
     */
    public static void isSubscribe(final int id, final CallbackInterfaceMediaSub callback) {
        isSubscribe(id, true, callback);
    }

    public static void isSubscribe(final int id, boolean reshFlagSubFollow, final CallbackInterfaceMediaSub callback) {
        isSubscribe(id, reshFlagSubFollow, -1, callback);
    }

    /**
     * Reads the current state first: if the parser reports the account as subscribed it
     * unsubscribes, otherwise it subscribes, passing the flag and position through unchanged.
     */
    public static void isSubscribe(final int id, final boolean reshFlagSubFollow, final int position, final CallbackInterfaceMediaSub callback) {
        BaseApi.isSubscribe(id, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                boolean isSubscribe = BaseJsonParser.isSuccessMediaIsSub(s);
                if (isSubscribe) {
                    unSubscribeSelfMedia(id, callback, reshFlagSubFollow, position);
                } else {
                    subscribeSelfMedia(id, callback, reshFlagSubFollow, position);
                }
            }
        });
    }


    public static void subscribeSelfMedia(int id, final CallbackInterfaceMediaSub callback, boolean reshFlagSubFollow, int position) {
        BaseApi.subscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                boolean success = BaseJsonParser.isSuccess(s);
                if (success) {
                    // The callback is optional; onComplete gets true and 1 here, the same state
                    // code the posted event carries.
                    if (null != callback) {
                        callback.onComplete(true, 1);
                    }
                    if (reshFlagSubFollow) {
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
                    }

                    // The event carries the new state 1, the account id and the caller's position,
                    // which is -1 when a shorter overload was used.
                    MediaSubMessageEvent event = new MediaSubMessageEvent(1);
                    event.setSubId(id);
                    event.setPosition(position);
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(event);
                }
                // Runs on failure too, so the server's message is still shown even though the
                // callback and events are skipped.
                ToastUtils.showToast(BaseJsonParser.getResult(s).getMsg());
            }
        });
    }

    public static void unSubscribeSelfMedia(int id, final CallbackInterfaceMediaSub callback, boolean reshFlagSubFollow, int position) {
        BaseApi.unSubscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                boolean success = BaseJsonParser.isSuccess(s);
                if (success) {
                    if (null != callback) {
                        callback.onComplete(true, 0);
                    }
                    if (reshFlagSubFollow) {
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
                    }
                    // Mirrors subscribeSelfMedia but uses state 0 in both the callback and the
                    // event.
                    MediaSubMessageEvent event = new MediaSubMessageEvent(0);
                    event.setSubId(id);
                    event.setPosition(position);
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(event);
                }
                ToastUtils.showToast(BaseJsonParser.getResult(s).getMsg());
            }
        });
    }
}
