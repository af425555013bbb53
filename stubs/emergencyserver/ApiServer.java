/*
 * Stand-in for the app's web service (no server is to be had): a small HTTP server on 127.0.0.1
 * for the calls ApiMethodCaller makes. It keeps what it is sent in memory and answers in the
 * app's {code, message, data} form: register a device (its user id), take a message, add a
 * location (its new id), delete a location of that user (code 0 for an id it does not hold).
 * Run alone with: java emergencyserver.ApiServer [port]
 */
package emergencyserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    /** Registered devices: IMEI to user id. */
    public final Map<String, String> users = new LinkedHashMap<>();
    /** Messages received, each as the fields it was sent with. */
    public final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();
    /** Locations held, by id, each as the fields it was sent with. */
    public final Map<String, Map<String, String>> locations = new LinkedHashMap<>();
    private final HttpServer server;
    private int nextLocationId = 1;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, Object> answer;
                try {
                    answer = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody()));
                } catch (RuntimeException e) {
                    answer = reply(0, "bad request: " + e.getMessage(), null);
                }
                byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> form) {
        switch (path) {
            case "/register": {
                String imei = required(form, "imei");
                required(form, "registerId");
                if (!users.containsKey(imei)) {
                    users.put(imei, String.valueOf(users.size() + 1));
                }
                return reply(1, "registered", users.get(imei));
            }
            case "/sendMessage":
                required(form, "name");
                required(form, "tel");
                required(form, "text");
                messages.add(form);
                return reply(1, "Thank you " + form.get("name") + ", your message was received", null);
            case "/addLocation": {
                required(form, "userId");
                required(form, "topic");
                required(form, "title");
                String id = String.valueOf(nextLocationId++);
                locations.put(id, form);
                return reply(1, "\"" + form.get("title") + "\" was added", id);
            }
            case "/deleteLocation": {
                Map<String, String> location = locations.get(required(form, "locationId"));
                if (location == null || !location.get("userId").equals(form.get("userId"))) {
                    return reply(0, "No such location", null);
                }
                locations.remove(form.get("locationId"));
                return reply(1, "\"" + location.get("title") + "\" was deleted", null);
            }
            default:
                return reply(0, "unknown call " + path, null);
        }
    }

    private static String required(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " is missing");
        }
        return value;
    }

    private static Map<String, Object> reply(int code, String message, String data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8931;
        new ApiServer(port);
        System.out.println("ApiServer listening on 127.0.0.1:" + port);
    }
}
