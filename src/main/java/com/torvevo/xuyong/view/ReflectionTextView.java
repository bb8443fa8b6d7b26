/*
 * Draws a text view with a faded, upside-down copy of its text beneath it. onMeasure enlarges the
 * height to leave room, and onDraw copies the rendered text from the drawing cache, flips it, and
 * fades it with a gradient mask.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ReflectionTextView extends TextView {
	private Matrix mMatrix = null;
	private Paint mPaint = null;

	public ReflectionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 初始化Matrix,并配置好翻转属性
		mMatrix = new Matrix();
		mMatrix.preScale(1.f, -1.f);
		// 使用软件绘制层
		setLayerType(1, null);// 需要API大于11
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Adds 67% to the text's height for the reflection: a measured height of 30 becomes 50.
		setMeasuredDimension(getMeasuredWidth(),
				(int) (getMeasuredHeight() * 1.67));
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		setDrawingCacheEnabled(true);
		Bitmap bitmap = getDrawingCache();
		// Takes rows starting at height/5, height/2 tall, and the matrix flips them vertically;
		// the copy is drawn at height/3 with alpha 100 out of 255.
		Bitmap refrectBitmap = Bitmap.createBitmap(bitmap, 0, height / 5,
				Math.min(width, bitmap.getWidth()), height / 2, mMatrix, false);
		Paint paint = new Paint();
		paint.setAlpha(100);
		canvas.drawBitmap(refrectBitmap, 0, (height + 0.0f) / 3, paint);
		if (mPaint == null) {
			mPaint = new Paint();
			LinearGradient shader = new LinearGradient(0, height / 2, 0, height,
					Integer.MAX_VALUE, 0x0FFFFFFF, Shader.TileMode.CLAMP);
			mPaint.setShader(shader);
			// Set the Transfer mode to be porter duff and destination in
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		}
		// In DST_IN mode only the shader's alpha is kept over what is already drawn, so the lower
		// half fades along the gradient. The shader is built once, on the first draw, from that
		// draw's height.
		canvas.drawRect(0, height / 2.0f, width, height, mPaint);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// 每当文本发生变化时，重新加载bitmap
		buildDrawingCache();
		postInvalidate();
		// The cache is rebuilt and then dropped, so onDraw fetches a fresh drawing cache showing
		// the new text.
		destroyDrawingCache();
	}
}
