/*
 * Shows a vertical list of location services for one category, fetched from the server with an
 * optional search key and the user's position. The host supplies the category at creation and may
 * later set the position and the search key. initEventAndData builds the list and runs the first
 * load with whatever key was already set, and later key changes reload at once while the fragment
 * is attached. Each successful response replaces the adapter's whole list.
 */
package com.torvevo.xuyong.ui.locationservice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.ui.locationservice.adapter.LocationMarkDialogAdapter;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LocationServiceListFragment extends JBaseFragment {
    private LocationMarkDialogAdapter markDialogAdapter;
    private LatLng myLatLng;
    private Page listPage;
    private LocationCategoryBean selectCategory;
    private String searchKey;

    RecyclerView recyclerView;

    /**
     * The category is set on the field directly and also saved in the arguments, so
     * initEventAndData can restore it after the system recreates the fragment.
     */
    public static LocationServiceListFragment newsInstance(LocationCategoryBean categoryBean) {
        LocationServiceListFragment fragment = new LocationServiceListFragment();
        fragment.setSelectCategory(categoryBean);
        Bundle args = new Bundle();
        args.putSerializable("category", categoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSelectCategory(LocationCategoryBean categoryBean) {
        this.selectCategory = categoryBean;
    }

    /**
     * Read only when a request is built, so setting it does not reload the list by itself.
     */
    public void setMyLatLng(LatLng myLatLng) {
        this.myLatLng = myLatLng;
    }

    /**
     * Before the fragment is attached, the key is only stored and initEventAndData uses it for the
     * first load.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        if (isAdded()) {
            loadServiceList(searchKey);
        }
    }

    @Override
    protected void initEventAndData() {
        // A fragment that the system made again has only its arguments.
        if (selectCategory == null && getArguments() != null) {
            selectCategory = (LocationCategoryBean) getArguments().getSerializable("category");
        }
        // One page of up to 400 items is the only request made, and this page object is not
        // advanced anywhere here.
        listPage = new Page();
        listPage.setPageSize(400);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        markDialogAdapter = new LocationMarkDialogAdapter(selectCategory);
        markDialogAdapter.setOnItemClickListener(new LocationMarkDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(LocationListBean listBean) {

            }

            @Override
            public void onDetailClick(LocationListBean listBean) {
                LocationServiceDetailActivity.jumpTo(getContext(), listBean, false);
            }

            // Passes the row's latitude, longitude and title to LocationUtils.startGeoMap,
            // skipping null rows.
            @Override
            public void onDetailGoClick(LocationListBean listBean) {
                if (listBean != null) {
                    LocationUtils.startGeoMap(getContext(), listBean.getLatitude(), listBean.getLongitude(), listBean.getTitle());
                }
            }
        });
        // The empty view is shown whenever the adapter holds no items, for example after onError
        // clears it.
        markDialogAdapter.setEmptyView( View.inflate(getContext(), R.layout.view_location_adapter_empty_layout, null));
        recyclerView.setAdapter(markDialogAdapter);
        loadServiceList(searchKey);
    }

    private void loadServiceList(String key) {
        // With no category there is nothing to query, so the list keeps its current items.
        if (selectCategory == null) {
            return;
        }
        Api.getServiceList(selectCategory.getId(), listPage, key, myLatLng, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                // A null or unsuccessful result leaves the previous items in place, unlike
                // onError, which clears them.
                if (r != null && r.isSuccess()) {
                    List<LocationListBean> locationListBeans = JsonParser.parserLocationList(result);
                    markDialogAdapter.setNewInstance(locationListBeans);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clearing on error stops results from an earlier search key from staying on
                // screen.
                markDialogAdapter.setNewInstance(new ArrayList<>());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_recycler_view_layout;
    }
}
