// Stand-in for the shop backend: the seller side's wholesale suppliers.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * mod=seller_stock&op=store_list over the wholesale suppliers ("suppliers") and their goods
 * ("stock_goods", with the wholesale price goods_stockprice and the least quantity stock_salenum).
 */
class SellerStockOps {

    static void register(ShopServer server) {
        server.on("seller_stock", "store_list", SellerStockOps::storeList);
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
}
