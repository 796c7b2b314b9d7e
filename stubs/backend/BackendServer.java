// Stand-in for the app's backend, which can't be had here: a small working HTTP server (see the class comment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;

/**
 * Stand-in for the app's backend (C_RetrofitClass base URL, C_InterFaceData endpoints), which
 * can't be had here. A small HTTP server on 127.0.0.1: every endpoint is a POST under /App/api101/
 * taking the form field (or multipart part) "details" - plain JSON, or Base64 of the JSON encrypted
 * with the app's own C_AES_Cipher - and the "Token"/"Secret" headers, and answering
 * {"encrypt": "<encrypted reply JSON>"} with the keys the app's models read. Users, points and
 * histories live in memory; the content (home, rewards, tasks, withdrawal methods, giveaway codes,
 * daily bonus, FAQ) comes from one data file, stubs/backend/data.json, where "{host}" stands for
 * this server. GET /img/RRGGBB[_WxH].png serves a small solid PNG (.json: a one-colour Lottie),
 * GET /page/NAME a plain page, GET /upload/ID an uploaded image.
 * Statuses: "1" success, "0" refusal with message, "5" unknown token where a user is needed.
 */
public class BackendServer {
    static final String BASE = "/App/api101/";
    static final int PAGE_SIZE = 10;
    static final Pattern UPI = Pattern.compile("[A-Za-z0-9._-]{2,256}@[A-Za-z][A-Za-z0-9]{1,63}");

    static class User {
        String id, token, email, firstName, lastName, profileImage, referralCode, streakDate;
        long points;
        int streak;
        boolean welcomeShown;
        final List<JsonObject> history = new ArrayList<>();   // newest first; "cat" = list type
        final List<JsonObject> referred = new ArrayList<>();  // history type 16
        final Set<String> quickTasks = new HashSet<>(), codes = new HashSet<>();
    }

