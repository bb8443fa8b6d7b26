/*
 * Binds one goods row of the shop home list. The static factory inflates the row, and the
 * constructor looks up its child views once. Chained setters each fill one part of the row and
 * return the holder. setContext has to run before setImageUrl, because without a context the image
 * sizing and loading are skipped. setPriceOrMoney shows or hides the points, tv_add and cash views
 * by a mode code. The click listener goes on the whole row view.
 */
package com.tj.integralshop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.integralshop.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 首页 商品viewholder
 */
public class IntegralHomeShopViewHolder extends RecyclerView.ViewHolder {
    private JImageView iv_photo;

    private TextView tv_title;

    private TextView tv_num;

    private TextView tv_price;

    private TextView tv_add;

    private TextView tv_money;

    private Context context;

    /**
     * Holds the same view that the superclass keeps in its own itemView field; this private field
     * hides that field inside the class.
     */
    private View itemView;


    /**
     * The parent is passed so the row gets layout params from the list, and attachToRoot is false
     * because RecyclerView attaches the row itself.
     */
    public static IntegralHomeShopViewHolder onCreateViewHolder(Context context ,ViewGroup viewGroup){
        return  new IntegralHomeShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_home_shop_layout,viewGroup,false));
    }

    public IntegralHomeShopViewHolder(View v) {
        super(v);
        itemView =  v;
        iv_photo = v.findViewById(R.id.iv_photo);
        tv_title = v.findViewById(R.id.tv_title);
        tv_num = v.findViewById(R.id.tv_num);
        tv_price = v.findViewById(R.id.tv_price);
        tv_add = v.findViewById(R.id.tv_add);
        tv_money = v.findViewById(R.id.tv_money);
    }

    /**
     * Stores the context that setImageUrl needs to measure the screen, and returns this so the
     * call can be chained.
     */
    public IntegralHomeShopViewHolder setContext(Context context){
        this.context =  context;
        return this;
    }

    /**
     * 设置标题
     * @param title
     * @return
     */
    public IntegralHomeShopViewHolder setTitle(String title){
        // A null or empty title clears the text, so a recycled row does not keep the previous
        // item's title.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setText("");
        }
        return this;
    }

    /**
     * 设置剩余个数
     * @param num
     * @return
     */
    public IntegralHomeShopViewHolder setNum(String num){
        // For example, num "5" shows "剩余5个", while null or empty shows "剩余0个".
        if(!TextUtils.isEmpty(num)){
            tv_num.setText("剩余"+num+"个");
        }else{
            tv_num.setText("剩余0个");
        }
        return this;
    }

    /**
     * 设置图片地址
     * @param imageUrl
     * @return
     */
    public IntegralHomeShopViewHolder setImageUrl(String imageUrl){
        if(context !=  null && iv_photo !=  null) {
            // The cast expects iv_photo to sit directly in a LinearLayout; any other parent makes
            // this throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_photo.getLayoutParams();
            int scWidth = ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 20);
            // The height is 9/32 of the usable width, multiplied before dividing to keep
            // precision. For example, a 1080px screen minus 20dp at density 3 (60px) gives 1020 *
            // 9 / 32 = 286 with integer division.
            layoutParams.height = scWidth * 9 / 32;
            iv_photo.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImageLeftRightT(imageUrl, iv_photo, 5);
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
    public IntegralHomeShopViewHolder setPriceOrMoney(String isPriceOrMoney,String price,String money){
        // A null or empty mode changes nothing, so the three views keep whatever a previous
        // binding set.
        if(!TextUtils.isEmpty(isPriceOrMoney)){
            if(isPriceOrMoney.equals("1")){
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                // A missing price shows "0" rather than an empty label.
                tv_price.setText(TextUtils.isEmpty(price) ?  "0" : price);

            }else if(isPriceOrMoney.equals("2")){
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                tv_money.setText((TextUtils.isEmpty(money) ?  "0" : money) + "元");
            }else
             if(isPriceOrMoney.equals("3")){
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText((TextUtils.isEmpty(money) ?  "0" : money) + "元");
                tv_price.setText(TextUtils.isEmpty(price) ?  "0" : price);
            }else{
                // Any other code, such as "0", hides cash and tv_add. The price uses INVISIBLE
                // rather than GONE, so it still takes up its space in the layout.
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.INVISIBLE);
             }
        }
        return this;
    }

    /**
     * 设置 点击事件
     * @param onClickListener
     * @return
     */
    public IntegralHomeShopViewHolder setOnItemClickListener(View.OnClickListener onClickListener){
        // A null listener leaves any listener set earlier in place.
        if(itemView !=  null && onClickListener !=  null) {
            itemView.setOnClickListener(onClickListener);

        }
        return this;
    }

}
