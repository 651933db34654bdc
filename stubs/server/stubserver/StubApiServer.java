/*
 * Stand-in for the store's API server: a small working server on loopback (JDK HttpServer + Gson)
 * whose data starts from api-data.json beside it. Tests and the start command run it; the app's
 * api_base_url points at it. Payments (preauthorization, checkout) are a billing service: declined
 * unless a test sets paymentsApproved.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubApiServer {
    public static final int PORT = 8089;
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    public static JsonObject data;
    /** The billing stand-in: payments are declined unless a test approves them. */
    public static boolean paymentsApproved;

    /** Starts the server once, and on every call resets its data to the file's. */
    public static synchronized void start() throws IOException {
        try (FileReader reader = new FileReader("stubs/server/stubserver/api-data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        paymentsApproved = false;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", StubApiServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        if (text.startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        } else {
            parseForm(text, query);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        JsonElement reply;
        synchronized (StubApiServer.class) {
            try {
                String token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
                reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), query, body, token);
            } catch (ApiError error) {
                status = error.status;
                reply = message(error.getMessage());
            }
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            into.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static JsonElement route(String route, Map<String, String> query, JsonObject body, String token) {
        switch (route) {
            case "GET /settings":
                return data.get("settings");
            case "GET /products":
                return data.get("products");
            case "GET /product":
                return product(Integer.parseInt(query.get("id")));
            case "POST /cart/add": {
                JsonObject product = product(Integer.parseInt(query.get("product_id")));
                String variant = query.get("color") + "/" + query.get("size");
                JsonObject stock = product.getAsJsonObject("stock");
                refuseIf(!stock.has(variant), 400, "That color and size is not sold.");
                JsonObject item = new JsonObject();
                item.add("product_id", product.get("product_id"));
                item.add("product_name", product.get("product_name"));
                item.addProperty("color", query.get("color"));
                item.addProperty("size", query.get("size"));
                item.add("price", product.get("max_retail"));
                JsonObject reply = message("Added to your cart.");
                if (stock.get(variant).getAsInt() > 0) {
                    stock.addProperty(variant, stock.get(variant).getAsInt() - 1);
                    item.addProperty("id", UUID.randomUUID().toString());
                    item.add("style", product.get("product_id"));
                    account(token).getAsJsonObject("cart").getAsJsonArray("products").add(item);
                    recalculate(account(token).getAsJsonObject("cart"));
                } else {
                    item.addProperty("waitlist_id", RANDOM.nextInt(100000) + 100);
                    item.addProperty("preauthorized", false);
                    account(token).getAsJsonArray("waitlist").add(item);
                    reply = message("Sold out: added to your waitlist.");
                    reply.addProperty("waitlisted", true);
                }
                return reply;
            }
            case "GET /cart":
                return account(token).get("cart");
            case "POST /address":
                for (String key : body.keySet()) {
                    account(token).getAsJsonObject("cart").add(key, body.get(key));
                }
                return message("Your address has been saved.");
            case "GET /card":
                refuseIf(!account(token).has("card"), 404, "No card saved.");
                return account(token).get("card");
            case "POST /card": {
                String number = query.get("number").replace(" ", "");
                refuseIf(number.length() < 12, 400, "That card number is too short.");
                JsonObject card = new JsonObject();
                card.addProperty("brand", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard" : "Card");
                card.addProperty("last4", number.substring(number.length() - 4));
                account(token).add("card", card);
                return card;
            }
            case "GET /waitlist/order":
                return waitlistOrder(token, query.get("id"));
            case "POST /waitlist/preauth": {
                JsonObject order = waitlistOrder(token, query.get("waitlist_id"));
                refuseIf(!paymentsApproved, 402, "Your payment was declined.");
                order.addProperty("preauthorized", true);
                order.add("ship_to", body);
                return message("Payment preauthorized.");
            }
            case "POST /cart/remove": {
                JsonObject cart = account(token).getAsJsonObject("cart");
                cart.getAsJsonArray("products").remove(found(find(cart.getAsJsonArray("products"), "id", query.get("id")), "item"));
                recalculate(cart);
                return message("Removed from your cart.");
            }
            case "POST /cart/checkout": {
                JsonObject cart = account(token).getAsJsonObject("cart");
                refuseIf(cart.getAsJsonArray("products").size() == 0, 400, "Your cart is empty.");
                refuseIf(!paymentsApproved, 402, "Your payment was declined.");
                account(token).getAsJsonArray("orders").addAll(cart.getAsJsonArray("products"));
                cart.add("products", new JsonArray());
                recalculate(cart);
                return message("Thank you for your order!");
            }
            case "GET /waitlist":
                return account(token).get("waitlist");
            case "GET /orders":
                return account(token).get("orders");
            case "POST /email": {
                String email = query.get("email");
                refuseIf(email == null || !email.contains("@") || findAccount("email", email) != null, 400, "That email can't be used.");
                account(token).addProperty("email", email);
                return message("Your email has been changed.");
            }
            case "POST /login/email": {
                JsonObject account = findAccount("email", body.get("email").getAsString());
                refuseIf(account == null || !account.get("password").getAsString().equals(body.get("password").getAsString()), 401, "Wrong email or password.");
                return signIn(account);
            }
            case "POST /login/facebook": {
                JsonObject account = findAccount("facebook_token", query.get("token"));
                refuseIf(account == null, 401, "No shopper is linked to this Facebook account.");
                return signIn(account);
            }
            case "POST /signup": {
                refuseIf(findAccount("email", body.get("email").getAsString()) != null, 409, "That email is already taken.");
                JsonObject account = body.deepCopy();
                account.add("waitlist", new JsonArray());
                account.add("orders", new JsonArray());
                account.add("cart", data.get("empty_cart").deepCopy());
                data.getAsJsonArray("accounts").add(account);
                return signIn(account);
            }
            case "POST /fcm-token":
                account(token).addProperty("fcm_token", query.get("token"));
                return message("Token saved.");
            case "POST /password/code": {
                JsonObject account = findAccount("email", query.get("email"));
                refuseIf(account == null, 404, "No shopper has that email.");
                account.addProperty("reset_code", String.format("%06d", RANDOM.nextInt(1000000)));
                return message("A reset code was sent to your email.");
            }
            case "POST /password/reset": {
                JsonObject account = findAccount("email", query.get("email"));
                refuseIf(account == null || !query.get("code").equals(string(account, "reset_code")), 400, "Wrong reset code.");
                account.remove("reset_code");
                account.addProperty("password", query.get("password"));
                return message("Your password has been reset.");
            }
            default:
                throw new ApiError(404, "No such call: " + route);
        }
    }

    private static JsonObject waitlistOrder(String token, String waitlistID) {
        return found(find(account(token).getAsJsonArray("waitlist"), "waitlist_id", waitlistID), "waitlist item");
    }

    private static JsonObject product(int productID) {
        return found(find(data.getAsJsonArray("products"), "product_id", String.valueOf(productID)), "product");
    }

    private static JsonObject found(JsonObject object, String what) {
        refuseIf(object == null, 404, "No such " + what + ".");
        return object;
    }

    private static void refuseIf(boolean refused, int status, String message) {
        if (refused) {
            throw new ApiError(status, message);
        }
    }

    /** Subtotal from the items' prices, and 8% tax on it. */
    private static void recalculate(JsonObject cart) {
        double subtotal = 0;
        for (JsonElement item : cart.getAsJsonArray("products")) {
            subtotal += item.getAsJsonObject().get("price").getAsDouble();
        }
        cart.addProperty("subtotal", subtotal);
        cart.addProperty("tax_total", Math.round(subtotal * 8) / 100.0);
    }

    public static JsonObject findAccount(String key, String value) {
        return find(data.getAsJsonArray("accounts"), key, value);
    }

    private static JsonObject account(String token) {
        JsonObject account = token == null ? null : findAccount("jwt", token);
        refuseIf(account == null, 401, "Please log in.");
        return account;
    }

    /** The first object whose key holds the value, compared as text and ignoring case. */
    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equalsIgnoreCase(string(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject signIn(JsonObject account) {
        account.addProperty("jwt", "jwt." + UUID.randomUUID());
        JsonObject reply = new JsonObject();
        reply.add("jwt", account.get("jwt"));
        reply.add("email", account.get("email"));
        return reply;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
