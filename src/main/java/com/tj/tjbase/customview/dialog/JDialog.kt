/*
 * A general-purpose dialog whose layout and view binding come from the caller instead of from a
 * subclass. init creates it with a FragmentManager. The chained setters then store a layout
 * resource or view in baseParams and a ViewHandlerListener in viewHandlerListener, and each setter
 * returns the same instance.
 */
package com.tj.tjbase.customview.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

class JDialog : BaseDialog<JDialog>() {

    /**
     * 设置布局
     */
    fun setLayoutRes(@LayoutRes layoutRes: Int): JDialog {
        baseParams.layoutRes = layoutRes
        return this
    }

    /**
     * Fixes no layout of its own; callers give one through setLayoutRes or setLayoutView.
     */
    override fun layoutRes(): Int {
        return 0
    }

    /**
     * 设置布局View
     */
    fun setLayoutView(view: View): JDialog {
        baseParams.view = view
        return this
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * 设置控件事件交互监听
     */

    fun setViewHandlerListener(listener: ViewHandlerListener): JDialog {
        viewHandlerListener = listener
        return this
    }

    /** Same as setViewHandlerListener, under the name the Java callers use. */
    fun setViewHandlerListener_2(listener: ViewHandlerListener): JDialog = setViewHandlerListener(listener)

    override fun viewHandler(): ViewHandlerListener? {
        return null
    }

    companion object {
        fun init(fragmentManager: FragmentManager): JDialog {
            val dialog = JDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
