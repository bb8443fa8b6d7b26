/* Stand-in for the Android-PickerView 4.x library (not served here): a bottom dialog with up to three linked
   single-choice lists (instead of wheels); the confirm button reports the chosen index of each column. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int itemVisibleCount;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] selected = new int[3];
    private final ListView[] columns = new ListView[3];
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, int itemVisibleCount) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.itemVisibleCount = Math.max(1, itemVisibleCount);
    }

    /** The second column shows options2.get(first choice), the third options3.get(first).get(second). */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshColumns(0);
        dialog.show();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (selectListener != null) {
                    selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        int rowHeight = Math.round(44 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice,
                    new ArrayList<String>()));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selected[column] = position;
                    for (int j = column + 1; j < selected.length; j++) {
                        selected[j] = 0;
                    }
                    refreshColumns(column + 1);
                    if (changeListener != null) {
                        changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                    }
                }
            });
            columns[i] = list;
            lists.addView(list, new LinearLayout.LayoutParams(0, rowHeight * itemVisibleCount, 1));
        }
        root.addView(lists);

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    /** Fills the columns from index first on with the items that follow from the choices before them. */
    private void refreshColumns(int first) {
        for (int i = first; i < columns.length; i++) {
            List<?> items = itemsOfColumn(i);
            ListView list = columns[i];
            list.setVisibility(items == null ? View.GONE : View.VISIBLE);
            @SuppressWarnings("unchecked")
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) list.getAdapter();
            adapter.clear();
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                adapter.add(label(item));
            }
            if (selected[i] >= items.size()) {
                selected[i] = 0;
            }
            if (!items.isEmpty()) {
                list.setItemChecked(selected[i], true);
                list.setSelection(selected[i]);
            }
        }
    }

    /** The list a column shows now, or null when the column is not used. */
    private List<?> itemsOfColumn(int column) {
        if (column == 0) {
            return options1;
        }
        if (column == 1) {
            if (options2 == null) {
                return null;
            }
            return selected[0] < options2.size() ? options2.get(selected[0]) : new ArrayList<T>();
        }
        if (options3 == null) {
            return null;
        }
        if (selected[0] < options3.size() && options3.get(selected[0]) != null
                && selected[1] < options3.get(selected[0]).size()) {
            return options3.get(selected[0]).get(selected[1]);
        }
        return new ArrayList<T>();
    }

    /** Items show their getPickerViewText() when they have one (as the library's data items do), else toString(). */
    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            // Found by reflection, so any item with a public getPickerViewText is labeled by it,
            // while the library calls that method only on IPickerViewData items.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
