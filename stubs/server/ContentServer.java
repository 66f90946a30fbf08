// Stands in for the app's content server (categories, frames, stickers), serving stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content server: POST {base}api with form fields action, key, page, id, cat_id and type answers one JSON
 * object {"success", "code", "message", "total", "list"}; GET {base}images/NAME serves a placeholder image.
 * success "0" is a failed request (unknown action); with success "1", code "-1" is a wrong key and "-2" an
 * unknown category or frame, each with its message. Lists of frames and stickers are paged by page
 * (1, 2, ...; 0 gives all), PAGE_SIZE at a time; total counts the whole list.
 * Run: java stubs/server/ContentServer.java [port] (from the project folder; port 8080 by default).
 */
public class ContentServer {

    public static final int PAGE_SIZE = 6;
    private static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer http;
    private String key;
    /** Category lines: id, type ("1", "2" or "sticker"), name, image, premium. */
    private final List<String[]> categories = new ArrayList<>();
    /** Item lines: id, category id, image, status. */
    private final List<String[]> items = new ArrayList<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    private ContentServer(int port) throws IOException {
        for (String line : Files.readAllLines(DATA.resolve("catalog.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("key")) {
                key = f[1];
            } else if (f[0].equals("category")) {
                categories.add(new String[]{f[1], f[2], f[3], f[4], f[5]});
            } else if (f[0].equals("item")) {
                items.add(new String[]{f[1], f[2], f[3], f[4]});
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::answerApi);
        http.createContext("/images/", this::answerImage);
        http.start();
    }

    /** Starts the server on the port (0: any free port), reading stubs/server/data from the working folder. */
    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("content server did not start", e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** How many times get_quotes_download4 was asked for this frame. */
    public synchronized int getDownloads(String id) {
        return downloads.getOrDefault(id, 0);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server at " + server.getBaseUrl());
    }

    private void answerApi(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String action = form.getOrDefault("action", "");
        String catId = form.getOrDefault("cat_id", "");
        int page = form.containsKey("page") && !form.get("page").isEmpty() ? Integer.parseInt(form.get("page")) : 0;
        String json;
        List<Map<String, String>> list = new ArrayList<>();
        if (!key.equals(form.get("key"))) {
            json = reply("1", "-1", "Unauthorized access: this app's key is not valid", list, 0);
        } else if (action.equals("get_subcat_list__4") || action.equals("get_subcat_list4")
                || action.equals("get_cat_list2")) {
            for (String[] c : categories) {
                boolean frames = c[1].equals("1") || c[1].equals("2");
                boolean wanted = action.equals("get_subcat_list__4") ? frames
                        : action.equals("get_subcat_list4") ? frames && c[1].equals(form.get("type"))
                        : c[1].equals("sticker");
                if (wanted) {
                    list.add(entry("id", c[0], "name", c[2], "image", url(c[3]), "premium", c[4]));
                }
            }
            json = reply("1", "0", "", list, list.size());
        } else if (action.equals("get_image_quotes_cat_id4") || action.equals("get_image_quotes_cat_id2")) {
            String[] category = null;
            for (String[] c : categories) {
                if (c[0].equals(catId)) {
                    category = c;
                }
            }
            boolean stickers = action.endsWith("2");
            if (category == null || category[1].equals("sticker") != stickers) {
                json = reply("1", "-2", "No such " + (stickers ? "sticker" : "frame") + " category: " + catId, list, 0);
            } else {
                List<String[]> all = new ArrayList<>();
                for (String[] item : items) {
                    if (item[1].equals(catId)) {
                        all.add(item);
                    }
                }
                int from = page <= 0 ? 0 : Math.min(all.size(), (page - 1) * PAGE_SIZE);
                int to = page <= 0 ? all.size() : Math.min(all.size(), page * PAGE_SIZE);
                for (String[] item : all.subList(from, to)) {
                    list.add(entry("id", item[0], "image", url(item[2]), "preview", url(item[2]), "status", item[3]));
                }
                json = reply("1", "0", "", list, all.size());
            }
        } else if (action.equals("get_quotes_download4")) {
            String id = form.getOrDefault("id", "");
            boolean known = false;
            for (String[] item : items) {
                known |= item[0].equals(id);
            }
            if (known) {
                synchronized (this) {
                    downloads.merge(id, 1, Integer::sum);
                }
                json = reply("1", "0", "Download counted", list, 0);
            } else {
                json = reply("1", "-2", "No such frame: " + id, list, 0);
            }
        } else {
            json = reply("0", "0", "Unknown action: " + action, list, 0);
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void answerImage(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String url(String image) {
        return getBaseUrl() + "images/" + image;
    }

    private static Map<String, String> entry(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String reply(String success, String code, String message, List<Map<String, String>> list, int total) {
        StringBuilder json = new StringBuilder("{\"success\":" + quote(success) + ",\"code\":" + quote(code)
                + ",\"message\":" + quote(message) + ",\"total\":" + total + ",\"list\":[");
        for (int i = 0; i < list.size(); i++) {
            json.append(i > 0 ? ",{" : "{");
            int n = 0;
            for (Map.Entry<String, String> e : list.get(i).entrySet()) {
                json.append(n++ > 0 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
