package cn.ralletec.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the handlers see it: the route (path without the host's "/index.php" prefix and
 * without ".html"), the parameters from the query string, a form body or the text parts of a
 * multipart body (all in one map), and the uploaded file parts.
 */
public class Request {

    /** An uploaded file part: its bytes (the uploads are keyed by form field name: img0, img1, ...). */
    public static class Upload {
        public final byte[] bytes;

        Upload(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path as sent, e.g. /index.php/index/login.html */
    public final String rawPath;
    /** The route key, e.g. /index/login */
    public final String route;
    public final long time = System.currentTimeMillis();
    /** http://host:port the request was sent to, for addresses on this server. */
    public String baseUrl = "";
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    Request(String method, String rawPath) {
        this.method = method;
        this.rawPath = rawPath;
        this.route = routeOf(rawPath);
    }

    /** /index.php/data/update.html and /data/update both become /data/update. */
    public static String routeOf(String path) {
        String p = path == null || path.isEmpty() ? "/" : path;
        if (p.startsWith("/index.php/")) {
            p = p.substring("/index.php".length());
        } else if (p.equals("/index.php")) {
            p = "/";
        }
        if (p.endsWith(".html")) {
            p = p.substring(0, p.length() - ".html".length());
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public Map<String, Upload> uploads() {
        return Collections.unmodifiableMap(uploads);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        String v = params.get(name);
        if (v == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double doubleParam(String name, double fallback) {
        String v = params.get(name);
        if (v == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A CryptoUtil-encoded parameter, decoded. */
    public String decoded(String name) {
        return Codec.decode(params.get(name));
    }

    /** The common userID every app request carries (decoded). */
    public long userID() {
        return Codec.decodeId(params.get("userID"));
    }

    public String uuid() {
        return param("uuid", "");
    }

    @Override
    public String toString() {
        return method + " " + rawPath + " " + params + (uploads.isEmpty() ? "" : " files=" + uploads.keySet());
    }

    // ---- parsing ----

    void putParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * The app's GET (HttpHelper.getAsync) puts the values in the URL unescaped, so a '+' there is
     * a '+'; only %XX escapes (added by OkHttp for characters a URL cannot hold) are undone.
     */
    void parseQuery(String rawQuery) {
        parsePairs(rawQuery, false);
    }

    /** application/x-www-form-urlencoded, where '+' is a space. */
    void parseForm(byte[] body) {
        parsePairs(new String(body, StandardCharsets.UTF_8), true);
    }

    private void parsePairs(String text, boolean plusIsSpace) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(unescape(name, plusIsSpace), unescape(value, plusIsSpace));
        }
    }

    static String unescape(String s, boolean plusIsSpace) {
        if (s.indexOf('%') < 0 && !(plusIsSpace && s.indexOf('+') >= 0)) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
                    b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
                    i++;
                }
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** multipart/form-data: text parts become parameters, parts with a file name uploads. */
    void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                break;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            addPart(headers, data);
            pos = dataEnd + 2;
        }
    }

    private void addPart(String headers, byte[] data) {
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = attribute(value, "name");
                fileName = attribute(value, "filename");
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            uploads.put(name, new Upload(data));
        } else {
            params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return unescape(v, false);
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
