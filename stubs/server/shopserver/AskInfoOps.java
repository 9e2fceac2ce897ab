// Stand-in for the shop backend: the ask-info calls (offers and needs, their classes, my posts, image uploads).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * mod=inquire_class, inquire, member_inquire and uploads&op=inquire_image. Posts live in
 * ask_offers (type 0) and ask_needs (type 1); filters arrive as the popup's option indices, 0 being
 * "any". Uploaded images are kept in the server's files and served under ask_image_path.
 */
class AskInfoOps {

    static final String IMAGE_PATH = "http://img.shop.example/inquire/";

    static void register(ShopServer server) {
        server.on("inquire_class", "index", call -> classes(call, "0"));
        server.on("inquire_class", "class_list", call -> classes(call, call.param("ic_id")));
        server.on("inquire", "index", call -> page(call, posts(call, call.intParam("type", 0), post -> true)));
        server.on("inquire", "map", AskInfoOps::map);
        server.on("inquire", "search_inquire", AskInfoOps::search);
        server.on("inquire", "inquire", AskInfoOps::detail);
        server.on("member_inquire", "index", call -> {
            String user = call.loggedIn();
            return page(call, posts(call, call.intParam("type", 0), post -> user.equals(post.get("owner").getAsString())));
        });
        server.on("member_inquire", "other_list", AskInfoOps::recommend);
        server.on("member_inquire", "add", AskInfoOps::add);
        server.on("member_inquire", "del", AskInfoOps::delete);
        server.on("uploads", "inquire_image", AskInfoOps::upload);
    }

