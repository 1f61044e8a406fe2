// A stand-in for the app's server (not part of the app): one request to appserver.AppServer with its
// parameters gathered from the query string and from a form, JSON or multipart body, as the app's
// Retrofit and OkGo calls send them.
package appserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** An uploaded file of a multipart body. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The JSON body as parsed by Gson (numbers are Doubles), or an empty map. */
    final Map<String, Object> json = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();

    Req(String path, String query, String contentType, byte[] body) throws IOException {
        this.path = path;
        addForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/json")) {
            Map<String, Object> parsed = new Gson().fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            if (parsed != null) {
                json.putAll(parsed);
                for (Map.Entry<String, Object> e : parsed.entrySet()) {
                    if (!(e.getValue() instanceof List) && !(e.getValue() instanceof Map)) {
                        add(e.getKey(), text(e.getValue()));
                    }
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        } else if (body.length > 0) {
            addForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The first value of a parameter, trimmed; "" when absent. */
    String get(String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0).trim();
    }

    List<String> all(String key) {
        return params.getOrDefault(key, new ArrayList<>());
    }

    /** A JSON number or numeric string as text without a trailing ".0"; null stays null. */
    static String text(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return v == null ? null : String.valueOf(v);
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void addForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** OkHttp's MultipartReader splits the body; the Content-Disposition of each part names it. */
    private void parseMultipart(String contentType, byte[] body) throws IOException {
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(body, MediaType.get(contentType)))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = part.headers().get("Content-Disposition");
                String name = attribute(disposition, "name");
                String fileName = attribute(disposition, "filename");
                byte[] content = part.body().readByteArray();
                if (fileName != null) {
                    files.add(new Part(fileName, content));
                } else if (name != null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }
}
