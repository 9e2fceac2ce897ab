// Stand-in for the shop backend: the seller's offline bills, offline order log and bound offline stores.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * mod=offorder (add_offbilling, offbilling_info, offorder_log) and seller_store_live (index,
 * states, store_get, storeInfo, stateInfo, store_save, state_del). Bills are kept under
 * "seller_bills", paid offline orders under "seller_offorders" ({store_id, buyer_name, add_time in
 * seconds, order_amount}). The offline stores are the shared "stores"; which seller holds which is
 * "seller_bound_stores" ({id, seller_name}), each store's seller-side details "seller_store_details"
 * (id -> fields) and the seller's bind or appeal applications "seller_applications".
 */
class SellerBindOps {

    static void register(ShopServer server) {
        server.on("offorder", "add_offbilling", SellerBindOps::addBill);
        server.on("offorder", "offbilling_info", SellerBindOps::billInfo);
        server.on("offorder", "offorder_log", SellerBindOps::orderLog);
        server.on("seller_store_live", "index", SellerBindOps::boundStores);
        server.on("seller_store_live", "states", SellerBindOps::applications);
        server.on("seller_store_live", "store_get", SellerBindOps::freeStores);
        server.on("seller_store_live", "storeInfo", SellerBindOps::storeInfo);
        server.on("seller_store_live", "stateInfo", SellerBindOps::applicationInfo);
        server.on("seller_store_live", "store_save", SellerBindOps::storeSave);
        server.on("seller_store_live", "state_del", SellerBindOps::delete);
    }

    /** A bill of a positive amount for the seller's own store; its id goes into the buyer's QR. */
    static Object addBill(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = SellerOps.seller(call);
        if (!seller.get("store_id").getAsString().equals(call.param("store_id"))) {
            throw new ShopServer.Refusal("不是您的店铺");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("order_amount"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Refusal("请输入正确的金额");
        }
        if (amount <= 0) {
            throw new ShopServer.Refusal("请输入正确的金额");
        }
        JsonArray bills = list(call.server, "seller_bills");
        JsonObject bill = new JsonObject();
        bill.addProperty("id", String.valueOf(1001 + bills.size()));
        bill.add("store_id", seller.get("store_id"));
        bill.addProperty("billing_amount", SellerOrderOps.money(amount));
        bill.addProperty("billing_message", call.param("message"));
        bill.addProperty("add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        bills.add(bill);
        JsonObject reply = new JsonObject();
        reply.add("offbilling_id", bill.get("id"));
        return reply;
    }

    static JsonArray list(ShopServer server, String key) {
        if (!server.data.has(key)) {
            server.data.add(key, new JsonArray());
        }
        return server.data.getAsJsonArray(key);
    }

    /** What the buyer who scanned the bill sees: the store, the amount and the note. */
    static Object billInfo(ShopServer.Call call) {
        JsonObject bill = SellerOps.find(list(call.server, "seller_bills"), "id", call.param("offbilling_id"));
        if (bill == null) {
            return SellerOps.message(1, "账单不存在");
        }
        JsonObject info = bill.deepCopy();
        info.addProperty("store_name", SellerOps.find(call.server.data.getAsJsonArray("shops"), "store_id", bill.get("store_id").getAsString()).get("store_name").getAsString());
        info.add("order_amount_total", bill.get("billing_amount"));
        JsonObject reply = SellerOps.message(0, "");
        reply.add("offbilling_info", info);
        return reply;
    }

    /** The paid offline orders of the seller's store, newest first, a page of pagesize. */
    static Object orderLog(ShopServer.Call call) throws ShopServer.Refusal {
        String storeId = SellerOps.seller(call).get("store_id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(call.server, "seller_offorders")) {
            if (storeId.equals(e.getAsJsonObject().get("store_id").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        return SellerOps.page(call, rows, "list", 20);
    }

    static JsonObject store(ShopServer.Call call, String id) {
        return SellerOps.find(call.server.data.getAsJsonArray("stores"), "id", id);
    }

    /** The seller holding the offline store, or null while it is free. */
    static String holder(ShopServer.Call call, String id) {
        JsonObject bound = SellerOps.find(list(call.server, "seller_bound_stores"), "id", id);
        return bound == null ? null : bound.get("seller_name").getAsString();
    }

    /** A list row of an offline store: store_id is the online store of its holder, 0 while free. */
    static JsonObject storeRow(ShopServer.Call call, JsonObject store, String statestr) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "sc_name", "area_info", "address"}) {
            row.add(field, store.get(field));
        }
        String holder = holder(call, store.get("id").getAsString());
        JsonObject seller = holder == null ? null : SellerOps.find(call.server.data.getAsJsonArray("sellers"), "seller_name", holder);
        row.addProperty("store_id", seller == null ? 0 : seller.get("store_id").getAsInt());
        row.addProperty("statestr", statestr);
        JsonObject avatar = new JsonObject();
        avatar.add("img", store.get("avatar"));
        row.add("avatar", avatar);
        return row;
    }

    static JsonObject withImagePath(ShopServer.Call call, JsonObject reply) {
        reply.add("image_path", call.server.data.get("image_path"));
        return reply;
    }

    static Object boundStores(ShopServer.Call call) throws ShopServer.Refusal {
        String name = SellerOps.seller(call).get("seller_name").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("stores")) {
            if (name.equals(holder(call, e.getAsJsonObject().get("id").getAsString()))) {
                rows.add(storeRow(call, e.getAsJsonObject(), "已绑定"));
            }
        }
        return withImagePath(call, SellerOps.page(call, rows, "store_list", 10));
    }

    static final String[] APPLICATION_STATES = {"审核中", "已通过", "未通过"};

    static Object applications(ShopServer.Call call) throws ShopServer.Refusal {
        String name = SellerOps.seller(call).get("seller_name").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(call.server, "seller_applications")) {
            JsonObject application = e.getAsJsonObject();
            if (name.equals(application.get("seller_name").getAsString())) {
                JsonObject row = storeRow(call, store(call, application.get("store_id").getAsString()),
                        APPLICATION_STATES[application.get("state").getAsInt()]);
                row.add("id", application.get("id"));
                rows.add(row);
            }
        }
        return withImagePath(call, SellerOps.page(call, rows, "state_list", 10));
    }

