/*
 * Keeps the last toast in a static field so the next call can cancel it before showing its own
 * message.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the share and pay screens. One toast at a time: a new message replaces the one
 * still showing.
 */
public class ToastTools {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        // A null context is ignored without any message.
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static field from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
