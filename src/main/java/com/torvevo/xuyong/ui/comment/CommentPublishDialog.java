/*
 * Dialog for writing and sending one comment to one of three targets, chosen by setters before
 * publishing: a baoliao item (setBaoliao plus setBaoliao_id), a live channel (setIsChanel plus
 * setChannel), or a Content item (setContent). Every constructor runs init, which inflates the
 * layout, binds the annotated field and click handlers through xUtils and focuses the input.
 * Publishing shows a progress dialog and sends the text. Each callback dismisses the progress, and
 * the dialog closes only when the response reports success. Closing with unsent text takes a
 * second press.
 */
package com.torvevo.xuyong.ui.comment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.api.MMSApi;
import com.torvevo.xuyong.bean.Channel;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论发布对话框
 */
public class CommentPublishDialog extends Dialog {

    /**
     * Bound by x.view().inject in init; it is null before init has run.
     */
    @ViewInject(R.id.comment_edit)
    private EditText edit;
    private ProgressDialog dialog;
    private Context context;
    private Content content;
    private boolean isBaoliao;
    /**
     * Time in milliseconds of the last discard warning. Starting at 0 means the first close
     * attempt with text always warns.
     */
    private long lastTime = 0;
    private int baoliao_id;
    /**
     * Copied from the content in setContent; a value above 0 requests a raffle chance after a
     * successful content-mode comment.
     */
    private int relatedRaffleId;
    private int relatedRaffleChance;
    private boolean isChanel;
    private Channel channel;

    /**
     * Reads from content at once, so a null content throws here; content mode needs this call
     * before publishing.
     */
    public void setContent(Content content) {
        this.content = content;
        this.relatedRaffleId = content.getRelatedRaffleId();
        this.relatedRaffleChance = content.getRelatedRaffleChance();
    }

    public void setBaoliao_id(int id) {
        this.baoliao_id = id;
    }

    public void setBaoliao() {
        this.isBaoliao = true;
    }

    public CommentPublishDialog(Context context) {
        super(context);
        init(context);
    }

    public CommentPublishDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Only this constructor pins the window to the bottom; the other two keep the default gravity.
     */
    protected CommentPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void init(Context context) {
        this.context = context;
        // Outside touches do not cancel, so the close button and back key, both checked through
        // onClose, are the user's ways to leave.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_comment_publish, null);
        setContentView(view);
        // Injection runs after setContentView on the same view so that edit and the @Event methods
        // are bound; requestFocus depends on edit being set here.
        x.view().inject(this, view);
        edit.requestFocus();

    }

    @Event(R.id.comment_edit_close)
    private void onClickClose(View view) {
        // Dismisses unless onClose chose to block this attempt with a warning.
        if (!onClose()) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed when onClose blocks it, which keeps the dialog open with its
        // text.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onClose()) {
                return true;
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true to block a close: empty text never blocks; otherwise more than 2800 ms since
     * the last warning shows the toast, records the time and blocks. For example, a warning at
     * t=10000 and a second press at t=11500 (1500 ms) lets the close through, while a press at
     * t=14000 (4000 ms) warns again.
     */
    private boolean onClose() {
        if (TextUtils.isEmpty(edit.getText().toString())) {
            return false;
        }
        if (System.currentTimeMillis() - lastTime > 2800) {
            ToastUtils.showToast("再按一次舍弃评论内容");
            lastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    protected void showProgressDialog(String message) {
        showProgressDialog("", message);
    }

    /**
     * Reuses a dialog that is already showing by updating its title and message, so repeated calls
     * never stack progress dialogs.
     */
    protected void showProgressDialog(String title, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
            return;
        }
        dialog = ProgressDialog.show(getContext(), title, message);
    }

    protected void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Event(R.id.comment_publish)
    private void onClickPublish(View view) {
        String commentText = edit.getText().toString();
        // Empty text is rejected before any progress is shown; after that the target is chosen
        // with isBaoliao first, then isChanel, then content.
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showToast("请填写评论内容");
            return;
        }
        showProgressDialog("正在发表评论...");
        if (isBaoliao) {
            try {
                MMSApi.saveComment(0, baoliao_id + 0, commentText, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            dismissProgressDialog();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject commentPubishObject = new JSONObject(result);
                                // Baoliao success is read from the boolean "success"; an empty
                                // body or a parse error counts as failure and leaves the dialog
                                // open.
                                boolean successed = commentPubishObject.getBoolean("success");
                                if (successed) {
                                    ToastUtils.showToast("评论成功,审核通过后显示");
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            } else {
                                ToastUtils.showToast("评论失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

        } else if (isChanel) {
            try {
                MMSApi.addLiveComment(channel.getChannel_id(), commentText, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            dismissProgressDialog();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject resultObj = new JSONObject(result);
                                String suc = resultObj.getString("result");
                                // Channel success is a "result" string equal to "1"; any other
                                // value keeps the dialog open for another try.
                                if (suc.equals("1")) {
                                    ToastUtils.showToast("评论成功,审核通过后显示");
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            } else {
                                ToastUtils.showToast("评论失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        } else {
            try {
                // Content mode takes the type, ids, title and code from the content given to
                // setContent.
                Api.addCommentData(content.getContentType(), content.getRealId(), content.getContentId(), commentText, content.getTitle(),
                        "", content.getCode(), new CallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    dismissProgressDialog();
                                    JSONObject json = new JSONObject(result);
                                    int suc = json.getInt("suc");
                                    String msg = json.getString("message");
                                    // Success is "suc" equal to 1. The server's "message" is shown
                                    // for both success and failure.
                                    if (suc == 1) {
                                        JsonParser.filterData(result);
                                        ToastUtils.showToast(msg);
                                        dismiss();
                                        // The raffle request runs after dismiss and uses the
                                        // content's real id.
                                        if (relatedRaffleId > 0) {
                                            //评论有抽奖机会
                                            ShakeChanceHandler.getDrawRaffleChance(context, relatedRaffleId, content.getRealId(), 6, null);
                                        }

                                    } else {
                                        ToastUtils.showToast(msg + "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("评论失败");
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ToastUtils.showToast("评论失败");
                                dismissProgressDialog();
                            }
                        });
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setChannel(Channel mChannel) {
        this.channel = mChannel;
    }

    public void setIsChanel(boolean b) {
        this.isChanel = b;
    }
}
