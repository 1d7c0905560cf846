/*
 * Stand-in for the app's own server, which cannot be had: a small working backend on loopback
 * (127.0.0.1) with in-memory state per user. It answers every endpoint the app calls, matching the
 * path after "/api/" whatever the host. Start: Backend.main(port) or Backend.start(port) (0 = free).
 */
package com.miderix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Backend {

    /** Time source for dates, countdowns and check-in windows; tests may replace it. */
    private static volatile Clock clock = Clock.systemDefaultZone();

    /** Replaces the clock (null restores the system clock). */
    public static void setClock(Clock c) {
        clock = c == null ? Clock.systemDefaultZone() : c;
    }

    public static Clock clock() {
        return clock;
    }

    static LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    static LocalDate today() {
        return LocalDate.now(clock);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface H {
        Object run(Req q) throws Exception;
    }

    /** Business error: answered as HTTP 200 with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Env {
        final int code;
        final String message;
        final Object result;

        Env(int code, String message, Object result) {
            this.code = code;
            this.message = message;
            this.result = result;
        }
    }

    /** A reply that is not the usual envelope: any status, type and body. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }

        static Raw json(int status, Object o) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: path after /api/, query and form parameters merged, uploaded files, the caller. */
    static final class Req {
        String path, host, token, fileName, fileType;
        byte[] file;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> h = new HashMap<>();
        Db db;

        String s(String k) {
            String v = p.get(k);
            return v == null ? null : v.trim();
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数" + k);
            return v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(need(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误:" + k);
            }
        }

        int i(String k, int def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : i(k);
        }

        Db.U user() {
            Db.U u = token == null ? null : db.tokens.get(token);
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }

        /** http://host of this server as the caller reached it, for URLs it serves. */
        String base() {
            return "http://" + host;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static <T> List<T> page(List<T> all, Req q) {
        int page = Math.max(1, q.i("page", 1)), num = Math.max(1, q.i("num", 20));
        int from = Math.min(all.size(), (page - 1) * num);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    final Db db = new Db();
    private final Map<String, H> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    String latestVersion, latestContent = "";

    void on(String path, H h) {
        routes.put(path, h);
    }

    private Backend() {
        AccountApi.install(this);
        SocialApi.install(this);
        StepApi.install(this);
        TaskApi.install(this);
        DailyApi.install(this);
    }

    /** Starts a fresh backend on 127.0.0.1:port (0 picks a free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.pool = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Makes a newer app version known: the version check then offers it (null: none is newer). */
    public void setLatestVersion(String version, String content) {
        synchronized (db) {
            latestVersion = version;
            latestContent = content == null ? "" : content;
        }
    }

    /** The SMS code last sent to this phone (what the server printed), or null. */
    public String smsCode(String phone) {
        synchronized (db) {
            String[] s = db.sms.get(phone);
            return s == null ? null : s[0];
        }
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.port() + "/");
    }

    private void handle(HttpExchange x) throws IOException {
        Raw out;
        try {
            Req q = read(x);
            synchronized (db) {
                out = route(q);
            }
        } catch (Exception e) {
            out = Raw.json(500, new Env(500, "服务器错误: " + e, null));
        }
        x.getResponseHeaders().set("Content-Type", out.type);
        x.sendResponseHeaders(out.status, out.data.length == 0 ? -1 : out.data.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out.data);
        }
    }

    private Raw route(Req q) throws Exception {
        H h = routes.get(q.path);
        if (h == null) {
            int slash = q.path.indexOf('/');
            if (slash > 0) h = routes.get(q.path.substring(0, slash + 1) + "*");
        }
        if (h == null) return Raw.json(404, new Env(404, "接口不存在", null));
        if (!signOk(q)) return Raw.json(200, new Env(403, "签名错误", null));
        Object r;
        try {
            r = h.run(q);
        } catch (Fail f) {
            r = new Env(f.code, f.getMessage(), null);
        }
        if (r instanceof Raw) return (Raw) r;
        return Raw.json(200, r instanceof Env ? r : new Env(200, "success", r));
    }

    /** The PsdUtil rule: sign = md5 hex of the sorted "k=v&..." of the parameters plus timestamp and nonce. */
    static boolean signOk(Req q) {
        String ts = q.h.get("timestamp"), nonce = q.h.get("nonce"), sign = q.h.get("sign");
        if (ts == null || nonce == null || sign == null) return true;
        Map<String, String> all = new TreeMap<>(q.p);
        all.put("timestamp", ts);
        all.put("nonce", nonce);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.toString()).equals(sign);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Req read(HttpExchange x) throws IOException {
        Req q = new Req();
        q.db = db;
        String full = x.getRequestURI().getPath();
        int a = full.indexOf("/api/");
        String path = a >= 0 ? full.substring(a + 5) : full.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        q.path = path;
        String host = x.getRequestHeaders().getFirst("Host");
        q.host = host == null ? "127.0.0.1:" + port() : host;
        for (String k : new String[]{"timestamp", "nonce", "sign", "Authorization"}) {
            String v = x.getRequestHeaders().getFirst(k);
            if (v != null) q.h.put(k, v);
        }
        String auth = q.h.get("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) q.token = auth.substring(7).trim();
        form(x.getRequestURI().getRawQuery(), q.p);
        byte[] body;
        try (InputStream in = x.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), q.p);
        } else if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        }
        return q;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become parameters, the (first) file part is kept as the upload. */
    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                if (q.file == null) {
                    q.file = data;
                    q.fileName = file;
                    int ct = head.toLowerCase().indexOf("content-type:");
                    q.fileType = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).split("\r\n")[0].trim();
                }
            } else if (name != null) {
                q.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ generated files

    /** A small PNG: a vertical blend from colour top to colour bottom. */
    static byte[] png(int w, int h, int top, int bottom) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++)
                    for (int sh = 16; sh >= 0; sh -= 8) {
                        int c0 = top >> sh & 255, c1 = bottom >> sh & 255;
                        raw.write(c0 + (c1 - c0) * y / Math.max(1, h - 1));
                    }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** The "APK" offered by the version check: a small zip naming the version. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(("stand-in package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
