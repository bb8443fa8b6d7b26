/*
 * Builds and sends the app's HTTP requests to the configured content host through xUtils, with one
 * static method per server endpoint. Each endpoint method gets a ReqParams from getReqParams, adds
 * its own fields, often through shared helpers for node code, member id, device id or paging, and
 * then calls get or post. Those two set the HTTP method and hand off to request, which wraps the
 * caller's callback in a ProxyCallBack. That wrapper logs each outcome, reports picIds found in
 * successful JSON replies and forwards every event. A few list endpoints first ask JsonApi for
 * prebuilt JSON and fall back to the host only when none is available.
 */
package com.torvevo.xuyong.api;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.o2o.bean.PageOne;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.StrMd5;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;
import com.tj.tjbase.utils.DeviceUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every member is static and the class keeps no mutable state of its own. Per-request state lives
 * in each ReqParams, while user and node data are read from User and ConfigKeep at the moment a
 * request is built. A change of login or node therefore shows up in the next request without any
 * reset.
 */
public class Api {

    /**
     * Log tag shared by logInfo and logError, so the success and error lines of every request can
     * be filtered together under the simple class name.
     */
    public static final String TAG = Api.class.getSimpleName();

    /**
     * Connect timeout in milliseconds: 30 * 1000 = 30000 ms. Every request built by getReqParams
     * gets it. The two upload methods and getSystemConfig later overwrite it on their own params
     * with 90000, 120000 and 3000 ms.
     */
    public static final int TIMEOUT = 30 * 1000;

    /**
     * Info-level output used for every successful reply, and it writes the complete reply body, so
     * large responses produce large log entries.
     */
    private static void logInfo(String str) {
        Log.i(TAG, str);
    }

    /**
     * Error-level output used by ProxyCallBack.onError. Only the tagged address goes through here;
     * the stack trace is printed separately.
     */
    private static void logError(String str) {
        Log.e(TAG, str);
    }


    /**
     * Called with every successful reply body. It looks for a top-level picIds value and, when
     * that value is non-empty, passes it to updatePicReportData. Every exception raised while
     * parsing is caught and printed here. A malformed reply therefore never interrupts
     * ProxyCallBack.onSuccess, and the caller still receives the body afterwards.
     */
    private static void reportPics(String jsonString) {
        try {
            // An empty or null body has nothing to scan, so the method returns before any parsing.
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }

            // Only bodies that begin with an opening brace are parsed. Plain text and JSON arrays
            // such as "[...]" are skipped before JsonParser sees them, which avoids a parse
            // exception for every list reply.
            if (!jsonString.startsWith("{")) {
                return;
            }
            String picIds = null;
            // JsonParser.filterData yields the project's own JSONObject. has is checked before
            // getString, so a reply without the key leaves picIds null and the isEmpty test below
            // ends the method.
            JSONObject jsob = JsonParser.filterData(jsonString);
            if (jsob.has("picIds")) {
                picIds = jsob.getString("picIds");
            }

            if (TextUtils.isEmpty(picIds)) {
                return;
            }

            updatePicReportData(picIds);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Wrapper placed between xUtils and the caller's callback. Each lifecycle event first reaches
     * the CallBack superclass, is then logged or acted on here, and is finally forwarded to the
     * wrapped callback when one exists. A null wrapped callback is allowed; it is how
     * fire-and-forget calls such as updatePicReportData and addPlayDataByContent still get logging
     * without a listener.
     */
    public static class ProxyCallBack extends CallBack<String> {

        /**
         * Label written into the log lines. It keeps its initial placeholder text when the
         * constructor receives null params; otherwise it becomes a short random tag followed by
         * the request address.
         */
        private String uri = "#empty_uri#";
        /**
         * The caller's callback. It may be null, and every forwarding method checks for that
         * before calling it.
         */
        private Callback.CommonCallback<String> callback;

        /**
         * Only the address is kept from params, so the label stays the same even if parameters
         * change later. The params object itself is not stored.
         */
        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
            if (params != null) {
                StringBuilder debugInf = new StringBuilder();
                // The first six characters of a random UUID give a per-request tag, for example
                // "3f2a9c". When several requests hit the same address at once, the tag lets a
                // success or error line be matched to one request.
                debugInf.append(UUID.randomUUID().toString().substring(0, 6));
                debugInf.append("  ");
                // 只记录地址，不记录参数（参数中可能含有密码、验证码）
                debugInf.append(params.getUri());
                this.uri = debugInf.toString();
            }
        }


        /**
         * Rebuilds the address with its parameters for display. The method set by get or post
         * chooses the source list: query-string parameters for GET, body parameters for anything
         * else. Calling it before setMethod may therefore read the other list. Null params yield
         * an empty string, and a request with no parameters yields the bare address.
         */
        public static String getFullUrl(ReqParams params) {
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                List<KeyValue> paramters = null;
                if (params.isGetMethod()) {
                    paramters = params.getQueryStringParams();
                } else {
                    paramters = params.getBodyParams();
                }

                if (paramters != null && paramters.size() > 0) {
                    sb.append("?");
                    // Each pair is written as key=value followed by &, and the trailing & is
                    // removed once after the loop. For pairs (a,1) and (b,2) the result is the
                    // address plus "?a=1&b=2". Values are appended as they are, without URL
                    // encoding.
                    for (int i = 0; i < paramters.size(); i++) {
                        KeyValue kv = paramters.get(i);

                        String key = kv.key;
                        String value = kv.getValueStr();
                        sb.append(key);
                        sb.append("=");
                        sb.append(value);
                        sb.append("&");
                    }
                    // Runs only inside the non-empty branch, so the builder always holds at least
                    // the leading "?" and one "&" here, and the deletion cannot fail.
                    sb.deleteCharAt(sb.length() - 1);
                }

                return params.getUri() + sb;

            }
            return "";
        }


