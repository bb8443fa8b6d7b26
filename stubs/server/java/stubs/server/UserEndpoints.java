// Stands in for the app's content server (which can't be had here): the methods of the user centre (com.tj.tjuser).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * The methods UserApi calls: phone check and SMS codes, register, login (phone and password, or a
 * third-party account), password reset, profile, avatar, phone and third-party bindings,
 * addresses, daily sign-in and points (and the points of a share), comments, collects, prizes, departments and account
 * cancellation.
 * <p>
 * SMS codes: getAuthCode issues a fresh 6-digit code per phone (kept in the collection
 * "authCodes", valid for 10 minutes, replacing the earlier one); a method that checks a code uses
 * it up. Passwords arrive RSA-encrypted (PasswordRsaUtils) and are decrypted with the private key
 * kept in the data file serverKeys.json (record "passwordRsaPrivateKey").
 */
final class UserEndpoints {
    static final String AUTH_CODES = "authCodes";
    static final String ADDRESSES = "memberAddresses";
    static final String SIGNS = "memberSigns";
    static final String SCORE_LOGS = "scoreLogs";
    static final String AWARD_LOGS = "awardLogs";
    static final String DEPARTMENTS = "departments";
    static final String SERVER_KEYS = "serverKeys";
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final int REGISTER_POINTS = 10;
    static final int SIGN_POINTS = 5;
    static final int SHARE_POINTS = 2;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    private final ContentServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    private UserEndpoints(ContentServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void install(ContentServer server) {
        UserEndpoints e = new UserEndpoints(server);
        server.register("mobilePhoneExist", e::mobilePhoneExist);
        server.register("getAuthCode", e::getAuthCode);
        server.register("checkAuthCode", e::checkAuthCode);
        server.register("memberRegister", e::memberRegister);
        server.register("memberLogin", e::memberLogin);
        server.register("thirdPlatformLogin", e::thirdPlatformLogin);
        server.register("updatePassword", e::updatePassword);
        server.register("updateRegister", e::updateRegister);
        server.register("loadOrUpUserPhoto", e::loadOrUpUserPhoto);
        server.register("boundMobilephone", e::boundMobilephone);
        server.register("boundOrRemoveBoundOpenid", e::boundOrRemoveBoundOpenid);
        server.register("listAddress", e::listAddress);
        server.register("addAddress", e::addAddress);
        server.register("updateAddress", e::updateAddress);
        server.register("deleteAddress", e::deleteAddress);
        server.register("updateDefaultAddress", e::updateDefaultAddress);
        server.register("sign", e::sign);
        server.register("getMemberSignAndScore", e::getMemberSignAndScore);
        server.register("getSigntime", e::getSigntime);
        server.register("scoreDetails", e::scoreDetails);
        server.register("addScoreByshareContent", e::addScoreByshareContent);
        server.register("getMemberBaseInfo", e::getMemberBaseInfo);
        server.register("getDepartmentList", e::getDepartmentList);
        server.register("listMyComment", e::listMyComment);
        server.register("listMemberCollect", e::listMemberCollect);
        server.register("listAwardLogsByMemberId", e::listAwardLogsByMemberId);
        server.register("cancellationAccount", e::cancellationAccount);
    }

    // ---------------------------------------------------------------- members

    private JsonObject byPhone(String phone) {
        return phone == null ? null : store.first(BaseEndpoints.MEMBERS, o -> Json.str(o, "mobilePhone").equals(phone));
    }

    private JsonObject loggedIn(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        return member;
    }

    private static String phoneParam(Request r, String name) {
        String phone = r.require(name);
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError("手机号码格式不正确");
        }
        return phone;
    }

