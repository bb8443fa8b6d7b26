/*
 * A centered confirm dialog with a prompt and cancel and OK buttons. init sets its placement,
 * width and flags. setTitle and setSourceListener chain after init, and viewHandler's listener
 * writes the prompt into tv_tips and wires both buttons to the SourceListener.
 */
package com.tj.tjhuodong.dialogs

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tj.tjbase.customview.dialog.BaseDialog
import com.tj.tjbase.customview.dialog.ViewHandlerListener
import com.tj.tjbase.customview.dialog.ViewHolder
import com.tj.tjhuodong.R

public class SourceDialog : BaseDialog<SourceDialog>() {
    private var mSourceListener: SourceListener? = null
    private var titleStr: String = "确定要删除吗？"

    override fun layoutRes(): Int {
        return R.layout.tjhuodong_dialog_source
    }

    /**
     * 参考[ViewHandlerListener]
     * 事件处理都可在这里添加
     */
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseDialog<*>) {
                val cancelView =
                    holder.getView(R.id.tv_cancel) as TextView

                val tvTitle =
                    holder.getView(R.id.tv_tips) as TextView
                // titleStr is read only when convertView runs, so setTitle must be called before
                // the views are bound; a later call changes just the field.
                tvTitle.text = titleStr
                val okView =
                    holder.getView(R.id.tv_ok) as TextView
                // Each button calls its listener method first and then dismiss(). That dismiss()
                // is the SourceDialog's own method, not the dialog parameter. With no listener
                // set, the button only dismisses.
                cancelView.setOnClickListener {
                    mSourceListener?.OnCancelListener()
                    dismiss()
                }
                okView.setOnClickListener {
                    //回调事件
                    mSourceListener?.OnOkListener()
                    dismiss()
                }
            }
        }
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Returns this so calls can chain after init. The listener is read from mSourceListener at
     * click time, so it may be set even after the views are bound.
     */
    fun setSourceListener(sourceListener: SourceListener): SourceDialog {
        mSourceListener = sourceListener
        return this
    }

    fun setTitle(title: String): SourceDialog {
        titleStr = title
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): SourceDialog {
            val sourceDialog = SourceDialog()

            //设置Fragment管理者
            sourceDialog.setFragmentManager(fragmentManager)
            //设置其位置
            sourceDialog.gravity = Gravity.CENTER
            //设置左右宽比例
            sourceDialog.widthScale = 0.7f
            //不使用背景图
            sourceDialog.backgroundDrawableRes = 0

            sourceDialog.cancelableAll = false

            return sourceDialog
        }

    }

}
