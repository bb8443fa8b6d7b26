/*
 * As a ReplacementSpan it reports the width of its run through getSize and then paints that run
 * itself in draw. Both methods use the same measured text width, so the reserved room matches the
 * painted background plus the margin gap.
 */
package com.tj.tjbase.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background (a label in front of a title), keeping the line's text
 * size. Sizes are in px.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int radius;
    // inner space left and right of the text
    private final int padding;
    // space after the background
    private final int margin;
    private final int textColor;
    private final int bgColor;

    public RadiusBackgroundSpan(int radius, int padding, int margin, int textColor, int bgColor) {
        this.radius = radius;
        this.padding = padding;
        this.margin = margin;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width = text + padding on both sides + margin: text 40px, padding 6 and margin 8 give
        // 60px, and the cast drops any fraction.
        return (int) (paint.measureText(text, start, end) + padding * 2 + margin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The background covers only the text and padding (52px in the example above) and runs
        // from the font's ascent to its descent around baseline y, so it does not depend on the
        // line height; the margin stays empty.
        RectF rect = new RectF(x, y + metrics.ascent, x + textWidth + padding * 2, y + metrics.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // Restores the paint's colour, because the same Paint draws the rest of the line.
        paint.setColor(oldColor);
    }
}
