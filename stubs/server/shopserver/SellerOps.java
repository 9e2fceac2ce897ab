// Stand-in for the shop backend: the seller side's login, dashboard, profile and goods calls.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * mod=seller_login, seller_logout, seller_index, seller_store, seller_goods and
 * seller_store_goods_class. Sellers and their goods come from w18-data.json ("sellers",
 * "seller_goods"); a seller goods entry that names a catalog goods_id takes the catalog's fields
 * it does not hold itself. Seller tokens live in the state under "seller_tokens".
 */
class SellerOps {

    static void register(ShopServer server) {
        server.data.add("seller_tokens", new JsonObject());
        server.on("seller_login", "index", SellerOps::login);
        server.on("seller_login", "info", SellerOps::loginInfo);
        server.on("seller_logout", "index", SellerOps::logout);
        server.on("seller_index", "index", SellerOps::index);
        server.on("seller_store", "store_info", SellerOps::storeInfo);
        server.on("seller_goods", "goods_list", SellerOps::goodsList);
        server.on("seller_goods", "goods_unshow", call -> changeGoods(call, "unshow"));
        server.on("seller_goods", "goods_show", call -> changeGoods(call, "show"));
        server.on("seller_goods", "goods_drop", call -> changeGoods(call, "drop"));
        server.on("seller_goods", "goods_info", SellerOps::goodsInfo);
        server.on("seller_goods", "goods_edit", SellerOps::goodsEdit);
        // the app asks for "op=class_list&op=index": the last op is the one read
        server.on("seller_store_goods_class", "index", SellerOps::classList);
        SellerOrderOps.register(server);
        SellerBindOps.register(server);
        SellerStockOps.register(server);
    }

    /** The seller whose token the call carries; refused when the token is unknown. */
    static JsonObject seller(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = sellerOrNull(call);
        if (seller == null) {
            throw new ShopServer.Refusal("请重新登录");
        }
        return seller;
    }

    static JsonObject sellerOrNull(ShopServer.Call call) {
        JsonElement name = call.server.data.getAsJsonObject("seller_tokens").get(call.param("token"));
        return name == null ? null : ShopServer.find(call.server.data.getAsJsonArray("sellers"), "seller_name", name.getAsString());
    }

