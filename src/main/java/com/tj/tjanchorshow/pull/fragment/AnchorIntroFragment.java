/*
 * Shows an anchor's introduction text as a single row in a RecyclerView. newInstance stores the
 * text in the fragment's arguments. initEventAndData reads the text back, sets up a binder
 * adapter, and then calls loadData. The text can only arrive through the arguments, so creating
 * the fragment another way leaves the list empty.
 */
package com.tj.tjanchorshow.pull.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.itembinder.AnchorIntroBean;
import com.tj.tjanchorshow.pull.itembinder.AnchorIntroItemBinder;
import com.tj.tjbase.base.JBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AnchorIntroFragment extends JBaseFragment {

    private static final String ANCHOR_INTRODUCE = "ANCHOR_INTRODUCE";
    private List<Object> mData;
    private RecyclerView rvList;
    private BaseBinderAdapter baseBinderAdapter;

    private String anchorIntroduce;

    public static AnchorIntroFragment newInstance(String anchorIntroduce) {
        AnchorIntroFragment fragment = new AnchorIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ANCHOR_INTRODUCE, anchorIntroduce);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_intro;
    }

    @Override
    protected void initEventAndData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorIntroduce = bundle.getString(ANCHOR_INTRODUCE);
        }

        rvList = (RecyclerView) this.findViewById(R.id.rv_list);

        // The binder adapter sends each item to the binder registered for its class, so
        // AnchorIntroBean is the only row type this list can draw.
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AnchorIntroBean.class, new AnchorIntroItemBinder());

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(baseBinderAdapter);

        loadData();
    }

    private void loadData() {
        mData = new ArrayList<>();
        // If the text is null or empty, the adapter is never given a list, so no rows appear
        // instead of a blank row.
        if (!TextUtils.isEmpty(anchorIntroduce)) {
            AnchorIntroBean anchorIntroBean = new AnchorIntroBean();
            anchorIntroBean.setIntroduce(anchorIntroduce);
            mData.add(anchorIntroBean);
            baseBinderAdapter.setList(mData);
        }
    }
}
