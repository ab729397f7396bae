package cn.fendedex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's in-memory store, seeded from data.json beside this class: one top-level
 * array a table, one JSON object a row. It also keeps the login tokens and the SMS codes it sends.
 */
public class Store {

    private final JsonObject data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("data.json", e);
        }
    }

    /** a top-level object of the data (settings by name), an empty one when absent */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** the rows of a table, live: changes to the list or its rows stay in the store */
    public synchronized List<JsonObject> table(String name) {
        if (!data.has(name)) {
            data.add(name, new com.google.gson.JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public synchronized void insert(String table, JsonObject row) {
        table(table);
        data.getAsJsonArray(table).add(row);
    }

    public synchronized boolean delete(String table, JsonObject row) {
        table(table);
        return data.getAsJsonArray(table).remove(row);
    }

    /** the rows whose field equals the value (compared as strings) */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && Objects.equals(row.get(field).getAsString(), String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** one more than the largest value of the field in the table */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** page startNo (from 1) of pageSize rows */
    public static <T> List<T> page(List<T> rows, int startNo, int pageSize) {
        int from = Math.max(0, (startNo - 1) * pageSize);
        if (pageSize <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** a new login token for the user (the row of table "users" with its "uid") */
    public String login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.get("uid").getAsString());
        return token;
    }

    public void logout(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    public JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : first("users", "uid", uid);
    }

    /** makes the code an SMS to the mobile would carry, keeps it and prints it in the log */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** true once for the code last sent to the mobile */
    public boolean checkSms(String mobile, String code) {
        return code != null && smsCodes.remove(mobile, code);
    }
}
