/*
 * SAX handler that builds a province, city and district tree from elements' attributes.
 * startElement creates a new model for each opening tag. endElement adds the current district to
 * the current city, the city to the current province, and the province to the result list. This
 * depends on the elements being nested in that order. Element text is ignored.
 */
package com.torvevo.xuyong.ui.handler;

import com.torvevo.xuyong.bean.CityModel;
import com.torvevo.xuyong.bean.DistrictModel;
import com.torvevo.xuyong.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {

    /**
     *  save province data
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    public XmlParserHandler() {

    }

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    /**
     * The element being built at each level, replaced on every opening tag. They start as empty
     * instances, so endElement has an object to add to even before a matching opening tag.
     */
    ProvinceModel provinceModel = new ProvinceModel();
    CityModel cityModel  = new CityModel();
    DistrictModel districtModel  = new DistrictModel();

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        // Matching is done on qName. The first attribute is read as the name, and for a district
        // the second is read as the zip code.
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue(0));
            provinceModel.setCityList(new ArrayList<CityModel>());

        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue(0));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());

        } else if (qName.equals("district")) {
            districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue(0));
            districtModel.setZipcode(attributes.getValue(1));

        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A child is attached only when its closing tag is reached, so by then it has all of its
        // own children.
        if (qName.equals("district")) {
            cityModel.getDistrictList().add(districtModel);

        } else if (qName.equals("city")) {
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("province")) {
            provinceList.add(provinceModel);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

}
