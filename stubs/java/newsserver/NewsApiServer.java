// Stand-in for the app's news API server (the backend behind api/ApiService): serves every endpoint of ApiService
// on 127.0.0.1 from one data file (stubs/data/news-data.json). The root base answers mobile_languages_status; each
// language has its own base "<root><lang code>/" with all endpoints and only that language's posts.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the news endpoints over HTTP on the loopback address from one JSON data file, which
 * start must read before any request or baseUrl call. Start also indexes the file's categories and
 * tags by slug, and withPosts expands each post's slug lists through those maps. handle accepts
 * only POST and routes by path: the bare mobile_languages_status, or "<language param>/<endpoint>"
 * with a decoded form body; other methods get 405, unknown paths 404 and runtime errors 400. Each
 * reply is a JSON status object. Post lists hold one language's posts, ordered by descending date
 * string and paged ten at a time. Interest states and the last registration fields are kept in
 * memory per noti_token, and the interest list overlays the stored states on the file's own
 * entries.
 */
public class NewsApiServer {

    private static final int PAGE_SIZE = 10;
    private static final String[] REGISTRATION_FIELDS = {"noti_token", "IS_IOS", "curr_lang", "noti_in_night", "notification"};

    private final Path dataFile;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** noti_token -> (interest id -> int_status). */
    private final Map<String, Map<String, String>> interests = new ConcurrentHashMap<>();
    /** noti_token -> the fields of its last mobile_notification_insert. */
    private final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<>();
    private JsonObject data;
    private final Map<String, JsonObject> categories = new HashMap<>();
    private final Map<String, JsonObject> tags = new HashMap<>();
    private HttpServer server;

    public NewsApiServer() {
        this.dataFile = Paths.get("stubs/data/news-data.json");
    }

    public void start(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            categories.put(c.getAsJsonObject().get("slug").getAsString(), c.getAsJsonObject());
        }
        for (JsonElement t : data.getAsJsonArray("tags")) {
            tags.put(t.getAsJsonObject().get("slug").getAsString(), t.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The fields of the last mobile_notification_insert for this token, or null. */
    public Map<String, String> registration(String token) {
        return registrations.get(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/", -1);
            if (!exchange.getRequestMethod().equals("POST")) {
                code = 405;
                reply = status("error");
            } else if (path.length == 1 && path[0].equals("mobile_languages_status")) {
                reply = languages();
            } else if (path.length == 2 && isLanguage(path[0])) {
                reply = endpoint(path[0], path[1], readForm(exchange));
            } else {
                reply = null;
            }
            if (reply == null) {
                code = 404;
                reply = status("error");
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = status("error");
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one endpoint under a language base; null for an unknown endpoint. */
    private JsonObject endpoint(String lang, String name, Map<String, String> form) {
        switch (name) {
            case "mobile_languages_status":
                return languages();
            case "mobile_main_menu":
                return withData("data", data.getAsJsonArray("menu"));
            case "ashoka_get_ads":
                return withData("posts", data.getAsJsonArray("ads"));
            case "isElection":
                return withData("data", data.getAsJsonArray("elections"));
            case "ashoka_get_posts":
                return getPosts(lang, form);
            case "ashoka_search_results":
                String search = form.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject post : posts(lang)) {
                    if (post.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search)
                            || post.get("content").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                        found.add(post);
                    }
                }
                return page(found, form);
            case "ashoka_insert_interests":
                interests.computeIfAbsent(form.getOrDefault("noti_token", ""), k -> new ConcurrentHashMap<>())
                        .put(form.getOrDefault("id", ""), form.getOrDefault("int_status", ""));
                return status("ok");
            case "ashoka_get_interests_list":
                Map<String, String> stored = interests.getOrDefault(form.getOrDefault("noti_token", ""), new HashMap<>());
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("interests")) {
                    JsonObject interest = e.getAsJsonObject().deepCopy();
                    String id = interest.get("id").getAsString();
                    if (stored.containsKey(id)) {
                        interest.addProperty("int_status", stored.get(id));
                    }
                    list.add(interest);
                }
                return withData("data", list);
            case "mobile_notification_insert":
                Map<String, String> fields = new LinkedHashMap<>();
                for (String field : REGISTRATION_FIELDS) {
                    if (form.containsKey(field)) {
                        fields.put(field, form.get(field));
                    }
                }
                registrations.put(form.getOrDefault("noti_token", ""), fields);
                return status("ok");
            default:
                return null;
        }
    }

    /** ashoka_get_posts: one post by post_id, else a page of the latest posts, of category_slug when given. */
    private JsonObject getPosts(String lang, Map<String, String> form) {
        List<JsonObject> result = new ArrayList<>();
        String postId = form.get("post_id");
        String slug = form.get("category_slug");
        for (JsonObject post : posts(lang)) {
            if (postId != null) {
                if (post.get("id").getAsString().equals(postId)) {
                    result.add(post);
                }
            } else if (slug == null || post.getAsJsonArray("categories").contains(new JsonPrimitive(slug))) {
                result.add(post);
            }
        }
        return postId != null ? withPosts(result) : page(result, form);
    }

    /** The posts of one language, newest date first. */
    private List<JsonObject> posts(String lang) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("lang").getAsString().equals(lang)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return list;
    }

    /** Page `page` (1-based, PAGE_SIZE posts) of the list; a page past the end is empty. */
    private JsonObject page(List<JsonObject> posts, Map<String, String> form) {
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1").trim()));
        int from = Math.min(posts.size(), (page - 1) * PAGE_SIZE);
        return withPosts(posts.subList(from, Math.min(posts.size(), from + PAGE_SIZE)));
    }

    /** {"status":"ok","posts":[...]} with each post in the app's ten keys; category and tag slugs expanded. */
    private JsonObject withPosts(List<JsonObject> posts) {
        JsonArray array = new JsonArray();
        for (JsonObject post : posts) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "date", "post_url", "s3_attachments_url", "s3_video_attachment_url"}) {
                item.addProperty(key, post.has(key) ? post.get(key).getAsString() : "");
            }
            item.add("categories", expand(post.getAsJsonArray("categories"), categories));
            item.add("tags", expand(post.getAsJsonArray("tags"), tags));
            item.addProperty("author", post.has("author") ? post.get("author").getAsString() : "");
            array.add(item);
        }
        return withData("posts", array);
    }

    private static JsonArray expand(JsonArray slugs, Map<String, JsonObject> table) {
        JsonArray array = new JsonArray();
        for (JsonElement slug : slugs) {
            array.add(table.get(slug.getAsString()));
        }
        return array;
    }

    /** The language list; each item's url is that language's base under this server. */
    private JsonObject languages() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("languages")) {
            JsonObject lang = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("param", lang.get("param"));
            item.add("title", lang.get("title"));
            item.addProperty("url", baseUrl() + lang.get("param").getAsString() + "/");
            for (String key : new String[]{"website_url", "facebook_url", "twitter_url", "is_selected"}) {
                item.add(key, lang.get(key));
            }
            list.add(item);
        }
        return withData("data", list);
    }

    private boolean isLanguage(String code) {
        for (JsonElement e : data.getAsJsonArray("languages")) {
            if (e.getAsJsonObject().get("param").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject withData(String key, JsonArray array) {
        JsonObject reply = status("ok");
        reply.add(key, array);
        return reply;
    }

    /** Decodes an application/x-www-form-urlencoded body (UTF-8). */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
