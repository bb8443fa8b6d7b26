/*
 * Turns a Flower into the flowerJson string through one static helper, with nothing kept between
 * calls.
 */
package com.torvevo.xuyong.ui.liveroom.bullet;

import com.torvevo.xuyong.ui.liveroom.bean.Flower;
import org.json.JSONObject;

/**
 * The barrage/bullet payloads of the live room. getFlowerJson gives the flowerJson that
 * addFlowersLog sends and listFlowersLog reads back: {type, name, picUrl, amount}.
 */
public class BulletInfo {

    public static String getFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        // org.json drops a key whose value is null, so a flower with no title has no "name" key at
        // all.
        try {
            json.put("type", flower.getType());
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
            json.put("amount", flower.getAmount());
        } catch (Exception e) {
            // A failed put is only printed, and the JSON built up to that point is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