    /** The member as the login parsers read it (data.memberInfo). */
    private static JsonObject memberInfo(JsonObject m) {
        JsonObject info = new JsonObject();
        info.add("id", m.get("id"));
        info.addProperty("anchorId", Json.longOf(m, "anchorId", 0));
        info.addProperty("mobilePhone", Json.str(m, "mobilePhone"));
        info.addProperty("nickName", Json.str(m, "nickName"));
        info.addProperty("sex", Json.longOf(m, "sex", 0));
        info.addProperty("resourceUrl", Json.str(m, "photoUrl"));
        info.addProperty("photoUrl", Json.str(m, "photoUrl"));
        info.addProperty("email", Json.str(m, "email"));
        info.addProperty("province", Json.str(m, "province"));
        info.addProperty("city", Json.str(m, "city"));
        info.addProperty("county", Json.str(m, "county"));
        info.addProperty("invitationCode", Json.str(m, "invitationCode"));
        info.addProperty("inviterInvitationCode", Json.str(m, "inviterInvitationCode"));
        info.addProperty("shareUlr", Json.str(m, "shareUlr"));
        info.addProperty("invitationUrl", Json.str(m, "invitationUrl"));
        info.addProperty("departmentName", Json.str(m, "department"));
        info.add("thirdPlatform", platforms(m).deepCopy());
        return info;
    }

    private static JsonArray platforms(JsonObject m) {
        if (!m.has("thirdPlatform") || !m.get("thirdPlatform").isJsonArray()) {
            m.add("thirdPlatform", new JsonArray());
        }
        return m.getAsJsonArray("thirdPlatform");
    }

    private JsonObject byPlatform(long flag, String openid) {
        return store.first(BaseEndpoints.MEMBERS, o -> binding(o, flag, openid) != null);
    }

    private static JsonObject binding(JsonObject m, long flag, String openid) {
        for (JsonElement e : platforms(m)) {
            JsonObject p = e.getAsJsonObject();
            if (Json.longOf(p, "platformFlag", -1) == flag && Json.str(p, "openid").equals(openid)) {
                return p;
            }
        }
        return null;
    }

    private static void addBinding(JsonObject m, long flag, String openid, String nickName) {
        JsonObject p = new JsonObject();
        p.addProperty("platformFlag", flag);
        p.addProperty("openid", openid);
        p.addProperty("nickName", nickName == null ? "" : nickName);
        platforms(m).add(p);
    }

    private JsonObject newMember(String phone, String password, String nickName) {
        JsonObject m = new JsonObject();
        long id = store.nextId(BaseEndpoints.MEMBERS);
        String code = String.format("XY%04d", id);
        m.addProperty("id", id);
        m.addProperty("nickName", nickName == null ? "" : nickName);
        m.addProperty("mobilePhone", phone == null ? "" : phone);
        m.addProperty("password", password == null ? "" : password);
        m.addProperty("email", "");
        m.addProperty("sex", 0);
        m.addProperty("province", "");
        m.addProperty("city", "");
        m.addProperty("county", "");
        m.addProperty("photoUrl", "");
        m.addProperty("anchorId", 0);
        m.addProperty("invitationCode", code);
        m.addProperty("inviterInvitationCode", "");
        m.addProperty("shareUlr", "https://m.example.com/xuyong/invite/" + code + ".html");
        m.addProperty("invitationUrl", "https://m.example.com/xuyong/invite/" + code + ".html");
        m.addProperty("department", "");
        m.addProperty("score", 0);
        m.addProperty("status", 1);
        m.addProperty("createdTime", Json.now());
        m.add("thirdPlatform", new JsonArray());
        return store.insert(BaseEndpoints.MEMBERS, m);
    }

    private JsonObject loginAnswer(String message, JsonObject member, int points) {
        JsonObject data = new JsonObject();
        data.add("memberInfo", memberInfo(member));
        data.addProperty("points", points);
        return Json.ok(message, data);
    }

    // ---------------------------------------------------------------- points

    private void addPoints(JsonObject member, int score, String content) {
        Json.increment(member, "score", score);
        JsonObject log = new JsonObject();
        log.add("memberId", member.get("id"));
        log.addProperty("content", content);
        log.addProperty("score", (score >= 0 ? "+" : "") + score);
        log.addProperty("createdTime", Json.now());
        store.insert(SCORE_LOGS, log);
    }

    // ---------------------------------------------------------------- passwords and codes

