package cn.ralletec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.List;

/**
 * What the endpoints share: reading the rows of the store's tables and the JSON the app sends,
 * days as epoch seconds, and a page of a list.
 */
final class Helpers {

    private Helpers() {
    }

    // ---- JSON rows ----

    /** A field as a number; 0 when it is missing, null or not a number (e.g. ""). */
    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A field as text; "" when it is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON array the app sent; empty when there is none or it is not an array. */
    static JsonArray parseArray(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The first row whose field key is id, or null. */
    static JsonObject row(JsonArray table, String key, long id) {
        for (JsonElement e : table) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, key) == id) {
                return r;
            }
        }
        return null;
    }

    /** The first row of the shop custID whose field key is id, or null. */
    static JsonObject row(JsonArray table, String key, long id, int custID) {
        for (JsonElement e : table) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, key) == id && num(r, "custID") == custID) {
                return r;
            }
        }
        return null;
    }

    /** Copies of the rows of a table for one shop (custID). */
    static JsonArray ofShop(JsonArray table, int custID) {
        JsonArray a = new JsonArray();
        for (JsonElement e : table) {
            if (num(e.getAsJsonObject(), "custID") == custID) {
                a.add(e.deepCopy());
            }
        }
        return a;
    }

    /** A success answer with the shop's rows of the shopKeys tables and all rows of the allKeys tables. */
    static Reply shopTables(Store store, int custID, String[] shopKeys, String[] allKeys) {
        JsonObject o = Reply.success("ok");
        for (String key : shopKeys) {
            o.add(key, ofShop(store.table(key), custID));
        }
        for (String key : allKeys) {
            o.add(key, store.table(key).deepCopy());
        }
        return Reply.json(o);
    }

    // ---- days ----

    /**
     * A day "yyyy-MM-dd" as epoch seconds of its start (local time, as the app counts); an
     * IllegalArgumentException when it is missing or no day.
     */
    static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim()).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("日期格式错误：" + date);
        }
    }

    /** day(date), or the fallback when it is missing or no day. */
    static int day(String date, int fallback) {
        try {
            return (int) day(date);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The start of a day (local time) in epoch seconds. */
    static long day(LocalDate day) {
        return day(day.toString());
    }

    // ---- paging ----

    /** Page number page (from 1; less counts as 1) of a list, size rows a page. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (Math.max(1, page) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }
}
