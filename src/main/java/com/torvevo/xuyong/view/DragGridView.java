/*
 * Turns a long press into a drag. The long-click listener records the pressed position and asks
 * the listener to hide it; onTouchEvent then consumes moves, reporting each change of cell as a
 * swap, and up or cancel ends the drag and asks for the hidden item to be shown again.
 * dragPosition is the only state the two paths share, and without a listener the grid acts as a
 * plain GridView.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose items are put in another order by dragging. A long press picks an item up (the
 * listener hides it), moving the finger over another item moves the picked one to that place, and
 * lifting the finger drops it (the listener shows it again). The adapter does the moving through
 * the listener.
 */
public class DragGridView extends GridView {

    /**
     * Callbacks through which the adapter changes its data; the grid never reorders its children
     * itself.
     */
    public interface onDragItemListener {
        void hideView(int pos);

        void showHideView();

        void removeView(int pos);

        void swapView(int draggedPos, int destPos);
    }

    private onDragItemListener onDragItemListener;
    /** Where the picked item is now; INVALID_POSITION while nothing is dragged. */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed, so no drag starts.
                if (onDragItemListener == null) {
                    return false;
                }
                dragPosition = position;
                onDragItemListener.hideView(position);
                return true;
            }
        });
    }

    public void setOnDragItemListener(onDragItemListener onDragItemListener) {
        this.onDragItemListener = onDragItemListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION && onDragItemListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // Moves over gaps between cells (INVALID_POSITION) or within the current cell
                    // are ignored. After a swap the item is tracked at its new place: dragging
                    // from 0 over 3 calls swapView(0, 3) and then follows 3.
                    if (pos != INVALID_POSITION && pos != dragPosition) {
                        onDragItemListener.swapView(dragPosition, pos);
                        dragPosition = pos;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reset before notifying, so later touches fall through to GridView until the
                    // next long press.
                    dragPosition = INVALID_POSITION;
                    onDragItemListener.showHideView();
                    return true;
                default:
                    break;
            }
        }
        // Outside a drag, and for other actions such as ACTION_DOWN, GridView's own click and
        // scroll handling applies.
        return super.onTouchEvent(ev);
    }
}
