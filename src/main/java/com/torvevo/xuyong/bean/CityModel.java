/*
 * Middle level of the tree: ProvinceModel holds CityModel lists, and each CityModel holds
 * DistrictModel lists.
 */
package com.torvevo.xuyong.bean;

import java.util.List;

/**
 * One node of the area tree read by XmlParserHandler: its name and the districts under it.
 */
public class CityModel {
    private String name;
    /**
     * Null until setDistrictList runs, so code walking the tree meets null here, not an empty
     * list.
     */
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
