/*
 * Builds and sends the user-account HTTP requests: phone checks, login, registration, verification
 * codes, third-party login and binding, password and profile edits, avatar upload, delivery
 * addresses, points, sign-in, prizes, activities, works, favourites, comments and account
 * cancellation. Each public static method creates a ReqParams, usually through the inherited
 * getReqParams with an endpoint name. It fills query-string or body parameters and passes the
 * request to the inherited get or post with the caller's callback, so the String result arrives
 * only through that callback. Methods returning Callback.Cancelable hand back what get/post
 * returns so callers can abort; the void ones drop it. The only shared state read here is the User
 * singleton, whose login status decides whether setUserInfo and setMobilePhone add anything.
 */
package com.tj.tjuser.http;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.DeviceUtils;

import java.io.File;

import org.xutils.common.Callback;

/**
 * Stateless holder of static request builders; parameter key spellings differ between endpoints
 * (mobilePhone, mobilephone, nickName, nickname), so each key must stay exactly as written for its
 * endpoint.
 */
public class UserApi extends BaseApi {
    /**
     * 验证手机号是否存在
     *
     * @param phone
     * @param callback
     */
    public static Callback.Cancelable isMobilePhoneExist(String phone, Callback.CommonCallback<String> callback) {
        // The phone goes in the query string and setNodeCode adds the node code; the returned
        // Cancelable lets a screen abort the check, for example while the user is still typing.
        ReqParams params = getReqParams("mobilePhoneExist");
        params.addQueryStringParameter("mobilePhone", phone);
        setNodeCode(params);
        return get(params, callback);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     */
    public static void memberLogin(String phone, String password, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("memberLogin");
        // The phone goes in the query string under the lowercase key and the password in the POST
        // body, unlike registration, which puts both in the query.
        params.addQueryStringParameter("mobilephone", phone);
        params.addBodyParameter("password", password);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param authCode
     */
    public static void memberRegister(String phone, String password, String nodeCode, String authCode, String code, int departmentId, Callback.CommonCallback<String> callback) {
        // The node code here comes from the caller and is not added through setNodeCode, so
        // callers must pass it themselves.
        ReqParams params = getReqParams("memberRegister");
        params.addQueryStringParameter("mobilePhone", phone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("authCode", authCode);
        params.addQueryStringParameter("nodeCode", nodeCode);
        // The inviter code is sent only when non-empty; null or "" leaves the key out instead of
        // sending a blank value.
        if (!TextUtils.isEmpty(code))
            params.addQueryStringParameter("inviterInvitationCode", code);
        // A departmentId of 0 means none was chosen and omits the key, so 0 cannot be sent as a
        // real department.
        if (departmentId != 0) {
            params.addQueryStringParameter("departmentId", departmentId);
        }
        // Enables the request's DES option before sending; getAuthCode sets the same flag.
        params.setEnableDES(true);
        get(params, callback);
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param nodeCode
     */
    public static void getAuthCode(String phone, String nodeCode, Callback.CommonCallback<String> callback) {
        // Requests a verification code for the phone; the code the user receives is later sent as
        // authCode by registration, password reset, phone binding or bindUserPhone.
        ReqParams params = getReqParams("getAuthCode");
        params.addQueryStringParameter("mobilephone", phone);
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.setEnableDES(true);
        get(params, callback);
    }

    /**
     * @param openid
     * @param nickName
     * @param headerImg
     * @param gender    0-男 1-女
     * @param nodeCode
     * @param type
     * @param callback
     */
    public static Callback.Cancelable thirdPlatformLogin(String openid, String nickName, String headerImg, String gender, String nodeCode, String type, Callback.CommonCallback<String> callback) {
        // Every value goes in the POST body, and the node code is taken from the caller rather
        // than from setNodeCode; the type argument is sent as platformFlag.
        ReqParams params = getReqParams("thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickname", nickName);
        params.addBodyParameter("headerimg", headerImg);
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", type);
        return post(params, callback);
    }

    public static void getWeiBoUserInfo(String token, String id, Callback.CommonCallback<String> callback) {
        // Built from a full external URL instead of getReqParams, so it does not target the app's
        // own API host and uses only the access token and uid given by the caller.
        ReqParams params = new ReqParams("https://api.weibo.com/2/users/show.json");
        params.addQueryStringParameter("access_token", token);
        params.addQueryStringParameter("uid", id);
        get(params, callback);
    }

    /**
     * 重置/修改密码
     *
     * @param mobilePhone
     * @param newPassword
     * @param authCode
     * @param callback
     */
    public static void userModifyPwd(String mobilePhone, String newPassword, String authCode, Callback.CommonCallback<String> callback) {
        // The phone is sent in the query string, while the new password and verification code go
        // in the POST body.
        ReqParams params = getReqParams("updatePassword");
        params.addQueryStringParameter("mobilePhone", mobilePhone);
        params.addBodyParameter("newPassword", newPassword);
        params.addBodyParameter("authCode", authCode);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 编辑用户资料
     *
     * @param memberId
     * @param mobilephone
     * @param password
     * @param nickName
     * @param sex
     * @param photo
     * @param email
     * @param province
     * @param city
     * @param adress
     * @param callback
     * @return
     */
    public static Callback.Cancelable completeUserInfo(String memberId, String mobilephone, String password, String nickName
            , String sex, String photo, String email, String province, String city, String adress, int departmentId, Callback.CommonCallback<String> callback) {
        // Every field is sent even when null or empty, so the caller must pass the current value
        // of any field it does not mean to change.
        ReqParams params = getReqParams("updateRegister");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("mobilephone", mobilephone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sex", sex);
        // The photo argument is sent as resourceId, the identifier of an uploaded image rather
        // than the image data itself.
        params.addQueryStringParameter("resourceId", photo);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        // The adress argument is sent under the key county, which editUserAddress uses for its own
        // county field.
        params.addQueryStringParameter("county", adress);
        if (departmentId != 0) {
            // departmentId is added as a body parameter while every other field here is a query
            // parameter, and it is skipped when 0.
            params.addBodyParameter("departmentId", departmentId);
        }
        setNodeCode(params);
        return get(params, callback);
    }

    /**
     * 上传用户头像
     *
     * @param photoFile
     * @param enterpriseCode
     * @param memberId
     * @param callback
     * @return
     */
    public static Callback.Cancelable uploadUserPhoto(File photoFile, String enterpriseCode, String memberId, Callback.CommonCallback<String> callback) {
        // The File goes under the body key file next to enterpriseCode and memberId.
        ReqParams params = getReqParams("uploadMemberPhoto");
        params.addBodyParameter("file", photoFile);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.addBodyParameter("memberId", memberId);
        // Multipart encoding is switched on because the body carries a file along with plain
        // fields.
        params.setMultipart(true);
        // The auth-token option is turned off for this upload, unlike getDepartmentListById, which
        // turns it on.
        params.setEnableAuthToken(false);
        return post(params, callback);
    }

    /**
     * 第三方关联手机号
     *
     * @param mobilePhone
     * @param openId
     * @param password
     * @param isExist     是否存在 0 未注册 1 已注册
     * @param authCode
     * @param nodeCode
     * @param category
     * @param callback
     * @return
     */
    public static Callback.Cancelable boundMobilephone(String mobilePhone, String openId, String nodeCode
            , boolean isExist, String authCode, String password, int category, Callback.CommonCallback<String> callback) {
        // The signature order (mobilePhone, openId, nodeCode, isExist, authCode, password,
        // category) differs from the javadoc order, so callers must follow the signature.
        ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("mobilephone", mobilePhone);
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("nodeCode", nodeCode);
        // The boolean becomes the number the javadoc describes: true sends existOrNot=1, false
        // sends existOrNot=0.
        params.addBodyParameter("existOrNot", (isExist ? 1 : 0));
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", category);
        // The password is sent only when non-empty; passing null or "" leaves the password key out
        // of the body.
        if (!TextUtils.isEmpty(password))
            params.addBodyParameter("password", password);
        return post(params, callback);
    }

    /**
     * 修改地址
     *
     * @param memberId
     * @param addressId
     * @param nice
     * @param mobile
     * @param province
     * @param city
     * @param county
     * @param address
     * @param callback
     * @return
     */
    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String mobile, String province, String city, String county, String address, Callback.CommonCallback<String> callback) {
        // Same keys as addUserAddress plus addressId, which selects the address to overwrite; the
        // mobile argument is sent as phone.
        ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", mobile);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    /**
     * 新增收货地址
     *
     * @param memberId
     * @param nice
     * @param mobile
     * @param province
     * @param city
     * @param county
     * @param address
     * @param callback
     * @return
     */
    public static Callback.Cancelable addUserAddress(String memberId, String nice, String mobile, String province, String city, String county, String address, Callback.CommonCallback<String> callback) {
        // Creates an address for memberId; no addressId is sent, so any identifier for the new
        // address can only come back through the callback.
        ReqParams params = getReqParams("addAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", mobile);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    /**
     * 获取用户收获地址列表
     *
     * @param memberId
     * @param callback
     * @return
     */
    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    /**
     * 删除收货地址
     *
     * @param addressId
     * @param callback
     * @return
     */
    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("deleteAddress");
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * 设置默认地址
     *
     * @param flag
     * @param addressId
     * @param callback
     * @return
     */
    public static Callback.Cancelable setupDefaultAddress(String flag, String addressId, Callback.CommonCallback<String> callback) {
        // The flag is sent unchanged as status; this class does not check its value.
        ReqParams params = getReqParams("updateDefaultAddress");
        params.addQueryStringParameter("status", flag);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * @param memberId
     * @param openId
     * @param nickName
     * @param boundType   0--移除 1--绑定
     * @param category    0--微信  1--微博
     * @param cancellable
     * @return
     */
    public static Callback.Cancelable boundOrRemoveBoundOpenid(int memberId, String openId, String nickName, int category
            , int boundType, Callback.CommonCallback<String> cancellable) {
        // The signature puts category before boundType, the reverse of the javadoc order, so a
        // call like (id, openId, name, 1, 0) sends platformFlag=1 and boundType=0.
        ReqParams params = getReqParams("boundOrRemoveBoundOpenid");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("openid", openId);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("platformFlag", category);
        params.addBodyParameter("boundType", boundType);
        return post(params, cancellable);
    }

    /**
     * 获取积分明细
     *
     * @param callback
     */
    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging fields are added from the Page by setPageParams after memberId; the method
        // declares throws Throwable although nothing here throws explicitly.
        ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 获取用户签到信息
     *
     * @param memberId memberId
     * @param month    01-12月标准月
     * @param callback
     */
    public static Callback.Cancelable getUserBookinInfo(String memberId, String month, Callback.CommonCallback<String> callback) {
        // Sends the same getSigntime request as getUserBookinData but takes memberId as a String
        // and returns the Cancelable.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        return get(params, callback);
    }

    /**
     * 用户签到|签到
     *
     * @param callback
     */
    public static Callback.Cancelable userBookin(Callback.CommonCallback<String> callback) {
        // No memberId argument: setUserInfo adds the logged-in user's id, and when nobody is
        // logged in the request goes out without one.
        ReqParams params = getReqParams("sign");
        setUserInfo(params);
        return get(params, callback);

    }

    /**
     * 获取用户签到数据
     *
     * @param memberId
     * @param month    01-12月标准月
     * @param callback
     */
    public static void getUserBookinData(int memberId, String month, Callback.CommonCallback<String> callback) throws Throwable {
        // Same endpoint and keys as getUserBookinInfo, with an int memberId and no Cancelable
        // returned.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        get(params, callback);
    }


    /**
     * 获取我的奖品
     *
     * @param page
     * @param callback
     */
    public static void listAwardLogsByMemberId(Page page, Callback.CommonCallback<String> callback) {
        // The member id comes from the User session through setUserInfo, then paging from the
        // Page.
        ReqParams params = getReqParams("listAwardLogsByMemberId");
        setUserInfo(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 获取我的活动
     *
     * @param callback
     */
    public static void getHuodongDataByMemberId(Callback.CommonCallback<String> callback) {
        // Identifies the user through the inherited setUserInfoId instead of setUserInfo.
        ReqParams params = getReqParams("listActivitiesByMemberId");
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 获取我的作品
     *
     * @param callback
     */
    public static void getUserWorkByMemberId(int reviewStatus, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listApplyFormByMemberId");
        // The reviewStatus argument is sent under the key sortType.
        params.addQueryStringParameter("sortType", reviewStatus);
        setUserInfo(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 绑定用户手机
     *
     * @param phone
     * @param isTrueCode
     * @param callback
     */
    public static Callback.Cancelable bindUserPhone(String phone, String isTrueCode, Callback.CommonCallback<String> callback) {
        // Only posts the phone and authCode to checkAuthCode; nothing else is changed by this
        // call.
        ReqParams params = getReqParams("checkAuthCode");
        params.addQueryStringParameter("mobilePhone", phone);
        params.addQueryStringParameter("authCode", isTrueCode);
        return get(params, callback);
    }

    /**
     * 获取收藏列表
     *
     * @param callback
     */
    public static void listMemberCollect(Context context, Page page, Callback.CommonCallback<String> callback) {
        // Sends the session member id, the device id and paging in a POST.
        ReqParams params = getReqParams("listMemberCollect");
        setUserInfo(params);
        // The device id is sent as well as the member id, and it is added even when no user is
        // logged in.
        setDeviceId(params, context);
        setPageParams(params, page);
        post(params, callback);
    }

    /**
     * 获取我的评论列表
     *
     * @param page
     * @param callback
     */
    public static void listMyComment(Page page, Callback.CommonCallback<String> callback) {
        // Identifies the user through setUserInfoId, then adds paging from the Page.
        ReqParams params = getReqParams("listMyComment");
        setUserInfoId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * Adds memberId from the User singleton; a null instance or a logged-out user adds nothing, so
     * no exception is thrown and the request simply lacks the id.
     */
    protected static void setUserInfo(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Sends the value from DeviceUtils.getAndroidID for the given context under deviceId.
     */
    protected static void setDeviceId(ReqParams params, Context context) {
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(context));
    }

    /**
     * 获取用户签到状态和积分信息
     *
     * @param callback
     */
    public static void getMemberSignAndScore(Callback.CommonCallback<String> callback) {
        // Member id comes from setUserInfo, and the request is sent as a POST.
        ReqParams params = getReqParams("getMemberSignAndScore");
        setUserInfo(params);
        post(params, callback);
    }

    /**
     * 获取部门列表
     * @param callback
     */
    public static void getDepartmentListById(Callback.CommonCallback<String> callback){
        // The URL is built from the TJBase host plus a versioned path instead of going through
        // getReqParams; despite the name, no id is sent.
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "v1/getDepartmentList");
        // A retry count of 0 means a failed request is reported to the callback once rather than
        // resent.
        params.setMaxRetryCount(0);
        // 30 * 1000 gives a 30 000 ms, that is 30 second, connect timeout.
        params.setConnectTimeout(30 * 1000);
        params.setEnableAuthToken(true);
        get(params, callback);
    }
    /**
     * 获取用户信息
     *
     * @param callback
     */
    public static void getMemberBaseInfo(Callback.CommonCallback<String> callback) {
        // The endpoint name carries a v1/ prefix, which getReqParams receives unchanged;
        // loadOrUpUserPhoto does the same.
        ReqParams params = getReqParams("v1/getMemberBaseInfo");
        setUserInfo(params);
        get(params, callback);
    }

    /**
     * 拉取或更新用户头像队列
     *
     * @param id
     * @param callback
     */
    public static void loadOrUpUserPhoto(String id, Callback.CommonCallback<String> callback) {
        // Sends the resource id with the session member id; a logged-out user sends only
        // resourceId.
        ReqParams params = getReqParams("v1/loadOrUpUserPhoto");
        params.addQueryStringParameter("resourceId", id);
        setUserInfo(params);
        get(params, callback);
    }

    /**
     * 注销用户
     *
     * @param callback
     */
    public static void cancellationAccount(Callback.CommonCallback<String> callback) {
        // Adds the member id through setUserInfoId, then the node code, then the session phone; a
        // logged-out user sends no mobilephone.
        ReqParams params = getReqParams("cancellationAccount");
        setUserInfoId(params);
        setNodeCode(params);
        setMobilePhone(params);
        get(params, callback);
    }

    /**
     * Adds the logged-in user's phone under the lowercase key mobilephone, with the same null and
     * logged-out guard as setUserInfo.
     */
    protected static void setMobilePhone(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("mobilephone", user.getPhone());
        }

    }
}