    /** One page (curpage from 1, pagesize) of items under listKey, with hasmore and page_current. */
    static JsonObject page(ShopServer.Call call, List<? extends JsonElement> items, String listKey, int defaultSize) {
        int size = Math.max(1, call.intParam("pagesize", defaultSize));
        int current = Math.max(1, call.intParam("curpage", 1));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) {
            list.add(items.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hasmore", current * size < items.size());
        reply.addProperty("page_current", current);
        reply.add(listKey, list);
        return reply;
    }

    static JsonObject store(ShopServer.Call call, JsonObject seller) {
        return ShopServer.find(call.server.data.getAsJsonArray("shops"), "store_id", seller.get("store_id").getAsString());
    }

    static String imageUrl(ShopServer.Call call, String file) {
        return file.startsWith("http") ? file : call.server.data.get("image_path").getAsString() + file;
    }

    /** seller_name and password -> a seller token, and the member's buyer login as user_info. */
    static Object login(ShopServer.Call call) {
        JsonObject seller = ShopServer.find(call.server.data.getAsJsonArray("sellers"), "seller_name", call.param("seller_name"));
        if (seller == null || !seller.get("password").getAsString().equals(call.param("password"))) {
            return ShopServer.message(1, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        call.server.data.getAsJsonObject("seller_tokens").addProperty(token, seller.get("seller_name").getAsString());
        JsonObject user = new JsonObject();
        user.addProperty("key", call.server.issueKey(seller.get("member").getAsString()));
        user.addProperty("username", seller.get("member").getAsString());
        user.addProperty("usernick", seller.get("member_nick").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("headurl", seller.get("member_avatar").getAsString());
        user.add("info", info);
        JsonObject reply = ShopServer.message(0, "登录成功");
        reply.addProperty("token", token);
        reply.add("user_info", user);
        return reply;
    }

    /** login 1 while the token is one the server issued, else 0. */
    static Object loginInfo(ShopServer.Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("login", sellerOrNull(call) != null ? 1 : 0);
        return reply;
    }

    static Object logout(ShopServer.Call call) {
        if (call.server.data.getAsJsonObject("seller_tokens").remove(call.param("token")) == null) {
            return ShopServer.message(1, "未登录");
        }
        return ShopServer.message(0, "已退出");
    }

    /** The store's card, yesterday's paid sales from its orders and the count of its goods. */
    static Object index(ShopServer.Call call) {
        JsonObject seller = sellerOrNull(call);
        if (seller == null) {
            return ShopServer.message(203, "登录已失效");
        }
        JsonObject store = store(call, seller);
        JsonObject info = new JsonObject();
        info.add("store_id", store.get("store_id"));
        info.add("store_name", store.get("store_name"));
        info.addProperty("store_avatar", imageUrl(call, store.get("store_avatar").getAsString()));
        info.add("store_end_time", seller.get("store_end_time"));
        info.addProperty("qrcode_url", "http://img.shop.example/qrcode/store-" + store.get("store_id").getAsString() + ".png");
        JsonObject reply = ShopServer.message(0, "");
        reply.addProperty("yesterday_sales", String.format(java.util.Locale.ROOT, "%.2f", yesterdaySales(call, store.get("store_id").getAsString())));
        reply.addProperty("goods_total", String.valueOf(goods(call, seller).size()));
        reply.add("image_path", call.server.data.get("image_path"));
        reply.add("store_info", info);
        return reply;
    }

    /** The sum of order_amount of the store's orders paid or further along, made yesterday. */
    static double yesterdaySales(ShopServer.Call call, String storeId) {
        String yesterday = LocalDate.now().minusDays(1).toString();
        double sum = 0;
        for (JsonObject order : orders(call.server)) {
            if (storeId.equals(order.get("store_id").getAsString()) && order.get("order_state").getAsInt() >= 20
                    && order.get("add_time").getAsString().startsWith(yesterday)) {
                sum += order.get("order_amount").getAsDouble();
            }
        }
        return sum;
    }

    /** Every order the state holds: the buyers' ("orders") and the seeded sellers' ones. */
    static List<JsonObject> orders(ShopServer server) {
        List<JsonObject> orders = new ArrayList<>();
        for (String key : new String[]{"orders", "seller_orders"}) {
            if (server.data.has(key)) {
                server.data.getAsJsonArray(key).forEach(e -> orders.add(e.getAsJsonObject()));
            }
        }
        return orders;
    }

    static Object storeInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = seller(call);
        JsonObject store = store(call, seller);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"sc_name", "contacts_name", "contacts_card_number", "settlement_type",
                "settlement_bank_account_name", "settlement_bank_account_number", "store_end_time"}) {
            info.add(field, seller.get(field));
        }
        info.add("store_name", store.get("store_name"));
        info.addProperty("store_avatar", imageUrl(call, store.get("store_avatar").getAsString()));
        info.addProperty("qrcode_url", "http://img.shop.example/qrcode/store-" + store.get("store_id").getAsString() + ".png");
        info.addProperty("offstore_count", String.valueOf(boundStores(call, seller)));
        JsonObject reply = new JsonObject();
        reply.add("store_info", info);
        return reply;
    }

    /** How many offline stores the seller has bound ("seller_bound_stores"). */
    static int boundStores(ShopServer.Call call, JsonObject seller) {
        int count = 0;
        if (call.server.data.has("seller_bound_stores")) {
            for (JsonElement e : call.server.data.getAsJsonArray("seller_bound_stores")) {
                count += e.getAsJsonObject().get("seller_name").getAsString().equals(seller.get("seller_name").getAsString()) ? 1 : 0;
            }
        }
        return count;
    }

    /** The seller's goods entries, each filled with the catalog's fields it does not hold. */
    static List<JsonObject> goods(ShopServer.Call call, JsonObject seller) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("seller_goods")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject catalog = ShopServer.find(call.server.data.getAsJsonArray("goods"), "goods_id", entry.get("goods_commonid").getAsString());
            if (catalog != null) {
                catalog.entrySet().forEach(field -> {
                    if (!entry.has(field.getKey())) {
                        entry.add(field.getKey(), field.getValue());
                    }
                });
            }
            if (entry.get("store_id").getAsString().equals(seller.get("store_id").getAsString())) {
                goods.add(entry);
            }
        }
        return goods;
    }

    /** No goods_type: on sale; offline, waitverify: in that state and not locked; lockup: locked. */
    static Object goodsList(ShopServer.Call call) throws ShopServer.Refusal {
        String type = call.param("goods_type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject goods : goods(call, seller(call))) {
            boolean locked = "1".equals(goods.get("goods_lock").getAsString());
            String state = goods.get("state").getAsString();
            if (type.equals("lockup") ? locked : !locked && state.equals(type.isEmpty() ? "online" : type)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"goods_commonid", "goods_name", "goods_addtime", "goods_price", "goods_lock"}) {
                    item.add(field, goods.get(field));
                }
                item.addProperty("goods_image", imageUrl(call, goods.get("goods_image").getAsString()));
                item.addProperty("goods_storage_sum", goods.get("goods_storage").getAsString());
                items.add(item);
            }
        }
        return page(call, items, "goods_list", 10);
    }

    /** Takes the goods named in commonids ("1,2") off sale, on sale or away; locked goods are refused. */
    static Object changeGoods(ShopServer.Call call, String change) throws ShopServer.Refusal {
        List<JsonObject> own = goods(call, seller(call));
        List<JsonObject> picked = new ArrayList<>();
        for (String id : call.param("commonids").split(",")) {
            JsonObject goods = null;
            for (JsonObject g : own) {
                goods = g.get("goods_commonid").getAsString().equals(id) ? g : goods;
            }
            if (goods == null) {
                return ShopServer.message(1, "没有该商品");
            }
            if ("1".equals(goods.get("goods_lock").getAsString())) {
                return ShopServer.message(1, "商品已被锁定");
            }
            if (change.equals("show") && !goods.get("state").getAsString().equals("offline")) {
                return ShopServer.message(1, "商品不在仓库中");
            }
            picked.add(goods);
        }
        for (JsonObject goods : picked) {
            if (change.equals("drop")) {
                call.server.data.getAsJsonArray("seller_goods").remove(goods);
            } else {
                goods.addProperty("state", change.equals("show") ? "online" : "offline");
            }
        }
        return ShopServer.message(0, "");
    }

    static JsonObject ownGoods(ShopServer.Call call) throws ShopServer.Refusal {
        for (JsonObject goods : goods(call, seller(call))) {
            if (goods.get("goods_commonid").getAsString().equals(call.param("goods_commonid"))) {
                return goods;
            }
        }
        throw new ShopServer.Refusal("没有该商品");
    }

    static final String[] EDITED = {"goods_jingle", "goods_marketprice", "goods_price", "goods_stockprice", "stock_salenum", "goods_storage_alarm"};

    static Object goodsInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject goods = ownGoods(call);
        JsonObject info = new JsonObject();
        for (String field : EDITED) {
            info.add(field, goods.get(field));
        }
        info.add("gc_id", goods.get("gc_id"));
        info.add("goods_name", goods.get("goods_name"));
        info.addProperty("goods_image_url", imageUrl(call, goods.get("goods_image").getAsString()));
        info.addProperty("g_storage", goods.get("goods_storage").getAsString());
        JsonObject reply = ShopServer.message(0, "");
        reply.add("goodscommon_info", info);
        return reply;
    }

    /** Keeps the new prices and numbers; each price must be a positive number, each count a whole one. */
    static Object goodsEdit(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject goods = ownGoods(call);
        try {
            for (String field : new String[]{"goods_marketprice", "goods_price", "goods_stockprice"}) {
                if (Double.parseDouble(call.param(field)) <= 0) {
                    return ShopServer.message(1, "价格须大于0");
                }
            }
            for (String field : new String[]{"stock_salenum", "g_storage", "goods_storage_alarm"}) {
                Integer.parseUnsignedInt(call.param(field));
            }
        } catch (NumberFormatException e) {
            return ShopServer.message(1, "请填写正确的价格和数量");
        }
        for (String field : EDITED) {
            goods.addProperty(field, call.param(field));
        }
        goods.addProperty("goods_storage", Integer.parseInt(call.param("g_storage")));
        return ShopServer.message(0, "");
    }

    /** The catalog's classes, flat: each top class (level 1) followed by its children (level 2). */
    static Object classList(ShopServer.Call call) throws ShopServer.Refusal {
        seller(call);
        JsonArray classes = call.server.data.getAsJsonArray("goods_classes");
        JsonArray list = new JsonArray();
        for (JsonElement top : classes) {
            if ("0".equals(top.getAsJsonObject().get("gc_parent_id").getAsString())) {
                list.add(classItem(top.getAsJsonObject(), 1));
                for (JsonElement child : classes) {
                    if (child.getAsJsonObject().get("gc_parent_id").getAsString().equals(top.getAsJsonObject().get("gc_id").getAsString())) {
                        list.add(classItem(child.getAsJsonObject(), 2));
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("class_list", list);
        return reply;
    }

    static JsonObject classItem(JsonObject goodsClass, int level) {
        JsonObject item = new JsonObject();
        item.add("gc_id", goodsClass.get("gc_id"));
        item.add("name", goodsClass.get("gc_name"));
        item.addProperty("level", level);
        return item;
    }
}
