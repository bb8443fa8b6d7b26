/* Stand-in for the recyclerview-flexibledivider 1.x library (not served here): a line of the given colour and size
   under each item of a vertical list, inset by the given left and right margins
   (or those a MarginProvider gives for the item). */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        /** Left inset of the divider after the item at position, in pixels. */
        int dividerLeftMargin(int position, RecyclerView parent);

        /** Right inset of the divider after the item at position, in pixels. */
        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final int leftMargin;
    private final int rightMargin;
    private final MarginProvider marginProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder.color, builder.size, builder.paintProvider, builder.visibilityProvider);
        this.leftMargin = builder.leftMargin;
        this.rightMargin = builder.rightMargin;
        this.marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
        int left = marginProvider == null ? leftMargin : marginProvider.dividerLeftMargin(position, parent);
        int right = marginProvider == null ? rightMargin : marginProvider.dividerRightMargin(position, parent);
        return new Rect(parent.getPaddingLeft() + left, top,
                parent.getWidth() - parent.getPaddingRight() - right, top + size);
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
        private VisibilityProvider visibilityProvider;
        private MarginProvider marginProvider;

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

        public Builder visibilityProvider(VisibilityProvider provider) {
            this.visibilityProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
