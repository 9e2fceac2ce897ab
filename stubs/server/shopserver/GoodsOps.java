// Stand-in for the shop backend: the goods page (detail, reviews), the cart's add, favourites and store coupons.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * goods (goods_detail, which records the visit, goods_evaluate), member_cart (cart_add), voucher
 * (voucher_tpl_list) and member_voucher (voucher_freeex); favourites are CollectOps'. Seeded from
 * w8-data.json: "spec_families" (goods of one common id told apart by specs), "goods_images" (more pictures),
 * "goods_bodies",
 * "evaluations", "shop_pages" (per shop: credits, freight, mansong rules...) and
 * "voucher_templates". State, per username: "carts" -> [{cart_id, goods_id, goods_num}],
 * "favorites" -> [goods_id], "taken_vouchers" -> [voucher_t_id].
 */
class GoodsOps {

    static final String GOODS_IMAGES = "http://img.shop.example/goods/";

    static void register(ShopServer server) {
        server.on("goods", "goods_detail", GoodsOps::detail);
        server.on("goods", "goods_evaluate", GoodsOps::evaluations);
        server.on("member_cart", "cart_add", GoodsOps::cartAdd);
        server.on("voucher", "voucher_tpl_list", GoodsOps::voucherTemplates);
        server.on("member_voucher", "voucher_freeex", GoodsOps::takeVoucher);
    }

    /** The username's list under the per-user state key, made empty when absent. */
    static JsonArray ofUser(ShopServer server, String key, String user) {
        synchronized (server.data) {
            if (!server.data.has(key)) {
                server.data.add(key, new JsonObject());
            }
            JsonObject byUser = server.data.getAsJsonObject(key);
            if (!byUser.has(user)) {
                byUser.add(user, new JsonArray());
            }
            return byUser.getAsJsonArray(user);
        }
    }

    static JsonObject goods(ShopServer server, String goodsId) throws ShopServer.Refusal {
        JsonObject goods = ShopServer.find(server.data.getAsJsonArray("goods"), "goods_id", goodsId);
        if (goods == null) {
            throw new ShopServer.Refusal("商品不存在");
        }
        return goods;
    }

    static JsonObject shop(ShopServer server, String storeId) {
        return ShopServer.find(server.data.getAsJsonArray("shops"), "store_id", storeId);
    }

    /** The shop's page data in shop_pages, or an empty object. */
    static JsonObject shopPage(ShopServer server, String storeId) {
        JsonObject pages = server.data.getAsJsonObject("shop_pages");
        return pages.has(storeId) ? pages.getAsJsonObject(storeId) : new JsonObject();
    }

