// Stand-in for the shop backend: the buyer's cart, checkout, payment, orders and refunds.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * member_cart (list, edit quantity, batch delete), member_buy (buy_step1, buy_step2, pay,
 * check_pd_pwd), member_payment (pay_new), member_order (list, cancel, receive, info) and
 * member_refund. State: "carts" (username -> [{cart_id, goods_id, goods_num}]), "addresses"
 * (username -> [{address_id, true_name, mob_phone, area_info, address, is_default, ...}]), "orders"
 * (a list of orders, one per store, those paid together sharing a pay_sn), "accounts" (username
 * -> {paypwd, balances {code: amount}}, as the account and wallet calls keep them) and "refunds"
 * (username -> [{refund_id, order_id, refund_amount, goods_ids}]).
 * Orders go 10 unpaid -> 20 paid -> 30 shipped -> 40 received, or 10 -> 0 cancelled.
 */
class OrderOps {

    static final Random random = new Random();
    /** Balance codes: gold (金币, jb) pays first, then coins (yb). */
    static final String GOLD = "2001", COINS = "1001";

    static void register(ShopServer server) {
        server.on("member_cart", "cart_list", OrderOps::cartList);
        server.on("member_cart", "cart_edit_quantity", OrderOps::cartEditQuantity);
        server.on("member_cart", "cart_batchDel", OrderOps::cartBatchDelete);
        server.on("member_buy", "buy_step1", OrderOps::buyStep1);
        server.on("member_buy", "buy_step2", OrderOps::buyStep2);
        server.on("member_buy", "pay", OrderOps::payInfo);
        server.on("member_buy", "check_pd_pwd", OrderOps::checkPayPassword);
        server.on("member_payment", "pay_new", OrderOps::payNew);
        server.on("member_order", "order_list", OrderOps::orderList);
        server.on("member_order", "order_cancel", call -> changeState(call, "10", "0"));
        server.on("member_order", "order_receive", call -> changeState(call, "30", "40"));
        server.on("member_order", "order_info", OrderOps::orderInfo);
        server.on("member_refund", "get_refund_list", OrderOps::refundList);
    }

    /** The user's entry of a per-user map under key, made empty when absent. */
    static JsonElement ofUser(ShopServer server, String key, String user, JsonElement empty) {
        synchronized (server.data) {
            if (!server.data.has(key)) {
                server.data.add(key, new JsonObject());
            }
            JsonObject byUser = server.data.getAsJsonObject(key);
            if (!byUser.has(user)) {
                byUser.add(user, empty);
            }
            return byUser.get(user);
        }
    }

    static JsonArray cart(ShopServer.Call call, String user) {
        return ofUser(call.server, "carts", user, new JsonArray()).getAsJsonArray();
    }

    static JsonArray orders(ShopServer server) {
        synchronized (server.data) {
            if (!server.data.has("orders")) {
                server.data.add("orders", new JsonArray());
            }
            return server.data.getAsJsonArray("orders");
        }
    }

    static JsonObject goods(ShopServer server, String goodsId) {
        return ShopServer.find(server.data.getAsJsonArray("goods"), "goods_id", goodsId);
    }

