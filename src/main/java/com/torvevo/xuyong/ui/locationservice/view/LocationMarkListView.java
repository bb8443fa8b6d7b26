/*
 * Android view holding a search box above a RecyclerView of the locations in one category. Callers
 * fill in the category, position, selected location and starting list through chained setters,
 * then call showLocationMark. That method clears the search text, refreshes the adapter and
 * scrolls to the selection. Typing sends a request through Api.getServiceList, and a successful
 * reply replaces both the shown list and the stored list. Tapping an item opens a detail screen,
 * starts external navigation, or posts the chosen location on the EventBus. hideLocationMark hides
 * the view and posts a clear event if a location was selected.
 */
package com.torvevo.xuyong.ui.locationservice.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.ui.locationservice.LocationServiceDetailActivity;
import com.torvevo.xuyong.ui.locationservice.adapter.LocationMarkDialogAdapter;
import com.torvevo.xuyong.ui.locationservice.event.LocationClearEvent;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

/**
 * Searchable list of the locations in the selected category.
 */
public class LocationMarkListView extends LinearLayout {
    private LocationCategoryBean selectCategory;
    private LatLng myLatLng;
    private Page listPage;
    private List<LocationListBean> showLocationList;
    private LocationMarkDialogAdapter markDialogAdapter;
    private RecyclerView recyclerView;
    private EditText editText;
    private TextWatcher txtWatcher;
    private LocationListBean selectLocation;
    /**
     * Counter that marks the newest request; a reply whose captured number no longer matches is
     * ignored.
     */
    private int loadSeq;

    public LocationMarkListView(Context context) {
        super(context);
        initView(context);
    }

    public LocationMarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        listPage = new Page();
        // One page of up to 400 results is requested, and the page is never advanced here.
        listPage.setPageSize(400);
        // Inflated with attachToRoot false and then added by hand, so the layout sits as the only
        // child of this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_location_mark_layout, this, false);
        addView(rootView);
        // Starts hidden, so the first showLocationMark call takes the branch that loads
        // showLocationList into the adapter.
        setVisibility(GONE);
        editText = (EditText) rootView.findViewById(R.id.search_key);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_location_detail);
        markDialogAdapter = new LocationMarkDialogAdapter(selectCategory);
        markDialogAdapter.setEmptyView(View.inflate(context, R.layout.view_location_adapter_empty_layout, null));
        markDialogAdapter.setSelectLocation(selectLocation);
        markDialogAdapter.setOnItemClickListener(new LocationMarkDialogAdapter.OnItemClickListener() {
            @Override
            public void onDetailClick(LocationListBean bean) {
                LocationServiceDetailActivity.jumpTo(LocationMarkListView.this.getContext(), bean, false);
            }

            @Override
            public void onDetailGoClick(LocationListBean bean) {
                if (null != bean) {
                    LocationUtils.startGeoMap(LocationMarkListView.this.getContext(), bean.getLatitude(), bean.getLongitude(), bean.getTitle());
                }
            }

            @Override
            public void onItemSelect(LocationListBean bean) {
                // Moves the highlight to the tapped row, then posts the bean itself, not a
                // wrapper, as the event.
                markDialogAdapter.setSelectLocation(bean);
                markDialogAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(bean);
            }
        });
        recyclerView.setAdapter(markDialogAdapter);
        if (null != showLocationList) {
            markDialogAdapter.setNewInstance(showLocationList);
        }

        // search
        txtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //load list
                loadServiceList(editText.getText().toString().trim());
            }
        };
    }

    public LocationMarkListView setSelectLocation(LocationListBean selectLocation) {
        this.selectLocation = selectLocation;
        return this;
    }

    public LocationMarkListView setMyLatLng(LatLng myLatLng) {
        this.myLatLng = myLatLng;
        return this;
    }

    public LocationMarkListView setSelectCategory(LocationCategoryBean selectCategory) {
        this.selectCategory = selectCategory;
        return this;
    }

    public LocationMarkListView setShowLocationList(List<LocationListBean> showLocationList) {
        this.showLocationList = showLocationList;
        return this;
    }

    public void showLocationMark() {
        // Bumping the counter voids any search still in flight, so its reply cannot overwrite the
        // list being shown.
        loadSeq++;
        // The watcher is removed before setText("") so that clearing the box does not start a
        // search. Re-adding it afterwards also keeps it registered only once across repeated
        // calls.
        editText.removeTextChangedListener(txtWatcher);
        editText.setText("");
        editText.addTextChangedListener(txtWatcher);
        // When hidden, the adapter gets showLocationList anew. When already visible, the current
        // rows are kept and only the selection and category are refreshed.
        if (getVisibility() == GONE) {
            markDialogAdapter.setSelectLocation(selectLocation);
            markDialogAdapter.setSelectCategory(selectCategory);
            markDialogAdapter.setNewInstance(showLocationList);
            setVisibility(VISIBLE);
        } else {
            markDialogAdapter.setSelectLocation(selectLocation);
            markDialogAdapter.setSelectCategory(selectCategory);
            markDialogAdapter.notifyDataSetChanged();
        }
        scrollToSelect();
    }

    /**
     * A clear event is posted only when the view was visible and a location is selected; hiding an
     * already hidden view does nothing.
     */
    public void hideLocationMark() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (null != selectLocation) {
                //clear location
                EventBus.getDefault().post(new LocationClearEvent());
            }
        }
    }

    /**
     * Linear search comparing ids with equals(). For example, if the selected id matches the row
     * at index 3, the list scrolls to position 3. With no match, nothing scrolls.
     */
    private void scrollToSelect() {
        if (selectLocation != null && showLocationList != null && showLocationList.size() > 0) {
            for (int i = 0; i < showLocationList.size(); i++) {
                if (showLocationList.get(i).getId().equals(selectLocation.getId())) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns without a request until a category has been set. Example: typing "a" sends request 5
     * and "ab" sends request 6, so a late reply to 5 finds loadSeq at 6 and is discarded.
     */
    private void loadServiceList(String query) {
        if (null == selectCategory) {
            return;
        }
        final int seq = ++loadSeq;
        Api.getServiceList(selectCategory.getId(), listPage, query, myLatLng, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (seq != loadSeq) {
                    return;
                }
                Result base = JsonParser.getResult(result);
                // A missing or unsuccessful result leaves the current rows unchanged.
                if (null != base && base.isSuccess()) {
                    List<LocationListBean> list = JsonParser.parserLocationList(result);
                    // Storing the reply here means later showLocationMark and scrollToSelect calls
                    // work on the search results.
                    showLocationList = list;
                    markDialogAdapter.setNewInstance(showLocationList);
                    scrollToSelect();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (seq != loadSeq) {
                    return;
                }
                // On error the adapter gets an empty list, which shows its empty view, while
                // showLocationList keeps its previous contents.
                markDialogAdapter.setNewInstance(new ArrayList<LocationListBean>());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
