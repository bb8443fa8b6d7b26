/*
 * Turns the JSON strings returned by IntegralShopApi requests into beans: categories with child
 * categories, a Product, delivery addresses, a full Order and a list of UserOrder summaries. Every
 * parser first goes through filterData to read the response's "data" object, then copies named
 * keys one by one into setters. JSON errors are caught inside each parser rather than thrown. A
 * failed or partial parse therefore comes back as a partly filled list or object, or as null for
 * an empty input string where a parser checks for that.
 */
package com.tj.integralshop.http;

import android.text.TextUtils;

import com.tj.integralshop.bean.Category;
import com.tj.integralshop.bean.Order;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.bean.UserOrder;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class IntegralShopParse {
    /**
     * 剥离公共结果数据
     *
     * @param json
     * @return data对象, 没有data时为null
     * @throws JSONException
     */
    public static JSONObject filterData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // A null result means the response had no "data" key. Callers that dereference it
        // directly turn that case into a NullPointerException.
        return (object.has("data")) ? object.getJSONObject("data") : null;
    }

    /**
     * 解析商品分类
     */
    public static List<Category> getCommodityCate(String json) {
        // An empty or null string returns null. A response with no "data" key, or any parse error,
        // returns the list built so far, which may be empty.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        //定义一个集合存储多个分类对象
        List<Category> categories = new ArrayList<Category>();
        try {
            //读取data 和 list 第一层集合--外层集合
            JSONArray listArray = filterData(json).getJSONArray("list");
            if (!BaseJsonParser.isEmptyJSONArray(listArray)) {
                for (int i = 0; i < listArray.length(); i++) {
                    // A category is added only after all its children are read, so a failure keeps
                    // the earlier items. With three top-level items where reading the second one's
                    // "children" throws, the list holds just the first.
                    JSONObject firstObject = listArray.getJSONObject(i);
                    //大商品类
                    Category category = new Category();
                    // Top-level items read their count from "commodityTotal" and children from
                    // "commodityCount". If reading either throws, the whole loop stops.
                    category.setId(firstObject.getInt("id"));
                    category.setName(firstObject.getString("name"));
                    category.setCommodityCount(firstObject.getInt("commodityTotal"));


                    //读取二层内部的集合--内层
                    JSONArray childrenArray = firstObject.getJSONArray("children");
                    //小商品
                    List<Category> childCg = new ArrayList<>();
                    // When BaseJsonParser.isEmptyJSONArray reports the children array empty, the
                    // category still gets a non-null empty child list.
                    if (!BaseJsonParser.isEmptyJSONArray(childrenArray)) {

                        for (int j = 0; j < childrenArray.length(); j++) {
                            JSONObject secondObject = childrenArray.getJSONObject(j);
                            Category childCategory = new Category();
                            childCategory.setId(secondObject.getInt("id"));
                            childCategory.setName(secondObject.getString("name"));
                            childCategory.setCommodityCount(secondObject.getInt("commodityCount"));
                            childCg.add(childCategory);
                        }
                    }
                    //把小商品对应的集合加入到大的分类对象里面
                    category.setChildCg(childCg);
                    //把分类对象加入到集合里面
                    categories.add(category);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return categories;
    }

    /**
     * 商品详情的解析
     */
    public static Product getCommodityDetailed(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The Product is created before parsing and returned even when a read fails. If reading
        // "remain" throws, name, pics and price are set, but remain and every later field keep
        // their defaults.
        Product product = new Product();
        try{
            // A null result here makes the next line throw, and the catch returns a Product with
            // no fields set.
            JSONObject data = filterData(json);
            product.setName(data.getString("name"));
            JSONArray picsArray = data.getJSONArray("pics");
            List<String> pics = new ArrayList<>();
            if(!BaseJsonParser.isEmptyJSONArray(picsArray)){
                for (int i = 0; i <picsArray.length(); i++) {
                    // Each pics entry is an object, and only its "picUrl" string is kept, in array
                    // order.
                    JSONObject firstObject = picsArray.getJSONObject(i);

                    String picUrl = firstObject.getString("picUrl");
                    pics.add(picUrl);
                }
            }
            product.setPics(pics);
            product.setPrice(data.getInt("price"));
            product.setRemain(data.getInt("remain"));
            product.setMerchantName(data.getString("merchantName"));
            product.setCommodityType(data.getInt("commodityType"));
            product.setDeliveryType(data.getInt("deliveryType"));
            product.setDetail(data.getString("detail"));
            product.setExchangeMode(data.getInt("exchangeMode"));
            product.setMoney(data.getDouble("money"));
            product.setPickUpAddress(data.getString("pickUpAddress"));
        }catch (Exception e){
            e.printStackTrace();
        }


        return product;
    }

    /**
     * 解析用户的收货地址
     */
    public static List<UserReceiveAddress> getAddresses(String json) {
        // There is no empty-string check here. The list is created first, so both the no-data
        // return and the caught-error return give a non-null list.
        List<UserReceiveAddress> receiveAddressList=new ArrayList<UserReceiveAddress>();
        //解析data的中的list集合
        try {
            // A missing "data" leaves data null, and the empty list is returned.
            JSONObject data=filterData(json);
            if (data == null) {
                return receiveAddressList;
            }
            JSONArray mJSONArray=data.getJSONArray("list");
            //遍历后的每个元素 加入到对应的实体中
            for (int i = 0; i <mJSONArray.length(); i++) {

                UserReceiveAddress userReceiveAddress=new UserReceiveAddress();
                JSONObject jsonObject=mJSONArray.getJSONObject(i);
                String addressId=jsonObject.getString("id");
                // The receiver's name is read from the key "nice".
                String receiveName=jsonObject.getString("nice");
                String phone=jsonObject.getString("phone");
                String province=jsonObject.getString("province");
                String city=jsonObject.getString("city");
                String county=jsonObject.getString("county");
                String detailAddress=jsonObject.getString("address");
                // Only the value 1 marks the default address; 0, 2 or any other int gives false.
                int isDefaultAddress=jsonObject.getInt("isDefaultAddress");
                boolean defaultAddress=false;
                if(1==isDefaultAddress){   //1为默认地址
                    defaultAddress=true;
                }
                userReceiveAddress.setAddressId(addressId);
                userReceiveAddress.setReceiverName(receiveName);
                userReceiveAddress.setPhone(phone);
                userReceiveAddress.setProvince(province);
                userReceiveAddress.setCity(city);
                userReceiveAddress.setCounty(county);
                userReceiveAddress.setDetailAddress(detailAddress);
                userReceiveAddress.setIsDefaultAddress(defaultAddress);
                receiveAddressList.add(userReceiveAddress);
            }

        } catch (JSONException e) {
            // Only JSONException is caught here, so other runtime exceptions reach the caller,
            // unlike the catch-all in getCommodityCate.
            e.printStackTrace();
        }

        return receiveAddressList;
    }

    /**
     * Purpose:获取订单详情
     */
    public static Order getOrderFormDetailed(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The Order is returned even when parsing stops partway. If reading "expressName" throws,
        // the fields through phoneNumber are set, status stays 0 and commodityNumber stays 1.
        Order order = new Order();
        try{
            JSONObject data = filterData(json);
            order.setId(data.getInt("id"));
            order.setSerialNumber(data.getString("serialNumber"));
            order.setAuthenticationCode(data.getString("authenticationCode"));
            order.setCommodityName(data.getString("commodityName"));
            order.setCommodityId(data.getInt("commodityId"));
            order.setCommodityDetail(data.getString("commodityDetail"));
            order.setPicUrl(data.getString("picUrl"));
            order.setDeliveryType(data.getInt("deliveryType"));
            order.setCommodityType(data.getInt("commodityType"));
            order.setDeliveryAddress(data.getString("deliveryAddress"));
            order.setPickUpAddress(data.getString("pickUpAddress"));
            order.setLinkMan(data.getString("linkMan"));
            order.setPhoneNumber(data.getString("phoneNumber"));
            order.setExpressName(data.getString("expressName"));
            order.setExpressSerialNumber(data.getString("expressSerialNumber"));
            order.setStatus(data.getInt("status"));
            order.setOrderFormTime(data.getString("orderFormTime"));
            order.setDeliveryTime(data.getString("deliveryTime"));
            order.setExchangeTime(data.getString("exchangeTime"));
            order.setPrice(data.getInt("price"));
            //订单的产品数量
            order.setCommodityNumber(data.getInt("commodityNumber"));

            order.setExchangeMode(data.getInt("exchangeMode"));
            // The JSON key "money" goes into totalMoney; Order's own money field is not filled
            // here.
            order.setTotalMoney(data.getDouble("money"));
            // payStatus is stored through setPayState, so callers read it back with getPayState.
            order.setPayState(data.getInt("payStatus"));
            order.setExchangeDesc(data.getString("exchangeDesc"));

        }catch (Exception e){
            e.printStackTrace();
        }

        return order;
    }

    /**
     *Purpose:解析兑换记录列表
     */

    public static List<UserOrder> listOrderFormByMerchantId(String json) {
        // An empty or null string gives null, while a response without "data" gives an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<UserOrder> orders=new ArrayList<>();
        //解析并把值存入到user_order实体中
        try {
            // As in getAddresses, a missing "data" gives an empty list.
            JSONObject data = filterData(json);
            JSONArray list = data == null ? null : data.getJSONArray("list");

            for (int i = 0; list!=null&&i <list.length(); i++) {
                JSONObject userOrderJSON=list.getJSONObject(i);
                UserOrder userOrder=new UserOrder();
                // Each entry needs all eight keys read. If any read throws, parsing stops at that
                // entry and the orders already added are returned.
                userOrder.setId(userOrderJSON.getInt("id"));
                userOrder.setCommodityName(userOrderJSON.getString("commodityName"));
                userOrder.setPicUrl(userOrderJSON.getString("picUrl"));
                userOrder.setPrice(userOrderJSON.getInt("price"));
                userOrder.setCommodityNumber(userOrderJSON.getInt("commodityNumber"));
                userOrder.setStatus(userOrderJSON.getInt("status"));
                userOrder.setPayStatus(userOrderJSON.getInt("payStatus"));
                userOrder.setOrderFormTime(userOrderJSON.getString("orderFormTime"));
                orders.add(userOrder);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orders;
    }
}
