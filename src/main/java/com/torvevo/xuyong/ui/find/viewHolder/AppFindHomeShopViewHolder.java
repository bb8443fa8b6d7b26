/*
 * RecyclerView holder for one product row. onCreateViewHolder inflates the row layout and the
 * constructor caches its views. The adapter then binds values through chained setters, each of
 * which returns this. setContext must be called before setImageUrl, because image loading is
 * skipped while the stored context is null. The other setters write into the cached views directly
 * and do not depend on the context.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.customview.JImageView;

/**
 * 首页ViewHolder
 */
public class AppFindHomeShopViewHolder  extends RecyclerView.ViewHolder {

    /**
     * Stays null until setContext is called, and setImageUrl checks it before loading.
     */
    private Context context;
    private View itemView;
    private JImageView iv_photo;
    private TextView tv_title;
    private TextView tv_subtitle;
    private TextView tv_num;
    private TextView tv_price;
    private TextView tv_add;
    private TextView tv_money;


    /**
     * Inflates with attachToRoot false so that RecyclerView can attach the row itself.
     */
    public static AppFindHomeShopViewHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_shop_layout, parent, false);
        AppFindHomeShopViewHolder holder = new AppFindHomeShopViewHolder(view);
        return holder;
    }

    public AppFindHomeShopViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        iv_photo = (JImageView)itemView.findViewById(R.id.iv_photo);
        tv_title = (TextView)itemView.findViewById(R.id.tv_title);
        tv_subtitle = (TextView)itemView.findViewById(R.id.tv_subtitle);
        tv_num = (TextView)itemView.findViewById(R.id.tv_num);
        tv_price = (TextView)itemView.findViewById(R.id.tv_price);
        tv_add = (TextView)itemView.findViewById(R.id.tv_add);
        tv_money = (TextView)itemView.findViewById(R.id.tv_money);

    }



    public AppFindHomeShopViewHolder setContext(Context context){
        this.context = context;
        return this;
    }

    /**
     * An empty title writes "" instead of leaving the view alone, so a recycled row never keeps
     * the previous item's title.
     */
    public AppFindHomeShopViewHolder setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }else{
            tv_title.setText("");
        }
        return this;
    }

    public AppFindHomeShopViewHolder setSubTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tv_subtitle.setText(title);
        }else{
            tv_subtitle.setText("");
        }
        return this;
    }

    /**
     * Wraps the count in fixed text, so "5" becomes "剩余5个". Null or empty input falls back to
     * "剩余0个" rather than being skipped.
     */
    public AppFindHomeShopViewHolder setNum(String num){
        if(!TextUtils.isEmpty(num)){
            tv_num.setText("剩余"+num+"个");
        }else{
            tv_num.setText("剩余0个");
        }
        return this;
    }

    /**
     * If the context is missing, the image view keeps whatever it last showed, which may be the
     * previous item's image on a recycled row.
     */
    public AppFindHomeShopViewHolder setImageUrl(String url){
        if(context !=null&&iv_photo!=null){
            GlideUtils.loaderImage(context,url,iv_photo);
        }
        return this;
    }

    /**
     * Picks which of the three views show, based on a type code. A null or empty type changes
     * nothing, so visibility stays as the last binding left it.
     */
    public AppFindHomeShopViewHolder setPriceOrMoney(String type, String price, String money) {
        if(!TextUtils.isEmpty(type)){
            if(type.equals("1")){
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                // Type "1" shows only the price view. A missing price is shown as "0".
                tv_price.setText(TextUtils.isEmpty(price)?"0":price);
            }else if(type.equals("2")){//金额
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                // Type "2" shows only the money view, so money "12" becomes "12元", and a missing
                // amount becomes "0元".
                tv_money.setText((TextUtils.isEmpty(money)?"0":money)+"元");
            }else if(type.equals("3")){//1嗖币+1元
                // Type "3" shows all three views, with the same "0" fallbacks as the single-value
                // cases.
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText((TextUtils.isEmpty(money)?"0":money)+"元");
                tv_price.setText(TextUtils.isEmpty(price)?"0":price);
            }else{//其他
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                // Any other code hides money and tv_add, but makes the price view INVISIBLE, so it
                // still takes up its space in the layout.
                tv_price.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }



}
