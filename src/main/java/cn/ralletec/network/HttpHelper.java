/*
 * Performs the app's HTTP traffic with OkHttp: blocking form and multipart posts that return the
 * response text, a blocking image download, and an asynchronous GET that streams progress to an
 * RxJava emitter. Every call builds a fresh client, but all clients read and write one static
 * per-host cookie map, which is how session cookies carry over between requests. Calls registered
 * under a tag class are kept in a second static map so cancelCalls(tag) can abort them together.
 * Post responses are checked for the server's -999 status, which broadcasts a re-login event and
 * fails the call.
 */
package cn.ralletec.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.common.activity.CodeMessage;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpHelper {
    private static final String TAG = "b";
    /**
     * Keyed by host name only, so cookies for every path and port of a host are stored together.
     * Writes go through synchronized saveCookies, and the cookie jars hand the stored list
     * straight back for requests.
     */
    private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * Maps a tag class to every call started under it since its last cancelCalls; a list only
     * grows until cancelCalls removes it.
     */
    private static Map<Class<?>, List<Call>> callsByClass = new ConcurrentHashMap<>();

    /**
     * Merges incoming cookies into the host's list. An old cookie survives only if no incoming
     * cookie has the same name, domain and path, and an incoming one is kept only if it has not
     * yet expired. Example: stored sid=1 plus an incoming sid with a past expiry leaves no sid at
     * all.
     */
    private static synchronized void saveCookies(String host, List<Cookie> cookies) {
        List<Cookie> merged = new ArrayList<>();
        List<Cookie> old = cookieStore.get(host);
        if (old != null) {
            for (Cookie c : old) {
                boolean replaced = false;
                for (Cookie n : cookies) {
                    if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    merged.add(c);
                }
            }
        }
        for (Cookie n : cookies) {
            if (n.expiresAt() > System.currentTimeMillis()) {
                merged.add(n);
            }
        }
        // Stores a new list instead of mutating the old one, so a list already handed to a request
        // is not changed under it.
        cookieStore.put(host, merged);
    }

    /**
     * 检查Session是否过期 -999
     *
     */
    private static String checkSession(String result) throws Exception {
        // Parses the body as BaseResponse only to read its status. A body that is not JSON makes
        // Gson throw a JsonParseException, which ApiErrorConverter reports as code 1001.
        com.orhanobut.logger.Logger.d(result);
        Gson gson = new Gson();
        BaseResponse response = gson.fromJson(result, BaseResponse.class);
        int status = response.getStatus();
        // On -999 the EventBus message carries the re-login text to any subscriber, and the bare
        // Exception keeps the caller from returning the body.
        if (status == -999) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CodeMessage(-999, "登录失效，请重新登录！"));
            throw new Exception();
        } else {
            return result;
        }
    }

//普通格式内容
    public static String postForm(Map<String, String> paramMap, String baseUrl, Class<?> tag) throws Exception {
        // Blocks the calling thread until the whole body is read; on Android, network access from
        // the main thread throws NetworkOnMainThreadException.
        String onGetJson = "";
        Log.e(TAG, "url=" + baseUrl);
        FormBody.Builder builder = buildFormBody(paramMap);
        RequestBody body = builder.build();
        // A new client per call, each with 30-second connect, write and read timeouts; only the
        // static cookie map links it to earlier calls.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                        saveCookies(httpUrl.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final okhttp3.Call call = okHttpClient.newCall(new Request.Builder().url(baseUrl).post(body).build());
        // Registering before execute lets cancelCalls on another thread abort this blocking call,
        // which then throws an IOException from execute.
        if (tag != null) {
            trackCall(tag, call);
        }
        Response response = call.execute();
        // string() reads the full body into memory and closes it.
        onGetJson = response.body().string();

        // The return value is ignored; this call matters only for the exception it throws on -999
        // or unparsable JSON.
        checkSession(onGetJson);
        return onGetJson;
    }

    /**
     * Adds every map entry as a URL-encoded form field in the map's iteration order; a null key or
     * value throws NullPointerException from toString().
     */
    private static FormBody.Builder buildFormBody(Map<String, String> paramMap) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            builder.add(key, value);
            Log.e("HttpTool：", key + "->" + value);
        }
        return builder;
    }

