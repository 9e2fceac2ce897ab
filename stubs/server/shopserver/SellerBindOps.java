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
 * seconds, order_amount}). A bill's QR code (qrcode&op=offorder, a PNG) holds the qrcode&op=index
 * address of code "offorder-" and its id, which answers the action {type offorder, data id}. A buyer's order of a bill
 * (offorder_done) waits unpaid under "buyer_offorders" until member_payment&op=offorder_pay pays it. The offline stores are the shared "stores"; which seller holds which is
 * "seller_bound_stores" ({id, seller_name}), each store's seller-side details "seller_store_details"
 * (id -> fields) and the seller's bind or appeal applications "seller_applications". Uploaded
 * licence images are served at image_path + file_name.
 */
class SellerBindOps {

    static final int BIND_FEE = 100;

    static void register(ShopServer server) {
        server.on("offorder", "add_offbilling", SellerBindOps::addBill);
        server.on("offorder", "offbilling_info", SellerBindOps::billInfo);
        server.on("offorder", "offorder_log", SellerBindOps::orderLog);
        server.on("qrcode", "offorder", SellerBindOps::billCode);
        server.on("offorder", "offorder_done", SellerBindOps::orderBill);
        server.on("offorder", "offorder_payinfo", SellerBindOps::billPayInfo);
        server.on("member_payment", "offorder_pay", SellerBindOps::payBill);
        server.on("seller_store_live", "index", SellerBindOps::boundStores);
        server.on("seller_store_live", "states", SellerBindOps::applications);
        server.on("seller_store_live", "store_get", SellerBindOps::freeStores);
        server.on("seller_store_live", "storeInfo", SellerBindOps::storeInfo);
        server.on("seller_store_live", "stateInfo", SellerBindOps::applicationInfo);
        server.on("seller_store_live", "store_save", SellerBindOps::storeSave);
        server.on("seller_store_live", "state_del", SellerBindOps::delete);
        server.on("seller_store_live", "state_edit_save", SellerBindOps::applicationSave);
        server.on("seller_store_live", "image_upload", SellerBindOps::imageUpload);
        server.on("seller_store_live", "bind_pay", SellerBindOps::bindPay);
        server.on("seller_store_live", "bind_charge", SellerBindOps::bindCharge);
        server.on("seller_store_live", "recharge_pay", SellerBindOps::bindRecharge);
        server.on("seller_store_live", "state_add_save", SellerBindOps::applicationAdd);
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
        bill.add("member_id", seller.get("member"));
        bill.addProperty("billing_amount", SellerOrderOps.money(amount));
        bill.addProperty("billing_message", call.param("message"));
        bill.addProperty("add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        bills.add(bill);
        JsonObject action = new JsonObject();
        action.addProperty("type", "offorder");
        action.add("data", bill.get("id"));
        call.server.data.getAsJsonObject("qrcodes").add("offorder-" + bill.get("id").getAsString(), action);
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
        JsonObject bill = ShopServer.find(list(call.server, "seller_bills"), "id", call.param("offbilling_id"));
        if (bill == null) {
            return ShopServer.message(1, "账单不存在");
        }
        JsonObject info = bill.deepCopy();
        info.addProperty("store_name", ShopServer.find(call.server.data.getAsJsonArray("shops"), "store_id", bill.get("store_id").getAsString()).get("store_name").getAsString());
        info.add("order_amount_total", bill.get("billing_amount"));
        JsonObject reply = ShopServer.message(0, "");
        reply.add("offbilling_info", info);
        return reply;
    }

    /** The bill's QR code as a PNG image. */
    static Object billCode(ShopServer.Call call) throws ShopServer.Refusal {
        if (ShopServer.find(list(call.server, "seller_bills"), "id", call.param("offbilling_id")) == null) {
            throw new ShopServer.Refusal("账单不存在");
        }
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode("http://mobile.market.example/?mod=qrcode&op=index&code=offorder-" + call.param("offbilling_id"), com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new ShopServer.Refusal(e.getMessage());
        }
    }

    /** The logged-in buyer's order of a bill (billing_id), unpaid under a new pay_sn. */
    static Object orderBill(ShopServer.Call call) throws ShopServer.Refusal {
        String buyer = call.loggedIn();
        JsonObject bill = ShopServer.find(list(call.server, "seller_bills"), "id", call.param("billing_id"));
        if (bill == null) {
            return ShopServer.message(-1, "账单不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("pay_sn", "8" + System.currentTimeMillis());
        order.add("billing_id", bill.get("id"));
        order.add("store_id", bill.get("store_id"));
        order.addProperty("buyer", buyer);
        order.add("order_amount", bill.get("billing_amount"));
        order.addProperty("order_state", "10");
        list(call.server, "buyer_offorders").add(order);
        JsonObject reply = ShopServer.message(0, "");
        reply.add("pay_sn", order.get("pay_sn"));
        reply.add("order_amount", order.get("order_amount"));
        JsonObject payData = new JsonObject();
        payData.add("store_id", bill.get("store_id"));
        reply.add("pay_data", payData);
        return reply;
    }

    /** The caller's unpaid order of a bill under pay_sn; refused when there is none. */
    static JsonObject unpaidBill(ShopServer.Call call) throws ShopServer.Refusal {
        String buyer = call.loggedIn();
        for (JsonElement e : list(call.server, "buyer_offorders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("pay_sn").getAsString().equals(call.param("pay_sn")) && order.get("buyer").getAsString().equals(buyer)
                    && "10".equals(order.get("order_state").getAsString())) {
                return order;
            }
        }
        throw new ShopServer.Refusal("没有待支付的订单");
    }

    /** What paying the bill's order takes, as member_buy&op=pay answers for goods orders. */
    static Object billPayInfo(ShopServer.Call call) throws ShopServer.Refusal {
        double amount = unpaidBill(call).get("order_amount").getAsDouble();
        JsonObject account = OrderOps.account(call, call.loggedIn());
        double jb = OrderOps.balance(account, OrderOps.GOLD), yb = OrderOps.balance(account, OrderOps.COINS);
        double usedJb = Math.min(jb, amount), usedYb = Math.min(yb, amount - usedJb);
        JsonObject info = new JsonObject();
        info.addProperty("pay_amount", OrderOps.money(amount));
        info.addProperty("member_available_jb", OrderOps.money(jb));
        info.addProperty("member_available_yb", OrderOps.money(yb));
        info.addProperty("used_jb", OrderOps.money(usedJb));
        info.addProperty("used_yb", OrderOps.money(usedYb));
        info.addProperty("currency_pay_done", OrderOps.money(usedJb + usedYb));
        JsonObject reply = new JsonObject();
        reply.add("pay_info", info);
        return reply;
    }

    /**
     * Pays the bill's order. With jb_pay=1 and the right pay password, balances that cover it are
     * debited, the order is paid, joins the store's offline order log and tn is "-1"; otherwise tn
     * is the order for Alipay or WeChat, and it stays unpaid until they report, which they do not here.
     */
    static Object payBill(ShopServer.Call call) throws ShopServer.Refusal {
        synchronized (call.server.data) {
            JsonObject order = unpaidBill(call);
            double amount = order.get("order_amount").getAsDouble();
            JsonObject account = OrderOps.account(call, call.loggedIn());
            if ("1".equals(call.param("jb_pay"))) {
                if (call.param("password").isEmpty() || !OrderOps.payPassword(account).equals(call.param("password"))) {
                    throw new ShopServer.Refusal("支付密码错误");
                }
                double jb = OrderOps.balance(account, OrderOps.GOLD), yb = OrderOps.balance(account, OrderOps.COINS);
                double usedJb = Math.min(jb, amount), usedYb = Math.min(yb, amount - usedJb);
                if (amount - usedJb - usedYb < 0.005) {
                    OrderOps.spend(account, usedJb, usedYb);
                    order.addProperty("order_state", "20");
                    JsonObject logged = new JsonObject();
                    logged.add("store_id", order.get("store_id"));
                    logged.add("buyer_name", order.get("buyer"));
                    logged.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
                    logged.add("order_amount", order.get("order_amount"));
                    list(call.server, "seller_offorders").add(logged);
                    return OrderOps.tn("-1");
                }
                amount = amount - usedJb - usedYb;
            }
            return SellerStockOps.outsidePay(call, amount);
        }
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
        return ShopServer.find(call.server.data.getAsJsonArray("stores"), "id", id);
    }

    /** The seller holding the offline store, or null while it is free. */
    static String holder(ShopServer.Call call, String id) {
        JsonObject bound = ShopServer.find(list(call.server, "seller_bound_stores"), "id", id);
        return bound == null ? null : bound.get("seller_name").getAsString();
    }

    /** A list row of an offline store: store_id is the online store of its holder, 0 while free. */
    static JsonObject storeRow(ShopServer.Call call, JsonObject store, String statestr) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "sc_name", "area_info", "address"}) {
            row.add(field, store.get(field));
        }
        String holder = holder(call, store.get("id").getAsString());
        JsonObject seller = holder == null ? null : ShopServer.find(call.server.data.getAsJsonArray("sellers"), "seller_name", holder);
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
     * Offline stores for binding: by category (sc_id, the class or its parent, as the Stores tab
     * filters) and area (p_id/c_id/a_id as area names in area_info), or by keyword in the name
     * with type=goods.
     */
    static Object freeStores(ShopServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.server.data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            boolean match = call.param("type").equals("goods")
                    ? store.get("name").getAsString().toLowerCase().contains(call.param("keyword").toLowerCase())
                    : inArea(call, store) && OffstoreOps.inClass(OffstoreOps.row(call, store), call.param("sc_id"));
            if (match) {
                rows.add(storeRow(call, store, holder(call, store.get("id").getAsString()) == null ? "可绑定" : "已被绑定"));
            }
        }
        return withImagePath(call, SellerOps.page(call, rows, "result_list", 10));
    }

