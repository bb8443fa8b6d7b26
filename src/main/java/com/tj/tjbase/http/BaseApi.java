/*
 * Builds and sends HTTP requests to the app's backend through xUtils and relays the responses to
 * caller callbacks. Endpoint helpers create a ReqParams with getReqParams, add query parameters
 * such as member id, node code or device id, and pass it to get, getJson or post, which all end in
 * request. Without a JsonCallBack, request first fetches an app key asynchronously, signs every
 * query and body parameter with AppKeySign, attaches the signature headers and sends;
 * ProxyCallBack then decrypts the body before forwarding it. With a JsonCallBack, the request goes
 * out unsigned and that callback only learns whether a non-empty body came back, which loadData
 * uses to fall back to a paged POST.
 */
package com.tj.tjbase.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;
import com.tj.tjbase.http.safetyapi.AppKeyApi;
import com.tj.tjbase.http.safetyapi.AppKeySignHelper;
import com.tj.tjbase.http.safetyapi.AppkeyListener;
import com.tj.tjbase.http.safetyapi.EncryptUtils;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.StrMd5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseApi {
    /**
     * Connect timeout in milliseconds (30 seconds), applied by getReqParams and loadPagingData.
     */
    public static final int TIMEOUT = 30000;
    public static final String TAG = BaseApi.class.getSimpleName();
    /**
     * Shared by every request, holding the handle of the last request started. request returns
     * whatever this field holds at that moment; in the signed path it is assigned inside the app
     * key callback, so it only refers to the current call if that callback has already run.
     */
    private static Cancelable cancelable = null;

    private static void logInfo(String message) {
        Log.i(TAG, message);
    }

    private static void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * Blocks the calling thread until the response arrives and returns null on any Throwable, so
     * callers must treat null as failure.
     */
    protected static String syncHttp(RequestParams params) {
        try {
            return x.http().getSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Setting the method on params before request matters, because RequestUrl and AuthToken read
     * it through isGetMethod; the null JsonCallBack selects the signed, decrypted path.
     */
    public static Cancelable get(final ReqParams params, final CommonCallback<String> commonCallback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, commonCallback, null);
    }

    /**
     * The non-null jsonCallBack makes request send without signature headers, and ProxyCallBack
     * passes the raw body through without decrypting it.
     */
    public static Cancelable getJson(final ReqParams params, final CommonCallback<String> commonCallback, final JsonCallBack jsonCallBack) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, commonCallback, jsonCallBack);
    }

    public static Cancelable post(final ReqParams params, final CommonCallback<String> commonCallback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, commonCallback, null);
    }

    /**
     * 开启接口安全机制
     */
    public static final boolean IS_SAFETY = true;

    /**
     * Adds Object-valued overloads that stringify values with String.valueOf, so an int 5 becomes
     * "5" and a null value becomes the text "null".
     */
    public static class ReqParams extends RequestParams {
        public ReqParams(String uri) {
            super(uri);
        }

        public void setEnableDES(boolean enableDes) {

        }

        public void setEnableAuthToken(boolean enableAuthToken) {

        }

        public void addBodyParameter(final String name, final Object value) {
            addBodyParameter(name, String.valueOf(value));
        }

        public void addQueryStringParameter(String name, Object value) {
            addQueryStringParameter(name, String.valueOf(value));
        }

        /**
         * Iterates in HashMap order, which is unspecified; the signature is unaffected because
         * AppKeySign sorts parameters by key.
         */
        public void addQueryMap(HashMap<String, Object> queryMap) {
            Set<String> keys = queryMap.keySet();
            for (String key : keys) {
                addQueryStringParameter(key, queryMap.get(key));
            }
        }

        public void addBodyMap(HashMap<String, Object> bodyMap) {
            Set<String> keys = bodyMap.keySet();
            for (String key : keys) {
                addBodyParameter(key, bodyMap.get(key));
            }
        }

        /**
         * True only after get or getJson set GET on these params; it decides whether query or body
         * parameters are logged and hashed.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET ? true : false;
        }
    }

    /**
     * Sits between xUtils and the caller's callback, calling the superclass handler first in each
     * override and then forwarding according to which path the request took.
     */
    public static class ProxyCallBack extends CallBack<String> {

        private CommonCallback<String> callback;
        private JsonCallBack jsonCallBack;

        public ProxyCallBack(CommonCallback<String> callback, final ReqParams params, JsonCallBack jsonCallBack) {
            this.callback = callback;
            this.jsonCallBack = jsonCallBack;
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            // In the JSON path an empty body reports unavailable and the caller's onSuccess is not
            // called, leaving the caller's fallback to supply data; a non-empty body is forwarded
            // as-is.
            if (jsonCallBack != null) {
                if (TextUtils.isEmpty(result)) {
                    jsonCallBack.jsonAvailable(false);
                } else {
                    jsonCallBack.jsonAvailable(true);
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null) {
                    // Signed responses arrive encrypted and are decrypted here before the caller
                    // sees them; the plaintext is also written to the error log.
                    String jsonData = AppKeySignHelper.getAesDecryptStr(result);
                    logError("解密后的数据==>" + jsonData);
                    callback.onSuccess(jsonData);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            ex.printStackTrace();
            // In the JSON path the caller's onError is never called; the failure is only reported
            // as unavailable so the fallback request can run instead.
            if (jsonCallBack != null) {
                jsonCallBack.jsonAvailable(false);
            } else {
                if (callback != null) {
                    callback.onError(ex, isOnCallback);
                }
            }
        }


        @Override
        public void onCancelled(CancelledException cex) {
            super.onCancelled(cex);
            // Cancel and finish events are forwarded in both paths, so a caller still gets
            // onFinished even when an error or empty body was reported only to the JsonCallBack.
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Progress events are forwarded only when the caller's callback implements
            // ProgressCallback; plain CommonCallbacks never see them.
            if (callback != null && callback instanceof ProgressCallback) {
                ((ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof ProgressCallback) {
                ((ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof ProgressCallback) {
                ((ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }

    private static Cancelable request(final HttpMethod httpMethod, final ReqParams params, final CommonCallback<String> callback, final JsonCallBack jsonCallBack) {
        logInfo(RequestUrl.getFullUrl(params));
        // A null jsonCallBack selects the signed path: fetch the app key, build the signature, set
        // headers, then send.
        if (jsonCallBack == null) {
            //数据加密：【先获取appKey--》获取请求头参数--》生成token】
            AppKeyApi.getAppKey(new AppkeyListener() {
                @Override
                public void getAppKeyStr(boolean isSuccess, String appKeyStr) {
                    // If the app key lookup fails or yields an empty key, the request is still
                    // sent, just without signature headers.
                    if (isSuccess && !TextUtils.isEmpty(appKeyStr)) {
                        String timeStamp = AppKeySignHelper.getTimeStamp();
                        logError("请求头timeStamp==>"+timeStamp);
                        String clientId = AppKeySignHelper.getClientId();
                        logError("请求头clientId==>"+clientId);
                        String nodeCode = AppKeySignHelper.getNodeCode();
                        logError("请求头nodeCode==>"+nodeCode);
                        String nonceStr = AppKeySignHelper.getNonceStr();
                        logError("请求头nonceStr==>"+nonceStr);
                        // nodeCode is left out of this check and out of the signed string, so it
                        // may be sent as an empty header while the signature stays valid.
                        if (!TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(clientId)) {
                            String token = AppKeySign.getAuthToken(params, timeStamp, appKeyStr, nonceStr, clientId);
                            logError("请求头authToken==>"+token);
                            // Headers are set only for a non-empty token; AppKeySign returns an
                            // empty string when params are null.
                            if (!TextUtils.isEmpty(token)) {
                                params.setHeader("clientid", clientId);
                                params.setHeader("timestamp", timeStamp);
                                params.setHeader("sign", token);
                                params.setHeader("nodeCode", nodeCode);
                                params.setHeader("noncestr", nonceStr);
                            }
                        }
                        // The same timestamp, nonce and client id used in the signature go into
                        // the headers, so the server can rebuild the same signed string.
                        cancelable = x.http().request(httpMethod, params, new ProxyCallBack(callback, params, jsonCallBack));
                    } else {
                        //直接请求，不带token
                        cancelable = x.http().request(httpMethod, params, new ProxyCallBack(callback, params, jsonCallBack));
                    }
                }
            });
        } else {
            //简单请求，不带token
            cancelable = x.http().request(httpMethod, params, new ProxyCallBack(callback, params, jsonCallBack));
        }
        return cancelable;
    }

    /**
     * The host is joined directly to the method name with no separator added, so the host must
     * already end with one. A retry count of 0 means a failed request is reported once rather than
     * resent.
     */
    protected static ReqParams getReqParams(final String method) {
        final ReqParams params = new ReqParams(TJBase.getInstance().getHost() + method);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);//设置连接超时的时间
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * 上报数据加密工具类
     */
    public static class AuthToken {
        /**
         * Hashes only query parameters for GET or body parameters otherwise, and returns null when
         * that list is empty. Steps: sort by key (a later duplicate key overwrites an earlier
         * one), join as a=1&b=2, append "?" and a fixed string, take the MD5, append "?" and the
         * current milliseconds, Base64-encode without line breaks, then reverse the characters.
         * For params b=2,a=1 the hashed input starts "a=1&b=2?".
         */
        public static String getAuthToken(ReqParams params) {
            if (params == null) {
                return null;
            }
            List<KeyValue> paramList;
            if (params.isGetMethod()) {
                paramList = params.getQueryStringParams();
            } else {
                paramList = params.getBodyParams();
            }
            if (paramList == null || paramList.size() == 0) {
                return null;
            }
            SortedMap<String, String> paramMap = new TreeMap<String, String>();
            for (int i = 0; i < paramList.size(); i++) {
                KeyValue keyValue = paramList.get(i);
                String key = keyValue.key;
                String value = keyValue.getValueStr();
                paramMap.put(key, value);
            }
            String paramStr = combinationParam(paramMap);
            paramStr += "?" + "SALT_PLACEHOLDER";
            paramStr = StrMd5.MD5(paramStr);
            paramStr += "?";
            paramStr += System.currentTimeMillis() + "";
            paramStr = Base64.encodeToString(paramStr.getBytes(), Base64.NO_WRAP);
            paramStr = StrMd5.reverse(paramStr);
            return paramStr;
        }

        /**
         * Joins entries as key=value separated by "&" in sorted key order, dropping the trailing
         * "&". An empty map would make deleteCharAt(-1) throw, which is why getAuthToken rejects
         * empty lists first.
         */
        public static String combinationParam(SortedMap<String, String> map) {
            StringBuilder builder = new StringBuilder();
            Set<Entry<String, String>> entries = map.entrySet();
            for (Entry<String, String> item : entries) {
                String key = item.getKey();
                Object value = item.getValue();
                builder.append(key).append("=").append(value).append("&");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
    }

    /**
     * 上报数据加密工具类
     */
    public static class AppKeySign {
        /**
         * 获取请求头token
         *
         * @param timestamp 签名时间戳
         * @param appKey    appKey
         * @param nonceStr  随机字符串
         */
        public static String getAuthToken(ReqParams params, String timestamp, String appKey, String nonceStr, String clientId) {
            // Merges query and body parameters into one key-sorted map, so for a duplicate key the
            // body value wins because it is inserted later. The joined string then has timestamp,
            // appkey, noncestr and clientid appended, with no separator added here between the two
            // parts, and is hashed with SHA-512. With no parameters the input starts directly with
            // "timestamp=". The server must rebuild exactly this string to verify the sign header.
            String paramStr = "";
            if (params == null) {
                return "";
            }
            List<KeyValue> allParams = new ArrayList<KeyValue>();
            List<KeyValue> queryStringParams = params.getQueryStringParams();
            if (queryStringParams != null && queryStringParams.size() > 0) {
                allParams.addAll(queryStringParams);
            }
            List<KeyValue> bodyParams = params.getBodyParams();
            if (bodyParams != null && bodyParams.size() > 0) {
                allParams.addAll(bodyParams);
            }
            if (allParams.size() > 0) {
                SortedMap<String, String> paramMap = new TreeMap<String, String>();
                for (int i = 0; i < allParams.size(); i++) {
                    KeyValue keyValue = allParams.get(i);
                    paramMap.put(keyValue.key, keyValue.getValueStr());
                }
                paramStr = AppKeySignHelper.combinationParam(paramMap);
            }
            logError("请求参数==>" + paramStr);
            paramStr += ("timestamp" + "=" + timestamp) + "&" +
                    ("appkey" + "=" + appKey) + "&" +
                    ("noncestr" + "=" + nonceStr) + "&" +
                    ("clientid" + "=" + clientId);
            paramStr = EncryptUtils.encryptDataWithSHA512(paramStr);
            logError("加密完成==>" + paramStr);
            return paramStr;
        }
    }

    /**
     * 请求路径工具类
     */
    public static class RequestUrl {
        /**
         * Builds a URL for logging only, without URL-encoding: GET params a=1,b=2 on uri U give
         * "U?a=1&b=2". POST requests list body params, so query parameters added to a POST do not
         * appear. Null params give "".
         */
        public static String getFullUrl(ReqParams params) {
            StringBuilder builder = new StringBuilder();
            if (params != null) {
                List<KeyValue> paramList;
                if (params.isGetMethod()) {
                    paramList = params.getQueryStringParams();
                } else {
                    paramList = params.getBodyParams();
                }
                if (paramList != null && paramList.size() > 0) {
                    builder.append("?");
                    for (int i = 0; i < paramList.size(); i++) {
                        KeyValue keyValue = paramList.get(i);
                        String key = keyValue.key;
                        String value = keyValue.getValueStr();
                        builder.append(key).append("=").append(value).append("&");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                }
                return params.getUri() + builder;
            }
            return "";
        }

    }

    /**
     * 获取业务操作的区间码
     */
    protected static void setNodeCode(ReqParams params) {
        // nodeCode is added only when a node is stored in ConfigKeep; otherwise the request is
        // sent without it.
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * 获取用户登录的参数
     */
    protected static void setUserInfoId(ReqParams params) {
        // Adds memberId only for a logged-in user, in the same way as setMemberId.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }


    /**
     * 获取抽奖机会
     */
    public static Cancelable getDrawRaffleChance(int drawRaffleId, int contentId, int contentType, int memberId, CommonCallback<String> callback) {
        // memberId comes from the caller here rather than from the logged-in User.
        ReqParams params = getReqParams("getDrawRaffleChance");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }


    private static void reportPics(String jsonString) {
        // Only JSON object bodies are inspected, and picIds are read from their data object; any
        // parsing exception is printed and ignored.
        try {
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            if (jsonString.startsWith("{")) {
                JSONObject json = BaseJsonParser.filterData(jsonString);
                String picIds = null;
                if (json.has("picIds")) {
                    picIds = json.getString("picIds");
                }
                if (!TextUtils.isEmpty(picIds)) {
                    updatePicReportData(picIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Cancelable updatePicReportData(String picIds) {
        String nodeCode = ConfigKeep.getNodeCode();
        // Returns null and sends nothing when either picIds or the stored node code is empty.
        if (TextUtils.isEmpty(picIds) || TextUtils.isEmpty(nodeCode)) {
            return null;
        }
        ReqParams params = getReqParams("updatePicReportData");
        params.addQueryStringParameter("uniqueCode", nodeCode);
        params.addQueryStringParameter("picIds", picIds);
        // Passing a null callback still takes the signed path, and ProxyCallBack skips forwarding,
        // so the response is ignored.
        return get(params, null);
    }

    /**
     * 设置分页的页码和每页请求的数据条数
     */
    public static void setPageParams(ReqParams params, Page page) {
        // page must be non-null; its number and size are sent as strings through the Object
        // overload.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * For three recognised URL fragments, the first matching branch tries the JsonApi source first
     * and falls back to a POST of the map through loadPagingData when JsonCallBack reports
     * unavailable; other URLs go straight to loadPagingData. page is applied only in the JsonApi
     * branches, never in the fallback.
     */
    public static void loadData(final String url, final Map<String, String> map, final Page page, final CommonCallback<String> callback) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("v1/getColumnHomePageData")) {
                String column = getValueByKey(map, "column");
                int columnId = 0;
                if (!TextUtils.isEmpty(column)) {
                    // A missing column leaves id 0, while a non-numeric value makes parseInt throw
                    // NumberFormatException out of loadData.
                    columnId = Integer.parseInt(column);
                }
                JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.columnHomePageData);
                jsonApiBean.setId(columnId);
                jsonApiBean.setPage(page);
                JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
                    @Override
                    public void jsonAvailable(boolean available) {
                        if (!available) {
                            loadPagingData(url, map, callback);
                        }
                    }
                });
            } else if (url.contains("getHomePageData")) {
                JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.homePageData);
                JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
                    @Override
                    public void jsonAvailable(boolean available) {
                        if (!available) {
                            loadPagingData(url, map, callback);
                        }
                    }
                });
            } else if (url.contains("listActivity")) {
                JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.listActivity);
                jsonApiBean.setPage(page);
                JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
                    @Override
                    public void jsonAvailable(boolean available) {
                        if (!available) {
                            loadPagingData(url, map, callback);
                        }
                    }
                });
            } else {
                loadPagingData(url, map, callback);
            }

        }
    }

    /**
     * Returns "" when the map is null or empty or lacks the key, and returns null if the key maps
     * to null, which the caller's TextUtils.isEmpty check covers.
     */
    private static String getValueByKey(Map<String, String> map, String key) {
        String value = "";
        if (map != null && map.size() > 0) {
            if (map.containsKey(key)) {
                value = map.get(key);
            }
        }
        return value;
    }

    private static void loadPagingData(String url, Map<String, String> map, CommonCallback<String> callback) {
        // Uses the caller's full URL rather than the configured host plus method.
        ReqParams params = new ReqParams(url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);//设置连接超时的时间
        params.setEnableAuthToken(true);
        StringBuilder sbLog = new StringBuilder();
        sbLog.append(url).append("?");
        if (map != null && map.size() > 0) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                // Entries with empty keys are skipped, and null or empty values are sent as "".
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = map.get(key);
                params.addQueryStringParameter(key, TextUtils.isEmpty(value) ? "" : value);
                sbLog.append(key).append("=").append(value).append("&");
            }
        }
        // deleteCharAt drops the trailing "&", or the "?" itself when no entries were added.
        Log.i("PagingListDataWrap", sbLog.deleteCharAt(sbLog.length() - 1) + "");
        // Sent as POST, so the request is signed; AppKeySign hashes the query parameters
        // regardless of method.
        post(params, callback);
    }

    /*===================================点赞评论===============================*/
    /**
     * 新闻媒体点赞
     */
    public static void addTopDataByContent(int contentType, Object contentId, CommonCallback<String> callback) {
        // Signed GET that carries no member or node parameters.
        ReqParams params = getReqParams("addTopDataByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        get(params, callback);

    }

    /**
     * 评论点赞
     */
    public static void addTopDataComment(Object commentId, CommonCallback<String> callback) {
        ReqParams params = getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        get(params, callback);
    }


    /**
     * 是否关注某个自媒体
     */
    public static void isSubscribe(int selfMediaId, CommonCallback<String> callback) {
        // Parameters go into the query string even though the method is POST; they are still
        // signed but are missing from the logged URL.
        ReqParams params = getReqParams("isSubscribe");
        params.addQueryStringParameter("id", selfMediaId);
        setMemberId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 关注某个自媒体
     */
    public static void subscribeSelfMedia(int selfMediaId, CommonCallback<String> callback) {
        ReqParams params = getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id", selfMediaId);
        setMemberId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 取消关注某个自媒体
     */
    public static void unSubscribeSelfMedia(int selfMediaId, CommonCallback<String> callback) {
        ReqParams params = getReqParams("unSubscribeSelfMedia");
        params.addQueryStringParameter("id", selfMediaId);
        setMemberId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 添加收藏
     *
     * @param context  上下文对象
     * @param map      参数集合
     * @param callback 请求参数回调
     */
    public static void addMemberCollect(Context context, HashMap<String, Object> map, CommonCallback<String> callback) {
        // Caller map entries are added before memberId, deviceId and nodeCode, so a map entry with
        // one of those keys is sent twice and only the later value is signed.
        ReqParams params = getReqParams("addMemberCollect");
        params.addQueryMap(map);
        setMemberId(params);
        setDeviceId(params, context);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 取消收藏
     *
     * @param context  上下文对象
     * @param map      参数集合
     * @param callback 请求参数回调
     */
    public static void cancelMemberCollect(Context context, HashMap<String, Object> map, CommonCallback<String> callback) {
        ReqParams params = getReqParams("cancelMemberCollect");
        params.addQueryMap(map);
        setMemberId(params);
        setDeviceId(params, context);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 判断文章是否被收藏
     *
     * @param context  上下文对象
     * @param map      参数集合
     * @param callback 请求参数回调
     */
    public static void checkMemberCollect(Context context, HashMap<String, Object> map, CommonCallback<String> callback) {
        // Unlike add and cancel, this check sends no nodeCode.
        ReqParams params = getReqParams("checkMemberCollect");
        params.addQueryMap(map);
        setMemberId(params);
        setDeviceId(params, context);
        post(params, callback);
    }

    /**
     * 获取用户登录的参数
     */
    protected static void setUserId(ReqParams params) {
        // Same login check as setMemberId, but it sends the user id under the name userId.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("userId", user.getUserId());
        }
    }

    /**
     * 获取用户登录的参数
     */
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * 设置设备Id
     */
    protected static void setDeviceId(ReqParams params, Context context) {
        // Added unconditionally, using the Android ID that DeviceUtils reads from the context.
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(context));
    }

}
