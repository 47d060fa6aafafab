/*
 * NenoxServer: a stand-in for the Nenox app's PHP server (the real one can't be had).
 *
 * It answers the calls the app makes under <base> = http://127.0.0.1:PORT/user/ (setup.php, signin.php,
 * table.php, joingame.php, autopay.php, ...), with the texts and JSON the app's listeners read
 * (the activities are the reference). Its data is held in memory, loaded from the seed file
 * (stubs/seed.json) at start; nothing is written back. Params come as a form body (POST) and/or a query.
 *
 * Payments are billing: autopay.php knows a transaction id only after recordPayment(...) was called.
 * Plain Java 17: the JDK's com.sun.net.httpserver and Gson, nothing else.
 */
package nenoxserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NenoxServer {
    static final String BAD_LOGIN = "Invalid Email Or Password";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, String> setup, setting, numbers, rules, dev;
    private final List<Map<String, String>> slider, matches, joins, addmoney, withdraw;
    private final Map<String, List<Map<String, String>>> players = new HashMap<>(); // match id -> players
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();   // email -> user
    private final Map<String, Map<String, String>> payments = new HashMap<>();       // trxid -> {method, amount, used}
    private HttpServer http;
    private ExecutorService pool;

    private NenoxServer(JsonObject seed) {
        setup = obj(seed, "setup");
        setting = obj(seed, "setting");
        numbers = obj(seed, "numbers");
        rules = obj(seed, "rules");
        dev = obj(seed, "dev");
        slider = list(seed, "slider");
        for (Map<String, String> u : list(seed, "users")) users.put(u.get("email"), u);
        matches = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray ps = m.has("players") ? m.remove("players").getAsJsonArray() : new JsonArray();
            Map<String, String> match = strings(m);
            matches.add(match);
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement p : ps) list.add(strings(p.getAsJsonObject()));
            players.put(match.get("id"), list);
        }
        joins = list(seed, "joins");
        for (Map<String, String> j : joins) { // title and date come from the match unless the seed gives them
            Map<String, String> m = match(j.get("match_id"));
            j.putIfAbsent("match_title", m == null ? "" : m.get("match_title"));
            j.putIfAbsent("played_on", m == null ? "" : m.get("match_time").replace("Time: ", ""));
        }
        addmoney = list(seed, "addmoney");
        withdraw = list(seed, "withdraw");
    }

    // ---- API used by the tests and the launcher ----

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the data of the seed file. */
    public static NenoxServer start(int port, String seedPath) {
        try {
            NenoxServer s = new NenoxServer(JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::exchange);
            s.pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "nenox-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port() + "/user/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Billing stand-in: makes a payment known to autopay.php (the only way one becomes known). */
    public synchronized void recordPayment(String trxid, String method, String amount) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("method", method);
        p.put("amount", amount);
        p.put("used", "NO");
        payments.put(trxid, p);
    }

    /** Changes a setup.php or setting.php value (e.g. application OFF, autopay OFF, versioncode 2.0). */
    public synchronized void setSetting(String key, String value) {
        if (setting.containsKey(key)) setting.put(key, value);
        else if (setup.containsKey(key)) setup.put(key, value);
        else throw new IllegalArgumentException("no setup.php/setting.php key " + key);
    }

    public synchronized void banUser(String email) { known(email).put("status", "Ban"); }

    /** A copy of the stored user (all values are strings). */
    public synchronized Map<String, Object> user(String email) {
        Map<String, String> u = users.get(email);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public static void main(String[] args) throws InterruptedException {
        NenoxServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/seed.json");
        System.out.println(s.base());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            int status = 200;
            String answer;
            if (path.equals("/user/") || path.equals("/user")) answer = "OK";
            else if (path.startsWith("/user/banner/")) { banner(ex); return; }
            else if (path.startsWith("/user/") && path.endsWith(".php")) {
                try {
                    answer = call(path.substring(6, path.length() - 4), p);
                    if (answer == null) { status = 404; answer = "Not Found"; }
                } catch (RuntimeException e) {
                    status = 500;
                    answer = "Server Error: " + e;
                }
            } else { status = 404; answer = "Not Found"; }
            boolean json = answer.startsWith("{") || answer.startsWith("[");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/html") + "; charset=UTF-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** One call: its answer (text or JSON), or null for an unknown name. */
    synchronized String call(String name, Map<String, String> p) {
        switch (name) {
            case "setup": return json(setup);
            case "setting": return json(setting);
            case "number": return json(numbers);
            case "rules": return json(rules);
            case "dev": return json(dev);
            case "slider": return slider();
            case "leaderboard": return leaderboard();
            case "signin": return signin(p);
            case "signup": return signup(p);
            case "users": return "one".equals(p.get("type")) ? usersOne(p) : "Invalid Request";
            case "users_ss": return password(p);
            case "table": return table(p);
            case "joiners": return "getdata".equals(p.get("type")) ? getdata(p) : statistics(p);
            case "joingame": return joingame(p);
            case "match_entry": return matchEntry(p);
            case "history": return history(p);
            case "autopay": return autopay(p);
            case "addmoney": return addMoney(p);
            case "withdraw": return withdraw(p);
            default: return null;
        }
    }

    // ---- the calls ----

    private String signin(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        String fcm = p.getOrDefault("fcm_key", "");
        if (!fcm.isEmpty() && !fcm.equals("null")) u.put("fcm_key", fcm);
        return "Login Success"; // a banned user signs in too; the app shows its ban dialog from users.php
    }

    private String signup(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        for (String k : new String[] {"first_name", "username", "email", "number", "password"})
            if (p.getOrDefault(k, "").trim().isEmpty()) return "Please Fill All The Details";
        if (users.containsKey(email)) return "Email Already Registered";
        Map<String, String> u = new LinkedHashMap<>();
        u.put("first_name", p.get("first_name"));
        u.put("last_name", p.get("username")); // the app keeps last_name as the user's "Username"
        u.put("username", p.get("username"));
        u.put("email", email);
        u.put("number", p.get("number"));
        u.put("password", p.get("password"));
        for (String k : new String[] {"balance", "winning", "total_play", "total_paid", "total_win"}) u.put(k, "0");
        u.put("status", "Active");
        u.put("refer_by", p.getOrDefault("refer_by", ""));
        u.put("fcm_key", "");
        users.put(email, u);
        return "Register Success";
    }

    private String usersOne(Map<String, String> p) {
        Map<String, String> u = login(p);
        return u == null ? BAD_LOGIN : json(u);
    }

    private String password(Map<String, String> p) {
        Map<String, String> u = users.get(p.get("email"));
        String type = p.getOrDefault("type", ""), newpass = p.getOrDefault("newpass", "");
        if (type.equals("pass")) {
            if (u == null || !u.get("password").equals(p.get("oldpass"))) return "Old Password Is Incorrect!";
        } else if (type.equals("forget")) {
            if (u == null) return "User Not Found";
            if (!u.get("number").equals(p.getOrDefault("number", "").trim())) return "Number Does Not Match";
        } else return "Invalid Request";
        if (newpass.isEmpty()) return "Please Fill All The Details";
        u.put("password", newpass);
        return "Password Changed Successfully";
    }

    private String table(Map<String, String> p) {
        if (login(p) == null) return BAD_LOGIN;
        List<Map<String, String>> t2 = new ArrayList<>();
        for (Map<String, String> j : joins) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("type", "freefire");
            row.put("fcm_key", j.get("email"));
            row.put("match_id", j.get("match_id"));
            t2.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Table 1", matches);
        answer.put("Table 2", t2);
        return json(answer);
    }

    private String statistics(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        return json(entriesOf(u, "match_title", "paid", "played_on", "winnings", "match_id"));
    }

    private String matchEntry(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        return json(entriesOf(u, "played_on", "match_id", "refund", "paid"));
    }

    private String getdata(Map<String, String> p) {
        List<Map<String, String>> list = players.get(p.getOrDefault("id", ""));
        return list == null || list.isEmpty() ? "No Joiner Found" : json(list);
    }

    private String joingame(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        Map<String, String> m = match(p.getOrDefault("match_id", ""));
        if (m == null) return "Match Not Found";
        if (!m.get("registration").equals("Open") || !m.get("match_result").equals("NO")) return "Registration Closed";
        for (Map<String, String> j : joins)
            if (j.get("email").equals(u.get("email")) && j.get("match_id").equals(m.get("id"))) return "You Have Already Joined";
        String type = p.getOrDefault("type", "");
        int n = type.equals("solo") ? 1 : type.equals("duo") ? 2 : type.equals("squad") ? 4 : 0;
        if (n == 0) return "Invalid Entry Type";
        List<String> names = new ArrayList<>();
        for (String k : new String[] {"name", "name2", "name3", "name4"}) if (names.size() < n) names.add(p.getOrDefault(k, "").trim());
        if (names.contains("")) return "Please Enter All Player Names";
        if (num(m.get("total_joiner")) + n > num(m.get("total_player"))) return "Match Is Full";
        double fee = num(m.get("entry_fee")) * n, balance = num(u.get("balance")), winning = num(u.get("winning"));
        if (balance + winning < fee) return "Insufficient Balance";
        double fromBalance = Math.min(balance, fee);
        u.put("balance", fmt(balance - fromBalance));
        u.put("winning", fmt(winning - (fee - fromBalance)));
        u.put("total_play", fmt(num(u.get("total_play")) + 1));
        for (String name : names) {
            Map<String, String> pl = new LinkedHashMap<>();
            pl.put("name", name);
            pl.put("total_kill", "0");
            pl.put("winning", "0");
            players.get(m.get("id")).add(pl);
        }
        m.put("total_joiner", fmt(num(m.get("total_joiner")) + n));
        Map<String, String> j = new LinkedHashMap<>();
        j.put("email", u.get("email"));
        j.put("match_id", m.get("id"));
        j.put("paid", fmt(fee));
        j.put("winnings", "0");
        j.put("refund", "NO");
        j.put("match_title", m.get("match_title"));
        j.put("played_on", m.get("match_time").replace("Time: ", ""));
        joins.add(j);
        return "Join Successfully";
    }

    private String history(Map<String, String> p) {
        String table = p.getOrDefault("table", "");
        List<Map<String, String>> rows = table.equals("addmoney") ? addmoney : table.equals("withdraw") ? withdraw : List.of();
        String key = table.equals("addmoney") ? "trxid" : "number";
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) { // newest first
            Map<String, String> r = rows.get(i);
            if (r.get("email").equals(p.get("email")))
                out.add(pick(r, key, "date", "time", "method", "amount", "status"));
        }
        return out.isEmpty() ? "No Data Found" : json(out);
    }

    private String autopay(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        String trxid = p.getOrDefault("trxid", "").trim();
        Map<String, String> pay = payments.get(trxid);
        if (pay == null || !pay.get("method").equalsIgnoreCase(p.getOrDefault("method", ""))) return "Invalid Transaction ID";
        if (pay.get("used").equals("YES") || trxidUsed(trxid)) return "Transaction ID Already Used";
        pay.put("used", "YES");
        u.put("balance", fmt(num(u.get("balance")) + num(pay.get("amount"))));
        addmoney.add(moneyRow(u, "trxid", trxid, p.get("method"), fmt(num(pay.get("amount"))), "Success"));
        return "Add Money Success";
    }

    private String addMoney(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        String trxid = p.getOrDefault("trxid", "").trim();
        double amount = num(p.get("amount"));
        if (trxid.isEmpty() || p.getOrDefault("method", "").isEmpty()) return "Please Fill All The Details";
        if (Double.isNaN(amount) || amount <= 0) return "Invalid Amount";
        if (trxidUsed(trxid) || "YES".equals(payments.getOrDefault(trxid, Map.of()).get("used"))) return "Transaction ID Already Used";
        addmoney.add(moneyRow(u, "trxid", trxid, p.get("method"), fmt(amount), "Pending"));
        return "Add Money Request Submitted";
    }

    private String withdraw(Map<String, String> p) {
        Map<String, String> u = login(p);
        if (u == null) return BAD_LOGIN;
        double amount = num(p.get("amount"));
        if (p.getOrDefault("number", "").trim().isEmpty() || p.getOrDefault("method", "").isEmpty()) return "Please Fill All The Details";
        if (Double.isNaN(amount) || amount <= 0) return "Invalid Amount";
        if (num(u.get("winning")) < amount) return "Insufficient Balance";
        u.put("winning", fmt(num(u.get("winning")) - amount));
        withdraw.add(moneyRow(u, "number", p.get("number").trim(), p.get("method"), fmt(amount), "Pending"));
        return "Withdraw Request Submitted";
    }

    /** The banners: a seed Url that is not absolute is an image this server serves under its base. */
    private String slider() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : slider) {
            Map<String, String> row = new LinkedHashMap<>(b);
            if (!row.get("Url").startsWith("http")) row.put("Url", base() + row.get("Url"));
            out.add(row);
        }
        return json(out);
    }

    /** A placeholder banner image of one colour, banner/N.png the Nth of BANNERS (the real banners are the operator's art). */
    private static final int[] BANNERS = {0x1E88E5, 0xE53935, 0x43A047, 0xFB8C00};

    private static void banner(HttpExchange ex) throws IOException {
        String n = ex.getRequestURI().getPath().replaceAll("\\D", "");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[80 * 40];
        java.util.Arrays.fill(pixels, BANNERS[Integer.parseInt("0" + n) % BANNERS.length]);
        image.setRGB(0, 0, 80, 40, pixels, 0, 80);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) { png.writeTo(out); }
    }

    private String leaderboard() {
        List<Map<String, String>> ranked = new ArrayList<>(users.values());
        ranked.sort(Comparator.comparingDouble((Map<String, String> u) -> num(u.get("total_win"))).reversed());
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> u : ranked) out.add(pick(u, "first_name", "total_win"));
        return json(out);
    }

    // ---- helpers ----

    private Map<String, String> login(Map<String, String> p) {
        Map<String, String> u = users.get(p.getOrDefault("email", ""));
        return u != null && u.get("password").equals(p.get("password")) ? u : null;
    }

    private Map<String, String> known(String email) {
        Map<String, String> u = users.get(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        return u;
    }

    private Map<String, String> match(String id) {
        for (Map<String, String> m : matches) if (m.get("id").equals(id)) return m;
        return null;
    }

    private List<Map<String, String>> entriesOf(Map<String, String> u, String... keys) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> j : joins) if (j.get("email").equals(u.get("email"))) out.add(pick(j, keys));
        return out;
    }

    private boolean trxidUsed(String trxid) {
        for (Map<String, String> r : addmoney) if (r.get("trxid").equalsIgnoreCase(trxid)) return true;
        return false;
    }

    private static Map<String, String> moneyRow(Map<String, String> u, String key, String value, String method, String amount, String status) {
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> r = new LinkedHashMap<>();
        r.put("email", u.get("email"));
        r.put(key, value);
        r.put("date", now.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        r.put("time", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        r.put("method", method);
        r.put("amount", amount);
        r.put("status", status);
        return r;
    }

    private static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, from.getOrDefault(k, ""));
        return out;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** 100.0 -> "100", 12.5 -> "12.5" (as the PHP server's database would give them). */
    static String fmt(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static String json(Object o) { return GSON.toJson(o); }

    /** A JSON object's members as strings (numbers in the seed become numeric strings). */
    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            m.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
        return m;
    }

    private static Map<String, String> obj(JsonObject seed, String key) {
        return seed.has(key) ? strings(seed.getAsJsonObject(key)) : new LinkedHashMap<>();
    }

    private static List<Map<String, String>> list(JsonObject seed, String key) {
        List<Map<String, String>> out = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) out.add(strings(e.getAsJsonObject()));
        return out;
    }
}