    private HttpServer server;
    private JsonObject data;
    private String host;
    private final Map<String, User> byToken = new HashMap<>(), byEmail = new HashMap<>(), byCode = new HashMap<>();
    private final Map<String, JsonObject> tickets = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>(), images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public int start(int port) throws IOException {
        return start(port, "stubs/backend/data.json");
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads the data file and returns the bound port. */
    public int start(int port, String dataPath) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        host = "http://127.0.0.1:" + bound;
        data = JsonParser.parseString(text.replace("{host}", host)).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
        return bound;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Arguments: [port, default 8080] [data file, default stubs/backend/data.json]. */
    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("Backend stand-in: http://127.0.0.1:" + port + BASE);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith(BASE)) {
                send(ex, 404, "text/plain", "Not found".getBytes());
                return;
            }
            byte[] body = readAll(ex);
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), fields, files);
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String token = ex.getRequestHeaders().getFirst("Token");
            token = token == null ? "" : token.trim();
            JsonObject reply;
            try {
                String details = fields.getOrDefault("details", "").trim();
                if (!details.startsWith("{")) details = new String(C_AES_Cipher.decrypt(details), StandardCharsets.UTF_8);
                reply = route(path.substring(BASE.length()), JsonParser.parseString(details).getAsJsonObject(), token, files);
            } catch (Exception e) {
                reply = status("0", "Invalid request");
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "Not found".getBytes());
                return;
            }
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("encrypt", C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(reply.toString())));
            send(ex, 200, "application/json", wrapped.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One endpoint per C_InterFaceData path; null for an unknown path. */
    private JsonObject route(String endpoint, JsonObject req, String token, Map<String, byte[]> files) throws Exception {
        User u = token.isEmpty() ? null : byToken.get(token);
        switch (endpoint) {
            case "KAKAKAKA": return login(req);
            case "INSTAGRAM": return u == null && !token.isEmpty() ? expired() : home(u);
            case "FGTDFH": // wallet: a guest has no points, a token the server doesn't know is logged out
                return u == null && !token.isEmpty() ? expired() : withUser(status("1", ""), u);
            case "REGTERT": return reward(u);
            case "SOLDIER": return tasks(u, str(req, "FM7JPS8"), str(req, "YS6QPG6"));
            case "MARINE": return taskInfo(u, str(req, "LK2MBQ2"));
            case "WERTYHGVB": return giveawayScreen(u);
            case "KJHYGFD": {
                JsonObject r = withUser(status("1", ""), u);
                JsonObject w = data.getAsJsonObject("withdraw");
                r.add("homeSlider", w.get("homeSlider"));
                JsonArray types = new JsonArray();
                for (JsonElement t : w.getAsJsonArray("types")) {
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    type.remove("options");
                    types.add(type);
                }
                r.add("type", types);
                return r;
            }
            case "DIVISION": {
                JsonObject type = withdrawType(str(req, "UU4GHP2"));
                if (type == null) return status("0", "This withdrawal method is not available");
                JsonObject r = withUser(status("1", ""), u);
                r.add("data", type.get("options"));
                r.add("inputType", type.get("inputType"));
                return r;
            }
            case "BGBGBG": return dailyLogin(u);
            case "faqData": {
                JsonObject r = withUser(status("1", ""), u);
                r.add("faqList", data.get("faq"));
                return r;
            }
            case "DFHGTD": return str(req, "FDTYTYT").trim().matches(UPI.pattern())
                    ? withUser(status("1", "UPI id verified"), u) : status("0", "Please enter a valid UPI id (name@bank)");
            case "YUITRHGH": return feedback(u, req, files.get("imgFile"));
        }
        if (!Set.of("BATTLE", "INFANTRY", "WARRIOR", "UYJKJGGH", "HGGFHDH", "GERTYYY", "SWAGE", "KJHTRFDCWED",
                "HTRYTRYH", "HDGTDHH", "FVBDFSGDF", "ERYTHHHH", "BCVBCXC").contains(endpoint)) return null;
        if (u == null) return expired();
        switch (endpoint) {
            case "BATTLE": {
                JsonObject r = withUser(status("1", ""), u);
                r.add("userDetails", userDetails(u));
                r.add("homeNote", data.get("profileNote"));
                r.add("topAds", data.get("topAds"));
                return r;
            }
            case "INFANTRY": return history(u, str(req, "FQ1RJN9"), str(req, "JQ7KFP4"));
            case "WARRIOR": return refer(u);
            case "UYJKJGGH": return redeem(u, str(req, "G54TFDSGDF"), str(req, "65U4U").trim(), str(req, "RTHUY4E5"));
            case "HGGFHDH": {
                JsonObject payment = find(u, "17", str(req, "43RTFD"));
                if (payment == null) return status("0", "Payment not found");
                JsonObject r = withUser(status("1", ""), u);
                r.add("payment", clean(payment));
                r.add("shareText", data.getAsJsonObject("scanAndPay").get("shareText"));
                r.add("upiImage", data.getAsJsonObject("scanAndPay").get("upiImage"));
                return r;
            }
            case "GERTYYY": return saveGiveaway(u, str(req, "65YTGF").trim().toUpperCase());
            case "SWAGE": return saveDailyBonus(u);
            case "KJHTRFDCWED": {
                JsonObject t = tickets.get(str(req, "OI1KBS4"));
                if (t == null || !u.id.equals(t.get("userId").getAsString())) return status("0", "Ticket not found");
                JsonObject r = withUser(status("1", ""), u);
                for (String k : new String[]{"ticketId", "title", "question", "answer", "image"}) r.add(k, t.get(k));
                return r;
            }
            case "HTRYTRYH": return scanAndPay(u, req);
            case "HDGTDHH": {
                JsonObject payment = find(u, "17", str(req, "545654YT"));
                if (payment == null) return status("0", "Payment not found");
                return paymentReply(u, payment, "");
            }
            case "FVBDFSGDF": return saveQuickTask(u, str(req, "taskId"));
            case "ERYTHHHH": {
                JsonObject task = task(str(req, "taskId"));
                if (task == null) return status("0", "Task not found");
                JsonObject r = withUser(status("1", ""), u);
                r.addProperty("shareMessage", task.get("title").getAsString() + " " + str(task, "url") + " - referral code " + u.referralCode);
                return r;
            }
            case "BCVBCXC":
                byToken.remove(u.token);
                byEmail.values().remove(u);
                byCode.remove(u.referralCode);
                return status("1", "Your account has been deleted");
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject req) {
        String email = str(req, "ERTY546TEG").trim().toLowerCase();
        // an account with no e-mail address is known by the device it signs in from
        String key = email.isEmpty() ? "device:" + str(req, "DFGERTER") : email;
        User u = byEmail.get(key);
        if (u == null) {
            String code = str(req, "GYERTERG").trim();
            User referrer = byCode.get(code.isEmpty() ? str(req, "3JAFZZ").trim() : code);
            if (!code.isEmpty() && referrer == null) return status("0", "Please enter valid referral code");
            u = new User();
            u.id = String.valueOf(nextId++);
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.email = email;
            u.firstName = str(req, "ETEWRTY").trim();
            u.lastName = str(req, "TY45W6TY").trim();
            u.profileImage = str(req, "GEWRTYERG").trim();
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                u.referralCode = sb.toString();
            } while (byCode.containsKey(u.referralCode));
            byToken.put(u.token, u);
            byEmail.put(key, u);
            byCode.put(u.referralCode, u);
            credit(u, "0", Long.parseLong(str(data.getAsJsonObject("home"), "welcomeBonus")), "Welcome Bonus", null);
            if (referrer != null) {
                long bonus = Long.parseLong(str(data, "referBonus"));
                JsonObject row = credit(referrer, "13", bonus, "Referral Income: " + u.firstName, null);
                row.addProperty("settleAmount", String.valueOf(bonus));
                JsonObject user = row("16", u.firstName + " " + u.lastName);
                user.addProperty("firstName", u.firstName);
                user.addProperty("lastName", u.lastName);
                user.addProperty("settleAmount", String.valueOf(bonus));
                referrer.referred.add(0, user);
            }
        }
        JsonObject r = status("1", "Login successful");
        r.add("userDetails", userDetails(u));
        return r;
    }

    private JsonObject home(User u) {
        JsonObject r = data.getAsJsonObject("home").deepCopy();
        r.add("homeDataList", withoutDoneQuickTasks(r.getAsJsonArray("homeDataList"), u));
        r.addProperty("isShowWelcomeBonusPopup", u != null && !u.welcomeShown && "1".equals(str(r, "isShowWelcomeBonusPopup")) ? "1" : "0");
        if (u != null) u.welcomeShown = true;
        copyInto(status("1", ""), r);
        return withUser(r, u);
    }

    private JsonObject reward(User u) {
        JsonObject r = withUser(status("1", ""), u);
        copyInto(data.getAsJsonObject("reward"), r);
        r.add("rewardDataList", withoutDoneQuickTasks(r.getAsJsonArray("rewardDataList"), u));
        return r;
    }

    private JsonArray withoutDoneQuickTasks(JsonArray sections, User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sections) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            if ("Quicktask".equals(str(section, "type")) && u != null) {
                JsonArray left = new JsonArray();
                for (JsonElement item : section.getAsJsonArray("data"))
                    if (!u.quickTasks.contains(str(item.getAsJsonObject(), "id"))) left.add(item);
                section.add("data", left);
            }
            out.add(section);
        }
        return out;
    }

    private JsonObject saveQuickTask(User u, String taskId) {
        for (String list : new String[]{"home/homeDataList", "reward/rewardDataList"}) {
            String[] p = list.split("/");
            for (JsonElement s : data.getAsJsonObject(p[0]).getAsJsonArray(p[1])) {
                JsonObject section = s.getAsJsonObject();
                if (!"Quicktask".equals(str(section, "type"))) continue;
                for (JsonElement e : section.getAsJsonArray("data")) {
                    JsonObject item = e.getAsJsonObject();
                    if (!taskId.equals(str(item, "id"))) continue;
                    if (!u.quickTasks.add(taskId)) return status("0", "You have already completed this task");
                    JsonObject row = credit(u, "11", Long.parseLong(str(item, "points")), str(item, "title"), null);
                    row.addProperty("campaignName", str(item, "title"));
                    row.addProperty("icone", str(item, "icon"));
                    return withUser(status("1", "You have earned " + str(item, "points") + " points"), u);
                }
            }
        }
        return status("0", "Task not found");
    }

    private JsonObject tasks(User u, String filter, String pageText) {
        JsonObject t = data.getAsJsonObject("tasks");
        long limit = t.get("highPointLimit").getAsLong();
        List<JsonObject> all = new ArrayList<>(), high = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("list")) {
            all.add(e.getAsJsonObject());
            if (number(str(e.getAsJsonObject(), "points")) >= limit) high.add(e.getAsJsonObject());
        }
        List<JsonObject> shown = "1".equals(filter) ? high : all;
        int page = page(pageText);
        JsonObject r = withUser(status("1", ""), u);
        r.add("taskOffers", slice(shown, page));
        r.addProperty("totalPage", (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        r.addProperty("currentPage", String.valueOf(page));
        r.addProperty("totalIteam", String.valueOf(shown.size()));
        r.addProperty("highPointTaskCount", String.valueOf(high.size()));
        r.add("homeSlider", t.get("homeSlider"));
        r.add("horizontalTaskLabel", t.get("horizontalTaskLabel"));
        List<JsonObject> top = new ArrayList<>(all);
        top.sort((a, b) -> Long.compare(number(str(b, "points")), number(str(a, "points"))));
        JsonArray horizontal = new JsonArray();
        for (JsonObject o : top.subList(0, Math.min(3, top.size()))) horizontal.add(o);
        r.add("horizontalTaskList", horizontal);
        r.add("homeNote", t.get("homeNote"));
        r.add("topAds", data.get("topAds"));
        return r;
    }

    private JsonObject taskInfo(User u, String taskId) {
        JsonObject task = task(taskId);
        if (task == null) return status("0", "Task not found");
        JsonObject r = withUser(status("1", ""), u);
        for (String k : new String[]{"id", "title", "description", "points", "icon", "btnName", "screenNo", "url", "isShareTask"}) r.add(k, task.get(k));
        JsonArray steps = new JsonArray();
        if (task.has("steps")) for (JsonElement s : task.getAsJsonArray("steps")) {
            JsonObject step = new JsonObject();
            step.add("steps", s);
            steps.add(step);
        }
        r.add("footSteps", steps);
        return r;
    }

    private JsonObject task(String id) {
        for (JsonElement e : data.getAsJsonObject("tasks").getAsJsonArray("list"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject giveawayScreen(User u) {
        JsonObject r = withUser(status("1", ""), u);
        copyInto(data.getAsJsonObject("giveaway"), r);
        r.remove("codes");
        r.add("topAds", data.get("topAds"));
        return r;
    }

    private JsonObject saveGiveaway(User u, String code) {
        JsonObject codes = data.getAsJsonObject("giveaway").getAsJsonObject("codes");
        if (!codes.has(code)) return status("0", "Invalid giveaway code");
        if (!u.codes.add(code)) return status("0", "You have already used this giveaway code");
        JsonObject row = credit(u, "19", codes.get(code).getAsLong(), "Giveaway Code", null);
        row.addProperty("couponCode", code);
        JsonObject r = withUser(status("1", "Congratulations! You got " + codes.get(code).getAsString() + " points"), u);
        r.addProperty("couponPoints", codes.get(code).getAsString());
        return r;
    }

    /** The streak day already claimed: 0 when the last claim is older than yesterday or ended a full streak. */
    private int streakDay(User u) {
        String today = LocalDate.now().toString();
        if (u == null || u.streakDate == null) return 0;
        if (u.streakDate.equals(today)) return u.streak;
        boolean yesterday = u.streakDate.equals(LocalDate.now().minusDays(1).toString());
        return yesterday && u.streak < data.getAsJsonArray("dailyBonus").size() ? u.streak : 0;
    }

    private JsonObject dailyLogin(User u) {
        JsonObject r = withUser(status("1", ""), u);
        JsonArray days = new JsonArray();
        JsonArray points = data.getAsJsonArray("dailyBonus");
        for (int i = 0; i < points.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("day_id", String.valueOf(i + 1));
            day.add("day_points", points.get(i));
            days.add(day);
        }
        r.add("dailyBonusList", days);
        r.addProperty("currentDay", String.valueOf(streakDay(u)));
        r.addProperty("isClaimToday", u != null && !LocalDate.now().toString().equals(u.streakDate) ? "1" : "0");
        return r;
    }

    private JsonObject saveDailyBonus(User u) {
        if (LocalDate.now().toString().equals(u.streakDate)) return status("0", "You have already claimed today's bonus. Come back tomorrow!");
        int day = streakDay(u) + 1;
        String points = data.getAsJsonArray("dailyBonus").get(day - 1).getAsString();
        u.streak = day;
        u.streakDate = LocalDate.now().toString();
        credit(u, "0", Long.parseLong(points), "Daily Bonus Day " + day, null);
        JsonObject r = withUser(status("1", "You got " + points + " points for day " + day), u);
        r.addProperty("points", points);
        return r;
    }

    private JsonObject history(User u, String type, String pageText) {
        List<JsonObject> rows = new ArrayList<>();
        if ("16".equals(type)) rows = u.referred;
        else for (JsonObject row : u.history) if ("0".equals(type) || str(row, "cat").equals(type)) rows.add(row);
        int page = page(pageText);
        JsonObject r = withUser(status("1", ""), u);
        r.add("walletList", slice(rows, page));
        r.addProperty("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        r.addProperty("currentPage", String.valueOf(page));
        r.add("homeNote", data.get("profileNote"));
        r.add("topAds", data.get("topAds"));
        r.add("miniAds", data.get("miniAds"));
        return r;
    }

    private JsonObject refer(User u) {
        JsonObject r = withUser(status("1", ""), u);
        copyInto(data.getAsJsonObject("refer"), r);
        r.addProperty("shareMessage", str(r, "shareMessage").replace("{code}", u.referralCode));
        r.addProperty("shareMessageWhatsApp", str(r, "shareMessageWhatsApp").replace("{code}", u.referralCode));
        r.addProperty("referralCode", u.referralCode);
        r.addProperty("totalReferrals", String.valueOf(u.referred.size()));
        long income = 0;
        for (JsonObject row : u.history) if ("13".equals(str(row, "cat"))) income += Long.parseLong(str(row, "points"));
        r.addProperty("totalReferralIncome", String.valueOf(income));
        r.add("topAds", data.get("topAds"));
        return r;
    }

    private JsonObject withdrawType(String type) {
        for (JsonElement t : data.getAsJsonObject("withdraw").getAsJsonArray("types"))
            if (str(t.getAsJsonObject(), "type").equals(type) && "1".equals(str(t.getAsJsonObject(), "isActive"))) return t.getAsJsonObject();
        return null;
    }

    private JsonObject redeem(User u, String optionId, String account, String pointsText) {
        for (JsonElement t : data.getAsJsonObject("withdraw").getAsJsonArray("types")) {
            for (JsonElement o : t.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (!str(option, "id").equals(optionId) || !"1".equals(str(t.getAsJsonObject(), "isActive"))) continue;
                long points = number(pointsText), min = Long.parseLong(str(option, "minPoint"));
                if (account.isEmpty()) return status("0", "Please enter your account details");
                if (points < min) return status("0", "Minimum " + min + " points are required for this option");
                if (points > u.points) return status("0", "You don't have enough points");
                JsonObject row = credit(u, "17", -points, str(option, "title"), str(option, "icon"));
                row.addProperty("withdraw_type", str(t.getAsJsonObject(), "type"));
                row.addProperty("txnID", "TXN" + row.get("id").getAsString());
                row.addProperty("mobileNo", account);
                row.addProperty("amount", str(option, "amount"));
                row.addProperty("isDeliverd", "0");
                row.addProperty("comment", "Your request is being processed");
                if ("1".equals(str(option, "instant"))) { // a gift card: delivered at once with its code
                    row.addProperty("isDeliverd", "1");
                    row.addProperty("deliveryDate", now());
                    row.addProperty("couponeCode", UUID.randomUUID().toString().substring(0, 13).toUpperCase());
                    row.addProperty("comment", "Your gift card code is ready");
                }
                return withUser(status("1", "Your redeem request has been received"), u);
            }
        }
        return status("0", "This withdrawal option is not available");
    }

    private JsonObject scanAndPay(User u, JsonObject req) {
        String qr = str(req, "78UJYHMN").trim();
        Matcher m = Pattern.compile("(?:^|[?&])pa=([^&]+)").matcher(qr);
        String payee = m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : qr;
        if (!UPI.matcher(payee).matches()) return status("0", "Invalid QR code");
        long points = number(str(req, "43RT5G"));
        String amount = str(req, "65TGB").trim();
        if (points <= 0 || !amount.matches("\\d*\\.?\\d+") || Double.parseDouble(amount) <= 0) return status("0", "Please enter a valid amount");
        if (points > u.points) return status("0", "You don't have enough points");
        String title = str(req, "67UYGH").trim();
        JsonObject row = credit(u, "17", -points, title.isEmpty() ? "Scan & Pay" : title, str(data.getAsJsonObject("scanAndPay"), "upiImage"));
        row.addProperty("withdraw_type", "10");
        row.addProperty("txnID", "SP" + row.get("id").getAsString());
        row.addProperty("mobileNo", payee);
        row.addProperty("emailID", u.email);
        row.addProperty("paymentFrom", "Reward Points");
        row.addProperty("amount", amount);
        row.addProperty("isDeliverd", "1");
        row.addProperty("deliveryDate", now());
        return paymentReply(u, row, "Paid Rs " + amount + " to " + payee);
    }

    private JsonObject paymentReply(User u, JsonObject payment, String message) {
        JsonObject r = withUser(status("1", message), u);
        r.add("ePid", payment.get("id"));
        for (String k : new String[]{"txnID", "amount", "points", "isDeliverd", "mobileNo", "entryDate"}) r.add(k, payment.get(k));
        return r;
    }

    private JsonObject feedback(User u, JsonObject req, byte[] image) {
        String message = str(req, "message").trim();
        if (message.isEmpty()) return status("0", "Please enter your message");
        JsonObject t = new JsonObject();
        String id = String.valueOf(nextId++);
        t.addProperty("ticketId", id);
        t.addProperty("userId", u == null ? "" : u.id);
        t.addProperty("title", str(req, "title"));
        t.addProperty("question", message);
        t.addProperty("email", str(req, "email"));
        if (image != null) {
            uploads.put(id, image);
            t.addProperty("image", host + "/upload/" + id);
        }
        tickets.put(id, t);
        if (u != null) {
            JsonObject payment = find(u, "17", str(req, "withdrawId"));
            if (payment != null) payment.addProperty("raisedTicketId", id);
        }
        JsonObject r = withUser(status("1", "Thank you! Your ticket " + id + " has been raised."), u);
        r.addProperty("ticketId", id);
        return r;
    }

    // ---- state helpers ----

    private JsonObject credit(User u, String cat, long points, String title, String icon) {
        u.points += points;
        JsonObject row = row(cat, title);
        row.addProperty("points", String.valueOf(Math.abs(points)));
        row.addProperty("type", points >= 0 ? "1" : "0");
        if (icon != null) row.addProperty("icon", icon);
        row.addProperty("image", icon != null ? icon : str(data.getAsJsonObject("historyImages"), cat)); // the histories' row picture
        u.history.add(0, row);
        return row;
    }

    private JsonObject row(String cat, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(nextId++));
        row.addProperty("cat", cat);
        row.addProperty("title", title);
        row.addProperty("entryDate", now());
        return row;
    }

    private JsonObject find(User u, String cat, String id) {
        for (JsonObject row : u.history) if (str(row, "cat").equals(cat) && str(row, "id").equals(id)) return row;
        return null;
    }

    private JsonObject userDetails(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.id);
        d.addProperty("userToken", u.token);
        d.addProperty("earningPoint", String.valueOf(u.points));
        d.addProperty("emailId", u.email);
        d.addProperty("firstName", u.firstName);
        d.addProperty("lastName", u.lastName);
        d.addProperty("profileImage", u.profileImage);
        return d;
    }

    private static JsonObject withUser(JsonObject r, User u) {
        r.addProperty("earningPoint", u == null ? "0" : String.valueOf(u.points));
        if (u != null) r.addProperty("userToken", u.token);
        return r;
    }

    private static JsonObject status(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject expired() {
        return status("5", "Your session has expired. Please login again.");
    }

    private static JsonArray slice(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(clean(rows.get(i)));
        return out;
    }

    private static JsonObject clean(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("cat");
        return copy;
    }

    private static void copyInto(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int page(String text) {
        return (int) Math.max(1, number(text));
    }

    private static long number(String text) {
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- HTTP helpers ----

    /** /img/RRGGBB[_WxH].png: a solid PNG; /img/RRGGBB.json: a one-colour Lottie; /page/NAME; /upload/ID. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        Matcher img = Pattern.compile("/img/([0-9A-Fa-f]{6})(?:_(\\d{1,4})x(\\d{1,4}))?\\.(png|json)").matcher(path);
        if (img.matches() && img.group(4).equals("png")) {
            byte[] png = images.get(path);
            if (png == null) {
                int w = img.group(2) == null ? 96 : Math.min(1200, Integer.parseInt(img.group(2)));
                int h = img.group(3) == null ? 96 : Math.min(1200, Integer.parseInt(img.group(3)));
                BufferedImage image = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
                int rgb = Integer.parseInt(img.group(1), 16);
                for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                images.put(path, png = out.toByteArray());
            }
            send(ex, 200, "image/png", png);
        } else if (img.matches()) {
            Color c = new Color(Integer.parseInt(img.group(1), 16));
            String colour = String.format("%.3f,%.3f,%.3f,1", c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f);
            String lottie = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":200,\"h\":200,\"assets\":[],\"layers\":[{\"ty\":4,\"ind\":1,\"ip\":0,\"op\":30,\"st\":0,"
                    + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[100,100,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},"
                    + "\"shapes\":[{\"ty\":\"rc\",\"p\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[160,160]},\"r\":{\"a\":0,\"k\":0}},"
                    + "{\"ty\":\"fl\",\"c\":{\"a\":0,\"k\":[" + colour + "]},\"o\":{\"a\":0,\"k\":100}}]}]}";
            send(ex, 200, "application/json", lottie.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/page/")) {
            String name = path.substring(6);
            String text = data.getAsJsonObject("pages").has(name) ? str(data.getAsJsonObject("pages"), name) : name;
            String html = "<html><body><h3>" + name.replaceAll("[^A-Za-z0-9 -]", "") + "</h3><p>"
                    + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            send(ex, 200, "application/octet-stream", uploads.get(path.substring(8)));
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes());
        }
    }

    /** Minimal multipart/form-data: text parts go to fields, parts with a file name to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name.group(1), bytes);
            else fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
