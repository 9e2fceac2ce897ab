// Stand-in for the shop backend: store records (member_offstore), image uploads and the merchant entry (store_joinin).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * mod=member_offstore (joins, stores, joinInfo, showInfo, add, modify, delJoin), uploads (images,
 * join_images), store_joinin and member_payment&op=joinin_pay. Records are the user's offline
 * stores with a state: 0 under review, 1 passed (then also one of "my stores"), 2 failed.
 * The entry application moves 0 (none) -> 10 (submitted) -> 20 approved / 30 refused (by
 * whoever edits the state) -> paid or free -> 40.
 */
class MerchantOps {

    static final String[] FIELDS = {"name", "sc_pid", "sc_id", "area_info", "province_id", "city_id", "area_id", "address",
            "locate_floor", "locate_door", "contacts_name", "contacts_phone", "contacts_wx", "contacts_qq", "description", "contacts_email"};

    static void register(ShopServer server) {
        server.on("member_offstore", "joins", MerchantOps::joins);
        server.on("member_offstore", "stores", MerchantOps::joins);
        server.on("member_offstore", "joinInfo", MerchantOps::info);
        server.on("member_offstore", "showInfo", MerchantOps::info);
        server.on("member_offstore", "add", MerchantOps::save);
        server.on("member_offstore", "modify", MerchantOps::save);
        server.on("member_offstore", "delJoin", MerchantOps::delete);
        server.on("uploads", "images", MerchantOps::upload);
        server.on("uploads", "join_images", MerchantOps::upload);
        server.on("store_joinin", "joinin_state", MerchantOps::joininState);
        server.on("store_joinin", "person_base", call -> base(call, 1));
        server.on("store_joinin", "company_base", call -> base(call, 2));
        server.on("store_joinin", "store_joinin_config", MerchantOps::config);
        server.on("store_joinin", "store_joinin_pay", MerchantOps::joininPay);
        server.on("member_payment", "joinin_pay", MerchantOps::payment);
    }

    static String user(ShopServer.Call call) throws ShopServer.Refusal {
        if (call.user() == null) {
            throw new ShopServer.Refusal("please log in");
        }
        return call.user();
    }

    static JsonArray records(ShopServer.Call call) {
        return call.server.data.getAsJsonArray("offstore_joins");
    }

