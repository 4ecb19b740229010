/* Stand-in for the RxHttp library (not served by any registry): a form POST against the app's
 * base address (ApiConfig.baseUrl), run on OkHttp. With the cache mode set (m.e_2), a
 * successful body is stored under the url and fields (less the ignored keys), and is read back
 * when the network request fails. */
package m.f.i;

import android.util.Log;

import com.tellerel.nseven.entity.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import m.e_2;
import m.f.b.b;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

public class p extends r {

    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segmentPrint;

    private final String url;
    private final Map<String, String> fields = new LinkedHashMap<>();

    private p(String url) {
        this.url = url;
    }

    public static p n(String url) {
        return new p(ApiConfig.baseUrl + url);
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debugLog, boolean segment) {
        debug = debugLog;
        segmentPrint = segment;
    }

    public p d(String key, Object value) {
        fields.put(key, value == null ? "" : value.toString());
        return this;
    }

    @Override
    protected String a() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        log("--> POST " + url + " " + fields);
        String body;
        try (Response response = client.newCall(request).execute()) {
            body = response.body().string();
            log("<-- " + response.code() + " " + url + " " + body);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
        } catch (IOException e) {
            File cached = cacheFile();
            if (cached == null || !cached.exists()) {
                throw e;
            }
            log("<-- " + url + " failed (" + e + "), cached body used");
            return new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8);
        }
        File cached = cacheFile();
        if (cached != null) {
            cached.getParentFile().mkdirs();
            Files.write(cached.toPath(), body.getBytes(StandardCharsets.UTF_8));
            trimCache();
        }
        return body;
    }

    /** The cache file of this request, or null when the cache is not on. */
    private File cacheFile() {
        if (e_2.cacheDir == null || e_2.cacheMode != b.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!e_2.cacheIgnoredKeys.contains(field.getKey())) {
                key.append('&').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return new File(e_2.cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex());
    }

    /** Deletes the oldest cache files while the folder holds more than the size limit. */
    private static synchronized void trimCache() {
        File[] files = e_2.cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length - 1 && total > e_2.cacheMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static void log(String message) {
        if (!debug) {
            return;
        }
        int step = segmentPrint ? 3000 : message.length();
        for (int start = 0; start < message.length(); start += step) {
            Log.d("RxHttp", message.substring(start, Math.min(message.length(), start + step)));
        }
    }
}
