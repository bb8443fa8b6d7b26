/* Stand-in for the recyclerview-flexibledivider 1.x library (not served here): draws a divider after every item but
   the last (and those a VisibilityProvider hides), with the paint from a PaintProvider when it gives one and the plain colour otherwise. */
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        /** The paint for the divider after the item at position, or null for the default one. */
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        /** True when the divider after the item at position is not drawn. */
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final Paint defaultPaint = new Paint();
    private final PaintProvider paintProvider;
    private final VisibilityProvider visibilityProvider;
    protected final int size;

    protected FlexibleDividerDecoration(int color, int size, PaintProvider paintProvider) {
        this(color, size, paintProvider, null);
    }

    protected FlexibleDividerDecoration(int color, int size, PaintProvider paintProvider, VisibilityProvider visibilityProvider) {
        defaultPaint.setColor(color);
        this.size = size;
        this.paintProvider = paintProvider;
        this.visibilityProvider = visibilityProvider;
    }

    /** Where the divider after the child at position goes. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** Room left for the divider after the item at position. */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Paint paint = paintProvider == null ? null : paintProvider.dividerPaint(position, parent);
            c.drawRect(getDividerBound(position, parent, child), paint == null ? defaultPaint : paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setItemOffsets(outRect, position, parent);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1
                && (visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent));
    }
}
