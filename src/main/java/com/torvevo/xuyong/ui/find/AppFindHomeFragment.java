/*
 * Shows a paged, refreshable list whose first row is a header holding the button pager and whose
 * other rows are product cards fetched from a commodity listing request. The base fragment is
 * given the request URL, a parser that turns the JSON into Product records, and voList through
 * getViewListData. The adapter methods here map position 0 to the header and position p to voList
 * entry p - 1. Tapping any header button only shows a toast.
 */
package com.torvevo.xuyong.ui.find;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindHomeShopViewHolder;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindHomeTopViewHolder;
import com.torvevo.xuyong.ui.integral.bean.Product;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppFindHomeFragment extends PagingListRefreshListFragment implements AppFindButtonUtil.FindButtonClickListener {

    private List<Product> voList = new ArrayList<>();
    private List<AppFindButtonBean> buttonList = new ArrayList<>();
    /**
     * View type for position 0, the header; ITEM_SHOP is the next integer and covers every other
     * position.
     */
    private final int ITEM_TOP_RECOMMEND = 1;
    private final int ITEM_SHOP = ITEM_TOP_RECOMMEND + 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_app_find_home;
    }

    @Override
    protected void initView() {
        // Loading starts as soon as the view is set up, through the base fragment's reloadData.
        reloadData();
    }

    @Override
    public int getItemCount() {
        // The top row takes position 0, so each card sits one position after its product in
        // voList, and the top row shows even when voList is empty.
        return voList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Cards read voList at position - 1 because the header holds position 0, so position 3
        // binds entry 2. Title and subtitle both take the product name, and the count and price
        // strings come from Random on every bind, so they change whenever a row is rebound.
        if (viewHolder instanceof AppFindHomeShopViewHolder) {
            ((AppFindHomeShopViewHolder) viewHolder)
                    .setContext(mContext)
                    .setTitle(voList.get(position - 1).getName())
                    .setSubTitle(voList.get(position - 1).getName())
                    .setNum("" + new Random().nextInt(100))
                    .setImageUrl("http://t7.baidu.com/it/u=3616242789,1098670747&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1594363352&t=23801fb157b28a18012884c14295b70a")
                    .setPriceOrMoney("" + new Random().nextInt(5), "" + new Random().nextInt(), "" + new Random().nextInt());
        } else if (viewHolder instanceof AppFindHomeTopViewHolder) {
            ((AppFindHomeTopViewHolder) viewHolder).setContext(mContext).setButtonList(buttonList, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TOP_RECOMMEND;
        }
        return ITEM_SHOP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any other type; getItemViewType only yields the two handled here.
        if (viewType == ITEM_TOP_RECOMMEND) {
            return AppFindHomeTopViewHolder.onCreateViewHolder(mContext, parent);
        } else if (viewType == ITEM_SHOP) {
            return AppFindHomeShopViewHolder.onCreateViewHolder(mContext, parent);
        }
        return null;
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public String getRequestServerUrl() {
        return "http://planner.example/amc/client/listCommodity?nodeCode=dbddf58f-79a5-43dd-9c4f-9b219f49aeb4";
    }

    @Override
    public boolean isCanLoadMore() {
        // Always reports that more pages can be loaded, leaving the end-of-list decision to the
        // base fragment.
        return true;
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // No body parameters are sent; the node code travels in the URL query.
        return null;
    }


    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String json) {
        // The explicit type token makes Gson build Product objects for the items instead of
        // generic maps.
        return new Gson().fromJson(json, new TypeToken<CommonResultBody<CommomResultList<Product>>>() {
        }.getType());
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
    }

    @Override
    public void findButtonClick(AppFindButtonBean bean) {
        // Every button gives the same toast whatever bean was tapped.
        ToastTools.showToast(mContext, "功能增在开发中……");
    }
}
