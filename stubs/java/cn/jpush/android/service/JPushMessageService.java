/* Stand-in for JPush's JPushMessageService (not served here): the service the app extends to hear push events; no push arrives here. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when the user taps a push notification; nothing by default. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
