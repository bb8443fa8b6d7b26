/*
 * RecyclerView adapter that lists payment orders, one payment_indent_list_item row per
 * PaymentQuery, showing the business type, fee user number, date, sum and completion flag. Unlike
 * the card list adapter, it owns its list: setList copies the caller's entries in with addAll, so
 * repeated calls accumulate rows. Call removeAllList first to replace the list. The holder's
 * TextViews are bound by xUtils injection in its constructor.
 */
package com.torvevo.xuyong.ui.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PaymentIndentListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;

    public PaymentIndentListAdapter(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    private ArrayList<PaymentQuery> mList = new ArrayList<>();

    /**
     * Appends rather than replaces, and a null argument makes addAll throw NullPointerException.
     * The RecyclerView is not notified here, so the caller must call notifyDataSetChanged after
     * changing the list.
     */
    public void setList(ArrayList<PaymentQuery> mList) {
        this.mList.addAll(mList);
    }

    public void removeAllList() {
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.payment_indent_list_item, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PaymentQuery query = getItem(position);
        if (query != null) {
            viewHolder.type.setText(query.getSubBusiType());
            viewHolder.number.setText(query.getFeeUserNo());

            viewHolder.time.setText(query.getQryDate());
            // The sum string is shown after a yuan sign, so "12.50" is shown as "￥12.50".
            viewHolder.sumber.setText("￥" + query.getPayFeeSum());
            viewHolder.state.setText(query.getCompFlag());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.payment_type_txt)
        TextView type;
        @ViewInject(R.id.payment_num_txt)
        TextView number;
        @ViewInject(R.id.payment_time_txt)
        TextView time;
        @ViewInject(R.id.payment_sum_txt)
        TextView sumber;
        @ViewInject(R.id.payment_state_txt)
        TextView state;

        public ViewHolder(View itemView) {
            super(itemView);
            // inject fills the @ViewInject fields from itemView by their ids. Without it the
            // TextViews stay null and onBindViewHolder would fail.
            x.view().inject(this, itemView);
        }
    }

    public PaymentQuery getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return mList != null ? mList.get(position) : null;
    }
}
