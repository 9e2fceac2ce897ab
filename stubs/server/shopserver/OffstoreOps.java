// Stand-in for the shop backend: the local-stores calls (offline stores, their classes, pages and reports).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** mod=offstore (list, map, outline, page_detail, page_detail_ex, offstores), store_class and member_reports&op=offstore. */
class OffstoreOps {

    static void register(ShopServer server) {
        server.on("offstore", "list", OffstoreOps::list);
        server.on("offstore", "map", OffstoreOps::map);
        server.on("offstore", "outline", OffstoreOps::outline);
        server.on("offstore", "page_detail", call -> page(call, true));
        server.on("offstore", "page_detail_ex", call -> page(call, false));
        server.on("offstore", "offstores", OffstoreOps::branches);
        server.on("store_class", "index", OffstoreOps::classes);
        server.on("store_class", "class_list", OffstoreOps::classes);
        server.on("member_reports", "offstore", OffstoreOps::report);
    }

    /** Every offline store: the shared ones, then this area's extra ones. */
    static List<JsonObject> stores(ShopServer.Call call) {
        List<JsonObject> stores = new ArrayList<>();
        for (String key : new String[]{"stores", "offstore_more"}) {
            for (JsonElement e : call.server.data.getAsJsonArray(key)) {
                stores.add(e.getAsJsonObject());
            }
        }
        return stores;
    }

    static JsonObject store(ShopServer.Call call, String id) throws ShopServer.Refusal {
        for (JsonObject store : stores(call)) {
            if (store.get("id").getAsString().equals(id)) {
                return store;
            }
        }
        throw new ShopServer.Refusal("no such store");
    }

