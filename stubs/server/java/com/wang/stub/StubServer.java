package com.wang.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP servers (*.example: material, pictures, images, app-server, server,
 * reports), which can't be had. The app's URLs stay as written; the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()) sends them here. Lists come from the JSON files
 * in the data folder (system property stub.data, default stubs/server/data), images from its files/
 * folder; advice and crash reports are appended to advice.txt and crash.txt in the store folder
 * (system property stub.store, default target/stub-server). Anything else answers 404.
 */
public class StubServer {
    private static final Map<String, String> LISTS = Map.of(
            "material.example/bodyImage.php", "bodies.json",
            "material.example/faceImage.php", "faces.json",
            "pictures.example/picture.php", "pictures.json",
            "pictures.example/searchPicture.php", "pictures.json",
            "images.example/gifImage.php", "gifs.json",
            "app-server.example/appVersion.php", "version.json",
            "server.example/appVersion.php", "version.json");
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern WORDS = Pattern.compile("\"words\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("/files/[\\w.-]+");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Path data = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
    private final Path store = Paths.get(System.getProperty("stub.store", "target/stub-server"));

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on 127.0.0.1:" + s.port() + ", data " + s.data.toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            String path = uri.getRawPath();
            String route = host + path;
            String list = LISTS.get(route);
            if (list != null) {
                String json = Files.readString(data.resolve(list));
                if (path.equals("/searchPicture.php")) {
                    json = search(json, param(uri, "key"));
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (route.equals("server.example/advice.php")) {
                reply(ex, save("advice.txt", param(uri, "adviceText")) ? "insert success" : "empty advice");
            } else if (route.equals("reports.example/errorCrash.php")) {
                reply(ex, save("crash.txt", param(uri, "crashText")) ? "ok" : "empty report");
            } else if (FILE.matcher(path).matches() && Files.isRegularFile(data.resolve(path.substring(1)))) {
                String type = path.endsWith(".gif") ? "image/gif" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, 200, type, Files.readAllBytes(data.resolve(path.substring(1))));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + route).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The list's objects whose "words" contain the key (ignoring case), as a JSON array. */
    private static String search(String json, String key) {
        StringJoiner out = new StringJoiner(",\n", "[", "]");
        Matcher m = OBJECT.matcher(json);
        while (m.find()) {
            Matcher w = WORDS.matcher(m.group());
            if (w.find() && w.group(1).toLowerCase().contains(key.toLowerCase())) {
                out.add(m.group());
            }
        }
        return out.toString();
    }

    /** The URL-decoded value of a query parameter, or "" when it is missing. */
    private static String param(URI uri, String name) {
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    String raw = pair.substring(name.length() + 1);
                    try {
                        return URLDecoder.decode(raw, StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        return raw;
                    }
                }
            }
        }
        return "";
    }

    /** Appends a non-empty text, then a newline, to a file in the store folder. */
    private synchronized boolean save(String file, String text) throws IOException {
        if (text.trim().isEmpty()) {
            return false;
        }
        Files.createDirectories(store);
        Files.writeString(store.resolve(file), text + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return true;
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
