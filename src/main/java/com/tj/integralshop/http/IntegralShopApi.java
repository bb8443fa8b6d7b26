/*
 * Builds one HTTP request per points-shop server action and passes the response body as a String
 * to the caller's xUtils CommonCallback. Each method gets a ReqParams for an action name from
 * BaseApi, adds its own parameters, and sends it with BaseApi's get or post. Methods that return
 * Callback.Cancelable let the caller cancel the request; the void ones give the caller no handle.
 * IntegralShopParse has matching parsers for several of these responses.
 */
package com.tj.integralshop.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class IntegralShopApi extends BaseApi {
    /**
     * 获取商品分类
     */
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCommodityCate");
        setNodeCode(params);
        return get(params, callback);

    }

    /**
     * @Purpose:查看产品详细信息
     */

    public static Callback.Cancelable getCommodityDetailed(int ID, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCommodityDetailed");
        params.addQueryStringParameter("commodityId", ID);
        return get(params, callback);

    }

    /**
     * 请求积分明细
     *
     * @param userId
     * @param callback
     */
    public static void getIntegralData(int userId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", userId);
        // A fresh Page is used, so the request always carries whatever page settings Page holds by
        // default, and the caller cannot pick a page.
        Page page = new Page();
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     *Purpose:查询用户的配送地址
     */
    public static Callback.Cancelable getUserAddresses(String userid, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", userid);
        return get(params, callback);

    }

    /**
     * Purpose:为购买产品下订单
     * @param ID 商品的唯一标示
     * @param count 商品的数量
     * @param userId userId
     * @param address 用户选择的地址
     * @param callback
     */
    public static Callback.Cancelable addOrderForm(int ID,int count,int userId,String address,String linkMan,String phoneNumber,Callback.CommonCallback<String> callback){
        ReqParams params = getReqParams("addOrderForm");
        params.addQueryStringParameter("commodityId",ID);
        params.addQueryStringParameter("memberId",userId);
        params.addQueryStringParameter("commodityNumber",count);
        params.addQueryStringParameter("address",address);
        params.addQueryStringParameter("linkMan",linkMan);
        params.addQueryStringParameter("phoneNumber",phoneNumber);
        // sendType is fixed at 1 for every order placed through this method, while count and
        // address are sent as given, without checks.
        params.addQueryStringParameter("sendType",1);
        return get(params, callback);

    }

    /**
     * Purpose:取消订单
     * @param orderFormID 订单的唯一标示
     * @param userId 用户的Id
     * @param callback
     */
    public static void cancelOrderForm(int orderFormID,int userId,Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("cancelOrderForm");
        // orderFormId goes in the request body and memberId in the query string, and the request
        // is sent with post.
        params.addBodyParameter("orderFormId", orderFormID);
        params.addQueryStringParameter("memberId", userId);
        post(params, callback);
    }

    /**
     * Purpose:获取预支付信息
     * @param orderFormId 订单唯一标示
     * @param platform 支付方式 0:微信 其他:支付宝
     * @param callback 请求 和 返回的数据信息
     */
    public static void getPrepayInfo(int orderFormId, int platform,Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getPrepayInfo");
        params.addQueryStringParameter("orderFormId", orderFormId);
        //选用微信支付
        if(platform==0){
            params.addQueryStringParameter("payType", "WeChat");
        //选用支付宝支付
        }else{
            params.addQueryStringParameter("payType", "Alipay");
        }
        //android终端类型
        params.addQueryStringParameter("terminalType", "1");
        // The node code is added after payType and terminalType, as in getCommodityCate and
        // listOrderFormByMemberId; the other order calls here do not add it.
        setNodeCode(params);
        post(params, callback);
    }


    /**
     * Purpose:查询订单信息
     */
    public static Callback.Cancelable getOrderFormDetailed(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getOrderFormDetailed");
        params.addQueryStringParameter("orderFormId", id);
        return get(params, callback);
    }

    /**
     * Purpose:确认收货
     */
    public static Callback.Cancelable confirmTakeDelivery(int ID, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("confirmTakeDelivery");
        params.addQueryStringParameter("orderFormId", ID);
        return get(params, callback);

    }

    /**
     * 校验订单状态
     */
    public static void validateOrderState(int orderFormId,Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("validateOrderState");
        // Like cancelOrderForm, this sends orderFormId in the body through post, but it adds no
        // memberId.
        params.addBodyParameter("orderFormId", orderFormId);
        post(params, callback);
    }

    /**
     * Purpose:获取我的兑换列表
     */
    public static Callback.Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listOrderFormByMemberId");
        // memberId is added only for a logged-in user; with nobody logged in, the list request
        // goes out without it.
        setUserInfo(params);
        setNodeCode(params);//传递nodecode
        setPageParams(params, page);
        return get(params, callback);
    }

    /**
     * 设置登陆用户信息
     */
    protected static void setUserInfo(ReqParams params) {
        // The instance is checked for null as well as for login, so both a missing instance and a
        // logged-out user leave params unchanged.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {


            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }


}
