// Stands in for the app's content server (which can't be had here): the survey (com.tj.tjsurvey), vote (com.tj.tjvote) and shake draw (com.tj.tjshake) methods.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Surveys are "questionnaires" (status 1 not started, 2 running, 3 over; memberFields, mainbodies
 * and subjects inside; a choice option with "right" and a judge subject's "answer" give its score);
 * answers are kept in "questionAnswers", one per member and questionnaire. Votes are "ballots"
 * (items inside) with one row per chosen item in "ballotVotes", one vote per member and ballot.
 * The shake draw uses "drawRaffles" (timesPerMember, winRate in percent, awards with remain): a
 * member has timesPerMember draws plus one for each unused raffle chance ("raffleChances", given by
 * getDrawRaffleChance or by an answered survey); draws go to "raffleDraws", prizes to "awardLogs",
 * gold (awardType 2) to the member's score. A draw wins when the win rate says so and an award has
 * stock left.
 */
final class SurveyVoteShakeEndpoints {
    static final String QUESTIONNAIRES = "questionnaires";
    static final String ANSWERS = "questionAnswers";
    static final String BALLOTS = "ballots";
    static final String BALLOT_VOTES = "ballotVotes";
    static final String DRAWS = "raffleDraws";

    private final Store store;
    private final Random random = new Random();