    /** The classes under parent ("0": the first level). */
    static Object classes(ShopServer.Call call, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data.getAsJsonArray("ask_classes")) {
            if (e.getAsJsonObject().get("ic_pid").getAsString().equals(parent)) {
                list.add(e);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("icon_path", "http://img.shop.example/class/");
        return reply;
    }

    static JsonArray store(ShopServer.Call call, int type) {
        return call.server.data.getAsJsonArray(type == 1 ? "ask_needs" : "ask_offers");
    }

    /** The posts of a type that pass the filters and test, as rows, in the asked order. */
    static List<JsonObject> posts(ShopServer.Call call, int type, Predicate<JsonObject> test) {
        String icId = call.param("ic_id");
        int way = call.intParam("service_type", 0), sex = call.intParam("member_sex", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store(call, type)) {
            JsonObject post = e.getAsJsonObject();
            if ((icId.isEmpty() || icId.equals(post.get("ic_id").getAsString()) || icId.equals(post.get("ic_pid").getAsString()))
                    && (way == 0 || String.valueOf(way).equals(post.get("service_type").getAsString()))
                    && (sex == 0 || String.valueOf(sex).equals(post.get("member_sex").getAsString()))
                    && test.test(post)) {
                rows.add(row(call, post));
            }
        }
        Comparator<JsonObject> order;
        switch (call.intParam("sort_id", 0)) {
            case 1: order = Comparator.comparingInt(row -> row.get("distance").getAsInt()); break;
            case 2: order = Comparator.comparingDouble(row -> number(row.get("inquire_price").getAsString())); break;
            case 3: order = Comparator.comparingDouble(row -> -row.get("inquire_score").getAsDouble()); break;
            default: order = Comparator.comparingInt(row -> -row.get("inquire_id").getAsInt());
        }
        rows.sort(order);
        return rows;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A post as the app reads it: names of its class and range, its time as text, its distance in m from the caller. */
    static JsonObject row(ShopServer.Call call, JsonObject post) {
        JsonObject row = post.deepCopy();
        row.remove("owner");
        row.remove("inquire_time");
        row.add("avatar_thumb", post.get("avatar"));
        row.add("avatar_map", post.get("avatar"));
        row.addProperty("ic_name", className(call, post.get("ic_id").getAsString()));
        row.addProperty("ic_pname", className(call, post.get("ic_pid").getAsString()));
        JsonArray range = new JsonArray();
        for (String id : post.get("inquire_range").getAsString().split("\\|")) {
            for (JsonElement area : call.server.data.getAsJsonArray("areas")) {
                if (area.getAsJsonObject().get("id").getAsString().equals(id)) {
                    range.add(area.getAsJsonObject().get("name"));
                }
            }
        }
        row.add("inquire_range", range);
        row.addProperty("inquire_timestr", timeText(post.get("inquire_time").getAsString()));
        double lat = number(call.param(call.params.containsKey("s_lat") ? "s_lat" : "lat"));
        double lng = number(call.param(call.params.containsKey("s_lng") ? "s_lng" : "lng"));
        row.addProperty("distance", Math.round(1000 * StartOps.distanceKm(lat, lng,
                post.get("inquire_lat").getAsDouble(), post.get("inquire_lng").getAsDouble())));
        return row;
    }

    static String className(ShopServer.Call call, String id) {
        for (JsonElement e : call.server.data.getAsJsonArray("ask_classes")) {
            if (e.getAsJsonObject().get("ic_id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("ic_name").getAsString();
            }
        }
        return "";
    }

    /** "Mon Tue 09:00-18:00" from the posted work time ({week:"[1,2,]",start:{hh,mm},stop:{hh,mm}}), "Any time" without hours. */
    static String timeText(String time) {
        try {
            JsonObject item = JsonParser.parseString(time).getAsJsonObject();
            StringBuilder text = new StringBuilder();
            String[] days = {"", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
            for (JsonElement day : JsonParser.parseString(item.get("week").getAsString()).getAsJsonArray()) {
                text.append(day.isJsonNull() ? "" : days[day.getAsInt()] + " ");
            }
            JsonObject start = item.getAsJsonObject("start"), stop = item.getAsJsonObject("stop");
            return text + start.get("hh").getAsString() + ":" + start.get("mm").getAsString()
                    + "-" + stop.get("hh").getAsString() + ":" + stop.get("mm").getAsString();
        } catch (RuntimeException noHours) {
            return "Any time";
        }
    }

    /** One page (curpage from 1, pagesize) of rows, with hasmore and the image path. */
    static Object page(ShopServer.Call call, List<JsonObject> rows) {
        int size = Math.max(1, call.intParam("pagesize", 10)), from = (Math.max(1, call.intParam("curpage", 1)) - 1) * size;
        return list(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())), from + size < rows.size());
    }

    static JsonObject list(List<JsonObject> rows, boolean more) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("hasmore", more);
        reply.addProperty("path", IMAGE_PATH);
        return reply;
    }

    /** The posts of a type within rang metres of s_lat, s_lng. */
    static Object map(ShopServer.Call call) {
        double rang = number(call.param("rang"));
        List<JsonObject> rows = posts(call, call.intParam("type", 0), post -> true);
        rows.removeIf(row -> row.get("distance").getAsInt() > rang);
        return list(rows, false);
    }

    /** The posts of a type whose name or description holds the keywords. */
    static Object search(ShopServer.Call call) {
        String words = call.param("keywords").toLowerCase();
        return page(call, posts(call, call.intParam("type", 0), post -> (post.get("inquire_name").getAsString()
                + " " + post.get("description").getAsString()).toLowerCase().contains(words)));
    }

    static JsonObject find(ShopServer.Call call, String id) throws ShopServer.Refusal {
        for (int type = 0; type < 2; type++) {
            for (JsonElement e : store(call, type)) {
                if (e.getAsJsonObject().get("inquire_id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ShopServer.Refusal("No such post");
    }

    static Object detail(ShopServer.Call call) throws ShopServer.Refusal {
        JsonObject reply = new JsonObject();
        reply.add("info", row(call, find(call, call.param("id"))));
        reply.addProperty("path", IMAGE_PATH);
        return reply;
    }

    /** Up to three posts of others, those in the class of the caller's latest post first. */
    static Object recommend(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        List<JsonObject> mine = new ArrayList<>(), others = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            for (JsonElement e : store(call, type)) {
                (user.equals(e.getAsJsonObject().get("owner").getAsString()) ? mine : others).add(e.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparingInt(post -> post.get("inquire_id").getAsInt()));
        String icPid = mine.isEmpty() ? "" : mine.get(mine.size() - 1).get("ic_pid").getAsString();
        others.sort(Comparator.comparing(post -> !icPid.equals(post.get("ic_pid").getAsString())));
        List<JsonObject> rows = new ArrayList<>();
        others.stream().limit(3).forEach(post -> rows.add(row(call, post)));
        return list(rows, false);
    }

    static JsonObject done(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", message);
        return reply;
    }

    static final String[] ADD_FIELDS = {"inquire_name", "ic_id", "ic_pid", "service_type", "area_info", "address",
            "tel_phone", "inquire_lat", "inquire_lng", "inquire_price", "inquire_unit", "description", "inquire_range", "image_list"};

    /** Stores a new post of the caller's, numbered after the highest one. */
    static Object add(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        if (call.param("inquire_name").trim().isEmpty() || className(call, call.param("ic_id")).isEmpty()) {
            throw new ShopServer.Refusal("Give a name and a class");
        }
        int next = 1;
        for (int type = 0; type < 2; type++) {
            for (JsonElement e : store(call, type)) {
                next = Math.max(next, e.getAsJsonObject().get("inquire_id").getAsInt() + 1);
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("inquire_id", String.valueOf(next));
        post.addProperty("inquire_type", call.intParam("inquire_type", 0));
        for (String field : ADD_FIELDS) {
            post.addProperty(field, call.param(field));
        }
        post.addProperty("inquire_lat", number(call.param("inquire_lat")));
        post.addProperty("inquire_lng", number(call.param("inquire_lng")));
        post.addProperty("inquire_score", 0);
        try {
            post.addProperty("inquire_time", URLDecoder.decode(call.param("inquire_time"), "UTF-8"));
        } catch (IOException | IllegalArgumentException e) {
            post.addProperty("inquire_time", call.param("inquire_time"));
        }
        post.addProperty("end_time", call.param("end_time"));
        post.addProperty("owner", user);
        JsonObject account = AccountOps.account(call.server, user);
        post.addProperty("member_sex", account.has("sex") ? account.get("sex").getAsString() : "0");
        for (JsonElement e : call.server.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(user)) {
                post.add("member_name", e.getAsJsonObject().get("nick"));
                post.add("avatar", e.getAsJsonObject().get("avatar"));
            }
        }
        store(call, post.get("inquire_type").getAsInt()).add(post);
        return done("Posted");
    }

    /** Removes one of the caller's posts. */
    static Object delete(ShopServer.Call call) throws ShopServer.Refusal {
        String user = call.loggedIn();
        JsonObject post = find(call, call.param("id"));
        if (!user.equals(post.get("owner").getAsString())) {
            throw new ShopServer.Refusal("Not your post");
        }
        store(call, post.get("inquire_type").getAsInt()).remove(post);
        return done("Deleted");
    }

    /** Keeps the multipart field "file" under a new name, served at IMAGE_PATH + file_name. */
    static Object upload(ShopServer.Call call) throws ShopServer.Refusal {
        call.loggedIn();
        byte[] body = call.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", head) + 4;
        int end = text.indexOf("\r\n--", start);
        if (head < 0 || end < 0) {
            throw new ShopServer.Refusal("No file");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        call.server.files.put("/inquire/" + name, Arrays.copyOfRange(body, start, end));
        JsonObject reply = new JsonObject();
        reply.addProperty("file_name", name);
        return reply;
    }
}