    /** The spec family the goods belongs to, or null. */
    static JsonObject family(ShopServer server, String goodsId) {
        for (JsonElement e : server.data.getAsJsonArray("spec_families")) {
            if (e.getAsJsonObject().getAsJsonObject("goods").has(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String typeKey(JsonArray ids) {
        List<Integer> sorted = new ArrayList<>();
        ids.forEach(id -> sorted.add(id.getAsInt()));
        sorted.sort(null);
        StringBuilder key = new StringBuilder();
        for (int id : sorted) {
            key.append(key.length() > 0 ? "|" : "").append(id);
        }
        return key.toString();
    }

    /**
     * The goods' common id and chosen specs into info; its family's spec groups and goods (each
     * with its storage and any wholesale price, from list) into reply.
     */
    static void specs(ShopServer server, JsonArray list, String goodsId, JsonObject info, JsonObject reply) {
        JsonArray specCurr = new JsonArray();
        JsonObject family = family(server, goodsId);
        info.addProperty("goods_commonid", family != null ? family.get("commonid").getAsString() : goodsId);
        if (family != null) {
            JsonArray groups = family.getAsJsonArray("groups");
            JsonArray chosen = family.getAsJsonObject("goods").getAsJsonArray(goodsId);
            for (int i = 0; i < groups.size(); i++) {
                JsonObject child = ShopServer.find(groups.get(i).getAsJsonObject().getAsJsonArray("childs"), "id", chosen.get(i).getAsString());
                specCurr.add(child.deepCopy());
            }
            reply.add("goods_spec_list", groups.deepCopy());
            JsonArray variants = new JsonArray();
            for (String variantId : family.getAsJsonObject("goods").keySet()) {
                JsonObject variant = new JsonObject();
                variant.addProperty("goods_id", variantId);
                JsonObject goods = ShopServer.find(list, "goods_id", variantId);
                variant.addProperty("goods_storage", goods.get("goods_storage").getAsInt());
                if (goods.has("goods_stockprice")) {
                    variant.add("goods_stockprice", goods.get("goods_stockprice"));
                }
                variant.addProperty("type_key", typeKey(family.getAsJsonObject("goods").getAsJsonArray(variantId)));
                variants.add(variant);
            }
            reply.add("spec_goods_list", variants);
        }
        info.add("goods_spec_curr", specCurr);
    }

    /** Goods as the goods page shows it: its info, specs, store, promotions, related goods and stores. */
    static Object detail(ShopServer.Call call) throws ShopServer.Refusal {
        ShopServer server = call.server;
        JsonObject goods = goods(server, call.param("goods_id"));
        String goodsId = goods.get("goods_id").getAsString();
        String storeId = goods.get("store_id").getAsString();
        JsonObject info = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "goods_jingle", "goods_price", "goods_salenum", "goods_storage"}) {
            info.addProperty(field, goods.get(field).getAsString());
        }
        info.addProperty("mobile_body", server.data.getAsJsonObject("goods_bodies").has(goodsId)
                ? server.data.getAsJsonObject("goods_bodies").get(goodsId).getAsString() : "");
        JsonObject reply = new JsonObject();
        specs(server, server.data.getAsJsonArray("goods"), goodsId, info, reply);
        reply.add("goods_info", info);
        StringBuilder images = new StringBuilder(GOODS_IMAGES + goods.get("goods_image").getAsString());
        if (server.data.getAsJsonObject("goods_images").has(goodsId)) {
            server.data.getAsJsonObject("goods_images").getAsJsonArray(goodsId).forEach(image -> images.append(',').append(GOODS_IMAGES).append(image.getAsString()));
        }
        reply.addProperty("goods_image", images.toString());

        JsonObject shop = shop(server, storeId);
        JsonObject page = shopPage(server, storeId);
        JsonObject hair = new JsonObject();
        hair.addProperty("area_name", shop.get("area_info").getAsString());
        hair.addProperty("if_store_cn", goods.get("goods_storage").getAsInt() > 0 ? "有货" : "无货");
        hair.addProperty("content", page.has("freight") ? "运费：" + page.get("freight").getAsString() : "免运费");
        reply.add("goods_hair_info", hair);

        JsonObject store = new JsonObject();
        store.addProperty("store_id", storeId);
        store.addProperty("store_name", shop.get("store_name").getAsString());
        if (page.has("store_credit")) {
            store.add("store_credit", page.get("store_credit"));
        }
        reply.add("store_info", store);
        if (page.has("mansong_rules")) {
            JsonObject mansong = new JsonObject();
            mansong.add("rules", page.get("mansong_rules"));
            reply.add("mansong_info", mansong);
        }

        JsonArray commend = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("store_id").getAsString().equals(storeId) && !other.get("goods_id").getAsString().equals(goodsId) && commend.size() < 4) {
                JsonObject item = new JsonObject();
                item.add("goods_id", other.get("goods_id"));
                item.add("goods_name", other.get("goods_name"));
                item.add("goods_promotion_price", other.get("goods_price"));
                item.addProperty("goods_image_url", GOODS_IMAGES + other.get("goods_image").getAsString());
                commend.add(item);
            }
        }
        reply.add("goods_commend_list", commend);

        String user = call.user();
        if (user != null) {
            CollectOps.visit(server, user, goodsId);
        }
        reply.addProperty("is_favorate", user != null && ofUser(server, "favorites", user).contains(goods.get("goods_id")));

        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("stores")) {
            near.add(StartOps.storeItem(call, e.getAsJsonObject()));
        }
        near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonObject offstores = new JsonObject();
        offstores.add("path", server.data.get("image_path"));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        offstores.add("list", list);
        reply.add("offstores", offstores);
        return reply;
    }

    /** One page of the goods' reviews of a type: 0 all, 1 good (4-5), 2 middling (3), 3 bad (1-2), 4 with photos. */
    static Object evaluations(ShopServer.Call call) {
        int type = call.intParam("type", 0), size = call.intParam("pagesize", 10), page = call.intParam("curpage", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("evaluations")) {
            JsonObject eval = e.getAsJsonObject();
            int scores = eval.get("geval_scores").getAsInt();
            boolean ofType = type == 1 ? scores >= 4 : type == 2 ? scores == 3 : type == 3 ? scores <= 2
                    : type != 4 || eval.has("geval_image");
            if (ofType && eval.get("goods_id").getAsString().equals(call.param("goods_id"))) {
                found.add(eval);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hasmore", page * size < found.size());
        reply.add("goods_eval_list", list);
        return reply;
    }

    /** Puts quantity of the goods in the user's cart, adding to a row that holds it already. */
    static Object cartAdd(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        JsonObject goods = goods(call.server, call.param("goods_id"));
        int quantity = call.intParam("quantity", 0);
        synchronized (call.server.data) {
            JsonArray cart = ofUser(call.server, "carts", user);
            JsonObject row = ShopServer.find(cart, "goods_id", goods.get("goods_id").getAsString());
            int inCart = row == null ? 0 : row.get("goods_num").getAsInt();
            if (quantity < 1 || inCart + quantity > goods.get("goods_storage").getAsInt()) {
                return ShopServer.message(1, "库存不足");
            }
            if (row == null) {
                int max = 0;
                for (java.util.Map.Entry<String, JsonElement> rows : call.server.data.getAsJsonObject("carts").entrySet()) {
                    for (JsonElement r : rows.getValue().getAsJsonArray()) {
                        max = Math.max(max, r.getAsJsonObject().get("cart_id").getAsInt());
                    }
                }
                row = new JsonObject();
                row.addProperty("cart_id", String.valueOf(max + 1));
                row.add("goods_id", goods.get("goods_id"));
                cart.add(row);
            }
            row.addProperty("goods_num", inCart + quantity);
        }
        return ShopServer.message(0, "");
    }

    /** The shop's free coupons still open (gettype=free), with its avatar. */
    static Object voucherTemplates(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data.getAsJsonArray("voucher_templates")) {
            JsonObject template = e.getAsJsonObject();
            if (template.get("store_id").getAsString().equals(call.param("store_id"))
                    && (!"free".equals(call.param("gettype")) || template.get("free").getAsBoolean())) {
                JsonObject item = template.deepCopy();
                item.addProperty("store_avatar_url", call.server.data.get("image_path").getAsString()
                        + shop(call.server, template.get("store_id").getAsString()).get("store_avatar").getAsString());
                list.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("voucher_list", list);
        return reply;
    }

    /**
     * Gives the user one coupon of template tid, once per template: recorded in taken_vouchers, and
     * in the user's vouchers under accounts where that list is kept.
     */
    static Object takeVoucher(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        JsonObject template = ShopServer.find(call.server.data.getAsJsonArray("voucher_templates"), "voucher_t_id", call.param("tid"));
        if (template == null) {
            return ShopServer.message(1, "优惠券不存在");
        }
        synchronized (call.server.data) {
            JsonArray taken = ofUser(call.server, "taken_vouchers", user);
            if (taken.contains(template.get("voucher_t_id"))) {
                return ShopServer.message(1, "您已领取过该优惠券");
            }
            taken.add(template.get("voucher_t_id"));
            JsonObject accounts = call.server.data.getAsJsonObject("accounts");
            if (accounts != null && accounts.has(user) && accounts.getAsJsonObject(user).has("vouchers")) {
                JsonObject voucher = new JsonObject();
                voucher.add("desc", template.get("voucher_t_desc"));
                voucher.addProperty("voucher_state", "1");
                voucher.addProperty("voucher_state_text", "Unused");
                voucher.add("store_id", template.get("store_id"));
                voucher.add("voucher_end_date_text", template.get("voucher_t_end_date_text"));
                voucher.add("voucher_price", template.get("voucher_t_price"));
                voucher.add("voucher_limit", template.get("voucher_t_limit"));
                accounts.getAsJsonObject(user).getAsJsonArray("vouchers").add(voucher);
            }
        }
        return ShopServer.message(0, "");
    }
}
