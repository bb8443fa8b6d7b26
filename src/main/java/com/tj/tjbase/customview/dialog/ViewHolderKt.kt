/*
 * Shortcut setters on ViewHolder that fetch a view through the getView cache and change one
 * property. The JvmName makes Java see them as static methods of ViewHolderKt that take the holder
 * as their first argument.
 */
@file:JvmName("ViewHolderKt")

package com.tj.tjbase.customview.dialog

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

fun ViewHolder.setText(@IdRes viewId: Int, @StringRes textId: Int) {
    getView<TextView>(viewId).setText(textId)
}

fun ViewHolder.setText(@IdRes viewId: Int, text: CharSequence) {
    getView<TextView>(viewId).text = text
}

/**
 * colorId is a color value such as 0xFFFF0000, not a resource id.
 */
fun ViewHolder.setTextColor(@IdRes viewId: Int, @ColorInt colorId: Int) {
    getView<TextView>(viewId).setTextColor(colorId)
}

/**
 * A null listener removes any click handler from the view.
 */
fun ViewHolder.setOnClickListener(@IdRes viewId: Int, clickListener: View.OnClickListener?) {
    getView<View>(viewId).setOnClickListener(clickListener)
}

fun ViewHolder.setBackgroundResource(@IdRes viewId: Int, @ColorRes resId: Int) {
    getView<View>(viewId).setBackgroundResource(resId)
}

fun ViewHolder.setBackgroundColor(@IdRes viewId: Int, @ColorInt colorId: Int) {
    getView<View>(viewId).setBackgroundColor(colorId)
}
