/*
 * RecyclerView holder for a titled service grid section with an optional "more" header. The
 * constructor caches the views and builds an AppFindServiceGridViewUtil on the GridView. The
 * caller then chains setName, setShowMore, setButtonList and setItemMoreClickListener.
 * setButtonList binds only once setContext has stored a non-null context. setName decides whether
 * the header row is shown at all.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.text.TextUtils;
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
public class AppFindServiceHolder  extends RecyclerView.ViewHolder {
    private Context context;
    private AppFindServiceGridViewUtil buttonUtil;
    private GridView gridView;
    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;



    public AppFindServiceHolder(View itemView) {
        super(itemView);
        ll_more = itemView.findViewById(R.id.ll_more);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_more = itemView.findViewById(R.id.tv_more);
        gridView = itemView.findViewById(R.id.gridview);
        // Built eagerly from the grid's own context, so the null check in setButtonList only
        // matters if this field is cleared later.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(),gridView);
    }

    public static AppFindServiceHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, parent, false);
        AppFindServiceHolder holder = new AppFindServiceHolder(view);
        return holder;
    }

    public AppFindServiceHolder setContext(Context context){
        this.context = context;
        return this;
    }

    public AppFindServiceHolder setName(String name){
        // An empty name hides the header row without clearing tv_name, so hidden rows keep their
        // earlier text.
        if(TextUtils.isEmpty(name)){
            ll_more.setVisibility(View.GONE);
        }else{
            // The exact name "我的" also hides the header. Any other non-empty name is shown with
            // the row visible.
            if("我的".equals(name)){
                ll_more.setVisibility(View.GONE);
            }else{
                tv_name.setText(name);
                ll_more.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public AppFindServiceHolder setShowMore(boolean show){
        // Controls only the tv_more text. The ll_more row's visibility comes from setName.
        tv_more.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AppFindServiceHolder setButtonList(List<AppFindButtonBean> buttonList, boolean showNum, AppFindServiceGridViewUtil.FindButtonClickListener onClickListener) {
       // Without setContext nothing is bound and the grid keeps its previous contents.
       if(context != null){
           if(buttonUtil == null){
               buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
           }
           // showNum is forwarded unchanged, whereas AppFindMyServiceHolder always passes false.
           buttonUtil.setFindButtonList(buttonList,showNum,onClickListener);
       }
        return this;
    }

    public AppFindServiceHolder setItemMoreClickListener(View.OnClickListener onClickListener) {
        // The listener covers the whole ll_more row, not just the tv_more text.
        ll_more.setOnClickListener(onClickListener);
        return this;
    }


}
