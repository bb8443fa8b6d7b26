/*
 * Checks BaseApi against the content server. Requests are signed with an app key fetched from
 * getAppKey, and answers reach the callback already decrypted. loadData first tries the JSON file
 * under the JSON host and only then a live signed request. rule.watch records, for each call that
 * reaches a method, whether it came signed, which tells the client's live requests apart from the
 * server's own unsigned file-making calls. Answers.await waits on the main looper and fails the
 * test on a transport error.
 */
package com.tj.tjbase.http;

import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BaseApi against the content server stand-in: signed requests, AES answers, JSON files first. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {
    @Rule
    public final ContentServerRule rule = new ContentServerRule();

    @Test
    public void signedRequestIsAcceptedAndItsEncryptedAnswerDecrypted() throws Exception {
        // Watched before the call, so the one request is counted.
        List<Boolean> calls = rule.watch("isSubscribe");
        ContentServerRule.Answers answers = new ContentServerRule.Answers();

        BaseApi.isSubscribe(1, answers);

        // The callback gets plain JSON: suc 1 and data id 1 parse without further decoding.
        JSONObject answer = new JSONObject(answers.await());
        assertEquals(1, answer.getInt("suc"));
        assertEquals(1, answer.getJSONObject("data").getInt("id"));
        // The call succeeds, yet isSuccessMediaIsSub is false for this answer, so that check looks
        // at more than suc.
        assertFalse(BaseJsonParser.isSuccessMediaIsSub(answers.results.get(0)));
        assertEquals("one call, signed and verified", "[true]", calls.toString());
    }

    @Test
    public void requestSignedWithAStaleAppKeyIsRefusedWithTheErrorEnvelope() throws Exception {
        // Keeps the current getAppKey handler, so the wrapper below changes only the key in its
        // answer.
        final Endpoint getAppKey = rule.server().endpoint("getAppKey");
        rule.server().register("getAppKey", request -> {
            JsonObject answer = getAppKey.handle(request);
            // The client then signs with a key the server never issued, so the signature check
            // fails.
            answer.getAsJsonObject("data").addProperty("appKey", "a-key-the-server-never-issued");
            return answer;
        });
        List<Boolean> calls = rule.watch("isSubscribe");
        ContentServerRule.Answers answers = new ContentServerRule.Answers();

        BaseApi.isSubscribe(1, answers);

        Result result = BaseJsonParser.getResult(answers.await());
        assertEquals(0, result.getSuc());
        assertTrue(result.getMsg(), result.getMsg().startsWith("签名校验失败"));
        assertFalse(BaseJsonParser.isSuccess(answers.results.get(0)));
        // The call is refused before the method runs, so the watch wrapper never records it.
        assertTrue("the refused call never reaches the method", calls.isEmpty());
    }

    @Test
    public void columnPageComesFromTheJsonFileWithoutALiveRequest() throws Exception {
        List<Boolean> calls = rule.watch("getColumnHomePageData");
        ContentServerRule.Answers answers = new ContentServerRule.Answers();

        // A fresh Page asks for the first page, and columnParams gives column 1, which has a JSON
        // file.
        BaseApi.loadData(columnUrl(), columnParams("1"), new Page(), answers);

        String answer = answers.await();
        assertEquals("要闻", BaseJsonParser.filterData(answer).getString("columnName"));
        // The content ids in the order the file lists them.
        assertEquals("[101, 701, 1, 102]", contentIds(answer));
        // The single false entry is the server building the file with an unsigned call; the client
        // made no signed call.
        assertEquals("only the server's own unsigned call that made the file", "[false]", calls.toString());
    }

    @Test
    public void missingJsonFileOrJsonHostFallsBackToTheSignedLiveRequest() throws Exception {
        List<Boolean> calls = rule.watch("getColumnHomePageData");

        // no file for an unknown column: the live request answers, once, with its error envelope
        ContentServerRule.Answers unknown = new ContentServerRule.Answers();
        // Column 99 has no file, so the client falls back to a live call, which answers with the
        // error envelope.
        BaseApi.loadData(columnUrl(), columnParams("99"), new Page(), unknown);
        Result result = BaseJsonParser.getResult(unknown.await());
        assertEquals(0, result.getSuc());
        assertEquals("栏目不存在", result.getMsg());

        // no JSON host at all: straight to the live request, which has the column
        TJBase.getInstance().withJsonHost(null);
        ContentServerRule.Answers live = new ContentServerRule.Answers();
        BaseApi.loadData(columnUrl(), columnParams("1"), new Page(), live);
        assertEquals("[101, 701, 1, 102]", contentIds(live.await()));

        // Runs anything still queued, so a late second callback on either Answers would show up in
        // the counts below.
        ShadowLooper.idleMainLooper();
        assertEquals(1, unknown.results.size());
        assertEquals(1, live.results.size());
        // the file for column 99 was tried first (the server makes files by an unsigned call),
        // then each page came from a signed live call
        assertEquals("[false, true, true]", calls.toString());
    }

    private String columnUrl() {
        // The live method URL, built from the host that TestEnv set.
        return TJBase.getInstance().getHost() + "v1/getColumnHomePageData";
    }

    private static Map<String, String> columnParams(String column) {
        Map<String, String> map = new HashMap<>();
        map.put("column", column);
        map.put("publishFlag", "1");
        map.put("focusNo", "5");
        return map;
    }

    /**
     * Joins the content ids in list order, in the format of List.toString, so they can be compared
     * with a literal.
     */
    private static String contentIds(String answer) throws Exception {
        JSONArray list = BaseJsonParser.filterData(answer).getJSONArray("contentList");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            ids.append(i == 0 ? "" : ", ").append(list.getJSONObject(i).getInt("id"));
        }
        return "[" + ids + "]";
    }
}
