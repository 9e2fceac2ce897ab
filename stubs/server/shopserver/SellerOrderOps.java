// Stand-in for the shop backend: the seller side's orders, shipping and ship-from addresses.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * mod=seller_order and seller_deliver over the store's orders: the buyers' orders ("orders", kept
 * by the buyer side) and the seeded ones ("seller_orders"), both in the buyer side's shape
 * (order_id, order_sn, buyer, store_id, goods, amounts, order_state, add_time, address). The
 * ship-from addresses are the seller member's own address book ("addresses"), seeded from
 * "seller_addresses" on first use; logistics companies are "logistics".
 */
class SellerOrderOps {

    static void register(ShopServer server) {
        server.on("seller_order", "order_list", SellerOrderOps::orderList);
        server.on("seller_order", "order_info", SellerOrderOps::orderInfo);
        server.on("seller_order", "order_cancel", SellerOrderOps::cancel);
        server.on("seller_order", "order_price", SellerOrderOps::price);
        server.on("seller_deliver", "send", SellerOrderOps::send);
        server.on("seller_deliver", "send_save", SellerOrderOps::sendSave);
        server.on("seller_deliver", "send_address_select", SellerOrderOps::addressList);
        server.on("seller_deliver", "send_address_save", SellerOrderOps::sendAddressSave);
        server.on("seller_deliver", "buyer_address_save", SellerOrderOps::buyerAddressSave);
    }

    static final String[][] STATE_TYPES = {{"state_new", "10"}, {"state_payed", "20"}, {"state_send", "30"},
            {"state_noeval", "40"}, {"state_cancle", "0"}};

    static String stateDesc(String state) {
        switch (state) {
            case "0": return "已取消";
            case "10": return "待付款";
            case "20": return "待发货";
            case "30": return "已发货";
            default: return "已完成";
        }
    }

    /** The seller's store's orders, newest first. */
    static List<JsonObject> storeOrders(ShopServer.Call call) throws ShopServer.Refusal {
        String storeId = SellerOps.seller(call).get("store_id").getAsString();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : SellerOps.orders(call.server)) {
            if (storeId.equals(order.get("store_id").getAsString())) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        return orders;
    }

    static JsonObject order(ShopServer.Call call) throws ShopServer.Refusal {
        for (JsonObject order : storeOrders(call)) {
            if (order.get("order_id").getAsString().equals(call.param("order_id"))) {
                return order;
            }
        }
        throw new ShopServer.Refusal("没有该订单");
    }

