/*
 * One shared instance sends the installed versionCode to Api.getAppVersion and reads the filtered
 * data object from the reply. When hasUpdate is true, a dialog offers downloadUrl. Otherwise, and
 * on any failure, only a call from the settings page shows a toast.
 */
package com.torvevo.xuyong.apiupdate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Checks the server for a newer version of the app and offers it: the dialog's update button
 * opens the download address. Called on start (quietly) and from the settings page, where the
 * user is also told when there is nothing newer or the check failed.
 */
public class AppUpdateManager {
    private static final AppUpdateManager INSTANCE = new AppUpdateManager();

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    public void updateApp(final Context context, final boolean fromSetPage) {
        // The request is asynchronous. context and fromSetPage are captured for use in the
        // callback.
        Api.getAppVersion(getVersionCode(context), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = JsonParser.filterData(result);
                    // optBoolean gives false for a missing hasUpdate, so an incomplete reply
                    // counts as up to date.
                    if (data.optBoolean("hasUpdate")) {
                        showUpdateDialog(context, data);
                    } else if (fromSetPage) {
                        ToastUtils.showToast("已是最新版本");
                    }
                } catch (Exception e) {
                    // Parsing failures go to the same onError path as network errors, so the user
                    // sees one failure message.
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (fromSetPage) {
                    ToastUtils.showToast("检查更新失败");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // When the package lookup fails, version 0 is sent.
            return 0;
        }
    }

    private static void showUpdateDialog(final Context context, JSONObject data) {
        // The reply may arrive after the user has left the screen, and a finishing activity can no
        // longer show a dialog, so such replies are dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String downloadUrl = data.optString("downloadUrl");
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + data.optString("versionName"))
                .setMessage(data.optString("updateContent"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        // NEW_TASK lets the view intent start even when context is not an
                        // Activity, for example the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        // forceUpdate removes both the later button and cancelling by back or outside touch,
        // leaving only the update button.
        if (!data.optBoolean("forceUpdate")) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.setCancelable(!data.optBoolean("forceUpdate")).show();
    }
}