    /** A balance kept to two decimals. */
    static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Takes the gold and coins used from the balances. */
    static void spend(JsonObject account, double usedJb, double usedYb) {
        account.getAsJsonObject("balances").addProperty(GOLD, cents(balance(account, GOLD) - usedJb));
        account.getAsJsonObject("balances").addProperty(COINS, cents(balance(account, COINS) - usedYb));
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String imageUrl(JsonObject goods) {
        return "http://img.shop.example/goods/" + goods.get("goods_image").getAsString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    static int nextId(Iterable<JsonElement> rows, String field) {
        int max = 0;
        for (JsonElement row : rows) {
            max = Math.max(max, row.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** The cart grouped by store, in the order the goods were added. */
    static Object cartList(ShopServer.Call call) throws ShopServer.Refusal {
        JsonArray rows = cart(call, call.loggedIn());
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject goods = goods(call.server, row.get("goods_id").getAsString());
            String storeId = goods.get("store_id").getAsString();
            JsonObject store = stores.get(storeId);
            if (store == null) {
                store = new JsonObject();
                store.addProperty("store_id", storeId);
                store.add("store_name", ShopServer.find(call.server.data.getAsJsonArray("shops"), "store_id", storeId).get("store_name"));
                store.add("goods", new JsonArray());
                stores.put(storeId, store);
            }
            JsonObject item = new JsonObject();
            item.add("cart_id", row.get("cart_id"));
            item.add("goods_id", goods.get("goods_id"));
            item.add("goods_name", goods.get("goods_name"));
            item.addProperty("goods_price", goods.get("goods_price").getAsDouble());
            item.add("goods_num", row.get("goods_num"));
            item.addProperty("goods_image_url", imageUrl(goods));
            item.addProperty("store_id", storeId);
            store.getAsJsonArray("goods").add(item);
        }
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        stores.values().forEach(list::add);
        reply.add("cart_list", list);
        reply.addProperty("cart_count", rows.size());
        return reply;
    }

    static Object cartEditQuantity(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject row = ShopServer.find(cart(call, call.loggedIn()), "cart_id", call.param("cart_id"));
        int quantity = call.intParam("quantity", 0);
        if (row == null) {
            throw new ShopServer.Refusal("购物车中没有该商品");
        }
        if (quantity < 1 || quantity > goods(call.server, row.get("goods_id").getAsString()).get("goods_storage").getAsInt()) {
            return ShopServer.message(1, "库存不足");
        }
        row.addProperty("goods_num", quantity);
        return ShopServer.message(0, "");
    }

    /** Removes the rows whose cart_id is in the comma-separated cart_id. */
    static Object cartBatchDelete(ShopServer.Call call) throws ShopServer.Refusal {
        JsonArray rows = cart(call, call.loggedIn());
        List<String> ids = java.util.Arrays.asList(call.param("cart_id").split(","));
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (ids.contains(rows.get(i).getAsJsonObject().get("cart_id").getAsString())) {
                rows.remove(i);
            }
        }
        return ShopServer.message(0, "");
    }

    /**
     * The goods that cart_id names ("id|num,..."): cart rows of the user when ifcart is 1, else
     * goods ids. Each line: {cart_id, goods, num}. Refuses goods that are gone or short of stock.
     */
    static List<Object[]> lines(ShopServer.Call call, String user) throws ShopServer.Refusal {
        List<Object[]> lines = new ArrayList<>();
        for (String pair : call.param("cart_id").split(",")) {
            String[] idNum = pair.split("\\|");
            if (idNum.length != 2) {
                continue;
            }
            String goodsId = idNum[0];
            if ("1".equals(call.param("ifcart"))) {
                JsonObject row = ShopServer.find(cart(call, user), "cart_id", idNum[0]);
                if (row == null) {
                    throw new ShopServer.Refusal("购物车中没有该商品");
                }
                goodsId = row.get("goods_id").getAsString();
            }
            JsonObject goods = goods(call.server, goodsId);
            int num = Integer.parseInt(idNum[1]);
            if (goods == null) {
                throw new ShopServer.Refusal("商品不存在");
            }
            if (num < 1 || num > goods.get("goods_storage").getAsInt()) {
                throw new ShopServer.Refusal(goods.get("goods_name").getAsString() + " 库存不足");
            }
            lines.add(new Object[]{idNum[0], goods, num});
        }
        if (lines.isEmpty()) {
            throw new ShopServer.Refusal("请选择商品");
        }
        return lines;
    }

    /** The lines grouped by store id, in order. */
    static Map<String, List<Object[]>> byStore(List<Object[]> lines) {
        Map<String, List<Object[]>> stores = new LinkedHashMap<>();
        for (Object[] line : lines) {
            stores.computeIfAbsent(((JsonObject) line[1]).get("store_id").getAsString(), k -> new ArrayList<>()).add(line);
        }
        return stores;
    }

    static double amount(List<Object[]> lines) {
        double sum = 0;
        for (Object[] line : lines) {
            sum += ((JsonObject) line[1]).get("goods_price").getAsDouble() * (int) line[2];
        }
        return sum;
    }

    /** A store's freight, as its goods pages show it (none where its shop page names none). */
    static double freight(ShopServer.Call call, String storeId) {
        JsonObject page = GoodsOps.shopPage(call.server, storeId);
        return page.has("freight") ? page.get("freight").getAsDouble() : 0;
    }

    /** The goods' amount plus the freight of each store they come from. */
    static double withFreight(ShopServer.Call call, List<Object[]> lines) {
        double sum = amount(lines);
        for (String storeId : byStore(lines).keySet()) {
            sum += freight(call, storeId);
        }
        return sum;
    }

    /** The user's default address, else the first, else null. */
    static JsonObject defaultAddress(ShopServer.Call call, String user) {
        JsonArray addresses = ofUser(call.server, "addresses", user, new JsonArray()).getAsJsonArray();
        for (JsonElement e : addresses) {
            if ("1".equals(e.getAsJsonObject().get("is_default").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return addresses.size() > 0 ? addresses.get(0).getAsJsonObject() : null;
    }

    /**
     * The order preview: the default address and the goods by store with their freight (the shop's,
     * carried by its first goods) and totals; code 1 and why, when the goods cannot be ordered.
     */
    static Object buyStep1(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        List<Object[]> lines;
        try {
            lines = lines(call, user);
        } catch (ShopServer.Refusal refusal) {
            return ShopServer.message(1, refusal.getMessage());
        }
        JsonArray stores = new JsonArray();
        for (Map.Entry<String, List<Object[]>> entry : byStore(lines).entrySet()) {
            JsonObject store = new JsonObject();
            store.add("store_name", ShopServer.find(call.server.data.getAsJsonArray("shops"), "store_id", entry.getKey()).get("store_name"));
            store.addProperty("total_pay_amount", money(withFreight(call, entry.getValue())));
            JsonArray goodsList = new JsonArray();
            for (Object[] line : entry.getValue()) {
                JsonObject goods = (JsonObject) line[1];
                JsonObject item = new JsonObject();
                item.addProperty("cart_id", (String) line[0]);
                item.add("goods_name", goods.get("goods_name"));
                item.add("goods_price", goods.get("goods_price"));
                item.addProperty("goods_num", String.valueOf(line[2]));
                item.addProperty("goods_image_url", imageUrl(goods));
                item.addProperty("goods_freight", line == entry.getValue().get(0) ? freight(call, entry.getKey()) : 0);
                goodsList.add(item);
            }
            store.add("goods_list", goodsList);
            stores.add(store);
        }
        JsonObject reply = ShopServer.message(0, "");
        reply.addProperty("order_amount", money(withFreight(call, lines)));
        reply.addProperty("vat_hash", Integer.toHexString(call.param("cart_id").hashCode()));
        reply.add("address_info", defaultAddress(call, user));
        JsonObject api = new JsonObject();
        api.addProperty("offpay_hash", Integer.toHexString(user.hashCode()));
        api.addProperty("offpay_hash_batch", Integer.toHexString(user.hashCode()));
        reply.add("address_api", api);
        reply.add("store_cart_list", stores);
        return reply;
    }

    /**
     * Makes one unpaid order per store, all under one new pay_sn, at the given address; takes the
     * goods from stock and, when ifcart is 1, out of the cart.
     */
    static Object buyStep2(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        JsonObject address = ShopServer.find(ofUser(call.server, "addresses", user, new JsonArray()).getAsJsonArray(), "address_id", call.param("address_id"));
        if (address == null) {
            throw new ShopServer.Refusal("请填写收货地址");
        }
        synchronized (call.server.data) {
            List<Object[]> lines = lines(call, user);
            JsonArray orders = orders(call.server);
            String paySn = now("yyyyMMddHHmmss") + (100 + random.nextInt(900));
            String storeId = null;
            for (Map.Entry<String, List<Object[]>> entry : byStore(lines).entrySet()) {
                storeId = storeId == null ? entry.getKey() : storeId;
                JsonObject order = new JsonObject();
                int orderId = nextId(orders, "order_id");
                order.addProperty("order_id", String.valueOf(orderId));
                order.addProperty("order_sn", now("yyyyMMdd") + String.format(Locale.ROOT, "%06d", orderId));
                order.addProperty("pay_sn", paySn);
                order.addProperty("buyer", user);
                order.addProperty("store_id", entry.getKey());
                JsonArray goodsList = new JsonArray();
                for (Object[] line : entry.getValue()) {
                    JsonObject goods = (JsonObject) line[1];
                    goods.addProperty("goods_storage", goods.get("goods_storage").getAsInt() - (int) line[2]);
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"goods_id", "goods_name", "goods_price", "goods_image"}) {
                        item.add(field, goods.get(field));
                    }
                    item.addProperty("goods_num", (int) line[2]);
                    goodsList.add(item);
                }
                order.add("goods", goodsList);
                order.addProperty("goods_amount", money(amount(entry.getValue())));
                order.addProperty("shipping_fee", money(freight(call, entry.getKey())));
                order.addProperty("order_amount", money(withFreight(call, entry.getValue())));
                order.addProperty("order_state", "10");
                order.addProperty("add_time", now("yyyy-MM-dd HH:mm:ss"));
                order.addProperty("payment_code", "");
                order.addProperty("invoice", call.param("invoice"));
                JsonObject receiver = new JsonObject();
                for (String field : new String[]{"true_name", "mob_phone", "area_info", "address"}) {
                    receiver.add(field, address.get(field));
                }
                order.add("address", receiver);
                orders.add(order);
            }
            if ("1".equals(call.param("ifcart"))) {
                JsonArray rows = cart(call, user);
                for (Object[] line : lines) {
                    rows.remove(ShopServer.find(rows, "cart_id", (String) line[0]));
                }
            }
            JsonObject reply = ShopServer.message(0, "");
            reply.addProperty("pay_sn", paySn);
            reply.addProperty("order_amount", money(withFreight(call, lines)));
            JsonObject payData = new JsonObject();
            payData.addProperty("store_id", storeId);
            reply.add("pay_data", payData);
            return reply;
        }
    }

    /** The user's unpaid orders under pay_sn; refused when there are none. */
    static List<JsonObject> unpaid(ShopServer.Call call, String user) throws ShopServer.Refusal {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : orders(call.server)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("buyer").getAsString().equals(user) && order.get("pay_sn").getAsString().equals(call.param("pay_sn"))
                    && order.get("order_state").getAsString().equals("10")) {
                found.add(order);
            }
        }
        if (found.isEmpty()) {
            throw new ShopServer.Refusal("没有待支付的订单");
        }
        return found;
    }

    static double total(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject order : orders) {
            sum += order.get("order_amount").getAsDouble();
        }
        return sum;
    }

    /** The user's account entry (as the account and wallet calls keep it): pay password and balances. */
    static JsonObject account(ShopServer.Call call, String user) {
        JsonObject account = ofUser(call.server, "accounts", user, new JsonObject()).getAsJsonObject();
        if (!account.has("balances")) {
            account.add("balances", new JsonObject());
        }
        return account;
    }

    static double balance(JsonObject account, String code) {
        JsonObject balances = account.getAsJsonObject("balances");
        return balances.has(code) ? balances.get(code).getAsDouble() : 0;
    }

    static String payPassword(JsonObject account) {
        return account.has("paypwd") ? account.get("paypwd").getAsString() : "";
    }

    /**
     * What paying pay_sn takes: the amount, the balances, and what the gold (jb) and then the coin
     * (yb) balance would cover (currency_pay_done, their sum).
     */
    static Object payInfo(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        double amount = total(unpaid(call, user));
        JsonObject account = account(call, user);
        double jb = balance(account, GOLD), yb = balance(account, COINS);
        double usedJb = Math.min(jb, amount), usedYb = Math.min(yb, amount - usedJb);
        JsonObject info = new JsonObject();
        info.addProperty("pay_amount", money(amount));
        info.addProperty("member_available_jb", money(jb));
        info.addProperty("member_available_yb", money(yb));
        info.addProperty("used_jb", money(usedJb));
        info.addProperty("used_yb", money(usedYb));
        info.addProperty("currency_pay_done", money(usedJb + usedYb));
        JsonObject reply = new JsonObject();
        reply.add("pay_info", info);
        return reply;
    }

    static Object checkPayPassword(ShopServer.Call call) throws ShopServer.Refusal {
        String password = payPassword(account(call, call.loggedIn()));
        if (password.isEmpty()) {
            return ShopServer.message(1, "请先设置支付密码");
        }
        return password.equals(call.param("password")) ? ShopServer.message(0, "") : ShopServer.message(1, "支付密码错误");
    }

    /**
     * Pays pay_sn. With jb_pay=1 and the right pay password, the balances pay it when they cover
     * it all: they are debited, the orders marked paid and tn is "-1". Otherwise tn is the order
     * for the pay service (payment_code alipay: an order string; wxpay: a JSON request), and the
     * orders stay unpaid until that service reports the payment, which it does not here.
     */
    static Object payNew(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        synchronized (call.server.data) {
            List<JsonObject> orders = unpaid(call, user);
            double amount = total(orders);
            JsonObject account = account(call, user);
            if ("1".equals(call.param("jb_pay"))) {
                if (!payPassword(account).equals(call.param("password")) || call.param("password").isEmpty()) {
                    throw new ShopServer.Refusal("支付密码错误");
                }
                double jb = balance(account, GOLD), yb = balance(account, COINS);
                double usedJb = Math.min(jb, amount), usedYb = Math.min(yb, amount - usedJb);
                amount = amount - usedJb - usedYb;
                if (amount < 0.005) {
                    spend(account, usedJb, usedYb);
                    for (JsonObject order : orders) {
                        order.addProperty("order_state", "20");
                        order.addProperty("payment_code", "predeposit");
                    }
                    return tn("-1");
                }
            }
            if ("wxpay".equals(call.param("payment_code"))) {
                JsonObject request = new JsonObject();
                request.addProperty("appId", "YOUR_WECHAT_APP_ID");
                request.addProperty("partnerid", "1900000109");
                request.addProperty("prepayId", "wx" + call.param("pay_sn"));
                request.addProperty("nonceStr", Long.toHexString(random.nextLong()));
                request.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                request.addProperty("packageValue", "Sign=WXPay");
                // The WeChat request is built locally here: prepayId is made from pay_sn and sign
                // is the uppercased hex String hash of pay_sn plus the amount. WeChat Pay differs:
                // it issues the prepay id through its own order call and expects a sign computed
                // over the request fields with the merchant key.
                request.addProperty("sign", Integer.toHexString((call.param("pay_sn") + money(amount)).hashCode()).toUpperCase(Locale.ROOT));
                return tn(request.toString());
            }
            if ("alipay".equals(call.param("payment_code"))) {
                // The order string carries only the trade number, amount and subject, with no sign
                // or sign_type. An Alipay app order string differs: it is signed over its
                // parameters with the merchant's private key.
                return tn("out_trade_no=" + call.param("pay_sn") + "&total_amount=" + money(amount) + "&subject=order " + call.param("pay_sn"));
            }
            throw new ShopServer.Refusal("不支持的支付方式");
        }
    }

    static JsonObject tn(String tn) {
        JsonObject result = new JsonObject();
        result.addProperty("tn", tn);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }

    static String stateDesc(String state) {
        switch (state) {
            case "0": return "已取消";
            case "10": return "待付款";
            case "20": return "待发货";
            case "30": return "待收货";
            default: return "已完成";
        }
    }

    /** The order as list rows show it. */
    static JsonObject orderItem(ShopServer server, JsonObject order) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"order_id", "order_sn", "add_time", "order_state", "order_amount", "goods_amount", "shipping_fee"}) {
            item.add(field, order.get(field));
        }
        item.add("store_name", ShopServer.find(server.data.getAsJsonArray("shops"), "store_id", order.get("store_id").getAsString()).get("store_name"));
        item.add("buyer_name", order.get("buyer"));
        item.addProperty("state_desc", stateDesc(order.get("order_state").getAsString()));
        JsonArray goodsList = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"goods_id", "goods_name", "goods_price"}) {
                row.add(field, goods.get(field));
            }
            row.addProperty("goods_num", goods.get("goods_num").getAsString());
            row.addProperty("goods_image_url", imageUrl(goods));
            goodsList.add(row);
        }
        item.add("extend_order_goods", goodsList);
        return item;
    }

    /**
     * The user's orders, newest first, grouped by pay_sn; state_type state_new (10), state_notakes
     * (20), state_send (30) or state_noeval (40) keeps those of one state. A group's pay_amount
     * is what its unpaid orders still take, empty when none is unpaid.
     */
    static Object orderList(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        String state = null;
        switch (call.param("state_type")) {
            case "state_new": state = "10"; break;
            case "state_notakes": state = "20"; break;
            case "state_send": state = "30"; break;
            case "state_noeval": state = "40"; break;
            default: break;
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray orders = orders(call.server);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!order.get("buyer").getAsString().equals(user) || state != null && !state.equals(order.get("order_state").getAsString())) {
                continue;
            }
            JsonObject group = groups.computeIfAbsent(order.get("pay_sn").getAsString(), paySn -> {
                JsonObject g = new JsonObject();
                g.addProperty("pay_sn", paySn);
                g.addProperty("pay_amount", 0.0);
                g.add("order_list", new JsonArray());
                return g;
            });
            group.getAsJsonArray("order_list").add(orderItem(call.server, order));
            if ("10".equals(order.get("order_state").getAsString())) {
                group.addProperty("pay_amount", group.get("pay_amount").getAsDouble() + order.get("order_amount").getAsDouble());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            double unpaid = group.get("pay_amount").getAsDouble();
            group.addProperty("pay_amount", unpaid > 0 ? money(unpaid) : "");
            list.add(group);
        }
        JsonObject reply = new JsonObject();
        reply.add("order_group_list", list);
        reply.addProperty("hasmore", false);
        return reply;
    }

    static JsonObject ownOrder(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = ShopServer.find(orders(call.server), "order_id", call.param("order_id"));
        if (order == null || !order.get("buyer").getAsString().equals(call.loggedIn())) {
            throw new ShopServer.Refusal("订单不存在");
        }
        return order;
    }

    /** Moves the user's order from state from to state to; a cancel puts its goods back in stock. */
    static Object changeState(ShopServer.Call call, String from, String to) throws ShopServer.Refusal {
        synchronized (call.server.data) {
            JsonObject order = ownOrder(call);
            if (!from.equals(order.get("order_state").getAsString())) {
                return ShopServer.message(1, "订单状态已改变");
            }
            order.addProperty("order_state", to);
            if ("0".equals(to)) {
                for (JsonElement e : order.getAsJsonArray("goods")) {
                    JsonObject goods = goods(call.server, e.getAsJsonObject().get("goods_id").getAsString());
                    goods.addProperty("goods_storage", goods.get("goods_storage").getAsInt() + e.getAsJsonObject().get("goods_num").getAsInt());
                }
            }
            return ShopServer.message(0, "");
        }
    }

    static Object orderInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = ownOrder(call);
        JsonObject item = orderItem(call.server, order);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"order_sn", "add_time", "order_amount", "shipping_fee", "store_name", "buyer_name", "state_desc"}) {
            info.add(field, item.get(field));
        }
        JsonObject address = order.getAsJsonObject("address");
        info.add("reciver_name", address.get("true_name"));
        info.add("reciver_phone", address.get("mob_phone"));
        info.addProperty("reciver_addr", address.get("area_info").getAsString() + " " + address.get("address").getAsString());
        String code = order.get("payment_code").getAsString();
        info.addProperty("payment_name", code.isEmpty() ? "在线支付" : "predeposit".equals(code) ? "余额支付" : code);
        JsonArray goodsList = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("extend_order_goods")) {
            JsonObject goods = e.getAsJsonObject().deepCopy();
            goods.add("image_url", goods.remove("goods_image_url"));
            goodsList.add(goods);
        }
        info.add("goods_list", goodsList);
        JsonObject reply = new JsonObject();
        reply.add("order_info", info);
        return reply;
    }

    /** The user's refunds with their order's store and the refunded goods. */
    static Object refundList(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        JsonArray list = new JsonArray();
        for (JsonElement e : ofUser(call.server, "refunds", user, new JsonArray()).getAsJsonArray()) {
            JsonObject refund = e.getAsJsonObject();
            JsonObject order = ShopServer.find(orders(call.server), "order_id", refund.get("order_id").getAsString());
            JsonObject item = new JsonObject();
            item.add("refund_id", refund.get("refund_id"));
            item.add("order_sn", order.get("order_sn"));
            item.add("store_name", ShopServer.find(call.server.data.getAsJsonArray("shops"), "store_id", order.get("store_id").getAsString()).get("store_name"));
            item.add("refund_amount", refund.get("refund_amount"));
            JsonArray goodsList = new JsonArray();
            for (JsonElement id : refund.getAsJsonArray("goods_ids")) {
                JsonObject goods = goods(call.server, id.getAsString());
                JsonObject row = new JsonObject();
                row.add("goods_name", goods.get("goods_name"));
                row.addProperty("goods_img_360", imageUrl(goods));
                goodsList.add(row);
            }
            item.add("goods_list", goodsList);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("refund_list", list);
        return reply;
    }
}
