/*
 * RecyclerView holder for the top header row, which holds a paged strip of buttons with a dot
 * indicator. The constructor only looks up views. setContext must run before setButtonList,
 * because without a context the button strip is hidden just as it is for an empty list. Building
 * the button pages and wiring the clicks is handed to AppFindButtonUtil.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.AppFindButtonUtil;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;

import java.util.List;

/**
 * 首页ViewHolder
 */
public class AppFindHomeTopViewHolder  extends RecyclerView.ViewHolder {

    /**
     * Needed by setButtonList to build AppFindButtonUtil. While it is null the strip stays hidden.
     */
    private Context context;
    private ImageView app_find_home_top_banner;
    private ViewPager viewpager_button;
    private RelativeLayout rl_recommend_shop;
    private ViewGroup ll_point;
    /**
     * Replaced with a new instance on every non-empty bind. Nothing from an earlier bind is
     * reused.
     */
    private AppFindButtonUtil buttonUtil;

    public AppFindHomeTopViewHolder(View itemView) {
        super(itemView);
        app_find_home_top_banner = (ImageView) itemView.findViewById(R.id.app_find_home_top_banner);
        viewpager_button = itemView.findViewById(R.id.viewpager_button);
        rl_recommend_shop =  itemView.findViewById(R.id.rl_recommend_shop);
        ll_point = itemView.findViewById(R.id.ll_point);
    }

    public static AppFindHomeTopViewHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_top_layout, parent, false);
        AppFindHomeTopViewHolder holder = new AppFindHomeTopViewHolder(view);
        return holder;
    }

    public AppFindHomeTopViewHolder setContext(Context context){
        this.context = context;
        return this;
    }

    public AppFindHomeTopViewHolder setButtonList(List<AppFindButtonBean> buttonList, AppFindButtonUtil.FindButtonClickListener onClickListener) {
        // All three conditions must hold. A null context, a null list and an empty list all fall
        // through to the hidden branch.
        if(context != null && buttonList != null && buttonList.size() > 0){
            viewpager_button.setVisibility(View.VISIBLE);
            // The pager and the dot container are passed in together, so the helper fills both
            // from the same list.
            buttonUtil = new AppFindButtonUtil(context, viewpager_button, ll_point);
            buttonUtil.setFindButtonList(buttonList,onClickListener);
        }else{
            // Both the pager and the dots are hidden here. In the visible branch this method sets
            // only the pager's visibility and leaves ll_point to the helper.
            viewpager_button.setVisibility(View.GONE);
            ll_point.setVisibility(View.GONE);
        }
        return this;
    }



}
