/*
 * Stand-in for the app's server (wap.service.example and its image, update and geocoder hosts),
 * which cannot be had here. A small working replacement on the JDK's com.sun.net.httpserver:
 * accounts, SMS codes, tokens, profile, orders, dictionary, area tree, companies, image upload,
 * version check and download, and a geocoder over a small place table, all kept in memory and
 * seeded from /backend/seed.json. The app reaches it through the JVM proxy settings
 * (http.proxyHost / http.proxyPort), so requests arrive with the absolute URI as target.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in server. {@link #start(int)} (0 = a free port) returns a running instance; point
 * {@code http.proxyHost}/{@code http.proxyPort} at {@code localhost}/{@link #port()}. Answers of
 * the app's API are {@code {"Code":0,"Message":"..","Data":..,"Sussess":true}}; business failures
 * have Code 1 and Sussess false, an unknown or missing token Code -2.
 */
public final class Backend {

    static final String API_HOST = "wap.service.example";
    static final String GEO_HOST = "api.map.baidu.com";

    private static final Gson GSON = new Gson();
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    private final JsonObject seed;
    /** Accounts by mobile, in UserResponse's keys (Pwd is the MD5 hex the app sends). */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Token -> mobile. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Mobile -> last SMS code sent. */
    private final Map<String, String> codes = new HashMap<>();
    /** Uploaded file name -> {content type, bytes}. */
    private final Map<String, Object[]> uploads = new HashMap<>();
    private int nextUpload = 1;

    private int latestCode;
    private String latestName;
    private String latestNotes;
    private byte[] latestApk;

    private Backend(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            accounts.put(account.get("Mobile").getAsString(), account);
        }
        JsonObject v = seed.getAsJsonObject("version");
        setLatestVersion(v.get("Code").getAsInt(), v.get("AppVersion").getAsString(),
                v.get("Name").getAsString());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a backend on the loopback interface; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SMS code last sent to this phone (register or password change), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A copy of the stored account of this phone, or null. */
    public synchronized JsonObject account(String phone) {
        JsonObject account = accounts.get(phone);
        return account == null ? null : account.deepCopy();
    }

