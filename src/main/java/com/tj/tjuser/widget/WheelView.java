/*
 * Lays out a vertical LinearLayout whose children are rebuilt from scratch on every change.
 * rebuild asks the adapter for visibleItems rows around currentItem and pads with empty items past
 * either end. User moves go through setCurrentItem, which clamps the index and tells changing
 * listeners, while setViewAdapter and the data observer reset or clamp it silently. Touch handling
 * intercepts a vertical drag from the child rows and turns the drag distance into an item offset
 * from the item that was current at touch-down.
 */
package com.tj.tjuser.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tj.tjuser.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter: it shows visibleItems rows centred on the
 * current item (empty items above the first and below the last). Dragging up or down moves the
 * current item one row per row height dragged (scrolling listeners are told when a drag starts and
 * ends); tapping a row tells the clicking listeners and makes it current. Every change of the
 * current item tells the changing listeners.
 */
public class WheelView extends LinearLayout {
    /**
     * Null until set; rebuild then shows no rows.
     */
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * The number of rows shown; with 5, rows run from currentItem-2 to currentItem+2.
     */
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Touch-down position and item. Each move is measured from these rather than from the previous
     * move, so rounding does not add up over a drag.
     */
    private float downY;
    private int downItem;
    /**
     * True from the first move until up or cancel; it makes each drag report start and finish
     * once.
     */
    private boolean scrolling;
    /**
     * Clamps currentItem to the last item when the data shrinks, or to 0 when the data is empty,
     * then redraws without telling changing listeners. For example, index 8 with the items
     * shrinking to 4 leaves index 3.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Moves the observer from the old adapter to the new one, then resets to item 0 and redraws.
     * No changing listener is told, even if the index was not 0 before.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = 0;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // Kept at least 1 so rebuild always makes a row. An even count puts one more row below the
        // current item than above: 4 gives currentItem-2 to currentItem+1.
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index current (kept within the items) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        // With no adapter or no items, nothing changes and no listener is told.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // The same index after clamping means no redraw and no event, so a drag held within one
        // row fires nothing.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Iterates a copy so a listener can add or remove listeners during the call without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        // Every child is discarded and the adapter asked again with null cached views, so nothing
        // is recycled between rebuilds.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // half is 2 for 5 rows, so i runs from currentItem-2 to currentItem+2; at currentItem 0, i
        // = -2 and -1 become empty rows.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            View row;
            if (i < 0 || i >= viewAdapter.getItemsCount()) {
                row = viewAdapter.getEmptyItem(null, this);
            } else {
                row = viewAdapter.getItem(i, null, this);
                // Copied into a final local for the click listener, because the loop variable
                // keeps changing.
                final int index = i;
                // Only the current row is marked selected, which a state-list colour can show.
                row.setSelected(i == currentItem);
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                        // Clicking listeners hear first; then the tapped row becomes current, and
                        // changing listeners hear if it differed.
                        setCurrentItem(index);
                    }
                });
            }
            // A null row from the adapter is skipped, which leaves fewer children and so changes
            // rowHeight.
            if (row != null) {
                addView(row);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the start on every down, in case a child row takes the touch. Only a move of
        // more than half a row steals the gesture, so short touches stay taps on rows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downItem = currentItem;
            scrolling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > rowHeight() / 2f) {
            // Returning true sends the rest of the gesture to onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the down, for example a touch on an empty area;
                // returning true keeps the moves coming.
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the wheel intercepted, onTouchEvent gets no down, so the downY and downItem
                // recorded in onInterceptTouchEvent are used.
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Dragging up moves forward. Down at y 200, now at 80, with a row height of 40
                // gives round(120/40) = 3, so downItem + 3, clamped by setCurrentItem.
                setCurrentItem(downItem + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that moved reports finish; a tap ends with no scroll events.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float rowHeight() {
        int rows = getChildCount();
        // Splits the height evenly over the children; before layout or with no rows it returns 1,
        // so the division never uses zero. For example, 200 px over 5 rows gives 40.
        return rows == 0 || getHeight() == 0 ? 1 : (float) getHeight() / rows;
    }
}
