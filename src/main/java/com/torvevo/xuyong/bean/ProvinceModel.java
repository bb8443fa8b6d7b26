/*
 * Top of the area tree, not Serializable: each ProvinceModel holds CityModel entries, which hold
 * DistrictModel entries.
 */
package com.torvevo.xuyong.bean;

import java.util.List;

/**
 * One node of the area tree read by XmlParserHandler: its name and the cities under it.
 */
public class ProvinceModel {
    private String name;
    /**
     * Null until setCityList runs, not an empty list.
     */
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