// 文件带参数
    private static MultipartBody.Builder buildMultipartBody(Map<String, String> paramMap, List<String> pathList) {
        // Files are added before the text fields. Each existing path becomes a part named img plus
        // its index in pathList, sent as image/png whatever its real type. Example: paths
        // [missing, a.jpg, b.jpg] give parts img1 and img2, since skipped indexes are not
        // renumbered.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            if (file.isFile() && file.exists()) {
                builder.addFormDataPart("img" + i, file.getName(), RequestBody.create(pngMediaType, file));
                Log.e("HttpUtil：", "img" + i + "->" + file.getName());
            }
        }
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            builder.addFormDataPart(key, value);
            Log.e("HttpUtil：", key + "->" + value);
        }
        return builder;
    }

    /**
     * Appends the call to the tag's list, creating the list on first use; a null tag is ignored,
     * so downloadBitmap and getAsync may pass one.
     */
    private static void trackCall(Class<?> tag, okhttp3.Call call) {
        if (tag != null) {
            List<okhttp3.Call> calls = callsByClass.get(tag);
            if (calls == null) {
                calls = new LinkedList<>();
                calls.add(call);
                callsByClass.put(tag, calls);
            } else {
                calls.add(call);
            }
        }
    }

    /**
     * Cancels every unfinished call tracked under the tag and drops the whole list, finished calls
     * included; a tag with no list does nothing.
     */
    public static void cancelCalls(Class<?> tag) {
        List<okhttp3.Call> calls = callsByClass.get(tag);
        if (calls != null) {
            for (okhttp3.Call call : calls) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            callsByClass.remove(tag);
        }
    }

    /**
     * Static fields are initialized before any method runs, so buildMultipartBody can use this
     * field even though it is declared further down.
     */
    private static final MediaType pngMediaType = MediaType.parse("image/png");

    /**
     * Same flow as postForm with a multipart body: blocking, tracked when tag is non-null, checked
     * for -999, and returns the raw body text.
     */
    public static String postMultipart(List<String> pathList, Map<String, String> paramsMap, String baseUrl, Class<?> tag) throws Exception {
        String onGetJson = "";
        Log.e(TAG, "url=" + baseUrl);
        MultipartBody.Builder builder = buildMultipartBody(paramsMap, pathList);
        RequestBody body = builder.build();
        okhttp3.Call call = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                        saveCookies(httpUrl.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
                .newCall(new Request.Builder().url(baseUrl).post(body).build());
        if (tag != null) {
            trackCall(tag, call);
        }
        Response response = call.execute();
        onGetJson = response.body().string();
        checkSession(onGetJson);
        return onGetJson;

    }

    /**
     * 下载图片
     */
    public static Bitmap downloadBitmap(String downLoadUrl, String imagePath, Class<?> tag) {
        try {
            // The two parts are joined as given, so one of them must supply the slash between
            // them, as the ApiUrls image folder constants do with their trailing slash.
            String baseUrl = downLoadUrl + imagePath;
            final okhttp3.Call ds = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                            saveCookies(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl.host());
                            return cookies == null ? new ArrayList<>() : cookies;
                        }
                    })
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build().newCall(new Request.Builder().url(baseUrl).get().build());

            trackCall(tag, ds);
            Response execute = ds.execute();
            ResponseBody body = execute.body();

            // The HTTP status is not checked and no session check runs. An undecodable body makes
            // decodeByteArray return null, the same result as an IOException.
            byte[] bytes = body.bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /*Okhttp获取并返回长度监听*/
    public static okhttp3.Call downloadWithProgress(String url, io.reactivex.ObservableEmitter<Object> observer) {
        // No method is set, so the request is a GET.
        Request request = new Request.Builder().url(url).build();
        // Timeouts here are 20 * 60 = 1200 seconds each, against 30 seconds for the posts.
        okhttp3.Call call = new OkHttpClient.Builder().
                cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                        saveCookies(httpUrl.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                }).connectTimeout(20 * 60, TimeUnit.SECONDS).
                writeTimeout(20 * 60, TimeUnit.SECONDS).readTimeout(20 * 60, TimeUnit.SECONDS).
                build().newCall(request);
        // enqueue returns at once and OkHttp runs the callbacks on its own worker thread, so the
        // emitter is fed from that thread. The call is returned so the caller can track or cancel
        // it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call arg0, IOException arg1) {
                observer.onError(arg1);
            }

            @Override
            public void onResponse(okhttp3.Call arg0, Response response) throws IOException {
                InputStream inputStream = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    byte[] bt = new byte[2048];
                    inputStream = response.body().byteStream();//返回结果为流
                    long tc = response.body().contentLength();
                    long cl = 0;
                    int len;
                    // After each chunk of up to 2048 bytes, emits the percentage received as an
                    // Integer. Example: contentLength 5000 with chunks of 2048, 2048 and 904 gives
                    // 40, 81 and 100.
                    while ((len = inputStream.read(bt)) != -1) {
                        baos.write(bt, 0, len);
                        cl += len;
                        observer.onNext((int) ((cl * 1.0f / tc) * 100));
                    }
                    baos.flush();
                    // Then emits the whole body as a String, decoded with the default charset, and
                    // completes; subscribers must tell the Integer progress values apart from this
                    // final String.
                    observer.onNext(baos.toString());
                    observer.onComplete();
                } catch (Exception e) {
                    observer.onError(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    try {
                        baos.close();
                    } catch (IOException e) {
                    }

                }
            }
        });
        return call;
    }

    /**
     * Appends the map as a query string and starts an asynchronous GET through
     * downloadWithProgress, tracked under tag. Keys and values are added unencoded in the map's
     * iteration order. Example: {a=1, b=2} turns url into url?a=1&b=2, and an empty map leaves url
     * unchanged.
     */
    public static void getAsync(Map<String, String> paramMap, String baseUrl, Class<?> tag, io.reactivex.ObservableEmitter<Object> observer) {
        Iterator iterator = paramMap.entrySet().iterator();
        if (iterator.hasNext()) {
            baseUrl += "?";    //只在map 不为空的情况才加上”?“   使url 拼接地址格式规范
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            // A separator follows every pair except the last, so no trailing & is produced.
            if (iterator.hasNext()) {
                baseUrl += key + "=" + value + "&";
            } else {
                baseUrl += key + "=" + value;
            }
        }
        trackCall(tag, downloadWithProgress(baseUrl, observer));

    }
}
