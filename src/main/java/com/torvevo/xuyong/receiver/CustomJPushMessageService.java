/*
 * When the user taps a JPush notification, reads its extras JSON for a content id and content
 * type, wraps them in a BaseContent and asks the app provider to open that content. If the extras
 * are empty, the type is missing or zero, or the JSON cannot be parsed, nothing is opened.
 */
package com.torvevo.xuyong.receiver;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.alibaba.android.arouter.utils.TextUtils;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.json.JSONObject;

public class CustomJPushMessageService extends JPushMessageService {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // notificationExtras holds the JSON string sent with the push; the base class runs first,
        // before the extras are parsed.
        processNotificationOpen(context, message.notificationExtras);
    }

    private void processNotificationOpen(Context context, String extrasContent) {
        // Null or empty extras mean there is nothing to route to.
        if (TextUtils.isEmpty(extrasContent))
            return;
        try {
            JSONObject jsonObject = new JSONObject(extrasContent);
            String title = "";
            if (jsonObject.has("subTitle"))
                title = jsonObject.getString("subTitle");


            int contentId = 0;
            if (jsonObject.has("contentId")) {
                contentId = jsonObject.getInt("contentId");
            }
            int newsType = 0;
            if (jsonObject.has("contentType")) {
                newsType = jsonObject.getInt("contentType");
            }

            // For example, extras of {"contentId":42} give newsType 0, so the tap opens nothing;
            // the same happens if contentType is present but set to 0.
            if (newsType == 0) {
                return;
            }
            // contentId is passed as both of the first two constructor arguments.
            BaseContent baseContent = new BaseContent(contentId, contentId, newsType, 0);
            TJAppProviderImplWrap.getInstance()
                    .handleOpenContent(context, baseContent);
        } catch (Exception e) {
            // Malformed JSON, or an id or type that cannot be read as an int (such as "abc"), ends
            // here and nothing is opened.
            e.printStackTrace();
        }
    }
}