        @Override
        public void onSuccess(String result) {
            // The superclass is notified before logging, reporting and forwarding, so its own
            // handling runs even when the wrapped callback is null.
            super.onSuccess(result);
            logInfo("onSuccess " + uri + "\n" + result);

            // 上报图片访问量数据
            Api.reportPics(result);


            // Forwarding comes after reportPics, and reportPics catches its own exceptions. A
            // reply whose JSON cannot be parsed therefore still reaches the caller unchanged.
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            // Only the tagged label is logged here. The throwable is printed on the next line and
            // then handed to the caller unchanged, together with isOnCallback.
            logError("onError " + uri + "\n");
            ex.printStackTrace();
            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // Cancellation is forwarded without any log line, so aborted requests leave no trace
            // under TAG.
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished last, after success, error or cancellation. Forwarding it
            // lets callers end loading indicators in one place whatever the outcome.
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // onWaiting, onStarted and onLoading exist only on Callback.ProgressCallback. They
            // reach the caller only when its callback implements that interface, as the two
            // resource-upload methods require. Plain CommonCallback callers never receive them.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback<String>) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback<String>) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // total and current are passed through untouched. isDownloading tells download
            // progress from upload progress, so upload screens can ignore download ticks.
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback<String>) callback).onLoading(total, current, isDownloading);
            }
        }

    }

    /**
     * Derives a request signature from a request's parameters. It takes them from the same
     * GET-or-body split that getFullUrl uses, so the method must be set on the params first.
     */
    public static class AuthToken {

        /**
         * Returns null for null params or when the relevant parameter list is empty. Otherwise the
         * parameters are sorted by key, joined as a=1&b=2, then followed by "?" and a fixed salt.
         * That text is hashed with StrMd5.MD5, joined to "?" and the current time in milliseconds,
         * Base64-encoded without line breaks, and finally passed through StrMd5.reverse.
         */
        public static String getAuthToken(ReqParams params) {
            if (params == null) {
                return null;
            }
            List<KeyValue> paramters = null;
            if (params.isGetMethod()) {
                paramters = params.getQueryStringParams();
            } else {
                paramters = params.getBodyParams();
            }

            // This empty check is what keeps combinationParam from being called with an empty map,
            // which it cannot handle.
            if (paramters == null || paramters.size() == 0) {
                return null;
            }

            // TreeMap orders keys by natural string order, so the signature does not depend on the
            // order in which parameters were added. If a key is repeated, the later value
            // overwrites the earlier one and only that pair is signed.
            SortedMap<String, String> map = new TreeMap<>();
            for (int i = 0; i < paramters.size(); i++) {
                KeyValue kv = paramters.get(i);
                map.put(kv.key, kv.getValueStr());
            }

            // For params (b,2) and (a,1), combinationParam returns "a=1&b=2", and the next two
            // appends turn it into "a=1&b=2?" followed by the salt.
            StringBuilder builder = new StringBuilder(combinationParam(map));

            builder.append("?");
            builder.append("YOUR_AUTH_TOKEN_SALT");

            String source = builder.toString();

            String md5 = StrMd5.MD5(source);
            // The millisecond timestamp is appended after hashing, so it is not covered by the
            // hash. Two calls with identical parameters still produce different tokens because the
            // time differs.
            builder = new StringBuilder(md5);
            builder.append("?");
            builder.append(System.currentTimeMillis());

            // NO_WRAP keeps the Base64 text free of line breaks, so it fits in a single header or
            // parameter value. getBytes uses the platform default charset.
            String b64 = Base64.encodeToString(builder.toString().getBytes(), Base64.NO_WRAP);
            b64 = StrMd5.reverse(b64);
            return b64;
        }

        /**
         * Joins entries in the map's sorted order as key=value pairs separated by &. The map must
         * hold at least one entry: with none the builder stays empty and deleteCharAt(-1) throws
         * StringIndexOutOfBoundsException. Values are appended as they are, so a null value
         * appears as the text null.
         */
        public static String combinationParam(SortedMap<String, String> param) {
            Set<Map.Entry<String, String>> set = param.entrySet();
            StringBuilder builder = new StringBuilder();
            for (Map.Entry entry : set) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder.append(key).append("=").append(value).append("&");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
    }

    /**
     * Thin RequestParams subclass. Endpoint methods can pass ints, doubles and other objects as
     * parameter values, and callers can ask which HTTP method is currently set.
     */
    public static class ReqParams extends RequestParams {
        public ReqParams(String uri) {
            super(uri);
        }

        /**
         * Values that reach this overload are turned into text with String.valueOf. An int 5 is
         * sent as "5", and a double such as a longitude is sent as its decimal text.
         */
        public void addBodyParameter(String name, Object value) {
            super.addBodyParameter(name, String.valueOf(value));
        }

        /**
         * Same conversion as addBodyParameter, applied to query-string parameters. This is the
         * overload used for the int ids and flags throughout this class.
         */
        public void addQueryStringParameter(String name, Object value) {
            super.addQueryStringParameter(name, String.valueOf(value));
        }


        /**
         * Reports true only once get has called setMethod(GET). Until get or post runs, it
         * reflects the method RequestParams starts with.
         */
        public boolean isGetMethod() {
            return super.getMethod() == HttpMethod.GET;
        }

        // 空实现
        public void setEnableDES(boolean b) {
        }

        // 空实现
        public void setEnableAuthToken(boolean b) {
        }
    }


    /**
     * The method is set on the params first because isGetMethod, and with it getFullUrl and
     * AuthToken, reads it back to choose between query and body parameters. The returned
     * Cancelable can abort the request.
     */
    public static Callback.Cancelable get(Api.ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }


    /**
     * Same order of steps as get. Parameters added with addBodyParameter travel in the request
     * body, and the upload methods additionally mark that body as multipart.
     */
    public static Callback.Cancelable post(Api.ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }

    /**
     * Every asynchronous call ends here. Wrapping in ProxyCallBack gives all of them the same
     * logging and picture reporting, including calls whose callback is null. A cancel on the
     * returned Cancelable arrives as onCancelled on the wrapper.
     */
    private static Callback.Cancelable request(HttpMethod method, Api.ReqParams params, Callback.CommonCallback<String> callback) {

        ProxyCallBack proxyCallBack = new ProxyCallBack(callback, params);
        return x.http().request(method, params, proxyCallBack);

    }

    /**
     * Blocking variant: getSync runs on the calling thread and bypasses ProxyCallBack, so nothing
     * is logged or reported. Every Throwable, including network and parse failures, is printed and
     * turned into a null return, so callers must treat null as failure. It accepts plain
     * RequestParams as well as ReqParams.
     */
    protected static String syncHttp(RequestParams params) {
        try {
            String result = x.http().getSync(params, String.class);
            return result;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }

    }


    /**
     * Common starting point for host requests. The path is appended directly to TJBase's host with
     * no separator, so the host must already end with a slash for a path such as listNode to form
     * a valid address. A retry count of 0 means xUtils sends each request once, which keeps writes
     * such as comments, orders and sign-ins from being repeated.
     */
    private static Api.ReqParams getReqParams(String path) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + path);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    /* ------------------------------------------------------启动页广告------------------------------------------------------------------*/
    public static Cancelable getStartAdForUnion(String unionId, Callback.CommonCallback<String> callback) {
        // Start-screen ad lookup keyed by unionId. It shares the getStartAd path with
        // getStartAdForNode, which keys by node code under "code" instead and also defeats
        // caching.
        ReqParams params = getReqParams("getStartAd");
        params.addQueryStringParameter("unionId", unionId);
        return get(params, callback);
    }

    public static Cancelable getStartAdForNode(String nodeCode, Callback.CommonCallback<String> callback){
        ReqParams params = getReqParams("getStartAd");
        params.addQueryStringParameter("code", nodeCode);
        // Cookies are left off for this call. The If-None-Match header below gets a fresh random
        // UUID every time, and such a value cannot match any stored entity tag. Under HTTP
        // conditional-request rules the server therefore cannot answer 304 Not Modified and must
        // send the full response.
        params.setUseCookie(false);
        params.addHeader("If-None-Match",UUID.randomUUID().toString());
        return get(params, callback);
    }

    /* ------------------------------------------------------首页------------------------------------------------------------------*/
    public static Cancelable getHomePageData(String nodeCode, Callback.CommonCallback<String> callback) {
        // nodeCode comes from the caller rather than from ConfigKeep, and publishFlag is fixed at
        // 1 on every call.
        ReqParams params = getReqParams("getHomePageData");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("publishFlag", 1);
        return get(params, callback);
    }

    /* ------------------------------------------------------栏目------------------------------------------------------------------*/
    public static Cancelable listNode(int unionId, Callback.CacheCallback<String> callback) {
        ReqParams params = getReqParams("listNode");
        // unionId is sent only when positive. Zero or a negative value requests the node list
        // without that filter.
        if (unionId > 0) {
            params.addQueryStringParameter("unionId", unionId);
        }
        return get(params, callback);
    }

    public static Cancelable listSubscribeColumn(String nodeCode, String contentType, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listSubscribeColumn");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("contentType", contentType);
        return get(params, callback);
    }

    public static void listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        // Like most void endpoint methods below, this one discards the Cancelable returned by get,
        // so the caller has no handle to abort the request.
        ReqParams params = getReqParams("listChannelByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callback);
    }

    public static void getChildrenByParentId(int parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getChildrenByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callback);
    }

    public static void searchContent(String word, PageOne page, Callback.CommonCallback<String> callback) throws Throwable {
        // Node code comes from ConfigKeep and paging from PageOne, which has its own pageNo and
        // pageSize getters separate from Page. A null page throws NullPointerException inside
        // setPageOneParams before anything is sent.
        ReqParams params = getReqParams("searchContent");
        params.addQueryStringParameter("word", word);
        setNodeCode(params);
        setPageOneParams(params, page);
        get(params, callback);
    }

    public static void listHotSearchWord(Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging is added before node code here, unlike searchContent; the keys are the same
        // either way.
        ReqParams params = getReqParams("listHotSearchWord");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    /* ------------------------------------------------------栏目------------------------------------------------------------------*/

    public static void getColumnHomePageData(final int column, final Page page, final Callback.CommonCallback<String> callBack) {
        // JsonApi is asked first for the column's prebuilt JSON, using the same column id and
        // page. Only when its JsonCallBack reports none available does this build a host request.
        // callBack is also handed to JsonApi, so whichever source answers reports through the same
        // callback. The arguments are final because the anonymous JsonCallBack captures them for
        // that later fallback.
        JsonApiBean bean = new JsonApiBean(JsonAddress.columnHomePageData);
        bean.setId(column);
        bean.setPage(page);
        JsonApi.jsonApiData(bean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean has) {
                if (!has) {
                    ReqParams params = getReqParams("getColumnHomePageData");
                    params.addQueryStringParameter("column", column);
                    // The fallback request always carries publishFlag 1 and focusNo 5, plus node
                    // code from ConfigKeep and paging from the same page given to JsonApi.
                    params.addQueryStringParameter("publishFlag", 1);
                    params.addQueryStringParameter("focusNo", 5);
                    setNodeCode(params);
                    setPageParams(params, page);
                    get(params, callBack);
                }
            }
        });

    }


    /**
     * 图文内容
     *
     * @param contentId
     * @param cId
     * @param fromFlag
     * @param callback
     */

    public static void getImageTextContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        // cId is added only when fromFlag equals TypeFlag.SPECIAL's flag and cId is non-zero. With
        // fromFlag equal to that flag and cId 0, or with any other fromFlag, the key is left out.
        // Device id is always sent, while member id is sent only for a logged-in user.
        ReqParams params = getReqParams("getImageTextContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 视频内容
     *
     * @param contentId
     * @param cId
     * @param fromFlag
     * @param callback
     * @throws Throwable
     */
    public static void getVideoContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // Same parameter rules as the image-text call: conditional cId, an unconditional device
        // id, and a member id only after login.
        ReqParams params = getReqParams("getVideoContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 图集内容
     *
     * @param contentId
     * @param cId
     * @param fromFlag
     * @param callback
     * @throws Throwable
     */
    public static void getAtlasContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // Unlike the image-text and video calls, no device id is added here. The cId rule and the
        // logged-in member id check are the same.
        ReqParams params = getReqParams("getAtlasContentById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 专题内容
     *
     * @param specialId
     * @param fromFlag
     * @param callback
     * @throws Throwable
     */
    public static void getSpecialContentById(int specialId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // The special id travels under the contentId key, and a fixed version value of v2 is
        // always sent with it.
        ReqParams params = getReqParams("getSpecialContentById");
        params.addQueryStringParameter("contentId", specialId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        params.addQueryStringParameter("version", "v2");
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 子专题内容
     *
     * @param specialId
     * @param parentContentId
     * @param fromFlag
     * @param callback
     * @throws Throwable
     */

    public static void getLevelSpecialContentById(int specialId, int parentContentId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // Both ids are sent unconditionally, including zero. Only memberId depends on the login
        // state.
        ReqParams params = getReqParams("getLevelSpecialContentById");
        params.addQueryStringParameter("parentContentId", parentContentId);
        params.addQueryStringParameter("specialId", specialId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 根据ID获取广告信息
     */
    public static void getPlAdInfo(int adId, Callback.CommonCallback<String> callback) {
        // memberId accompanies the ad lookup only when a user is logged in.
        ReqParams params = getReqParams("getPlAdInfo");
        params.addQueryStringParameter("adId", adId);
        setUserInfoId(params);
        get(params, callback);

    }

    /**
     * 加载外链数据接口
     */
    public static void getOuterLinkById(int contentId, int fromFlag, int cId, Callback.CommonCallback<String> callback) {
        // When fromFlag is 1 the two ids swap keys: contentId carries the cId argument and cId
        // carries contentId. For example, contentId 10 with cId 20 sends contentId=20 and cId=10.
        // For any other fromFlag only contentId is sent and the cId argument is ignored.
        ReqParams params = getReqParams("getOuterLinkById");
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1) {
            params.addQueryStringParameter("contentId", cId);
            params.addQueryStringParameter("cId", contentId);
        } else {
            params.addQueryStringParameter("contentId", contentId);
        }
        // site is fixed to the text app for every outer-link request.
        params.addQueryStringParameter("site", "app");
        setUserInfoId(params);
        get(params, callback);

    }

    /* ------------------------------------------------------评论------------------------------------------------------------------*/


    /**
     * 评论
     */
    public static void listCommentByContentIdAndType(int contentId, int type, Page page, Callback.CommonCallback<String> callback) {
        // Plain comment list without any member information, paged through setPageParams.
        ReqParams params = getReqParams("listCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callback);

    }

    public static void newListCommentByContentIdAndType(int contentId, int type, Page page, final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        // Unlike listCommentByContentIdAndType, memberId is added through setUserInfo without a
        // login check, so the key is present even for a guest.
        setUserInfo(params);
        get(params, callback);
    }


    /**
     * 投票
     */
    @Deprecated
    public static void listBallot(Page page, Callback.CommonCallback<String> callback) {
        // Paging and node code only; no member information is attached to this list.
        ReqParams params = getReqParams("listBallot");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }


    @Deprecated
    public static void ballotDetailed(int id, int cId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", id);
        // cId is sent only when non-zero.
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        get(params, callback);
    }


    @Deprecated
    public static void addBallotData(int memberId, String ballotId, String itemIds, Callback.CommonCallback<String> callback) {
        // All three values come from the caller; memberId is not read from User here.
        ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("ballotId", ballotId);
        params.addQueryStringParameter("itemIds", itemIds);
        params.setEnableDES(true);
        get(params, callback);
    }


    public static void addTopDataComment(String commentId, Callback.CommonCallback<String> callback) {
        // Sends only the comment id; no member information is attached.
        ReqParams params = getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        get(params, callback);
    }

    public static void topGuestSpeech(String speechId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", speechId);
        get(params, callback);
    }

    /**
     * 发送评论
     *
     * @param contentType
     * @param contentId
     * @param cId
     */
    public static void addCommentData(int contentType, int contentId, int cId, String comment, String contentTitle, String contentKeyword, String contentPostion, final Callback.CommonCallback<String> callback) throws Throwable {
        // cId is added to the query string only when non-zero. memberId is added through
        // setUserInfo with no login check, and node code comes from ConfigKeep.
        ReqParams params = getReqParams("addCommentData");
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("contentTitle", contentTitle);
        params.addBodyParameter("contentKeyword", contentKeyword);
        params.addBodyParameter("contentCode", contentPostion);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfo(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void addCommentData(int contentType, int contentId, int cId, int fromFlag, String comment, String contentTitle, String contentKeyword, String contentPostion, String pictureIds,
                                      String parentId, int type, int guestSpeechId, int audioStreamId, String position, String longitudeLatitude, Callback.CommonCallback<String> callback) throws Throwable {
        // Extended form of the comment call. position and longitudeLatitude are replaced by an
        // empty string when null or empty, so both keys are always present. The remaining text
        // arguments are passed as given, and the int fields become decimal text.
        ReqParams params = getReqParams("addCommentData");
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("fromFlag", fromFlag);
        params.addBodyParameter("contentTitle", contentTitle);
        params.addBodyParameter("contentKeyword", contentKeyword);
        params.addBodyParameter("contentCode", contentPostion);
        params.addBodyParameter("pictureIds", pictureIds);
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("audioStreamId", audioStreamId);
        params.addBodyParameter("position", TextUtils.isEmpty(position) ? "" : position);
        params.addBodyParameter("longitudeLatitude", TextUtils.isEmpty(longitudeLatitude) ? "" : longitudeLatitude);
        params.addBodyParameter("guestSpeechId", guestSpeechId);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfo(params);
        setNodeCode(params);
        get(params, callback);
    }

    public static void addTopDataByContent(int contentType, int contentId, Callback.CommonCallback<String> callback) {
        // Both values are sent as query-string ints with no member information.
        ReqParams params = getReqParams("addTopDataByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        get(params, callback);
    }


    /* ------------------------------------------------------公共数据------------------------------------------------------------------*/

    protected static void setNodeCode(Api.ReqParams params) {
        // Reads the current node from ConfigKeep each time it is called. When no node is stored,
        // the nodeCode key is omitted entirely rather than sent empty.
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * Adds memberId with no login check, taking whatever User.getInstance().getUserId() returns.
     * Where the key must appear only for a logged-in user, setUserInfoId is used instead.
     */
    protected static void setUserInfo(Api.ReqParams params) {
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
    }

    /**
     * The null check and isLogined together mean a guest's request simply has no memberId key.
     */
    protected static void setUserInfoId(Api.ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * 将page的页码和每页条数添加到请求参数中
     *
     * @param params
     * @param page
     */
    private static void setPageParams(Api.ReqParams params, Page page) {
        // page must not be null, since both getters are called unconditionally. getServiceList
        // checks for null itself before calling this.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * Same two keys as setPageParams, filled from the separate PageOne type used by searchContent.
     */
    private static void setPageOneParams(Api.ReqParams params, PageOne page) {
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /*------------------------------------------------------直播间接口-----------------------------------------------------------------*/

    /**
     * 直播间列表
     *
     * @param page
     * @param callback
     * @throws Throwable
     */
    public static void listLiveroom(int publishFlag, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // publishFlag comes from the caller here, unlike the home-page call where it is fixed at
        // 1.
        ReqParams params = getReqParams("listLiveroom");
        params.addQueryStringParameter("publishFlag", publishFlag);
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 根据标签获取直播间列表数据
     *
     * @param page
     * @param callBack
     * @throws Throwable
     */
    public static void listLiveroomsByTags(final int publishFlag, final Page page, final String tags, final Callback.CommonCallback<String> callBack) throws Throwable {
        // Same JsonApi-first pattern as getColumnHomePageData, with the tag name set on the bean.
        // The host fallback sends publishFlag, tags, node code and paging.
        JsonApiBean bean = new JsonApiBean(JsonAddress.listLiveroom);
        bean.setPage(page);
        bean.setTagsName(tags);
        JsonApi.jsonApiData(bean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean has) {
                if (!has) {
                    ReqParams params = getReqParams("listLiveroomsByTags");
                    params.addQueryStringParameter("publishFlag", publishFlag);
                    params.addQueryStringParameter("tags", tags);
                    setNodeCode(params);
                    setPageParams(params, page);
                    get(params, callBack);
                }
            }
        });

    }

    /**
     * 获取直播间的标签数据
     *
     * @param callBack
     * @throws Throwable
     */
    public static void listLiveroomTags(final Callback.CommonCallback<String> callBack) throws Throwable {
        // JsonApi-first lookup with no parameters on the bean. The fallback sends only node code.
        JsonApiBean bean = new JsonApiBean(JsonAddress.listLiveroomTags);
        JsonApi.jsonApiData(bean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean has) {
                if (!has) {
                    ReqParams params = getReqParams("listLiveroomTags");
                    setNodeCode(params);
                    get(params, callBack);
                }
            }
        });
    }


    /**
     * 根据Id获取嘉宾信息
     *
     * @param guestId
     * @throws Throwable
     */
    public static void getGuestInfoByGuestid(int guestId, Callback.CommonCallback<String> callback) throws Throwable {
        // Sends only the guest id; no member information is attached.
        ReqParams params = getReqParams("getGuestInfoByGuestid");
        params.addQueryStringParameter("guestId", guestId);
        get(params, callback);
    }


    /**
     * 直播间回顾列表
     */
    public static void listGuestReviewByLiveroomidAndSpeechId(int liveroomId, String speechId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("listGuestReviewByLiveroomidAndSpeechId");
        params.addQueryStringParameter("liveroomid", liveroomId);
        params.addQueryStringParameter("speechId", speechId);
        // Only the page size is taken from page; no pageNo key is sent on this request.
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * 根据Id获取单个直播间信息
     *
     * @param liveroomId
     * @param cId
     * @throws Throwable
     */
    public static void getLiveroomInfo(int liveroomId, int cId, Callback.CommonCallback<String> callback) throws Throwable {
        // cId only when non-zero, memberId only for a logged-in user.
        ReqParams params = getReqParams("getLiveroomInfo");
        params.addQueryStringParameter("liveroomId", liveroomId);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        get(params, callback);
    }


    /*------------------------------------------------------抽奖数据-----------------------------------------------------------------*/

    /**
     * 查询前台抽奖列表数据
     *
     * @param page
     * @param callback
     * @throws Throwable
     */
    public static void listDrawRaffle(Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Paging and node code only; no member id is attached to this list.
        ReqParams params = getReqParams("listDrawRaffle");
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }



    /**
     * 查询抽奖日志
     *
     * @param page
     * @throws Throwable
     */
    public static void listAwardLogsByMemberId(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // memberId comes from the caller, not from User.
        ReqParams params = getReqParams("listAwardLogsByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }


    /**
     * 获取带抽奖次数
     *
     * @param drawRaffleId
     * @param memberId
     * @param freeFlag
     * @throws Throwable
     */
    @Deprecated
    public static void getDrawRaffleTimes(int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getDrawRaffleTimes");
        // All three ints are sent as given, including zero values.
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("freeFlag", freeFlag);
        get(params, callback);
    }


    /**
     * 抽奖口
     *
     * @param surplusTimes 剩余次数
     * @param drawRaffleId
     * @param memberId
     * @param freeFlag
     * @throws Throwable
     */
    @Deprecated
    public static void doDrawRaffle(int surplusTimes, int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // surplusTimes is forwarded as the caller computed it; nothing here checks it against
        // getDrawRaffleTimes.
        ReqParams params = getReqParams("doDrawRaffle");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("surplusTimes", surplusTimes);
        params.addQueryStringParameter("freeFlag", freeFlag);
        get(params, callback);
    }


    /**
     * 获取单条数据
     *
     * @param id
     * @param cId
     * @param callback
     */
    @Deprecated
    public static void findOneDrawRaffleById(int id, int cId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("findOneDrawRaffleById");
        params.addQueryStringParameter("id", id);
        // cId only when non-zero; memberId only after login.
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        setUserInfoId(params);
        get(params, callback);
    }


    /**
     * 根据id查询对应的奖项列表数据
     *
     * @param drawRaffleId
     * @param callback
     * @throws Throwable
     */

    @Deprecated
    public static void listAwardByDrawRaffleId(int drawRaffleId, Callback.CommonCallback<String> callback) throws Throwable {
        // Sends only drawRaffleId.
        ReqParams params = getReqParams("listAwardByDrawRaffleId");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        get(params, callback);
    }

    /*------------------------------------------------------积分-----------------------------------------------------------------*/
    /**
     * 获取积分数据
     */
    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        // Sent to the scoreDetails path with the caller's memberId and page.
        ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callback);
    }

    /*------------------------------------------------------签到-----------------------------------------------------------------*/
    /**
     * 获取月份每天签到的时间
     */
    public static void getUserBookinData(int memberId, String monthTime, Callback.CommonCallback<String> callback) throws Throwable {
        // Shares the getSigntime path and keys with getUserBookinInfo. This form discards the
        // Cancelable. month is the caller's text as given, with no format imposed here.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", monthTime);
        get(params, callback);
    }

    /*------------------------------------------------------活动-----------------------------------------------------------------*/
    /**
     * 获取活动聚合页数据
     */
    public static void getHuodongData(String nodeCode, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("listActivity");
        params.addQueryStringParameter("nodeCode", nodeCode);
        // pageNo here is filled from page.getCurrentPage(), whereas setPageParams uses getPageNo.
        // The value sent depends on which of those fields the caller has advanced.
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());

        get(params, callback);
    }

    /**
     * 获取用户主页发布活动聚合页数据
     */
    public static void getHuodongDataByMemberId(String memberId, Callback.CommonCallback<String> callback)
            throws Throwable {
        // Sends only memberId.
        ReqParams params = getReqParams("listActivitiesByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }


    /**
     * 根据会员ID获取作品列表
     */
    public static void getUserWorkByMemberId(String memberId, int sortType, Page page, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("listApplyFormByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("sortType", sortType);
        // Paging is written out inline from page rather than through setPageParams; the keys and
        // getters are the same.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * 获取活动详细数据
     */
    public static void getHuodongDetailData(int activityId, int cId, Callback.CommonCallback<String> callback) {
        // memberId follows the login check, and cId is added after it only when non-zero.
        ReqParams params = getReqParams("getActivityById");
        params.addQueryStringParameter("activityId", activityId);
        setUserInfoId(params);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        get(params, callback);
    }

    /**
     * 获取用户报名状态
     */
    public static void getUserApplyStatus(int activityId, int memberId, Callback.CommonCallback<String> callback) {
        // Both ids come from the caller; nothing is read from User.
        ReqParams params = getReqParams("getApplyStatus");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    /**
     * 根据报名信息获取用户报名状态
     */
    @Deprecated
    public static void getApplyStatusByActivityIdAndPhone(int activityId, String phone, Callback.CommonCallback<String> callback) {
        // Sends the activity id and the phone number as given.
        ReqParams params = getReqParams("getApplyStatusByActivityIdAndPhone");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("phone", phone);
        get(params, callback);
    }

    /**
     * 获取活动报名信息字段填写列表
     */
    public static void getApplyMemberModelByActivityId(int activityId, Callback.CommonCallback<String> callback) {
        // Sends only the activity id.
        ReqParams params = getReqParams("getApplyMemberModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callback);
    }

    /**
     * 获取活动参与信息字段填写列表
     */
    public static void getApplyFormModelByActivityId(int activityId, Callback.CommonCallback<String> callback) {
        // Sends only the activity id, against the form-model path.
        ReqParams params = getReqParams("getApplyFormModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callback);
    }

    /**
     * 获取活动参与列表
     */
    public static void getHuodongJoinListData(String memberId, int activityId, int sortType, int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        // Paging values come as plain ints instead of a Page object. memberId is the caller's text
        // and is sent even when empty.
        ReqParams params = getReqParams("listApplyFormByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }

    /**
     * 发送活动报名数据接口
     */
    public static void sendHuodongSignupData(int activityId, String name, String phone, String validCode, String email, String memberId, String valueList, Callback.CommonCallback<String> callback) {
        // Sent by POST, so every field travels in the request body. activityId is turned into text
        // by concatenation, which goes to the String overload.
        ReqParams params = getReqParams("addApplyMember");
        params.addBodyParameter("activityId", activityId + "");
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("validCode", validCode);
        params.addBodyParameter("email", email);
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("valueList", valueList);
        post(params, callback);
    }

    /**
     * 发送参与活动数据接口
     */
    public static Cancelable sendToJoinDataPost(String memberId, String activityId, String title, String imgUrl, String valueList, Callback.CommonCallback<String> callback) {
        // profile is added only when imgUrl is non-empty; every other field is always present. The
        // Cancelable is returned so the caller can abort the submission.
        ReqParams params = getReqParams("addApplyForm");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("title", title);
        if (!TextUtils.isEmpty(imgUrl)) {
            params.addBodyParameter("profile", imgUrl);
        }
        params.addBodyParameter("valueList", valueList);
        return post(params, callback);
    }

    /**
     * 获取参与作品详情
     */
    public static Cancelable getApplyFormDetail(int applyFormId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyFormDetail");
        // The id is converted to text before being added, which gives the same decimal result as
        // the Object overload.
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        return get(params, callback);
    }

    /**
     * 点赞
     */
    public static Cancelable topApplyForm(int applyFormId, int memberId, Callback.CommonCallback<String> callback) {
        // Both ids become decimal text before being added to the query string.
        ReqParams params = getReqParams("topApplyForm");
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        params.addQueryStringParameter("memberId", memberId + "");
        return get(params, callback);
    }

    /**
     * Adds commentUserNick with no login check, unlike setUserInfo1, which pairs a nickname with
     * memberId only after login.
     */
    protected static void setUserNickName(Api.ReqParams params) {
        params.addQueryStringParameter("commentUserNick", User.getInstance().getUsername());
    }


    /* ------------------------------------------------------登录注册------------------------------------------------------------------*/

    public static void memberLogin(String phone, String password, Callback.CommonCallback<String> callback) {
        // Node code is taken from ConfigKeep rather than from an argument, unlike memberRegister,
        // which takes it from the caller.
        ReqParams params = getReqParams("memberLogin");
        params.addQueryStringParameter("mobilephone", phone);
        params.addQueryStringParameter("password", password);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 第三方登录
     */
    public static Cancelable thirdPlatformLogin(String openid, String nickname, String headerImg, int sex, String nodeCode, ThirdPlatform.PlatformType type, Callback.CommonCallback<String> callback) {
        // Sent by POST. platformFlag is the value reported by the chosen
        // ThirdPlatform.PlatformType, and gender is the int sex as decimal text.
        ReqParams params = getReqParams("thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("headerimg", headerImg);
        params.addBodyParameter("gender", sex);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", type.value());
        return post(params, callback);
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param openid
     * @param nodeCode
     * @param phoneStatus 是否存在
     * @param callback
     * @return
     */
    public static Cancelable boundMobilephone(String phone, String openid, String nodeCode, boolean phoneStatus, String verifyCode
            , String pwd, int type, Callback.CommonCallback<String> callback) {
        // existOrNot is 1 when phoneStatus is true and 0 otherwise. password is included only when
        // non-empty, so a bind to an existing number can omit it.
        ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("mobilephone", phone);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("existOrNot", phoneStatus ? 1 : 0);
        params.addBodyParameter("authCode", verifyCode);
        params.addBodyParameter("platformFlag", type);
        if (!TextUtils.isEmpty(pwd)) {
            params.addBodyParameter("password", pwd);
        }
        return post(params, callback);
    }

    /**
     * 绑定或者解除第三方
     */
    public static Cancelable boundOrRemoveBoundOpenid(int memberId, String openid, String nickName, int platformFlag, int boundType, Callback.CommonCallback<String> callback) {
        // boundType is passed as given; this method does not interpret it.
        ReqParams params = getReqParams("boundOrRemoveBoundOpenid");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("boundType", boundType);
        return post(params, callback);
    }

    /**
     * 用户注册接口
     *
     * @param phoneNumber           // 手机号
     * @param password              // 密码
     * @param authCode              // 验证码
     * @param inviterInvitationCode // 邀请码
     * @param callback
     */
    public static void memberRegister(String phoneNumber, String password, String nodeCode, String authCode, String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        // inviterInvitationCode is added only when non-empty, so registrations without an
        // invitation code leave the key out.
        ReqParams params = getReqParams("memberRegister");

        params.addQueryStringParameter("mobilePhone", phoneNumber);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("authCode", authCode);
        params.addQueryStringParameter("nodeCode", nodeCode);
        if (!TextUtils.isEmpty(inviterInvitationCode)) {
            params.addQueryStringParameter("inviterInvitationCode", inviterInvitationCode);
        }

        params.setEnableDES(true);
        get(params, callback);
    }

    /**
     * 根据手机号获取验证码
     *
     * @param phoneNumber
     * @param callback
     */
    public static void getAuthCode(String phoneNumber, String nodeCode, Callback.CommonCallback<String> callback) {
        // Both the phone number and node code come from the caller.
        ReqParams params = getReqParams("getAuthCode");

        params.addQueryStringParameter("mobilephone", phoneNumber);
        params.addQueryStringParameter("nodeCode", nodeCode);

        params.setEnableDES(true);
        get(params, callback);
    }

    /**
     * 用户修改密码
     *
     * @param phone
     * @param newPwd
     * @param verifyCode
     * @param callback
     */
    public static void userModifyPwd(String phone, String newPwd, String verifyCode, Callback.CommonCallback<String> callback) {
        // Node code comes from ConfigKeep; the other three values are the caller's.
        ReqParams params = getReqParams("updatePassword");

        params.addQueryStringParameter("mobilePhone", phone);
        params.addQueryStringParameter("newPassword", newPwd);
        params.addQueryStringParameter("authCode", verifyCode);

        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 上传用户头像
     *
     * @param imageFile
     * @param nodeCode
     * @param callback
     * @return
     */
    public static Cancelable uploadUserPhoto(File imageFile, String nodeCode, String userId, Callback.CommonCallback<String> callback) {
        // Sent as a multipart POST carrying the image file with the enterprise code and member id.
        // It keeps the default 30000 ms connect timeout, unlike the resource uploads.
        ReqParams params = getReqParams("uploadMemberPhoto");
        params.addBodyParameter("file", imageFile);
        params.addBodyParameter("enterpriseCode", nodeCode);
        params.addBodyParameter("memberId", userId);
        params.setMultipart(true);
        params.setEnableAuthToken(false);//  关闭token效验
        return post(params, callback);
    }

    /**
     * 获取用户的地址信息
     */
    public static Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callback) {
        // The address calls that follow all use GET with query-string values passed through as
        // given.
        ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    /**
     * 添加用户地址信息
     */
    public static Cancelable addUserAddress(String memberId, String nice, String phone, String province, String city, String county, String address, Callback.CommonCallback<String> callback) {
        // All seven fields are always present; empty arguments are sent as they are, not skipped.
        ReqParams params = getReqParams("addAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    /**
     * 编辑用户地址信息
     */
    public static Cancelable editUserAddress(String memberId, String addressId, String nice, String phone, String province, String city, String county, String address, Callback.CommonCallback<String> callback) {
        // Same fields as addUserAddress, plus addressId to select the entry being changed.
        ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callback);
    }

    /**
     * 删除用户地址信息
     */
    public static Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("deleteAddress");
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * 设置地址为默认或取消默认
     */
    public static Cancelable setupDefaultAddress(String status, String addressId, Callback.CommonCallback<String> callback) {
        // status is sent as the caller's text; this method does not interpret it.
        ReqParams params = getReqParams("updateDefaultAddress");
        params.addQueryStringParameter("status", status);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callback);
    }

    /**
     * 完善用户信息
     */
    public static Cancelable completeUserInfo(String userId, String phone, String pwd, String nickName, String gender, String picId, String email,
                                              String province, String city, String county, Callback.CommonCallback<String> callback) {
        // Every field is always added, even when empty, and node code comes from ConfigKeep.
        ReqParams params = getReqParams("updateRegister");
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("mobilephone", phone);
        params.addQueryStringParameter("password", pwd);
        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sex", gender);
        params.addQueryStringParameter("resourceId", picId);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        setNodeCode(params);
        return get(params, callback);
    }

    /**
     * 第三方绑定手机校验
     */
    public static Cancelable bindUserPhone(String phone, String verifyCode, Callback.CommonCallback<String> callback) {
        // Sends the phone number and code to the checkAuthCode path.
        ReqParams params = getReqParams("checkAuthCode");

        params.addQueryStringParameter("mobilePhone", phone);
        params.addQueryStringParameter("authCode", verifyCode);

        return get(params, callback);
    }

    /**
     * 签到接口
     */

    public static Cancelable userBookin(String memberId, Callback.CommonCallback<String> callback) {
        // Sends only memberId and returns the Cancelable.
        ReqParams params = getReqParams("sign");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }

    /**
     * 获取签到数据
     */
    public static Cancelable getUserBookinInfo(String memberId, String monthTime, Callback.CommonCallback<String> callback) {
        // Returning form of getUserBookinData with the same path and keys.
        ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", monthTime);
        return get(params, callback);
    }

    /**
     * 上传资源文件
     *
     * @param imageFile
     * @param nodeCode
     * @param callback
     * @return
     */
    public static Cancelable uploadResourcePicFile(File imageFile, String nodeCode, Callback.ProgressCallback<String> callback) {
        // Multipart POST with the connect timeout raised to 90 * 1000 = 90000 ms, up from the
        // 30000 ms default. A ProgressCallback is required, so ProxyCallBack can forward
        // onStarted, onWaiting and onLoading to it.
        ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", imageFile);
        params.addBodyParameter("enterpriseCode", nodeCode);
        params.setMultipart(true);
        params.setAutoResume(true);//断点下载
        params.setConnectTimeout(90 * 1000);
        params.setEnableAuthToken(false);//  关闭token效验
        return post(params, callback);
    }

    /**
     * 上传视频文件
     *
     * @param videoFile
     * @param nodeCode
     * @param callback
     * @return
     */
    public static Cancelable uploadResourceVideoFile(File videoFile, int type, String nodeCode, Callback.ProgressCallback<String> callback) {
        // Same upload path as the picture upload, plus a type field. The connect timeout is 120 *
        // 1000 = 120000 ms.
        ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", videoFile);
        params.addBodyParameter("type", type);
        params.addBodyParameter("enterpriseCode", nodeCode);
        params.setMultipart(true);
        params.setAutoResume(true);//断点下载
        params.setConnectTimeout(120 * 1000);//超时两分钟
        params.setEnableAuthToken(false);//关闭token效验
        return post(params, callback);
    }

    public static Cancelable isMobilePhoneExist(String phone, Callback.CommonCallback<String> callback) {
        // Existence check by phone number; node code comes from ConfigKeep.
        ReqParams params = getReqParams("mobilePhoneExist");
        params.addQueryStringParameter("mobilePhone", phone);
        setNodeCode(params);
        return get(params, callback);
    }


    /* ------------------------------------------------------数据------------------------------------------------------------------*/
    public static Cancelable updatePicReportData(String picIds) {
        // Returns null without sending when picIds or the stored node code is empty. Otherwise it
        // fires a GET with a null callback, so only ProxyCallBack's logging sees the reply. That
        // reply also passes through reportPics like any other successful body.
        String code = ConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(picIds) || TextUtils.isEmpty(code)) {
            return null;
        }
        ReqParams params = getReqParams("updatePicReportData");

        params.addQueryStringParameter("uniqueCode", code);
        params.addQueryStringParameter("picIds", picIds);

        return get(params, null);
    }


    public static Cancelable addPlayDataByContent(int contentId, int type) {
        // Fire-and-forget call with a null callback; the Cancelable is still returned.
        ReqParams params = getReqParams("addPlayDataByContent");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", type);
        return get(params, null);
    }

    public static Cancelable addScoreByOpenClient(int memberId, Callback.CommonCallback<String> callback) {
        // Sends only memberId.
        ReqParams params = getReqParams("addScoreByOpenClient");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callback);
    }


    public static Cancelable addScoreByshareContent(int memberId, int contentId, String contentTitle, int contentType, Callback.CommonCallback<String> callback) {
        // The title travels under the contentName key.
        ReqParams params = getReqParams("addScoreByshareContent");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentName", contentTitle);
        params.addQueryStringParameter("contentType", contentType);
        return get(params, callback);
    }


    @Deprecated
    public static void validateHasBallotOrNotByMember(int ballotId, Callback.CommonCallback<String> callback) {

        // memberId is added without a login check.
        ReqParams params = getReqParams("validateHasBallotOrNotByMember");
        params.addQueryStringParameter("ballotId", ballotId);
        setUserInfo(params);
        get(params, callback);
    }


    public static Cancelable getDrawRaffleChance(int drawRaffleId, int id, int contentType, int memberId, Callback.CommonCallback<String> callback) {
        // The id argument travels under the contentId key.
        ReqParams params = getReqParams("getDrawRaffleChance");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("memberId", memberId);
        return get(params,callback);
    }

	
	/*------------------------------------------------------商城接口-----------------------------------------------------------------*/
	/**
	 * 获取商品分类
	 * @param callback
	 * @return
	 */
	public static Cancelable getCommodityCate(Callback.CommonCallback<String> callback){
		// Sends only node code from ConfigKeep.
		ReqParams params = getReqParams("getCommodityCate");
		setNodeCode(params);
		return get(params,callback);
	}

    /**
     * 商品列表
     *
     * @param cateId
     * @param memberId
     * @param page
     * @param callback
     */
    public static Cancelable listCommodity(String commodityName, int cateId, int memberId, int isAllCommodity, Page page, Callback.CommonCallback<String> callback) {
        // Filters are chosen in order. A non-empty commodityName is sent alone; otherwise a
        // positive cateId is sent; otherwise a positive memberId. For example, name "", cateId 3
        // and memberId 9 sends only cateId=3.
        ReqParams params = getReqParams("listCommodity");
		setNodeCode(params);
        setPageParams(params, page);
        if (!TextUtils.isEmpty(commodityName)) {
            params.addQueryStringParameter("commodityName", commodityName);
        } else {
            if (cateId > 0) {
                params.addQueryStringParameter("cateId", cateId);
            } else if (memberId > 0) {
                params.addQueryStringParameter("memberId", memberId);
            }

        }

        // isAllCommodity is independent of that choice and is added whenever it is positive.
        if (isAllCommodity > 0) {
            params.addQueryStringParameter("isAllCommodity", isAllCommodity);
        }

        return get(params, callback);
    }

    /**
     * 获取商品详情
     *
     * @param id
     * @param callback
     * @return
     */
    public static Cancelable getCommodityDetailed(int id, Callback.CommonCallback<String> callback) {
        // The id argument is sent under commodityId.
        ReqParams params = getReqParams("getCommodityDetailed");
        params.addQueryStringParameter("commodityId", id);
        return get(params, callback);
    }

    /**
     * 提交订单
     *
     * @param id
     * @param number
     * @param address
     * @param man
     * @param phone
     * @param sendType
     * @param callback
     * @return
     */
    public static Cancelable addOrderForm(int id, int number, String address, String man, String phone, int sendType, Callback.CommonCallback<String> callback) {
        // memberId comes from User through setUserInfo, with no login check. The other order
        // fields are all required and always sent.
        ReqParams params = getReqParams("addOrderForm");
        params.addQueryStringParameter("commodityId", id);
        setUserInfo(params);
        params.addQueryStringParameter("commodityNumber", number);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("linkMan", man);
        params.addQueryStringParameter("phoneNumber", phone);
        params.addQueryStringParameter("sendType", sendType);
        return get(params, callback);
    }


    /**
     * 用户订单列表
     *
     * @param page
     * @param callback
     * @return
     */
    public static Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callback) {
        // Member, node and paging keys together; the member id again has no login check.
        ReqParams params = getReqParams("listOrderFormByMemberId");
        setUserInfo(params);
		setNodeCode(params);
        setPageParams(params, page);
        return get(params, callback);
    }

    /**
     * 获取用户订单详情
     *
     * @param id
     * @param callback
     * @return
     */
    public static Cancelable getOrderFormDetailed(int id, Callback.CommonCallback<String> callback) {
        // The id argument is sent under orderFormId.
        ReqParams params = getReqParams("getOrderFormDetailed");
        params.addQueryStringParameter("orderFormId", id);
        return get(params, callback);
    }

    /**
     * 确认收货接口
     * @param id
     * @param callback
     * @return
     */
    public static Cancelable confirmTakeDelivery(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("confirmTakeDelivery");
        // Same key as getOrderFormDetailed, against the delivery-confirmation path.
        params.addQueryStringParameter("orderFormId", id);
        return get(params, callback);
    }



    /**
     * 邀请好友
     *
     * @param memberId
     * @param callback
     * @throws Throwable
     */
    public static void inviteFriends(int memberId, Callback.CommonCallback<String> callback) throws Throwable {
        // Sends only memberId.
        ReqParams params = getReqParams("inviteFriends");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callback);
    }



    /**
     * 介绍
     *
     * @param contentId
     * @param callback
     */
    public static void listContentClassifyBySpecialId(int contentId, final Callback.CommonCallback<String> callback) {
        // Sends only the content id.
        ReqParams params = getReqParams("listContentClassifyBySpecialId");
        params.addQueryStringParameter("contentId", contentId);
        get(params, callback);

    }


    /**
     * 分类
     *
     * @param contentId
     * @param callback
     */
    public static void listContentClassifyOfSpecialId(int contentId, Callback.CommonCallback<String> callback) {
        // Targets the same path with the same key as listContentClassifyBySpecialId, so the two
        // requests are identical.
        ReqParams params = getReqParams("listContentClassifyBySpecialId");
        params.addQueryStringParameter("contentId", contentId);
        get(params, callback);

    }

    /**
     * 设置用户信息内容，用户登录后才会把个人信息字段添加到接口中
     */
    protected static void setUserInfo1(ReqParams params) {
        // Both memberId and memberNickname are added only when a user exists and is logged in; a
        // guest's request carries neither.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }


    /*-------------------------------------------鲜花接口---------------------------------------------------*/

    /**
     * 根据直播间Id鲜花列表
     *
     * @param liveRoomId
     * @param callback
     */
    public static void getRewardLogByliveroomId(int liveRoomId, Callback.CommonCallback<String> callback) {
        // Sends only the live-room id.
        ReqParams params = getReqParams("getRewardLogByliveroomId");
        params.addQueryStringParameter("liveroomId", liveRoomId);
        get(params, callback);
    }


    /**
     * 送花接口
     */
    public static void addFlowersLog(int roomId, String title, int flowerType, int amount, String payChannel, Callback.CommonCallback<String> callback) {
        // The title argument travels under the flowerJson key. payType is added only when
        // non-empty. terminalType is always 1, and member fields appear only after login.
        ReqParams params = getReqParams("addFlowersLog");
        params.addQueryStringParameter("liveroomId", roomId);
        setUserInfo1(params);
        params.addQueryStringParameter("flowerJson", title);
        params.addQueryStringParameter("chargeType", flowerType);
        params.addQueryStringParameter("number", amount);
        if (!TextUtils.isEmpty(payChannel)) {
            params.addQueryStringParameter("payType", payChannel);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 打赏接口
     */
    public static void addDonationLog(int roomliveroomId, String title, String amount, String payChannel, Callback.CommonCallback<String> callback) {
        // amount is text from the caller, passed unchanged. payType and member fields follow the
        // same rules as addFlowersLog.
        ReqParams params = getReqParams("addDonationLog");
        params.addQueryStringParameter("liveroomId", roomliveroomId);
        setUserInfo1(params);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("amount", amount);
        if (!TextUtils.isEmpty(payChannel)) {
            params.addQueryStringParameter("payType", payChannel);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 根据Id查询送花记录
     */
    public static void listFlowersLog(int roomId, Page page, Callback.CommonCallback<String> callback) {
        // Live-room id plus paging through setPageParams.
        ReqParams params = getReqParams("listFlowersLog");
        params.addQueryStringParameter("liveroomId", roomId);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 获取打赏记录
     */
    public static void listDonationLog(int roomId, Page page, Callback.CommonCallback<String> callback) {
        // Same shape as listFlowersLog, against the donation path.
        ReqParams params = getReqParams("listDonationLog");
        params.addQueryStringParameter("liveroomId", roomId);
        setPageParams(params, page);
        get(params, callback);
    }


    /**
     * Int overload of topGuestSpeech. It sends the same speechId key as the String form, as
     * decimal text.
     */
    public static void topGuestSpeech(int speechId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", speechId);
        get(params, callback);
    }


    /**
     * 批量点赞接口
     */
    public static void multiselectTopApplyForm(String ids, int type, Callback.CommonCallback<String> callback) {
        // applyFormIds is the caller's id list text, sent as given. memberId is sent only for a
        // logged-in user.
        ReqParams params = getReqParams("multiselectTopApplyForm");
        params.addQueryStringParameter("activityId", type);
        params.addQueryStringParameter("applyFormIds", ids);
        setUserInfoId(params);
        get(params, callback);
    }


    /**
     * 根据分类Id分页查询
     */
    public static void listSpecialContentsByContentClassifyId(int contentId, Page page, final Callback.CommonCallback<String> callback) {
        // The page number is sent under currentPage rather than pageNo, filled from
        // page.getPageNo(). A fixed version of v2 is also sent.
        ReqParams params = getReqParams("listSpecialContentsByContentClassifyId");
        params.addQueryStringParameter("contentClassifyId", contentId);
        params.addQueryStringParameter("currentPage", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("version", "v2");
        get(params, callback);
    }

    public static void listCommentByCommentIds(String commentIds, Callback.CommonCallback<String> callback) {
        // commentIds is passed through as the caller's text.
        ReqParams params = getReqParams("listCommentByCommentIds");
        params.addQueryStringParameter("commentIds", commentIds);
        get(params, callback);
    }

    /**
     * 获取详细页模板
     *
     * @param detailType
     * @param callback
     */
    public static void getDetailPageTemplate(int detailType, Callback.CommonCallback<String> callback) {
        // Node code from ConfigKeep, the caller's detail type, and site fixed to app.
        ReqParams params = getReqParams("getDetailPageTemplate");
        setNodeCode(params);
        params.addQueryStringParameter("type", detailType);
        params.addQueryStringParameter("site", "app");
        get(params, callback);
    }


    /**
     * 获取问卷列表数据接口
     *
     * @param page          页数
     * @param callback      回调监听
     */
    public static void listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        // publishFlag is sent as the text "1", which reaches the String overload directly.
        ReqParams params = getReqParams("listQuestionnaireByCode");
        params.addQueryStringParameter("publishFlag", "1");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 获取问卷详情
     *
     * @param id
     * @param callback
     */
    public static void getQuestionnaireDetail(int id, Callback.CommonCallback<String> callback) {
        // memberId is added with no login check, and node code comes from ConfigKeep.
        ReqParams params = getReqParams("getQuestionnaireDetail");
        params.addQueryStringParameter("questionnaireId", id);
        setUserInfo(params);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 获取提交项及其选项内容
     *
     * @param questionnaireId
     * @param callback
     */
    public static void getMainbodyList(int questionnaireId, Callback.CommonCallback<String> callback) {
        // Questionnaire id and node code only.
        ReqParams params = getReqParams("getMainbodyList");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 获取问卷问题
     *
     * @param questionnaireId
     * @param callback
     */
    public static void getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<String> callback) {
        // Same keys as getMainbodyList, against the subjects path.
        ReqParams params = getReqParams("getQuestionnaireSubjects");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 提交问卷调查
     */
    public static void addQuestionAnswer(int questionnaireId, int memberId, int mainbodyId, String subjectValue, String memberInfo, Callback.CommonCallback<String> callback) {
        // mainbodyId is sent only when non-zero. memberInfo is left out when it is null, empty or
        // exactly "{}", so a form with no member fields adds no key.
        ReqParams params = getReqParams("addQuestionAnswer");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        params.addQueryStringParameter("memberId", memberId);
        if (mainbodyId != 0) {
            params.addQueryStringParameter("mainbodyId", mainbodyId);
        }
        params.addQueryStringParameter("subjectValue", subjectValue);
        if (!(TextUtils.isEmpty(memberInfo) || memberInfo.equals("{}"))) {
            params.addQueryStringParameter("memberInfo", memberInfo);
        }
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 获取自定义会员字段列表
     *
     * @param questionnaireId
     * @param callback
     */
    public static void getCustomMemberFields(int questionnaireId, Callback.CommonCallback<String> callback) {
        // Questionnaire id and node code only.
        ReqParams params = getReqParams("getCustomMemberFields");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 获取我们发现焦点图
     */
    public static void getFoundFocusData(Callback.CommonCallback<String> callback) throws Throwable {
        // publishType is fixed at 1, and node code comes from ConfigKeep.
        ReqParams params = getReqParams("getFoundFocusData");
        params.addQueryStringParameter("publishType", 1);
        setNodeCode(params);
        get(params, callback);

    }

    /**
     * 获取到微博用户的具体信息
     */
    public static void getWeiBoUserInfo(String Token, String uiD, Callback.CommonCallback<String> callback) {
        // Built with new ReqParams instead of getReqParams, so it goes to a fixed public Weibo
        // address instead of the configured host. It keeps xUtils' own timeout and retry settings,
        // but still passes through ProxyCallBack, so the reply is logged and scanned for picIds.
        ReqParams params = new ReqParams("https://api.weibo.com/2/users/show.json");
        params.addQueryStringParameter("access_token", Token);
        params.addQueryStringParameter("uid", uiD);
        get(params, callback);
    }


    /**
     * 获取音频文件内容
     *
     * @param cId
     * @param fromFlag
     * @param callback
     */
    public static void getAudionContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        // cId follows the same TypeFlag.SPECIAL and non-zero rule as the other content calls.
        // Device id is always sent; member id only after login.
        ReqParams params = getReqParams("getAudionContentById");
        params.addQueryStringParameter("contentId", contentId);
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        params.addQueryStringParameter("fromFlag", fromFlag);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }


    /**
     * 将设备Token传给服务器
     */
    public static void addDeviceToken(String deviceId, final Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("addDeviceToken");
        // The deviceId argument is sent under the token key.
        params.addQueryStringParameter("token", deviceId);
        setNodeCode(params);
        get(params, callback);

    }


    /**
     * 精彩推荐
     */
    public static void listContentByEssenceChannel(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        // cId is sent only when non-zero; unlike the content calls, fromFlag is not checked for
        // this.
        ReqParams params = getReqParams("listContentByEssenceChannel");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        get(params, callback);
    }

    // 获取系统配置，超时3秒
    public static void getSystemConfig(final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSystemConfig");
        // This override comes after getReqParams, which would otherwise leave the 30000 ms default
        // in place.
        params.setConnectTimeout(3000);
        setNodeCode(params);
        get(params, callback);
    }

    /** The newest published version of the app for this node, against the installed versionCode. */
    public static void getAppVersion(int versionCode, Callback.CommonCallback<String> callback) {
        // versionCode is converted to text explicitly before being added, giving the same decimal
        // result as the Object overload.
        ReqParams params = getReqParams("getAppVersion");
        setNodeCode(params);
        params.addQueryStringParameter("versionCode", String.valueOf(versionCode));
        get(params, callback);
    }

    /*-----------------------------------------------订阅------------------------------------------------------------*/
    public static void getListMemberSubscribe(Callback.CommonCallback<String> callback) {
        // Node code is sent under code rather than nodeCode. memberId is sent only when already
        // logged in, device id always, and contentType is the fixed list "0,6".
        ReqParams params = getReqParams("listMemberSubscribe");
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("code", node.getNodeCode());
        }
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(null));
        params.addQueryStringParameter("contentType", "0,6");

        get(params, callback);
    }


    public static void getListFreeMemberSubscribe(Callback.CommonCallback<String> callback) {
        // Same parameters as getListMemberSubscribe, against the free-subscription path.
        ReqParams params = getReqParams("listFreeMemberSubscribe");
        Node node = ConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("code", node.getNodeCode());
        }
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(null));
        params.addQueryStringParameter("contentType", "0,6");

        get(params, callback);
    }


    /**
     * 添加订阅
     */
    public static void addMemberSubscribe(String subscribeChannelId, Callback.CommonCallback<String> callback) {
        // The subscription id travels under data. memberId is sent only after login, and device id
        // is always sent, so a guest's subscription is tied to the device.
        ReqParams params = getReqParams("addMemberSubscribe");
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(null));
        params.addQueryStringParameter("data", subscribeChannelId);
        get(params, callback);
    }


    protected static void setDeviceId(Api.ReqParams params) {
        // Always added, without a login check. It passes null to DeviceUtils.getAndroidID.
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(null));
    }


    public static void getSubscribeFreChannelIds(Callback.CommonCallback<String> callback) {
        // Sent by POST with node code and memberId, the latter added without a login check.
        ReqParams params = getReqParams("getSubscribeFreChannelIds");
        setNodeCode(params);
        setUserInfo(params);

        post(params, callback);
    }

    /**
     * 充值接口
     *
     * @param money
     * @param workType
     * @param callback
     */
    public static void getJhfwParams(String money, String workType, Callback.CommonCallback<String> callback) {
        // Sent by POST with the two caller values.
        ReqParams params = getReqParams("getJhfwParams");
        params.addQueryStringParameter("payType", money);
        params.addQueryStringParameter("electricType", workType);
        post(params, callback);

    }

    /**
     * 获取栏目接口
     */
    public static void getColumnTypeList(String url, Callback.CommonCallback<String> callback) {
        // A millisecond timestamp is appended as a time query value, so each call has a distinct
        // address and no cached copy is reused. The url must not already contain "?", or the
        // result would hold two. The request goes to the url as given, bypassing the host and
        // default timeout from getReqParams.
        url = url + "?time=" + System.currentTimeMillis();
        ReqParams params = new ReqParams(url);
        get(params, callback);
    }

    /**
     * 视频分类网络接口
     *
     * @param column
     * @param page
     * @param callBack
     */
    public static void getVideoColumnHomePageData(final int column, final Page page, final Callback.CommonCallback<String> callBack) {
        // Same JsonApi-first lookup and host fallback as getColumnHomePageData, with identical
        // fallback parameters.
        JsonApiBean bean = new JsonApiBean(JsonAddress.columnHomePageData);
        bean.setId(column);
        bean.setPage(page);
        JsonApi.jsonApiData(bean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean has) {
                if (!has) {
                    ReqParams params = getReqParams("getColumnHomePageData");
                    params.addQueryStringParameter("column", column);
                    params.addQueryStringParameter("publishFlag", 1);
                    params.addQueryStringParameter("focusNo", 5);
                    setNodeCode(params);
                    setPageParams(params, page);
                    get(params, callBack);
                }
            }
        });
    }


    /**
     * 服务接口 获取服务分类
     * @param callback
     */
    public static void getServiceCategory(Callback.CommonCallback<String> callback){
        // No parameters beyond the host path; node code and member data are not attached.
        ReqParams params = getReqParams("listLifeServicesCategory");
        get(params, callback);
    }

    /**
     * 服务接口 获取服务列表
     * @param categoryId 服务类型ID
     * @param keyWords  搜索关键字
     * @param lng  经纬度
     */
    public static void getServiceList(int categoryId, Page page, String keyWords , LatLng lng, Callback.CommonCallback<String> callback){
        // categoryId is always sent. Paging is added only when page is non-null and keyWords only
        // when non-empty. Longitude and latitude come from the LatLng as decimal text and are
        // added together only when lng is non-null.
        ReqParams params = getReqParams("listLifeServices");
        params.addQueryStringParameter("categoryId", categoryId);
        if (page != null){
            setPageParams(params,page);
        }
        if (!TextUtils.isEmpty(keyWords)){
            params.addQueryStringParameter("keyWords", keyWords);
        }
        if (lng != null){
            params.addQueryStringParameter("longitude", lng.longitude);
            params.addQueryStringParameter("latitude", lng.latitude);
        }
        get(params, callback);
    }
}
