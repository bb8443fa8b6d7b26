// Stands in for the app's content server (which can't be had here): the activity (活动) methods of com.tj.tjhuodong.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The methods HuodongApi calls. Activities are "activities" (where one stands comes from its
 * startTime and endTime: the detail's status 1 ongoing / 2 not started / 3 over, the lists' status
 * 1 not started / 2 ongoing / 3 over; memberModel: the sign-up form's custom fields, formModel: the entry form {targetType
 * 1 person / 2 work, title, custom}; applyFormLimit: entries a member may send, 0 no limit;
 * applyLimit: sign-up places, 0 no limit; limitTimes / totalLimitTimes: votes a member may cast a
 * day / in all; multiselectNumber: entries one vote may name, 0 any). Sign-ups are "applyMembers"
 * (checkStatus 0 waiting, 1 passed, 2 refused), entries "applyForms" (applyFormStatus 0 waiting,
 * 1 passed, 2 refused; values: the filled custom fields), votes "applyFormVotes" (one per
 * submission, naming its entries). New sign-ups and entries pass at once when the activity has
 * autoAudit. An entry's supportCount is counted from the votes.
 */
final class HuodongEndpoints {
    static final String ACTIVITIES = "activities";
    static final String APPLY_MEMBERS = "applyMembers";
    static final String APPLY_FORMS = "applyForms";
    static final String VOTES = "applyFormVotes";

    private final Store store;

