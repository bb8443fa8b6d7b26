/*
 * Sizes and styles views in pixels worked out from dp through Utils.dip2px. setViewRate sizes a
 * view at once when it already has a width; otherwise it posts the work to run after the next
 * layout. applyRate does the arithmetic and writes the layout params. setDrawableBgColor builds or
 * reuses a GradientDrawable background.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * View sizing helpers.
 */
public class ViewUtils {

    public static int dp2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the view's height to width × heightRate / widthRate, e.g. 16 and 9 for a 16:9 picture.
     * A view not measured yet is sized once its layout has run.
     */
    public static void setViewRate(final View view, final int widthRate, final int heightRate) {
        // Zero or negative ratios return early, which also keeps applyRate from dividing by zero.
        if (view == null || widthRate <= 0 || heightRate <= 0) {
            return;
        }
        if (view.getWidth() > 0) {
            applyRate(view, view.getWidth(), widthRate, heightRate);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    int width = view.getWidth();
                    if (width <= 0) {
                        // A view still unmeasured after layout, for example one set to GONE, is
                        // sized from the screen width instead.
                        width = getScreenWidth(view.getContext());
                    }
                    applyRate(view, width, widthRate, heightRate);
                }
            });
        }
    }

    private static void applyRate(View view, int width, int widthRate, int heightRate) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet added to a parent has no layout params and keeps its size.
        if (lp == null) {
            return;
        }
        // Integer division rounds down: width 1080 at 16:9 gives 1080 × 9 / 16 = 607.
        int height = width * heightRate / widthRate;
        // Params are written only when the height changes, which avoids a needless layout pass.
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Gives the view a rounded background: border strokeWidthDp wide in strokeColor (no border for
     * 0), filled with solidColor, corners radiusDp. A GradientDrawable background is changed in
     * place (after mutate), any other is replaced.
     */
    public static void setDrawableBgColor(View view, int strokeWidthDp, int strokeColor, int solidColor, int radiusDp) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        Drawable background = view.getBackground();
        GradientDrawable drawable;
        if (background instanceof GradientDrawable) {
            // mutate gives this view its own drawable state. A background loaded from resources
            // and shared with other views is then not recoloured for them too.
            drawable = (GradientDrawable) background.mutate();
        } else {
            drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
        }
        drawable.setColor(solidColor);
        drawable.setCornerRadius(dp2px(context, radiusDp));
        drawable.setStroke(strokeWidthDp > 0 ? dp2px(context, strokeWidthDp) : 0, strokeColor);
        view.setBackground(drawable);
    }
}
