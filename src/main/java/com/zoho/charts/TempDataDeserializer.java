/*
 * Flattens the values of a JSON object into one list of Doubles in entry order, ignoring the keys.
 * Array values add each element in turn, and an empty array adds null. A JSON null or an empty
 * string adds NaN, and any other value is read as a double.
 */
package com.zoho.charts;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TempDataDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject dataObject = json.getAsJsonObject();
        ArrayList<Double> values = new ArrayList<>();
        Iterator entryIterator = dataObject.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<String, JsonElement> objects = (Map.Entry) entryIterator.next();
            JsonElement value = objects.getValue();

            if (value instanceof JsonArray) {
                ArrayList jsonArray = new ArrayList<>(((JsonArray) value).asList());
                // An empty array still adds one null, so each key adds at least one value.
                if (jsonArray.isEmpty()) {
                    values.add(null);
                } else {
                    Iterator valueIterator = jsonArray.iterator();

                    while (valueIterator.hasNext()) {
                        JsonElement value1 = (JsonElement) valueIterator.next();
                        values.add(value1.getAsDouble());
                    }
                }
            } else if (!(value instanceof JsonNull) && !value.getAsString().isEmpty()) {
                values.add(value.getAsDouble());
            } else {
                // NaN stands for a blank value here, while null stands for an empty array, so
                // callers can tell the two apart.
                values.add(Double.NaN);
            }
        }

        return values;
    }
}
