/*
 * Shows the child categories for a ListView, with each row giving a name and its commodity count,
 * and the row at selectItem shown in the theme colour. It owns its list, filled either by
 * updataAdapter, which replaces the items, resets the selection and refreshes, or by setData,
 * which only appends. Rows reuse recycled views through a tag-stored holder.
 */
package com.tj.integralshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.integralshop.R;
import com.tj.integralshop.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterSon extends BaseAdapter {
    private Context context;
    /**
     * Created here and never reassigned, so it is never null. The null checks in getCount and
     * getItem only ever see an empty list.
     */
    private List<Category> l = new ArrayList<>();
    private int selectItem = -1;

    public MyAdapterSon(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (l != null && l.size() > 0) {
            return l.size();
        }
        return 0;
    }

    @Override
    public Category getItem(int position) {
        if (l != null && l.size() > 0) {
            return l.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears the selection along with the items, because the old position would point at an
     * unrelated entry in the new list. The list argument must not be null, since addAll would
     * throw.
     */
    public void updataAdapter(List<Category> list) {
        l.clear();
        l.addAll(list);
        selectItem = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends without calling notifyDataSetChanged, so the list view updates only once something
     * else redraws it. A null list is ignored.
     */
    public void setData(List<Category> list) {
        if (list != null) {
            l.addAll(list);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        View rowView = convertView;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.item_integral_category_second_list, null);
            holder.name = (TextView) rowView.findViewById(R.id.tv_name);
            holder.count = (TextView) rowView.findViewById(R.id.tv_count);
            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }

        if (l.size() > 0) {
            holder.name.setText(l.get(position).getName());

            // The colour is set in both branches, because recycled rows otherwise keep the
            // previous row's highlight.
            if (position == selectItem) {
                holder.name.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The number becomes text before setText. Passing a bare int would make TextView treat
            // it as a string resource id.
            holder.count.setText(l.get(position).getCommodityCount() + "");
        }

        return rowView;
    }

    class Holder {
        TextView name;
        TextView count;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

}