    /** add_time "yyyy-MM-dd HH:mm:ss" as epoch seconds, the form the seller screens read. */
    static String seconds(JsonObject order) {
        LocalDateTime time = LocalDateTime.parse(order.get("add_time").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return String.valueOf(time.atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    static String storeName(ShopServer.Call call, JsonObject order) {
        return ShopServer.find(call.server.data.getAsJsonArray("shops"), "store_id", order.get("store_id").getAsString()).get("store_name").getAsString();
    }

    /** The orders of one state_type (none: all), a page of 10, as one group of order rows. */
    static Object orderList(ShopServer.Call call) throws ShopServer.Refusal {
        String state = null;
        for (String[] type : STATE_TYPES) {
            state = type[0].equals(call.param("state_type")) ? type[1] : state;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : storeOrders(call)) {
            if (state == null || state.equals(order.get("order_state").getAsString())) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"order_id", "order_sn", "order_state", "order_amount", "goods_amount", "shipping_fee"}) {
                    row.add(field, order.get(field));
                }
                row.addProperty("state_desc", stateDesc(order.get("order_state").getAsString()));
                row.addProperty("store_name", storeName(call, order));
                row.add("buyer_name", order.get("buyer"));
                row.addProperty("add_time", seconds(order));
                JsonArray goods = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("goods")) {
                    JsonObject line = e.getAsJsonObject().deepCopy();
                    line.addProperty("goods_image_url", SellerOps.imageUrl(call, line.get("goods_image").getAsString()));
                    goods.add(line);
                }
                row.add("extend_order_goods", goods);
                rows.add(row);
            }
        }
        JsonObject reply = SellerOps.page(call, rows, "order_list", 10);
        JsonObject group = new JsonObject();
        group.add("order_list", reply.remove("order_list"));
        JsonArray groups = new JsonArray();
        groups.add(group);
        reply.add("order_group_list", groups);
        return reply;
    }

    static Object orderInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        JsonObject address = order.getAsJsonObject("address");
        JsonObject info = new JsonObject();
        for (String field : new String[]{"order_sn", "order_amount", "shipping_fee"}) {
            info.add(field, order.get(field));
        }
        info.addProperty("state_desc", stateDesc(order.get("order_state").getAsString()));
        info.add("reciver_name", address.get("true_name"));
        info.add("reciver_phone", address.get("mob_phone"));
        info.addProperty("reciver_addr", address.get("area_info").getAsString() + " " + address.get("address").getAsString());
        info.addProperty("store_name", storeName(call, order));
        info.add("buyer_name", order.get("buyer"));
        info.add("add_time", order.get("add_time"));
        info.addProperty("payment_name", order.has("payment_code") ? order.get("payment_code").getAsString() : "");
        info.addProperty("order_message", order.has("order_message") ? order.get("order_message").getAsString() : "");
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("image_url", SellerOps.imageUrl(call, line.get("goods_image").getAsString()));
            goods.add(line);
        }
        info.add("goods_list", goods);
        JsonObject reply = new JsonObject();
        reply.add("order_info", info);
        return reply;
    }

    /** An unpaid order (10) is cancelled (0) with the seller's reason. */
    static Object cancel(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        if (!"10".equals(order.get("order_state").getAsString())) {
            return ShopServer.message(1, "只能取消待付款的订单");
        }
        order.addProperty("order_state", "0");
        order.addProperty("cancel_msg", call.param("cancel_msg"));
        return ShopServer.message(0, "");
    }

    /** An unpaid order gets a new goods price and, when given, freight; the amount is their sum. */
    static Object price(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        if (!"10".equals(order.get("order_state").getAsString())) {
            return ShopServer.message(1, "只能修改待付款订单的价格");
        }
        double goods, freight;
        try {
            goods = Double.parseDouble(call.param("order_price"));
            freight = call.params.containsKey("shipping_fee") ? Double.parseDouble(call.param("shipping_fee")) : 0;
        } catch (NumberFormatException e) {
            return ShopServer.message(1, "请填写正确的金额");
        }
        if (goods <= 0 || freight < 0) {
            return ShopServer.message(1, "请填写正确的金额");
        }
        order.addProperty("goods_amount", money(goods));
        order.addProperty("shipping_fee", money(freight));
        order.addProperty("order_amount", money(goods + freight));
        return ShopServer.message(0, "");
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    /** The seller member's address book rows, seeded from "seller_addresses" when it has none. */
    static JsonArray addressBook(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = SellerOps.seller(call);
        String member = seller.get("member").getAsString();
        if (!call.server.data.has("addresses")) {
            call.server.data.add("addresses", new JsonObject());
        }
        JsonObject books = call.server.data.getAsJsonObject("addresses");
        if (!books.has(member)) {
            books.add(member, call.server.data.getAsJsonObject("seller_addresses").getAsJsonArray(seller.get("seller_name").getAsString()).deepCopy());
        }
        return books.getAsJsonArray(member);
    }

    static JsonObject sendAddress(JsonObject address) {
        JsonObject item = new JsonObject();
        item.add("address_id", address.get("address_id"));
        item.add("seller_name", address.get("true_name"));
        item.add("telphone", address.get("mob_phone"));
        item.add("area_info", address.get("area_info"));
        item.add("address", address.get("address"));
        item.add("is_default", address.get("is_default"));
        return item;
    }

    static Object addressList(ShopServer.Call call) throws ShopServer.Refusal {
        JsonArray list = new JsonArray();
        addressBook(call).forEach(e -> list.add(sendAddress(e.getAsJsonObject())));
        JsonObject reply = new JsonObject();
        reply.add("address_list", list);
        return reply;
    }

    /** The order's ship-from address: the one picked for it, else the default, else the first. */
    static JsonObject shipFrom(ShopServer.Call call, JsonObject order) throws ShopServer.Refusal {
        JsonArray book = addressBook(call);
        JsonObject chosen = null;
        for (JsonElement e : book) {
            JsonObject address = e.getAsJsonObject();
            if (order.has("daddress_id") ? address.get("address_id").getAsString().equals(order.get("daddress_id").getAsString())
                    : chosen == null || "1".equals(address.get("is_default").getAsString())) {
                chosen = address;
            }
        }
        return chosen == null ? null : sendAddress(chosen);
    }

    static Object send(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        JsonObject address = order.getAsJsonObject("address");
        JsonObject receiver = new JsonObject();
        receiver.add("mob_phone", address.get("mob_phone"));
        receiver.add("area", address.get("area_info"));
        receiver.add("address", address.get("address"));
        receiver.add("street", address.get("address"));
        JsonObject common = new JsonObject();
        common.add("reciver_name", address.get("true_name"));
        common.add("reciver_info", receiver);
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("goods_name", line.get("goods_name"));
            item.add("goods_pay_price", line.get("goods_price"));
            item.add("goods_num", line.get("goods_num"));
            item.addProperty("goods_image_url", SellerOps.imageUrl(call, line.get("goods_image").getAsString()));
            goods.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("order_amount", order.get("order_amount"));
        info.add("shipping_fee", order.get("shipping_fee"));
        info.add("extend_order_common", common);
        info.add("extend_order_goods", goods);
        JsonObject reply = new JsonObject();
        reply.add("order_info", info);
        reply.add("daddress_info", shipFrom(call, order));
        reply.add("express_list", call.server.data.get("logistics"));
        return reply;
    }

    /** Ships a paid order (20 -> 30) from a ship-from address, with a known company and number or none (e1000). */
    static Object sendSave(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        if (!"20".equals(order.get("order_state").getAsString())) {
            return ShopServer.message(1, "只能为待发货的订单发货");
        }
        String company = call.param("shipping_express_id");
        if (!company.equals("e1000")) {
            if (ShopServer.find(call.server.data.getAsJsonArray("logistics"), "e_code", company) == null) {
                return ShopServer.message(1, "请选择物流公司");
            }
            if (call.param("shipping_code").isEmpty()) {
                return ShopServer.message(1, "请填写物流单号");
            }
        }
        // without a pick on the shipping screen, the order's own ship-from address stands
        JsonObject from = call.param("daddress_id").isEmpty() ? shipFrom(call, order)
                : ShopServer.find(addressBook(call), "address_id", call.param("daddress_id"));
        if (from == null) {
            return ShopServer.message(1, "请选择发货地址");
        }
        JsonObject address = order.getAsJsonObject("address");
        address.addProperty("true_name", call.param("reciver_name"));
        address.addProperty("mob_phone", call.param("reciver_mob_phone"));
        address.addProperty("area_info", call.param("reciver_area"));
        address.addProperty("address", call.param("reciver_street"));
        order.add("daddress_id", from.get("address_id"));
        order.addProperty("shipping_express_id", company);
        order.addProperty("shipping_code", call.param("shipping_code"));
        order.addProperty("deliver_explain", call.param("deliver_explain"));
        order.addProperty("order_state", "30");
        return ShopServer.message(0, "");
    }

    static Object sendAddressSave(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        if (ShopServer.find(addressBook(call), "address_id", call.param("daddress_id")) == null) {
            return ShopServer.message(1, "没有该地址");
        }
        order.addProperty("daddress_id", call.param("daddress_id"));
        return ShopServer.message(0, "");
    }

    /** The order's receiver, changed before shipping; name, phone, area and street are all needed. */
    static Object buyerAddressSave(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = order(call);
        String[][] fields = {{"reciver_name", "true_name"}, {"reciver_mob_phone", "mob_phone"}, {"reciver_area", "area_info"}, {"reciver_street", "address"}};
        for (String[] field : fields) {
            if (call.param(field[0]).isEmpty()) {
                return ShopServer.message(1, "请填写完整的收货信息");
            }
        }
        for (String[] field : fields) {
            order.getAsJsonObject("address").addProperty(field[1], call.param(field[0]));
        }
        return ShopServer.message(0, "");
    }
}
