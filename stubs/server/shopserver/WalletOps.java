// Stand-in for the shop backend: the wallet (balances, records, recharge, exchange, withdrawal,
// withdrawal accounts) and my coupons.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * mod=member_currency, member_payment (currency_pay), member_account (account_list,
 * account_default, add_account) and member_voucher (voucher_list). Each member's balances,
 * records ("notes"), withdrawal accounts, recharge orders and vouchers live in its entry in data
 * "accounts" (AccountOps); the offers, rates and currency names in data "wallet". Currency codes:
 * 1001 coins, 2001 gold, 2002 cash, 3001 diamonds; record types 1 to 4 name them in that order.
 */
class WalletOps {

    private static final String[] CODES = {"1001", "2001", "2002", "3001"};
    private static final AtomicInteger SERIAL = new AtomicInteger(1000);

    static void register(ShopServer server) {
        server.on("member_currency", "account", WalletOps::balances);
        server.on("member_currency", "notes", WalletOps::notes);
        server.on("member_currency", "recharge", call -> {
            JsonObject reply = wallet(call).getAsJsonObject("recharge").deepCopy();
            reply.addProperty("member_name", call.user());
            return reply;
        });
        server.on("member_currency", "exchange", call -> wallet(call).getAsJsonObject("exchange"));
        server.on("member_currency", "recharge_pay", WalletOps::rechargePay);
        server.on("member_payment", "currency_pay", WalletOps::currencyPay);
        AccountOps.onMsg(server, "member_currency", "exchange_pay", WalletOps::exchangePay);
        server.on("member_currency", "withdraw", WalletOps::withdraw);
        AccountOps.onMsg(server, "member_currency", "dowithdraw", WalletOps::doWithdraw);
        server.on("member_account", "account_list", call -> {
            JsonObject reply = new JsonObject();
            reply.add("account_list", list(AccountOps.member(call), "cash_accounts"));
            return reply;
        });
        AccountOps.onMsg(server, "member_account", "account_default", call -> {
            JsonObject found = cashAccount(AccountOps.member(call), call.param("account_id"));
            for (JsonElement e : list(AccountOps.member(call), "cash_accounts")) {
                e.getAsJsonObject().addProperty("account_default", e == found ? "1" : "0");
            }
            return AccountOps.msg("已设为默认账户");
        });
        AccountOps.onMsg(server, "member_account", "add_account", WalletOps::addAccount);
        server.on("member_voucher", "voucher_list", WalletOps::vouchers);
    }

    static JsonObject wallet(ShopServer.Call call) {
        return call.server.data.getAsJsonObject("wallet");
    }

    /** The member's list under field, made empty on first use. */
    static JsonArray list(JsonObject account, String field) {
        if (!account.has(field)) {
            account.add(field, new JsonArray());
        }
        return account.getAsJsonArray(field);
    }

    static JsonObject map(JsonObject account, String field) {
        if (!account.has(field)) {
            account.add(field, new JsonObject());
        }
        return account.getAsJsonObject(field);
    }

    static double balance(JsonObject account, String code) {
        JsonObject balances = map(account, "balances");
        return balances.has(code) ? balances.get(code).getAsDouble() : 0;
    }

