/*
 * Stand-in for the store's API server: a small working server on loopback (JDK HttpServer + Gson)
 * whose data starts from api-data.json beside it. Tests and the start command run it; the app's
 * api_base_url points at it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubApiServer {
    public static final int PORT = 8089;
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    static JsonObject data;

    /** Starts the server once, and on every call resets its data to the file's. */
    public static synchronized void start() throws IOException {
        try (FileReader reader = new FileReader("stubs/server/stubserver/api-data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", StubApiServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        JsonElement reply;
        synchronized (StubApiServer.class) {
            try {
                Request request = new Request(query, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                        auth == null ? null : auth.replaceFirst("^Bearer ", ""));
                reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), request);
            } catch (ApiError error) {
                status = error.status;
                reply = message(error.getMessage());
            }
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement route(String route, Request request) {
        switch (route) {
            case "GET /settings":
                return data.get("settings");
            default:
                throw new ApiError(404, "No such call: " + route);
        }
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    static class Request {
        final Map<String, String> query;
        final JsonObject body;
        final String token;

        Request(Map<String, String> query, JsonObject body, String token) {
            this.query = query;
            this.body = body;
            this.token = token;
        }
    }

    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
