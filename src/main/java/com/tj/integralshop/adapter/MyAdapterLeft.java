/*
 * Adapts a list of Category entries for a ListView as one name per row, highlighting the row whose
 * position equals selectItem. Rows reuse recycled views through a tag-stored holder. The list is
 * held by reference, so changes the caller makes show up on the next redraw.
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

import java.util.List;

public class MyAdapterLeft extends BaseAdapter {
    private Context context;
    private List<Category> l;
    /**
     * The value -1 matches no position, so no row starts highlighted.
     */
    private int selectItem = -1;

    public MyAdapterLeft(Context context, List<Category> l) {
        this.context = context;
        this.l = l;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked to read it.
        if (l != null && l.size() > 0) {
            return l.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (l != null && l.size() > 0) {
            return l.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        View rowView = convertView;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.item_integral_category_list, null);
            holder.name = (TextView) rowView.findViewById(R.id.name);
            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }
        holder.name.setText(l.get(position).getName());
        // Both branches set the background and text colour, because a recycled row keeps the
        // colours from its previous position. For example, with selectItem 2, only row 2 gets the
        // selected background and theme-coloured text.
        if (position == selectItem) {
            rowView.setBackgroundColor(context.getResources().getColor(R.color.integral_shop_popup_right_bg_selected));
            holder.name.setTextColor(context.getResources().getColor(R.color.color_theme));
        } else {
            rowView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }
        return rowView;
    }

    class Holder {
        TextView name;
    }

    /**
     * Only stores the position. The highlight moves once the list redraws, such as after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
