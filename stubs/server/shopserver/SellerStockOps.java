// Stand-in for the shop backend: the seller side's wholesale suppliers.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * mod=seller_stock (store_list, goods_detail, shelves_info, shelves_save) and seller_stock_store
 * (store_info, store_recs, store_goods: a supplier's page) over the wholesale
 * suppliers ("suppliers") and their goods ("stock_goods", with the wholesale price
 * goods_stockprice and the least quantity stock_salenum); goods of one common id are told apart by
 * specs as the buyer's are ("spec_families"), any other wholesale goods is its own one spec, and
 * reviews are the buyer side's goods_evaluate.
 * Shelving adds the goods to the seller's own goods ("seller_goods") at the seller's price.
 * Stock orders (stock, buy_step2) go to "stock_orders", one per supplier, unpaid under one pay_sn;
 * a line's cart_id is the goods_id. The pay sheet pays them through member_payment&op=pay_new,
 * which takes their pay_sn here and hands any other to the buyer side's.
 */
class SellerStockOps {

    static void register(ShopServer server) {
        server.on("seller_stock", "store_list", SellerStockOps::storeList);
        server.on("seller_stock", "goods_detail", SellerStockOps::goodsDetail);
        server.on("seller_stock", "shelves_info", SellerStockOps::shelvesInfo);
        server.on("seller_stock", "shelves_save", SellerStockOps::shelvesSave);
        server.on("seller_stock", "stock", SellerStockOps::stock);
        server.on("seller_stock", "buy_step2", SellerStockOps::buyStep2);
        server.on("seller_stock_store", "store_info", SellerStockOps::supplierInfo);
        server.on("seller_stock_store", "store_recs", call -> supplierGoods(call, "rec_goods_list"));
        server.on("seller_stock_store", "store_goods", call -> supplierGoods(call, "goods_list"));
        ShopServer.Op memberPay = server.ops.get("member_payment&pay_new");
        server.on("member_payment", "pay_new", call -> payStock(call, memberPay));
    }

    /**
     * Paying the caller's unpaid stock orders under pay_sn through Alipay or WeChat: tn is the
     * order for that service, and the orders stay unpaid until it reports the payment, which it
     * does not here. A pay_sn of no such order goes to memberPay.
     */
    static Object payStock(ShopServer.Call call, ShopServer.Op memberPay) throws ShopServer.Refusal {
        double amount = 0;
        for (JsonElement e : SellerBindOps.list(call.server, "stock_orders")) {
            JsonObject order = e.getAsJsonObject();
            JsonObject seller = ShopServer.find(call.server.data.getAsJsonArray("sellers"), "seller_name", order.get("seller_name").getAsString());
            if (order.get("pay_sn").getAsString().equals(call.param("pay_sn")) && "10".equals(order.get("order_state").getAsString())
                    && seller.get("member").getAsString().equals(call.user())) {
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    amount += g.getAsJsonObject().get("goods_price").getAsDouble() * g.getAsJsonObject().get("goods_num").getAsInt();
                }
            }
        }
        if (amount == 0) {
            return memberPay.handle(call);
        }
        return outsidePay(call, amount);
    }

    /** tn for paying amount under pay_sn through payment_code alipay (an order string) or wxpay (a JSON request). */
    static Object outsidePay(ShopServer.Call call, double amount) throws ShopServer.Refusal {
        String paySn = call.param("pay_sn");
        if ("alipay".equals(call.param("payment_code"))) {
            return OrderOps.tn("out_trade_no=" + paySn + "&total_amount=" + OrderOps.money(amount) + "&subject=order " + paySn);
        }
        if ("wxpay".equals(call.param("payment_code"))) {
            JsonObject request = new JsonObject();
            request.addProperty("appId", "YOUR_WECHAT_APP_ID");
            request.addProperty("partnerid", "1900000109");
            request.addProperty("prepayId", "wx" + paySn);
            request.addProperty("nonceStr", Long.toHexString(OrderOps.random.nextLong()));
            request.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.addProperty("packageValue", "Sign=WXPay");
            // The sign in this stub is just the Java hash code of pay_sn joined to the formatted
            // amount, written as upper-case hex, whereas WeChat Pay expects a signature computed
            // with the merchant key over the request's parameters.
            request.addProperty("sign", Integer.toHexString((paySn + OrderOps.money(amount)).hashCode()).toUpperCase(java.util.Locale.ROOT));
            return OrderOps.tn(request.toString());
        }
        throw new ShopServer.Refusal("不支持的支付方式");
    }

    static List<JsonObject> goodsOf(ShopServer.Call call, String storeId) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("stock_goods")) {
            if (e.getAsJsonObject().get("store_id").getAsString().equals(storeId)) {
                goods.add(e.getAsJsonObject());
            }
        }
        return goods;
    }

    /**
     * Suppliers of a class (sc_id), an area (p_id, c_id, a_id) and a keyword in their name or
     * their goods' names, nearest first or by sort_key (store_sales, store_credit) in order
     * asc|desc, a page at a time; each with up to three of its goods.
     */
    static Object storeList(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        String keyword = call.param("keyword").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("suppliers")) {
            JsonObject supplier = e.getAsJsonObject();
            boolean match = true;
            for (String field : new String[]{"sc_id", "p_id", "c_id", "a_id"}) {
                match &= call.param(field).isEmpty() || call.param(field).equals(supplier.get(field).getAsString());
            }
            List<JsonObject> goods = goodsOf(call, supplier.get("store_id").getAsString());
            boolean named = supplier.get("store_name").getAsString().toLowerCase().contains(keyword);
            for (JsonObject g : goods) {
                named |= g.get("goods_name").getAsString().toLowerCase().contains(keyword);
            }
            if (match && named) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"store_id", "store_name", "store_type", "area_info", "sc_pname", "sc_name", "store_collect"}) {
                    row.add(field, supplier.get(field));
                }
                row.addProperty("store_logo", SellerOps.imageUrl(call, supplier.get("store_logo").getAsString()));
                row.addProperty("goods_count", String.valueOf(goods.size()));
                row.addProperty("num_sales_jq", supplier.get("store_sales").getAsString());
                row.add("store_sales", supplier.get("store_sales"));
                row.add("store_credit", supplier.get("store_credit"));
                double km = 0;
                try {
                    km = StartOps.distanceKm(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng")),
                            supplier.get("lat").getAsDouble(), supplier.get("lng").getAsDouble());
                } catch (NumberFormatException noPosition) {
                    // without the caller's position every supplier is 0 km away
                }
                row.addProperty("distance", Math.round(km * 1000));
                JsonArray shown = new JsonArray();
                for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                    JsonObject item = new JsonObject();
                    item.add("goods_id", g.get("goods_id"));
                    item.add("goods_price", g.get("goods_price"));
                    item.add("goods_stockprice", g.get("goods_stockprice"));
                    item.addProperty("goods_image", SellerOps.imageUrl(call, g.get("goods_image").getAsString()));
                    shown.add(item);
                }
                row.add("search_list_goods", shown);
                rows.add(row);
            }
        }
        String key = call.param("sort_key");
        Comparator<JsonObject> order = key.equals("store_sales") || key.equals("store_credit")
                ? Comparator.comparingDouble(row -> row.get(key).getAsDouble())
                : Comparator.comparingDouble(row -> row.get("distance").getAsDouble());
        rows.sort(call.param("order").equals("desc") ? order.reversed() : order);
        return SellerOps.page(call, rows, "store_list", 10);
    }

    static JsonObject stockGoods(ShopServer.Call call, String id) throws ShopServer.Refusal {
        JsonObject goods = ShopServer.find(call.server.data.getAsJsonArray("stock_goods"), "goods_id", id);
        if (goods == null) {
            throw new ShopServer.Refusal("没有该商品");
        }
        return goods;
    }

    /** A wholesale goods as the goods page shows it: info, images, supplier and its other goods. */
    static Object goodsDetail(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        JsonObject goods = stockGoods(call, call.param("goods_id"));
        JsonObject supplier = ShopServer.find(call.server.data.getAsJsonArray("suppliers"), "store_id", goods.get("store_id").getAsString());
        JsonObject info = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "goods_price", "goods_stockprice", "stock_salenum", "goods_storage"}) {
            info.addProperty(field, goods.get(field).getAsString());
        }
        info.addProperty("goods_jingle", "");
        info.addProperty("goods_salenum", String.valueOf(sales(call, goods.get("goods_id").getAsString())));
        info.addProperty("mobile_body", "");
        JsonObject reply = new JsonObject();
        reply.add("goods_info", info);
        reply.add("goods_spec_list", new JsonArray());
        reply.add("spec_goods_list", new JsonArray());
        GoodsOps.specs(call.server, call.server.data.getAsJsonArray("stock_goods"), goods.get("goods_id").getAsString(), info, reply);
        reply.addProperty("goods_image", SellerOps.imageUrl(call, goods.get("goods_image").getAsString()));
        JsonObject hair = new JsonObject();
        hair.add("area_name", supplier.get("area_info"));
        hair.addProperty("if_store_cn", goods.get("goods_storage").getAsInt() > 0 ? "有货" : "无货");
        hair.addProperty("content", "免运费");
        reply.add("goods_hair_info", hair);
        JsonObject store = new JsonObject();
        store.add("store_id", supplier.get("store_id"));
        store.add("store_name", supplier.get("store_name"));
        reply.add("store_info", store);
        JsonArray commend = new JsonArray();
        for (JsonObject other : goodsOf(call, goods.get("store_id").getAsString())) {
            if (other != goods) {
                JsonObject item = new JsonObject();
                item.add("goods_id", other.get("goods_id"));
                item.add("goods_name", other.get("goods_name"));
                item.add("goods_promotion_price", other.get("goods_stockprice"));
                item.addProperty("goods_image_url", SellerOps.imageUrl(call, other.get("goods_image").getAsString()));
                commend.add(item);
            }
        }
        reply.add("goods_commend_list", commend);
        String user = call.user();
        reply.addProperty("is_favorate", user != null && GoodsOps.ofUser(call.server, "favorites", user).contains(goods.get("goods_id")));
        return reply;
    }

    /** The supplier's goods of a common id with each of its specs (or its one), for the seller to price before shelving. */
    static Object shelvesInfo(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        JsonObject family = ShopServer.find(call.server.data.getAsJsonArray("spec_families"), "commonid", call.param("goods_commonid"));
        List<String> ids = family != null ? new ArrayList<>(family.getAsJsonObject("goods").keySet()) : Collections.singletonList(call.param("goods_commonid"));
        JsonObject goods = stockGoods(call, ids.get(0));
        JsonObject info = new JsonObject();
        info.add("store_name", ShopServer.find(call.server.data.getAsJsonArray("suppliers"), "store_id", goods.get("store_id").getAsString()).get("store_name"));
        info.add("goods_name", goods.get("goods_name"));
        info.addProperty("goods_image", SellerOps.imageUrl(call, goods.get("goods_image").getAsString()));
        JsonArray specs = new JsonArray();
        for (String id : ids) {
            JsonObject one = stockGoods(call, id), chosen = new JsonObject();
            GoodsOps.specs(call.server, call.server.data.getAsJsonArray("stock_goods"), id, chosen, new JsonObject());
            StringBuilder value = new StringBuilder();
            chosen.getAsJsonArray("goods_spec_curr").forEach(child -> value.append(value.length() > 0 ? " " : "").append(child.getAsJsonObject().get("name").getAsString()));
            JsonObject spec = new JsonObject();
            spec.add("goods_id", one.get("goods_id"));
            spec.addProperty("spec_value", value.length() > 0 ? value.toString() : "默认");
            spec.add("goods_storage", one.get("goods_storage"));
            spec.addProperty("goods_storage_alarm", "0");
            spec.add("goods_marketprice", one.get("goods_price"));
            spec.add("goods_stockprice", one.get("goods_stockprice"));
            specs.add(spec);
        }
        JsonObject reply = new JsonObject();
        reply.add("goods_info", info);
        reply.add("goods_list", specs);
        return reply;
    }

    /** goods_attrs "goods_id|price,...": each priced spec becomes one of the seller's goods on sale. */
    static Object shelvesSave(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = SellerOps.seller(call);
        JsonArray own = call.server.data.getAsJsonArray("seller_goods");
        List<JsonObject> added = new ArrayList<>();
        for (String attr : call.param("goods_attrs").split(",")) {
            String[] pair = attr.split("\\|");
            double price;
            try {
                price = Double.parseDouble(pair[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return ShopServer.message(1, "请填写售价");
            }
            JsonObject goods = stockGoods(call, pair[0]);
            if (price <= 0) {
                return ShopServer.message(1, "请填写售价");
            }
            if (ShopServer.find(own, "from_goods_id", goods.get("goods_id").getAsString()) != null) {
                return ShopServer.message(1, "该商品已上架");
            }
            JsonObject mine = new JsonObject();
            mine.addProperty("goods_commonid", "s" + goods.get("goods_id").getAsString());
            mine.add("from_goods_id", goods.get("goods_id"));
            mine.add("store_id", seller.get("store_id"));
            for (String field : new String[]{"goods_name", "goods_image", "goods_stockprice"}) {
                mine.add(field, goods.get(field));
            }
            mine.addProperty("goods_jingle", "");
            mine.addProperty("gc_id", "");
            mine.addProperty("goods_price", SellerOrderOps.money(price));
            mine.add("goods_marketprice", goods.get("goods_price"));
            mine.addProperty("goods_storage", 0);
            mine.addProperty("stock_salenum", goods.get("stock_salenum").getAsString());
            mine.addProperty("goods_storage_alarm", "0");
            mine.addProperty("state", "online");
            mine.addProperty("goods_lock", "0");
            mine.addProperty("goods_addtime", java.time.LocalDate.now().toString());
            added.add(mine);
        }
        added.forEach(own::add);
        return ShopServer.message(0, "");
    }

    static JsonObject supplier(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        JsonObject supplier = ShopServer.find(call.server.data.getAsJsonArray("suppliers"), "store_id", call.param("store_id"));
        if (supplier == null) {
            throw new ShopServer.Refusal("没有该供应商");
        }
        return supplier;
    }

    static Object supplierInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject supplier = supplier(call);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"store_id", "store_name", "store_phone"}) {
            info.add(field, supplier.get(field));
        }
        info.addProperty("store_avatar", SellerOps.imageUrl(call, supplier.get("store_logo").getAsString()));
        info.addProperty("mb_title_img", "");
        info.addProperty("store_collect", supplier.get("store_collect").getAsInt());
        info.addProperty("is_favorate", false);
        JsonObject reply = new JsonObject();
        reply.add("store_info", info);
        return reply;
    }

    /** How many of the wholesale goods the stock orders placed hold. */
    static int sales(ShopServer.Call call, String goodsId) {
        int sum = 0;
        for (JsonElement e : SellerBindOps.list(call.server, "stock_orders")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods")) {
                sum += g.getAsJsonObject().get("goods_id").getAsString().equals(goodsId) ? g.getAsJsonObject().get("goods_num").getAsInt() : 0;
            }
        }
        return sum;
    }

    /**
     * The supplier's goods a page at a time (20 unless pagesize): recommended ones (by sales) or
     * all, sorted by order_key as the buyer's shop page sends it: 1 as listed, 2 price (order 2 low
     * to high, else high to low), 3 newest, 4 sales.
     */
    static Object supplierGoods(ShopServer.Call call, String listKey) throws ShopServer.Refusal {
        List<JsonObject> goods = goodsOf(call, supplier(call).get("store_id").getAsString());
        String key = listKey.equals("rec_goods_list") ? "4" : call.param("order_key");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("goods_stockprice").getAsDouble());
        Comparator<JsonObject> order = key.equals("2") ? ("2".equals(call.param("order")) ? byPrice : byPrice.reversed())
                : key.equals("3") ? Comparator.comparing(g -> g.get("goods_id").getAsString(), Comparator.reverseOrder())
                : key.equals("4") ? Comparator.comparingInt(g -> -sales(call, g.get("goods_id").getAsString()))
                : (a, b) -> 0;
        goods.sort(order);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject item = new JsonObject();
            item.add("goods_id", g.get("goods_id"));
            item.add("goods_name", g.get("goods_name"));
            item.add("goods_price", g.get("goods_stockprice"));
            item.addProperty("goods_salenum", String.valueOf(sales(call, g.get("goods_id").getAsString())));
            item.addProperty("goods_image_url", SellerOps.imageUrl(call, g.get("goods_image").getAsString()));
            rows.add(item);
        }
        JsonObject reply = SellerOps.page(call, rows, listKey, 20);
        if (listKey.equals("rec_goods_list")) {
            JsonObject info = new JsonObject();
            info.add("mb_sliders", new JsonArray());
            reply.add("store_info", info);
        }
        return reply;
    }

    /** Lines [goods, count] from "goods_id|count,..."; each count at least the least quantity and at most the storage. */
    static List<Object[]> lines(ShopServer.Call call, List<String[]> pairs) throws ShopServer.Refusal {
        List<Object[]> lines = new ArrayList<>();
        for (String[] pair : pairs) {
            JsonObject goods = stockGoods(call, pair[0]);
            int count;
            try {
                count = Integer.parseInt(pair[1]);
            } catch (NumberFormatException e) {
                throw new ShopServer.Refusal("数量有误");
            }
            if (count < goods.get("stock_salenum").getAsInt()) {
                throw new ShopServer.Refusal(goods.get("goods_name").getAsString() + " 最低起批量为" + goods.get("stock_salenum").getAsInt());
            }
            if (count > goods.get("goods_storage").getAsInt()) {
                throw new ShopServer.Refusal(goods.get("goods_name").getAsString() + " 库存不足");
            }
            lines.add(new Object[]{goods, count});
        }
        return lines;
    }

    static double amount(List<Object[]> lines) {
        double sum = 0;
        for (Object[] line : lines) {
            sum += ((JsonObject) line[0]).get("goods_stockprice").getAsDouble() * (Integer) line[1];
        }
        return sum;
    }

    /** The order preview: goods by supplier at wholesale prices, and the seller's default address. */
    static Object stock(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = SellerOps.seller(call);
        List<String[]> pairs = new ArrayList<>();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(java.net.URLDecoder.decode(call.param("json_str"), "UTF-8")).getAsJsonArray()) {
                pairs.add(new String[]{e.getAsJsonObject().get("goods_id").getAsString(), e.getAsJsonObject().get("count").getAsString()});
            }
        } catch (java.io.UnsupportedEncodingException | RuntimeException e) {
            throw new ShopServer.Refusal("商品有误");
        }
        List<Object[]> lines = lines(call, pairs);
        JsonArray stores = new JsonArray();
        for (JsonElement e : call.server.data.getAsJsonArray("suppliers")) {
            JsonArray goodsList = new JsonArray();
            double total = 0;
            for (Object[] line : lines) {
                JsonObject goods = (JsonObject) line[0];
                if (goods.get("store_id").equals(e.getAsJsonObject().get("store_id"))) {
                    JsonObject item = new JsonObject();
                    item.add("cart_id", goods.get("goods_id"));
                    item.add("goods_name", goods.get("goods_name"));
                    item.add("goods_price", goods.get("goods_stockprice"));
                    item.addProperty("goods_num", String.valueOf(line[1]));
                    item.addProperty("goods_image_url", SellerOps.imageUrl(call, goods.get("goods_image").getAsString()));
                    item.addProperty("goods_freight", 0);
                    goodsList.add(item);
                    total += goods.get("goods_stockprice").getAsDouble() * (Integer) line[1];
                }
            }
            if (goodsList.size() > 0) {
                JsonObject store = new JsonObject();
                store.add("store_name", e.getAsJsonObject().get("store_name"));
                store.addProperty("total_pay_amount", SellerOrderOps.money(total));
                store.add("goods_list", goodsList);
                stores.add(store);
            }
        }
        JsonObject address = null;
        for (JsonElement e : SellerOrderOps.addressBook(call)) {
            address = address == null || "1".equals(e.getAsJsonObject().get("is_default").getAsString()) ? e.getAsJsonObject() : address;
        }
        JsonObject reply = ShopServer.message(0, "");
        reply.addProperty("order_amount", SellerOrderOps.money(amount(lines)));
        reply.addProperty("vat_hash", Integer.toHexString(call.param("json_str").hashCode()));
        reply.add("address_info", address);
        JsonObject api = new JsonObject();
        api.addProperty("offpay_hash", Integer.toHexString(seller.get("seller_name").getAsString().hashCode()));
        api.addProperty("offpay_hash_batch", Integer.toHexString(seller.get("seller_name").getAsString().hashCode()));
        reply.add("address_api", api);
        reply.add("store_cart_list", stores);
        return reply;
    }

    /** Makes the unpaid stock orders of cart_id "goods_id|count,..." to one of the seller's addresses. */
    static Object buyStep2(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = SellerOps.seller(call);
        JsonObject address = ShopServer.find(SellerOrderOps.addressBook(call), "address_id", call.param("address_id"));
        if (address == null) {
            throw new ShopServer.Refusal("请填写收货地址");
        }
        List<String[]> pairs = new ArrayList<>();
        for (String pair : call.param("cart_id").split(",")) {
            pairs.add((pair + "|").split("\\|"));
        }
        List<Object[]> lines = lines(call, pairs);
        JsonArray orders = SellerBindOps.list(call.server, "stock_orders");
        String paySn = "9" + System.currentTimeMillis();
        for (JsonElement e : call.server.data.getAsJsonArray("suppliers")) {
            JsonArray goods = new JsonArray();
            for (Object[] line : lines) {
                JsonObject g = (JsonObject) line[0];
                if (g.get("store_id").equals(e.getAsJsonObject().get("store_id"))) {
                    JsonObject item = new JsonObject();
                    item.add("goods_id", g.get("goods_id"));
                    item.add("goods_price", g.get("goods_stockprice"));
                    item.addProperty("goods_num", (Integer) line[1]);
                    goods.add(item);
                    g.addProperty("goods_storage", g.get("goods_storage").getAsInt() - (Integer) line[1]);
                }
            }
            if (goods.size() > 0) {
                JsonObject order = new JsonObject();
                order.addProperty("order_id", String.valueOf(orders.size() + 1));
                order.addProperty("pay_sn", paySn);
                order.add("seller_name", seller.get("seller_name"));
                order.add("store_id", e.getAsJsonObject().get("store_id"));
                order.add("goods", goods);
                order.add("address", address.deepCopy());
                order.addProperty("invoice", call.param("invoice"));
                order.addProperty("order_state", "10");
                orders.add(order);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("order_amount", SellerOrderOps.money(amount(lines)));
        reply.addProperty("pay_sn", paySn);
        return reply;
    }
}
