/*
 * Posts local files to the upload endpoint with xUtils and reports back through the app's
 * callbacks. pushFile checks the file, builds the multipart request and hands the answer to one
 * anonymous CallBack. That CallBack decrypts the body, turns errors into messages with errorOf,
 * builds the result with parse, and gives the caller exactly one final answer. pushFileList copies
 * the list, sums the sizes and lets pushNext upload one file per step. Each step starts only from
 * the previous file's onSucess, so uploads never overlap. The singleton holds no state; each call
 * carries its own.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.http.safetyapi.AppKeySignHelper;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushFilesCallback;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures and videos to the server's resource store: a multipart POST of host +
 * "uploadResource" with the parts "file", "type" (1 picture, 3 video) and "enterpriseCode" (the node
 * code). Uploads are not signed (like the other resource uploads of the app); the answer may be
 * AES-encrypted like any other and is {"suc":1,"data":{"pictureId" or "streamId":..,"url":..}}.
 */
public class PushFileManager {
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 3;
    /**
     * Connect and read timeouts in milliseconds: 90 s for pictures and for any type other than 3,
     * 120 s for videos.
     */
    private static final int PICTURE_TIMEOUT = 90 * 1000;
    private static final int VIDEO_TIMEOUT = 120 * 1000;

    private static volatile PushFileManager instance;

    private PushFileManager() {
    }

    /**
     * The context is not used. Double-checked locking on the volatile field creates one instance
     * even when threads race.
     */
    public static PushFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushFileManager.class) {
                if (instance == null) {
                    instance = new PushFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * A shown, non-cancelable horizontal progress dialog (0 to 100) for the caller to update and
     * dismiss.
     */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在上传");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Uploads one file as the given kind (1 picture, 3 video). The callback hears progress and
     * then exactly one of onSucess or onFail.
     */
    public void pushFile(final int type, UpFile upFile, Context context, final PushFileCallback callback) {
        final File file = upFile == null ? null : upFile.getFile();
        // A missing UpFile or file, or a directory, fails synchronously before any request, so
        // this onFail arrives on the caller's thread.
        if (file == null || !file.isFile()) {
            callback.onFail("文件不存在");
            return;
        }
        RequestParams params;
        try {
            // A throw while building the address is answered with onFail instead of escaping to
            // the caller.
            params = new RequestParams(TJBase.getInstance().getHost() + "uploadResource");
        } catch (Throwable e) {
            callback.onFail("上传地址未配置");
            return;
        }
        params.setMultipart(true);
        params.addBodyParameter("file", file, null);
        params.addBodyParameter("type", String.valueOf(type), null);
        params.addBodyParameter("enterpriseCode", AppKeySignHelper.getNodeCode(), null);
        // With no automatic retry, a timed-out upload is never sent a second time without the
        // caller knowing.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(type == TYPE_VIDEO ? VIDEO_TIMEOUT : PICTURE_TIMEOUT);
        params.setReadTimeout(type == TYPE_VIDEO ? VIDEO_TIMEOUT : PICTURE_TIMEOUT);
        x.http().post(params, new CallBack<String>() {
            // Set once a final answer has gone out. fail checks it, so a later onError or
            // onCancelled cannot follow a success or an earlier failure.
            private boolean answered;

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // isDownloading is true while the answer is being read. Only upload progress with
                // a known total is passed on.
                if (!isDownloading && total > 0) {
                    callback.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Decrypted before both checks, since errorOf and parse read plain JSON.
                String json = AppKeySignHelper.getAesDecryptStr(result);
                String error = errorOf(json);
                if (error != null) {
                    fail(error);
                    return;
                }
                UpFileCallBean bean = parse(type, json);
                if (bean == null) {
                    fail("上传失败");
                } else {
                    // Set before onSucess runs, so fail drops any later onError, such as one for
                    // an exception thrown by the caller's onSucess.
                    answered = true;
                    callback.onSucess(type, bean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // The exception's own message is shown when it has one; otherwise the generic
                // text.
                fail(TextUtils.isEmpty(ex.getMessage()) ? "上传失败" : ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                fail("上传已取消");
            }

            private void fail(String error) {
                if (!answered) {
                    answered = true;
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * Uploads the files one after another, each as its own UpFile type. Progress covers the whole
     * batch; the first failure ends it. An empty list succeeds at once with no results.
     */
    public void pushFileList(List<UpFile> upFiles, Context context, PushFilesCallback callback) {
        // Copied so that changes to the caller's list during the batch cannot shift indexes. A
        // null list becomes empty, which pushNext answers with an empty onSucess at once.
        List<UpFile> files = upFiles == null ? new ArrayList<UpFile>() : new ArrayList<>(upFiles);
        long total = 0;
        for (UpFile upFile : files) {
            if (upFile != null && upFile.getFile() != null) {
                // Null entries and null files count 0 bytes. The sum is only the denominator for
                // batch progress.
                total += upFile.getFile().length();
            }
        }
        pushNext(files, 0, 0, total, new ArrayList<UpFileCallBean>(), context, callback);
    }

    private void pushNext(final List<UpFile> files, final int index, final long doneBytes, final long totalBytes,
                          final List<UpFileCallBean> results, final Context context, final PushFilesCallback callback) {
        // Ends the chain. It is reached only after the last file's onSucess, with the results in
        // upload order.
        if (index >= files.size()) {
            callback.onSucess(results);
            return;
        }
        final UpFile upFile = files.get(index);
        final long fileBytes = upFile == null || upFile.getFile() == null ? 0 : upFile.getFile().length();
        // A null entry goes on with type 0 and fails in pushFile, which ends the batch with that
        // message.
        pushFile(upFile == null ? 0 : upFile.getType(), upFile, context, new PushFileCallback() {
            @Override
            public void onLoading(long total, long current) {
                // Example: with files of 4 MB and 6 MB, while the second has sent 2 MB, the batch
                // reports 10 MB total and 6 MB done. current is capped at the file's size because
                // the multipart body also carries the type and code parts.
                callback.onLoading(totalBytes, doneBytes + Math.min(current, fileBytes));
            }

            @Override
            public void onSucess(int type, UpFileCallBean bean) {
                results.add(bean);
                // The next upload starts only here. A failure never reaches this line, so the
                // files after it stay unsent.
                pushNext(files, index + 1, doneBytes + fileBytes, totalBytes, results, context, callback);
            }

            @Override
            public void onFail(String error) {
                // Results gathered so far are dropped; the batch callback gets only the message.
                callback.onFail(error);
            }
        });
    }

    /**
     * Null for a successful answer, else the message to show.
     */
    private static String errorOf(String json) {
        // Any parse failure, including a null or non-JSON body, becomes the generic message.
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when suc is missing, so only an explicit 1 counts as success.
            if (object.optInt("suc") == 1) {
                return null;
            }
            String message = object.optString("message");
            return TextUtils.isEmpty(message) ? "上传失败" : message;
        } catch (Exception e) {
            return "上传失败";
        }
    }

    /**
     * The resource id is "pictureId", else "streamId", else "id" of "data"; null when none is set.
     */
    private static UpFileCallBean parse(int type, String json) {
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data == null) {
                return null;
            }
            // optInt gives 0 for a missing key, so 0 means absent and the next name is tried. For
            // example, {"streamId":7,"url":"u"} yields id 7.
            int id = data.optInt("pictureId");
            if (id == 0) {
                id = data.optInt("streamId");
            }
            if (id == 0) {
                id = data.optInt("id");
            }
            if (id == 0) {
                return null;
            }
            // A missing url becomes "".
            return new UpFileCallBean(type, id, data.optString("url", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
