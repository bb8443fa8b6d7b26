/*
 * Shows a title-less dialog with a message, an image and two buttons. Each button dismisses the
 * dialog and then calls its own optional listener. Every constructor runs init, which inflates the
 * layout and binds the views, so setMessage and the listener setters work right after
 * construction, before show.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

public class ObtainRaffleDialog extends Dialog {

    private OnClickPositiveListener onClickPositiveListener;
    private OnClickCloseListener onClickCloseListener;
    private TextView message;
    private Button btn_ok, btn_close;
    /**
     * Only the one-argument constructor sets this field; the other two constructors leave it null.
     */
    private Context mContext;
    private ImageView smile_img;

    public ObtainRaffleDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ObtainRaffleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ObtainRaffleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Android needs window features requested before content is added, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击 Dialog 以外的地方 Dialog 不会消失
        setCanceledOnTouchOutside(false);

        View bindView = this.getLayoutInflater().inflate(R.layout.tjbase_dialog_obtain_raffle, null);
        setContentView(bindView);

        message = bindView.findViewById(R.id.dialog_message);
        smile_img = bindView.findViewById(R.id.smile_img);
        btn_ok = bindView.findViewById(R.id.btn_ok);
        btn_close = bindView.findViewById(R.id.btn_close);

        // Both click handlers report the click to AutoTrackerAgent and then hand off to a private
        // method, so closing behaviour lives in one place per button.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                onClickClose();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                onClickOk();
            }
        });
    }

    /**
     * The dialog is dismissed before the listener runs. With no listener set, the close button
     * just closes the dialog.
     */
    private void onClickClose() {
        dismiss();
        if (onClickCloseListener != null)
            onClickCloseListener.onClickClose();
    }

    /**
     * Same order as onClickClose: dismiss first, then notify. A null listener leaves only the
     * dismiss.
     */
    private void onClickOk() {
        dismiss();
        if (onClickPositiveListener != null)
            onClickPositiveListener.onClickPositive();
    }

    /**
     * 设置中间的文字
     *
     * @param msg-文字
     */
    public void setMessage(String msg) {
        // message is bound in init during construction, so this can run before the dialog is
        // shown.
        message.setText(msg);
    }

    /**
     * 确定按钮
     *
     * @param onClickPositiveListener-监听器
     */
    public void setOnClickPositiveListener(OnClickPositiveListener onClickPositiveListener) {
        // Replaces any earlier listener, and passing null turns the button into a plain dismiss.
        this.onClickPositiveListener = onClickPositiveListener;
    }

    /**
     * 关闭
     *
     * @param onClickCloseListener-监听器
     */
    public void setOnClickCloseListener(OnClickCloseListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }
}
