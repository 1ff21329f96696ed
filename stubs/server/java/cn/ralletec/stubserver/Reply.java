package cn.ralletec.stubserver;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An answer. The app never looks at the HTTP status and parses every body, so every answer is
 * HTTP 200; JSON answers are one object in the envelope the app reads: "status" (1 = success),
 * "msg", and the payload keys beside them.
 */
public class Reply {

    /** Writes the model objects with the app's field names, leaving out the server-only fields. */
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Store.Internal.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public static final int SESSION_REFUSED = -999;

    public final String contentType;
    public final byte[] body;

    public Reply(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    /** A success envelope to add payload keys to. */
    public static JsonObject success(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        return o;
    }

    /** A success answer with its payload under "data". */
    public static Reply data(JsonElement data) {
        JsonObject o = success("ok");
        o.add("data", data);
        return json(o);
    }

    public static Reply ok(String msg) {
        return json(success(msg));
    }

    /** A failing answer: the app shows msg. */
    public static Reply fail(String msg) {
        return status(0, msg);
    }

    public static Reply status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return json(o);
    }

    public static Reply json(JsonObject o) {
        return new Reply("application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A model object or list as JSON (app field names). */
    public static JsonElement tree(Object model) {
        return GSON.toJsonTree(model);
    }

    public static Reply html(String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + bodyHtml + "</body></html>";
        return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(contentType, body);
    }
}
