package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import framework.prefs.AppPreferences;

/** The logged-in buyer's backend state for the cart and order tests, and the app started as that buyer. */
public final class Buyer {

    /** Two goods of Corner Supermarket (12.80 x 2, 9.50 x 3) and one of Green Valley Farm Shop (14.00 x 1). */
    public static final String CART = "[{\"cart_id\":1,\"goods_id\":\"101\",\"goods_num\":2},{\"cart_id\":2,\"goods_id\":\"104\",\"goods_num\":1},"
            + "{\"cart_id\":3,\"goods_id\":\"103\",\"goods_num\":3}]";

    private Buyer() {
    }

    /**
     * Puts rows {cart_id, goods_id, goods_num} in the buyer's cart; with an address, makes it the
     * only (default) one; gives the buyer the pay password 123456 and 500 to pay with.
     */
    public static AppDriver start(String cartJson, boolean withAddress) {
        JsonObject data = Backend.server().data;
        userMap(data, "carts").add("buyer", JsonParser.parseString(cartJson));
        userMap(data, "addresses").add("buyer", JsonParser.parseString(withAddress
                ? "[{\"address_id\":\"1\",\"true_name\":\"Li Lei\",\"mob_phone\":\"13800000001\",\"area_info\":\"湖北 武汉市 武昌区\","
                + "\"address\":\"Zhongnan Road 8\",\"is_default\":\"1\",\"area_id\":\"3001\",\"city_id\":\"258\"}]" : "[]"));
        JsonObject account = userMap(data, "accounts").has("buyer") ? data.getAsJsonObject("accounts").getAsJsonObject("buyer") : new JsonObject();
        userMap(data, "accounts").add("buyer", account);
        account.addProperty("paypwd", "123456");
        account.add("balances", JsonParser.parseString("{\"2001\":450,\"1001\":50}"));
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        return AppDriver.launchLaterRun();
    }

    /** Adds an order of one Apples 500g in the given state to the backend, as buy_step2 makes it. */
    public static void addOrder(String orderId, String paySn, String state) {
        orders().add(JsonParser.parseString("{\"order_id\":\"" + orderId + "\",\"order_sn\":\"2026121500000" + orderId + "\",\"pay_sn\":\"" + paySn
                + "\",\"buyer\":\"buyer\",\"store_id\":\"1\",\"goods\":[{\"goods_id\":\"101\",\"goods_name\":\"Apples 500g\",\"goods_price\":\"12.80\","
                + "\"goods_image\":\"goods-101.png\",\"goods_num\":1}],\"goods_amount\":\"12.80\",\"shipping_fee\":\"0.00\",\"order_amount\":\"12.80\","
                + "\"order_state\":\"" + state + "\",\"add_time\":\"2026-12-15 10:00:00\",\"payment_code\":\"\",\"invoice\":\"0\",\"address\":{\"true_name\":\"Li Lei\","
                + "\"mob_phone\":\"13800000001\",\"area_info\":\"湖北 武汉市 武昌区\",\"address\":\"Zhongnan Road 8\"}}"));
    }

    public static JsonArray cart() {
        return Backend.server().data.getAsJsonObject("carts").getAsJsonArray("buyer");
    }

    public static JsonArray orders() {
        return Backend.server().data.getAsJsonArray("orders");
    }

    public static JsonObject order(String orderId) {
        for (JsonElement e : orders()) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The buyer's balance of code 2001 (gold) plus 1001 (coins), the two the order sheet spends. */
    public static double balance() {
        JsonObject balances = Backend.server().data.getAsJsonObject("accounts").getAsJsonObject("buyer").getAsJsonObject("balances");
        return balances.get("2001").getAsDouble() + balances.get("1001").getAsDouble();
    }

    public static int storage(String goodsId) {
        for (JsonElement e : Backend.server().data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return e.getAsJsonObject().get("goods_storage").getAsInt();
            }
        }
        return -1;
    }

    private static JsonObject userMap(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }
}
