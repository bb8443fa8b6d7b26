/*
 * Works in two passes. getItemOffsets reserves a strip below every row except the last, and onDraw
 * paints the drawable into that strip for each attached child. Both passes skip the same rows and
 * use the same dividerHeight, so the painted band and the reserved gap line up. A null drawable
 * makes both passes do nothing.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a vertical list, drawn with the given drawable at its intrinsic
 * height (1px when it has none) and within the list's horizontal padding. No divider follows the
 * last row.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public ItemDivider(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int dividerHeight() {
        // Shape drawables without a set size report -1, which falls back to 1px; a drawable 2px
        // tall gives a 2px gap.
        return divider == null || divider.getIntrinsicHeight() <= 0 ? 1 : divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position, such as rows being removed, get no gap, and neither
        // does the last item, so 5 rows give 4 dividers.
        if (divider == null || position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin, where the reserved strip begins, and adds
            // translationY so the divider moves with its row during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(c);
        }
    }
}