    private HuodongEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        HuodongEndpoints e = new HuodongEndpoints(server);
        server.register("listActivity", e::listActivity);
        server.register("getActivityById", e::getActivityById);
        server.register("getApplyStatus", e::getApplyStatus);
        server.register("getApplyMemberModelByActivityId", e::getApplyMemberModel);
        server.register("getApplyStatusByActivityIdAndPhone", e::getApplyStatusByPhone);
        server.register("addApplyMember", e::addApplyMember);
        server.register("getApplyFormModelByActivityId", e::getApplyFormModel);
        server.register("addApplyForm", e::addApplyForm);
        server.register("v1/listApplyFormByActivityId", e::listApplyFormByActivityId);
        server.register("v1/getActivityVoteInfo", e::getActivityVoteInfo);
        server.register("multiselectTopApplyForm", e::multiselectTopApplyForm);
        server.register("getApplyFormDetail", e::getApplyFormDetail);
        server.register("listApplyFormByMemberId", e::listApplyFormByMemberId);
        server.register("listActivitiesByMemberId", e::listActivitiesByMemberId);
    }

    private JsonObject activity(Request r) {
        JsonObject a = store.byId(ACTIVITIES, r.require("activityId"));
        if (a == null) {
            throw new ApiError("活动不存在");
        }
        return a;
    }

    private JsonObject loggedMember(Request r) {
        JsonObject m = BaseEndpoints.member(store, r);
        if (m == null) {
            throw new ApiError("请先登录");
        }
        return m;
    }

    private static boolean of(JsonObject o, String key, JsonObject owner) {
        return Json.sameValue(o, key, Json.str(owner, "id"));
    }

    /** listActivity?nodeCode=&pageNo=&pageSize=: data.activityList (newest first) and templateStyle. */
    private JsonObject listActivity(Request r) {
        String node = r.opt("nodeCode");
        List<JsonObject> rows = store.find(ACTIVITIES, o -> node == null || Json.str(o, "nodeCode").equals(node));
        rows.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "publishTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : Json.slice(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0)) {
            JsonObject row = a.deepCopy();
            row.addProperty("status", listState(a));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("activityList", list);
        JsonObject style = new JsonObject();
        style.addProperty("style", "");
        data.add("templateStyle", style);
        return Json.ok("获取成功", data);
    }

    /** getActivityById?activityId=[&cId=][&memberId=]: the activity with applyCount (its sign-ups). */
    private JsonObject getActivityById(Request r) {
        JsonObject a = activity(r);
        JsonObject data = a.deepCopy();
        data.remove("memberModel");
        data.remove("formModel");
        data.addProperty("applyCount", store.count(APPLY_MEMBERS, o -> of(o, "activityId", a)));
        int state = listState(a);
        data.addProperty("status", String.valueOf(state == 1 ? 2 : state == 2 ? 1 : 3)); // the detail's terms
        return Json.ok("获取成功", data);
    }

    /** Where an activity (or a ballot) stands by its times, in the lists' terms: 1 not started, 2 ongoing, 3 over. */
    static int listState(JsonObject a) {
        String now = Json.now();
        String end = Json.str(a, "endTime");
        return now.compareTo(Json.str(a, "startTime")) < 0 ? 1 : !end.isEmpty() && now.compareTo(end) > 0 ? 3 : 2;
    }

    private JsonObject signUp(JsonObject activity, JsonObject member) {
        return store.first(APPLY_MEMBERS, o -> of(o, "activityId", activity) && of(o, "memberId", member));
    }

    /**
     * getApplyStatus?activityId=&memberId=: isApply and checkStatus of the member's sign-up, count
     * (entries sent) and total (applyFormLimit), timesOver when the places are taken and the member
     * has none.
     */
    private JsonObject getApplyStatus(Request r) {
        JsonObject a = activity(r);
        JsonObject m = loggedMember(r);
        JsonObject own = signUp(a, m);
        int limit = Json.intOf(a, "applyLimit", 0);
        JsonObject data = new JsonObject();
        data.addProperty("isApply", own != null);
        data.addProperty("checkStatus", own == null ? 0 : Json.intOf(own, "checkStatus", 0));
        data.addProperty("count", store.count(APPLY_FORMS, o -> of(o, "activityId", a) && of(o, "memberId", m)));
        data.addProperty("total", Json.intOf(a, "applyFormLimit", 0));
        data.addProperty("timesOver", own == null && limit > 0 && store.count(APPLY_MEMBERS, o -> of(o, "activityId", a)) >= limit);
        return Json.ok("获取成功", data);
    }

    private static JsonObject model(JsonObject a, String key) {
        JsonObject model = a.has(key) && a.get(key).isJsonObject() ? a.getAsJsonObject(key).deepCopy() : new JsonObject();
        model.addProperty("modelId", Json.longOf(a, "id", 0));
        if (!model.has("custom")) {
            model.add("custom", new JsonArray());
        }
        return model;
    }

    /** getApplyMemberModelByActivityId?activityId=: data {modelId, custom} of the sign-up form. */
    private JsonObject getApplyMemberModel(Request r) {
        return Json.ok("获取成功", model(activity(r), "memberModel"));
    }

    /** getApplyFormModelByActivityId?activityId=: data {modelId, targetType, title, custom} of the entry form. */
    private JsonObject getApplyFormModel(Request r) {
        return Json.ok("获取成功", model(activity(r), "formModel"));
    }

    /** getApplyStatusByActivityIdAndPhone?activityId=&phone=: data {isApply, message}. */
    private JsonObject getApplyStatusByPhone(Request r) {
        JsonObject a = activity(r);
        String phone = r.require("phone").trim();
        boolean applied = store.first(APPLY_MEMBERS, o -> of(o, "activityId", a) && Json.str(o, "phone").equals(phone)) != null;
        JsonObject data = new JsonObject();
        data.addProperty("isApply", applied);
        data.addProperty("message", applied ? "该手机号已报名" : "该手机号未报名");
        return Json.ok("获取成功", data);
    }

    /** The filled values by customUUID; every field the model marks required must have one. */
    private static JsonArray values(JsonObject a, String modelKey, String valueList, boolean requiredIsAllowNull0) {
        JsonArray values = valueList == null || valueList.trim().isEmpty() ? new JsonArray()
                : JsonParser.parseString(valueList).getAsJsonArray();
        for (JsonElement field : model(a, modelKey).getAsJsonArray("custom")) {
            JsonObject f = field.getAsJsonObject();
            boolean required = requiredIsAllowNull0 ? Json.intOf(f, "allowNull", 1) == 0 : Json.intOf(f, "required", 0) == 1;
            if (!required) {
                continue;
            }
            boolean filled = false;
            for (JsonElement v : values) {
                JsonObject value = v.getAsJsonObject();
                if (Json.str(value, "customUUID").equals(Json.str(f, "customUUID")) && !Json.str(value, "value").isEmpty()) {
                    filled = true;
                }
            }
            if (!filled) {
                throw new ApiError(Json.str(f, "displayName") + "必填");
            }
        }
        return values;
    }

    /**
     * POST addApplyMember activityId, name, phone, validCode (the SMS code of getAuthCode), email,
     * memberId, valueList (JSON [{type, value, customUUID}]): signs the member up.
     */
    private JsonObject addApplyMember(Request r) {
        JsonObject a = activity(r);
        JsonObject m = loggedMember(r);
        String name = r.opt("name");
        String phone = r.opt("phone");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("姓名不能为空");
        }
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new ApiError("手机号码格式不正确");
        }
        if (!Json.boolOf(a, "isApplyValid", false)) {
            throw new ApiError("报名时间已经截止");
        }
        if (signUp(a, m) != null || store.first(APPLY_MEMBERS, o -> of(o, "activityId", a) && Json.str(o, "phone").equals(phone.trim())) != null) {
            throw new ApiError("您已经报过名了");
        }
        JsonArray values = values(a, "memberModel", r.opt("valueList"), false);
        JsonObject code = store.first(UserEndpoints.AUTH_CODES, o -> Json.str(o, "mobilePhone").equals(phone.trim()));
        String given = r.opt("validCode");
        if (code == null || given == null || !Json.str(code, "code").equals(given.trim())
                || System.currentTimeMillis() > Json.longOf(code, "expiresAt", 0)) {
            throw new ApiError("验证码错误或已过期");
        }
        store.remove(UserEndpoints.AUTH_CODES, o -> Json.str(o, "mobilePhone").equals(phone.trim()));
        JsonObject signUp = new JsonObject();
        signUp.add("activityId", a.get("id"));
        signUp.add("memberId", m.get("id"));
        signUp.addProperty("name", name.trim());
        signUp.addProperty("phone", phone.trim());
        signUp.addProperty("email", r.opt("email") == null ? "" : r.opt("email"));
        signUp.add("values", values);
        signUp.addProperty("checkStatus", Json.boolOf(a, "autoAudit", false) ? 1 : 0);
        signUp.addProperty("createTime", Json.now());
        store.insert(APPLY_MEMBERS, signUp);
        return Json.ok("报名成功", noPoints());
    }

    /**
     * POST addApplyForm memberId, activityId, title, [profile] (the avatar's upload id), valueList
     * (Base64 of JSON [{type, value, customUUID}]; files as "id1,id2"): a new entry of a member
     * whose sign-up passed.
     */
    private JsonObject addApplyForm(Request r) {
        JsonObject a = activity(r);
        JsonObject m = loggedMember(r);
        JsonObject own = signUp(a, m);
        if (own == null || Json.intOf(own, "checkStatus", 0) != 1) {
            throw new ApiError("请先报名并通过审核");
        }
        if (!Json.boolOf(a, "isVoteValid", false)) {
            throw new ApiError("参赛时间已经截止");
        }
        int limit = Json.intOf(a, "applyFormLimit", 0);
        if (limit > 0 && store.count(APPLY_FORMS, o -> of(o, "activityId", a) && of(o, "memberId", m)) >= limit) {
            throw new ApiError("您提交的作品已达到上限");
        }
        String title = r.opt("title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError("作品标题不能为空");
        }
        String encoded = r.opt("valueList");
        String json = encoded == null ? "" : new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        JsonArray values = values(a, "formModel", json, true);
        JsonObject form = new JsonObject();
        form.add("activityId", a.get("id"));
        form.add("memberId", m.get("id"));
        form.addProperty("title", title.trim());
        form.addProperty("profile", r.opt("profile") == null ? "" : r.opt("profile"));
        form.add("values", values);
        form.addProperty("applyFormStatus", Json.boolOf(a, "autoAudit", false) ? 1 : 0);
        form.addProperty("applyTime", Json.now());
        store.insert(APPLY_FORMS, form);
        return Json.ok("提交成功", noPoints());
    }

    /** data.points: the points a sign-up or an entry earns (none here). */
    private static JsonObject noPoints() {
        JsonObject data = new JsonObject();
        data.addProperty("points", 0);
        return data;
    }

    private int supportCount(JsonObject form) {
        String id = Json.str(form, "id");
        return store.count(VOTES, v -> ("," + Json.str(v, "applyFormIds") + ",").contains("," + id + ","));
    }

    private String resourceUrl(String id) {
        JsonObject res = store.byId(BaseEndpoints.RESOURCES, id.trim());
        return res == null ? "" : Json.str(res, "url");
    }

    /** An entry as a list row: the first picture or video of its files is its cover. */
    private JsonObject row(JsonObject form) {
        JsonObject a = store.byId(ACTIVITIES, Json.str(form, "activityId"));
        JsonObject m = store.byId(BaseEndpoints.MEMBERS, Json.str(form, "memberId"));
        JsonObject row = new JsonObject();
        row.add("applyFormId", form.get("id"));
        row.addProperty("applyFormTitle", Json.str(form, "title"));
        row.addProperty("applyFormStatus", Json.intOf(form, "applyFormStatus", 0));
        row.addProperty("unAuditReason", Json.str(form, "unAuditReason"));
        row.addProperty("applyTime", Json.str(form, "applyTime"));
        row.addProperty("memberId", Json.str(form, "memberId"));
        row.addProperty("memberNickName", Json.str(m, "nickName"));
        row.addProperty("memberProfile", Json.str(m, "photoUrl"));
        row.addProperty("supportCount", supportCount(form));
        row.addProperty("applyFormType", Json.intOf(a, "applyFormType", 2));
        row.addProperty("activityName", Json.str(a, "activityName"));
        row.addProperty("shareUrl", Json.str(a, "shareUrl"));
        JsonArray pictures = new JsonArray();
        JsonArray video = new JsonArray();
        String profile = Json.str(form, "profile");
        if (!profile.isEmpty()) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", resourceUrl(profile));
            pictures.add(pic);
        }
        for (JsonElement v : form.getAsJsonArray("values")) {
            JsonObject value = v.getAsJsonObject();
            if (Json.intOf(value, "type", 0) != 5) {
                continue;
            }
            for (String id : Json.str(value, "value").split(",")) {
                JsonObject res = id.trim().isEmpty() ? null : store.byId(BaseEndpoints.RESOURCES, id.trim());
                if (res != null) {
                    JsonObject file = new JsonObject();
                    file.addProperty("url", Json.str(res, "url"));
                    (Json.intOf(res, "type", 1) == 1 ? pictures : video).add(file);
                }
            }
        }
        row.add("pictures", pictures);
        row.add("video", video);
        row.addProperty("applyFormProfile", pictures.size() > 0 ? Json.str(pictures.get(0).getAsJsonObject(), "url") : "");
        return row;
    }

    private JsonObject rows(List<JsonObject> forms, Request r, JsonObject a) {
        List<JsonObject> page = Json.slice(forms, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        JsonArray list = new JsonArray();
        for (JsonObject form : page) {
            list.add(row(form));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", r.intParam("pageNo", 0));
        data.addProperty("pageSize", r.intParam("pageSize", 10));
        data.addProperty("count", forms.size());
        data.add("applyFormList", list);
        if (a != null) {
            data.addProperty("applyFormType", Json.intOf(a, "applyFormType", 2));
            data.addProperty("listShareUrl", Json.str(a, "shareUrl"));
        }
        return data;
    }

    /**
     * v1/listApplyFormByActivityId?activityId=&sortType=(1 newest, 2 most votes)&nickName=&pageNo=&pageSize=:
     * the passed entries; nickName keeps the members whose nickname holds it.
     */
    private JsonObject listApplyFormByActivityId(Request r) {
        JsonObject a = activity(r);
        String nick = r.opt("nickName");
        List<JsonObject> forms = store.find(APPLY_FORMS, o -> of(o, "activityId", a) && Json.intOf(o, "applyFormStatus", 0) == 1
                && (nick == null || Json.str(store.byId(BaseEndpoints.MEMBERS, Json.str(o, "memberId")), "nickName").contains(nick.trim())));
        if (r.intParam("sortType", 1) == 2) {
            forms.sort(Comparator.comparingInt(this::supportCount).reversed());
        } else {
            forms.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "applyTime")).reversed());
        }
        return Json.ok("获取成功", rows(forms, r, a));
    }

    /** The member's votes for the activity, today's only when today is set. */
    private int votesOf(JsonObject a, JsonObject m, boolean today) {
        if (m == null) {
            return 0;
        }
        String day = Json.now().substring(0, 10);
        return store.count(VOTES, v -> of(v, "activityId", a) && of(v, "memberId", m)
                && (!today || Json.str(v, "createTime").startsWith(day)));
    }

    private boolean canVote(JsonObject a, JsonObject m) {
        return m != null && Json.boolOf(a, "isVoteValid", false)
                && votesOf(a, m, true) < Json.intOf(a, "limitTimes", 1)
                && votesOf(a, m, false) < Json.intOf(a, "totalLimitTimes", Integer.MAX_VALUE);
    }

    /** v1/getActivityVoteInfo?activityId=[&memberId=]: the member's votes used and left, isVote. */
    private JsonObject getActivityVoteInfo(Request r) {
        JsonObject a = activity(r);
        JsonObject m = BaseEndpoints.member(store, r);
        JsonObject data = new JsonObject();
        data.addProperty("limitTimes", Json.intOf(a, "limitTimes", 1));
        data.addProperty("memberAppVoteTimes", votesOf(a, m, true));
        data.addProperty("totalLimitTimes", Json.intOf(a, "totalLimitTimes", 0));
        data.addProperty("totalUsedTimes", votesOf(a, m, false));
        data.addProperty("isVote", canVote(a, m));
        data.addProperty("isVoteH5", canVote(a, m));
        data.addProperty("multiselectNumber", Json.intOf(a, "multiselectNumber", 0));
        return Json.ok("获取成功", data);
    }

    /**
     * multiselectTopApplyForm?activityId=&applyFormIds=(comma-separated)&memberId=: one vote for
     * each named passed entry of the activity, counted as one of the member's votes.
     */
    private JsonObject multiselectTopApplyForm(Request r) {
        JsonObject a = activity(r);
        JsonObject m = loggedMember(r);
        String[] ids = r.require("applyFormIds").split(",");
        int most = Json.intOf(a, "multiselectNumber", 0);
        if (most > 0 && ids.length > most) {
            throw new ApiError("最多选择" + most + "个作品");
        }
        for (String id : ids) {
            JsonObject form = store.byId(APPLY_FORMS, id.trim());
            if (form == null || !of(form, "activityId", a) || Json.intOf(form, "applyFormStatus", 0) != 1) {
                throw new ApiError("作品不存在");
            }
        }
        if (!canVote(a, m)) {
            throw new ApiError("今日投票次数已用完");
        }
        JsonObject vote = new JsonObject();
        vote.add("activityId", a.get("id"));
        vote.add("memberId", m.get("id"));
        vote.addProperty("applyFormIds", String.join(",", ids).replace(" ", ""));
        vote.addProperty("createTime", Json.now());
        store.insert(VOTES, vote);
        return Json.ok("投票成功", null);
    }

    /**
     * getApplyFormDetail?applyFormId=[&memberId=]: the entry with topTimes (its votes), isVote and
     * custom: each filled field with the model's displayName; files (type 5) as
     * [{resourceId, url, coverUrl, ...}] with fileType 3 pictures / 1 videos.
     */
    private JsonObject getApplyFormDetail(Request r) {
        JsonObject form = store.byId(APPLY_FORMS, r.require("applyFormId"));
        if (form == null) {
            throw new ApiError("作品不存在");
        }
        JsonObject a = store.byId(ACTIVITIES, Json.str(form, "activityId"));
        JsonObject row = row(form);
        JsonObject data = new JsonObject();
        data.add("id", form.get("id"));
        data.add("memberId", form.get("memberId"));
        data.addProperty("topTimes", supportCount(form));
        data.addProperty("title", Json.str(form, "title"));
        data.addProperty("profile", Json.str(row, "applyFormProfile"));
        data.addProperty("applyTime", Json.str(form, "applyTime"));
        data.addProperty("memberNickName", Json.str(row, "memberNickName"));
        data.addProperty("memberProfile", Json.str(row, "memberProfile"));
        data.addProperty("shareUrl", Json.str(a, "shareUrl"));
        data.addProperty("isVote", canVote(a, BaseEndpoints.member(store, r)));
        JsonArray custom = new JsonArray();
        for (JsonElement v : form.getAsJsonArray("values")) {
            JsonObject value = v.getAsJsonObject();
            JsonObject item = new JsonObject();
            int type = Json.intOf(value, "type", 1);
            item.addProperty("customType", type);
            item.addProperty("customUUID", Json.str(value, "customUUID"));
            item.addProperty("displayName", "");
            for (JsonElement f : model(a, "formModel").getAsJsonArray("custom")) {
                if (Json.str(f.getAsJsonObject(), "customUUID").equals(Json.str(value, "customUUID"))) {
                    item.addProperty("displayName", Json.str(f.getAsJsonObject(), "displayName"));
                    item.addProperty("fileType", Json.intOf(f.getAsJsonObject(), "fileType", 0));
                }
            }
            if (type == 5) {
                JsonArray files = new JsonArray();
                for (String id : Json.str(value, "value").split(",")) {
                    JsonObject res = id.trim().isEmpty() ? null : store.byId(BaseEndpoints.RESOURCES, id.trim());
                    if (res != null) {
                        JsonObject file = new JsonObject();
                        file.add("resourceId", res.get("id"));
                        file.addProperty("transcodeStatus", 1);
                        file.addProperty("url", Json.str(res, "url"));
                        file.addProperty("coverUrl", Json.str(res, "url"));
                        file.addProperty("videoWidth", 0);
                        file.addProperty("videoHeight", 0);
                        files.add(file);
                    }
                }
                item.add("value", files);
            } else {
                item.add("value", value.get("value"));
            }
            custom.add(item);
        }
        data.add("custom", custom);
        return Json.ok("获取成功", data);
    }

    /** listApplyFormByMemberId?memberId=&pageNo=&pageSize=: the member's entries, newest first, any audit state. */
    private JsonObject listApplyFormByMemberId(Request r) {
        JsonObject m = loggedMember(r);
        List<JsonObject> forms = store.find(APPLY_FORMS, o -> of(o, "memberId", m));
        forms.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "applyTime")).reversed());
        return Json.ok("获取成功", rows(forms, r, null));
    }

    /**
     * listActivitiesByMemberId?memberId=: the activities the member signed up to, latest sign-up
     * first, each with activityTime "start~end", its list state and the sign-up's checkStatus.
     */
    private JsonObject listActivitiesByMemberId(Request r) {
        JsonObject m = loggedMember(r);
        List<JsonObject> signUps = store.find(APPLY_MEMBERS, o -> of(o, "memberId", m));
        signUps.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject signUp : signUps) {
            JsonObject a = store.byId(ACTIVITIES, Json.str(signUp, "activityId"));
            if (a == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", a.get("id"));
            row.addProperty("activityName", Json.str(a, "activityName"));
            row.addProperty("activityTime", Json.str(a, "startTime") + "~" + Json.str(a, "endTime"));
            row.addProperty("status", String.valueOf(listState(a)));
            row.addProperty("checkStatus", Json.intOf(signUp, "checkStatus", 0));
            row.addProperty("pictureUrl", Json.str(a, "pictureUrl"));
            row.addProperty("style", Json.str(a, "style"));
            row.addProperty("sourceType", Json.intOf(a, "sourceType", 1));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }
}
