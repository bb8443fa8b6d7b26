/*
 * Lists the anchors of one category in a paged, refreshable list. The category id is read from the
 * fragment's arguments before the first reload. Each request posts to the host's getAnchorList
 * path with the category id and node code. Replies are parsed with Gson into a generic result body
 * of anchor items. voList is the list returned as the view data and the list that the item count
 * and binding read from.
 */
package com.tj.tjanchorshow.pull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.bean.AnchorListListBean;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorListFragment extends PagingListRefreshListFragment {

    private List<AnchorListListBean> voList = new ArrayList<>();
    /**
     * Stays 0 when no arguments are passed or the "categoryId" key is absent.
     */
    private int categoryId = 0;


    @Override
    protected void initView() {
        if(getArguments() != null){
            categoryId = getArguments().getInt("categoryId", 0);
        }
        // Comes after categoryId is read so that the first request already carries the right
        // category.
        reloadData();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only anchor holders; any other holder type is left unbound.
        if(holder instanceof AnchorViewHolder){
            ((AnchorViewHolder) holder).setData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjanchorshow_item_anchor_list_layout, parent, false));
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String , String> params = new HashMap<>();
        // Concatenating with an empty string turns the int into text, so 0 is sent as "0".
        params.put("categoryId", "" + categoryId);
        params.put("nodeCode", ConfigKeep.getNodeCode());
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "getAnchorList";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {

        try {
            // The anonymous TypeToken subclass keeps the full nested generic type at runtime, so
            // Gson builds AnchorListListBean items rather than untyped maps.
            CommonResultBody<CommomResultList<AnchorListListBean>> resultBody = new Gson().fromJson(result, new TypeToken<CommonResultBody<CommomResultList<AnchorListListBean>>>(){}.getType());
            return (CommonResultBody) resultBody;
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is printed and gives null instead of throwing.
            return null;
        }
    }


}
