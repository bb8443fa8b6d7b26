/*
 * Builds dialog fragments from a serializable parameter object. Callers fill a BaseDialogParams
 * through chained setters or properties, then call show(). onCreateView picks the content view,
 * and onViewCreated hands it, wrapped in a ViewHolder, to a ViewHandlerListener. onStart applies
 * gravity, size, background, animation, cancel behaviour and keyboard mode to the window each time
 * the dialog starts. onSaveInstanceState puts the params and the listener into the Bundle and
 * onCreate reads them back, so a re-created fragment keeps its settings.
 */
package com.tj.tjbase.customview.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable

/**
 * What a BaseDialog shows and how its window is laid out. Kept across re-creation of the
 * fragment, except the view, which belongs to the old window.
 */
class BaseDialogParams : Serializable {
    @LayoutRes
    var layoutRes: Int = 0

    /**
     * Comes back null after restore, so onCreateView then falls back to the layout resource.
     */
    @Transient
    var view: View? = null

    var gravity: Int = Gravity.CENTER

    // Fraction of the screen width/height; 0 leaves the size to the content
    var widthScale: Float = 0f
    var heightScale: Float = 0f

    // Fixed size in dp; wins over the scale when above 0
    var widthDp: Float = 0f
    var heightDp: Float = 0f

    // true: the scale applies to the screen as it is now (also in landscape);
    // false: to the portrait size, so a landscape screen does not stretch the dialog
    var keepWidthScale: Boolean = false
    var keepHeightScale: Boolean = false

    // 0 gives a transparent window background, so the layout draws its own
    @DrawableRes
    var backgroundDrawableRes: Int = 0

    @StyleRes
    var animStyle: Int = 0

    /**
     * Read only in onStart, so a change made after the dialog has started takes effect at its next
     * start.
     */
    var cancelableAll: Boolean = true

    /** An EditText of the dialog that gets the focus with the keyboard resizing the window, 0 for none. */
    var needKeyboardEditTextId: Int = 0
}

/**
 * DialogFragment base with chained setters (each returns the concrete dialog, T). A subclass gives
 * its layout through layoutRes() or layoutView(), or leaves both empty and lets the caller set one
 * in baseParams; its views are wired in viewHandler(), or in the viewHandlerListener the caller
 * sets. show() needs the FragmentManager given to setFragmentManager.
 */
abstract class BaseDialog<T : BaseDialog<T>> : DialogFragment() {

    /**
     * When the fragment is re-created, onCreate replaces this whole object with the saved copy.
     */
    protected var baseParams: BaseDialogParams = BaseDialogParams()

    /**
     * Wires the views when the subclass's viewHandler() returns null. A field, so it adds no
     * setViewHandlerListener method of its own to the subclasses.
     */
    @JvmField
    protected var viewHandlerListener: ViewHandlerListener? = null

    /**
     * Not saved in the Bundle. After re-creation it is null and show() does nothing until it is
     * set again.
     */
    private var dialogFragmentManager: FragmentManager? = null

    /** The layout to inflate; 0 falls back to baseParams.layoutRes. */
    @LayoutRes
    abstract fun layoutRes(): Int

    /** A ready view; null falls back to baseParams.view, then to the layout. */
    abstract fun layoutView(): View?

    /** Wires the views; null falls back to viewHandlerListener. */
    abstract fun viewHandler(): ViewHandlerListener?

    // Property forms of the setters, for Kotlin subclasses
    var gravity: Int
        get() = baseParams.gravity
        /**
         * Renamed on the JVM because this setter would otherwise clash with the chained
         * setGravity(Int) below; Java callers see updateGravity. The three renamed properties that
         * follow do the same.
         */
        @JvmName("updateGravity")
        set(value) {
            baseParams.gravity = value
        }

    var widthScale: Float
        get() = baseParams.widthScale
        @JvmName("updateWidthScale")
        set(value) {
            baseParams.widthScale = value
        }

    var backgroundDrawableRes: Int
        get() = baseParams.backgroundDrawableRes
        @JvmName("updateBackgroundDrawableRes")
        set(value) {
            baseParams.backgroundDrawableRes = value
        }

    var cancelableAll: Boolean
        get() = baseParams.cancelableAll
        @JvmName("updateCancelableAll")
        set(value) {
            baseParams.cancelableAll = value
        }

    /**
     * No chained setter exists for the dp sizes, so these properties keep their plain setWidthDp
     * and setHeightDp JVM names and return nothing.
     */
    var widthDp: Float
        get() = baseParams.widthDp
        set(value) {
            baseParams.widthDp = value
        }

    var heightDp: Float
        get() = baseParams.heightDp
        set(value) {
            baseParams.heightDp = value
        }

