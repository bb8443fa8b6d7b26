/*
 * Lets the user manage which news columns are subscribed: a supplied column list is split into a
 * draggable subscribed grid and a plain unsubscribed grid, taps move columns between the two, and
 * leaving the screen saves the result. setColumns fills the two list fields in place, and
 * onViewCreated hands those same list objects to the two adapters, so every tap or drag edits the
 * lists the grids draw from. On the finish button or the back key the fragment pops itself, shows
 * MainActivity's bottom layout, renumbers all columns with subscribed ones first, saves them
 * through ColumnDao and passes them to the OnSubFinishListener.
 */
package com.torvevo.xuyong.ui.composite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.db.ColumnDao;
import com.torvevo.xuyong.ui.adapter.MyBaseAdapter;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.base.OnClickBackKeyListener;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.view.DragGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_subscribe)
public class SubscribeFragment extends BaseFragment implements OnClickBackKeyListener {

    /**
     * Fewest subscribed columns the user may keep; a tap on a subscribed item is refused while the
     * subscribed list holds this many or fewer.
     */
    public static final int minimum_sub_column_count = 1;
    /**
     * Latest list passed to setColumns; only separateColumns reads it.
     */
    private List<Column> allColumns;
    /**
     * Created once and afterwards only cleared and refilled, never replaced, because both adapters
     * keep references to these exact list instances.
     */
    private List<Column> subColumns = new ArrayList<>();
    private List<Column> unsubColumns = new ArrayList<>();

    private SubColumnAdapter subColumnAdapter;
    private UnSubColumnAdapter unsubColumnAdapter;
    private ColumnDao columnDao;

    private OnSubFinishListener onSubFinishListener;

    public void setOnSubFinishListener(OnSubFinishListener onSubFinishListener) {
        this.onSubFinishListener = onSubFinishListener;
    }

    /**
     * Stores the list and splits it at once; a null or empty list leaves any earlier split
     * untouched.
     */
    public void setColumns(List<Column> columns) {
        this.allColumns = columns;
        separateColumns();
    }

    @ViewInject(R.id.sub_grid)
    private DragGridView subGrid;

    @ViewInject(R.id.unsub_grid)
    private GridView unsubGrid;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO is created here, so savePreference skips the database write if the screen closes
        // before the view exists.
        columnDao = new ColumnDao();

        subColumnAdapter = new SubColumnAdapter(getContext());
        subColumnAdapter.setColumns(subColumns);
        subGrid.setAdapter(subColumnAdapter);
        // The adapter is also the drag listener, so DragGridView's hide, remove and swap callbacks
        // edit subColumns directly.
        subGrid.setOnDragItemListener(subColumnAdapter);
        subGrid.setOnItemClickListener(new OnSubItemClickListener());
        subColumnAdapter.notifyDataSetChanged();


