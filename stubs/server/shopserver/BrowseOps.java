// Stand-in for the shop backend: the calls of browsing and searching (goods classes, goods and
// store search, hot words, QR codes, the offline-order lottery).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** mod=goods_class, goods (goods_list), search, qrcode and member_promotion_lottery. */
class BrowseOps {

    static void register(ShopServer server) {
        server.on("goods_class", "rec_goods_list", BrowseOps::recommended);
        server.on("goods_class", "index", BrowseOps::classes);
        server.on("goods_class", "goods_list", BrowseOps::goodsOfClass);
        server.on("goods", "goods_list", BrowseOps::searchGoods);
        server.on("search", "hotwords", BrowseOps::hotWords);
        server.on("search", "offstore", BrowseOps::searchStores);
        server.on("qrcode", "index", BrowseOps::qrCode);
        server.on("member_promotion_lottery", "lottery_is_open", BrowseOps::lotteryIsOpen);
    }

    /** The best-selling goods first, as many as the data's recommend_count. */
    static Object recommended(ShopServer.Call call) {
        List<JsonObject> goods = goods(call, g -> true);
        goods.sort((a, b) -> b.get("goods_salenum").getAsInt() - a.get("goods_salenum").getAsInt());
        int count = call.server.data.getAsJsonObject("browse").get("recommend_count").getAsInt();
        return goodsList(goods.subList(0, Math.min(count, goods.size())));
    }

    /** The top classes, each with its child classes. */
    static Object classes(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data.getAsJsonArray("goods_classes")) {
            JsonObject top = e.getAsJsonObject();
            if (!"0".equals(top.get("gc_parent_id").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("gc_name", top.get("gc_name"));
            item.addProperty("image", call.server.data.getAsJsonObject("browse").get("class_image_path").getAsString()
                    + top.get("gc_id").getAsString() + ".png");
            JsonArray childs = new JsonArray();
            for (JsonElement c : call.server.data.getAsJsonArray("goods_classes")) {
                if (c.getAsJsonObject().get("gc_parent_id").equals(top.get("gc_id"))) {
                    JsonObject child = new JsonObject();
                    child.add("gc_id", c.getAsJsonObject().get("gc_id"));
                    child.add("gc_name", c.getAsJsonObject().get("gc_name"));
                    childs.add(child);
                }
            }
            item.add("childs", childs);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("class_list", list);
        return reply;
    }

    /** The goods of class gc_id or of its child classes. */
    static Object goodsOfClass(ShopServer.Call call) throws ShopServer.Refusal {
        String id = call.param("gc_id");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("goods_classes")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(c.get("gc_id").getAsString()) || id.equals(c.get("gc_parent_id").getAsString())) {
                ids.add(c.get("gc_id").getAsString());
            }
        }
        if (ids.isEmpty()) {
            throw new ShopServer.Refusal("no such class: " + id);
        }
        return goodsList(goods(call, g -> ids.contains(g.get("gc_id").getAsString())));
    }

    /** One page (pagesize, curpage) of the goods whose name or slogan holds the keyword. */
    static Object searchGoods(ShopServer.Call call) {
        String keyword = call.param("keyword").toLowerCase(Locale.ROOT);
        return page(call, goods(call, g -> (g.get("goods_name").getAsString() + " " + g.get("goods_jingle").getAsString())
                .toLowerCase(Locale.ROOT).contains(keyword)), "goods_list");
    }

    /** The hot words of one search type (type=offstore). */
    static Object hotWords(ShopServer.Call call) throws ShopServer.Refusal {
        JsonElement words = call.server.data.getAsJsonObject("hot_words").get(call.param("type"));
        if (words == null) {
            throw new ShopServer.Refusal("no hot words for " + call.param("type"));
        }
        JsonObject reply = new JsonObject();
        reply.add("words", words);
        return reply;
    }

    /** One page of the offline stores (those the Stores tab lists) whose name, class or address holds the keywords, nearest first. */
    static Object searchStores(ShopServer.Call call) {
        String keyword = call.param("keywords").toLowerCase(Locale.ROOT);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject s : OffstoreOps.stores(call)) {
            if ((s.get("name").getAsString() + " " + s.get("sc_name").getAsString() + " " + s.get("address").getAsString()
                    + " " + s.get("area_info").getAsString()).toLowerCase(Locale.ROOT).contains(keyword)) {
                stores.add(StartOps.storeItem(call, s));
            }
        }
        stores.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonObject reply = page(call, stores, "list");
        reply.add("path", call.server.data.get("image_path"));
        return reply;
    }

    /** The action a shop's QR code stands for: {type, data}. */
    static Object qrCode(ShopServer.Call call) throws ShopServer.Refusal {
        JsonElement action = call.server.data.getAsJsonObject("qrcodes").get(call.param("code"));
        if (action == null) {
            throw new ShopServer.Refusal("unknown QR code");
        }
        return action;
    }

    /** Whether the store of a paid offline order (store_id, pay_sn) runs a lottery now. */
    static Object lotteryIsOpen(ShopServer.Call call) {
        JsonObject reply = new JsonObject();
        JsonArray stores = call.server.data.getAsJsonObject("browse").getAsJsonArray("lottery_stores");
        reply.addProperty("promotion_state", !call.param("pay_sn").isEmpty() && stores.contains(new JsonPrimitive(call.param("store_id"))));
        return reply;
    }

    /** The catalog's goods that pass the filter, as list items, in catalog order. */
    static List<JsonObject> goods(ShopServer.Call call, Predicate<JsonObject> filter) {
        String path = call.server.data.getAsJsonObject("browse").get("goods_image_path").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (filter.test(g)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"goods_id", "goods_name", "goods_price", "goods_salenum"}) {
                    item.add(field, g.get(field));
                }
                item.addProperty("goods_image_url", path + g.get("goods_image").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    static JsonObject goodsList(List<JsonObject> goods) {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        goods.forEach(list::add);
        reply.add("goods_list", list);
        return reply;
    }

    /** Page curpage (from 1) of pagesize items under key, with hasmore. */
    static JsonObject page(ShopServer.Call call, List<JsonObject> items, String key) {
        int size = Math.max(1, call.intParam("pagesize", 10)), from = (Math.max(1, call.intParam("curpage", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())).forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("hasmore", from + size < items.size());
        reply.add(key, list);
        return reply;
    }
}
