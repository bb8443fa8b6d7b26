/*
 * A small progress dialog with a circular bar and a title. init builds it with a fixed size,
 * background and placement. When convertView runs, viewHandler's listener stores the bar and title
 * views in fields, and setTitle, setProgress and setIndeterminateMode then act on those fields.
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
import com.tj.tjhuodong.view.CircularProgressBar

class DialogFragmentProgress : BaseDialog<DialogFragmentProgress>() {

    /**
     * Both fields stay null until convertView has bound them. While they are null the setters
     * below do nothing, and the value passed is not kept for later.
     */
    private var circleProgressBar: CircularProgressBar? = null
    private var tvTitle: TextView? = null

    override fun layoutRes(): Int {
        return R.layout.tjhuodong_dialog_fragment_progress
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseDialog<*>) {

                circleProgressBar =
                    holder.getView(R.id.progress_bar) as CircularProgressBar


                tvTitle =
                    holder.getView(R.id.tv_title) as TextView

            }

        }


    }

    override fun layoutView(): View? {
        return null
    }

    fun setTitle(titleStr: String) {
        tvTitle?.text = titleStr
    }

    fun setProgress(present: Float) {
        // Turns indeterminate mode off before each value, undoing an earlier setIndeterminateMode.
        circleProgressBar?.setIndeterminateMode(false)
        circleProgressBar?.progress = present
    }

    fun setIndeterminateMode() {
        circleProgressBar?.setIndeterminateMode(true)
    }

    companion object {
        fun init(fragmentManager: FragmentManager): DialogFragmentProgress {
            val commonDialog = DialogFragmentProgress()

            commonDialog.setFragmentManager(fragmentManager)
            commonDialog.backgroundDrawableRes =R.drawable.tjhuodong_shape_dialog_fragment_progress
            commonDialog.gravity = Gravity.CENTER
            // Not cancelable, and sized 130 by 130 dp.
            commonDialog.cancelableAll = false
            commonDialog.widthDp =130.0f
            commonDialog.heightDp =130.0f


            return commonDialog
        }

    }

}
