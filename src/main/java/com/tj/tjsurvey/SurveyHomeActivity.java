/*
 * Shows a refreshable list of published questionnaires for the current node, built on the shared
 * paging list activity. The base class posts the query built from getRequestServerUrl and
 * getRequestBodyMap, parses the reply through getCommonResultBody, and reaches voList through
 * getViewListData; the adapter methods below read that same list. Each row's holder comes from
 * RainbowContentTypeFactory according to that row's content type and item type.
 */
package com.tj.tjsurvey;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjsurvey.http.SurveyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyHomeActivity extends PagingListRefreshListActiity {

    private WrapToolbar wrapToolbar;

    /**
     * Backing list for every adapter callback; getViewListData returns this same instance, not a
     * copy.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    @Override
    protected void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Triggers the first request once the views are bound; until the list holds items,
        // getItemCount returns 0.
        reloadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjsurvery_activity_survery_home;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are marked non-recyclable, so each row keeps the holder that was created for its
        // own position.
        if (holder != null) {
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a row index here, because getItemViewType returns the position.
        return RainbowContentTypeFactory.getViewHolder(
                parent,
                voList.get(viewType).getTypeContent(),
                voList.get(viewType).getItemType()
        );
    }

    /**
     * Each position is its own view type, so row 3 gets view type 3 and onCreateViewHolder builds
     * its holder from voList.get(3).
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nodeCode", ConfigKeep.getNodeCode());
        // The node code from ConfigKeep is sent together with a fixed publishFlag of "1".
        map.put("publishFlag", "1");
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "listQuestionnaireByCode";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String content) {
        return (CommonResultBody) SurveyJsonParser.getQuestionList(content);
    }
}
