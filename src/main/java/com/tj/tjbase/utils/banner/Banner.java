/*
 * Shows a list of items as pages of a ViewPager inside a FrameLayout. The adapter repeats the list
 * LOOP_FACTOR times and starts in the middle, so swiping never reaches an end. A Handler on the
 * main looper drives auto-play: startAutoPlay queues autoPlayTask, which advances one page and
 * queues itself again. stopAutoPlay, touches and detaching from the window remove it. The adapter,
 * the auto-play task and getRealPosition all read the items list, and changes to it take effect
 * through init or update.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless, auto-playing picture carousel. Configure with the chained setters, then call init();
 * update replaces the items later. The page positions passed to the OnPageChangeListener run over
 * a long virtual range: map them to item indexes with getRealPosition. With setLeftPageWidth and
 * setRightPageWidth the neighbouring pages show at the sides.
 */
public class Banner extends FrameLayout {
    /** Virtual pages per item, so the user can swipe either way for a long time. */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int delayTime = 3000;
    private boolean autoPlay = true;
    private boolean initialized;
    /**
     * True while an autoPlayTask is queued; onAttachedToWindow uses it to restart playback only
     * when it was stopped.
     */
    private boolean playing;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so turning auto-play off or cutting the items to one ends the
            // loop at its next tick.
            if (items.size() > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is off on both the frame and the pager so neighbouring pages can be drawn in
        // the side padding set by setLeftPageWidth and setRightPageWidth.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        // Two pages are kept on each side, so the side pages visible in the padding are already
        // built.
        viewPager.setOffscreenPageLimit(2);
        // The wrapper reads onPageChangeListener on every event, so the listener can be set or
        // replaced before or after init.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        // The items are copied, so later changes to the caller's list are not seen; init or update
        // must run for the pages to change.
        items.clear();
        if (images != null) {
            items.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** Milliseconds each page stays before auto-play moves on. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Gap between pages in pixels. */
    public Banner setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    /** Width in pixels of the previous page shown at the left. */
    public Banner setLeftPageWidth(int width) {
        // Only the left padding changes, so this and setRightPageWidth can be called in either
        // order.
        viewPager.setPadding(width, viewPager.getPaddingTop(), viewPager.getPaddingRight(), viewPager.getPaddingBottom());
        return this;
    }

    /** Width in pixels of the next page shown at the right. */
    public Banner setRightPageWidth(int width) {
        viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(), width, viewPager.getPaddingBottom());
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Builds the pages from the current items, shows the first one and starts auto-play.
     */
    public Banner init() {
        // Stops any queued auto-play first, so calling init again never leaves two tasks running.
        stopAutoPlay();
        initialized = true;
        viewPager.setAdapter(new BannerPagerAdapter());
        int count = items.size();
        if (count > 1) {
            // Starts in the middle of the virtual range, at a multiple of count, so the first item
            // shows. With 4 items there are 4000 pages, the start is 2000, and 2000 % 4 = 0.
            viewPager.setCurrentItem(count * (LOOP_FACTOR / 2), false);
        }
        startAutoPlay();
        return this;
    }

    /**
     * Replaces the items and starts again from the first one.
     */
    public void update(List<?> images) {
        setImages(images);
        init();
    }

    /**
     * The item index shown on a virtual page position.
     */
    public int getRealPosition(int position) {
        int count = items.size();
        // Example: with 4 items, virtual page 2005 shows item 1.
        return count == 0 ? 0 : position % count;
    }

    public void startAutoPlay() {
        // Removing first keeps exactly one task queued however often this is called.
        handler.removeCallbacks(autoPlayTask);
        // Does nothing before init, with auto-play off, or with fewer than two items.
        playing = initialized && autoPlay && items.size() > 1;
        if (playing) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    /**
     * Auto-play pauses while the user touches the banner.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // This runs before the pager receives the event, so auto-play stops even when the pager
        // consumes the gesture. On release it restarts with a full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized && !playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the handler from moving a pager that is no longer on screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = items.size();
            // One item, or none, is shown as it is, without looping or swiping past the end.
            return count > 1 ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            // A loader may return null from createImageView, and a centre-cropped ImageView is
            // used then. Without a loader that view stays empty.
            View view = imageLoader != null ? imageLoader.createImageView(context) : null;
            if (view == null) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
            }
            if (imageLoader != null) {
                imageLoader.displayImage(context, items.get(getRealPosition(position)), view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
