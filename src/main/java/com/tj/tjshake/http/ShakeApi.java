/*
 * Builds the three shake-draw GET requests on BaseApi: raffle info, draws left, and the draw
 * itself. Each passes its callback straight through and declares throws Throwable, so callers have
 * to wrap the call.
 */
package com.tj.tjshake.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 摇一摇抽奖的接口
 */
public class ShakeApi extends BaseApi {

    /**
     * 抽奖活动信息（标题、规则）
     */
    public static void findOneDrawRaffleById(int id, int cId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("findOneDrawRaffleById");
        params.addQueryStringParameter("id", id);
        // cId is sent only when it is non-zero, so 0 means no cId parameter at all.
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        // Of the three requests, only this one calls setUserInfoId; the other two pass memberId
        // explicitly.
        setUserInfoId(params);
        get(params, callback);
    }

    /**
     * 剩余抽奖次数
     */
    public static void getDrawRaffleTimes(int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getDrawRaffleTimes");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", memberId);
        // freeFlag is sent as given, 0 included.
        params.addQueryStringParameter("freeFlag", freeFlag);
        get(params, callback);
    }

    /**
     * 抽奖；freeFlag 1 用赠送的抽奖机会
     */
    public static void doDrawRaffle(int surplusTimes, int drawRaffleId, int memberId, int freeFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("doDrawRaffle");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("surplusTimes", surplusTimes);
        params.addQueryStringParameter("freeFlag", freeFlag);
        get(params, callback);
    }
}
