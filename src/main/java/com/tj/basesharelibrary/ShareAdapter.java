/*
 * Feeds a list of share targets to an AdapterView, one inflated row per ShareEnum showing its icon
 * and name. The list is held by reference, so later changes show after notifyDataSetChanged.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The share panel's grid: one icon and label per ShareEnum.
 */
public class ShareAdapter extends BaseAdapter {

    private Activity activity;
    private List<ShareEnum> list;

    public ShareAdapter(Activity activity, List<ShareEnum> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public ShareEnum getItem(int position) {
        // Throws for a position outside the list, as List.get does. The AdapterView asks only for
        // positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given. The null root means the layout's own root
        // layout params are not applied.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_share_layout, null);
        }
        // Icon and label are set on every call, so a recycled row never keeps the previous item.
        ShareEnum shareEnum = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(shareEnum.getResId());
        ((TextView) convertView.findViewById(R.id.tv_share_name)).setText(shareEnum.getName());
        return convertView;
    }
}