    /** Sets the version the check endpoint offers; its file is served under {@link #apkUrl()}. */
    public synchronized void setLatestVersion(int code, String name, String notes) {
        latestCode = code;
        latestName = name;
        latestNotes = notes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((code + "\n" + name + "\n" + notes + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        latestApk = out.toByteArray();
    }

    /** Where the latest version's file is served. */
    public synchronized String apkUrl() {
        return "http://" + API_HOST + "/download/app-" + latestName + ".apk";
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] listening on port " + backend.port()
                + "; run the app with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + backend.port()
                + "; seeded login 13800000001 / 123456");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            String path = uri.getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                route(ex, host, path, uri.getRawQuery(), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String host, String path, String query, byte[] body)
            throws IOException {
        boolean picHost = host.startsWith("pic.");
        if (picHost && path.equals("/Image/ImageUpLoad")) {
            json(ex, upload(host, ex.getRequestHeaders().getFirst("Content-Type"), body));
        } else if (picHost && path.startsWith("/upload/")) {
            Object[] file = uploads.get(path.substring("/upload/".length()));
            if (file == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, (String) file[0], (byte[]) file[1]);
            }
        } else if (host.equals(API_HOST) && path.startsWith("/download/")) {
            if (path.equals("/download/app-" + latestName + ".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", latestApk);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } else if (host.equals(GEO_HOST) && path.startsWith("/geocoder/v2")) {
            json(ex, geocoder(parseForm(query)));
        } else if (host.equals(API_HOST)) {
            JsonObject answer = api(path, parseForm(new String(body, StandardCharsets.UTF_8)));
            if (answer == null) {
                json(ex, 404, result(404, "未知接口: " + path, null, false));
            } else {
                json(ex, answer);
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    // ---------------------------------------------------------------- the app's API

    private JsonObject api(String path, Map<String, String> form) {
        switch (path) {
            case "/Home/AppChange":
                return versionCheck(form);
            case "/Home/LoginEmployee":
                return login(form);
            case "/Home/RegCodeInfo":
                return sendCode(form, false);
            case "/Home/EmployeeFindPwd":
                return sendCode(form, true);
            case "/Home/RegEmployee":
                return register(form);
            case "/Home/EditPassWord":
                return editPassword(form);
            case "/Home/GetDictList":
                return ok("获取成功", filter(seed.getAsJsonArray("dict"), "DictType", form.get("DictType")));
            case "/Home/GetAreaInfoList":
                return ok("获取成功", seed.getAsJsonArray("areas"));
            case "/Home/GetCompanyInfoList":
                return ok("获取成功", seed.getAsJsonArray("companies"));
            case "/Home/ExitLogin":
                tokens.remove(form.get("TokenId"));
                return ok("退出成功", null);
            default:
                break;
        }
        // The remaining calls send a token.
        String token = first(form, "TokenId", "Token");
        JsonObject user = token == null ? null : accounts.get(tokens.get(token));
        switch (path) {
            case "/Home/GetEmployeeModel":
                return user == null ? tokenError() : ok("获取成功", withToken(user, token));
            case "/Home/EditEmployee":
                return user == null ? tokenError() : editProfile(user, form);
            case "/Home/EditEmployeeInfoCompany":
                return user == null ? tokenError() : changeCompany(user, form);
            case "/Home/GetOrderList":
                return user == null ? tokenError() : orders(user, form);
            default:
                return null;
        }
    }

    private JsonObject versionCheck(Map<String, String> form) {
        JsonObject data = new JsonObject();
        data.addProperty("Code", latestCode);
        data.addProperty("AppVersion", latestName);
        data.addProperty("Name", latestNotes);
        data.addProperty("AppUrl", apkUrl());
        boolean newer = latestCode > toInt(form.get("VersionCode"));
        return ok(newer ? "发现新版本" : "已是最新版本", data);
    }

    private JsonObject login(Map<String, String> form) {
        String mobile = form.get("mobile");
        String pwd = form.get("Pwd");
        JsonObject user = accounts.get(mobile);
        if (user == null) {
            return fail("账号不存在");
        }
        if (!pwd.equalsIgnoreCase(user.get("Pwd").getAsString())) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return ok("登录成功", withToken(user, token));
    }

    private JsonObject sendCode(Map<String, String> form, boolean forExisting) {
        String mobile = form.get("mobile");
        if (isEmpty(mobile) || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (forExisting != accounts.containsKey(mobile)) {
            return fail(forExisting ? "账号不存在" : "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks the code last sent to this phone and uses it up when it matches. */
    private boolean takeCode(String mobile, String code) {
        if (!code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private JsonObject register(Map<String, String> form) {
        String mobile = form.get("mobile");
        String pwd = form.get("Pwd");
        if (accounts.containsKey(mobile)) {
            return fail("该手机号已注册");
        }
        if (!takeCode(mobile, form.get("CodeName"))) {
            return fail("验证码错误");
        }
        int id = 0;
        for (JsonObject account : accounts.values()) {
            id = Math.max(id, account.get("EmployeeId").getAsInt());
        }
        JsonObject user = new JsonObject();
        for (String key : TEXT_FIELDS) {
            user.addProperty(key, "");
        }
        for (String key : new String[]{"CompanyName", "strDateOfBirth", "strEntryDate", "EducationName"}) {
            user.addProperty(key, "");
        }
        for (String key : INT_FIELDS) {
            user.addProperty(key, 0);
        }
        user.addProperty("EmployeeId", id + 1);
        user.addProperty("Mobile", mobile);
        user.addProperty("Pwd", pwd);
        user.addProperty("EmployeeRoleId", toInt(form.get("EmployeeRoleId")));
        user.addProperty("CompanyId", 0);
        user.addProperty("Status", 1);
        accounts.put(mobile, user);
        return ok("注册成功，请登录", null);
    }

    private JsonObject editPassword(Map<String, String> form) {
        String mobile = form.get("mobile");
        JsonObject user = accounts.get(mobile);
        if (user == null) {
            return fail("账号不存在");
        }
        if (!takeCode(mobile, form.get("CodeName"))) {
            return fail("验证码错误");
        }
        user.addProperty("Pwd", form.get("Pwd"));
        return ok("密码修改成功", null);
    }

    private static final String[] TEXT_FIELDS = {"Name", "DateOfBirth", "EmergencyContactName",
            "EmergencyContactTel", "CardId", "ProvinceName", "CityName", "DistricName", "Address",
            "LivAddress", "BaoAnNum", "HeadImageUrl"};
    private static final String[] INT_FIELDS = {"Gender", "EducationId", "ProvinceId", "CityId",
            "DistricId", "IsMarried"};

    /** Stores the fields that were sent; SettingFragment sends the avatar as HeadImg. */
    private JsonObject editProfile(JsonObject user, Map<String, String> form) {
        if (form.containsKey("HeadImg")) {
            form.put("HeadImageUrl", form.get("HeadImg"));
        }
        for (String key : TEXT_FIELDS) {
            if (form.containsKey(key)) {
                user.addProperty(key, form.get(key));
            }
        }
        for (String key : INT_FIELDS) {
            if (form.containsKey(key)) {
                user.addProperty(key, toInt(form.get(key)));
            }
        }
        if (form.containsKey("DateOfBirth")) {
            user.addProperty("strDateOfBirth", form.get("DateOfBirth"));
        }
        if (form.containsKey("EducationId")) {
            String name = "";
            for (JsonElement e : filter(seed.getAsJsonArray("dict"), "DictType", "1")) {
                if (e.getAsJsonObject().get("DictValue").getAsInt() == toInt(form.get("EducationId"))) {
                    name = e.getAsJsonObject().get("DictName").getAsString();
                }
            }
            user.addProperty("EducationName", name);
        }
        return ok("保存成功", null);
    }

    private JsonObject changeCompany(JsonObject user, Map<String, String> form) {
        int id = toInt(form.get("CompanyId"));
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject company = e.getAsJsonObject();
            if (company.get("CompanyId").getAsInt() == id) {
                user.addProperty("CompanyId", id);
                user.addProperty("CompanyName", company.get("Name").getAsString());
                return ok("修改成功", null);
            }
        }
        return fail("公司不存在");
    }

    /** The user's orders of the given OrderStatus, page PageIndex (from 1) of PageSize. */
    private JsonObject orders(JsonObject user, Map<String, String> form) {
        int employee = user.get("EmployeeId").getAsInt();
        int status = toInt(form.get("OrderStatus"));
        int index = toInt(form.get("PageIndex"));
        int size = toInt(form.get("PageSize"));
        JsonArray page = new JsonArray();
        int skip = (index - 1) * size;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            boolean mine = order.get("EmployeeId").getAsInt() == employee;
            if (mine && order.get("OrderStatus").getAsInt() == status) {
                if (skip > 0) {
                    skip--;
                } else if (page.size() < size) {
                    page.add(order);
                }
            }
        }
        return ok("获取成功", page);
    }

    private JsonObject upload(String host, String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        Object[] file = null;
        String fileName = null;
        for (Object[] part : multipart(contentType, body)) {
            if (part[1] != null) {
                if (file == null) {
                    fileName = (String) part[1];
                    file = new Object[]{part[2], part[3]};
                }
            } else if (part[0] != null) {
                fields.put((String) part[0], new String((byte[]) part[3], StandardCharsets.UTF_8));
            }
        }
        String token = fields.get("TokenId");
        if (!isEmpty(token) && !tokens.containsKey(token)) {
            return tokenError();
        }
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = "img" + (nextUpload++) + ext;
        uploads.put(name, file);
        JsonObject data = new JsonObject();
        data.addProperty("Url", "http://" + host + "/upload/" + name);
        return ok("上传成功", data);
    }

    // ---------------------------------------------------------------- geocoding

    /**
     * Baidu-style geocoder: {@code location=LAT,LNG} gives the nearest place's address within 50 km
     * (its name as POI region only within about 1 km); {@code address=TEXT} gives the matching
     * place's location. With no such place, status 1 and no result.
     */
    private JsonObject geocoder(Map<String, String> q) {
        // Only the location and address parameters are read here; any other parameter, such as the
        // ak key that Baidu's geocoder requires, is ignored. The answer carries just location,
        // formatted_address and poiRegions, which is fewer fields than Baidu's service returns: a
        // reverse lookup there also gives addressComponent.
        JsonObject answer = new JsonObject();
        JsonObject place = null;
        double lat = 0;
        double lng = 0;
        if (!isEmpty(q.get("location"))) {
            String[] parts = q.get("location").split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
            place = nearest(lat, lng);
        } else if (!isEmpty(q.get("address"))) {
            place = match(q.get("address"));
            if (place != null) {
                lat = place.get("lat").getAsDouble();
                lng = place.get("lng").getAsDouble();
            }
        }
        if (place == null) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", "无匹配结果");
            return answer;
        }
        JsonObject result = new JsonObject();
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        result.add("location", location);
        result.addProperty("formatted_address", place.get("address").getAsString());
        JsonArray regions = new JsonArray();
        if (distanceMeters(lat, lng, place) <= 1000) {
            JsonObject region = new JsonObject();
            region.addProperty("name", place.get("name").getAsString());
            regions.add(region);
        }
        result.add("poiRegions", regions);
        answer.addProperty("status", 0);
        answer.add("result", result);
        return answer;
    }

    private JsonObject nearest(double lat, double lng) {
        JsonObject best = null;
        double bestMeters = 0;
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            double meters = distanceMeters(lat, lng, place);
            if (meters <= 50000 && (best == null || meters < bestMeters)) {
                best = place;
                bestMeters = meters;
            }
        }
        return best;
    }

    private JsonObject match(String text) {
        String t = text.trim();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            String name = place.get("name").getAsString();
            if (t.contains(name) || name.contains(t) || place.get("address").getAsString().contains(t)) {
                return place;
            }
        }
        return null;
    }

    private static double distanceMeters(double lat, double lng, JsonObject place) {
        double r = 6371000;
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(place.get("lat").getAsDouble());
        double dp = p2 - p1;
        double dl = Math.toRadians(place.get("lng").getAsDouble() - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject result(int code, String message, JsonElement data, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        o.add("Data", data);
        o.addProperty("Sussess", success);
        return o;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return result(0, message, data, true);
    }

    private static JsonObject fail(String message) {
        return result(1, message, null, false);
    }

    private static JsonObject tokenError() {
        return result(-2, "登录已失效，请重新登录", null, false);
    }

    private static JsonObject withToken(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("TokenId", token);
        return copy;
    }

    private static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsInt() == toInt(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static String first(Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.get(key) != null) {
                return form.get(key);
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Lenient: "3", "3.0" (a Gson-converted int) and "" (0). */
    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        try {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    /** Parts of a multipart/form-data body as {name, filename, content type, bytes}. */
    private static List<Object[]> multipart(String contentType, byte[] body) {
        List<Object[]> parts = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            parts.add(new Object[]{group(NAME, headers), group(FILE_NAME, headers), type,
                    Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2))});
            pos = next;
        }
        return parts;
    }

    private static String group(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void json(HttpExchange ex, JsonObject body) throws IOException {
        json(ex, 200, body);
    }

    private static void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The seed from the class path, or from stubs/backend/seed.json when run from the project. */
    private static JsonObject loadSeed() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/backend/seed.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }
}