        unsubColumnAdapter = new UnSubColumnAdapter(getContext());
        unsubColumnAdapter.setColumns(unsubColumns);
        unsubGrid.setAdapter(unsubColumnAdapter);
        unsubGrid.setOnItemClickListener(new OnUnsubItemClickListener());
        unsubColumnAdapter.notifyDataSetChanged();

    }

    private boolean isEmptyList(List<Column> list) {
        if (list == null)
            return true;
        if (list.isEmpty())
            return true;
        return false;
    }

    /**
     * A column counts as subscribed if either the user flag or the default flag is set: a column
     * with only the default flag goes to subColumns, one with neither flag goes to unsubColumns.
     * Clearing first keeps repeated calls from duplicating entries.
     */
    private void separateColumns() {
        if (isEmptyList(allColumns)) {
            return;
        }
        subColumns.clear();
        unsubColumns.clear();
        Column col;
        for (int i = 0; i < allColumns.size(); i++) {
            col = allColumns.get(i);
            if (col.isUserSubscribe()) {
                this.subColumns.add(col);
            } else {
                if (col.isDefaultSubscribe()) {
                    this.subColumns.add(col);
                } else {
                    this.unsubColumns.add(col);
                }
            }
        }
    }


    @Event(R.id.add_subscribe_finish)
    private void onClickSubFinish(View view) {
        hideSubLayout();
    }

    /**
     * Shared by the finish button and the back key, so both ways out pop the screen, restore the
     * bottom layout and save in the same way.
     */
    private void hideSubLayout() {
        getFragmentManager().popBackStack();
        showMainBottomLayout();
        savePreference();
    }

    private void showMainBottomLayout() {
        FragmentActivity fragmentActivity = getActivity();
        // The bottom layout is only shown when the host is MainActivity; any other host is left as
        // it is.
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).showBottomLayout();
        }
    }

    @Override
    public boolean onClickBackKey() {
        // The back key is handled only while the fragment is attached; true consumes it, false
        // lets the host handle it.
        if (isAdded()) {
            hideSubLayout();
            return true;
        }
        return false;
    }

    /**
     * Sort values run without gaps across both lists, subscribed first: with three subscribed and
     * two unsubscribed columns, the subscribed ones get 1 to 3 in their on-screen order, including
     * any drag reordering, and the others get 4 and 5. The values are written onto the same Column
     * objects the lists hold.
     */
    private void savePreference() {
        List<Column> columns = new ArrayList<>();

        int sort = 0;
        Column column;
        if (!isEmptyList(subColumns)) {
            for (int i = 0; i < subColumns.size(); i++) {
                column = subColumns.get(i);
                column.setSort(++sort);
                columns.add(column);
            }
        }
        if (!isEmptyList(unsubColumns)) {
            for (int i = 0; i < unsubColumns.size(); i++) {
                column = unsubColumns.get(i);
                column.setSort(++sort);
                columns.add(column);
            }
        }

        // Nothing is saved or reported when both lists are empty.
        if (!isEmptyList(columns)) {
            if (columnDao != null) {
                columnDao.saveOrUpdate(columns);
            }
            if (onSubFinishListener != null) {
                onSubFinishListener.onSubFinish(columns);
            }
        }
    }

    public interface OnSubFinishListener {
        void onSubFinish(List<Column> columns);
    }

    class SubColumnAdapter extends MyBaseAdapter implements DragGridView.onDragItemListener {

        private List<Column> columns;

        /**
         * Position of the item being dragged, drawn GONE so it looks lifted out of the grid;
         * INVALID_POSITION means every item is visible.
         */
        private int hidePosition = AdapterView.INVALID_POSITION;

        public SubColumnAdapter(Context context) {
            super(context);
        }

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on each call and convertView is not used, so the visibility
            // set below always lands on a fresh view.
            View view = inflater.inflate(R.layout.base_label_item, null);
            TextView label = (TextView) view.findViewById(R.id.label);
            label.setText(((Column) getItem(position)).getName());
            if (position == hidePosition) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Called through the drag listener when a drag starts: records the position to hide and
         * redraws the grid.
         */
        @Override
        public void hideView(int pos) {
            hidePosition = pos;
            notifyDataSetChanged();
        }

        @Override
        public void showHideView() {
            hidePosition = AdapterView.INVALID_POSITION;
            notifyDataSetChanged();
        }

        /**
         * Removes from subColumns itself, since columns is that list; the column is not added to
         * unsubColumns.
         */
        @Override
        public void removeView(int pos) {
            columns.remove(pos);
            notifyDataSetChanged();
        }

        /**
         * Moves the dragged column to destPos. Forward case: on [A,B,C,D,E] with draggedPos 1 and
         * destPos 3, B is inserted at 4 giving [A,B,C,D,B,E], then index 1 is removed giving
         * [A,C,D,B,E]. Backward case: draggedPos 3 and destPos 1 insert D at 1 giving
         * [A,D,B,C,D,E], then index 4 is removed giving [A,D,B,C,E].
         */
        @Override
        public void swapView(int draggedPos, int destPos) {
            // 从前向后拖动，其他item向前移
            if (draggedPos < destPos) {
                columns.add(destPos + 1, (Column) getItem(draggedPos));
                columns.remove(draggedPos);
            }
            // 从后向前拖动，其他item向后移
            else if (draggedPos > destPos) {
                columns.add(destPos, (Column) getItem(draggedPos));
                columns.remove(draggedPos + 1);
            }

            // The dragged column now sits at destPos, so that position stays hidden until
            // showHideView clears it.
            hidePosition = destPos;
            notifyDataSetChanged();
        }
    }

    /**
     * Plain grid over unsubColumns, with no drag callbacks and no hidden position.
     */
    class UnSubColumnAdapter extends MyBaseAdapter {

        private List<Column> columns;

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public UnSubColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.base_label_item, null);
            TextView label = (TextView) view.findViewById(R.id.label);
            label.setText(((Column) getItem(position)).getName());
            return view;
        }
    }


    class OnSubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // With the minimum of one, a list holding a single column refuses the tap and shows a
            // message; with two columns the tap goes through and leaves one.
            if (subColumns.size() <= minimum_sub_column_count) {
                Snackbar.make(view, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            Column col = (Column) adapterView.getItemAtPosition(i);
            // Both flags are cleared so that a later separateColumns also places this column in
            // the unsubscribed list.
            col.setIsUserSubscribe(false);
            col.setIsDefaultSubscribe(false);
            subColumns.remove(col);
            unsubColumns.add(col);

            // A move changes both lists, so both grids are refreshed after the lists are updated.
            subColumnAdapter.notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    class OnUnsubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Column col = (Column) adapterView.getItemAtPosition(i);

            // Only the user flag is set; the default flag keeps its value, and either flag alone
            // makes separateColumns treat the column as subscribed.
            col.setIsUserSubscribe(true);

            unsubColumns.remove(col);
            subColumns.add(col);

            subColumnAdapter.notifyDataSetChanged();
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }
}
