/*
 * Binds one order row: image, title, time, price mode and a coloured status label. The factory
 * inflates the row, the constructor finds the child views, and chained setters fill each part.
 * setContext must be called before setOrderStatus, which reads colours through the context with no
 * null check, and before setImageUrl, which skips loading when the context is absent. The price
 * handling matches the home-list holder: mode "1" shows points, "2" shows cash, "3" shows both,
 * and other codes hide both.
 */
package com.tj.integralshop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.integralshop.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 订单列表 viewholder
 */
public class IntegralOrderViewHolder extends RecyclerView.ViewHolder {
    private JImageView iv_photo;

    private TextView tv_title;

    private TextView tv_time;

    private TextView tv_price;

    private TextView tv_add;

    private TextView tv_money;

    private TextView tv_status;

    private Context context;

    private View itemView;


    /**
     * Inflates against the parent with attachToRoot false, leaving the attachment to RecyclerView.
     */
    public static IntegralOrderViewHolder onCreateViewHolder(Context context , ViewGroup viewGroup){
        return  new IntegralOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_order_list_layout,viewGroup,false));
    }

    public IntegralOrderViewHolder(View v) {
        super(v);
        itemView =  v;
        iv_photo = v.findViewById(R.id.iv_photo);
        tv_title = v.findViewById(R.id.tv_title);
        tv_time = v.findViewById(R.id.tv_time);
        tv_price = v.findViewById(R.id.tv_price);
        tv_add = v.findViewById(R.id.tv_add);
        tv_money = v.findViewById(R.id.tv_money);
        tv_status = v.findViewById(R.id.tv_status);
    }

    /**
     * Required before setOrderStatus; a missing context there causes a NullPointerException when
     * the colour is read.
     */
    public IntegralOrderViewHolder setContext(Context context){
        this.context =  context;
        return this;
    }

    /**
     * 设置标题
     * @param title
     * @return
     */
    public IntegralOrderViewHolder setTitle(String title){
        // An empty title clears the text, so a recycled row shows no stale title.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setText("");
        }
        return this;
    }

    /**
     * 设置时间
     * @param time
     * @return
     */
    public IntegralOrderViewHolder setTime(String time){
        // A null or empty time blanks the field rather than keeping the old value.
        if(!TextUtils.isEmpty(time)){
            tv_time.setText(time);
        }else{
            tv_time.setText("");
        }
        return this;
    }


    /**
     * 设置图片地址
     * @param imageUrl
     * @return
     */
    public IntegralOrderViewHolder setImageUrl(String imageUrl){
        // Loading is gated on the context even though loadImage does not receive it, so without
        // setContext the previous image stays.
        if(context !=  null && iv_photo !=  null) {
            GlideUtils.loadImage(iv_photo,imageUrl);
        }
        return this;
    }

    /**
     * 设置 积分和价格
     * @param isPriceOrMoney
     * //0不显示 1仅支持积分 2仅支持现金 3使用积分和现金兑换
     * @param price
     * @param money
     * @return
     */
    public IntegralOrderViewHolder setPriceOrMoney(String isPriceOrMoney, String price, String money){
        // A null or empty mode leaves the visibility and text from the last binding unchanged.
        if(!TextUtils.isEmpty(isPriceOrMoney)){
            if(isPriceOrMoney.equals("1")){
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(TextUtils.isEmpty(price) ?  "0" : price);

            }else if(isPriceOrMoney.equals("2")){
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                // For example, money "12" shows "12元", and a missing value shows "0元".
                tv_money.setText((TextUtils.isEmpty(money) ?  "0" : money) + "元");

            }else if(isPriceOrMoney.equals("3")){
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText((TextUtils.isEmpty(money) ?  "0" : money) + "元");
                tv_price.setText(TextUtils.isEmpty(price) ?  "0" : price);
            }else{
                // Codes outside 1–3 hide cash and tv_add; the price is INVISIBLE, so it keeps its
                // space.
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.INVISIBLE);

            }
        }
        return this;
    }

    /**
     * 设置 订单状态
     * @param deliveryStatus
     * @param exchangeStatus
     * @param status
     * @return
     */
    public IntegralOrderViewHolder setOrderStatus(int deliveryStatus, int exchangeStatus, int status){
        // Payment status is checked first and overrides delivery. For example, status 1 with
        // deliveryStatus 4 shows "待支付", not "已兑换".
        if(status == 1) {
            tv_status.setText("待支付");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_e32417));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
        }else if(status == 3) {
            tv_status.setText("支付失败");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_e32417));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
        }else if(status == 4) {
            tv_status.setText("取消支付");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_e32417));
            tv_status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
        }else {
            // Delivery state is used only when status is not 1, 3 or 4; deliveryStatus 4 takes the
            // orange style.
            if (deliveryStatus == 4) {
                tv_status.setText("已兑换");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_fa952f));
                tv_status.setBackgroundResource(R.drawable.shape_r5_s1_fa952f);
            } else {
                // These separate ifs test distinct values, so at most one matches. A
                // deliveryStatus outside 1–5, such as 0, leaves the label text, colour and
                // background from the previous binding.
                if (deliveryStatus == 1) {
                    tv_status.setText("待发货");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_e32417));
                    tv_status.setBackgroundResource(R.drawable.shape_r5_s1_e32417);
                }
                if (deliveryStatus == 2) {
                    tv_status.setText("待兑换");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_228CDE));
                    tv_status.setBackgroundResource(R.drawable.shape_r5_s1_228cde);
                }

                if (deliveryStatus == 3) {
                    tv_status.setText("已发货");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_30009E));
                    tv_status.setBackgroundResource(R.drawable.shape_r5_s1_30009e);
                }
                // Cancelled uses the same blue style as "待兑换".
                if (deliveryStatus == 5) {
                    tv_status.setText("已取消");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_228CDE));
                    tv_status.setBackgroundResource(R.drawable.shape_r5_s1_228cde);
                }
            }
        }
        return this;
    }

    /**
     * 设置 点击事件
     * @param onClickListener
     * @return
     */
    public IntegralOrderViewHolder setOnItemClickListener(View.OnClickListener onClickListener){
        // A null listener keeps whatever listener the row already has.
        if(itemView !=  null && onClickListener !=  null) {
            itemView.setOnClickListener(onClickListener);

        }
        return this;
    }
}
