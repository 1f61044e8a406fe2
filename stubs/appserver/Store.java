// A stand-in for the app's server (not part of the app): the in-memory state of appserver.AppServer.
// Every table is a list of rows, each row a Map of string values (nested maps and lists allowed),
// seeded from seed.json beside this file. Dates in the seed written as "@today", "@today+3" or
// "@today-10 09:30:00" are made relative to the day the server starts.
package appserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("@today([+-]\\d+)?( \\d\\d:\\d\\d:\\d\\d)?");

    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Single objects and plain lists of the seed: site, version, dict, cancel_reasons, pages. */
    final Map<String, Object> config = new HashMap<>();
    /** Login tokens: token to user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** SMS codes: mobile to {code, expiry in epoch millis}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** Uploaded files by name. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    @SuppressWarnings("unchecked")
    Store() {
        Map<String, Object> seed = new Gson().fromJson(readSeed(), new TypeToken<Map<String, Object>>() { }.getType());
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            Object value = normalize(e.getValue(), today);
            if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof Map) {
                tables.put(e.getKey(), (List<Map<String, Object>>) value);
            } else {
                config.put(e.getKey(), value);
            }
        }
        makeClassDays(today);
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            File file = new File("stubs/appserver/seed.json");
            if (!file.exists()) {
                throw new IllegalStateException("seed.json not found: put it on the class path beside appserver.Store "
                        + "or start the server in the project folder (stubs/appserver/seed.json)");
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers become strings (ids, prices and counts are strings in the store); "@today" dates are resolved. */
    private static Object normalize(Object value, LocalDate today) {
        if (value instanceof Double) {
            double d = (Double) value;
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        if (value instanceof String) {
            Matcher m = RELATIVE.matcher((String) value);
            if (!m.matches()) {
                return value;
            }
            String day = today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).format(DAY);
            return m.group(2) == null ? day : day + m.group(2);
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(normalize(o, today));
            }
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put((String) e.getKey(), normalize(e.getValue(), today));
            }
            return out;
        }
        return value;
    }

    /**
     * Each class (section) names its weekdays (1 = Monday) and book_time; its class days run from the
     * first day of last month to the last day of the month after next.
     */
    private void makeClassDays(LocalDate today) {
        LocalDate from = today.minusMonths(1).withDayOfMonth(1);
        LocalDate to = today.plusMonths(2).withDayOfMonth(1).plusMonths(1).minusDays(1);
        for (Map<String, Object> section : table("classes")) {
            List<?> weekdays = (List<?>) section.get("weekdays");
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (weekdays.contains(String.valueOf(d.getDayOfWeek().getValue()))) {
                    insert("class_days", row("classes_id", section.get("id"), "date", d.format(DAY),
                            "book_time", section.get("book_time")));
                }
            }
        }
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> find(String table, Object id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> r : table(table)) {
            if (String.valueOf(id).equals(r.get("id"))) {
                return r;
            }
        }
        return null;
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> r : table(table)) {
            if (test.test(r)) {
                return r;
            }
        }
        return null;
    }

    /** Adds a row with the next free id (kept in the row as a string) and created_at/updated_at. */
    Map<String, Object> insert(String table, Map<String, Object> row) {
        List<Map<String, Object>> rows = table(table);
        int id = nextIds.computeIfAbsent(table, k -> {
            int max = 0;
            for (Map<String, Object> r : rows) {
                try {
                    max = Math.max(max, Integer.parseInt(String.valueOf(r.get("id"))));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not take part in numbering
                }
            }
            return max + 1;
        });
        nextIds.put(table, id + 1);
        Map<String, Object> full = new LinkedHashMap<>();
        full.put("id", String.valueOf(id));
        full.putAll(row);
        full.putIfAbsent("created_at", now());
        full.putIfAbsent("updated_at", full.get("created_at"));
        rows.add(full);
        return full;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> configMap(String key) {
        return (Map<String, Object>) config.getOrDefault(key, new LinkedHashMap<>());
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }
}
