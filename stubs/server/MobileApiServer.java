// Stand-in for the site's mobile API server, which can't be had here: the two endpoints that
// ServiceHelper calls, doing the real work on the notifications in stubs/server/notifications.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobileApiServer {
    /** Each signed-up Key with its MemberId, as JSON text. */
    public static final Map<String, String> SIGNUPS = Collections.synchronizedMap(new HashMap<>());

    public static HttpServer start(int port) throws IOException {
        JsonArray notifications = JsonParser.parseString(
                Files.readString(Path.of("stubs/server/notifications.json"))).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/mobile/NotificationSignup", exchange -> {
            // The app writes its keys unquoted; gson's parser reads them leniently.
            JsonObject body = JsonParser.parseString(read(exchange)).getAsJsonObject();
            String key = body.get("Key").getAsString();
            String memberId = String.valueOf(body.get("MemberId"));
            SIGNUPS.put(key, memberId);
            System.out.println("signup " + key + " member " + memberId);
            JsonObject answer = new JsonObject();
            answer.addProperty("Succeed", true);
            send(exchange, answer);
        });
        server.createContext("/api/mobile/Notifications", exchange -> {
            JsonElement body = JsonParser.parseString(read(exchange));
            long since = body.isJsonObject() ? body.getAsJsonObject().get("TimeStamp").getAsLong() : 0;
            long newest = 0;
            JsonArray newer = new JsonArray();
            for (JsonElement notification : notifications) {
                long stamp = notification.getAsJsonObject().get("Stamp").getAsLong();
                newest = Math.max(newest, stamp);
                if (stamp > since) {
                    newer.add(notification);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Succeed", true);
            answer.addProperty("TimeStamp", newest);
            answer.add("NotificationList", newer);
            send(exchange, answer);
        });
        server.start();
        return server;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, JsonElement answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("mobile API stand-in listening on port " + port);
    }
}