    /** Adds amount (negative to take) to the balance and writes the record. */
    static void book(JsonObject account, String code, double amount, String name, String state) {
        map(account, "balances").addProperty(code, OrderOps.cents(balance(account, code) + amount));
        JsonObject note = new JsonObject();
        note.addProperty("name", name);
        note.addProperty("amount", (amount >= 0 ? "+" : "") + number(amount));
        note.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        note.addProperty("sn", "N" + SERIAL.incrementAndGet());
        note.addProperty("type", java.util.Arrays.asList(CODES).indexOf(code) + 1);
        note.addProperty("state", state);
        list(account, "notes").add(note);
    }

    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static double amount(ShopServer.Call call, String field) throws ShopServer.Refusal {
        try {
            double value = Double.parseDouble(call.param(field));
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ShopServer.Refusal("请输入正确的数量");
    }

    /** type 0: coins, gold and cash; type 3001: diamonds with today's earning. */
    static Object balances(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = AccountOps.member(call);
        JsonObject freezed = map(account, "freezed");
        JsonArray items = new JsonArray();
        for (String code : CODES) {
            if ("3001".equals(code) == "3001".equals(call.param("type"))) {
                JsonObject item = new JsonObject();
                item.addProperty("name", wallet(call).getAsJsonObject("names").get(code).getAsString());
                item.addProperty("value", number(balance(account, code)));
                item.addProperty("class_rate", wallet(call).getAsJsonObject("class_rate").get(code).getAsInt());
                item.addProperty("freezed", freezed.has(code) ? freezed.get(code).getAsString() : "0");
                item.addProperty("code", Integer.parseInt(code));
                item.addProperty("daily", number(today(account, code)));
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", call.param("type"));
        reply.add("data", items);
        return reply;
    }

    /** What came in today in that currency. */
    static double today(JsonObject account, String code) {
        long dayStart = System.currentTimeMillis() / 86400000 * 86400;
        double sum = 0;
        for (JsonElement e : list(account, "notes")) {
            JsonObject note = e.getAsJsonObject();
            if (note.get("type").getAsInt() == java.util.Arrays.asList(CODES).indexOf(code) + 1
                    && note.get("addtime").getAsLong() >= dayStart && note.get("amount").getAsString().startsWith("+")) {
                sum += Double.parseDouble(note.get("amount").getAsString());
            }
        }
        return sum;
    }

    /** The records of one type, newest first, a page at a time. */
    static Object notes(ShopServer.Call call) throws ShopServer.Refusal {
        int size = Math.max(1, call.intParam("pagesize", 10));
        int page = Math.max(1, call.intParam("curpage", 1));
        JsonArray all = list(AccountOps.member(call), "notes");
        JsonArray matching = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("type").getAsInt() == call.intParam("type", 0)) {
                matching.add(all.get(i));
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            data.add(matching.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("hasmore", page * size < matching.size());
        reply.add("data", data);
        return reply;
    }

    /** Makes an unpaid recharge order; the coins are only booked once it is paid. */
    static Object rechargePay(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = AccountOps.member(call);
        double coins = amount(call, "currency_amount");
        int rate = wallet(call).getAsJsonObject("recharge").get("rate").getAsInt();
        if (amount(call, "recharge_amount") != coins * rate) {
            throw new ShopServer.Refusal("充值金额不正确");
        }
        JsonObject order = new JsonObject();
        order.addProperty("recharge_sn", "R" + SERIAL.incrementAndGet());
        order.addProperty("recharge_member_id", call.user());
        order.addProperty("recharge_member_name", call.user());
        order.addProperty("recharge_amount", call.param("recharge_amount"));
        order.addProperty("recharge_add_time", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("recharge_currency_class", call.param("recharge_class"));
        order.addProperty("recharge_currency_amount", call.param("currency_amount"));
        JsonObject reply = new JsonObject();
        reply.addProperty("pay_sn", "P" + SERIAL.incrementAndGet());
        reply.add("order_info", order);
        JsonObject kept = order.deepCopy();
        kept.addProperty("pay_sn", reply.get("pay_sn").getAsString());
        kept.addProperty("payment_code", call.param("payment_code"));
        kept.addProperty("state", "unpaid");
        list(account, "recharges").add(kept);
        return reply;
    }

    /** The pay SDK's order for an unpaid recharge: an Alipay order string or WeChat's pay request. */
    static Object currencyPay(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject order = null;
        for (JsonElement e : list(AccountOps.member(call), "recharges")) {
            if (e.getAsJsonObject().get("pay_sn").getAsString().equals(call.param("pay_sn"))) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null || !"unpaid".equals(order.get("state").getAsString())) {
            throw new ShopServer.Refusal("订单不存在或已支付");
        }
        String tn;
        if ("wxpay".equals(call.param("payment_code"))) {
            JsonObject request = new JsonObject();
            request.addProperty("appid", "wx-shop-app");
            request.addProperty("partnerid", "shop-partner");
            request.addProperty("prepayid", "prepay" + order.get("pay_sn").getAsString());
            request.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.addProperty("package", "Sign=WXPay");
            request.addProperty("sign", Integer.toHexString(request.toString().hashCode()));
            tn = request.toString();
        } else {
            tn = "out_trade_no=" + order.get("pay_sn").getAsString() + "&total_amount=" + order.get("recharge_amount").getAsString()
                    + "&subject=recharge " + order.get("recharge_currency_amount").getAsString();
        }
        JsonObject result = new JsonObject();
        result.addProperty("tn", tn);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }

    /** Buys outcome units of to_code with pay_code at that payment's rate. */
    static Object exchangePay(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = AccountOps.member(call);
        double outcome = amount(call, "outcome");
        JsonObject payment = null;
        for (JsonElement e : wallet(call).getAsJsonObject("exchange").getAsJsonArray("payments")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(call.param("pay_code"))) {
                payment = e.getAsJsonObject();
            }
        }
        if (payment == null || !wallet(call).getAsJsonObject("names").has(call.param("to_code"))) {
            throw new ShopServer.Refusal("不支持的兑换方式");
        }
        double cost = outcome * payment.get("rate").getAsDouble();
        if (cost > balance(account, call.param("pay_code"))) {
            throw new ShopServer.Refusal(payment.get("name").getAsString() + "余额不足");
        }
        book(account, call.param("pay_code"), -cost, "兑换", "已完成");
        book(account, call.param("to_code"), outcome, "兑换", "已完成");
        return AccountOps.msg("兑换成功");
    }

    static Object withdraw(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = AccountOps.member(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "3001");
        reply.addProperty("mobile_state", !AccountOps.string(account, "mobile").isEmpty());
        reply.addProperty("paypwd_state", !AccountOps.string(account, "paypwd").isEmpty());
        for (JsonElement e : list(account, "cash_accounts")) {
            if ("1".equals(e.getAsJsonObject().get("account_default").getAsString())) {
                JsonObject chosen = e.getAsJsonObject().deepCopy();
                chosen.addProperty("account_name", chosen.get("account_type").getAsInt() == 2 ? "微信" : "支付宝");
                reply.add("account_default", chosen);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", "1");
        info.addProperty("member_id", call.user());
        info.addProperty("currency_class", "3001");
        info.addProperty("frozen", map(account, "freezed").has("3001") ? map(account, "freezed").get("3001").getAsString() : "0");
        info.addProperty("coin", number(balance(account, "3001")));
        reply.add("currency_info", info);
        reply.add("draw_rate", wallet(call).get("draw_rate"));
        return reply;
    }

    /** Takes diamonds to one of the member's accounts once the pay password checks. */
    static Object doWithdraw(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = AccountOps.member(call);
        AccountOps.checkPayPassword(call, call.param("password"));
        double number = amount(call, "number");
        if (cashAccount(account, call.param("account_id")) == null) {
            throw new ShopServer.Refusal("请选择提现账户");
        }
        if (number < wallet(call).getAsJsonObject("draw_rate").get("lowest").getAsDouble()) {
            throw new ShopServer.Refusal("低于最低提现数量");
        }
        double frozen = map(account, "freezed").has("3001") ? map(account, "freezed").get("3001").getAsDouble() : 0;
        if (number > balance(account, "3001") - frozen) {
            throw new ShopServer.Refusal("钻石余额不足");
        }
        book(account, "3001", -number, "提现", "处理中");
        return AccountOps.msg("提现申请已提交");
    }

    static JsonObject cashAccount(JsonObject account, String id) {
        for (JsonElement e : list(account, "cash_accounts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds an Alipay (1) or WeChat (2) account once the SMS code sent to the member's mobile checks. */
    static Object addAccount(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject account = AccountOps.member(call);
        if (!"1".equals(call.param("type")) && !"2".equals(call.param("type")) || call.param("number").isEmpty() || call.param("truename").isEmpty()) {
            throw new ShopServer.Refusal("请填写账户信息");
        }
        AccountOps.checkSms(call, AccountOps.string(account, "mobile"), call.param("sms_code"), true);
        JsonArray accounts = list(account, "cash_accounts");
        int id = 1;
        for (JsonElement e : accounts) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject added = new JsonObject();
        added.addProperty("id", id);
        added.addProperty("account_type", call.param("type"));
        added.addProperty("account_membername", call.param("truename"));
        added.addProperty("account_number", call.param("number"));
        added.addProperty("account_default", accounts.size() == 0 ? "1" : "0");
        accounts.add(added);
        return AccountOps.msg("添加成功");
    }

    /** The member's vouchers with their shop's name and picture. */
    static Object vouchers(ShopServer.Call call) throws ShopServer.Refusal {
        JsonArray list = new JsonArray();
        for (JsonElement e : list(AccountOps.member(call), "vouchers")) {
            JsonObject voucher = e.getAsJsonObject().deepCopy();
            for (JsonElement s : call.server.data.getAsJsonArray("shops")) {
                JsonObject shop = s.getAsJsonObject();
                if (shop.get("store_id").getAsString().equals(voucher.get("store_id").getAsString())) {
                    voucher.add("store_name", shop.get("store_name"));
                    voucher.addProperty("store_avatar_url", call.server.data.get("image_path").getAsString() + shop.get("store_avatar").getAsString());
                }
            }
            list.add(voucher);
        }
        JsonObject reply = new JsonObject();
        reply.add("voucher_list", list);
        return reply;
    }
}
