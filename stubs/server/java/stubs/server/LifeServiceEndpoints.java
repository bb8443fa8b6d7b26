// Stands in for the app's content server (which can't be had here): the location service's places (Api.getServiceCategory / getServiceList).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Categories are "lifeServiceCategories" {id, categoryName, nodeDefaultColor, nodeSelectedColor,
 * icon*Resource, isSelected, sort}; places are "lifeServices" {id, categoryId, title, telphone,
 * latitude, longitude, detailUrl, shareUrl, listThumbnail}.
 * <ul>
 * <li>listLifeServicesCategory: data.list, the categories by sort.</li>
 * <li>listLifeServices?categoryId=&amp;keyWords=&amp;longitude=&amp;latitude=&amp;pageNo=&amp;pageSize=:
 * a page (from 0) of the category's places whose title holds the words; given a position, each
 * place carries its distance from it ("850m", "1.2km") and the nearest come first.</li>
 * </ul>
 */
final class LifeServiceEndpoints {
    static final String CATEGORIES = "lifeServiceCategories";
    static final String PLACES = "lifeServices";

    private final Store store;

    private LifeServiceEndpoints(ContentServer server) {
        this.store = server.store();
    }

    static void install(ContentServer server) {
        LifeServiceEndpoints e = new LifeServiceEndpoints(server);
        server.register("listLifeServicesCategory", e::listLifeServicesCategory);
        server.register("listLifeServices", e::listLifeServices);
    }

    private JsonObject listLifeServicesCategory(Request r) {
        List<JsonObject> categories = store.all(CATEGORIES);
        categories.sort(Comparator.comparingLong(o -> Json.longOf(o, "sort", 0)));
        JsonObject data = new JsonObject();
        data.add("list", Json.array(categories));
        return Json.ok("获取成功", data);
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private JsonObject listLifeServices(Request r) {
        long categoryId = r.requireLong("categoryId");
        String words = r.opt("keyWords");
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject p : store.find(PLACES, o -> Json.longOf(o, "categoryId", 0) == categoryId
                && (words == null || Json.str(o, "title").contains(words)))) {
            places.add(p.deepCopy());
        }
        if (r.opt("latitude") != null && r.opt("longitude") != null) {
            double lat = Double.parseDouble(r.opt("latitude"));
            double lng = Double.parseDouble(r.opt("longitude"));
            for (JsonObject p : places) {
                double m = metres(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
                p.addProperty("metres", m);
                p.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
            }
            places.sort(Comparator.comparingDouble(o -> o.get("metres").getAsDouble()));
        }
        return Json.ok("获取成功", Json.page(places, r.intParam("pageNo", 0), r.intParam("pageSize", 10), 0));
    }
}