    private SurveyVoteShakeEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        SurveyVoteShakeEndpoints e = new SurveyVoteShakeEndpoints(server);
        server.register("listQuestionnaireByCode", e::listQuestionnaireByCode);
        server.register("getQuestionnaireDetail", e::getQuestionnaireDetail);
        server.register("isSubmittedAnswer", e::isSubmittedAnswer);
        server.register("getCustomMemberFields", e::getCustomMemberFields);
        server.register("getMainbodyList", e::getMainbodyList);
        server.register("getQuestionnaireSubjects", e::getQuestionnaireSubjects);
        server.register("addQuestionAnswer", e::addQuestionAnswer);
        server.register("listBallot", e::listBallot);
        server.register("ballotDetailed", e::ballotDetailed);
        server.register("addBallotData", e::addBallotData);
        server.register("listDrawRaffle", e::listDrawRaffle);
        server.register("findOneDrawRaffleById", e::findOneDrawRaffleById);
        server.register("getDrawRaffleTimes", e::getDrawRaffleTimes);
        server.register("doDrawRaffle", e::doDrawRaffle);
    }

    private JsonObject loggedIn(Request r) {
        JsonObject member = BaseEndpoints.member(store, r);
        if (member == null) {
            throw new ApiError("请先登录");
        }
        return member;
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ---------------------------------------------------------------- surveys

    private JsonObject questionnaire(Request r) {
        JsonObject q = store.byId(QUESTIONNAIRES, r.require("questionnaireId"));
        if (q == null) {
            throw new ApiError("问卷不存在");
        }
        return q;
    }

    private int answerCount(JsonObject q) {
        String id = Json.str(q, "id");
        return store.count(ANSWERS, o -> Json.sameValue(o, "questionnaireId", id));
    }

    private boolean answered(JsonObject q, JsonObject member) {
        if (member == null) {
            return false;
        }
        String id = Json.str(q, "id");
        String memberId = Json.str(member, "id");
        return store.first(ANSWERS, o -> Json.sameValue(o, "questionnaireId", id) && Json.sameValue(o, "memberId", memberId)) != null;
    }

    /** GET listQuestionnaireByCode?nodeCode=&publishFlag=&pageNo=&pageSize=: the published surveys, newest first. */
    private JsonObject listQuestionnaireByCode(Request r) {
        String nodeCode = r.opt("nodeCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.find(QUESTIONNAIRES, o -> (nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode))
                && (r.opt("publishFlag") == null || Json.sameValue(o, "publishFlag", r.opt("publishFlag"))))) {
            JsonObject row = new JsonObject();
            row.add("id", q.get("id"));
            row.addProperty("title", Json.str(q, "title"));
            row.addProperty("publishTime", Json.str(q, "publishTime"));
            row.addProperty("startTime", Json.str(q, "startDate"));
            row.addProperty("endTime", Json.str(q, "endDate"));
            row.addProperty("focusThumbnail", Json.str(q, "focusPicUrl"));
            row.addProperty("status", Json.intOf(q, "status", 1));
            row.addProperty("isDraw", Json.boolOf(q, "isSubmitDraw", false) || Json.boolOf(q, "isGradeDraw", false));
            rows.add(row);
        }
        rows.sort((a, b) -> Json.str(b, "publishTime").compareTo(Json.str(a, "publishTime")));
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /** POST getQuestionnaireDetail?questionnaireId=&memberId=: the survey, with participateNumber and the member's isSubmittedAnswer. */
    private JsonObject getQuestionnaireDetail(Request r) {
        JsonObject q = questionnaire(r);
        JsonObject data = q.deepCopy();
        data.remove("memberFields");
        data.remove("mainbodies");
        data.remove("subjects");
        data.addProperty("participateNumber", answerCount(q));
        data.addProperty("isSubmittedAnswer", answered(q, BaseEndpoints.member(store, r)));
        return Json.ok("获取成功", data);
    }

    /** POST isSubmittedAnswer?questionnaireId=&memberId=: {isSubmittedAnswer, total}. */
    private JsonObject isSubmittedAnswer(Request r) {
        JsonObject q = questionnaire(r);
        JsonObject data = new JsonObject();
        data.addProperty("isSubmittedAnswer", answered(q, BaseEndpoints.member(store, r)));
        data.addProperty("total", answerCount(q));
        return Json.ok("获取成功", data);
    }

    /** GET getCustomMemberFields?questionnaireId=: the isX flags (1 shown) of the member form. */
    private JsonObject getCustomMemberFields(Request r) {
        JsonObject q = questionnaire(r);
        JsonObject data = q.has("memberFields") ? q.getAsJsonObject("memberFields").deepCopy() : new JsonObject();
        data.add("id", q.get("id"));
        data.add("questionnaireId", q.get("id"));
        return Json.ok("获取成功", data);
    }

    /** GET getMainbodyList?questionnaireId=: data.list of the subjects one answers for. */
    private JsonObject getMainbodyList(Request r) {
        JsonObject data = new JsonObject();
        data.add("list", arrayOf(questionnaire(r), "mainbodies"));
        return Json.ok("获取成功", data);
    }

    /** GET getQuestionnaireSubjects?questionnaireId=: data.list of the questions (without the right answers). */
    private JsonObject getQuestionnaireSubjects(Request r) {
        JsonObject q = questionnaire(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : arrayOf(q, "subjects")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.remove("answer");
            s.add("questionnaireId", q.get("id"));
            JsonArray options = new JsonArray();
            for (JsonElement o : arrayOf(s, "options")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                option.remove("right");
                option.addProperty("dataResourceid", Json.intOf(option, "dataResourceid", 0));
                option.addProperty("dataPath", Json.str(option, "dataPath"));
                options.add(option);
            }
            s.add("options", options);
            list.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Json.ok("获取成功", data);
    }

    /** The subject's score when the answer is right (choice: the right options exactly; judge: its answer). */
    private static int score(JsonObject subject, String value) {
        Set<String> right = new HashSet<>();
        for (JsonElement o : arrayOf(subject, "options")) {
            if (Json.boolOf(o.getAsJsonObject(), "right", false)) {
                right.add(Json.str(o.getAsJsonObject(), "itemId"));
            }
        }
        boolean ok;
        if (subject.has("answer")) {
            ok = Json.str(subject, "answer").equals(value);
        } else {
            ok = !right.isEmpty() && right.equals(new HashSet<>(Arrays.asList(value.split(","))));
        }
        return ok ? Json.intOf(subject, "score", 0) : 0;
    }

    /**
     * POST addQuestionAnswer?questionnaireId=&mainbodyId=&subjectValue=&memberInfo=&memberId=: keeps
     * the answer (subjectValue is [{"subtopic_id":..,"value":..}]); refused when the survey is not
     * running, was answered by the member, is full, misses a required answer, or the member form is
     * asked for and not sent. data: questionAnswerId, score, isGrade, and isDrawRaffle with the
     * raffle (submit draw, or grade draw from drawMingrade up), which also gives a raffle chance.
     */
    private JsonObject addQuestionAnswer(Request r) {
        JsonObject q = questionnaire(r);
        JsonObject member = loggedIn(r);
        if (Json.intOf(q, "status", 1) != 2) {
            return Json.error("问卷未开始或已结束");
        }
        if (answered(q, member)) {
            return Json.error("您已经参与过了");
        }
        int limit = Json.intOf(q, "involvementNumber", 0);
        if (limit > 0 && answerCount(q) >= limit) {
            return Json.error("参与人数已达上限");
        }
        if (Json.boolOf(q, "isMemberInfo", false) && r.opt("memberInfo") == null) {
            return Json.error("请填写个人信息");
        }
        JsonArray values;
        try {
            values = JsonParser.parseString(r.require("subjectValue")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("答案格式不对");
        }
        int total = 0;
        JsonArray subjects = arrayOf(q, "subjects");
        for (int i = 0; i < subjects.size(); i++) {
            JsonObject subject = subjects.get(i).getAsJsonObject();
            String value = null;
            for (JsonElement v : values) {
                JsonObject answer = v.getAsJsonObject();
                if (Json.sameValue(answer, "subtopic_id", Json.str(subject, "subjectId")) && answer.has("value")) {
                    value = answer.get("value").isJsonPrimitive() ? answer.get("value").getAsString() : answer.get("value").toString();
                }
            }
            if ((value == null || value.trim().isEmpty()) && Json.boolOf(subject, "isAnswer", false)) {
                return Json.error("第" + (i + 1) + "题为必答题");
            }
            total += value == null ? 0 : score(subject, value.trim());
        }
        int raffleId = 0;
        if (Json.boolOf(q, "isSubmitDraw", false)) {
            raffleId = Json.intOf(q, "relatedSubmitDrawid", 0);
        } else if (Json.boolOf(q, "isGradeDraw", false) && total >= Json.intOf(q, "drawMingrade", 0)) {
            raffleId = Json.intOf(q, "relatedGradeDrawid", 0);
        }
        JsonObject raffle = raffleId == 0 ? null : store.byId(BaseEndpoints.DRAW_RAFFLES, raffleId);
        JsonObject answer = new JsonObject();
        answer.add("questionnaireId", q.get("id"));
        answer.add("memberId", member.get("id"));
        answer.addProperty("mainbodyId", r.intParam("mainbodyId", 0));
        answer.add("subjectValue", values);
        answer.addProperty("memberInfo", r.opt("memberInfo") == null ? "" : r.opt("memberInfo"));
        answer.addProperty("score", total);
        answer.addProperty("createTime", Json.now());
        store.insert(ANSWERS, answer);
        if (raffle != null) {
            JsonObject chance = new JsonObject();
            chance.add("drawRaffleId", raffle.get("id"));
            chance.add("memberId", member.get("id"));
            chance.addProperty("contentId", Json.str(q, "id"));
            chance.addProperty("contentType", "questionnaire");
            chance.addProperty("used", false);
            chance.addProperty("createTime", Json.now());
            store.insert(BaseEndpoints.RAFFLE_CHANCES, chance);
        }
        JsonObject data = new JsonObject();
        data.add("questionAnswerId", answer.get("id"));
        data.addProperty("isDrawRaffle", raffle != null);
        data.addProperty("isGrade", Json.boolOf(q, "isGrade", false));
        data.addProperty("raffleId", raffle == null ? 0 : Json.intOf(raffle, "id", 0));
        data.addProperty("raffleForm", raffle == null ? 0 : Json.intOf(raffle, "daffleForm", 1));
        data.addProperty("score", total);
        return Json.ok("提交成功", data);
    }

    // ---------------------------------------------------------------- votes

    private JsonObject ballot(String id) {
        JsonObject b = store.byId(BALLOTS, id);
        if (b == null) {
            throw new ApiError("投票不存在");
        }
        return b;
    }

    private int votes(String ballotId, String itemId) {
        return votes(store, ballotId, itemId);
    }

    private static int votes(Store store, String ballotId, String itemId) {
        return store.count(BALLOT_VOTES, o -> Json.sameValue(o, "ballotId", ballotId) && (itemId == null || Json.sameValue(o, "itemId", itemId)));
    }

    /** Where a ballot stands, as the list labels it: over (3) when its own status is closed, else by its times; it takes votes at 2. */
    private static int state(JsonObject b) {
        return Json.intOf(b, "status", 1) != 1 ? 3 : HuodongEndpoints.listState(b);
    }

    /** A refused vote: the message both at the top (the vote detail) and in data (the news page), with data.suc 0. */
    private static JsonObject refused(String message) {
        JsonObject answer = Json.error(message);
        JsonObject data = new JsonObject();
        data.addProperty("suc", 0);
        data.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    /**
     * GET listBallot?nodeCode=&pageNo=&pageSize=: the node's ballots, newest first, as
     * JsonParser.listBallot reads them; status in the list's terms (1 not started, 2 under way,
     * 3 over), from the ballot's own status (1 open) and its times.
     */
    private JsonObject listBallot(Request r) {
        String nodeCode = r.opt("nodeCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.find(BALLOTS, o -> nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode))) {
            JsonObject row = new JsonObject();
            row.add("id", b.get("id"));
            row.addProperty("title", Json.str(b, "title"));
            row.addProperty("startTime", Json.str(b, "startTime"));
            row.addProperty("endTime", Json.str(b, "endTime"));
            row.addProperty("imgUrl", Json.str(b, "ballotImagePath"));
            row.addProperty("status", state(b));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Json.longOf(b, "id", 0), Json.longOf(a, "id", 0)));
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /**
     * The vote of a news content that names a ballot ("ballotId"), as JsonParser.getImageTextContentById
     * reads it: {voteId, title, drawRaffleId, subtopicList:[{subtopicId, subtopicTitle, multiselect,
     * itemList:[{itemId, title, count}]}]} (a ballot has one subtopic, under the ballot's id); null
     * when the content names none.
     */
    static JsonObject newsVote(Store store, String ballotId) {
        JsonObject b = ballotId.isEmpty() ? null : store.byId(BALLOTS, ballotId);
        if (b == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : arrayOf(b, "items")) {
            String itemId = Json.str(e.getAsJsonObject(), "itemId");
            JsonObject item = new JsonObject();
            item.add("itemId", e.getAsJsonObject().get("itemId"));
            item.addProperty("title", Json.str(e.getAsJsonObject(), "itemTitle"));
            item.addProperty("count", votes(store, ballotId, itemId));
            items.add(item);
        }
        JsonObject subtopic = new JsonObject();
        subtopic.add("subtopicId", b.get("id"));
        subtopic.addProperty("subtopicTitle", Json.str(b, "subtopicTitle"));
        subtopic.addProperty("multiselect", Json.intOf(b, "multipleChoise", 0));
        subtopic.add("itemList", items);
        JsonArray subtopics = new JsonArray();
        subtopics.add(subtopic);
        JsonObject vote = new JsonObject();
        vote.add("voteId", b.get("id"));
        vote.addProperty("title", Json.str(b, "title"));
        vote.addProperty("drawRaffleId", Json.intOf(b, "drawRaffleId", 0));
        vote.add("subtopicList", subtopics);
        return vote;
    }

    /**
     * GET ballotDetailed?id=&cId=&memberId=: data.data is the vote with count (votes), sum (voters),
     * isBalloted, the items' amounts and status 1 while it takes votes (else 0).
     */
    private JsonObject ballotDetailed(Request r) {
        JsonObject b = ballot(r.require("id"));
        String id = Json.str(b, "id");
        JsonObject member = BaseEndpoints.member(store, r);
        JsonObject vote = b.deepCopy();
        vote.remove("items");
        JsonArray items = new JsonArray();
        for (JsonElement e : arrayOf(b, "items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("amount", votes(id, Json.str(item, "itemId")));
            items.add(item);
        }
        vote.add("itemList", items);
        vote.addProperty("count", votes(id, null));
        Set<String> voters = new HashSet<>();
        for (JsonObject v : store.find(BALLOT_VOTES, o -> Json.sameValue(o, "ballotId", id))) {
            voters.add(Json.str(v, "memberId"));
        }
        vote.addProperty("sum", voters.size());
        vote.addProperty("isBalloted", member != null && voters.contains(Json.str(member, "id")));
        vote.addProperty("status", state(b) == 2 ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("data", vote);
        return Json.ok("获取成功", data);
    }

    /**
     * GET addBallotData?memberId=&ballotId=&itemIds=1,2: one vote per member; single choice takes one
     * item, multiple choice up to multiselectNumber (0: any), while the ballot is open (else 投票未开始 or 投票已结束). data: suc,
     * message, count and the vote's new item counts; a refusal carries data suc 0 and its message.
     */
    private JsonObject addBallotData(Request r) {
        JsonObject member = loggedIn(r);
        JsonObject b = ballot(r.require("ballotId"));
        String id = Json.str(b, "id");
        int state = state(b);
        if (state != 2) {
            return refused(state == 1 ? "投票未开始" : "投票已结束");
        }
        String memberId = Json.str(member, "id");
        if (store.first(BALLOT_VOTES, o -> Json.sameValue(o, "ballotId", id) && Json.sameValue(o, "memberId", memberId)) != null) {
            return refused("您已经投过票了");
        }
        Set<String> chosen = new HashSet<>(Arrays.asList(r.require("itemIds").split(",")));
        chosen.remove("");
        int most = Json.intOf(b, "multipleChoise", 0) == 1 ? Json.intOf(b, "multiselectNumber", 0) : 1;
        if (most > 0 && chosen.size() > most) {
            return refused("最多选择" + most + "项");
        }
        for (String itemId : chosen) {
            boolean known = false;
            for (JsonElement e : arrayOf(b, "items")) {
                known |= Json.sameValue(e.getAsJsonObject(), "itemId", itemId.trim());
            }
            if (!known) {
                throw new ApiError("选项不存在");
            }
        }
        for (String itemId : chosen) {
            JsonObject v = new JsonObject();
            v.add("ballotId", b.get("id"));
            v.add("memberId", member.get("id"));
            v.add("itemId", Json.numberOrText(itemId.trim()));
            v.addProperty("createTime", Json.now());
            store.insert(BALLOT_VOTES, v);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : arrayOf(b, "items")) {
            JsonObject item = new JsonObject();
            item.add("itemId", e.getAsJsonObject().get("itemId"));
            item.addProperty("title", Json.str(e.getAsJsonObject(), "itemTitle"));
            item.addProperty("resourceUrl", Json.str(e.getAsJsonObject(), "imagePath"));
            item.addProperty("count", votes(id, Json.str(e.getAsJsonObject(), "itemId")));
            items.add(item);
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("total", votes(id, null));
        vote.add("itemList", items);
        JsonObject data = new JsonObject();
        data.addProperty("suc", 1);
        data.addProperty("message", "投票成功");
        data.addProperty("count", votes(id, null));
        data.add("vote", vote);
        return Json.ok("投票成功", data);
    }

    // ---------------------------------------------------------------- shake draw

    private JsonObject raffle(String id) {
        JsonObject raffle = store.byId(BaseEndpoints.DRAW_RAFFLES, id);
        if (raffle == null) {
            throw new ApiError("抽奖活动不存在");
        }
        return raffle;
    }

    private List<JsonObject> unusedChances(String raffleId, String memberId) {
        return store.find(BaseEndpoints.RAFFLE_CHANCES, o -> Json.sameValue(o, "drawRaffleId", raffleId)
                && Json.sameValue(o, "memberId", memberId) && !Json.boolOf(o, "used", false));
    }

    /** Own draws left: timesPerMember less the member's draws that used none of the chances. */
    private int ownTimesLeft(JsonObject raffle, String memberId) {
        String raffleId = Json.str(raffle, "id");
        int used = store.count(DRAWS, o -> Json.sameValue(o, "drawRaffleId", raffleId) && Json.sameValue(o, "memberId", memberId)
                && !Json.boolOf(o, "chance", false));
        return Math.max(0, Json.intOf(raffle, "timesPerMember", 0) - used);
    }

    private int surplusTimes(JsonObject raffle, String memberId) {
        return ownTimesLeft(raffle, memberId) + unusedChances(Json.str(raffle, "id"), memberId).size();
    }

    /** GET listDrawRaffle?nodeCode=&pageNo=&pageSize=: the node's draws, newest first, as JsonParser.listDrawRaffle reads them. */
    private JsonObject listDrawRaffle(Request r) {
        String nodeCode = r.opt("nodeCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject raffle : store.find(BaseEndpoints.DRAW_RAFFLES, o -> nodeCode == null || Json.str(o, "nodeCode").equals(nodeCode))) {
            JsonObject row = new JsonObject();
            row.add("id", raffle.get("id"));
            row.addProperty("raffleName", Json.str(raffle, "name"));
            row.addProperty("startDate", Json.str(raffle, "startTime"));
            row.addProperty("endDate", Json.str(raffle, "endTime"));
            row.addProperty("raffleType", Json.intOf(raffle, "raffleType", 1));
            row.addProperty("raffleForm", Json.intOf(raffle, "daffleForm", 1));
            row.addProperty("nodeUserId", Json.intOf(raffle, "nodeUserId", 0));
            row.addProperty("nodeCode", Json.str(raffle, "nodeCode"));
            row.addProperty("resourceId", Json.intOf(raffle, "resourceId", 0));
            row.addProperty("resourceUrl", Json.str(raffle, "resourceUrl"));
            row.addProperty("backgroundMusicId", Json.intOf(raffle, "backgroundMusicId", 0));
            row.addProperty("subhead", Json.str(raffle, "subhead"));
            row.addProperty("details", Json.str(raffle, "details"));
            row.addProperty("status", Json.intOf(raffle, "status", 1));
            rows.add(row);
        }
        rows.sort((a, b) -> Json.str(b, "startDate").compareTo(Json.str(a, "startDate")));
        return Json.ok("获取成功", Json.page(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }

    /** GET findOneDrawRaffleById?id=&cId=&memberId=: the raffle's name (raffleName), times and rules (details). */
    private JsonObject findOneDrawRaffleById(Request r) {
        JsonObject raffle = raffle(r.require("id"));
        JsonObject data = new JsonObject();
        data.add("id", raffle.get("id"));
        data.addProperty("raffleName", Json.str(raffle, "name"));
        data.addProperty("startDate", Json.str(raffle, "startTime"));
        data.addProperty("endDate", Json.str(raffle, "endTime"));
        data.addProperty("raffleType", Json.intOf(raffle, "raffleType", 1));
        data.addProperty("raffleForm", Json.intOf(raffle, "daffleForm", 1));
        data.addProperty("details", Json.str(raffle, "details"));
        data.addProperty("status", Json.intOf(raffle, "status", 1));
        return Json.ok("获取成功", data);
    }

    /** GET getDrawRaffleTimes?drawRaffleId=&memberId=&freeFlag=: {drawRaffleId, surplusTimes, message}. */
    private JsonObject getDrawRaffleTimes(Request r) {
        JsonObject raffle = raffle(r.require("drawRaffleId"));
        JsonObject member = loggedIn(r);
        int left = surplusTimes(raffle, Json.str(member, "id"));
        JsonObject data = new JsonObject();
        data.add("drawRaffleId", raffle.get("id"));
        data.addProperty("surplusTimes", left);
        data.addProperty("message", left > 0 ? "还有" + left + "次摇奖机会" : "摇奖次数已用完");
        return Json.ok("获取成功", data);
    }

    /**
     * GET doDrawRaffle?drawRaffleId=&memberId=&surplusTimes=&freeFlag=: one draw. freeFlag 1 spends a
     * raffle chance, 0 the member's own times first. data.result: 0 no prize, 1 prize (awardName,
     * awardType, coins), 2 outside the draw's time, 3 no draws left; surplusTimes after it.
     */
    private JsonObject doDrawRaffle(Request r) {
        JsonObject raffle = raffle(r.require("drawRaffleId"));
        JsonObject member = loggedIn(r);
        String memberId = Json.str(member, "id");
        List<JsonObject> chances = unusedChances(Json.str(raffle, "id"), memberId);
        boolean free = r.intParam("freeFlag", 0) == 1;
        int result;
        JsonObject award = null;
        if (!BaseEndpoints.isOpen(raffle)) {
            result = 2;
        } else if (free ? chances.isEmpty() : ownTimesLeft(raffle, memberId) == 0 && chances.isEmpty()) {
            result = 3;
        } else {
            boolean byChance = free || ownTimesLeft(raffle, memberId) == 0;
            if (byChance) {
                chances.get(0).addProperty("used", true);
            }
            if (random.nextInt(100) < Json.intOf(raffle, "winRate", 0)) {
                for (JsonElement e : arrayOf(raffle, "awards")) {
                    if (award == null && Json.longOf(e.getAsJsonObject(), "remain", 0) > 0) {
                        award = e.getAsJsonObject();
                    }
                }
            }
            result = award == null ? 0 : 1;
            JsonObject draw = new JsonObject();
            draw.add("drawRaffleId", raffle.get("id"));
            draw.add("memberId", member.get("id"));
            draw.addProperty("chance", byChance);
            draw.addProperty("result", result);
            draw.addProperty("awardId", award == null ? "" : Json.str(award, "id"));
            draw.addProperty("createTime", Json.now());
            store.insert(DRAWS, draw);
            if (award != null) {
                Json.increment(award, "remain", -1);
                if (Json.intOf(award, "awardType", 1) == 2) {
                    Json.increment(member, "score", Json.longOf(award, "awardNum", 0));
                }
                JsonObject log = new JsonObject();
                log.add("memberId", member.get("id"));
                log.addProperty("raffleName", Json.str(raffle, "name"));
                log.addProperty("drawTime", Json.now());
                log.addProperty("awardId", Json.str(award, "id"));
                log.addProperty("awardName", Json.str(award, "awardName"));
                log.addProperty("award", Json.str(award, "awardName"));
                log.addProperty("resourceUrl", Json.str(award, "resourceUrl"));
                log.addProperty("luckerStatus", 0);
                log.addProperty("awardRule", Json.str(award, "awardRule"));
                store.insert(UserEndpoints.AWARD_LOGS, log);
            }
        }
        JsonObject data = new JsonObject();
        data.add("drawRaffleId", raffle.get("id"));
        data.addProperty("surplusTimes", surplusTimes(raffle, memberId));
        data.addProperty("result", result);
        data.addProperty("raffleType", Json.intOf(raffle, "raffleType", 1));
        data.addProperty("raffleForm", Json.intOf(raffle, "daffleForm", 1));
        data.addProperty("awardid", award == null ? "" : Json.str(award, "id"));
        data.addProperty("awardName", award == null ? "" : Json.str(award, "awardName"));
        data.addProperty("awardType", award == null ? 0 : Json.intOf(award, "awardType", 1));
        data.addProperty("coins", award == null ? 0 : Json.intOf(award, "awardNum", 0));
        return Json.ok(result == 1 ? "恭喜中奖" : "摇奖完成", data);
    }
}
