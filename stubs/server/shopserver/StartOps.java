// Stand-in for the shop backend: the calls the app makes at start and on the home tab.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** mod=version, login (info), area and index. */
class StartOps {

    static void register(ShopServer server) {
        server.on("version", "index", StartOps::version);
        server.on("login", "info", StartOps::loginInfo);
        server.on("area", "area", StartOps::areas);
        server.on("index", "index", StartOps::index);
    }

    /** The latest release, when it is newer than the caller's version code; else nothing. */
    static Object version(ShopServer.Call call) {
        JsonObject latest = call.server.data.getAsJsonObject("version");
        JsonObject reply = new JsonObject();
        if (call.intParam("version", 0) < latest.get("code").getAsInt()) {
            for (String field : new String[]{"force", "url", "contents"}) {
                reply.add(field, latest.get(field));
            }
            reply.add("version", latest.get("name"));
        }
        return reply;
    }

    /** login 1 while the key is one the server issued, else 0. */
    static Object loginInfo(ShopServer.Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("login", call.user() != null ? 1 : 0);
        return reply;
    }

    /** Every area under its parent's id: {"<parent id>": [["id","name"], ...]}. */
    static Object areas(ShopServer.Call call) {
        JsonObject reply = new JsonObject();
        for (JsonElement e : call.server.data.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            String parent = area.get("pid").getAsString();
            if (!reply.has(parent)) {
                reply.add(parent, new JsonArray());
            }
            JsonArray pair = new JsonArray();
            pair.add(area.get("id").getAsString());
            pair.add(area.get("name").getAsString());
            reply.getAsJsonArray(parent).add(pair);
        }
        return reply;
    }

    /**
     * The home page's blocks as stored, then the offline stores of the caller's city (mc_id, when
     * given) nearest first, as one "offstores" block.
     */
    static Object index(ShopServer.Call call) {
        JsonArray blocks = call.server.data.getAsJsonArray("index_blocks").deepCopy();
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (call.param("mc_id").isEmpty() || call.param("mc_id").equals(store.get("city_id").getAsString())) {
                stores.add(storeItem(call, store));
            }
        }
        stores.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonObject offstores = new JsonObject();
        offstores.addProperty("block_type", "offstores");
        offstores.addProperty("path", call.server.data.get("image_path").getAsString());
        JsonArray list = new JsonArray();
        stores.forEach(list::add);
        offstores.add("data", list);
        JsonObject block = new JsonObject();
        block.addProperty("type", "offstores");
        block.add("data", offstores);
        blocks.add(block);
        JsonObject reply = new JsonObject();
        reply.add("blocks", blocks);
        return reply;
    }

    /** A store as list rows show it, with its distance in metres (as the app formats it) from the caller's lat/lng. */
    static JsonObject storeItem(ShopServer.Call call, JsonObject store) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "name", "avatar", "address", "area_info", "city_id", "sc_name", "score", "comment", "trade", "lat", "lng"}) {
            item.add(field, store.get(field));
        }
        double km = 0;
        try {
            km = distanceKm(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng")),
                    store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
        } catch (NumberFormatException noPosition) {
            // without the caller's position every store is 0 km away
        }
        item.addProperty("distance", String.valueOf(Math.round(km * 1000)));
        JsonObject action = new JsonObject();
        action.addProperty("type", "offstores");
        action.addProperty("data", store.get("id").getAsString());
        item.add("action", action);
        return item;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
