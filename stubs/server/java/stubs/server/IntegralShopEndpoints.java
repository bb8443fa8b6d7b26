// Stands in for the app's content server (which can't be had here): the points shop (积分商城) methods of com.tj.integralshop.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The methods IntegralShopApi and the shop's paged lists call. Goods are "commodities" (cateId,
 * price in points, money, remain = stock, exchangeMode 1 points / 2 money / 3 both, deliveryType
 * 1 pick-up / 2 express), categories "commodityCategories" (parentId 0 = top level), a member's
 * points are "score" in "members", delivery addresses "memberAddresses" (memberId), orders
 * "orderForms". An order takes the points and the stock at once; its money stays unpaid
 * (payStatus 1) until paid, payStatus 0 when there is nothing to pay; cancelling gives both back
 * (payStatus 4, status 5). status: 1 待发货 (express), 2 待兑换 (pick-up), 3 已发货, 4 已兑换.
 */
final class IntegralShopEndpoints {
    static final String GOODS = "commodities";
    static final String CATEGORIES = "commodityCategories";
    static final String ORDERS = "orderForms";
    static final String ADDRESSES = "memberAddresses";
    static final int PAY_SECONDS = 15 * 60;

    private final Store store;

    private IntegralShopEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        IntegralShopEndpoints e = new IntegralShopEndpoints(server);
        server.register("listCommodity", e::listCommodity);
        server.register("getCommodityCate", e::getCommodityCate);
        server.register("getCommodityDetailed", e::getCommodityDetailed);
        server.register("addOrderForm", e::addOrderForm);
        server.register("cancelOrderForm", e::cancelOrderForm);
        server.register("getPrepayInfo", e::getPrepayInfo);
        server.register("getOrderFormDetailed", e::getOrderFormDetailed);
        server.register("confirmTakeDelivery", e::confirmTakeDelivery);
        server.register("validateOrderState", e::validateOrderState);
        server.register("listOrderFormByMemberId", e::listOrderFormByMemberId);
    }

    private boolean inCategory(JsonObject goods, long cateId, boolean all) {
        if (cateId <= 0) {
            return true;
        }
        long own = Json.longOf(goods, "cateId", 0);
        if (own == cateId) {
            return true;
        }
        JsonObject cate = store.byId(CATEGORIES, own);
        return all && cate != null && Json.longOf(cate, "parentId", 0) == cateId;
    }

    private static boolean ofNode(JsonObject o, String nodeCode) {
        return nodeCode == null || Json.str(o, "nodeCode").isEmpty() || Json.str(o, "nodeCode").equals(nodeCode);
    }

    /**
     * listCommodity?cateId=&isAllCommodity=&nodeCode=&memberId=&commodityName=&pageNo=&pageSize=: a page of
     * goods; isAllCommodity takes in the sub-categories, memberId keeps what the member's points
     * can pay for, commodityName matches the name (search).
     */
    private JsonObject listCommodity(Request r) {
        long cateId = r.longParam("cateId", 0);
        boolean all = r.intParam("isAllCommodity", 0) > 0;
        long memberId = r.longParam("memberId", 0);
        JsonObject member = memberId > 0 ? store.byId("members", memberId) : null;
        long score = member == null ? Long.MAX_VALUE : Json.longOf(member, "score", 0);
        String keyword = r.opt("commodityName");
        List<JsonObject> rows = store.find(GOODS, o -> ofNode(o, r.opt("nodeCode")) && inCategory(o, cateId, all)
                && Json.longOf(o, "price", 0) <= score
                && (keyword == null || Json.str(o, "name").contains(keyword)));
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /** getCommodityCate?nodeCode=: data.list, top categories with commodityTotal and children with commodityCount. */
    private JsonObject getCommodityCate(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject top : store.find(CATEGORIES, o -> Json.longOf(o, "parentId", 0) == 0 && ofNode(o, r.opt("nodeCode")))) {
            long id = Json.longOf(top, "id", 0);
            JsonArray children = new JsonArray();
            for (JsonObject child : store.find(CATEGORIES, o -> Json.longOf(o, "parentId", 0) == id)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", Json.longOf(child, "id", 0));
                c.addProperty("name", Json.str(child, "name"));
                c.addProperty("commodityCount", store.count(GOODS, g -> inCategory(g, Json.longOf(child, "id", 0), false)));
                children.add(c);
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("name", Json.str(top, "name"));
            t.addProperty("commodityTotal", store.count(GOODS, g -> inCategory(g, id, true)));
            t.add("children", children);
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    private JsonObject goods(Request r) {
        JsonObject g = store.byId(GOODS, r.requireLong("commodityId"));
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    /** getCommodityDetailed?commodityId=: the goods, pics as [{picUrl}] and the server's currentTime. */
    private JsonObject getCommodityDetailed(Request r) {
        JsonObject data = goods(r).deepCopy();
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("picUrl", Json.str(data, "picUrl"));
        pics.add(pic);
        data.add("pics", pics);
        data.addProperty("currentTime", Json.now());
        return Json.ok("获取成功", data);
    }

    private JsonObject member(Request r) {
        JsonObject m = store.byId("members", r.requireLong("memberId"));
        if (m == null) {
            throw new ApiError("用户不存在");
        }
        return m;
    }

    /**
     * addOrderForm?commodityId=&memberId=&commodityNumber=&address=&linkMan=&phoneNumber=&sendType=:
     * takes the points and the stock; data.orderFormId and timeOutSeconds (time left to pay).
     */
    private JsonObject addOrderForm(Request r) {
        JsonObject g = goods(r);
        JsonObject m = member(r);
        int number = r.intParam("commodityNumber", 1);
        int mode = Json.intOf(g, "exchangeMode", 1);
        long points = mode == 2 ? 0 : Json.longOf(g, "price", 0) * number;
        if (number < 1 || number > Json.longOf(g, "remain", 0)) {
            return Json.error("库存不足");
        }
        if (points > Json.longOf(m, "score", 0)) {
            return Json.error("积分不足");
        }
        int deliveryType = Json.intOf(g, "deliveryType", 1);
        Json.increment(m, "score", -points);
        Json.increment(g, "remain", -number);
        JsonObject o = new JsonObject();
        o.addProperty("serialNumber", "JF" + System.currentTimeMillis());
        o.addProperty("authenticationCode", deliveryType == 1 ? String.valueOf(100000 + store.nextId("pickUpCodes")) : "");
        o.addProperty("commodityId", Json.longOf(g, "id", 0));
        o.addProperty("commodityName", Json.str(g, "name"));
        o.addProperty("commodityDetail", Json.str(g, "detail"));
        o.addProperty("picUrl", Json.str(g, "picUrl"));
        o.addProperty("deliveryType", deliveryType);
        o.addProperty("commodityType", Json.intOf(g, "commodityType", 1));
        o.addProperty("deliveryAddress", deliveryType == 2 ? r.param("address") : "");
        o.addProperty("pickUpAddress", Json.str(g, "pickUpAddress"));
        o.addProperty("linkMan", r.param("linkMan"));
        o.addProperty("phoneNumber", r.param("phoneNumber"));
        o.addProperty("expressName", "");
        o.addProperty("expressSerialNumber", "");
        o.addProperty("status", deliveryType == 2 ? 1 : 2);
        o.addProperty("orderFormTime", Json.now());
        o.addProperty("deliveryTime", "");
        o.addProperty("exchangeTime", "");
        o.addProperty("price", Json.longOf(g, "price", 0));
        o.addProperty("commodityNumber", number);
        o.addProperty("exchangeMode", mode);
        o.addProperty("money", mode == 1 ? 0 : g.get("money").getAsDouble() * number);
        o.addProperty("payStatus", mode == 1 ? 0 : 1);
        o.addProperty("points", points);
        o.addProperty("exchangeDesc", Json.str(g, "exchangeDesc"));
        o.addProperty("memberId", Json.longOf(m, "id", 0));
        o.addProperty("nodeCode", Json.str(g, "nodeCode"));
        o.addProperty("createdMillis", System.currentTimeMillis());
        store.insert(ORDERS, o);
        JsonObject data = new JsonObject();
        data.addProperty("orderFormId", Json.longOf(o, "id", 0));
        data.addProperty("timeOutSeconds", PAY_SECONDS);
        return Json.ok("下单成功", data);
    }

    private JsonObject order(Request r) {
        JsonObject o = store.byId(ORDERS, r.requireLong("orderFormId"));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /** cancelOrderForm orderFormId (body), memberId: gives back points and stock of an order not yet paid. */
    private JsonObject cancelOrderForm(Request r) {
        JsonObject o = order(r);
        if (Json.longOf(o, "memberId", 0) != r.requireLong("memberId")) {
            return Json.error("不是您的订单");
        }
        if (Json.intOf(o, "payStatus", 0) == 2 || Json.intOf(o, "status", 0) >= 3) {
            return Json.error("订单不能取消");
        }
        JsonObject m = store.byId("members", Json.longOf(o, "memberId", 0));
        JsonObject g = store.byId(GOODS, Json.longOf(o, "commodityId", 0));
        if (m != null) {
            Json.increment(m, "score", Json.longOf(o, "points", 0));
        }
        if (g != null) {
            Json.increment(g, "remain", Json.longOf(o, "commodityNumber", 0));
        }
        o.addProperty("payStatus", 4);
        o.addProperty("status", 5);
        return Json.ok("取消成功", new JsonObject());
    }

    /** getPrepayInfo?orderFormId=&payType=WeChat|Alipay: the prepay fields of an unpaid order. */
    private JsonObject getPrepayInfo(Request r) {
        JsonObject o = order(r);
        if (Json.intOf(o, "payStatus", 0) != 1) {
            return Json.error("订单无需支付");
        }
        JsonObject data = new JsonObject();
        String serial = Json.str(o, "serialNumber");
        // The prepay fields here are not issued by WeChat Pay: appid and partnerid are empty,
        // prepayid and noncestr come from the order serial, and sign is only the hex hash code of
        // the serial. The real service signs these fields with the merchant key, so a client
        // handing them to the WeChat Pay SDK gets no working payment from them.
        if ("WeChat".equals(r.param("payType"))) {
            data.addProperty("appid", "");
            data.addProperty("partnerid", "");
            data.addProperty("prepayid", "wx" + serial);
            data.addProperty("noncestr", serial);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("sign", Integer.toHexString(serial.hashCode()));
        } else {
            // Alipay's app payment takes a signed order string carrying the app id, the request
            // content and a signature, but this one holds only out_trade_no and total_amount and
            // has no signature.
            data.addProperty("orderInfo", "out_trade_no=" + serial + "&total_amount=" + Json.str(o, "money"));
        }
        return Json.ok("获取成功", data);
    }

    /** getOrderFormDetailed?orderFormId=: the order. */
    private JsonObject getOrderFormDetailed(Request r) {
        return Json.ok("获取成功", order(r));
    }

    /** confirmTakeDelivery?orderFormId=: an order sent or waiting for pick-up becomes 已兑换 (4). */
    private JsonObject confirmTakeDelivery(Request r) {
        JsonObject o = order(r);
        int status = Json.intOf(o, "status", 0);
        if (status == 5 || status == 4 || Json.intOf(o, "payStatus", 0) == 1) {
            return Json.error("订单不能确认收货");
        }
        o.addProperty("status", 4);
        o.addProperty("exchangeTime", Json.now());
        return Json.ok("确认收货成功", new JsonObject());
    }

    /** validateOrderState orderFormId (body): data.orderState 0 while it can still be paid, with timeOutSeconds left. */
    private JsonObject validateOrderState(Request r) {
        JsonObject o = order(r);
        long left = PAY_SECONDS - (System.currentTimeMillis() - Json.longOf(o, "createdMillis", 0)) / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("orderState", Json.intOf(o, "payStatus", 0) == 1 && left > 0 ? 0 : 1);
        data.addProperty("timeOutSeconds", Math.max(left, 0));
        return Json.ok("获取成功", data);
    }

    /** listOrderFormByMemberId?memberId=&nodeCode=&pageNo=&pageSize=: the member's orders, newest first. */
    private JsonObject listOrderFormByMemberId(Request r) {
        long memberId = r.longParam("memberId", 0);
        List<JsonObject> rows = store.find(ORDERS, o -> Json.longOf(o, "memberId", 0) == memberId);
        rows.sort((a, b) -> Long.compare(Json.longOf(b, "id", 0), Json.longOf(a, "id", 0)));
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }
}
