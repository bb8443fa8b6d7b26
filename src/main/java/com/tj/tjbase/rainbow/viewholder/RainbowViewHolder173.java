/*
 * Binds a special-topic row: a title, a "more" button and, when the bean is a RainbowSpecialBean,
 * a horizontal list of its content items. The "more" button opens the topic bean itself, while
 * each list item opens its own bean, both through the app provider. A scroll listener shows the
 * shadow view over the list's end until the last item is fully in view, then hides it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.adapter.Special173ListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;

/**
 * 1定位垂直列表(1.7.3) 专题
 */
public class RainbowViewHolder173 extends BaseRainbowTextViewHolder{

    private View rootView;
    private TextView textTitle;
    private ImageView  imageIcon;
    private RecyclerView recyclerView;
    private View  recyclerViewShadow;

    private View  btnMore;

    public RainbowViewHolder173(@NonNull LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_3_layout, parent, false));
    }


    public RainbowViewHolder173(@NonNull View itemView) {
        super(itemView);
        // The root is the item view itself; its context is used later to build the layout manager.
        rootView = itemView;
        textTitle = (TextView) itemView.findViewById(R.id.special_title);
        imageIcon = (ImageView) itemView.findViewById(R.id.icon_special);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.special_content_recycler);
        recyclerViewShadow =  itemView.findViewById(R.id.special_content_recycler_shadow);
        btnMore =  itemView.findViewById(R.id.special_more);

    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // Only this button, not the whole row, opens the topic; it is reset each bind so the
        // captured bean is the current one.
        btnMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

        textTitle.setText(rainbowBean.getTitle());
        // Applied after setText so the title uses the list font scale set by FontScaleUtil.
        FontScaleUtil.getInstance().setListFontScaleSize(textTitle);

        // Only a RainbowSpecialBean carries the content list; for other beans this block is
        // skipped.
        if (rainbowBean instanceof RainbowSpecialBean){
            // 显示横向rv
            recyclerView.setVisibility(View.VISIBLE);

            // set layoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
            // A new horizontal layout manager and adapter are built on each bind, so a reused row
            // never keeps the previous topic's items.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // set Adapter
            Special173ListAdapter adapter = new Special173ListAdapter(
                    ((RainbowSpecialBean) rainbowBean).getSpecialContentList());
            // The item listener's parameter is the tapped item's bean, which shadows the outer
            // topic bean; that item is what gets opened.
            recyclerView.setAdapter(adapter);

            // set item click listener
            adapter.setOnSpecialContentItemClickListener(new Special173ListAdapter.OnSpecialContentItemClickListener() {
                @Override
                public void onItemClick(RainbowBean rainbowBean) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            });

            // set recyclerView scroll listener to control shadow view visibility
            recyclerView.clearOnScrollListeners();
            // clearOnScrollListeners runs first so rebinding this row leaves only one listener
            // attached instead of stacking one per bind.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The last attached child is the rightmost item now laid out, not always the
                    // last item of the adapter.
                    View lastView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);

                    // The right edge of that child, measured inside the list.
                    int distanceToEnd = lastView.getRight();
                    // The list's right edge minus its right padding, where the last child's right
                    // edge is compared.
                    int rvWidth = recyclerView.getRight() - recyclerView.getPaddingRight();
                    int lastItemPos = recyclerView.getLayoutManager().getPosition(lastView);

                    // Both tests must pass: the last laid-out child must be the adapter's final
                    // item (for 8 items, position 7) and its right edge must equal that width;
                    // only then is the shadow hidden.
                    if(distanceToEnd == rvWidth && lastItemPos == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // scrolled to the end, hide shadow
                        recyclerViewShadow.setVisibility(View.GONE);
                    } else {
                        // show shadow
                        recyclerViewShadow.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
