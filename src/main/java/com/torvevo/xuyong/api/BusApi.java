/*
 * Static wrappers, one per bus-query endpoint. Each builds request params for its action name
 * through BaseApi.getReqParams, adds the query fields and issues a GET. Each returns the
 * Cancelable, so a screen can abort the request.
 */
package com.torvevo.xuyong.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 公交查询: lines, stations and transfers, answered as {"data":{...}} (read through JsonParser.filterData).
 */
public class BusApi extends BaseApi {

    /** Every line, each direction on its own: data.lines. */
    public static Callback.Cancelable getAllLines(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAllLines");
        // The request is asynchronous, and the callback receives the raw JSON string.
        return get(params, callback);
    }

    /** The stops of one line in one direction: data {firstTime, lastTime, stations}. */
    public static Callback.Cancelable getStationByLine(int lineId, int updown, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getStationByLine");
        params.addQueryStringParameter("lineId", lineId);
        // updown picks the direction of the line, because getAllLines lists each direction
        // separately.
        params.addQueryStringParameter("updown", updown);
        return get(params, callback);
    }

    /** Stations whose name holds the word: data.stations. */
    public static Callback.Cancelable getStationsByName(String stationName, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getStationsByName");
        // The name is sent in the query string as typed, and the server does the matching.
        params.addQueryStringParameter("stationName", stationName);
        return get(params, callback);
    }

    /** The lines through a station: data.lines. */
    public static Callback.Cancelable getLinesByStation(int stationId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getLinesByStation");
        params.addQueryStringParameter("stationId", stationId);
        return get(params, callback);
    }

    /** Routes from one station to another: data.lines, each {line:[legs]}. */
    public static Callback.Cancelable transferSearch(String startStationId, String endStationId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("transferSearch");
        params.addQueryStringParameter("startStationId", startStationId);
        // Station ids are strings here, unlike the int stationId of getLinesByStation. The values
        // are sent as given.
        params.addQueryStringParameter("endStationId", endStationId);
        return get(params, callback);
    }
}
