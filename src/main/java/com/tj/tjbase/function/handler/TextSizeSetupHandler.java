/*
 * Shows a dialog for picking one of four text-zoom percentages (90, 100, 110, 120) and stores the
 * choice through ConfigKeep. openTextSizeSetupDialog binds the dialog's checkmark views into
 * fields and loads the stored zoom. It wires each size button to set textZoom, call
 * initCheckedState (which persists the value and updates the checkmarks), dismiss, and then notify
 * the listener. The static initTextSizeText turns the stored zoom into a label without needing an
 * instance.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;

public class TextSizeSetupHandler {
    private Context context;
    private FragmentManager fragmentManager;
    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;


    /**
     * Checkmark views from the most recently opened dialog; they stay null until a dialog is first
     * shown, which initCheckedState tolerates.
     */
    ImageView checkedSmall, checkedMiddle, checkedLarge, checkedSuperLarge;
    public static final int TEXT_ZOOM_SMALL = 90;
    public static final int TEXT_ZOOM_MIDDLE = 100;
    public static final int TEXT_ZOOM_LARGE = 110;
    public static final int TEXT_ZOOM_SUPER_LARGE = 120;
    /**
     * Passed as the fallback value to ConfigKeep.getTextZoom.
     */
    public static final int TEXT_ZOOM_DEFAULT = TEXT_ZOOM_MIDDLE;

    /**
     * The zoom currently shown in the dialog; each size button overwrites it before
     * initCheckedState persists it.
     */
    private int textZoom;

    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, onTextSizeSetupChangeListener listener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // The listener may be null; every click checks for that before calling it, and
        // setOnTextSizeSetupChangeListener can replace it later.
        this.onTextSizeSetupChangeListener = listener;
    }

    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener listener){
        this.onTextSizeSetupChangeListener = listener;
    }

    public void openTextSizeSetupDialog() {
        // Without a FragmentManager the dialog cannot be shown, so the call does nothing.
        if (null == fragmentManager) {
            return;
        }
        // The dialog is built non-cancelable, so it is closed through its buttons, each of which
        // calls dismiss.
        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjbase_dialog_text_size_setup)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        checkedSmall = (ImageView) holder.getView(R.id.checked_small);
                        checkedMiddle = (ImageView) holder.getView(R.id.checked_middle);
                        checkedLarge = (ImageView) holder.getView(R.id.checked_large);
                        checkedSuperLarge = (ImageView) holder.getView(R.id.checked_super_large);

                        // Loads the stored zoom each time the dialog opens, and initCheckedState
                        // then writes it back unchanged and shows its checkmark. For example, a
                        // stored 110 shows only checked_large. A stored value outside the four
                        // constants leaves every checkmark hidden.
                        textZoom = ConfigKeep.getTextZoom(TEXT_ZOOM_DEFAULT);
                        initCheckedState();


                        holder.getView(R.id.btn_small_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Records the click for tracking before handling it.
                                AutoTrackerAgent.onViewClick(v);
                                // Choosing small sets 90, persists it and updates the checkmark,
                                // dismisses the dialog, then reports 90 to the listener if one is
                                // set.
                                textZoom = TextSizeSetupHandler.TEXT_ZOOM_SMALL;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(textZoom);
                                }
                            }
                        });

                        holder.getView(R.id.btn_middle_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                // Middle sets 100, the same value as TEXT_ZOOM_DEFAULT.
                                textZoom = TextSizeSetupHandler.TEXT_ZOOM_MIDDLE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(textZoom);
                                }
                            }
                        });

                        holder.getView(R.id.btn_large_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                textZoom = TextSizeSetupHandler.TEXT_ZOOM_LARGE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(textZoom);
                                }
                            }
                        });

                        holder.getView(R.id.btn_super_large_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                textZoom = TextSizeSetupHandler.TEXT_ZOOM_SUPER_LARGE;
                                initCheckedState();
                                dialog.dismiss();
                                if (onTextSizeSetupChangeListener != null) {
                                    onTextSizeSetupChangeListener.onTextSizeSetupChange(textZoom);
                                }
                            }
                        });

                        // Closing dismisses the dialog without changing textZoom or notifying the
                        // listener, so the stored zoom stays as it was.
                        holder.getView(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                dialog.dismiss();
                            }
                        });

                    }
                }).show();
    }

    /**
     * Persists textZoom through ConfigKeep, then shows the checkmark matching textZoom, if there
     * is one, and hides the rest with GONE. The null checks let it run before any dialog has bound
     * the views.
     */
    public void initCheckedState() {
        ConfigKeep.setTextZoom(this.textZoom);

        if (null != checkedSmall) {
            checkedSmall.setVisibility(this.textZoom == TEXT_ZOOM_SMALL ? View.VISIBLE : View.GONE);
        }

        if (null != checkedMiddle) {
            checkedMiddle.setVisibility(this.textZoom == TEXT_ZOOM_MIDDLE ? View.VISIBLE : View.GONE);
        }

        if (null != checkedLarge) {
            checkedLarge.setVisibility(this.textZoom == TEXT_ZOOM_LARGE ? View.VISIBLE : View.GONE);
        }

        if (null != checkedSuperLarge) {
            checkedSuperLarge.setVisibility(this.textZoom == TEXT_ZOOM_SUPER_LARGE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps the stored zoom to a display label. 100 and any unrecognised value both give the middle
     * label, so a stored 95, for example, reads as middle.
     */
    public static String initTextSizeText() {
        int textZoom = ConfigKeep.getTextZoom(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT);
        String textName;
        switch (textZoom) {
            case TextSizeSetupHandler.TEXT_ZOOM_SMALL:
                textName = "小";
                break;
            case TextSizeSetupHandler.TEXT_ZOOM_LARGE:
                textName = "大";
                break;
            case TextSizeSetupHandler.TEXT_ZOOM_SUPER_LARGE:
                textName = "超大";
                break;
            case TextSizeSetupHandler.TEXT_ZOOM_MIDDLE:
            default:
                textName = "中";
                break;
        }
        return textName;
    }

    /**
     * Receives the chosen zoom after the dialog has been dismissed; it is not called when the
     * close button is used.
     */
    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textZoom);
    }


}
