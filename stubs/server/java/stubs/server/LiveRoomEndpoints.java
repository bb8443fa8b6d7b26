// Stands in for the app's content server (which can't be had here): the live room screen (ui/liveroom).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * A room is a row of "liverooms" (VideoLiveEndpoints) with its detail: playUrl/replayUrl,
 * introductionHtml, payType, supportBarrage, supportFlowers + flowersOption [{type, name,
 * chargeType 0 free / 1 paid, amount, picUrl}], supportDonation + donationOption {supportCustom,
 * options [{name, amount}]}, playStreamInfo (cameras), tabPages, customTabPages. Guests are
 * "liveroomGuests", their talk "liveroomSpeeches"; flowers sent "liveroomFlowerLogs", rewards
 * "liveroomDonationLogs" (status "unpaid" until a payment says otherwise; free flowers "free"),
 * barrage "liveroomBarrages" (under "liveroomId").
 * <ul>
 * <li>getLiveroomInfo?liveroomId=&cId=: the detail; each call counts a view ("viewTimes").</li>
 * <li>getRewardLogByliveroomId?liveroomId=: flowerTimes (flowers sent that are free or paid),
 * donationTimes (paid rewards), topTimes (likes: "tops" of contentType 4), viewTimes.</li>
 * <li>addFlowersLog?liveroomId=&memberId=&flowerJson=&chargeType=&number=&payType=: a flower of
 * the room's options; a paid one needs a pay type the room takes and answers the WeChat prepay
 * (the log stays unpaid); a free one counts at once.</li>
 * <li>addDonationLog?liveroomId=&memberId=&title=&amount=&payType=: a reward (amount > 0) paid
 * by a way the room takes; answers the prepay, the log stays unpaid.</li>
 * <li>listGuestReviewByLiveroomidAndSpeechId?liveroomid=&speechId=&pageNo=&pageSize=: the guests'
 * talk, newest first; speechId &gt; 0 gives the talk older than that one.</li>
 * <li>getGuestInfoByGuestid?guestId=: a guest.</li>
 * <li>topGuestSpeech?speechId=: a like of a guest's talk (its "topCount"); data has the new count.</li>
 * </ul>
 * A room's barrage is served by its own barrage server (BarrageServer), started and stopped with
 * the content server.
 */
final class LiveRoomEndpoints {
    static final int LIVEROOM = 4;
    static final String GUESTS = "liveroomGuests";
    static final String SPEECHES = "liveroomSpeeches";
    static final String FLOWERS = "liveroomFlowerLogs";
    static final String DONATIONS = "liveroomDonationLogs";
    static final String BARRAGES = "liveroomBarrages";

    private final Store store;
    private final BarrageServer barrage;

    private LiveRoomEndpoints(ContentServer server) {
        this.store = server.store();
        this.barrage = BarrageServer.start(store, VideoLiveEndpoints.ROOMS, BARRAGES, "liveroomId");
    }

