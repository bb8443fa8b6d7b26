/*
 * Shows toasts on the main thread from any calling thread. Both methods wrap their work in a
 * Runnable and pass it to runOnMain, which runs it at once on the main thread or else posts it to
 * a Handler on the main looper. Plain toasts go through one shared Toast field, so each new one
 * cancels the last. Points toasts are built separately and never touch that field.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

/**
 * Toasts on TJBase's application context, callable from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside Runnables run on the main thread, so it needs no locking.
     */
    private static Toast toast;

    /**
     * Shows msg as a short toast, replacing the one still on screen. Empty text shows nothing.
     */
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Cancelling first stops quick successive messages from queueing up one after
                // another.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * The points toast after an action that earns points: msg with "+points 积分" under it, in the
     * middle of the screen. Nothing is shown when no points were earned.
     */
    public static void showToastCustom(final String msg, final int points) {
        // Checked before msg, so a message with 0 points shows nothing at all; use showToast for
        // that.
        if (points <= 0) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = TJBase.getInstance().getContext();
                View view = LayoutInflater.from(context).inflate(R.layout.tjbase_toast_points, null);
                TextView title = view.findViewById(R.id.tjbase_toast_title);
                TextView value = view.findViewById(R.id.tjbase_toast_points);
                title.setText(msg);
                title.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
                value.setText("+" + points + " 积分");
                // A toast of its own, so the plain toast shown just before stays visible.
                Toast pointsToast = new Toast(context);
                pointsToast.setView(view);
                pointsToast.setDuration(Toast.LENGTH_SHORT);
                pointsToast.setGravity(Gravity.CENTER, 0, 0);
                pointsToast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, so the toast is shown before the caller
        // continues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
