/*
 * Stand-in for the app's video API server (AppUrl.BASE_URL, http://www.videostatus.example/), which
 * can't be had here. Run it from the project's folder with the JDK alone:
 *     java stubs/server/videostatus/VideoStatusServer.java PORT
 * and point the app's host name at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * It answers api/getVideoCategories and api/getVideos from stubs/server/videos.txt, and serves the
 * icons, thumbnails and video that the data names from stubs/server/media.
 */
package videostatus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoStatusServer {
    static final String BASE_URL = "http://www.videostatus.example/";
    static final int PAGE_SIZE = 4;
    static final Path DIR = Paths.get("stubs", "server");

    public static void main(String[] args) throws IOException {
        List<String[]> categories = new ArrayList<>();
        List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("videos.txt"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split("\\|");
                (fields[0].equals("category") ? categories : videos).add(fields);
            }
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getVideoCategories", exchange -> {
            List<String> items = new ArrayList<>();
            for (String[] category : categories) {
                items.add("{\"id\":" + quote(category[1]) + ",\"name\":" + quote(category[2])
                        + ",\"icon\":" + quote(BASE_URL + category[3]) + "}");
            }
            sendData(exchange, items);
        });
        server.createContext("/api/getVideos", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String category = form.getOrDefault("category", "");
            int page = Integer.parseInt(form.getOrDefault("page", "1"));
            List<String> items = new ArrayList<>();
            int index = 0;
            for (String[] video : videos) {
                if (video[1].equals(category)) {
                    if (index / PAGE_SIZE == page - 1) {
                        items.add("{\"name\":" + quote(video[2]) + ",\"thumb\":" + quote(BASE_URL + video[3])
                                + ",\"video\":" + quote(BASE_URL + video[4]) + "}");
                    }
                    index++;
                }
            }
            sendData(exchange, items);
        });
        server.createContext("/media/", exchange -> {
            Path file = DIR.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, file.toString().endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Video API stand-in answering on 127.0.0.1:" + port);
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void sendData(HttpExchange exchange, List<String> items) throws IOException {
        String json = "{\"status\":1,\"data\":[" + String.join(",", items) + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
