// Stands in for the app's content server (which can't be had here): the weather methods of com.tj.tjweather.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * getCurrentWeatherByCityCode and getCityAddByName (WeatherApi). The weather is computed for the
 * city from its climate in the store ("weatherCities": monthly normal highs and lows, monthly
 * chance of rain in percent, usual air quality index) and the date: each day's temperatures
 * vary around the month's normals and its sky is drawn by a hash of city and date (so the same
 * city and day always give the same weather); "now" follows today's range by the hour. Codes are
 * the common weather-service codes (0 clear, 4 cloudy, 9 overcast, 10 showers, 13/14 rain, 22
 * snow), which the app turns into icon names.
 */
final class WeatherEndpoints {
    static final String CITIES = "weatherCities";
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Store store;

    private WeatherEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        WeatherEndpoints e = new WeatherEndpoints(server);
        server.register("getCurrentWeatherByCityCode", e::getCurrentWeatherByCityCode);
        server.register("getCityAddByName", e::getCityAddByName);
    }

    /** GET getCityAddByName?cityName=: data.list of {cityCode, cityName, province} whose name matches. */
    private JsonObject getCityAddByName(Request r) {
        final String name = r.require("cityName");
        List<JsonObject> cities = store.find(CITIES, o -> {
            String cityName = Json.str(o, "cityName");
            return !cityName.isEmpty() && (cityName.contains(name) || name.contains(cityName));
        });
        JsonArray list = new JsonArray();
        for (JsonObject city : cities) {
            JsonObject item = new JsonObject();
            item.addProperty("cityCode", Json.str(city, "cityCode"));
            item.addProperty("cityName", Json.str(city, "cityName"));
            item.addProperty("province", Json.str(city, "province"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        return Json.ok(list.size() == 0 ? "没有找到该城市" : "查询成功", data);
    }

    /** GET getCurrentWeatherByCityCode?cityCode=: the flat weather object WeatherPaser reads. */
    private JsonObject getCurrentWeatherByCityCode(Request r) {
        final String code = r.require("cityCode");
        JsonObject city = store.first(CITIES, o -> Json.str(o, "cityCode").equals(code));
        if (city == null) {
            throw new ApiError("城市不存在");
        }
        Calendar day = Calendar.getInstance(ZONE);
        int hour = day.get(Calendar.HOUR_OF_DAY);
        JsonObject w = new JsonObject();
        w.addProperty("city", Json.str(city, "cityName"));
        w.addProperty("date0", (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日");
        int[] high = new int[7];
        int[] low = new int[7];
        int[] sky = new int[7];
        for (int i = 1; i <= 6; i++) {
            int month = day.get(Calendar.MONTH);
            String date = day.get(Calendar.YEAR) + "年" + (month + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
            int h = hash(code + date);
            high[i] = normal(city, "highs", month) + (h % 7) - 3;
            low[i] = Math.min(normal(city, "lows", month) + ((h / 7) % 5) - 2, high[i] - 2);
            int rainChance = normal(city, "rainChance", month);
            int draw = (h / 35) % 100;
            if (draw < rainChance) {
                sky[i] = low[i] <= 0 ? 22 : (draw < rainChance / 3 ? 14 : (draw % 2 == 0 ? 13 : 10));
            } else {
                sky[i] = draw < rainChance + (100 - rainChance) / 3 ? 9 : (draw % 2 == 0 ? 4 : 0);
            }
            w.addProperty("week" + i, WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            w.addProperty("date" + i, date);
            w.addProperty("code" + i, String.valueOf(sky[i]));
            w.addProperty("temp" + i, String.valueOf(high[i]));
            w.addProperty("mintemp" + i, String.valueOf(low[i]));
            w.addProperty("wind" + i, DIRECTIONS[(h / 3500) % 8] + "风" + (1 + (h / 28000) % 4) + "级");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        int todayHash = hash(code + Json.str(w, "date1"));
        // warmest at 14:00, coolest at 02:00
        double phase = Math.cos((hour - 14) * Math.PI / 12);
        int nowTemp = (int) Math.round(low[1] + (high[1] - low[1]) * (phase + 1) / 2);
        boolean rainy = sky[1] >= 10;
        w.addProperty("now_temp", String.valueOf(nowTemp));
        w.addProperty("now_text", skyText(sky[1]));
        w.addProperty("now_wind_direction", DIRECTIONS[(todayHash / 3500) % 8]);
        w.addProperty("now_wind_scale", String.valueOf(1 + (todayHash / 28000) % 4));
        w.addProperty("humidity", "湿度: " + ((rainy ? 82 : sky[1] == 9 ? 70 : 55) + todayHash % 10) + "%");
        int aqi = Json.intOf(city, "aqi", 60) + (todayHash % 31) - 15 - (rainy ? 20 : 0);
        w.addProperty("air_quality", "空气质量: " + aqiText(Math.max(aqi, 10)) + " " + Math.max(aqi, 10));
        int month = Calendar.getInstance(ZONE).get(Calendar.MONTH);
        boolean summer = month >= 4 && month <= 8;
        w.addProperty("uv_brief", rainy || sky[1] == 9 ? "最弱" : sky[1] == 4 ? "弱" : summer ? "强" : "中等");
        int mean = (high[1] + low[1]) / 2;
        String[] dressing = mean >= 28 ? new String[]{"炎热", "建议穿短衫、短裤等清凉夏季服装。"}
                : mean >= 22 ? new String[]{"热", "建议穿短衫、薄长裤等夏季服装。"}
                : mean >= 16 ? new String[]{"舒适", "建议穿长袖衬衫、单裤等服装。"}
                : mean >= 10 ? new String[]{"较冷", "建议穿夹克、毛衣等服装。"}
                : mean >= 0 ? new String[]{"冷", "建议穿棉衣、羽绒服等冬季服装。"}
                : new String[]{"寒冷", "建议穿厚羽绒服、戴帽子手套等御寒服装。"};
        w.addProperty("dressing_brief", dressing[0]);
        w.addProperty("dressing_details", dressing[1]);
        boolean sportOk = !rainy && mean >= 5 && high[1] <= 32;
        w.addProperty("sport_brief", sportOk ? "适宜" : "较不宜");
        w.addProperty("sport_details", sportOk ? "天气较好，适宜户外运动。" : rainy ? "有降水，建议在室内运动。" : "气温不适，建议减少户外运动。");
        int range = high[1] - low[1];
        w.addProperty("flu_brief", range >= 10 || mean < 5 ? "易发" : range >= 7 ? "较易发" : "少发");
        w.addProperty("flu_details", range >= 7 || mean < 5 ? "昼夜温差较大，注意适当增减衣服。" : "天气条件不易引发感冒。");
        w.addProperty("travel_brief", rainy ? "一般" : mean >= 10 && high[1] <= 32 ? "适宜" : "较适宜");
        w.addProperty("travel_detail", rainy ? "有降水，出行请带好雨具。" : "天气不错，适合外出游玩。");
        boolean rainSoon = sky[1] >= 10 || sky[2] >= 10 || sky[3] >= 10;
        w.addProperty("car_washing_brief", rainSoon ? "不宜" : "适宜");
        w.addProperty("car_washing_details", rainSoon ? "未来三天有降水，不宜洗车。" : "未来三天无降水，适宜洗车。");
        return Json.ok("获取成功", w);
    }

    private static int normal(JsonObject city, String key, int month) {
        JsonElement values = city.get(key);
        return values != null && values.isJsonArray() && values.getAsJsonArray().size() > month
                ? values.getAsJsonArray().get(month).getAsInt() : 0;
    }

    private static int hash(String text) {
        return text.hashCode() & 0x7fffffff;
    }

    private static String skyText(int code) {
        switch (code) {
            case 0: return "晴";
            case 4: return "多云";
            case 9: return "阴";
            case 10: return "阵雨";
            case 13: return "小雨";
            case 14: return "中雨";
            case 22: return "小雪";
            default: return "未知";
        }
    }

    private static String aqiText(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
    }
}