    /** The class a store's sc_name names, or null. */
    static JsonObject storeClass(ShopServer.Call call, String field, String value) {
        for (JsonElement e : call.server.data.getAsJsonArray("store_classes")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A list row: StartOps' row with the class ids and the parent class's name. */
    static JsonObject row(ShopServer.Call call, JsonObject store) {
        JsonObject item = StartOps.storeItem(call, store);
        JsonObject sc = storeClass(call, "sc_name", store.get("sc_name").getAsString());
        if (sc != null) {
            item.add("sc_id", sc.get("sc_id"));
            item.add("sc_pid", sc.get("sc_parent_id"));
            JsonObject parent = storeClass(call, "sc_id", sc.get("sc_parent_id").getAsString());
            if (parent != null) {
                item.add("sc_pname", parent.get("sc_name"));
            }
        }
        return item;
    }

    static boolean inClass(JsonObject row, String scId) {
        return scId.isEmpty() || (row.has("sc_id") && (scId.equals(row.get("sc_id").getAsString()) || scId.equals(row.get("sc_pid").getAsString())));
    }

    /** Page curpage (of pagesize) of the list, with hasmore, under reply's "list". */
    static JsonObject page(ShopServer.Call call, List<JsonObject> rows, JsonObject reply) {
        int size = Math.max(1, call.intParam("pagesize", 10)), from = (Math.max(1, call.intParam("curpage", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(list::add);
        reply.add("list", list);
        reply.addProperty("hasmore", from + size < rows.size());
        return reply;
    }

    /**
     * The home city's (mc_id) stores in class sc_id, sorted by sort_id: 1 score, 2 comments,
     * 3 trades (highest first), else distance from lat/lng; one page of them.
     */
    static Object list(ShopServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : stores(call)) {
            JsonObject row = row(call, store);
            if ((call.param("mc_id").isEmpty() || call.param("mc_id").equals(store.get("city_id").getAsString())) && inClass(row, call.param("sc_id"))) {
                rows.add(row);
            }
        }
        String[] keys = {"score", "comment", "trade"};
        int sort = call.intParam("sort_id", 4);
        if (sort >= 1 && sort <= 3) {
            rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get(keys[sort - 1]).getAsDouble()).reversed());
        } else {
            rows.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
        }
        JsonObject reply = new JsonObject();
        reply.add("path", call.server.data.get("image_path"));
        return page(call, rows, reply);
    }

    /** The stores of class sc_id within rang metres of s_lat/s_lng, nearest first, with their class icons. */
    static Object map(ShopServer.Call call) {
        double lat = Double.parseDouble(call.param("s_lat")), lng = Double.parseDouble(call.param("s_lng"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : stores(call)) {
            double km = StartOps.distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            JsonObject row = row(call, store);
            if (km * 1000 <= call.intParam("rang", 500) && inClass(row, call.param("sc_id"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "name", "lat", "lng"}) {
                    item.add(field, store.get(field));
                }
                JsonObject sc = storeClass(call, "sc_name", store.get("sc_name").getAsString());
                if (sc != null) {
                    item.add("sc_icon", sc.get("sc_icon"));
                    item.add("sc_picon", sc.get("sc_picon"));
                }
                item.addProperty("km", km);
                rows.add(item);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("km").getAsDouble()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("icon_path", "http://img.shop.example/class/");
        reply.add("list", list);
        return reply;
    }

    /** A store's info as its page shows it: the row, the extra info, the avatar as {img} and is_favored. */
    static JsonObject info(ShopServer.Call call, JsonObject store) {
        JsonObject info = row(call, store);
        JsonObject extra = call.server.data.getAsJsonObject("offstore_info").getAsJsonObject(store.get("id").getAsString());
        info.addProperty("store_id", "0");
        JsonArray images = new JsonArray();
        if (extra != null) {
            for (String field : extra.keySet()) {
                info.add(field, extra.get(field).deepCopy());
            }
            for (JsonElement image : extra.getAsJsonArray("images")) {
                JsonObject item = new JsonObject();
                item.add("file_name", image);
                images.add(item);
            }
            if (extra.has("promote")) {
                JsonObject promote = new JsonObject();
                promote.addProperty("path", call.server.data.get("image_path").getAsString());
                JsonArray list = new JsonArray();
                for (JsonElement name : extra.getAsJsonArray("promote")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("icon", "promote.png");
                    item.add("name", name);
                    list.add(item);
                }
                promote.add("list", list);
                info.add("promote", promote);
            }
        }
        info.add("images", images);
        JsonObject avatar = new JsonObject();
        avatar.add("img", store.get("avatar"));
        info.add("avatar", avatar);
        info.addProperty("contacts_tel", info.has("contacts_phone") ? info.get("contacts_phone").getAsString() : "");
        JsonObject favorites = call.server.data.getAsJsonObject("favorites_offstore");
        JsonArray mine = call.user() == null || favorites == null ? null : favorites.getAsJsonArray(call.user());
        info.addProperty("is_favored", mine != null && mine.contains(store.get("id")) ? 1 : 0);
        return info;
    }

    /** The brief card of store id on the map. */
    static Object outline(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject info = info(call, store(call, call.param("id")));
        info.addProperty("distance", info.get("distance").getAsDouble());
        JsonObject reply = new JsonObject();
        reply.add("path", call.server.data.get("image_path"));
        reply.add("info", info);
        return reply;
    }

    /**
     * A store's page: path and info (page_detail_ex), plus (page_detail) the other stores of its
     * city nearest first as an "offstores" block.
     */
    static Object page(ShopServer.Call call, boolean blocks) throws ShopServer.Refusal {
        JsonObject store = store(call, call.param("store_id"));
        JsonObject reply = new JsonObject();
        reply.add("path", call.server.data.get("image_path"));
        reply.add("info", info(call, store));
        if (blocks) {
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject other : stores(call)) {
                if (other != store && other.get("city_id").equals(store.get("city_id"))) {
                    others.add(StartOps.storeItem(call, other));
                }
            }
            others.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
            JsonObject data = new JsonObject();
            data.add("path", call.server.data.get("image_path"));
            JsonArray list = new JsonArray();
            others.stream().limit(5).forEach(list::add);
            data.add("data", list);
            JsonObject block = new JsonObject();
            block.addProperty("type", "offstores");
            block.add("data", data);
            JsonArray array = new JsonArray();
            array.add(block);
            reply.add("blocks", array);
        }
        return reply;
    }

    /** The offline branches of online store store_id, by city, nearest city first; one page of the cities. */
    static Object branches(ShopServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : stores(call)) {
            JsonObject extra = call.server.data.getAsJsonObject("offstore_info").getAsJsonObject(store.get("id").getAsString());
            if (extra != null && extra.get("store_id").getAsString().equals(call.param("store_id"))) {
                rows.add(StartOps.storeItem(call, store));
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
        List<JsonObject> cities = new ArrayList<>();
        JsonArray citys = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject city = cities.stream().filter(c -> c.get("city_id").equals(row.get("city_id"))).findFirst().orElse(null);
            if (city == null) {
                city = new JsonObject();
                city.add("city_id", row.get("city_id"));
                city.addProperty("city_name", areaName(call, row.get("city_id").getAsString()));
                city.add("list", new JsonArray());
                cities.add(city);
                citys.add(city.deepCopy());
            }
            city.getAsJsonArray("list").add(row);
        }
        for (JsonElement city : citys) {
            city.getAsJsonObject().remove("list");
        }
        JsonObject reply = new JsonObject();
        reply.add("path", call.server.data.get("image_path"));
        reply.add("citys", citys);
        return page(call, cities, reply);
    }

    static String areaName(ShopServer.Call call, String id) {
        for (JsonElement e : call.server.data.getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return id;
    }

    /** index: the top classes (all with level=2); class_list: the classes under sc_id. */
    static Object classes(ShopServer.Call call) {
        String parent = call.params.containsKey("sc_id") ? call.param("sc_id") : "0";
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data.getAsJsonArray("store_classes")) {
            if (call.param("level").equals("2") || e.getAsJsonObject().get("sc_parent_id").getAsString().equals(parent)) {
                list.add(e);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("icon_path", "http://img.shop.example/class/");
        reply.add("list", list);
        return reply;
    }

    /** Stores a logged-in user's report on store_id; code 0 and a message. */
    static Object report(ShopServer.Call call) throws ShopServer.Refusal {
        if (call.user() == null) {
            throw new ShopServer.Refusal("please log in");
        }
        store(call, call.param("store_id"));
        JsonObject report = new JsonObject();
        for (String field : new String[]{"store_id", "content", "remarks"}) {
            report.addProperty(field, call.param(field));
        }
        report.addProperty("user", call.user());
        call.server.data.getAsJsonArray("offstore_reports").add(report);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "Report received");
        return reply;
    }
}