    static void install(ContentServer server) {
        BaseEndpoints.CONTENT_COLLECTIONS.put(LIVEROOM, VideoLiveEndpoints.ROOMS);
        LiveRoomEndpoints e = new LiveRoomEndpoints(server);
        server.onStop(() -> {
            try {
                e.barrage.stop();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        });
        server.register("getLiveroomInfo", e::info);
        server.register("getRewardLogByliveroomId", e::counts);
        server.register("addFlowersLog", e::addFlower);
        server.register("addDonationLog", e::addDonation);
        server.register("listGuestReviewByLiveroomidAndSpeechId", e::speeches);
        server.register("getGuestInfoByGuestid", e::guest);
        server.register("topGuestSpeech", e::topSpeech);
    }

    private JsonObject room(Request r, String key) {
        JsonObject room = store.byId(VideoLiveEndpoints.ROOMS, r.require(key));
        if (room == null) {
            throw new ApiError("直播间不存在");
        }
        return room;
    }

    private static JsonElement or(JsonObject o, String key, JsonElement fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e;
    }

    private JsonObject info(Request r) {
        JsonObject room = room(r, "liveroomId");
        Json.increment(room, "viewTimes", 1);
        JsonObject data = new JsonObject();
        data.add("id", room.get("id"));
        for (String key : new String[]{"code", "title", "startTime", "imgUrl", "description", "introductionHtml", "playUrl", "replayUrl", "payType"}) {
            data.addProperty(key, Json.str(room, key));
        }
        data.addProperty("status", Json.intOf(room, "status", 1));
        data.addProperty("partCount", Json.intOf(room, "partCount", 0));
        data.addProperty("shareUrl", "http://127.0.0.1/liveroom/" + Json.str(room, "id"));
        data.add("backers", new JsonArray());
        JsonObject vote = new JsonObject();
        vote.addProperty("relatedVoteId", Json.intOf(room, "relatedVoteId", 0));
        vote.addProperty("relatedVoteRaffleId", Json.intOf(room, "relatedVoteRaffleId", 0));
        data.add("vote", vote);
        JsonObject comment = new JsonObject();
        comment.addProperty("relatedRaffleId", 0);
        comment.addProperty("relatedRaffleChance", 0);
        data.add("comment", comment);
        data.addProperty("bindRaffleId", Json.intOf(room, "bindRaffleId", 0));
        data.addProperty("bindRaffleForm", Json.intOf(room, "bindRaffleForm", 0));
        data.addProperty("supportFlowers", Json.boolOf(room, "supportFlowers", false));
        data.add("flowersOption", or(room, "flowersOption", new JsonArray()));
        data.addProperty("supportDonation", Json.boolOf(room, "supportDonation", false));
        JsonObject donation = new JsonObject();
        donation.addProperty("supportCustom", false);
        donation.add("options", new JsonArray());
        data.add("donationOption", or(room, "donationOption", donation));
        boolean supportBarrage = Json.boolOf(room, "supportBarrage", false);
        data.addProperty("supportBarrage", supportBarrage);
        data.addProperty("barrageServerUrl", supportBarrage ? barrage.url() : "");
        data.add("playStreamInfo", or(room, "playStreamInfo", new JsonArray()));
        data.add("ads", new JsonArray());
        data.add("tabPages", or(room, "tabPages", new JsonArray()));
        data.add("customTabPages", or(room, "customTabPages", new JsonArray()));
        return Json.ok("获取成功", data);
    }

    private JsonObject counts(Request r) {
        JsonObject room = room(r, "liveroomId");
        final long id = Json.longOf(room, "id", 0);
        long flowers = 0;
        for (JsonObject log : store.find(FLOWERS, o -> Json.longOf(o, "liveroomId", 0) == id && !"unpaid".equals(Json.str(o, "status")))) {
            flowers += Json.longOf(log, "number", 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("flowerTimes", flowers);
        data.addProperty("donationTimes", store.count(DONATIONS, o -> Json.longOf(o, "liveroomId", 0) == id && "paid".equals(Json.str(o, "status"))));
        data.addProperty("topTimes", store.count(BaseEndpoints.TOPS, o -> Json.longOf(o, "contentType", 0) == LIVEROOM && Json.longOf(o, "contentId", 0) == id));
        data.addProperty("viewTimes", Json.longOf(room, "viewTimes", 0));
        return Json.ok("获取成功", data);
    }

    private JsonObject signedIn(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        return member;
    }

    /** The pay type sent, which the room must take ("WeChat", "Alipay" or both). */
    private static String payType(JsonObject room, Request r) {
        String payType = r.opt("payType");
        if (payType == null || payType.isEmpty() || !Json.str(room, "payType").contains(payType)) {
            throw new ApiError("不支持的支付方式");
        }
        return payType;
    }

    /** A new log, unpaid, with the prepay the app pays it by (WeChat's fields; Alipay's order). */
    private JsonObject order(String collection, JsonObject log, String payType) {
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        log.addProperty("orderNo", orderNo);
        log.addProperty("payType", payType);
        log.addProperty("status", "unpaid");
        store.insert(collection, log);
        JsonObject data = new JsonObject();
        data.add("id", log.get("id"));
        data.addProperty("orderNo", orderNo);
        // The appid and mchid are the same fixed strings on every order, and prepayid is made here
        // from the local order number; in a real WeChat Pay prepay, WeChat Pay itself issues the
        // prepay id for the merchant's registered app and merchant account.
        data.addProperty("appid", "wx0000000000000000");
        data.addProperty("mchid", "1900000000");
        data.addProperty("prepayid", "wx" + orderNo);
        data.addProperty("noncestr", orderNo.substring(0, 16));
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The paySign here is only the hex hash code of the order number, so a WeChat Pay client
        // would not accept it; a real WeChat Pay app payment's paySign is computed over the
        // payment fields with the merchant's key.
        data.addProperty("paySign", Integer.toHexString(orderNo.hashCode()));
        // The aliOrderinfo holds just the trade number, with no app id, business content or
        // signature, unlike a real Alipay app-payment order string, which carries those and is
        // signed.
        data.addProperty("aliOrderinfo", "out_trade_no=" + orderNo);
        return Json.ok("下单成功", data);
    }

    private JsonObject addFlower(Request r) {
        JsonObject member = signedIn(r);
        JsonObject room = room(r, "liveroomId");
        if (!Json.boolOf(room, "supportFlowers", false)) {
            throw new ApiError("不支持送花");
        }
        JsonObject sent = Json.GSON.fromJson(r.require("flowerJson"), JsonObject.class);
        JsonObject option = null;
        for (JsonElement e : room.getAsJsonArray("flowersOption")) {
            if (Json.intOf(e.getAsJsonObject(), "type", -1) == Json.intOf(sent, "type", -2)) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null) {
            throw new ApiError("鲜花不存在");
        }
        int number = r.intParam("number", 1);
        if (number < 1) {
            throw new ApiError("数量不正确");
        }
        JsonObject log = new JsonObject();
        log.add("liveroomId", room.get("id"));
        log.add("memberId", member.get("id"));
        log.addProperty("memberNickname", Json.str(member, "nickName"));
        log.add("flowerJson", option);
        log.addProperty("number", number);
        log.addProperty("createTime", Json.now());
        if (Json.intOf(option, "chargeType", 0) == 1) {
            double amount = Double.parseDouble(Json.str(option, "amount")) * number;
            log.addProperty("amount", String.format(java.util.Locale.US, "%.2f", amount));
            return order(FLOWERS, log, payType(room, r));
        }
        log.addProperty("status", "free");
        store.insert(FLOWERS, log);
        JsonObject data = new JsonObject();
        data.add("id", log.get("id"));
        return Json.ok("送花成功", data);
    }

    private JsonObject addDonation(Request r) {
        JsonObject member = signedIn(r);
        JsonObject room = room(r, "liveroomId");
        if (!Json.boolOf(room, "supportDonation", false)) {
            throw new ApiError("不支持打赏");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.require("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ApiError("打赏金额不正确");
        }
        JsonObject log = new JsonObject();
        log.add("liveroomId", room.get("id"));
        log.add("memberId", member.get("id"));
        log.addProperty("memberNickname", Json.str(member, "nickName"));
        log.addProperty("title", r.opt("title") == null ? "" : r.opt("title"));
        log.addProperty("amount", String.format(java.util.Locale.US, "%.2f", amount));
        log.addProperty("createTime", Json.now());
        return order(DONATIONS, log, payType(room, r));
    }

    private JsonObject speeches(Request r) {
        final long roomId = r.requireLong("liveroomid");
        final long before = r.longParam("speechId", 0);
        List<JsonObject> rows = store.find(SPEECHES, o -> Json.longOf(o, "liveroomId", 0) == roomId
                && (before <= 0 || Json.longOf(o, "id", 0) < before));
        rows.sort(Comparator.comparingLong((JsonObject o) -> Json.longOf(o, "id", 0)).reversed());
        int pageSize = r.intParam("pageSize", 20);
        // the speechId cursor gives the page, so each answer starts at its first row
        List<JsonObject> slice = rows.subList(0, Math.min(pageSize, rows.size()));
        JsonArray list = new JsonArray();
        for (JsonObject speech : slice) {
            JsonObject guest = store.byId(GUESTS, Json.str(speech, "guestId"));
            final long speechId = Json.longOf(speech, "id", 0);
            JsonObject item = new JsonObject();
            item.addProperty("speechId", speechId);
            item.addProperty("guestId", Json.longOf(speech, "guestId", 0));
            item.addProperty("guestName", guest == null ? "" : Json.str(guest, "guestName"));
            item.addProperty("guestImgUrl", guest == null ? "" : Json.str(guest, "portrait"));
            item.addProperty("roleName", guest == null ? "" : Json.str(guest, "roleName"));
            item.addProperty("createTime", Json.str(speech, "createTime"));
            item.addProperty("text", Json.str(speech, "text"));
            item.addProperty("topCount", Json.intOf(speech, "topCount", 0));
            item.addProperty("speechCommentCount", store.count(BaseEndpoints.COMMENTS, o -> Json.longOf(o, "speechId", -1) == speechId));
            item.add("pictureList", or(speech, "pictureList", new JsonArray()));
            item.addProperty("videoUrl", Json.str(speech, "videoUrl"));
            item.addProperty("videoPictureUrl", Json.str(speech, "videoPictureUrl"));
            item.addProperty("videoHeight", Json.intOf(speech, "videoHeight", 0));
            item.addProperty("videoWidth", Json.intOf(speech, "videoWidth", 0));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    private JsonObject guest(Request r) {
        JsonObject guest = store.byId(GUESTS, r.require("guestId"));
        if (guest == null) {
            throw new ApiError("嘉宾不存在");
        }
        JsonObject data = new JsonObject();
        data.add("guestId", guest.get("id"));
        for (String key : new String[]{"guestName", "roleName", "description", "portrait"}) {
            data.addProperty(key, Json.str(guest, key));
        }
        return Json.ok("获取成功", data);
    }

    private JsonObject topSpeech(Request r) {
        JsonObject speech = store.byId(SPEECHES, r.require("speechId"));
        if (speech == null) {
            throw new ApiError("嘉宾发言不存在");
        }
        JsonObject data = new JsonObject();
        data.add("speechId", speech.get("id"));
        data.addProperty("topCount", Json.increment(speech, "topCount", 1));
        return Json.ok("点赞成功", data);
    }
}
