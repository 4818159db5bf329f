/*
 * Stand-in for the app's backend server, which can't be had here. It serves the app's endpoints
 * under /ai-trade-tools on 127.0.0.1: form-encoded POSTs in, JSON out. Its store lives in memory,
 * loaded at start from seed.json beside it ("days_ago" and "time" there become dates relative to
 * today), and every answer is computed from the store and the request. Login refuses a wrong
 * password, a user whose expiry date (doe, dd/MM/yyyy) has passed or is missing, and a device
 * whose ANDROID_ID differs from the one the admin set.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BackendServer {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String RS = "response_status";
    static final String[] USER_KEYS = {"user_id", "user_name", "user_email", "user_mobile", "user_location",
            "user_type", "doe", "android_id"};
    static final String[] CALL_KEYS = {"market_type", "buy_sale", "symbol", "cmp", "first_target",
            "second_target", "stop_loss", "status"};

    private final File seed;
    private final HttpServer http;
    public JsonObject store;

    public BackendServer(int port, File seed) throws IOException {
        this.seed = seed;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/ai-trade-tools/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("Backend replacement at " + server.endPoint());
    }

    public String endPoint() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ai-trade-tools";
    }

    /** Loads the seed again, dropping every change. */
    public synchronized void reset() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            store = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (String list : new String[]{"calls", "ai_calls", "chat", "messages"}) {
            for (JsonElement e : store.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                String day = LocalDate.now().minusDays(o.remove("days_ago").getAsInt()).toString();
                if (list.equals("ai_calls")) {
                    o.addProperty("date", day);
                } else {
                    o.addProperty(list.equals("calls") ? "date_of_call" : "date_of_message",
                            day + " " + o.remove("time").getAsString());
                }
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath().substring("/ai-trade-tools/".length());
        JsonObject answer = answer(path, p);
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "api/login/do_login": return login(p);
            case "api/chat/getChat": return list("status", "chat", all("chat", o -> true), "date_of_message", false);
            case "api/chat/insertChat": return insertChat(p);
            case "api/calls/getallCalls": return calls(c -> p.get("date") == null || day(c).equals(date(p.get("date"))));
            case "api/calls/intradaycalls":
                return calls(c -> day(c).equals(LocalDate.now()) && text(c, "call_type").equalsIgnoreCase("Intraday"));
            case "api/admin/getAllCalls": return calls(c -> matches(p.get("market_type"), text(c, "market_type"))
                    && (!"Today".equals(p.get("call_history")) || day(c).equals(LocalDate.now()))
                    && (!"History".equals(p.get("call_history")) || day(c).isBefore(LocalDate.now())));
            case "api/admin/addCall": return saveCall(p, new JsonObject());
            case "api/admin/updateCall": return saveCall(p, find("calls", "id", p.get("id")));
            case "api/admin/getAllUsers": return users(p);
            case "api/users/registerProccess": return saveUser(p, new JsonObject());
            case "api/admin/updateUser": return saveUser(p, find("accounts", "user_id", p.get("user_id")));
            case "api/admin/getAllMessages": return list("status", "messages",
                    all("messages", m -> matches(p.get("status"), text(m, "status"))), "date_of_message", true);
            case "api/admin/addMessage": return addMessage(p);
            case "api/profile/resetPassword": return resetPassword(p);
            case "api/profile/updateUserDetails": return updateUserDetails(p);
            case "user/get-user-calls-history": return aiCalls(p);
            case "get-symbols": return symbols(true, "", store.getAsJsonArray("symbols"));
            case "user/get-user-symbols": return userSymbols(p);
            case "user/save-symbols": return saveSymbols(p);
            default: return null;
        }
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject user = find("accounts", "user_email", p.get("user_email"));
        if (user == null || !text(user, "user_password").equals(p.get("user_password"))) {
            return reply(RS, false, "Invalid email or password");
        }
        boolean isAdmin = user.get("is_admin").getAsBoolean();
        if (!isAdmin && expired(user)) {
            return reply(RS, false, "Your subscription has expired");
        }
        if (!text(user, "android_id").isEmpty() && !text(user, "android_id").equals(p.get("android_id"))) {
            return reply(RS, false, "This account is registered to another device");
        }
        user.addProperty("deviceid", p.getOrDefault("deviceid", ""));
        JsonObject answer = reply(RS, true, "Login successful");
        JsonObject details = copy(user, USER_KEYS);
        details.addProperty("is_admin", isAdmin);
        answer.add("user_details", details);
        return answer;
    }

    private JsonObject insertChat(Map<String, String> p) {
        if (p.getOrDefault("message", "").trim().isEmpty()) {
            return reply(RS, false, "Message is empty");
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("name", p.get("name"));
        chat.addProperty("user_id", p.get("user_id"));
        chat.addProperty("message", p.get("message"));
        chat.addProperty("date_of_message", LocalDateTime.now().format(STAMP));
        store.getAsJsonArray("chat").add(chat);
        return reply(RS, true, "Message sent");
    }

    private JsonObject calls(Predicate<JsonObject> filter) {
        List<JsonObject> calls = all("calls", filter);
        JsonObject answer = list(RS, "calls", calls, "date_of_call", true);
        answer.addProperty("message", calls.size() + " calls");
        return answer;
    }

    private JsonObject saveCall(Map<String, String> p, JsonObject call) {
        if (call == null) {
            return reply(RS, false, "Call not found");
        }
        for (String key : CALL_KEYS) {
            if (p.getOrDefault(key, "").trim().isEmpty()) {
                return reply(RS, false, "All fields are required");
            }
        }
        for (String key : new String[]{"cmp", "first_target", "second_target", "stop_loss"}) {
            try {
                Double.parseDouble(p.get(key));
            } catch (NumberFormatException e) {
                return reply(RS, false, "Prices must be numbers");
            }
        }
        if (!call.has("id")) {
            call.addProperty("id", nextId("calls", "id"));
            call.addProperty("call_type", "Intraday");
            call.addProperty("company_name", p.get("symbol"));
            call.addProperty("remark", "");
            call.addProperty("date_of_call", LocalDateTime.now().format(STAMP));
            for (String key : new String[]{"cost_2_cost", "safe_exit_1", "safe_exit_2"}) {
                call.addProperty(key, p.getOrDefault(key, p.get("cmp")));
            }
            store.getAsJsonArray("calls").add(call);
        }
        put(call, p, CALL_KEYS);
        return reply(RS, true, "Call saved");
    }

    private JsonObject users(Map<String, String> p) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : all("accounts", u -> !u.get("is_admin").getAsBoolean()
                && matches(p.get("user_type"), text(u, "user_type"))
                && matches(p.get("user_status"), expired(u) ? "Expired" : "Active"))) {
            users.add(copy(user, USER_KEYS));
        }
        JsonObject answer = list("status", "users", users, "user_id", false);
        answer.addProperty("message", users.size() + " users");
        return answer;
    }

    private JsonObject saveUser(Map<String, String> p, JsonObject user) {
        if (user == null) {
            return reply(RS, false, "User not found");
        }
        JsonObject owner = find("accounts", "user_email", p.get("user_email"));
        if (owner != null && owner != user) {
            return reply(RS, false, "Email already registered");
        }
        if (!user.has("user_id")) {
            user.addProperty("user_id", nextId("accounts", "user_id"));
            user.addProperty("is_admin", false);
            user.add("symbols", new JsonArray());
            store.getAsJsonArray("accounts").add(user);
        }
        put(user, p, "user_name", "user_email", "user_mobile", "user_location", "user_type", "doe", "android_id");
        // An edit with the password left empty keeps the old one.
        if (!p.getOrDefault("user_password", "").isEmpty()) {
            user.addProperty("user_password", p.get("user_password"));
        }
        return reply(RS, true, "User saved");
    }

    private JsonObject addMessage(Map<String, String> p) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId("messages", "id"));
        put(message, p, "message", "status");
        message.addProperty("date_of_message", LocalDateTime.now().format(STAMP));
        store.getAsJsonArray("messages").add(message);
        return reply(RS, true, "Message sent");
    }

    private JsonObject resetPassword(Map<String, String> p) {
        JsonObject user = find("accounts", "user_id", p.get("user_id"));
        if (user == null || !text(user, "user_password").equals(p.get("oldpassword"))
                || p.getOrDefault("newpassword", "").isEmpty()) {
            return reply("status", false, "Password not changed");
        }
        user.addProperty("user_password", p.get("newpassword"));
        return reply("status", true, "Password changed");
    }

    private JsonObject updateUserDetails(Map<String, String> p) {
        JsonObject user = find("accounts", "user_id", p.get("user_id"));
        JsonObject owner = find("accounts", "user_email", p.get("user_email"));
        if (user == null || (owner != null && owner != user)) {
            return reply(RS, false, "Profile not updated");
        }
        put(user, p, "user_name", "user_email", "user_mobile", "user_location");
        JsonObject answer = reply(RS, true, "Profile updated");
        answer.add("user_details", copy(user, USER_KEYS));
        return answer;
    }

    private JsonObject aiCalls(Map<String, String> p) {
        JsonObject user = find("accounts", "user_id", p.get("user_id"));
        JsonArray symbols = user == null ? new JsonArray() : user.getAsJsonArray("symbols");
        List<JsonObject> calls = all("ai_calls", c -> symbols.contains(c.get("symbol"))
                && (p.get("date") == null || text(c, "date").equals(date(p.get("date")).toString())));
        calls.sort(Comparator.comparing((JsonObject c) -> text(c, "date")).reversed().thenComparing(c -> text(c, "time")));
        JsonObject answer = reply("status", true, calls.size() + " calls");
        answer.add("data", new Gson().toJsonTree(calls));
        return answer;
    }

    private JsonObject userSymbols(Map<String, String> p) {
        JsonObject user = find("accounts", "user_id", p.get("user_id"));
        return user == null ? reply("status", false, "User not found") : symbols(true, "", user.getAsJsonArray("symbols"));
    }

    private JsonObject saveSymbols(Map<String, String> p) {
        JsonObject user = find("accounts", "user_id", p.get("user_id"));
        if (user == null) {
            return reply("status", false, "User not found");
        }
        JsonArray chosen = new JsonArray();
        for (JsonElement symbol : new JsonParser().parse(p.getOrDefault("symbols", "[]")).getAsJsonArray()) {
            if (store.getAsJsonArray("symbols").contains(symbol)) {
                chosen.add(symbol);
            }
        }
        user.add("symbols", chosen);
        return symbols(true, "Symbols saved", chosen);
    }

    private JsonObject symbols(boolean ok, String message, JsonArray data) {
        JsonObject answer = reply("status", ok, message);
        answer.add("data", data);
        return answer;
    }

    private JsonObject list(String statusKey, String listKey, List<JsonObject> items, String sortKey, boolean newestFirst) {
        Comparator<JsonObject> order = Comparator.comparing(o -> text(o, sortKey));
        items.sort(newestFirst ? order.reversed() : order);
        JsonObject answer = reply(statusKey, true, "");
        answer.add(listKey, new Gson().toJsonTree(items));
        return answer;
    }

    private List<JsonObject> all(String list, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray(list)) {
            if (filter.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject find(String list, String key, String value) {
        List<JsonObject> found = all(list, o -> text(o, key).equalsIgnoreCase(value));
        return found.isEmpty() ? null : found.get(0);
    }

    private String nextId(String list, String key) {
        int max = 0;
        for (JsonObject o : all(list, o -> true)) {
            max = Math.max(max, Integer.parseInt(text(o, key)));
        }
        return String.valueOf(max + 1);
    }

    /** A missing or unreadable expiry date counts as passed. */
    static boolean expired(JsonObject user) {
        try {
            return LocalDate.parse(text(user, "doe"), DAY).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return true;
        }
    }

    static boolean matches(String filter, String value) {
        return filter == null || filter.equals("ALL") || filter.equalsIgnoreCase(value);
    }

    static LocalDate day(JsonObject call) {
        return LocalDate.parse(text(call, "date_of_call").substring(0, 10));
    }

    static LocalDate date(String ddMMyyyy) {
        try {
            return LocalDate.parse(ddMMyyyy, DAY);
        } catch (DateTimeParseException e) {
            return LocalDate.MIN;
        }
    }

    static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.addProperty(key, text(from, key));
        }
        return to;
    }

    static void put(JsonObject to, Map<String, String> p, String... keys) {
        for (String key : keys) {
            to.addProperty(key, p.getOrDefault(key, ""));
        }
    }

    static JsonObject reply(String statusKey, boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(statusKey, ok ? "1" : "0");
        answer.addProperty("message", message);
        return answer;
    }

    static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> p = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }
}
