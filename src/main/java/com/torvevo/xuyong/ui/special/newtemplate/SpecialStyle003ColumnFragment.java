package com.torvevo.xuyong.ui.special.newtemplate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.adapter.MyBaseAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a special's columns as a grid of labels that acts as a picker, drawing the label at the
 * given position as selected. newInstance stores the list and the position in the arguments, and
 * initEventAndData reads them before it builds the views, because the adapter is filled from
 * mCurrentColumns. Taps go to the listener the host sets: a grid tap reports the tapped position,
 * and a tap on the background view reports a cancel. The fragment never changes the selection
 * itself and has no code that closes it.
 */
public class SpecialStyle003ColumnFragment extends JBaseFragment {
    private static final String KEY_COLUMN_LIST = "KEY_COLUMN_LIST";
    private static final String KEY_COLUMN_POSITION = "KEY_COLUMN_POSITION";
    GridView mGridView;
    Special003ColumnAdapter mSpecial003ColumnAdapter;
    private ArrayList<Column> mCurrentColumns;
    /**
     * Position drawn as selected; it is -1 when the argument is absent, which matches no label, so
     * none is selected.
     */
    private int mSelectPosition;
    private View mBgView;
    /**
     * Optional; with no listener set, grid taps do nothing, and background taps only reach the
     * tracking call.
     */
    private OnColumnClickListener mOnColumnClickListener;


    public static SpecialStyle003ColumnFragment newInstance(ArrayList<Column> columnList, int selectPosition) {
        SpecialStyle003ColumnFragment fragment = new SpecialStyle003ColumnFragment();
        Bundle args = new Bundle();
        // The list is stored as a Serializable and cast back to ArrayList<Column> in initData.
        args.putSerializable(KEY_COLUMN_LIST, columnList);
        args.putInt(KEY_COLUMN_POSITION, selectPosition);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_special_style_003_column_layout;
    }

    @Override
    protected void initEventAndData() {
        // initData must run first, because initView hands mCurrentColumns to the adapter and the
        // list is only known to be non-null after initData.
        initData();
        initView();

    }

    private void initView() {
        mGridView = (GridView) findViewById(R.id.column_grid_view);
        mSpecial003ColumnAdapter = new Special003ColumnAdapter(getContext());
        mSpecial003ColumnAdapter.setColumns(mCurrentColumns);
        mGridView.setAdapter(mSpecial003ColumnAdapter);
        mBgView = findViewById(R.id.column_bg_view);
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (mOnColumnClickListener != null) {
                    mOnColumnClickListener.onCancelClick();
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports only the position; the host maps it back to its own column list, which
                // works because the grid shows a copy in the same order.
                if (mOnColumnClickListener != null) {
                    mOnColumnClickListener.onColumnClick(position);
                }
            }
        });
    }

    private void initData() {
        if (getArguments() != null) {
            mCurrentColumns = (ArrayList<Column>) getArguments().getSerializable(KEY_COLUMN_LIST);
            mSelectPosition = getArguments().getInt(KEY_COLUMN_POSITION, -1);
        }
        // Missing arguments or a missing list become an empty list, so the adapter always gets a
        // list and the grid shows no items.
        if (mCurrentColumns == null) {
            mCurrentColumns = new ArrayList<>();
        }
    }

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener) {
        this.mOnColumnClickListener = onColumnClickListener;
    }

    class Special003ColumnAdapter extends MyBaseAdapter {
        private List<Column> columns;

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public Special003ColumnAdapter(Context context) {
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
            // Inflates a fresh label for each call without using convertView; the text colour and
            // the background are selector resources that change with the selected state set below.
            View item = inflater.inflate(R.layout.base_label_item, null);
            TextView labelTxt = item.findViewById(R.id.label);
            labelTxt.setTextColor(SpecialStyle003ColumnFragment.this.mContext.getResources().getColor(R.color.special_style_003_column_txt_color_selector));
            labelTxt.setBackgroundResource(R.drawable.special_style_003_column_bg_selector);
            // Example: opened with selectPosition 2, only the third label is selected; opened with
            // -1, no label is.
            if (position == mSelectPosition) {
                labelTxt.setSelected(true);
            } else {
                labelTxt.setSelected(false);
            }
            Column column = (Column) getItem(position);
            labelTxt.setText(column.getName());
            return item;
        }
    }

    public interface OnColumnClickListener {
        void onColumnClick(int position);

        void onCancelClick();
    }
}
