/*
 * Turns the filtered data object of a raffle response into a DrawRaffle. Each method catches any
 * exception, prints it and returns null, so every caller has to null-check the result.
 */
package com.tj.tjshake.http;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjshake.bean.DrawRaffle;

/**
 * 摇一摇抽奖的解析；解析失败时返回 null
 */
public class ShakeParse extends BaseJsonParser {

    /**
     * 抽奖活动信息
     */
    public static DrawRaffle getDrawRaffleItem(String str) {
        try {
            JSONObject jsonObject = filterData(str);
            // Only title, details and raffleType are set here; the draw-result fields stay at 0
            // and null.
            DrawRaffle raffle = new DrawRaffle();
            raffle.setTitle(jsonObject.getString("raffleName"));
            raffle.setDetails(jsonObject.getString("details"));
            raffle.setRaffleType(jsonObject.getInt("raffleType"));
            return raffle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 抽奖结果
     */
    public static DrawRaffle doDrawRaffle(String str) {
        try {
            JSONObject jo = filterData(str);
            // If any key read throws, this half-filled object is dropped and null is returned,
            // never a partial raffle.
            DrawRaffle raffle = new DrawRaffle();
            raffle.setSurplusTimes(jo.getInt("surplusTimes"));
            raffle.setResult(jo.getInt("result"));
            raffle.setRaffleType(jo.getInt("raffleType"));
            raffle.setAwardName(jo.getString("awardName"));
            raffle.setAwardType(jo.getInt("awardType"));
            // The award count comes from the coins key.
            raffle.setAwardNum(jo.getInt("coins"));
            return raffle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
