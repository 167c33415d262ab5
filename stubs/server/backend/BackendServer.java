/*
 * Replacement server, written for this project: a small stand-in for the app's backend on 127.0.0.1
 * serving the API endpoints (see Api), uploaded files, generated images, the update file (with Range
 * support), the web pages the app opens and the spider page that publishes the host-config address.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Runs an HTTP server on the loopback address with four daemon worker threads and sends each
 * request either to callApi or to a GET/HEAD file or page handler. Requests that are not GET or
 * HEAD, and paths that Api knows, go to callApi. It merges the query, form or multipart fields,
 * takes the token from the AUTHORIZECODE header or, except for /live/openclientlogin, from a token
 * parameter, and returns Api's envelope as JSON. Other paths serve the spider page, stored
 * uploads, generated PNGs, the update file with byte ranges, or a small HTML page. Uploads are
 * saved in a temporary directory under numbered names, and the data comes from accounts.json, read
 * once at start.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern IMG = Pattern.compile("/img/([A-Za-z0-9_.-]+)-(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Path uploadDir;
    private final String spiderKey;
    private final AtomicInteger uploadCount = new AtomicInteger();

    private BackendServer(int port, Api.Data data) throws IOException {
        uploadDir = Files.createTempDirectory("backend-uploads");
        spiderKey = System.getProperty("backend.spiderKey", "appKey");
        api = new Api(data, this::storeUpload);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the state from accounts.json. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port, loadData());
            server.http.start();
            System.out.println("[backend] listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8866"));
        BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The address the app's host-config request should use (EnvironmentConfig.HOST_CONFIG). */
    public String hostConfigUrl() {
        return baseUrl() + "config/hostConfig";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        return api.smsCode(phone);
    }

    /** Feedback received: uid, contact, content, time. */
    public List<Map<String, Object>> feedbacks() {
        return api.feedbacks();
    }

    /** Statistics received (buryStatistic, spreeStatistic, ...): their fields plus "path". */
    public List<Map<String, String>> buryPoints() {
        return api.buryPoints();
    }

    /** The bytes served as the update APK. */
    public byte[] apkBytes() {
        return api.apk.clone();
    }

    public void setSwitch(String posi, boolean on) {
        api.setSwitch(posi, on);
    }

    /** Changes the version the update check announces (code: version code; updateType "1", "2" or "3"). */
    public void setLatestVersion(String code, String updateType) {
        api.setVersion(code, updateType);
    }

    // ---- data ----

    private static Api.Data loadData() throws IOException {
        String configured = System.getProperty("backend.data");
        for (String candidate : configured != null ? List.of(configured) : List.of("stubs/server/accounts.json", "accounts.json")) {
            Path p = Paths.get(candidate);
            if (Files.isRegularFile(p)) {
                try (Reader in = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    return GSON.fromJson(in, Api.Data.class);
                }
            }
        }
        InputStream res = BackendServer.class.getResourceAsStream("/accounts.json");
        if (res == null) throw new IOException("accounts.json not found (set -Dbackend.data=<file>)");
        try (Reader in = new InputStreamReader(res, StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, Api.Data.class);
        }
    }

    private String storeUpload(String prefix, Api.Upload upload) {
        String ext = "bin";
        String name = upload.filename == null ? "" : upload.filename;
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && SAFE_NAME.matcher(name.substring(dot + 1)).matches()) {
            ext = name.substring(dot + 1);
        } else if (upload.contentType != null && upload.contentType.startsWith("image/")) {
            ext = "jpg";
        }
        String file = prefix + "-" + uploadCount.incrementAndGet() + "." + ext;
        try {
            Files.write(uploadDir.resolve(file), upload.bytes);
        } catch (IOException e) {
            throw new Api.ApiError(Api.BAD_REQUEST, "文件保存失败");
        }
        return "/uploads/" + file;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = ex.getRequestMethod();
            boolean read = method.equals("GET") || method.equals("HEAD");
            if (api.has(path) || !read) {
                callApi(ex, path);
            } else if (path.equals("/spider/README.md")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>README.md</title></head><body>"
                        + "<article class=\"file_content markdown-body\">" + spiderKey + encodeHost(base(ex) + "config/hostConfig")
                        + "</article></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/")) {
                String name = path.substring("/uploads/".length());
                Path file = uploadDir.resolve(name);
                if (!SAFE_NAME.matcher(name).matches() || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = Files.probeContentType(file);
                    sendRanged(ex, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                }
            } else if (IMG.matcher(path).matches()) {
                Matcher m = IMG.matcher(path);
                m.matches();
                send(ex, 200, "image/png", image(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            } else if (path.equals(api.apkPath())) {
                sendRanged(ex, "application/vnd.android.package-archive", api.apk);
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(path, query(ex).getOrDefault("lang", "sc")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void callApi(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = query(ex);
        Map<String, Api.Upload> files = new LinkedHashMap<>();
        byte[] body = readBody(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String token = ex.getRequestHeaders().getFirst("AUTHORIZECODE");
        if ((token == null || token.isEmpty()) && !path.equals("/live/openclientlogin")) token = params.get("token");
        Api.Req req = new Api.Req(path, params, files, token == null || token.isEmpty() ? null : token, base(ex));
        Map<String, Object> envelope = api.call(req);
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + envelope.get("code"));
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** "http://host:port/" as the client addressed this server. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host) + "/";
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, params);
        return params;
    }

    private static void parseForm(String body, Map<String, String> into) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, Api.Upload> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return;
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
            if (name != null && filename != null) {
                files.put(name, new Api.Upload(filename, ct.find() ? ct.group(1).trim() : null, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves a file whole or, for "Range: bytes=a-b", the part asked for (206), as resumable downloads need. */
    private static void sendRanged(HttpExchange ex, String type, byte[] bytes) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        h.set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "-" + bytes.length + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, type, bytes);
            return;
        }
        long total = bytes.length;
        long from;
        long to;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, total - Long.parseLong(m.group(2)));
            to = total - 1;
        } else {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? total - 1 : Math.min(Long.parseLong(m.group(2)), total - 1);
        }
        if (from >= total || from > to) {
            h.set("Content-Range", "bytes */" + total);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        h.set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        send(ex, 206, type, java.util.Arrays.copyOfRange(bytes, (int) from, (int) to + 1));
    }

    /** Same scheme as com.tortenex.spider.Base64Utils.encodeHost, with android.util.Base64.DEFAULT's line breaks. */
    static String encodeHost(String host) {
        String plain = host.replace(".", "*").replace("/", "%23");
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(plain.getBytes(StandardCharsets.UTF_8)) + "\n@";
    }

    private static byte[] image(String name, int w, int h) throws IOException {
        w = Math.max(1, Math.min(w, 2000));
        h = Math.max(1, Math.min(h, 2000));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String page(String path, String lang) {
        boolean tc = "tc".equals(lang);
        String title;
        String body;
        if (path.equals("/lanprotocolsc")) {
            title = tc ? "用戶協議" : "用户协议";
            body = tc ? "<p>歡迎使用本應用。使用本應用即表示您同意遵守本協議。</p><p>一、帳號：請妥善保管您的帳號與密碼。</p><p>二、內容：您發布的動態須遵守法律法規。</p>"
                    : "<p>欢迎使用本应用。使用本应用即表示您同意遵守本协议。</p><p>一、账号：请妥善保管您的账号与密码。</p><p>二、内容：您发布的动态须遵守法律法规。</p>";
        } else if (path.equals("/privacysc")) {
            title = tc ? "隱私政策" : "隐私政策";
            body = tc ? "<p>我們重視您的隱私。我們僅收集提供服務所需的資訊（帳號、暱稱、頭像、裝置標識）。</p><p>我們不會向第三方出售您的個人資訊。</p>"
                    : "<p>我们重视您的隐私。我们仅收集提供服务所需的信息（账号、昵称、头像、设备标识）。</p><p>我们不会向第三方出售您的个人信息。</p>";
        } else {
            title = path.equals("/") ? "bookshelf" : path.substring(1);
            body = "<p>" + title.replace("<", "&lt;") + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title.replace("<", "&lt;") + "</title></head><body><h1>" + title.replace("<", "&lt;") + "</h1>" + body + "</body></html>";
    }
}
