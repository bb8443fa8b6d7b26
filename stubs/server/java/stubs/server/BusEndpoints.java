// Stands in for the app's content server (which can't be had here): the bus lookups (BusApi).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stations are "busStations" {id, stationName}; lines are "busLines" {id, lineCode, firstTime,
 * lastTime, stations:[station ids in order]}. A line runs both ways: updown 0 along its list, 1
 * back. A line as the app reads it (BusLine) is one direction: {lineId, lineCode, updown,
 * firstStation, lastStation}; a station is {stationId, stationName}.
 * <ul>
 * <li>getAllLines: data.lines, every direction of every line.</li>
 * <li>getStationByLine?lineId=&amp;updown=: data {firstTime, lastTime, stations} in riding order.</li>
 * <li>getStationsByName?stationName=: data.stations whose name holds the word.</li>
 * <li>getLinesByStation?stationId=: data.lines, the directions that stop there.</li>
 * <li>transferSearch?startStationId=&amp;endStationId=: data.lines, routes {line:[{lineCode,
 * direction, startStation, endStation, stationNumber}]}: the directions that go straight from one
 * to the other; when none does, the routes with one change (for each pair of lines the change stop
 * giving the fewest stops), fewest stops first.</li>
 * </ul>
 */
final class BusEndpoints {
    static final String STATIONS = "busStations";
    static final String LINES = "busLines";

    private final Store store;

    private BusEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        BusEndpoints e = new BusEndpoints(server);
        server.register("getAllLines", e::getAllLines);
        server.register("getStationByLine", e::getStationByLine);
        server.register("getStationsByName", e::getStationsByName);
        server.register("getLinesByStation", e::getLinesByStation);
        server.register("transferSearch", e::transferSearch);
    }

    /** One direction of a line: its stop ids in riding order. */
    private static final class Direction {
        final JsonObject line;
        final int updown;
        final List<Long> stops = new ArrayList<>();

        Direction(JsonObject line, int updown) {
            this.line = line;
            this.updown = updown;
            for (JsonElement id : line.getAsJsonArray("stations")) {
                stops.add(id.getAsLong());
            }
            if (updown == 1) {
                Collections.reverse(stops);
            }
        }
    }

    private List<Direction> directions() {
        List<Direction> all = new ArrayList<>();
        for (JsonObject line : store.all(LINES)) {
            all.add(new Direction(line, 0));
            all.add(new Direction(line, 1));
        }
        return all;
    }

    private String stationName(long id) {
        return Json.str(store.byId(STATIONS, id), "stationName");
    }

    private JsonObject station(long id) {
        JsonObject s = new JsonObject();
        s.addProperty("stationId", id);
        s.addProperty("stationName", stationName(id));
        return s;
    }

    private JsonObject busLine(Direction d) {
        JsonObject l = new JsonObject();
        l.addProperty("lineId", Json.longOf(d.line, "id", 0));
        l.addProperty("lineCode", Json.str(d.line, "lineCode"));
        l.addProperty("updown", d.updown);
        l.addProperty("firstStation", stationName(d.stops.get(0)));
        l.addProperty("lastStation", stationName(d.stops.get(d.stops.size() - 1)));
        return l;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return Json.ok("获取成功", data);
    }

    private JsonObject getAllLines(Request r) {
        JsonArray lines = new JsonArray();
        for (Direction d : directions()) {
            lines.add(busLine(d));
        }
        return data("lines", lines);
    }

    private JsonObject getStationByLine(Request r) {
        JsonObject line = store.byId(LINES, r.requireLong("lineId"));
        if (line == null) {
            throw new ApiError("线路不存在");
        }
        Direction d = new Direction(line, r.intParam("updown", 0));
        JsonArray stations = new JsonArray();
        for (long id : d.stops) {
            stations.add(station(id));
        }
        JsonObject data = new JsonObject();
        data.addProperty("firstTime", Json.str(line, "firstTime"));
        data.addProperty("lastTime", Json.str(line, "lastTime"));
        data.add("stations", stations);
        return Json.ok("获取成功", data);
    }

    private JsonObject getStationsByName(Request r) {
        String word = r.require("stationName");
        JsonArray stations = new JsonArray();
        for (JsonObject s : store.find(STATIONS, o -> Json.str(o, "stationName").contains(word))) {
            stations.add(station(Json.longOf(s, "id", 0)));
        }
        return data("stations", stations);
    }

    private JsonObject getLinesByStation(Request r) {
        long stationId = r.requireLong("stationId");
        JsonArray lines = new JsonArray();
        for (Direction d : directions()) {
            if (d.stops.contains(stationId)) {
                lines.add(busLine(d));
            }
        }
        return data("lines", lines);
    }

    private JsonObject leg(Direction d, int from, int to) {
        JsonObject leg = new JsonObject();
        leg.addProperty("lineCode", Json.str(d.line, "lineCode"));
        leg.addProperty("direction", stationName(d.stops.get(d.stops.size() - 1)));
        leg.addProperty("startStation", stationName(d.stops.get(from)));
        leg.addProperty("endStation", stationName(d.stops.get(to)));
        leg.addProperty("stationNumber", to - from);
        return leg;
    }

    private JsonObject transferSearch(Request r) {
        long start = r.requireLong("startStationId");
        long end = r.requireLong("endStationId");
        if (store.byId(STATIONS, start) == null || store.byId(STATIONS, end) == null) {
            throw new ApiError("站点不存在");
        }
        List<Direction> all = directions();
        // route -> its stop count
        Map<JsonArray, Integer> routes = new LinkedHashMap<>();
        for (Direction d : all) {
            int i = d.stops.indexOf(start);
            int j = d.stops.indexOf(end);
            if (i >= 0 && j > i) {
                JsonArray route = new JsonArray();
                route.add(leg(d, i, j));
                routes.put(route, j - i);
            }
        }
        if (routes.isEmpty()) {
            for (Direction a : all) {
                int i = a.stops.indexOf(start);
                if (i < 0) {
                    continue;
                }
                for (Direction b : all) {
                    if (Json.sameValue(a.line, "id", Json.str(b.line, "id"))) {
                        continue;
                    }
                    int e = b.stops.indexOf(end);
                    JsonArray best = null;
                    int bestStops = Integer.MAX_VALUE;
                    for (int k = i + 1; k < a.stops.size(); k++) {
                        int t = b.stops.indexOf(a.stops.get(k));
                        if (t >= 0 && e > t && (k - i) + (e - t) < bestStops) {
                            bestStops = (k - i) + (e - t);
                            best = new JsonArray();
                            best.add(leg(a, i, k));
                            best.add(leg(b, t, e));
                        }
                    }
                    if (best != null) {
                        routes.put(best, bestStops);
                    }
                }
            }
        }
        List<Map.Entry<JsonArray, Integer>> sorted = new ArrayList<>(routes.entrySet());
        sorted.sort(Comparator.comparingInt(Map.Entry::getValue));
        JsonArray lines = new JsonArray();
        for (Map.Entry<JsonArray, Integer> route : sorted) {
            JsonObject o = new JsonObject();
            o.add("line", route.getKey());
            lines.add(o);
        }
        return data("lines", lines);
    }
}
