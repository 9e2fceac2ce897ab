// Stand-in for the shop backend: an online shop's page (header, recommended goods, its goods, promotions) and collecting shops.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * store (store_info, store_recs, store_goods, store_promotion; collecting a shop is CollectOps'), over the shared "shops" and "goods" and each shop's entry in
 * "shop_pages" (collect count, title image, sliders, recommended goods ids, promotion). State, per
 * username: "favorites_store" -> [store_id].
 */
class StoreOps {

    static void register(ShopServer server) {
        server.on("store", "store_info", StoreOps::info);
        server.on("store", "store_recs", StoreOps::recommended);
        server.on("store", "store_goods", StoreOps::goods);
        server.on("store", "store_promotion", StoreOps::promotion);
    }

    static JsonObject shop(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject shop = GoodsOps.shop(call.server, call.param("store_id"));
        if (shop == null) {
            throw new ShopServer.Refusal("店铺不存在");
        }
        return shop;
    }

    static String image(ShopServer server, String file) {
        return server.data.get("image_path").getAsString() + file;
    }

    /** The shop's header: name, images, phone, fans (seed count plus the users who collected it) and whether the caller did. */
    static Object info(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject shop = shop(call);
        String storeId = shop.get("store_id").getAsString();
        JsonObject page = GoodsOps.shopPage(call.server, storeId);
        int fans = page.has("collect") ? page.get("collect").getAsInt() : 0;
        JsonObject byUser = call.server.data.getAsJsonObject("favorites_store");
        if (byUser != null) {
            for (String user : byUser.keySet()) {
                fans += byUser.getAsJsonArray(user).contains(shop.get("store_id")) ? 1 : 0;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("store_id", storeId);
        info.add("store_name", shop.get("store_name"));
        info.addProperty("is_favorate", call.user() != null
                && GoodsOps.ofUser(call.server, "favorites_store", call.user()).contains(shop.get("store_id")));
        info.addProperty("store_collect", fans);
        info.addProperty("mb_title_img", page.has("title_img") ? image(call.server, page.get("title_img").getAsString()) : "");
        info.addProperty("store_avatar", image(call.server, shop.get("store_avatar").getAsString()));
        info.add("store_phone", shop.get("store_phone"));
        JsonObject reply = new JsonObject();
        reply.add("store_info", info);
        return reply;
    }

    /** A goods row of the shop's lists. */
    static JsonObject row(JsonObject goods) {
        JsonObject row = new JsonObject();
        row.add("goods_id", goods.get("goods_id"));
        row.add("goods_name", goods.get("goods_name"));
        row.add("goods_price", goods.get("goods_price"));
        row.addProperty("goods_salenum", goods.get("goods_salenum").getAsString());
        row.addProperty("goods_image_url", GoodsOps.GOODS_IMAGES + goods.get("goods_image").getAsString());
        return row;
    }

    /** Page curpage of pagesize rows, with hasmore, under listName. */
    static JsonObject page(ShopServer.Call call, List<JsonObject> rows, String listName, int defaultSize) {
        int size = Math.max(1, call.intParam("pagesize", defaultSize)), page = Math.max(1, call.intParam("curpage", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add(listName, list);
        reply.addProperty("hasmore", page * size < rows.size());
        return reply;
    }

    /** The shop's banner sliders and a page of its recommended goods. */
    static Object recommended(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject page = GoodsOps.shopPage(call.server, shop(call).get("store_id").getAsString());
        List<JsonObject> rows = new ArrayList<>();
        if (page.has("recs")) {
            for (JsonElement id : page.getAsJsonArray("recs")) {
                rows.add(row(GoodsOps.goods(call.server, id.getAsString())));
            }
        }
        JsonObject reply = page(call, rows, "rec_goods_list", 10);
        JsonArray sliders = new JsonArray();
        if (page.has("sliders")) {
            for (JsonElement file : page.getAsJsonArray("sliders")) {
                JsonObject slider = new JsonObject();
                slider.addProperty("imgUrl", image(call.server, file.getAsString()));
                sliders.add(slider);
            }
        }
        JsonObject info = new JsonObject();
        info.add("mb_sliders", sliders);
        reply.add("store_info", info);
        return reply;
    }

    /**
     * A page (20 rows unless pagesize says) of the shop's goods whose name holds keyword, in
     * order_key's order: 1 as listed, 2 price, 3 newest (highest id), 4 sales; order 1 is high to
     * low, 2 low to high.
     */
    static Object goods(ShopServer.Call call) throws ShopServer.Refusal {
        String storeId = shop(call).get("store_id").getAsString();
        String keyword = call.param("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("store_id").getAsString().equals(storeId)
                    && goods.get("goods_name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(goods);
            }
        }
        String field = new String[]{null, null, "goods_price", "goods_id", "goods_salenum"}[Math.max(0, Math.min(4, call.intParam("order_key", 1)))];
        if (field != null) {
            Comparator<JsonObject> byField = Comparator.comparingDouble(goods -> goods.get(field).getAsDouble());
            found.sort("2".equals(call.param("order")) ? byField : byField.reversed());
        }
        List<JsonObject> rows = new ArrayList<>();
        found.forEach(goods -> rows.add(row(goods)));
        return page(call, rows, "goods_list", 20);
    }

    /** The shop's promotions: time-limited sales, its spend-and-save rules and its lottery. */
    static Object promotion(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject page = GoodsOps.shopPage(call.server, shop(call).get("store_id").getAsString());
        JsonObject reply = new JsonObject();
        reply.add("promotion", page.has("promotion") ? page.get("promotion") : new JsonObject());
        return reply;
    }
}
