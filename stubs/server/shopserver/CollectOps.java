// Stand-in for the shop backend: the member's favourites, browsing history, business and invitations.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

/**
 * member_favorites (goods, the suppliers' stock goods too), member_favorites_offstore (offline stores), member_favorites_store
 * (online shops): favorites_list, favorites_add, favorites_del; member_goodsbrowse (browse_list);
 * local_store (store); member_invites (members, stores). Per username: "favorites",
 * "favorites_offstore", "favorites_store" -> [id] (goods_id, stores' id, shops' store_id; the last
 * added last), "goodsbrowse" -> [goods_id] (the latest visit last), "business" -> the user's store
 * summary, "invites" -> {members: [{member_name, days_ago, reward}], stores: [{store_name,
 * days_ago, reward}]}.
 */
class CollectOps {

    static final String GOODS_IMAGES = "http://img.shop.example/goods/";

    static void register(ShopServer server) {
        for (String kind : new String[]{"", "_offstore", "_store"}) {
            server.on("member_favorites" + kind, "favorites_list", call -> favoritesList(call, kind));
            server.on("member_favorites" + kind, "favorites_add", call -> favorite(call, kind, true));
            server.on("member_favorites" + kind, "favorites_del", call -> favorite(call, kind, false));
        }
        server.on("member_goodsbrowse", "browse_list", CollectOps::browseList);
        server.on("local_store", "store", CollectOps::business);
        server.on("member_invites", "members", call -> invites(call, "members", "member"));
        server.on("member_invites", "stores", call -> invites(call, "stores", "store"));
    }

    /** The logged-in user's entry under data[key], an empty array when there is none yet. */
    static JsonArray ofUser(ShopServer.Call call, String key) throws ShopServer.Refusal {
        String user = call.loggedIn();
        synchronized (call.server.data) {
            if (!call.server.data.has(key)) {
                call.server.data.add(key, new JsonObject());
            }
            JsonObject byUser = call.server.data.getAsJsonObject(key);
            if (!byUser.has(user)) {
                byUser.add(user, new JsonArray());
            }
            return byUser.getAsJsonArray(user);
        }
    }

