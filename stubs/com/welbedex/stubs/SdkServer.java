package com.welbedex.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the WelbeDex SDK server, which is not to be had here. It serves app/sdk/v1/ on
 * 127.0.0.1 in the wire format of com.welbedex.io: the request is the form field "data" holding the
 * wrapped JSON (UTF-8 in Base64, as NetData), the answer is {"code", "message", "data": wrapped
 * JSON object}. Each endpoint answers from what it was sent; a request without its fields gets
 * code 400. Start it alone with
 * {@code mvn -q compile exec:java -Dexec.mainClass=com.welbedex.stubs.SdkServer -Dexec.args=8080}.
 */
public class SdkServer {
    private static final String PATH = "/app/sdk/v1/";

    private final HttpServer server;
    /** Login tokens given out, with the uid each stands for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> agreedTokens = ConcurrentHashMap.newKeySet();
    /** Orders made by pay-info, with the game's own order id. */
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();

    private SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
    }

    public static SdkServer start(int port) throws IOException {
        SdkServer sdkServer = new SdkServer(port);
        sdkServer.server.start();
        return sdkServer;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public static void main(String[] args) throws IOException {
        SdkServer sdkServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SDK stand-in server at " + sdkServer.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            answer = answer(endpoint, readRequest(form));
        } catch (RuntimeException e) {
            answer = error(400, "请求无法解析");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The unwrapped "data" field, which must hold a JSON object.
     */
    private static JsonObject readRequest(String form) {
        for (String field : form.split("&")) {
            if (field.startsWith("data=")) {
                String wrapped = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                String json = new String(Base64.getDecoder().decode(wrapped), StandardCharsets.UTF_8);
                return new JsonParser().parse(json).getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no data field");
    }

    private JsonObject answer(String endpoint, JsonObject req) {
        JsonObject data = new JsonObject();
        switch (endpoint) {
            case "init":
                if (missing(req, "gamekey")) return error(400, "缺少 gamekey");
                JsonObject diy = new JsonObject();
                diy.addProperty("game_key", text(req, "gamekey"));
                JsonObject agreementSettings = new JsonObject();
                agreementSettings.addProperty("show", true);
                agreementSettings.addProperty("default", false);
                data.add("game_diy_param", diy);
                data.add("game_agreement_settings", agreementSettings);
                return ok(data);
            case "third-login":
                if (missing(req, "channel_uid") || missing(req, "channel_token")) return error(400, "缺少渠道账号");
                String uid = text(req, "channel") + "_" + text(req, "channel_uid");
                String token = UUID.randomUUID().toString();
                tokens.put(token, uid);
                data.addProperty("uid", uid);
                data.addProperty("game_account", uid);
                data.addProperty("token", token);
                return ok(data);
            case "logout":
                if (missing(req, "token")) return error(400, "缺少 token");
                if (tokens.remove(text(req, "token")) == null) return error(401, "token 无效");
                return ok(data);
            case "is-agreement-update":
                if (missing(req, "token")) return error(400, "缺少 token");
                data.addProperty("agreement_update", false);
                data.addProperty("has_agree_agreement", agreedTokens.contains(text(req, "token")));
                return ok(data);
            case "agree-agreement":
                if (missing(req, "token") || missing(req, "agree_agreement")) return error(400, "缺少 token");
                if (req.get("agree_agreement").getAsBoolean()) {
                    agreedTokens.add(text(req, "token"));
                } else {
                    agreedTokens.remove(text(req, "token"));
                }
                return ok(data);
            case "pay/pay-info":
                if (missing(req, "product_id") || missing(req, "product_price")) return error(400, "缺少商品");
                String orderId = "WD" + orderCount.incrementAndGet();
                orders.put(orderId, text(req, "cp_order_id"));
                JsonObject payInfo = new JsonObject();
                // PAY_TYPE_ALERT_CONTENT: this server takes no payment.
                payInfo.addProperty("info_type", 8);
                payInfo.addProperty("content", "测试服务器不收款");
                payInfo.addProperty("pay_way", 0);
                data.addProperty("order_id", orderId);
                data.addProperty("product_name", text(req, "product_name"));
                data.addProperty("product_price", req.get("product_price").getAsInt());
                data.add("pay_info", payInfo);
                return ok(data);
            case "pay/query":
                if (missing(req, "order_id")) return error(400, "缺少 order_id");
                String cpOrderId = orders.get(text(req, "order_id"));
                if (cpOrderId == null) return error(404, "订单不存在");
                data.addProperty("order_id", text(req, "order_id"));
                data.addProperty("cp_order_id", cpOrderId);
                // PAY_STATE_WAIT: nothing is ever paid here.
                data.addProperty("state", 0);
                return ok(data);
            case "role-change-event-report":
                if (missing(req, "report_type") || missing(req, "role_id")) return error(400, "缺少角色信息");
                // No real-name records here, so no role is known to be of age.
                data.addProperty("age", false);
                return ok(data);
            default:
                return error(404, "未知接口");
        }
    }

    private static boolean missing(JsonObject req, String field) {
        return !req.has(field) || req.get(field).isJsonNull() || req.get(field).getAsString().isEmpty();
    }

    private static String text(JsonObject req, String field) {
        return req.has(field) && !req.get(field).isJsonNull() ? req.get(field).getAsString() : "";
    }

    private static JsonObject ok(JsonObject data) {
        return result(200, "ok", data);
    }

    private static JsonObject error(int code, String message) {
        return result(code, message, new JsonObject());
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.addProperty("data", Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
        return result;
    }
}
