package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's own servers (see StubServer): the request, the routing by
 * method and path pattern, and the response shapes the app unwraps (SpoonResp, the auth host's
 * {"data": ...}, plain objects).
 */
final class Api {
    static final Gson GSON = new Gson();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: HTTP status, the error code in the body, and its message. */
    static final class Fail extends RuntimeException {
        final int http;
        final int code;

        Fail(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    static Fail fail(int http, String message) {
        return new Fail(http, http, message);
    }

    /** A finished answer that is not JSON (uploaded files) or has its own status. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        /** A Set-Cookie header to send, or null. */
        final String cookie;

        Raw(int status, String type, byte[] bytes) {
            this(status, type, bytes, null);
        }

        Raw(int status, String type, byte[] bytes, String cookie) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.cookie = cookie;
        }
    }

    static final class Req {
        String method;
        String path;
        /** "127.0.0.1:port" as the client addressed the server. */
        String host;
        Headers headers;
        byte[] body;
        final Map<String, String> query = new LinkedHashMap<>();
        final List<String> params = new ArrayList<>();

        String base() {
            return "http://" + host;
        }

        String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        JsonObject json() {
            if (body == null || body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String q(String name) {
            return query.get(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return def;
            if (v.equals("true")) return 1;
            if (v.equals("false")) return 0;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int p(int i) {
            try {
                return Integer.parseInt(params.get(i));
            } catch (NumberFormatException e) {
                throw fail(404, "not found: " + params.get(i));
            }
        }

        String ps(int i) {
            return params.get(i);
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String[] parts, Handler handler) {
            this.method = method;
            this.parts = parts;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** spec: "GET lives/{id}/check"; "{...}" matches one path segment; slashes at the ends are ignored. */
    void on(String spec, Handler h) {
        int sp = spec.indexOf(' ');
        routes.add(new Route(spec.substring(0, sp), split(spec.substring(sp + 1)), h));
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    /** The route with the most literal segments among those that match, or null. */
    Handler find(Req r, String[] segs) {
        Route best = null;
        int bestScore = -1;
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.parts.length != segs.length) continue;
            int score = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.parts[i].startsWith("{")) continue;
                if (rt.parts[i].equals(segs[i])) score++;
                else ok = false;
            }
            if (ok && score > bestScore) {
                best = rt;
                bestScore = score;
            }
        }
        if (best == null) return null;
        r.params.clear();
        for (int i = 0; i < segs.length; i++) if (best.parts[i].startsWith("{")) r.params.add(segs[i]);
        return best.handler;
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- JSON helpers ----

    /** An object from name/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : GSON.toJsonTree(i));
        return a;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    static int num(JsonObject o, String name, int def) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? def : e.getAsInt();
    }

    static Boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? null : e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) if (!i.isJsonNull()) out.add(i.getAsString());
        return out;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ---- the app's response wrappers ----

    /** SpoonResp with the given results and next page URL. */
    static JsonObject resp(List<?> results, String next) {
        return o("status_code", 200, "detail", "OK", "next", next, "previous", "", "results", arr(results),
                "current_time", now());
    }

    /** SpoonResp with one result, as unwrapResponse takes it. */
    static JsonObject one(Object item) {
        List<Object> l = new ArrayList<>();
        l.add(item);
        return resp(l, "");
    }

    /** SpoonResp without results, for calls the app reads as Completable or Unit. */
    static JsonObject done() {
        return resp(new ArrayList<>(), "");
    }

    /** One page of a list: page_size (default 30) and page (from 1); next is the URL of the following page or "". */
    static JsonObject page(Req r, List<?> all) {
        int size = Math.max(1, r.qi("page_size", r.qi("size", 30)));
        int page = Math.max(1, r.qi("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        String next = "";
        if (to < all.size()) {
            Map<String, String> q = new LinkedHashMap<>(r.query);
            q.put("page", String.valueOf(page + 1));
            StringBuilder sb = new StringBuilder(r.base()).append(r.path).append('?');
            for (Map.Entry<String, String> e : q.entrySet()) {
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            next = sb.substring(0, sb.length() - 1);
        }
        return resp(all.subList(from, to), next);
    }

    /** The error body: SpoonResp's status_code/detail/error, the auth host's error, LiveResp's errorCode/message. */
    static JsonObject error(Fail f) {
        return o("status_code", f.code, "detail", f.getMessage(), "results", new JsonArray(),
                "error", o("code", f.code, "message", f.getMessage()),
                "errorCode", f.code, "message", f.getMessage());
    }
}