    static boolean inArea(ShopServer.Call call, JsonObject store) {
        for (String field : new String[]{"p_id", "c_id", "a_id"}) {
            JsonObject area = call.param(field).isEmpty() ? null : ShopServer.find(call.server.data.getAsJsonArray("areas"), "id", call.param(field));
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
        JsonObject info = details(call, call.param("id"));
        info.add("member_id", SellerOps.seller(call).get("member"));
        JsonObject reply = new JsonObject();
        reply.addProperty("operate", "0");
        reply.add("infoes", info);
        return withImagePath(call, reply);
    }

    static JsonObject application(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject application = ShopServer.find(list(call.server, "seller_applications"), "id", call.param("id"));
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
        info.add("member_id", SellerOps.seller(call).get("member"));
        JsonObject reply = new JsonObject();
        reply.add("operate", application.get("operate"));
        reply.add("infoes", info);
        return withImagePath(call, reply);
    }

    /** The bound store's contacts, hours, address and texts, as edited by its seller. */
    static Object storeSave(ShopServer.Call call) throws ShopServer.Refusal {
        if (!SellerOps.seller(call).get("seller_name").getAsString().equals(holder(call, call.param("id")))) {
            return ShopServer.message(1, "该门店未绑定");
        }
        if (call.param("contacts_name").isEmpty() || call.param("contacts_phone").isEmpty()) {
            return ShopServer.message(1, "请填写联系人和电话");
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
            return ShopServer.message(1, "营业时间有误");
        }
        return ShopServer.message(0, "");
    }

    /** Unbinds one of the seller's stores (id of a store) or withdraws an application (its id). */
    static Object delete(ShopServer.Call call) throws ShopServer.Refusal {
        String name = SellerOps.seller(call).get("seller_name").getAsString();
        JsonObject application = ShopServer.find(list(call.server, "seller_applications"), "id", call.param("id"));
        if (application != null && application.get("seller_name").getAsString().equals(name)) {
            list(call.server, "seller_applications").remove(application);
            return ShopServer.message(0, "");
        }
        JsonObject bound = ShopServer.find(list(call.server, "seller_bound_stores"), "id", call.param("id"));
        if (bound != null && bound.get("seller_name").getAsString().equals(name)) {
            list(call.server, "seller_bound_stores").remove(bound);
            return ShopServer.message(0, "");
        }
        return ShopServer.message(1, "没有该记录");
    }

    /** The seller's application (id) with new contacts, reason and licence images "f1|f2". */
    static Object applicationSave(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject application = application(call);
        if (call.param("contacts_name").isEmpty() || call.param("contacts_phone").isEmpty()) {
            return ShopServer.message(1, "请填写联系人和电话");
        }
        return fill(application, call);
    }

    static Object fill(JsonObject application, ShopServer.Call call) {
        application.addProperty("s_contacts_name", call.param("contacts_name"));
        application.addProperty("s_contacts_phone", call.param("contacts_phone"));
        application.addProperty("reason", call.param("reason"));
        JsonArray images = new JsonArray();
        for (String image : call.param("licence_images").split("\\|")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        application.add("s_licence_images", images);
        return ShopServer.message(0, "");
    }

    /** The value of the multipart body's form field name, or "" when it has none. */
    static String part(String body, String name) {
        int head = body.indexOf("name=\"" + name + "\"\r\n");
        if (head < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", head) + 4;
        return body.substring(start, body.indexOf("\r\n--", start));
    }

    /** Keeps the multipart field "file" of a logged-in seller (token field) under a new name. */
    static Object imageUpload(ShopServer.Call call) throws ShopServer.Refusal {
        String body = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (call.server.data.getAsJsonObject("seller_tokens").get(part(body, "token")) == null) {
            throw new ShopServer.Refusal("请重新登录");
        }
        int head = body.indexOf("name=\"file\"");
        int start = body.indexOf("\r\n\r\n", head) + 4;
        int end = body.indexOf("\r\n--", start);
        if (head < 0 || end < 0) {
            throw new ShopServer.Refusal("没有文件");
        }
        String name = "licence-" + java.util.UUID.randomUUID().toString().replace("-", "") + ".jpg";
        call.server.files.put(java.net.URI.create(call.server.data.get("image_path").getAsString()).getPath() + name,
                java.util.Arrays.copyOfRange(call.body, start, end));
        JsonObject reply = new JsonObject();
        reply.addProperty("file_name", name);
        return reply;
    }

    /** Whether the member's gold covers the bind fee: to_recharge (go on and apply) or need_pay. */
    static Object bindPay(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        if (store(call, call.param("id")) == null || holder(call, call.param("id")) != null) {
            throw new ShopServer.Refusal("该门店不可绑定");
        }
        double gold = OrderOps.balance(OrderOps.account(call, call.loggedIn()), OrderOps.GOLD);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", call.param("id"));
        reply.addProperty("show_type", gold >= BIND_FEE ? "to_recharge" : "need_pay");
        reply.addProperty("currency_count", OrderOps.money(gold));
        reply.addProperty("bind_currency", BIND_FEE);
        return reply;
    }

    static Object bindCharge(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", call.param("id"));
        reply.addProperty("pay_sn", "B" + System.nanoTime());
        return reply;
    }

    /** An unpaid recharge of the missing gold for pay_money, paid through currency_pay's currency_sn. */
    static Object bindRecharge(ShopServer.Call call) throws ShopServer.Refusal {
        SellerOps.seller(call);
        JsonObject account = OrderOps.account(call, call.loggedIn());
        JsonObject recharge = new JsonObject();
        recharge.addProperty("pay_sn", "C" + System.nanoTime());
        recharge.addProperty("recharge_amount", call.param("pay_money"));
        recharge.addProperty("recharge_currency_amount", OrderOps.money(BIND_FEE - OrderOps.balance(account, OrderOps.GOLD)));
        recharge.addProperty("payment_code", call.param("payment_code"));
        recharge.addProperty("state", "unpaid");
        WalletOps.list(account, "recharges").add(recharge);
        JsonObject reply = new JsonObject();
        reply.add("currency_sn", recharge.get("pay_sn"));
        return reply;
    }

    /** A bind (operate 1, of a free store, taking the fee) or appeal (2, of a held store) application. */
    static Object applicationAdd(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject seller = SellerOps.seller(call);
        String holder = holder(call, call.param("id"));
        boolean bind = "1".equals(call.param("operate"));
        if (store(call, call.param("id")) == null || bind != (holder == null)) {
            return ShopServer.message(1, "该门店不可" + (bind ? "绑定" : "申诉"));
        }
        if (call.param("contacts_name").isEmpty() || call.param("contacts_phone").isEmpty() || call.param("licence_images").isEmpty()) {
            return ShopServer.message(1, "请填写联系人、电话并上传证明图片");
        }
        if (bind) {
            JsonObject account = OrderOps.account(call, call.loggedIn());
            double gold = OrderOps.balance(account, OrderOps.GOLD);
            if (gold < BIND_FEE) {
                return ShopServer.message(1, "金币不足");
            }
            account.getAsJsonObject("balances").addProperty(OrderOps.GOLD, OrderOps.cents(gold - BIND_FEE));
        }
        JsonArray applications = list(call.server, "seller_applications");
        int id = 700;
        for (JsonElement e : applications) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject application = new JsonObject();
        application.addProperty("id", String.valueOf(id + 1));
        application.add("seller_name", seller.get("seller_name"));
        application.addProperty("store_id", call.param("id"));
        application.addProperty("operate", call.param("operate"));
        application.addProperty("state", "0");
        application.addProperty("s_createtime", String.valueOf(System.currentTimeMillis() / 1000));
        applications.add(application);
        return fill(application, call);
    }
}
