/*
 * A dismiss callback that can be put in a Parcel so it can be passed to a Fragment. It carries no
 * state: writeToParcel writes nothing and the Parcel constructor reads nothing.
 */
package com.tj.tjbase.customview.dialog

import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable

/**
 * 对话框销毁监听，实现Parcelable接口，可以用于Fragment里
 */
abstract class OnDialogDismissListener : DialogInterface.OnDismissListener, Parcelable {
    constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    protected constructor(`in`: Parcel) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnDialogDismissListener> = object : Parcelable.Creator<OnDialogDismissListener> {
            // A listener rebuilt from a Parcel is an anonymous subclass whose onDismiss does
            // nothing, so the behaviour of the listener that was written out is not restored.
            override fun createFromParcel(source: Parcel): OnDialogDismissListener {
                return object : OnDialogDismissListener(source) {
                    override fun onDismiss(dialogInterface: DialogInterface) {

                    }
                }
            }

            override fun newArray(size: Int): Array<OnDialogDismissListener?> {
                return arrayOfNulls(size)
            }

        }
    }
}
