/*
 * Binds the member's shop orders to a RecyclerView: name, order time, total points, image, and a
 * coloured status badge derived from the order and payment status codes. The contents list is
 * usually the caller's own list, so the caller's changes and addContents/clear act on the same
 * data, and neither method notifies the view. Row taps are reported by adapter position through
 * MyOnItemClickListener.
 */
package com.tj.integralshop.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.integralshop.R;
import com.tj.integralshop.bean.UserOrder;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListAdapter extends RecyclerView.Adapter<UserOrderListAdapter.MyOrderViewHolder> {

    private List<UserOrder> contents;

    private Context mContext;

    private MyOnItemClickListener onItemClickListener;

    public UserOrderListAdapter(Context mContext, List<UserOrder> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }


    /**
     * Set this before rows are created: each holder copies the listener when it is built, so
     * holders made earlier keep the old value.
     */
    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Creates the list if it is null and ignores a null batch. The caller must then notify the
     * adapter to show the new rows.
     */
    public void addContents(List<UserOrder> tmpList) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (tmpList != null) {
            contents.addAll(tmpList);
        }
    }

    public void clear() {
        if (contents != null) contents.clear();
    }


    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is fixed into each holder here, at creation time.
        MyOrderViewHolder holder = new MyOrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjuser_integral_order_list_item, parent, false), onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, int position) {
        holder.setData(getItem(position), mContext);
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

    public UserOrder getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        } else {
            return null;
        }
    }

    public class MyOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name, time, integral, status;
        private ImageView img;

        private UserOrderListAdapter.MyOnItemClickListener onItemClickListener;


        public MyOrderViewHolder(View itemView, UserOrderListAdapter.MyOnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            name = (TextView) itemView.findViewById(R.id.order_name);
            time = (TextView) itemView.findViewById(R.id.time);
            integral = (TextView) itemView.findViewById(R.id.integral);
            img = (ImageView) itemView.findViewById(R.id.product_img);
            status = (TextView) itemView.findViewById(R.id.status);

        }


        public void setData(UserOrder product, Context mContext) {

            // The listener is set on each bind. It is the same holder each time, so setting it
            // again does no harm.
            itemView.setOnClickListener(this);

            name.setText(product.getCommodityName());
            time.setText(product.getOrderFormTime());
            // Shows the total points, quantity times unit price. For example, 3 items at 200 show
            // a total of 600.
            integral.setText(product.getCommodityNumber() * product.getPrice() + "");
            GlideUtils.loadImage(img, product.getPicUrl());
            int status1 = product.getStatus();
            int status2 = product.getPayStatus();
            // The status view's background must be a GradientDrawable, or this cast throws. The
            // fill is reset to white on every bind, and then each case below sets its own text and
            // stroke colour.
            GradientDrawable statusbg = (GradientDrawable) status.getBackground();
            Resources resources = mContext.getResources();
            statusbg.setColor(resources.getColor(R.color.white));
            // The order status is checked first, then the payment status. Codes 1 to 4 win, even
            // when payStatus is 4, so the cancelled label only shows for status 5 or for payStatus
            // 4 with a status outside 1 to 4. "Pending payment" needs payStatus 1 and none of the
            // earlier cases. When no case matches, the text and stroke stay as they were.
            if (status1 == 4) {
                status.setText("已兑换");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_changed));
                statusbg.setStroke(1, resources.getColor(R.color.tjintegralshop_myoder_changed));
            } else if (status1 == 1) {
                status.setText("未发货");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_waitingsend));
                statusbg.setStroke(1, resources.getColor(R.color.tjintegralshop_myoder_waitingsend));
            } else if (status1 == 2) {
                status.setText("未兑换");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_waitingchange));
                statusbg.setStroke(1, resources.getColor(R.color.tjintegralshop_myoder_waitingchange));
            } else if (status1 == 3) {
                status.setText("未提件");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_myoder_send));
                statusbg.setStroke(1, resources.getColor(R.color.tjintegralshop_myoder_send));
            } else if (status1 == 5||status2==4) {
                status.setText("已取消");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_canlce_send));
                statusbg.setStroke(1, resources.getColor(R.color.tjintegralshop_canlce_send));
            }else if (status2==1){
                status.setText("待支付");
                status.setTextColor(resources.getColor(R.color.tjintegralshop_waitpay_send));
                statusbg.setStroke(1, resources.getColor(R.color.tjintegralshop_waitpay_send));
            }

        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (onItemClickListener != null) {
                // The position is read at click time, so it matches the current data. RecyclerView
                // gives NO_POSITION (-1) while the item is being removed or a layout is pending.
                onItemClickListener.onItemClick(v, this.getAdapterPosition());
            }
        }
    }


}
