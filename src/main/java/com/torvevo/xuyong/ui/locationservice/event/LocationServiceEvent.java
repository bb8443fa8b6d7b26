/*
 * Mutable event holding map-screen state: a visibility flag, the user's position, the selected
 * category and location, and the list of locations to show. Each setter returns this, so an event
 * can be filled in one chained expression before it is posted. Nothing is checked, and unset
 * fields stay null or false, so receivers must handle any field being missing.
 */
package com.torvevo.xuyong.ui.locationservice.event;

import com.amap.api.maps.model.LatLng;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;

import java.util.List;

public class LocationServiceEvent {
    private boolean isShow;
    private LatLng myLatLng;
    private LocationCategoryBean selectCategory;
    private LocationListBean selectLocation;
    /**
     * Only the reference is stored, so later changes to the caller's list show through this event.
     */
    private List<LocationListBean> showLocationList;

    public boolean isShow() {
        return isShow;
    }

    public LocationServiceEvent setShow(boolean show) {
        isShow = show;
        return this;
    }

    public LatLng getMyLatLng() {
        return myLatLng;
    }

    public LocationServiceEvent setMyLatLng(LatLng myLatLng) {
        this.myLatLng = myLatLng;
        return this;
    }

    public LocationCategoryBean getSelectCategory() {
        return selectCategory;
    }

    public LocationServiceEvent setSelectCategory(LocationCategoryBean selectCategory) {
        this.selectCategory = selectCategory;
        return this;
    }

    public LocationListBean getSelectLocation() {
        return selectLocation;
    }

    public LocationServiceEvent setSelectLocation(LocationListBean selectLocation) {
        this.selectLocation = selectLocation;
        return this;
    }

    public List<LocationListBean> getShowLocationList() {
        return showLocationList;
    }

    public LocationServiceEvent setShowLocationList(List<LocationListBean> showLocationList) {
        this.showLocationList = showLocationList;
        return this;
    }
}
