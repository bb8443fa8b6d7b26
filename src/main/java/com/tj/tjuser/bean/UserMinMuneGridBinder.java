/*
 * Binds a UserMuneSelectBean whose child list fills a nested grid RecyclerView with mSpanCount
 * columns. Each convert builds a fresh adapter and layout manager for the grid and hands it the
 * child list. It also installs an item listener that looks up the tapped child in that adapter and
 * launches the screen for the child's type code.
 */
package com.tj.tjuser.bean;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;
import com.tj.tjuser.adapter.UserMuneSimSelectAdapter;
import com.tj.tjuser.jumpsign.UserMuneJumpType;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class UserMinMuneGridBinder extends QuickItemBinder<UserMuneSelectBean> {


    /**
     * Column count of the nested grid; the only constructor replaces the default of 3.
     */
    private int mSpanCount = 3;

    public UserMinMuneGridBinder(int mSpanCount) {
        this.mSpanCount = mSpanCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_sim_mune_hview;
    }

    /**
     * Holds only the adapter from the latest convert; click handling uses the captured local
     * instead.
     */
    UserMuneSimSelectAdapter userMuneSimSelectAdapter;

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserMuneSelectBean userMuneSelectBean) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_gridlist);
        userMuneSimSelectAdapter = new UserMuneSimSelectAdapter(getContext());
        // Final copy captured so each row's listener reads from the adapter built for that row,
        // even after a later convert replaces the field.
        final UserMuneSimSelectAdapter rowAdapter = userMuneSimSelectAdapter;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        if (userMuneSimSelectAdapter != null) {
            userMuneSimSelectAdapter.setUserMuneSelectBeanList(userMuneSelectBean.getMuneSelectBeanList());
            recyclerView.setAdapter(userMuneSimSelectAdapter);
            userMuneSimSelectAdapter.setListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (rowAdapter != null) {
                        // The item is looked up by the clicked position; a null result launches
                        // nothing.
                        UserMuneSelectBean muneSelectBean = rowAdapter.getItem(position);
                        if (muneSelectBean != null) {
                            UserMuneJumpType.launchUserMineActivity(getContext(), muneSelectBean.getmType());
                        }
                    }
                }
            });
        }
    }
}
