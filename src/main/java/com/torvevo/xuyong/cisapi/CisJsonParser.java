/*
 * Turns server response strings into app beans: a status Result, lists of PaymentQuery cards,
 * Content items and BikePoint stations, and a single BikePoint. Every method is static and
 * independent, and none keeps state. Each one guards against null or empty input and catches parse
 * failures. On failure it prints the stack trace and returns an empty list, a default object or
 * null instead of throwing. The station methods take input of two shapes: two of them first cut
 * the JSON out of a '>'-separated string, while the neighbour list parses the whole string as an
 * object.
 */
package com.torvevo.xuyong.cisapi;

import android.text.TextUtils;

import com.torvevo.xuyong.bean.BikePoint;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.bean.Result;

import java.util.ArrayList;

import org.json.JSONException;

public class CisJsonParser {
	public static Result getResult(String json) {
		Result result = new Result();
		// Null or empty input gives a Result left with its default fields.
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		try {
			JSONObject jsonobj = new JSONObject(json);
			// Both fields are read before any setter runs, so if either lookup fails the Result
			// stays at its defaults rather than half filled.
			String code = jsonobj.getString("code");
			String message = jsonobj.getString("message");
			// Only the exact code "000" counts as success (1); any other code, such as "001",
			// gives 0.
			result.setSuc(code.equals("000") ? 1 : 0);
			result.setMsg(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static ArrayList<PaymentQuery> getMyCard(String data) {
		ArrayList<PaymentQuery> list = new ArrayList<PaymentQuery>();
		if (TextUtils.isEmpty(data)) {
			return list;
		}
		try {
			JSONObject jsonobj = new JSONObject(data);
			JSONArray array = jsonobj.getJSONArray("contentlists");
			for (int i = 0; i < array.length(); i++) {
				PaymentQuery card = new PaymentQuery();
				JSONObject ob = array.getJSONObject(i);
				card.setFeeUserNo(ob.getString("cardnumber"));
				card.setFeeUserName(ob.getString("name"));
				card.setAddress(ob.getString("address"));
				list.add(card);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<Content> getADLists(String data) {
		ArrayList<Content> list = new ArrayList<Content>();
		if (TextUtils.isEmpty(data)) {
			return list;
		}
		try {
			JSONObject jsonobj = new JSONObject(data);
			JSONArray array = jsonobj.getJSONArray("lists");
			for (int i = 0; i < array.length(); i++) {
				Content content = new Content();
				JSONObject ob = array.getJSONObject(i);
				content.setId(ob.getInt("id"));
				content.setTitle(ob.getString("title"));
				content.setImgUrl(ob.getString("imgUrl"));
				content.setLinkUrl(ob.getString("url"));
				list.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<BikePoint> getBikePointsList(String result) {
		if (result == null) {
			return new ArrayList<BikePoint>();
		}
		try {
			// The JSON is the third segment after splitting on '>': for "p>q>[...]" the parts are
			// "p", "q" and "[...]". With fewer than three segments the index throws, and the catch
			// below turns that into an empty list.
			String data = result.split(">")[2];
			JSONArray jsonArr = new JSONArray(data);
			ArrayList<BikePoint> list = new ArrayList<BikePoint>();
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject json = jsonArr.getJSONObject(i);
				BikePoint bikePoint = new BikePoint();
				bikePoint.setName(json.getString("StationName"));
				bikePoint.setLongitude(json.getDouble("Longitude"));
				bikePoint.setLatitude(json.getDouble("Latitude"));
				bikePoint.setLockCount(json.getInt("LockNum"));
				bikePoint.setBikeCount(json.getInt("BicycleCount"));
				bikePoint.setFreeCount(json.getInt("LockEmptyNum"));
				bikePoint.setStationId(json.getInt("StationID"));
				bikePoint.setStationNo(json.getInt("StationNo"));
				list.add(bikePoint);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<BikePoint>();
	}

	public static BikePoint getBikePoint(String result) {
		if (result == null) {
			return null;
		}
		BikePoint bp = new BikePoint();
		try {
			// Same '>' split as getBikePointsList, but here the third segment is a single JSON
			// object.
			String data = result.split(">")[2];
			JSONObject json = new JSONObject(data);
			bp.setLockCount(json.getInt("LockNum"));
			bp.setName(json.getString("StationName"));
			bp.setAddress(json.getString("StationName"));
			bp.setBikeCount(json.getInt("BicycleCount"));
			bp.setFreeCount(json.getInt("LockEmptyNum"));
			bp.setLongitude(json.getDouble("Longitude"));
			bp.setLatitude(json.getDouble("Latitude"));
			bp.setStatus(json.getInt("Status"));
			bp.setBadNum(json.getInt("LockBadNum"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null rather than a partly filled BikePoint.
			return null;
		}
		return bp;
	}

	public static ArrayList<BikePoint> getNeigBikePointsList(String result) {
		if (result == null) {
			return new ArrayList<BikePoint>();
		}
		try {
			JSONObject jsonobj = new JSONObject(result);
			JSONArray jsonArr = jsonobj.getJSONArray("bicyclelist");
			ArrayList<BikePoint> list = new ArrayList<BikePoint>();
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject json = jsonArr.getJSONObject(i);
				String coordinate = null;
				String location = null;
				String number = null;
				// Each key is optional, and a missing key leaves the matching BikePoint field
				// null.
				if (json.has("coordinate")) {
					coordinate = json.getString("coordinate");
				}
				if (json.has("location")) {
					location = json.getString("location");
				}
				if (json.has("number")) {
					number = json.getString("number");
				}
				BikePoint point = new BikePoint();
				point.setCoordinate(coordinate);
				point.setName(location);
				point.setNumber(number);
				list.add(point);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<BikePoint>();
	}
}
