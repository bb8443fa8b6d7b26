/*
 * Feeds a list widget with one row per PaymentQuery, showing its fee user number, user name and
 * address from the payment_cardlist_item layout. setList keeps the caller's list by reference
 * rather than copying it, so removeAllList empties the caller's list as well. Rows are recycled
 * through a ViewHolder stored as the row view's tag, so the three view lookups run only when a new
 * row is inflated.
 */
package com.torvevo.xuyong.ui.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;

import java.util.ArrayList;
import java.util.List;

public class PaymentCardListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<PaymentQuery> paymentList;

    public PaymentCardListAdapter(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    /**
     * A null argument becomes a new empty list. Before the first call the field is null, and
     * getCount returns 0 in both cases.
     */
    public void setList(List<PaymentQuery> paymentList) {
        if (paymentList != null) {
            this.paymentList = paymentList;
        } else {
            this.paymentList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return paymentList == null ? 0 : paymentList.size();
    }

    @Override
    public Object getItem(int position) {
        if (paymentList != null) {
            return paymentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever earlier items are added
        // or removed.
        return position;
    }

    public void removeAllList() {
        if (paymentList != null) {
            paymentList.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns null only while no list has been set, and getCount is 0 then, so rows
        // are not requested in that state.
        PaymentQuery query = (PaymentQuery) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.payment_cardlist_item, null);
            holder.numView = convertView.findViewById(R.id.card_num_text);
            holder.userView = convertView.findViewById(R.id.card_username_text);
            holder.addressView = convertView.findViewById(R.id.card_address_text);
            // The holder travels with the view, so a recycled convertView reaches its three
            // TextViews through getTag in the else branch without another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.numView.setText(query.getFeeUserNo());
        holder.userView.setText(query.getFeeUserName());
        holder.addressView.setText(query.getAddress());

        return convertView;
    }

    class ViewHolder {
        TextView numView;
        TextView userView;
        TextView addressView;
    }
}
