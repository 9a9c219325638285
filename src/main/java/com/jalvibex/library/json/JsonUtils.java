/*
 * Converts between org.json values, plain Java collections and JsonSerializable types. Parsing
 * goes through a JsonObjectCreator callback, and failures are logged through ErrorLogger and
 * returned as null rather than thrown. toJsonValue writes JSON-style text by hand and recurses
 * into arrays, lists, maps and dictionaries. convertMapToJson and toJsonCompatible call each other
 * to build JSONObject trees, falling back to toJsonValue text for values org.json does not take
 * directly. toMap goes the other way, from a JSONObject or an array of key-value pairs to a
 * HashMap.
 */
package com.jalvibex.library.json;

import com.jalvibex.library.util.ErrorLogger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String logTag = "c";

    private JsonUtils() {

    }

    /**
     * Returns null for a null string, and also when either the JSONObject constructor or the
     * creator throws, in which case the whole input string is logged; a null returned by the
     * creator is passed through unchanged.
     */
    public static <T extends JsonSerializable> T parseObject(String jsonString, JsonObjectCreator<T> jsonObjectCreator) {
        if (jsonString == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObjectCreator.create(jsonObject);
        } catch (Exception e) {
            ErrorLogger.logError(logTag, "Failed to parse json for: " + jsonString, e);
        }

        return null;
    }

    /**
     * quotesForString only affects a top-level String or fallback object, since nested elements
     * and map values are always rendered with quotes. A null value returns null, and a null nested
     * element shows as the word null because StringBuilder appends a null String that way; for
     * example a list of "a", 1 and null gives ["a", 1, null].
     */
    public static String toJsonValue(Object value, boolean quotesForString) {
        if (value == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        Class<?> clazz = value.getClass();

        // getClass never returns a primitive class, so boxed values take this branch; lowercasing
        // turns Boolean.TRUE into true and a Double printed as 1.0E10 into 1.0e10.
        if (clazz.isPrimitive() || boxedTypes.contains(clazz)) {
            sb.append(value.toString().toLowerCase());
        } else if (clazz == String.class) {
            sb.append(quotesForString ? "\"" + value.toString() + "\"" : value.toString());
        } else if (clazz.isArray()) {
            sb.append("[");

            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(JsonUtils.toJsonValue(Array.get(value, i), true));
            }

            sb.append("]");
        } else if (value instanceof List) {
            List<?> values = (List<?>) value;

            sb.append("[");

            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(JsonUtils.toJsonValue(values.get(i), true));
            }

            sb.append("]");
        } else if (value instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) value;
            int index = 0;

            sb.append("{");

            // Keys are written with their toString inside quotes, in the map's own iteration
            // order.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (index > 0) {
                    sb.append(", ");
                }

                sb.append(
                        "\"" + entry.getKey() + "\": " +
                                JsonUtils.toJsonValue(
                                        entry.getValue(), true));
                index++;
            }

            sb.append("}");
        } else if (value instanceof Dictionary<?, ?>) {
            Dictionary<?, ?> dict = (Dictionary<?, ?>) value;
            Enumeration<?> keys = dict.keys();
            int index = 0;

            sb.append("{");

            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                if (index > 0) {
                    sb.append(", ");
                }
                sb.append(
                        "\"" + key + "\": " +
                                JsonUtils.toJsonValue(dict.get(key), true)
                );
                index++;
            }

            sb.append("}");
        } else {
            // Any other object, such as a Set or a JsonSerializable, is rendered by its toString,
            // quoted only when quotesForString is true.
            sb.append(
                    quotesForString ?
                            "\"" + value.toString() + "\"" :
                            value.toString()
            );
        }

        return sb.toString();
    }

    public static String toJsonString(JSONObject jsonObject) {
        return jsonObject.toString();
    }

    /**
     * Reads each element with getString in index order; a JSONException propagates to the caller
     * instead of being logged.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) throws JSONException {
        ArrayList<String> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            result.add(jsonArray.getString(i));
        }

        return result;
    }

    /**
     * Elements for which the creator returns null are dropped. Any exception, such as an element
     * that is not a JSONObject, discards the whole result and returns null after logging the
     * array, so callers never get a partial list.
     */
    public static <T extends JsonSerializable> ArrayList<T> fromJsonArray(
            JSONArray jsonArray, JsonObjectCreator<T> jsonObjectCreator) {
        if (jsonArray == null) {
            return null;
        }

        try {
            ArrayList<T> result = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                T obj = jsonObjectCreator.create(jsonObject);
                if (obj != null) {
                    result.add(obj);
                }
            }

            return result;
        } catch (Exception e) {
            ErrorLogger.logError(logTag, "Failed to parse json for: " + jsonArray.toString(), e);
        }

        return null;
    }

    private static Set<Class<?>> createBoxedTypes() {
        Set<Class<?>> result = new HashSet<>();
        result.add(Boolean.class);
        result.add(Character.class);
        result.add(Byte.class);
        result.add(Short.class);
        result.add(Integer.class);
        result.add(Long.class);
        result.add(Float.class);
        result.add(Double.class);

        return result;
    }

    /**
     * Calls toJsonObject on each element and puts the results into the array in list order.
     */
    public static JSONArray toJsonArray(List<? extends JsonSerializable> jsonSerializables) {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < jsonSerializables.size(); ++i) {
            jsonArray.put(jsonSerializables.get(i).toJsonObject());
        }

        return jsonArray;
    }

    public static JSONObject mapToJsonObject(Map<String, ? extends Object> map) throws JSONException {
        return convertMapToJson(map);
    }

    /**
     * null becomes JSONObject.NULL, a Map becomes a nested JSONObject, and anything
     * isJsonPrimitive rejects becomes a toJsonValue string without outer quotes. For example a
     * List of "a" and "b" is stored as the single string ["a", "b"], and a Short 5 as the string
     * 5.
     */
    public static Object toJsonCompatible(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }

        if (value instanceof Map) {
            return convertMapToJson((Map<?, ?>) value);
        }

        if (!isJsonPrimitive(value)) {
            return toJsonValue(value, false); // Jalvibex serialization just to string
        }

        return value;
    }

    /**
     * Compares exact classes, so subclasses do not count, and Short, Byte and Character are not
     * treated as primitives here.
     */
    public static boolean isJsonPrimitive(Object value) {
        Class<?> clazz = value.getClass();
        return value == JSONObject.NULL ||
                clazz == JSONObject.class ||
                clazz == JSONArray.class ||
                clazz == String.class ||
                clazz == Boolean.class ||
                clazz == Integer.class ||
                clazz == Long.class ||
                clazz == Double.class ||
                clazz == Float.class;
    }

    //region JSON to Map
    public static <V> HashMap<String, V> toMap(Object json) throws JSONException {
        // Any input other than a JSONObject or a JSONArray, including null, returns null.
        if (json instanceof JSONObject) {
            return jsonObjectToMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return jsonArrayToMap((JSONArray) json);
        }

        return null;
    }

    /**
     * Each element must itself be an array holding the key at index 0 and the value at index 1,
     * and the value is stored unconverted. A repeated key keeps the last pair, so
     * [["a",1],["a",2]] maps a to 2.
     */
    private static <V> HashMap<String, V> jsonArrayToMap(JSONArray jsonArray) throws JSONException {
        HashMap<String, V> map = new HashMap<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONArray pairArray = jsonArray.getJSONArray(i);
            map.put(pairArray.getString(0), (V) pairArray.get(1));
        }

        return map;
    }

    /**
     * JSON nulls become Java null values, nested JSONObjects are converted recursively, and every
     * other value, including a JSONArray, is stored as org.json returned it.
     */
    private static <V> HashMap<String, V> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, V> map = new HashMap<>(jsonObject.length());
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();

            if (jsonObject.isNull(key)) {
                map.put(key, null);
            } else {
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    map.put(key, (V) jsonObjectToMap((JSONObject) value));
                } else {
                    map.put(key, (V) value);
                }
            }
        }

        return map;
    }

    /**
     * Entries whose key is not a String are skipped; each value goes through toJsonCompatible,
     * which calls back here for nested maps.
     */
    private static JSONObject convertMapToJson(Map<?, ?> map) throws JSONException {
        if (map == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        Set<? extends Map.Entry<?, ?>> entries = map.entrySet();
        for (Map.Entry<?, ?> entry : entries) {
            if (!(entry.getKey() instanceof String)) {
                continue;
            }

            jsonObject.put(
                    entry.getKey() == null ? JSONObject.NULL.toString() : (String) entry.getKey(),
                    toJsonCompatible(entry.getValue()));
        }

        return jsonObject;
    }
    //endregion

    private final static Set<Class<?>> boxedTypes = createBoxedTypes();
}
