/*
 * A parcelable callback through which a dialog binds its views: convertView gets a ViewHolder for
 * the dialog's layout and the dialog itself. Like the dismiss listener, it writes and reads no
 * Parcel data.
 */
package com.tj.tjbase.customview.dialog

import android.os.Parcel
import android.os.Parcelable

/**
 * 支持Parcelable，可用于DialogFragment里面方法设置监听等操作
 */
abstract class ViewHandlerListener : Parcelable {
    constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog<*>)

    protected constructor(`in`: Parcel) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewHandlerListener> = object : Parcelable.Creator<ViewHandlerListener> {
            override fun createFromParcel(source: Parcel): ViewHandlerListener {
                // After a round trip through a Parcel the subclass is lost, and the rebuilt
                // listener just dismisses the dialog when convertView is called.
                return object : ViewHandlerListener(source) {
                    override fun convertView(holder: ViewHolder, dialog: BaseDialog<*>) {
                        dialog.dismiss()
                    }
                }
            }

            override fun newArray(size: Int): Array<ViewHandlerListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
