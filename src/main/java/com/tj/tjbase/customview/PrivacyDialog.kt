/*
 * Shows a centered privacy-consent dialog whose tips text carries two tappable phrases, each
 * opening a web page, plus confirm and cancel buttons. The companion's init configures the dialog
 * against a FragmentManager, and callers then attach a PrivacyListener through the chainable
 * setter. When the dialog's view is built, convertView styles the tips text and wires the buttons.
 * Each button notifies the listener, if one is set, and then dismisses the dialog.
 */
package com.tj.tjbase.customview

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.tj.tjbase.R
import com.tj.tjbase.common.Config
import com.tj.tjbase.customview.dialog.BaseDialog
import com.tj.tjbase.customview.dialog.ViewHandlerListener
import com.tj.tjbase.customview.dialog.ViewHolder
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap

class PrivacyDialog : BaseDialog<PrivacyDialog>() {
    /**
     * Optional: both button handlers check it for null, so a dialog without a listener still
     * closes.
     */
    internal var mPrivacyListener: PrivacyListener? = null

    fun setPrivacyListener(privacyListener: PrivacyListener): PrivacyDialog {
        mPrivacyListener = privacyListener
        return this
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * convertView casts R.id.tv_tips to TextView and R.id.tv_ok and R.id.tv_cancel to JTextView,
     * so this layout must provide those ids with those types.
     */
    override fun layoutRes(): Int {
        return R.layout.tjbase_dialog_privacy
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseDialog<*>) {
                val tvTips: TextView = holder.getView(R.id.tv_tips)
                val tvOk: JTextView = holder.getView(R.id.tv_ok)
                val tvCancel: JTextView = holder.getView(R.id.tv_cancel)

                val str = resources.getString(R.string.privacy_tips)
                val str_1 = resources.getString(R.string.privacy_tips_key1)
                val str_2 = resources.getString(R.string.privacy_tips_key2)

                // Both key phrases must occur in the tips text, because indexOf gives -1 when a
                // phrase is absent and that makes setSpan throw. Only the first occurrence of each
                // phrase is styled and linked.
                val start_1 = str.indexOf(str_1)
                val start_2 = str.indexOf(str_2)

                val spannableStringBuilder = SpannableString(str)
                spannableStringBuilder.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_theme)),
                        start_1,
                        start_1 + str_1.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )                 //设置指定位置文字的颜色
                spannableStringBuilder.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_theme)),
                        start_2,
                        start_2 + str_2.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )                 //设置指定位置文字的颜色
                // The true flag reads 14 as density-independent pixels, so the phrases keep the
                // same physical size at any screen density.
                spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(14, true),
                        start_1,
                        start_1 + str_1.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(14, true),
                        start_2,
                        start_2 + str_2.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // updateDrawState skips the superclass call, so the span applies neither the
                // default link color nor an underline; the theme color comes from the
                // ForegroundColorSpan above. A tap opens the user agreement URL with request code
                // 0.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        TJWebProviderImplWrap.getInstance().launchWebForResult(this@PrivacyDialog.activity, Config.URL_USER_AGREEMENT, 0)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, start_1, start_1 + str_1.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                // Same handling as the span above, but for the second phrase, opening the privacy
                // URL.
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        TJWebProviderImplWrap.getInstance().launchWebForResult(this@PrivacyDialog.activity, Config.URL_PRIVACY, 0)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, start_2, start_2 + str_2.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                // A transparent highlight hides the press background on a tapped phrase, and
                // LinkMovementMethod is what routes touches to the ClickableSpans at all.
                tvTips.highlightColor = 0
                tvTips.movementMethod = LinkMovementMethod.getInstance()
                tvTips.text = spannableStringBuilder

                // The listener hears the choice before the dialog is dismissed.
                tvOk.setOnClickListener {
                    if (null != mPrivacyListener) {
                        mPrivacyListener!!.OnOkListener()
                    }
                    dismiss()
                }
                tvCancel.setOnClickListener {
                    if (null != mPrivacyListener) {
                        mPrivacyListener!!.OnCancelListener()
                    }
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {

        /**
         * Sets width scale 0.9, background resource 0 and setCancelableAll(false), so the two
         * buttons are the dismissal paths this class sets up.
         */
        fun init(fragmentManager: FragmentManager): PrivacyDialog {
            val dialog = PrivacyDialog()
            dialog.setFragmentManager(fragmentManager)
            dialog.setGravity(Gravity.CENTER)
            dialog.setWidthScale(0.9f)
            dialog.setBackgroundDrawableRes(0)
            dialog.setCancelableAll(false)
            return dialog
        }
    }


}
