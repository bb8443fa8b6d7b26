/*
 * Builds and shows a modal dialog that explains why a permission is needed and reports the user's
 * choice through a callback. showDialog creates a fresh AlertDialog, shows it, sizes and flags its
 * window, and only then replaces the window content with the inflated layout. Either button
 * dismisses the dialog before calling the matching callback method. Text given to setConfirmStr
 * takes effect only if it is set before showDialog.
 */
package com.tj.tjbase.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class PermissionRemindDialog {
    private AlertDialog dialog;
    private DialogPermissionCallback dialogCallback;
    private Activity mActivity;
    private String remindStr;

    private String confirmStr;

    public PermissionRemindDialog(Activity activity, String remind, DialogPermissionCallback mCallback) {
        this.mActivity = activity;
        this.remindStr = remind;
        this.dialogCallback = mCallback;
    }

    /**
     * Returns this for chaining; null or empty text keeps the layout's default confirm label.
     */
    public PermissionRemindDialog setConfirmStr(String confirmStr){
        this.confirmStr = confirmStr;
        return  this;
    }

    public void showDialog() {
        // Each call builds a new dialog and stores it in the field that dialogDismiss and
        // isShowing read.
        dialog = generateLoginDialog();
        dialog.show();
        setDialogLayout();
        // The content is set after show() because AlertDialog installs its own content view when
        // first shown, which would replace one set earlier.
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        return new AlertDialog.Builder(mActivity).create();
    }

    private void setDialogLayout() {
        // 获取屏幕 长宽
        @SuppressWarnings("deprecation")
        Display d = mActivity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Width is 94% of the display width; for example, 1080 px gives 1015.
        p.width = (int) (d.getWidth() * 0.94);
        // Assignment replaces all existing window flags with just the dim flag; a dimAmount of 0.5
        // then half-darkens the activity behind.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.5f;

        // Neither the back key nor outside taps close it, so the only ways out are the two buttons
        // or dialogDismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.PermissionDialogStyle);
    }

    private void setDialogContentView() {
        View dialogView = View.inflate(mActivity, R.layout.tjbase_dialog_permission_layout,
                null);

        TextView cancelTv = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) dialogView.findViewById(R.id.tv_confirm);
        // In the gray theme both buttons get the gray rounded background in place of the layout's
        // own.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            cancelTv.setBackgroundResource(R.drawable.shape_r15_s1_gray);
            confirmTv.setBackgroundResource(R.drawable.shape_r15_s1_gray);
        }

        if(!TextUtils.isEmpty(confirmStr)) {
            confirmTv.setText(confirmStr);
        }

        TextView title = (TextView) dialogView.findViewById(R.id.tv_remind);
        title.setText(remindStr);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Dismissing before the callback means the callback runs with this dialog already
                // closed and its reference cleared.
                dialogDismiss();
                if (dialogCallback != null) {
                    dialogCallback.onCancelClick();
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                dialogDismiss();
                if (dialogCallback != null) {
                    dialogCallback.onConfirmClick();
                }
            }
        });
        dialog.getWindow().setContentView(dialogView);
    }

    /**
     * Does nothing if the dialog was never shown or is already hidden; the reference is cleared
     * only when dismiss actually runs.
     */
    public void dialogDismiss() {
        if (this.dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns false both before showDialog and after dialogDismiss has cleared the reference.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }


    public interface DialogPermissionCallback {
        void onCancelClick();

        void onConfirmClick();
    }
}
