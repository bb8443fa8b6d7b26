/*
 * Leaf of the area tree under CityModel; not Serializable.
 */
package com.torvevo.xuyong.bean;

/**
 * A district of the area tree read by XmlParserHandler: its name and zip code.
 */
public class DistrictModel {
    private String name;
    /**
     * A String, so leading zeros in a zip code survive.
     */
    private String zipcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
