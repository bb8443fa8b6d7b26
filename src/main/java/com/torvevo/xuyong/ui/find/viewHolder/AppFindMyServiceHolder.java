/*
 * RecyclerView holder for the "my service" grid section. The constructor caches the views and
 * builds an AppFindServiceGridViewUtil bound to the GridView. setButtonList then hands the list
 * and click listener to that helper. Binding only happens after setContext has stored a non-null
 * context.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.AppFindServiceGridViewUtil;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;

import java.util.List;

/**
 * 首页ViewHolder
 */
public class AppFindMyServiceHolder extends RecyclerView.ViewHolder {
    private Context context;
    private AppFindServiceGridViewUtil buttonUtil;
    private GridView gridView;
    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;



    public AppFindMyServiceHolder(View itemView) {
        super(itemView);
        ll_more = itemView.findViewById(R.id.ll_more);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_more = itemView.findViewById(R.id.tv_more);
        gridView = itemView.findViewById(R.id.gridview);
        // Built eagerly from the grid's own context, so the null check in setButtonList only
        // matters if this field is cleared later.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(),gridView);
    }

    public static AppFindMyServiceHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, parent, false);
        AppFindMyServiceHolder holder = new AppFindMyServiceHolder(view);
        return holder;
    }

    public AppFindMyServiceHolder setContext(Context context){
        this.context = context;
        return this;
    }


    public AppFindMyServiceHolder setButtonList(List<AppFindButtonBean> buttonList, AppFindServiceGridViewUtil.FindButtonClickListener onClickListener) {
       // Without setContext nothing is bound, even though buttonUtil already exists, and the grid
       // keeps its previous contents.
       if(context != null){
           if(buttonUtil == null){
               buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
           }
           // Passes false for the helper's showNum flag, unlike AppFindServiceHolder, which lets
           // the caller choose it.
           buttonUtil.setFindButtonList(buttonList,false,onClickListener);
       }
        return this;
    }
}