    /** The password sent RSA-encrypted (Base64), decrypted with the key of serverKeys.json. */
    private String decryptPassword(String encrypted) {
        JsonObject key = store.first(SERVER_KEYS, o -> Json.str(o, "name").equals("passwordRsaPrivateKey"));
        if (key == null) {
            throw new ApiError("服务器未配置密码密钥");
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(Json.str(key, "pkcs8"))));
            Cipher cipher = Cipher.getInstance(Json.str(key, "transformation"));
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("密码解密失败");
        }
    }

    private String newPassword(Request r, String name) {
        String password = decryptPassword(r.require(name));
        if (!PASSWORD.matcher(password).matches()) {
            throw new ApiError("密码不符合规范");
        }
        return password;
    }

    /** True when code is the phone's live code; the code is then used up. */
    private boolean useCode(String phone, String code) {
        JsonObject issued = store.first(AUTH_CODES, o -> Json.str(o, "mobilePhone").equals(phone));
        if (issued == null || code == null || !Json.str(issued, "code").equals(code.trim())
                || System.currentTimeMillis() > Json.longOf(issued, "expiresAt", 0)) {
            return false;
        }
        store.remove(AUTH_CODES, o -> Json.str(o, "mobilePhone").equals(phone));
        return true;
    }

    /** GET mobilePhoneExist?mobilePhone=: success when the number is still free to register. */
    private JsonObject mobilePhoneExist(Request r) {
        String phone = phoneParam(r, "mobilePhone");
        if (byPhone(phone) != null) {
            throw new ApiError("手机号码已被注册");
        }
        return Json.ok("手机号码可用", null);
    }

    /** GET getAuthCode?mobilephone=&nodeCode=: issues a new code for the phone (sent by SMS). */
    private JsonObject getAuthCode(Request r) {
        String phone = phoneParam(r, "mobilephone");
        store.remove(AUTH_CODES, o -> Json.str(o, "mobilePhone").equals(phone));
        JsonObject code = new JsonObject();
        code.addProperty("mobilePhone", phone);
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("nodeCode", r.opt("nodeCode") == null ? "" : r.opt("nodeCode"));
        code.addProperty("expiresAt", System.currentTimeMillis() + CODE_LIFETIME_MS);
        code.addProperty("createTime", Json.now());
        store.insert(AUTH_CODES, code);
        return Json.ok("验证码已发送", null);
    }

    /** GET checkAuthCode?mobilePhone=&authCode= (UserModifyPhoneActivity). */
    private JsonObject checkAuthCode(Request r) {
        String phone = phoneParam(r, "mobilePhone");
        if (!useCode(phone, r.opt("authCode"))) {
            throw new ApiError("验证码错误或已过期");
        }
        return Json.ok("验证成功", null);
    }

    // ---------------------------------------------------------------- register and login

    /**
     * GET memberRegister?mobilePhone=&password=(RSA)&authCode=&nodeCode=[&inviterInvitationCode=]
     * [&departmentId=]: a new member; data.points are the points the registration earned.
     */
    private JsonObject memberRegister(Request r) {
        String phone = phoneParam(r, "mobilePhone");
        if (byPhone(phone) != null) {
            throw new ApiError("手机号码已被注册");
        }
        String password = newPassword(r, "password");
        if (!useCode(phone, r.opt("authCode"))) {
            throw new ApiError("验证码错误或已过期");
        }
        JsonObject member = newMember(phone, password, "");
        String inviter = r.opt("inviterInvitationCode");
        if (inviter != null && store.first(BaseEndpoints.MEMBERS, o -> Json.str(o, "invitationCode").equals(inviter)) != null) {
            member.addProperty("inviterInvitationCode", inviter);
        }
        setDepartment(member, r.opt("departmentId"));
        addPoints(member, REGISTER_POINTS, "注册奖励");
        return loginAnswer("注册成功", member, REGISTER_POINTS);
    }

    /** POST memberLogin?mobilephone= with body password=(RSA): data.memberInfo. */
    private JsonObject memberLogin(Request r) {
        String phone = r.require("mobilephone");
        JsonObject member = byPhone(phone);
        String password = decryptPassword(r.require("password"));
        if (member == null || Json.str(member, "password").isEmpty() || !Json.str(member, "password").equals(password)) {
            throw new ApiError("手机号或密码错误");
        }
        return loginAnswer("登录成功", member, 0);
    }

    /**
     * POST thirdPlatformLogin (openid, nickname, headerimg, gender 1 male 2 female, nodeCode,
     * platformFlag 1 WeChat 2 QQ 3 Weibo): the member bound to that account, made on first login.
     */
    private JsonObject thirdPlatformLogin(Request r) {
        String openid = r.require("openid");
        long flag = r.requireLong("platformFlag");
        JsonObject member = byPlatform(flag, openid);
        if (member == null) {
            member = newMember(null, null, r.opt("nickname"));
            member.addProperty("photoUrl", r.opt("headerimg") == null ? "" : r.opt("headerimg"));
            member.addProperty("sex", r.intParam("gender", 0));
            addBinding(member, flag, openid, r.opt("nickname"));
        }
        return loginAnswer("登录成功", member, 0);
    }

    /** POST updatePassword?mobilePhone= with body newPassword=(RSA)&authCode=: a new password for the phone. */
    private JsonObject updatePassword(Request r) {
        String phone = phoneParam(r, "mobilePhone");
        JsonObject member = byPhone(phone);
        if (member == null) {
            throw new ApiError("该手机号未注册");
        }
        String password = newPassword(r, "newPassword");
        if (!useCode(phone, r.opt("authCode"))) {
            throw new ApiError("验证码错误或已过期");
        }
        member.addProperty("password", password);
        return Json.ok("密码修改成功", null);
    }

    // ---------------------------------------------------------------- profile

    private void setDepartment(JsonObject member, String departmentId) {
        if (departmentId == null || "0".equals(departmentId)) {
            return;
        }
        for (JsonObject unit : store.all(DEPARTMENTS)) {
            for (JsonElement e : unit.getAsJsonArray("childrenList")) {
                if (Json.sameValue(e.getAsJsonObject(), "id", departmentId)) {
                    member.addProperty("departmentId", Json.longOf(e.getAsJsonObject(), "id", 0));
                    member.addProperty("department", Json.str(e.getAsJsonObject(), "name"));
                    return;
                }
            }
        }
        throw new ApiError("部门不存在");
    }

    /**
     * GET updateRegister?memberId=&mobilephone=&password=&nickName=&sex=&resourceId=&email=
     * &province=&city=&county=[&departmentId=]: saves the profile fields sent.
     */
    private JsonObject updateRegister(Request r) {
        JsonObject member = loggedIn(r);
        String phone = r.opt("mobilephone");
        if (phone != null && !phone.equals(Json.str(member, "mobilePhone"))) {
            JsonObject other = byPhone(phone);
            if (other != null && other != member) {
                throw new ApiError("手机号码已被注册");
            }
            member.addProperty("mobilePhone", phone);
        }
        for (String[] field : new String[][]{{"nickName", "nickName"}, {"email", "email"}, {"province", "province"},
                {"city", "city"}, {"county", "county"}}) {
            if (r.param(field[0]) != null) {
                member.addProperty(field[1], r.param(field[0]).trim());
            }
        }
        if (r.opt("sex") != null) {
            member.addProperty("sex", r.intParam("sex", 0));
        }
        setDepartment(member, r.opt("departmentId"));
        return Json.ok("保存成功", memberInfo(member));
    }

    /** GET v1/loadOrUpUserPhoto?resourceId=&memberId=: the uploaded picture becomes the avatar. */
    private JsonObject loadOrUpUserPhoto(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject resource = store.byId(BaseEndpoints.RESOURCES, r.require("resourceId"));
        if (resource == null) {
            throw new ApiError("图片不存在");
        }
        member.addProperty("pictureId", Json.str(resource, "id"));
        member.addProperty("photoUrl", Json.str(resource, "url"));
        JsonObject data = new JsonObject();
        data.addProperty("photoUrl", Json.str(resource, "url"));
        return Json.ok("头像已更新", data);
    }

    /** GET v1/getMemberBaseInfo?memberId=: data.memberInfo (nickname, review states, department, avatar). */
    private JsonObject getMemberBaseInfo(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject info = memberInfo(member);
        info.addProperty("nicknameState", Json.intOf(member, "nicknameState", 0));
        info.addProperty("profileState", Json.intOf(member, "profileState", 0));
        JsonObject data = new JsonObject();
        data.add("memberInfo", info);
        return Json.ok("获取成功", data);
    }

    /** GET v1/getDepartmentList: data.list of units, each with its childrenList. */
    private JsonObject getDepartmentList(Request r) {
        JsonObject data = new JsonObject();
        data.add("list", store.toJson(DEPARTMENTS));
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- bindings

    private static JsonObject flag(int suc) {
        JsonObject data = new JsonObject();
        data.addProperty("suc", suc);
        return data;
    }

    /**
     * POST boundMobilephone (mobilephone, openid, nodeCode, existOrNot 1 the phone is registered,
     * authCode, platformFlag, password for a new phone, as typed): ties the third-party account to the
     * phone. data.suc 0 for a wrong code, 1 when bound.
     */
    private JsonObject boundMobilephone(Request r) {
        String phone = phoneParam(r, "mobilephone");
        String openid = r.require("openid");
        long platform = r.requireLong("platformFlag");
        JsonObject third = byPlatform(platform, openid);
        if (third == null) {
            throw new ApiError("第三方账号不存在");
        }
        if (!useCode(phone, r.opt("authCode"))) {
            return Json.ok("验证码错误", flag(0));
        }
        JsonObject owner = byPhone(phone);
        if (r.intParam("existOrNot", 0) == 1 && owner != null) {
            if (owner != third) {
                JsonObject binding = binding(third, platform, openid);
                platforms(third).remove(binding);
                platforms(owner).add(binding);
            }
        } else {
            if (owner != null) {
                throw new ApiError("手机号码已被注册");
            }
            // this call sends the new password as typed (no RSA)
            String password = r.require("password");
            if (!PASSWORD.matcher(password).matches()) {
                throw new ApiError("密码不符合规范");
            }
            third.addProperty("mobilePhone", phone);
            third.addProperty("password", password);
        }
        return Json.ok("绑定成功", flag(1));
    }

    /**
     * POST boundOrRemoveBoundOpenid (memberId, openid, nickName, platformFlag, boundType 1 bind
     * 0 unbind): data.suc 1 when done, 0 when the account is bound to another member.
     */
    private JsonObject boundOrRemoveBoundOpenid(Request r) {
        JsonObject member = loggedIn(r);
        String openid = r.require("openid");
        long platform = r.requireLong("platformFlag");
        if (r.intParam("boundType", 1) == 0) {
            JsonObject binding = binding(member, platform, openid);
            if (binding == null) {
                return Json.ok("未绑定该账号", flag(0));
            }
            platforms(member).remove(binding);
            return Json.ok("解绑成功", flag(1));
        }
        JsonObject owner = byPlatform(platform, openid);
        if (owner != null && owner != member) {
            return Json.ok("该账号已绑定其他用户", flag(0));
        }
        if (owner == null) {
            addBinding(member, platform, openid, r.opt("nickName"));
        }
        return Json.ok("绑定成功", flag(1));
    }

    // ---------------------------------------------------------------- addresses

    private JsonObject address(Request r) {
        JsonObject address = store.byId(ADDRESSES, r.require("addressId"));
        if (address == null) {
            throw new ApiError("地址不存在");
        }
        return address;
    }

    private static void fill(JsonObject address, Request r) {
        for (String field : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            address.addProperty(field, r.require(field));
        }
    }

    /** GET listAddress?memberId=: data.list (id, nice, phone, province, city, county, address, isDefaultAddress). */
    private JsonObject listAddress(Request r) {
        final String memberId = Json.str(loggedIn(r), "id");
        JsonObject data = new JsonObject();
        data.add("list", Json.array(store.find(ADDRESSES, o -> Json.str(o, "memberId").equals(memberId))));
        return Json.ok("获取成功", data);
    }

    /** GET addAddress?memberId=&nice=&phone=&province=&city=&county=&address=: the first one is the default. */
    private JsonObject addAddress(Request r) {
        final String memberId = Json.str(loggedIn(r), "id");
        JsonObject address = new JsonObject();
        address.addProperty("memberId", memberId);
        fill(address, r);
        address.addProperty("isDefaultAddress", store.count(ADDRESSES, o -> Json.str(o, "memberId").equals(memberId)) == 0 ? 1 : 0);
        store.insert(ADDRESSES, address);
        return Json.ok("添加成功", address.deepCopy());
    }

    /** GET updateAddress?memberId=&addressId=&nice=&phone=&province=&city=&county=&address=. */
    private JsonObject updateAddress(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject address = address(r);
        if (!Json.str(address, "memberId").equals(Json.str(member, "id"))) {
            throw new ApiError("地址不存在");
        }
        fill(address, r);
        return Json.ok("修改成功", address.deepCopy());
    }

    /** GET deleteAddress?addressId=. */
    private JsonObject deleteAddress(Request r) {
        final String id = Json.str(address(r), "id");
        store.remove(ADDRESSES, o -> Json.str(o, "id").equals(id));
        return Json.ok("删除成功", null);
    }

    /** GET updateDefaultAddress?status=1&addressId=: that address becomes the member's only default. */
    private JsonObject updateDefaultAddress(Request r) {
        JsonObject address = address(r);
        boolean makeDefault = r.intParam("status", 1) == 1;
        if (makeDefault) {
            final String memberId = Json.str(address, "memberId");
            for (JsonObject o : store.find(ADDRESSES, o -> Json.str(o, "memberId").equals(memberId))) {
                o.addProperty("isDefaultAddress", 0);
            }
        }
        address.addProperty("isDefaultAddress", makeDefault ? 1 : 0);
        return Json.ok("设置成功", address.deepCopy());
    }

    // ---------------------------------------------------------------- sign-in and points

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private boolean signedToday(JsonObject member) {
        final String memberId = Json.str(member, "id");
        final String today = today();
        return store.first(SIGNS, o -> Json.str(o, "memberId").equals(memberId) && Json.str(o, "signtime").equals(today)) != null;
    }

    /** GET sign?memberId=: today's sign-in, once a day; data.points are the points it earned. */
    private JsonObject sign(Request r) {
        JsonObject member = loggedIn(r);
        if (signedToday(member)) {
            throw new ApiError("今日您已签到");
        }
        JsonObject sign = new JsonObject();
        sign.add("memberId", member.get("id"));
        sign.addProperty("signtime", today());
        store.insert(SIGNS, sign);
        addPoints(member, SIGN_POINTS, "每日签到");
        JsonObject data = new JsonObject();
        data.addProperty("points", SIGN_POINTS);
        return Json.ok("签到成功", data);
    }

    /** GET addScoreByshareContent?memberId=&contentId=&contentName=&contentType=: a share's points; data.points are the points it earned. */
    private JsonObject addScoreByshareContent(Request r) {
        JsonObject member = loggedIn(r);
        String name = r.opt("contentName");
        addPoints(member, SHARE_POINTS, name == null ? "分享内容" : "分享内容：" + name);
        JsonObject data = new JsonObject();
        data.addProperty("points", SHARE_POINTS);
        return Json.ok("分享成功", data);
    }

    /** POST getMemberSignAndScore?memberId=: data {isSign, score}. */
    private JsonObject getMemberSignAndScore(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject data = new JsonObject();
        data.addProperty("isSign", signedToday(member));
        data.addProperty("score", Json.longOf(member, "score", 0));
        return Json.ok("获取成功", data);
    }

    /** GET getSigntime?memberId=&month=yyyy-MM: data.list of that month's sign-ins ({"signtime":"yyyy-MM-dd"}). */
    private JsonObject getSigntime(Request r) {
        final String memberId = Json.str(loggedIn(r), "id");
        final String month = r.require("month") + "-";
        JsonArray list = new JsonArray();
        for (JsonObject o : store.find(SIGNS, o -> Json.str(o, "memberId").equals(memberId) && Json.str(o, "signtime").startsWith(month))) {
            JsonObject day = new JsonObject();
            day.add("signtime", o.get("signtime"));
            list.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    private List<JsonObject> newestFirst(String collection, String memberId) {
        List<JsonObject> rows = store.find(collection, o -> Json.str(o, "memberId").equals(memberId));
        Collections.reverse(rows);
        return rows;
    }

    /** GET scoreDetails?memberId=&pageNo=&pageSize=: data {totalScore, list (content, score, createdTime), newest first}. */
    private JsonObject scoreDetails(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject data = Json.page(newestFirst(SCORE_LOGS, Json.str(member, "id")),
                r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0);
        data.addProperty("totalScore", Json.longOf(member, "score", 0));
        return Json.ok("获取成功", data);
    }

    // ---------------------------------------------------------------- the member's lists

    /**
     * GET listMyComment?memberId=&pageNo=&pageSize=: data.list of the member's comments, newest
     * first, each with the title of its content.
     */
    private JsonObject listMyComment(Request r) {
        JsonObject member = loggedIn(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(BaseEndpoints.COMMENTS, Json.str(member, "id"))) {
            JsonObject content = BaseEndpoints.findContent(store, Json.longOf(c, "contentType", 0), Json.str(c, "contentId"));
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("memberImg", Json.str(member, "photoUrl"));
            row.addProperty("memberName", Json.str(member, "nickName"));
            row.addProperty("creationTime", Json.str(c, "createTime"));
            row.addProperty("comment", Json.str(c, "comment"));
            row.addProperty("contentTitle", Json.str(content, "title"));
            row.addProperty("contentType", Json.longOf(c, "contentType", 0));
            row.addProperty("contentId", Json.longOf(c, "contentId", 0));
            row.addProperty("fromFlag", Json.longOf(content, "fromFlag", 0));
            row.addProperty("cId", Json.longOf(content, "contentId", Json.longOf(c, "contentId", 0)));
            rows.add(row);
        }
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /**
     * POST listMemberCollect?memberId=|deviceId=&pageNo=&pageSize=: data.collectArray (id is the
     * content's id, as cancelMemberCollect takes it as rId), newest first.
     */
    private JsonObject listMemberCollect(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        final String owner = member == null ? null : Json.str(member, "id");
        final String deviceId = r.opt("deviceId");
        List<JsonObject> mine = store.find(BaseEndpoints.COLLECTS, o -> owner != null
                ? Json.str(o, "memberId").equals(owner)
                : Json.str(o, "memberId").isEmpty() && Json.str(o, "deviceId").equals(deviceId));
        Collections.reverse(mine);
        JsonArray array = new JsonArray();
        for (JsonObject c : Json.slice(mine, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0)) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("rId"));
            row.add("contentId", c.get("contentId"));
            row.add("contentType", c.get("contentType"));
            row.addProperty("isSpecial", Json.longOf(c, "isSpecial", 0));
            row.addProperty("title", Json.str(c, "title"));
            row.addProperty("picUrl", Json.str(c, "imgUrl"));
            row.addProperty("publishTime", Json.str(c, "publishTime"));
            array.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("collectArray", array);
        data.addProperty("total", mine.size());
        return Json.ok("获取成功", data);
    }

    /** GET listAwardLogsByMemberId?memberId=&pageNo=&pageSize=: data.list of the member's prizes, newest first. */
    private JsonObject listAwardLogsByMemberId(Request r) {
        JsonObject member = loggedIn(r);
        return Json.ok("获取成功", Json.page(newestFirst(AWARD_LOGS, Json.str(member, "id")),
                r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    // ---------------------------------------------------------------- cancellation

    /** GET cancellationAccount?memberId=&nodeCode=&mobilephone=: removes the member and what is theirs. */
    private JsonObject cancellationAccount(Request r) {
        JsonObject member = loggedIn(r);
        final String memberId = Json.str(member, "id");
        if (!Json.str(member, "mobilePhone").equals(r.opt("mobilephone"))) {
            throw new ApiError("手机号与账号不符");
        }
        store.remove(BaseEndpoints.MEMBERS, o -> Json.str(o, "id").equals(memberId));
        for (String collection : new String[]{ADDRESSES, SIGNS, SCORE_LOGS, BaseEndpoints.COLLECTS}) {
            store.remove(collection, o -> Json.str(o, "memberId").equals(memberId));
        }
        return Json.ok("注销成功", null);
    }
}
