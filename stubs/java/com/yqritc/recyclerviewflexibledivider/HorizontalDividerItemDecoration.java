/* Stand-in for the recyclerview-flexibledivider 1.x library (not served here): a line of the given colour and size
   under each item of a vertical list, inset by the given left and right margins. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int leftMargin;
    private final int rightMargin;

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder.color, builder.size, builder.paintProvider);
        this.leftMargin = builder.leftMargin;
        this.rightMargin = builder.rightMargin;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(parent.getPaddingLeft() + leftMargin, top,
                parent.getWidth() - parent.getPaddingRight() - rightMargin, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.set(0, 0, 0, size);
    }

    public static class Builder {
        private int color = 0xFFDDDDDD;
        private int size;
        private int leftMargin;
        private int rightMargin;
        private PaintProvider paintProvider;

        public Builder(Context context) {
            size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Divider thickness in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder paintProvider(PaintProvider provider) {
            this.paintProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