    /** The caller's record with the given id. */
    static JsonObject record(ShopServer.Call call) throws ShopServer.Refusal {
        String user = user(call);
        for (JsonElement e : records(call)) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("id").getAsString().equals(call.param("id")) && record.get("user").getAsString().equals(user)) {
                return record;
            }
        }
        throw new ShopServer.Refusal("no such record");
    }

    /** joins: the caller's records in state (all when none given); stores: the passed ones. One page, newest first. */
    static Object joins(ShopServer.Call call) throws ShopServer.Refusal {
        String user = user(call), state = call.param("op").equals("stores") ? "1" : call.param("state");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : records(call)) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("user").getAsString().equals(user) && (state.isEmpty() || state.equals(record.get("state").getAsString()))) {
                rows.add(record);
            }
        }
        rows.sort((a, b) -> b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString()));
        JsonObject reply = new JsonObject();
        reply.add("path", call.server.data.get("image_path"));
        return OffstoreOps.page(call, rows, reply);
    }

    static Object info(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject reply = new JsonObject();
        reply.add("path", call.server.data.get("image_path"));
        reply.add("info", record(call));
        return reply;
    }

    /**
     * add: a new record under review; modify (with id): the record's new fields, back under
     * review. The photos come as the uploaded files' ids; each is kept with its name and its id as
     * the record's details give it back (upload_id), so a modify that keeps a photo posts its id.
     */
    static Object save(ShopServer.Call call) throws ShopServer.Refusal {
        if (call.param("name").isEmpty()) {
            throw new ShopServer.Refusal("the store needs a name");
        }
        JsonObject record;
        if (call.param("op").equals("modify")) {
            record = record(call);
        } else {
            record = new JsonObject();
            record.addProperty("id", String.valueOf(200 + records(call).size()));
            record.addProperty("user", user(call));
            record.addProperty("createtime", LocalDate.now().toString());
            records(call).add(record);
        }
        for (String field : FIELDS) {
            record.addProperty(field, call.param(field));
        }
        record.addProperty("lat", call.param("s_lat"));
        record.addProperty("lng", call.param("s_lng"));
        JsonObject sc = OffstoreOps.storeClass(call, "sc_id", call.param("sc_id"));
        record.addProperty("sc_name", sc != null ? sc.get("sc_name").getAsString() : "");
        if (!call.param("avatar").isEmpty()) {
            record.add("avatar", JsonParser.parseString(decoded(call.param("avatar"))));
        }
        JsonArray images = new JsonArray();
        if (!call.param("image").isEmpty()) {
            for (JsonElement image : JsonParser.parseString(decoded(call.param("image"))).getAsJsonArray()) {
                String id = image.getAsJsonObject().get("id").getAsString();
                for (JsonElement upload : call.server.data.getAsJsonArray("uploads")) {
                    if (upload.getAsJsonObject().get("file_id").getAsString().equals(id)) {
                        JsonObject photo = upload.getAsJsonObject().deepCopy();
                        photo.add("upload_id", photo.get("file_id"));
                        images.add(photo);
                    }
                }
            }
        }
        record.add("images", images);
        record.addProperty("state", "0");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "Submitted for review");
        return reply;
    }

    /** The photo fields come URL-encoded once more inside the form. */
    static String decoded(String value) {
        try {
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object delete(ShopServer.Call call) throws ShopServer.Refusal {
        records(call).remove(record(call));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "Deleted");
        return reply;
    }

    /** Keeps a note of an uploaded image (its bytes are not kept) and answers its name and id. */
    static Object upload(ShopServer.Call call) throws ShopServer.Refusal {
        user(call);
        JsonArray uploads = call.server.data.getAsJsonArray("uploads");
        JsonObject upload = new JsonObject();
        upload.addProperty("file_id", String.valueOf(uploads.size() + 1));
        upload.addProperty("file_name", "upload-" + (uploads.size() + 1) + ".jpg");
        uploads.add(upload);
        return upload;
    }

    static JsonObject joinin(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject all = call.server.data.getAsJsonObject("store_joinins");
        String user = user(call);
        if (!all.has(user)) {
            JsonObject joinin = new JsonObject();
            joinin.addProperty("state", 0);
            joinin.addProperty("msg", "");
            joinin.add("data", new JsonObject());
            all.add(user, joinin);
        }
        return all.getAsJsonObject(user);
    }

    static Object joininState(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject reply = joinin(call).deepCopy();
        reply.add("image_path", call.server.data.get("image_path"));
        return reply;
    }

    /** The person (1) or company (2) base info, taken while nothing is submitted or it was refused; then under review (10). */
    static Object base(ShopServer.Call call, int type) throws ShopServer.Refusal {
        JsonObject joinin = joinin(call);
        int state = joinin.get("state").getAsInt();
        if (state != 0 && state != 30) {
            throw new ShopServer.Refusal("the application is already under way");
        }
        for (String field : new String[]{"store_name", "telephone", "person_name", "person_card"}) {
            if (call.param(field).isEmpty()) {
                throw new ShopServer.Refusal("missing " + field);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("joinin_type", type);
        data.addProperty("company_name", call.param("store_name"));
        data.addProperty("contacts_phone", call.param("telephone"));
        data.addProperty("contacts_name", call.param("person_name"));
        data.addProperty("contacts_card_number", call.param("person_card"));
        data.addProperty("contacts_card_face", call.param("person_card_face"));
        data.addProperty("contacts_card_back", call.param("person_card_back"));
        data.addProperty("business_licence_number_electronic", call.param("licence_image"));
        data.addProperty("company_province_id", call.param("province_id"));
        data.addProperty("company_city_id", call.param("city_id"));
        data.addProperty("company_area_id", call.param("area_id"));
        data.addProperty("company_address", call.param("address"));
        data.addProperty("company_address_detail", call.param("address_detail"));
        data.addProperty("invite_code", call.param("invite_code"));
        data.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("update_time", LocalDate.now().toString());
        joinin.add("data", data);
        joinin.addProperty("state", 10);
        joinin.addProperty("msg", "submitted");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "Submitted for review");
        reply.addProperty("state", 10);
        reply.addProperty("type", type);
        return reply;
    }

    static Object config(ShopServer.Call call) throws ShopServer.Refusal {
        user(call);
        JsonObject reply = call.server.data.getAsJsonObject("joinin_config").deepCopy();
        JsonArray classes = new JsonArray();
        for (JsonElement e : call.server.data.getAsJsonArray("store_classes")) {
            if (!e.getAsJsonObject().get("sc_parent_id").getAsString().equals("0")) {
                classes.add(e);
            }
        }
        reply.add("store_class", classes);
        return reply;
    }

    /**
     * The approved (20) applicant's plan: class sc_id (its bail), scale sd_id (its price) and the
     * service cost. Nothing to pay finishes the entry (pay_sn "-1", state 40); else an unpaid order.
     */
    static Object joininPay(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject joinin = joinin(call);
        if (joinin.get("state").getAsInt() != 20) {
            throw new ShopServer.Refusal("the application is not approved");
        }
        JsonObject config = call.server.data.getAsJsonObject("joinin_config");
        JsonObject sc = OffstoreOps.storeClass(call, "sc_id", call.param("sc_id"));
        JsonObject scale = null;
        for (JsonElement e : config.getAsJsonArray("dimension_list")) {
            if (e.getAsJsonObject().get("sd_id").getAsString().equals(call.param("sd_id"))) {
                scale = e.getAsJsonObject();
            }
        }
        if (sc == null || scale == null || call.param("store_name").isEmpty()) {
            throw new ShopServer.Refusal("choose the store's name, class and scale");
        }
        int service = config.getAsJsonObject("charge_list").get("service_cost").getAsInt();
        int bail = sc.get("sc_bail").getAsInt(), price = scale.get("sd_price").getAsInt();
        int amount = price == 0 ? 0 : service + bail + price;
        JsonObject order = new JsonObject();
        order.addProperty("store_name", call.param("store_name"));
        order.add("sc_name", sc.get("sc_name"));
        order.addProperty("sc_bail", String.valueOf(bail));
        order.addProperty("service_cost", String.valueOf(service));
        order.addProperty("bail_cost", String.valueOf(bail));
        order.addProperty("paying_amount", String.valueOf(amount));
        order.add("sg_info", scale.get("sg_info"));
        JsonObject sd = new JsonObject();
        sd.add("sd_sell_target", scale.get("sd_sell_target"));
        sd.add("sd_price", scale.get("sd_price"));
        order.add("sd_info", sd);
        String paySn = amount == 0 ? "-1" : "J" + System.nanoTime();
        order.addProperty("joinin_pay_sn", paySn);
        joinin.add("order", order);
        joinin.addProperty("state", amount == 0 ? 40 : 20);
        JsonObject reply = new JsonObject();
        reply.addProperty("pay_sn", paySn);
        reply.add("order_info", order);
        return reply;
    }

    /** A payment request for the entry order pay_sn; the pay SDKs answer whether it was paid. */
    static Object payment(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = joinin(call).getAsJsonObject("order");
        if (order == null || !order.get("joinin_pay_sn").getAsString().equals(call.param("pay_sn"))) {
            throw new ShopServer.Refusal("no such order");
        }
        JsonObject result = new JsonObject();
        result.addProperty("tn", "tn-" + call.param("pay_sn") + "-" + call.param("payment_code"));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }
}
