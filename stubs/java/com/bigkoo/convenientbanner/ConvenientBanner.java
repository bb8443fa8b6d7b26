/* Stand-in for the ConvenientBanner 2.0.x library (not served here): a ViewPager whose pages are built by Holders,
   with dot indicators, optional looping, timed turning (paused while touched) and page click reports. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Copies of the list the pager walks through when looping, so it can be swiped on both ways. */
    private static final int LOOP_COPIES = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PageAdapter adapter;
    private CBViewHolderCreator holderCreator;
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnItemClickListener itemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            turnToNextPage();
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes are only passed on to RelativeLayout in this stub. The library's banner
     * also reads a canLoop attribute from them, so here looping stays on until setCanLoop(false)
     * is called, whatever the layout file says.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.isEmpty()) {
                    return;
                }
                int real = toRealPosition(position);
                updateDots(real);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows one page per item of the list, each built by a new holder from the creator. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data == null ? new ArrayList<T>() : data;
        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition(), false);
        rebuildIndicator();
        return this;
    }

    /** The two images are drawn for the other pages and for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        this.indicatorIds = pageIndicatorIds;
        rebuildIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int current = currentRealPosition();
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(startPosition() + current, false);
        }
    }

    /** Turns to the next page every autoTurningTime milliseconds until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        handler.removeCallbacks(turnTask);
        turningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** The listener is told list positions, not the pager's looped positions. */
    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** Once set, a click on any page (current or later) reports that page's list position. */
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (listener != null && adapter != null) {
            for (int i = 0; i < adapter.pages.size(); i++) {
                bindClick(adapter.pages.valueAt(i), toRealPosition(adapter.pages.keyAt(i)));
            }
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (turning && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void turnToNextPage() {
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int next = current + 1;
        if (next >= adapter.getCount()) {
            next = canLoop ? startPosition() : 0;
        }
        viewPager.setCurrentItem(next, next > current);
    }

    private void bindClick(View page, final int realPosition) {
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(realPosition);
                }
            }
        });
    }

    private void rebuildIndicator() {
        indicatorLayout.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2 || data.isEmpty()) {
            return;
        }
        int gap = dp(3);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        updateDots(currentRealPosition());
    }

    private void updateDots(int current) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int startPosition() {
        int n = data.size();
        return canLoop && n > 1 ? n * (LOOP_COPIES / 2) : 0;
    }

    private int toRealPosition(int position) {
        int n = data.size();
        return n == 0 ? 0 : position % n;
    }

    private int currentRealPosition() {
        return toRealPosition(viewPager.getCurrentItem());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class PageAdapter extends PagerAdapter {
        /** The pages now in the pager, by pager position. */
        final SparseArray<View> pages = new SparseArray<>();

        @Override
        public int getCount() {
            int n = data.size();
            return canLoop && n > 1 ? n * LOOP_COPIES : n;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = toRealPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, data.get(real));
            if (itemClickListener != null) {
                bindClick(page, real);
            }
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
