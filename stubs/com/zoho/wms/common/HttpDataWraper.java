// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** JSON text to Hashtable / ArrayList / String / Number / Boolean values, and back. */
public final class HttpDataWraper {
    private HttpDataWraper() {
    }

    /** The value that the JSON text holds; objects become Hashtables, arrays ArrayLists. Null if it is no JSON. */
    public static Object getObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return fromJson(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return null;
        }
    }

    /** The value as JSON text. */
    public static String getString(Object value) {
        Object json = toJson(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Hashtable<String, Object> table = new Hashtable<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object item = fromJson(object.get(key));
                if (item != null) {
                    table.put(key, item);
                }
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    static Object toJson(Object value) {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
