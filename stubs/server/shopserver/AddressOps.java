// Stand-in for the shop backend: the member's delivery addresses and invoices.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * mod=member_address and member_invoice. Each user's addresses live under data "addresses"
 * (username -> [{address_id, true_name, mob_phone, province_id, city_id, area_id, area_info,
 * address, is_default}], at most one is_default "1"), invoices under "invoices" (username ->
 * [{inv_id, inv_title_select, inv_title, inv_content}]); the content choices under
 * "invoice_contents".
 */
class AddressOps {

    /**
     * Every one of these must be sent non-blank; they are copied trimmed onto the row, while
     * is_default is handled apart.
     */
    static final String[] ADDRESS_FIELDS = {"true_name", "mob_phone", "province_id", "city_id", "area_id", "area_info", "address"};

    static void register(ShopServer server) {
        server.on("member_address", "address_list", call -> list(call, "address_list", "addresses"));
        server.on("member_address", "address_add", call -> saveAddress(call, new JsonObject()));
        // find runs before saveAddress, so an unknown address_id is refused before any field is
        // checked.
        server.on("member_address", "address_edit", call -> saveAddress(call, find(call, "addresses", "address_id")));
        server.on("member_address", "address_del", AddressOps::deleteAddress);
        server.on("member_address", "address_default", AddressOps::setDefault);
        server.on("member_invoice", "invoice_list", call -> list(call, "invoice_list", "invoices"));
        server.on("member_invoice", "invoice_content_list", AddressOps::invoiceContents);
        server.on("member_invoice", "invoice_add", AddressOps::addInvoice);
        server.on("member_invoice", "invoice_del", AddressOps::deleteInvoice);
    }

    /** The logged-in user's rows under data[key], created empty on first use. */
    static JsonArray rows(ShopServer.Call call, String key) throws ShopServer.Refusal {
        // Needs a logged-in caller, and data[key] must already be an object; the user's empty
        // array is stored, so later adds persist.
        String user = call.user();
        if (user == null) {
            throw new ShopServer.Refusal("请先登录");
        }
        JsonObject byUser = call.server.data.getAsJsonObject(key);
        if (!byUser.has(user)) {
            byUser.add(user, new JsonArray());
        }
        return byUser.getAsJsonArray(user);
    }

    static JsonObject find(ShopServer.Call call, String key, String idField) throws ShopServer.Refusal {
        for (JsonElement e : rows(call, key)) {
            // Only the caller's own rows are searched, so another user's id is refused like a
            // missing one.
            if (e.getAsJsonObject().get(idField).getAsString().equals(call.param(idField))) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal("没有这条记录");
    }

    /** A new id, one above every id given so far under data[key] for any user. */
    static String nextId(ShopServer.Call call, String key, String idField) {
        // Scans every user's rows, so ids are unique across users; ids 3 and 7 give "8", no rows
        // give "1", and deleting the highest id lets it be given again.
        int max = 0;
        for (java.util.Map.Entry<String, JsonElement> user : call.server.data.getAsJsonObject(key).entrySet()) {
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
            }
        }
        return String.valueOf(max + 1);
    }

    static Object list(ShopServer.Call call, String field, String key) throws ShopServer.Refusal {
        // The copy keeps the added member_id out of the stored rows.
        JsonArray list = rows(call, key).deepCopy();
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("member_id", call.user());
        }
        JsonObject reply = new JsonObject();
        reply.add(field, list);
        return reply;
    }

    /** Adds (address has no id yet) or updates an address; "1" in is_default makes it the only default. */
    static Object saveAddress(ShopServer.Call call, JsonObject address) throws ShopServer.Refusal {
        // Fetching rows first refuses a caller who is not logged in before any field is checked.
        JsonArray rows = rows(call, "addresses");
        for (String field : ADDRESS_FIELDS) {
            if (call.param(field).trim().isEmpty()) {
                throw new ShopServer.Refusal("缺少 " + field);
            }
        }
        // Accepts 11 digits: 1, then 3 to 9, then nine more.
        if (!call.param("mob_phone").matches("1[3-9]\\d{9}")) {
            throw new ShopServer.Refusal("手机号码格式不对");
        }
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, call.param(field).trim());
        }
        // A new address has no id yet, so it gets one and is appended; an edited row already has
        // one and is changed in place.
        if (!address.has("address_id")) {
            address.addProperty("address_id", nextId(call, "addresses", "address_id"));
            rows.add(address);
        }
        // Reset first, so saving the default address without is_default "1" leaves the user with
        // no default.
        address.addProperty("is_default", "0");
        if ("1".equals(call.param("is_default"))) {
            markDefault(rows, address);
        }
        return new JsonObject();
    }

    static void markDefault(JsonArray rows, JsonObject chosen) {
        for (JsonElement e : rows) {
            // Rows hold the very objects find returns, so the reference test picks out the chosen
            // row.
            e.getAsJsonObject().addProperty("is_default", e == chosen ? "1" : "0");
        }
    }

    static Object deleteAddress(ShopServer.Call call) throws ShopServer.Refusal {
        rows(call, "addresses").remove(find(call, "addresses", "address_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("address_id", call.param("address_id"));
        return reply;
    }

    static Object setDefault(ShopServer.Call call) throws ShopServer.Refusal {
        markDefault(rows(call, "addresses"), find(call, "addresses", "address_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        return reply;
    }

    static Object invoiceContents(ShopServer.Call call) throws ShopServer.Refusal {
        // Called only to refuse callers who are not logged in.
        rows(call, "invoices");
        JsonObject reply = new JsonObject();
        reply.add("invoice_content_list", call.server.data.get("invoice_contents"));
        return reply;
    }

    /** A personal invoice is titled "个人"; a company one needs its title; the content is one of the choices. */
    static Object addInvoice(ShopServer.Call call) throws ShopServer.Refusal {
        JsonArray rows = rows(call, "invoices");
        String select = call.param("inv_title_select");
        // A personal invoice ignores any sent title.
        String title = "person".equals(select) ? "个人" : call.param("inv_title").trim();
        // && binds tighter than ||, so this refuses a select that is neither "person" nor
        // "company", or an empty title; for example "company" with a blank title is refused.
        if (!"person".equals(select) && !"company".equals(select) || title.isEmpty()) {
            throw new ShopServer.Refusal("请输入发票抬头");
        }
        // The content must equal one of the "invoice_contents" strings exactly.
        if (!call.server.data.getAsJsonArray("invoice_contents").contains(new com.google.gson.JsonPrimitive(call.param("inv_content")))) {
            throw new ShopServer.Refusal("请选择发票内容");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("inv_id", nextId(call, "invoices", "inv_id"));
        invoice.addProperty("inv_title_select", select);
        invoice.addProperty("inv_title", title);
        invoice.addProperty("inv_content", call.param("inv_content"));
        rows.add(invoice);
        JsonObject reply = new JsonObject();
        // The reply carries the new id so the caller can refer to the invoice.
        reply.add("inv_id", invoice.get("inv_id"));
        return reply;
    }

    static Object deleteInvoice(ShopServer.Call call) throws ShopServer.Refusal {
        // An inv_id not among the caller's invoices is refused by find, and nothing is removed.
        rows(call, "invoices").remove(find(call, "invoices", "inv_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        return reply;
    }
}
