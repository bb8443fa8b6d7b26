/*
 * Both showAsDropDown overloads resize the popup before handing it to PopupWindow, so the
 * constructor's height is replaced whenever room below the anchor can be measured. The size is
 * recomputed on every show and follows the anchor's current position.
 */
package com.tj.tjbase.customview;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that drops down below its anchor also on Android 7.0 and later, where a full-height
 * popup would otherwise cover the anchor and the screen above it: the popup gets the height
 * between the anchor's bottom and the bottom of the screen.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Screen height minus the anchor's visible bottom: on a 1920px screen with the anchor
            // ending at 400, the popup gets 1520px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // When the anchor reaches the screen bottom the result is 0 or less, and the height
            // from the constructor or the last show is kept.
            if (height > 0) {
                setHeight(height);
            }
        }
    }
}