    /** The row of data[list] whose field equals id, or null. */
    static JsonObject find(ShopServer server, String list, String field, String id) {
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A goods of the shops, or else of the suppliers' stock, by goods_id; null when neither has it. */
    static JsonObject goods(ShopServer server, String id) {
        JsonObject goods = find(server, "goods", "goods_id", id);
        return goods != null ? goods : find(server, "stock_goods", "goods_id", id);
    }

    /** Page curpage (from 1) of pagesize of the ids, latest first, with hasmore. */
    static JsonArray page(ShopServer.Call call, JsonArray ids, JsonObject reply) {
        int size = Math.max(1, call.intParam("pagesize", 10));
        int from = (Math.max(1, call.intParam("curpage", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = ids.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            page.add(ids.get(i));
        }
        reply.addProperty("hasmore", from + size < ids.size());
        return page;
    }

    static Object favoritesList(ShopServer.Call call, String kind) throws ShopServer.Refusal {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        String path = call.server.data.get("image_path").getAsString();
        for (JsonElement id : page(call, ofUser(call, "favorites" + kind), reply)) {
            JsonObject item = new JsonObject();
            if (kind.isEmpty()) {
                JsonObject goods = goods(call.server, id.getAsString());
                item.add("fav_id", id);
                item.add("goods_id", id);
                item.add("goods_name", goods.get("goods_name"));
                item.add("goods_price", goods.get("goods_price"));
                item.addProperty("goods_image_url", GOODS_IMAGES + goods.get("goods_image").getAsString());
            } else if (kind.equals("_offstore")) {
                JsonObject store = OffstoreOps.store(call, id.getAsString());
                item.add("offstore_id", id);
                item.add("name", store.get("name"));
                item.add("address", store.get("address"));
                item.add("image", store.get("avatar"));
            } else {
                JsonObject shop = find(call.server, "shops", "store_id", id.getAsString());
                item.add("store_id", id);
                item.add("store_name", shop.get("store_name"));
                item.addProperty("store_avatar", path + shop.get("store_avatar").getAsString());
            }
            list.add(item);
        }
        reply.add("favorites_list", list);
        reply.addProperty("image_path", path);
        return reply;
    }

    /**
     * Adds or removes one favourite: goods by goods_id (removed by fav_id, which is the goods id),
     * offline stores by offstore_id, shops by store_id. Code 1 when it already was (or was not) one.
     */
    static Object favorite(ShopServer.Call call, String kind, boolean add) throws ShopServer.Refusal {
        JsonArray ids = ofUser(call, "favorites" + kind);
        String id = kind.isEmpty() ? call.param(add ? "goods_id" : "fav_id")
                : call.param(kind.equals("_offstore") ? "offstore_id" : "store_id");
        boolean known = kind.isEmpty() ? goods(call.server, id) != null
                : kind.equals("_offstore") ? OffstoreOps.store(call, id) != null
                : find(call.server, "shops", "store_id", id) != null;
        if (!known) {
            throw new ShopServer.Refusal("没有这个收藏对象");
        }
        JsonObject reply = new JsonObject();
        synchronized (call.server.data) {
            boolean had = ids.remove(new JsonPrimitive(id));
            if (add) {
                ids.add(id);
            }
            reply.addProperty("code", add == had ? 1 : 0);
            reply.addProperty("message", add == had ? (add ? "已收藏" : "未收藏") : "");
        }
        return reply;
    }

    /** Records that user opened the goods page of goodsId: it becomes the latest visit. */
    static void visit(ShopServer server, String user, String goodsId) {
        synchronized (server.data) {
            JsonObject byUser = server.data.getAsJsonObject("goodsbrowse");
            if (!byUser.has(user)) {
                byUser.add(user, new JsonArray());
            }
            byUser.getAsJsonArray(user).remove(new JsonPrimitive(goodsId));
            byUser.getAsJsonArray(user).add(goodsId);
        }
    }

    static Object browseList(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement id : page(call, ofUser(call, "goodsbrowse"), reply)) {
            JsonObject goods = find(call.server, "goods", "goods_id", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("goods_id", id);
            item.add("goods_name", goods.get("goods_name"));
            item.add("goods_marketprice", goods.get("goods_marketprice"));
            item.addProperty("goods_image_url", GOODS_IMAGES + goods.get("goods_image").getAsString());
            list.add(item);
        }
        reply.add("goodsbrowse_list", list);
        return reply;
    }

    static Object business(ShopServer.Call call) throws ShopServer.Refusal {
        JsonElement summary = call.server.data.getAsJsonObject("business").get(call.loggedIn());
        if (summary == null) {
            throw new ShopServer.Refusal("您还没有开店");
        }
        return summary;
    }

    /**
     * A page (page_current from 1, page_total a page) of the members or stores the user invited,
     * latest first, with their count and the rewards they brought today and in all.
     */
    static Object invites(ShopServer.Call call, String kind, String prefix) throws ShopServer.Refusal {
        JsonObject mine = call.server.data.getAsJsonObject("invites").getAsJsonObject(call.loggedIn());
        JsonArray all = mine == null ? new JsonArray() : mine.getAsJsonArray(kind);
        double today = 0, total = 0;
        for (JsonElement e : all) {
            double reward = e.getAsJsonObject().get("reward").getAsDouble();
            total += reward;
            today += e.getAsJsonObject().get("days_ago").getAsInt() == 0 ? reward : 0;
        }
        int size = Math.max(1, call.intParam("page_total", 10));
        int from = (Math.max(1, call.intParam("page_current", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            JsonObject row = all.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add(prefix + "_name", row.get(prefix + "_name"));
            item.addProperty("add_time", LocalDate.now().minusDays(row.get("days_ago").getAsInt()).toString());
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add(prefix + "_list", list);
        reply.addProperty(prefix + "_count", all.size());
        reply.addProperty("today_sum", String.format(java.util.Locale.ROOT, "%.0f", today));
        reply.addProperty("total_sum", String.format(java.util.Locale.ROOT, "%.0f", total));
        reply.addProperty("hasmore", from + size < all.size());
        return reply;
    }
}