    /**
     * The cast holds as long as each subclass declares itself as T, as in class X : BaseDialog<X>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setFragmentManager(fragmentManager: FragmentManager): T {
        dialogFragmentManager = fragmentManager
        return self()
    }

    fun setGravity(gravity: Int): T {
        baseParams.gravity = gravity
        return self()
    }

    fun setWidthScale(widthScale: Float): T {
        baseParams.widthScale = widthScale
        return self()
    }

    fun setHeightScale(heightScale: Float): T {
        baseParams.heightScale = heightScale
        return self()
    }

    fun setKeepWidthScale(keepWidthScale: Boolean): T {
        baseParams.keepWidthScale = keepWidthScale
        return self()
    }

    fun setKeepHeightScale(keepHeightScale: Boolean): T {
        baseParams.keepHeightScale = keepHeightScale
        return self()
    }

    fun setBackgroundDrawableRes(@DrawableRes backgroundDrawableRes: Int): T {
        baseParams.backgroundDrawableRes = backgroundDrawableRes
        return self()
    }

    fun setAnimStyle(@StyleRes animStyle: Int): T {
        baseParams.animStyle = animStyle
        return self()
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    fun setCancelableAll(cancelableAll: Boolean): T {
        baseParams.cancelableAll = cancelableAll
        return self()
    }

    fun setNeedKeyboardEditTextId(editTextId: Int): T {
        baseParams.needKeyboardEditTextId = editTextId
        return self()
    }

    /**
     * Shows the dialog on the FragmentManager set before; without one nothing is shown.
     */
    fun show(): T {
        // The fragment tag is the concrete class's simple name, so two dialogs of one class share
        // a tag.
        val fragmentManager = dialogFragmentManager ?: return self()
        show(fragmentManager, javaClass.simpleName)
        return self()
    }

    /**
     * Also safe after the host saved its state, e.g. when a request finishes in the background.
     */
    override fun dismiss() {
        // dismissAllowingStateLoss does not throw once the host has saved its state; the dismissal
        // may then be missing from that saved state.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, so the window holds only the content view; theme 0 keeps the default
        // dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
        if (savedInstanceState != null) {
            // A missing value, or one of another type, leaves the default params, so the dialog
            // still builds but without its caller's settings.
            val params = savedInstanceState.getSerializable(KEY_PARAMS)
            if (params is BaseDialogParams) {
                baseParams = params
            }
            // A restored listener has lost its callbacks (see ViewHandlerListener.CREATOR).
            viewHandlerListener = savedInstanceState.getParcelable(KEY_VIEW_HANDLER)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_PARAMS, baseParams)
        outState.putParcelable(KEY_VIEW_HANDLER, viewHandlerListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A subclass's layoutView() wins over baseParams.view, and either one wins over any layout
        // resource.
        val view = layoutView() ?: baseParams.view
        if (view != null) {
            // A view shown before sits in the old window; detach it first.
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }
        // A subclass returning 0 or less defers to baseParams.layoutRes. If both are 0, no view is
        // created and the fragment skips onViewCreated.
        val layout = if (layoutRes() > 0) layoutRes() else baseParams.layoutRes
        return if (layout > 0) inflater.inflate(layout, container, false) else null
    }

    /**
     * Runs once per created view, also after re-creation. The subclass's viewHandler() takes
     * precedence, viewHandlerListener is used only when it returns null, and with neither the
     * views stay unwired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewHandler() ?: viewHandlerListener)?.convertView(ViewHolder.create(view), this)
    }

    /**
     * Runs on every start, so baseParams changed while the dialog was in the background apply when
     * it comes back.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(baseParams.cancelableAll)
        isCancelable = baseParams.cancelableAll
        val window = dialog.window ?: return
        if (baseParams.backgroundDrawableRes == 0) {
            // A transparent window background removes the default dialog frame, so only the
            // layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            window.setBackgroundDrawableResource(baseParams.backgroundDrawableRes)
        }
        val metrics = resources.displayMetrics
        // The portrait sizes are the short and long screen sides whatever the orientation. On a
        // 2400×1080 landscape screen, widthScale 0.8 gives 1080 × 0.8 = 864 px, or 2400 × 0.8 =
        // 1920 px with keepWidthScale.
        val portraitWidth = Math.min(metrics.widthPixels, metrics.heightPixels)
        val portraitHeight = Math.max(metrics.widthPixels, metrics.heightPixels)
        val lp = window.attributes
        lp.gravity = baseParams.gravity
        // Each axis is decided in order: a dp size above 0, then a scale above 0, then
        // WRAP_CONTENT. toInt() drops the fraction of the scaled size.
        lp.width = when {
            baseParams.widthDp > 0 -> dp2px(baseParams.widthDp)
            baseParams.widthScale > 0 -> ((if (baseParams.keepWidthScale) metrics.widthPixels else portraitWidth) * baseParams.widthScale).toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        lp.height = when {
            baseParams.heightDp > 0 -> dp2px(baseParams.heightDp)
            baseParams.heightScale > 0 -> ((if (baseParams.keepHeightScale) metrics.heightPixels else portraitHeight) * baseParams.heightScale).toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        // 0 keeps the theme's window animations.
        if (baseParams.animStyle != 0) {
            lp.windowAnimations = baseParams.animStyle
        }
        window.attributes = lp
        // ADJUST_RESIZE shrinks the window above the keyboard and STATE_VISIBLE asks for the
        // keyboard to show. Focusing the EditText makes it receive the typing; an id not found in
        // the view is skipped.
        if (baseParams.needKeyboardEditTextId != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            view?.findViewById<View>(baseParams.needKeyboardEditTextId)?.requestFocus()
        }
    }

    /**
     * Multiplies by the screen density and drops the fraction, e.g. 150 dp at density 2.75 is
     * 412.5, giving 412 px.
     */
    private fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    companion object {
        /**
         * Bundle keys; renaming them makes states saved under the old keys restore as defaults.
         */
        private const val KEY_PARAMS = "base_dialog_params"
        private const val KEY_VIEW_HANDLER = "base_dialog_view_handler"
    }
}
