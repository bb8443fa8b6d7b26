/* Stand-in for the KsgLikeView library (not served here): each addFavor floats one of the added like images up
   from the bottom centre along a random curve, fading out, and removes it at the end; it keeps count of the
   hearts in flight and caps them. */
package com.kaisengao.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {

    private static final int MAX_HEARTS = 40;
    private static final long DURATION = 2500;

    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();
    /** Hearts floating now. */
    private int heartCount;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    public void addLikeImages(List<Integer> resIds) {
        likeImages.addAll(resIds);
    }

    /** Sends up one heart; does nothing without images, or while MAX_HEARTS are already in flight. */
    public void addFavor() {
        if (likeImages.isEmpty() || heartCount >= MAX_HEARTS) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        Drawable d = heart.getDrawable();
        int heartWidth = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 0;
        int heartHeight = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 0;
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heartCount++;

        // A quadratic curve from the bottom centre to a random point along the top.
        final float startX = (getWidth() - heartWidth) / 2f;
        final float startY = getHeight() - heartHeight;
        final float controlX = random.nextFloat() * Math.max(1, getWidth() - heartWidth);
        final float controlY = startY / 2f;
        final float endX = random.nextFloat() * Math.max(1, getWidth() - heartWidth);
        heart.setTranslationX(startX);
        heart.setTranslationY(startY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                heart.setTranslationX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                heart.setTranslationY(u * u * startY + 2 * u * t * controlY);
                heart.setAlpha(u);
                float scale = 0.5f + 0.5f * Math.min(1f, t * 4);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
                heartCount--;
            }
        });
        animator.start();
    }
}
