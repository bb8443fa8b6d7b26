// Stands in for the app's content server (which can't be had here): the service pages (ui/find), the fee pages' calls (CisApi) and the reading/convenience sub-columns.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Services are "services" (serviceClassifyId, name, pictureUrl, largePictureUrl, enctype and what
 * its type needs: url + urlMemberParam, customCode, channelIds/channelName/categoryType,
 * contentId/originalContentId, weixinAppletGhid, aliAppletUrl; "home" marks the node's default
 * services, "banner" the top banner's), their categories "serviceClassifies" (sort), a member's
 * own services "serviceOptionals" {memberId, serviceId, serviceClassifyId, sort}. Groups are
 * answered as AppFindServiceBean: {classifyId, classifyName, classifyPictureUrl,
 * serviceInfoArray:[{id, classifyId, name, pictureUrl, largePictureUrl, logoPictureUrl}]}; classifyId -1 is "my
 * services" (the member's picks, else the node's defaults), -2 the top banner.
 * <ul>
 * <li>listHomePageServiceInfo?nodeCode=&amp;memberId=: data [banner, mine, each category].</li>
 * <li>listAllServiceInfo?nodeCode=&amp;memberId=: data [mine, each category].</li>
 * <li>saveServiceOptional?memberId=&amp;data=[{serviceClassifyId, serviceId, sort}]: replaces the
 * member's picks (at most 7, each an existing service).</li>
 * <li>getServiceInfoDetail?id=: data, the service as ServiceDetail reads it.</li>
 * <li>listServiceInfo?keywords=&amp;nodeCode=&amp;pageNo=&amp;pageSize=: services whose name holds
 * the word, as list and total beside suc (AppFindServiceSearchActivity).</li>
 * <li>getADLists?nodeCode=: the fee pages' ads "feeAds" as {lists:[{id, title, imgUrl, url}]}.</li>
 * <li>getOtherUrl?type=: the outer link of a type ("otherUrls" {type, url}) as {url}; "" when none.</li>
 * <li>queryFee?type=&amp;feeUserNo=: the bill of a fee account ("feeAccounts") as XML
 * &lt;reply&gt;&lt;Plain&gt;FeeUserNo=..|FeeUserName=..|Address=..|PayFeeSum=..|Months=..|QryDate=..|QrySeq=..&lt;/Plain&gt;,
 * or &lt;_exceptionMessage&gt; for an unknown account (PaymentQueryXmlHandler). Nothing is paid.</li>
 * <li>getOrder?userId=&amp;pageNo=&amp;pageSize=: a page of the member's fee orders ("feeOrders")
 * as XML &lt;orders&gt;&lt;order&gt;&lt;subBusiType/&gt;&lt;feeUserNo/&gt;... (PaymentIndentListXml).</li>
 * <li>getJhfwParams?payType=&amp;electricType=: a CCB payment order ("ccbPayOrders", unpaid) and the
 * parameters of the bank's page for it as data {Encrypt_Key, Bus_Data} (CCBJsonParse).</li>
 * <li>listChannelByParentId?parentId=: data.list, the sub-columns of a column as
 * JsonParser.listSubscribeColumn reads them.</li>
 * </ul>
 * {@link #defaultServiceList} gives a column page's service row (column "serviceRow").
 */
final class FindEndpoints {
    static final String SERVICES = "services";
    static final String CLASSIFIES = "serviceClassifies";
    static final String OPTIONALS = "serviceOptionals";
    static final int MAX_OPTIONALS = 7;

    private final Store store;

    private FindEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        FindEndpoints e = new FindEndpoints(server);
        server.register("listHomePageServiceInfo", e::listHomePageServiceInfo);
        server.register("listAllServiceInfo", e::listAllServiceInfo);
        server.register("saveServiceOptional", e::saveServiceOptional);
        server.register("getServiceInfoDetail", e::getServiceInfoDetail);
        server.register("listServiceInfo", e::listServiceInfo);
        server.register("getADLists", e::getADLists);
        server.register("getOtherUrl", e::getOtherUrl);
        server.register("listChannelByParentId", e::listChannelByParentId);
        server.register("queryFee", e::queryFee);
        server.register("getOrder", e::getOrder);
        server.register("getJhfwParams", e::getJhfwParams);
    }

    private static boolean ofNode(JsonObject o, String nodeCode) {
        return nodeCode == null || Json.str(o, "nodeCode").isEmpty() || Json.str(o, "nodeCode").equals(nodeCode);
    }

    private static JsonObject button(JsonObject service) {
        JsonObject b = new JsonObject();
        b.add("id", service.get("id"));
        b.addProperty("classifyId", Json.longOf(service, "serviceClassifyId", 0));
        b.addProperty("name", Json.str(service, "name"));
        b.addProperty("pictureUrl", Json.str(service, "pictureUrl"));
        b.addProperty("largePictureUrl", Json.str(service, "largePictureUrl"));
        b.addProperty("logoPictureUrl", Json.str(service, "pictureUrl"));
        return b;
    }

    private static JsonObject group(long classifyId, String name, String pictureUrl, List<JsonObject> services) {
        JsonObject g = new JsonObject();
        g.addProperty("classifyId", classifyId);
        g.addProperty("classifyName", name);
        g.addProperty("classifyPictureUrl", pictureUrl);
        JsonArray array = new JsonArray();
        for (JsonObject s : services) {
            array.add(button(s));
        }
        g.add("serviceInfoArray", array);
        return g;
    }

    private List<JsonObject> services(String nodeCode) {
        return store.find(SERVICES, o -> ofNode(o, nodeCode));
    }

    /** The member's picks in their saved order, else the node's default ("home") services. */
    private JsonObject mine(Request r) {
        String nodeCode = r.opt("nodeCode");
        long memberId = r.longParam("memberId", 0);
        List<JsonObject> picks = new ArrayList<>();
        List<JsonObject> saved = store.find(OPTIONALS, o -> memberId > 0 && Json.longOf(o, "memberId", 0) == memberId);
        saved.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        for (JsonObject o : saved) {
            JsonObject s = store.byId(SERVICES, Json.longOf(o, "serviceId", 0));
            if (s != null) {
                picks.add(s);
            }
        }
        if (saved.isEmpty()) {
            picks = store.find(SERVICES, o -> ofNode(o, nodeCode) && Json.boolOf(o, "home", false));
        }
        return group(-1, "我的服务", "", picks);
    }

    private JsonArray categories(Request r) {
        String nodeCode = r.opt("nodeCode");
        List<JsonObject> classifies = store.find(CLASSIFIES, o -> ofNode(o, nodeCode));
        classifies.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray groups = new JsonArray();
        for (JsonObject c : classifies) {
            long id = Json.longOf(c, "id", 0);
            List<JsonObject> of = store.find(SERVICES, o -> ofNode(o, nodeCode) && Json.longOf(o, "serviceClassifyId", 0) == id);
            groups.add(group(id, Json.str(c, "name"), Json.str(c, "pictureUrl"), of));
        }
        return groups;
    }

    private JsonObject listHomePageServiceInfo(Request r) {
        JsonArray data = new JsonArray();
        List<JsonObject> banner = store.find(SERVICES, o -> ofNode(o, r.opt("nodeCode")) && Json.boolOf(o, "banner", false));
        if (!banner.isEmpty()) {
            data.add(group(-2, "", "", banner));
        }
        data.add(mine(r));
        data.addAll(categories(r));
        return Json.ok("获取成功", data);
    }

    private JsonObject listAllServiceInfo(Request r) {
        JsonArray data = new JsonArray();
        data.add(mine(r));
        data.addAll(categories(r));
        return Json.ok("获取成功", data);
    }

    private JsonObject saveServiceOptional(Request r) {
        long memberId = r.requireLong("memberId");
        if (store.byId("members", memberId) == null) {
            throw new ApiError("用户不存在");
        }
        JsonArray picks = JsonParser.parseString(r.require("data")).getAsJsonArray();
        if (picks.size() > MAX_OPTIONALS) {
            return Json.error("最多可选" + MAX_OPTIONALS + "个");
        }
        for (JsonElement e : picks) {
            if (store.byId(SERVICES, Json.longOf(e.getAsJsonObject(), "serviceId", 0)) == null) {
                return Json.error("服务不存在");
            }
        }
        store.remove(OPTIONALS, o -> Json.longOf(o, "memberId", 0) == memberId);
        for (JsonElement e : picks) {
            JsonObject pick = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("memberId", memberId);
            o.addProperty("serviceId", Json.longOf(pick, "serviceId", 0));
            o.addProperty("serviceClassifyId", Json.longOf(pick, "serviceClassifyId", 0));
            o.addProperty("sort", Json.longOf(pick, "sort", 0));
            store.insert(OPTIONALS, o);
        }
        return Json.ok("保存成功", null);
    }

    private JsonObject getServiceInfoDetail(Request r) {
        JsonObject s = store.byId(SERVICES, r.requireLong("id"));
        if (s == null) {
            throw new ApiError("服务不存在");
        }
        JsonObject data = s.deepCopy();
        data.addProperty("id", Json.str(s, "id"));
        data.addProperty("serviceClassifyId", Json.str(s, "serviceClassifyId"));
        data.remove("home");
        data.remove("banner");
        return Json.ok("获取成功", data);
    }

    private JsonObject listServiceInfo(Request r) {
        String word = r.opt("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : services(r.opt("nodeCode"))) {
            if (word != null && !word.isEmpty() && Json.str(s, "name").contains(word)) {
                found.add(button(s));
            }
        }
        JsonObject answer = Json.ok("获取成功", null);
        JsonObject page = Json.page(found, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        answer.add("list", page.get("list"));
        answer.add("total", page.get("total"));
        return answer;
    }

    private JsonObject getADLists(Request r) {
        JsonArray lists = new JsonArray();
        for (JsonObject ad : store.find("feeAds", o -> ofNode(o, r.opt("nodeCode")))) {
            lists.add(ad.deepCopy());
        }
        JsonObject answer = Json.ok("获取成功", null);
        answer.add("lists", lists);
        return answer;
    }

    private JsonObject getOtherUrl(Request r) {
        int type = r.intParam("type", 0);
        JsonObject link = store.first("otherUrls", o -> Json.intOf(o, "type", 0) == type && ofNode(o, r.opt("nodeCode")));
        JsonObject answer = Json.ok("获取成功", null);
        answer.addProperty("url", link == null ? "" : Json.str(link, "url"));
        return answer;
    }

    private JsonObject listChannelByParentId(Request r) {
        long parentId = r.requireLong("parentId");
        List<JsonObject> children = store.find(ColumnEndpoints.COLUMNS, o -> Json.longOf(o, "parentId", 0) == parentId);
        children.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject c : children) {
            long id = Json.longOf(c, "id", 0);
            JsonObject item = new JsonObject();
            item.addProperty("columnId", id);
            item.addProperty("columnName", Json.str(c, "name"));
            item.addProperty("defaultSubscribe", Json.intOf(c, "isSubscribe", 0) == 1);
            item.addProperty("contentType", Json.intOf(c, "contentType", 0));
            item.addProperty("imageUrl", Json.str(c, "picUrl"));
            item.addProperty("existSubcolumn", store.count(ColumnEndpoints.COLUMNS, o -> Json.longOf(o, "parentId", 0) == id) > 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    /**
     * A column page's service row (JsonParser.getAppFindButtonList reads the first group): the
     * node's default services when the column has "serviceRow", else an empty list.
     */
    static JsonArray defaultServiceList(Store store, JsonObject column) {
        JsonArray list = new JsonArray();
        if (Json.boolOf(column, "serviceRow", false)) {
            String nodeCode = Json.str(column, "nodeCode");
            list.add(group(-1, "", "", store.find(SERVICES, o -> ofNode(o, nodeCode) && Json.boolOf(o, "home", false))));
        }
        return list;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject raw(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty(Json.RAW_TEXT, text);
        return answer;
    }

    private JsonObject queryFee(Request r) {
        int type = r.intParam("type", 0);
        String number = r.require("feeUserNo");
        JsonObject a = store.first("feeAccounts", o -> Json.intOf(o, "type", 0) == type && Json.str(o, "feeUserNo").equals(number));
        if (a == null) {
            return raw("<reply><_exceptionMessage>户号不存在</_exceptionMessage></reply>");
        }
        String plain = "FeeUserNo=" + number + "|FeeUserName=" + Json.str(a, "feeUserName") + "|Address=" + Json.str(a, "address")
                + "|PayFeeSum=" + Json.str(a, "payFeeSum") + "|Months=" + Json.str(a, "months")
                + "|QryDate=" + Json.now().substring(0, 10) + "|QrySeq=" + store.nextId("feeQueries");
        return raw("<reply><Plain>" + xml(plain) + "</Plain></reply>");
    }

    private JsonObject getOrder(Request r) {
        long userId = r.requireLong("userId");
        List<JsonObject> orders = store.find("feeOrders", o -> Json.longOf(o, "userId", 0) == userId);
        StringBuilder text = new StringBuilder("<orders>");
        String[] fields = {"subBusiType", "feeUserNo", "feeDate", "payFeeSum", "compFlag", "merchantSeqNo", "feeUserName", "address"};
        for (JsonObject o : Json.slice(orders, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0)) {
            text.append("<order>");
            for (String f : fields) {
                text.append('<').append(f).append('>').append(xml(Json.str(o, f))).append("</").append(f).append('>');
            }
            text.append("</order>");
        }
        return raw(text.append("</orders>").toString());
    }

    private JsonObject getJhfwParams(Request r) {
        JsonObject order = new JsonObject();
        order.addProperty("payType", r.require("payType"));
        order.addProperty("electricType", r.require("electricType"));
        order.addProperty("paid", false);
        order.addProperty("createdTime", Json.now());
        store.insert("ccbPayOrders", order);
        JsonObject data = new JsonObject();
        data.addProperty("Encrypt_Key", "CCB" + Json.str(order, "id"));
        data.addProperty("Bus_Data", "Py_Tp=" + Json.str(order, "payType") + "&Elc_Tp=" + Json.str(order, "electricType")
                + "&Ordr_No=" + Json.str(order, "id"));
        return Json.ok("获取成功", data);
    }
}
