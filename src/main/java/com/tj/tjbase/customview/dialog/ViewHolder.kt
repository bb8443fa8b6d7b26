/*
 * Wraps a dialog's root view and caches child views by id, so repeated lookups skip findViewById.
 */
package com.tj.tjbase.customview.dialog

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes

/**
 * 获取布局中的View
 */
class ViewHolder private constructor(private val convertView: View) {
    private val views: SparseArray<View> = SparseArray<View>()

    /**
     * 外部获取View，可自己写Kt，拓展方法setText等等
     */
    fun <T : View> getView(@IdRes viewId: Int): T {
        // The first call for an id searches convertView and stores the result; later calls return
        // the stored view. The cast to T is unchecked.
        var view = views[viewId]
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    companion object {
        /**
         * 初始化
         *
         * @param view view
         * @return ViewHolder
         */
        fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

}
