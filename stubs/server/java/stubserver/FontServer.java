/*
 * Stand-in for the app's font server (api.fontstore.example) and its CDNs: a small JDK HttpServer
 * that the app reaches as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port()), so every
 * request arrives with an absolute URI and nothing leaves the machine.
 * Answers come from one data file, stubs/server/catalogue.json, read at start; the font file is
 * src/main/assets/fonts/font.ttf. Both paths are relative to the working directory (the project root).
 *   API (host api.fontstore.example): /home, /localad, /zone?id=, /search?keyword=, /report?..., /apps, /version
 *   Any host: *.jpg / *.png -> a solid-colour placeholder image, *.ttf -> the font file,
 *             *.apk -> a catalogue font's url1: that font's package, an Android package whose manifest
 *             names the font's package (package_name, else com.nordelix.font.<short_name>) and that
 *             holds the font and a jpg; any other .apk: a plain zip of the font and the jpg.
 * The package manifests are compiled with Debian's aapt against framework-res.apk (both build needs).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class FontServer implements HttpHandler {
    public static final String API_HOST = "api.fontstore.example";
    static final String CATALOGUE = "stubs/server/catalogue.json";
    static final String FONT = "src/main/assets/fonts/font.ttf";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Built font packages by manifest text, kept across servers started in one JVM. */
    private static final Map<String, byte[]> BUILT = new ConcurrentHashMap<String, byte[]>();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Object> catalogue;
    private final byte[] ttf;
    private final byte[] jpg;
    private final byte[] png;
    private final byte[] plainApk;
    private final Map<String, byte[]> packages = new HashMap<String, byte[]>();
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, Integer> hits = new HashMap<String, Integer>();

    @SuppressWarnings("unchecked")
    private FontServer(int port) throws IOException {
        catalogue = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8));
        ttf = Files.readAllBytes(Paths.get(FONT));
        jpg = image("jpg");
        png = image("png");
        plainApk = fontPackage(null);
        for (Object o : (List<Object>) catalogue.get("fonts")) {
            Map<String, Object> f = (Map<String, Object>) o;
            Object name = f.containsKey("package_name") ? f.get("package_name") : "com.nordelix.font." + f.get("short_name");
            packages.put(URI.create(String.valueOf(f.get("url1"))).getPath(), fontPackage(name, f.get("name")));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on the port (0 = any free port), reading the files relative to the working directory. */
    public static FontServer start(int port) {
        try {
            return new FontServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The query parameters of every /report request received, in order. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<Map<String, String>>(reports);
        }
    }

    /** Number of requests whose path starts with pathPrefix (e.g. "/search", "/version"). */
    public int hits(String pathPrefix) {
        int n = 0;
        synchronized (hits) {
            for (Map.Entry<String, Integer> e : hits.entrySet()) {
                if (e.getKey().startsWith(pathPrefix)) n += e.getValue();
            }
        }
        return n;
    }

    /** The size text of the package served at the url, as AppConfig.formatSize writes it. */
    public String packageSize(String url) {
        byte[] bytes = packages.get(URI.create(url).getPath());
        return formatSize((bytes == null ? plainApk : bytes).length);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            synchronized (hits) {
                Integer n = hits.get(path);
                hits.put(path, n == null ? 1 : n + 1);
            }
            String lower = path.toLowerCase();
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                send(exchange, 200, "image/jpeg", jpg);
            } else if (lower.endsWith(".png")) {
                send(exchange, 200, "image/png", png);
            } else if (lower.endsWith(".ttf")) {
                send(exchange, 200, "application/x-font-ttf", ttf);
            } else if (lower.endsWith(".apk")) {
                byte[] bytes = packages.get(path);
                send(exchange, 200, "application/vnd.android.package-archive", bytes == null ? plainApk : bytes);
            } else {
                Object answer = API_HOST.equals(host) ? api(path, query(uri.getRawQuery())) : null;
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json;charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    @SuppressWarnings("unchecked")
    private Object api(String path, Map<String, String> params) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("code", 200);
        if (path.equals("/home")) {
            List<Object> list = new ArrayList<Object>();
            for (Object o : (List<Object>) catalogue.get("home")) {
                Map<String, Object> item = (Map<String, Object>) o;
                list.add(item.containsKey("font") ? font(fontById(String.valueOf(item.get("font")))) : item);
            }
            answer.put("display", catalogue.get("display"));
            answer.put("new", list);
        } else if (path.equals("/localad")) {
            answer.putAll((Map<String, Object>) catalogue.get("localad"));
        } else if (path.equals("/zone") || path.equals("/search")) {
            String id = params.get("id");
            String keyword = params.get("keyword");
            List<Object> chs = new ArrayList<Object>();
            for (Object o : (List<Object>) catalogue.get("fonts")) {
                Map<String, Object> f = (Map<String, Object>) o;
                boolean match;
                if (path.equals("/zone")) {
                    match = false;
                    for (Object zone : (List<Object>) f.get("zones")) {
                        match |= String.valueOf(zone).equals(id);
                    }
                } else {
                    match = keyword != null && !keyword.isEmpty()
                            && (String.valueOf(f.get("name")).contains(keyword) || String.valueOf(f.get("short_name")).contains(keyword));
                }
                if (match) chs.add(font(f));
            }
            if (chs.isEmpty()) {
                answer.put("code", 404);
            } else {
                answer.put("chs", chs);
            }
        } else if (path.equals("/report")) {
            reports.add(params);
        } else if (path.equals("/apps")) {
            answer.put("groups", catalogue.get("apps"));
        } else if (path.equals("/version")) {
            answer.putAll((Map<String, Object>) catalogue.get("version"));
        } else {
            return null;
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> fontById(String typeId) {
        for (Object o : (List<Object>) catalogue.get("fonts")) {
            if (String.valueOf(((Map<String, Object>) o).get("type_id")).equals(typeId)) return (Map<String, Object>) o;
        }
        throw new IllegalStateException("catalogue: no font with type_id " + typeId);
    }

    /** A font as the app reads it: the catalogue entry without "zones", plus the package's size text. */
    private Map<String, Object> font(Map<String, Object> entry) {
        Map<String, Object> f = new LinkedHashMap<String, Object>(entry);
        f.remove("zones");
        f.put("size", packageSize(String.valueOf(entry.get("url1"))));
        return f;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // images go out chunked, with no length, as CDNs often send them
        exchange.sendResponseHeaders(code, type.startsWith("image/") ? 0 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] image(String format) throws IOException {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2, 0x9B, 0xB8));
        g.fillRect(0, 0, 120, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** The font package named packageName: its AndroidManifest.xml compiled by aapt, the font and the jpg. */
    private byte[] fontPackage(Object packageName, Object label) throws IOException {
        String xml = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
                + "\" android:versionCode=\"1\" android:versionName=\"1.0\"><application android:label=\"" + label + "\"/></manifest>";
        byte[] built = BUILT.get(xml);
        if (built != null) return built;
        byte[] compiled;
        Path dir = Files.createTempDirectory("fontpackage");
        try {
            Files.write(dir.resolve("AndroidManifest.xml"), xml.getBytes(StandardCharsets.UTF_8));
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-I", FRAMEWORK, "-F", "out.apk")
                    .directory(dir.toFile()).redirectErrorStream(true).start();
            String output = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (aapt.waitFor() != 0) throw new IOException("aapt: " + output);
            try (ZipFile out = new ZipFile(dir.resolve("out.apk").toFile())) {
                compiled = out.getInputStream(out.getEntry("AndroidManifest.xml")).readAllBytes();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            for (String name : new String[] {"AndroidManifest.xml", "out.apk", ""}) Files.deleteIfExists(dir.resolve(name));
        }
        built = fontPackage(compiled);
        BUILT.put(xml, built);
        return built;
    }

    /**
     * A font package: a zip of the binary manifest (none: a plain zip), font.ttf and preview.jpg. A zip
     * comment pads it so that its size in MB has a non-zero second decimal and lies well inside that
     * hundredth, so truncating and rounding formatters give the same text.
     */
    private byte[] fontPackage(byte[] manifest) throws IOException {
        long base = zip(manifest, 0).length;
        int pad = 0;
        while (true) {
            long hundredths = (base + pad) * 100;
            long rest = hundredths % 1048576;
            if (hundredths / 1048576 % 10 != 0 && rest > 1048576 / 5 && rest < 1048576 * 2 / 5) break;
            pad++;
        }
        return zip(manifest, pad);
    }

    private byte[] zip(byte[] manifest, int pad) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        if (manifest != null) entry(zip, "AndroidManifest.xml", manifest);
        entry(zip, "font.ttf", ttf);
        entry(zip, "preview.jpg", jpg);
        StringBuilder comment = new StringBuilder();
        for (int i = 0; i < pad; i++) comment.append(' ');
        zip.setComment(comment.toString());
        zip.close();
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0L);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    /** AppConfig.formatSize's rule: bytes/1024/1024, at most two decimals, trailing zeros dropped, + "MB". */
    static String formatSize(long bytes) {
        return new BigDecimal(bytes).divide(new BigDecimal(1048576), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "MB";
    }

    public static void main(String[] args) {
        FontServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("FontServer (stand-in for the font server and CDNs) listening as HTTP proxy on 127.0.0.1:" + server.port()
                + ", plain package size " + server.packageSize(""));
    }
}
