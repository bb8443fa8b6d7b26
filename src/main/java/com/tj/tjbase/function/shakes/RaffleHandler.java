/*
 * Builds a new ObtainRaffleDialog on each call, attaches the listeners the caller passes and shows
 * it at once. The three static entry points differ only in which listeners they attach and whether
 * a message is set. No dialog reference is kept, so nothing is shared between calls.
 */
package com.tj.tjbase.function.shakes;

import android.content.Context;
import android.content.DialogInterface;

import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;

public class RaffleHandler {

    public static void openObtainRaffleDialog(Context context,
                                              ObtainRaffleDialog.OnClickPositiveListener listener) {
        ObtainRaffleDialog mObtainRaffleDialog = new ObtainRaffleDialog(context);
        mObtainRaffleDialog.setOnClickPositiveListener(listener);
        mObtainRaffleDialog.show();
    }

    /**
     * Same as the two-argument form, but also registers a close listener; both listeners are
     * handed to the dialog as given.
     */
    public static void openObtainRaffleDialog(Context context,
                                              ObtainRaffleDialog.OnClickPositiveListener listener,
                                              ObtainRaffleDialog.OnClickCloseListener closeListener) {
        ObtainRaffleDialog mObtainRaffleDialog = new ObtainRaffleDialog(context);
        mObtainRaffleDialog.setOnClickCloseListener(closeListener);
        mObtainRaffleDialog.setOnClickPositiveListener(listener);
        mObtainRaffleDialog.show();
    }

    /**
     * Besides the positive and close listeners, this wires an Android cancel listener, which fires
     * when the dialog is cancelled, and sets msg as the dialog's message.
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String msg,
                                                               DialogInterface.OnCancelListener mOnCancelListener,
                                                               ObtainRaffleDialog.OnClickPositiveListener listener,
                                                               ObtainRaffleDialog.OnClickCloseListener closeListener) {
        ObtainRaffleDialog mObtainRaffleDialog = new ObtainRaffleDialog(context);
        mObtainRaffleDialog.setOnClickPositiveListener(listener);
        mObtainRaffleDialog.setOnClickCloseListener(closeListener);
        mObtainRaffleDialog.setOnCancelListener(mOnCancelListener);
        mObtainRaffleDialog.setMessage(msg);
        mObtainRaffleDialog.show();
    }
}