    /**
     * Offline stores for binding: by category (sc_id, matched by name) and area (p_id/c_id/a_id
     * as area names in area_info), or by keyword in the name with type=goods.
     */
    static Object freeStores(ShopServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            boolean match = call.param("type").equals("goods")
                    ? store.get("name").getAsString().toLowerCase().contains(call.param("keyword").toLowerCase())
                    : inArea(call, store);
            if (match) {
                rows.add(storeRow(call, store, holder(call, store.get("id").getAsString()) == null ? "可绑定" : "已被绑定"));
            }
        }
        return withImagePath(call, SellerOps.page(call, rows, "result_list", 10));
    }

    static boolean inArea(ShopServer.Call call, JsonObject store) {
        for (String field : new String[]{"p_id", "c_id", "a_id"}) {
            JsonObject area = call.param(field).isEmpty() ? null : SellerOps.find(call.server.data.getAsJsonArray("areas"), "id", call.param(field));
            if (area != null && !store.get("area_info").getAsString().contains(area.get("name").getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** One bound store's details: the shared store's fields and the seller-side ones. */
    static JsonObject details(ShopServer.Call call, String id) throws ShopServer.Refusal {
        JsonObject store = store(call, id);
        if (store == null) {
            throw new ShopServer.Refusal("没有该门店");
        }
        JsonObject info = call.server.data.getAsJsonObject("seller_store_details").has(id)
                ? call.server.data.getAsJsonObject("seller_store_details").getAsJsonObject(id).deepCopy() : new JsonObject();
        for (String field : new String[]{"name", "sc_name", "area_info", "lat", "lng"}) {
            info.add(field, store.get(field));
        }
        if (!info.has("address")) {
            info.add("address", store.get("address"));
        }
        JsonObject avatar = new JsonObject();
        avatar.add("img", store.get("avatar"));
        info.add("avatar", avatar);
        return info;
    }

    /** Any offline store's details: a bound one to view or edit, a free one to bind or appeal. */
    static Object storeInfo(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("operate", "0");
        reply.add("infoes", details(call, call.param("id")));
        return withImagePath(call, reply);
    }

    static JsonObject application(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject application = SellerOps.find(list(call.server, "seller_applications"), "id", call.param("id"));
        if (application == null || !application.get("seller_name").getAsString().equals(SellerOps.seller(call).get("seller_name").getAsString())) {
            throw new ShopServer.Refusal("没有该申请");
        }
        return application;
    }

    static Object applicationInfo(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject application = application(call);
        JsonObject info = details(call, application.get("store_id").getAsString());
        for (String field : new String[]{"reason", "s_contacts_name", "s_contacts_phone", "s_createtime", "s_licence_images"}) {
            info.add(field, application.get(field));
        }
        JsonObject reply = new JsonObject();
        reply.add("operate", application.get("operate"));
        reply.add("infoes", info);
        return withImagePath(call, reply);
    }

    /** The bound store's contacts, hours, address and texts, as edited by its seller. */
    static Object storeSave(ShopServer.Call call) throws ShopServer.Refusal {
        if (!SellerOps.seller(call).get("seller_name").getAsString().equals(holder(call, call.param("id")))) {
            return SellerOps.message(1, "该门店未绑定");
        }
        if (call.param("contacts_name").isEmpty() || call.param("contacts_phone").isEmpty()) {
            return SellerOps.message(1, "请填写联系人和电话");
        }
        JsonObject details = call.server.data.getAsJsonObject("seller_store_details");
        if (!details.has(call.param("id"))) {
            details.add(call.param("id"), new JsonObject());
        }
        JsonObject info = details.getAsJsonObject(call.param("id"));
        for (String field : new String[]{"contacts_phone", "address", "contacts_name", "contacts_qq", "contacts_wx", "sphere", "description"}) {
            info.addProperty(field, call.param(field));
        }
        try {
            // the app encodes the hours' JSON once more before the form does
            info.add("worktime", com.google.gson.JsonParser.parseString(java.net.URLDecoder.decode(call.param("worktime"), "UTF-8")));
        } catch (java.io.UnsupportedEncodingException | RuntimeException e) {
            return SellerOps.message(1, "营业时间有误");
        }
        return SellerOps.message(0, "");
    }

    /** Unbinds one of the seller's stores (id of a store) or withdraws an application (its id). */
    static Object delete(ShopServer.Call call) throws ShopServer.Refusal {
        String name = SellerOps.seller(call).get("seller_name").getAsString();
        JsonObject application = SellerOps.find(list(call.server, "seller_applications"), "id", call.param("id"));
        if (application != null && application.get("seller_name").getAsString().equals(name)) {
            list(call.server, "seller_applications").remove(application);
            return SellerOps.message(0, "");
        }
        JsonObject bound = SellerOps.find(list(call.server, "seller_bound_stores"), "id", call.param("id"));
        if (bound != null && bound.get("seller_name").getAsString().equals(name)) {
            list(call.server, "seller_bound_stores").remove(bound);
            return SellerOps.message(0, "");
        }
        return SellerOps.message(1, "没有该记录");
    }
}
