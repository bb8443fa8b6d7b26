/*
 * Reads the gray theme switch only when setsupportGray is called. A later change of the theme does
 * not reach views that were already set, so they need another call to follow it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.config.apptheme.AppThemeManager;

/**
 * The image view of the tjbase screens. With setsupportGray(true) it follows the app's gray
 * (mourning) theme: while that theme is on, the picture is drawn without colour.
 */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        super(context);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: drawn in grayscale while the gray theme is on; false: always in colour.
     */
    public void setsupportGray(boolean supportGray) {
        if (supportGray && AppThemeManager.getInstance().isGrayTheme()) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every pixel into its gray level while keeping its brightness.
            matrix.setSaturation(0);
            // Replaces any colour filter already on the view.
            setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            // Removes any colour filter on the view, including one set elsewhere, not only the
            // gray one.
            clearColorFilter();
        }
    }
}
