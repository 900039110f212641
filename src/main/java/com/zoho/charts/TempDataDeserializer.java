package com.zoho.charts;

import fg.m_2;
import fg.n_2;
import fg.o_2;
import fg.p;
import fg.r_2;
import fg.s_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Flattens every key's value into one list of Doubles, in the map's iteration order.
 */
public class TempDataDeserializer implements o_2 {

    @Override
    public Object deserialize(p json, Type typeOfT, n_2 context) {
        s_2 dataObject = json.l();
        ArrayList<Double> values = new ArrayList<>();
        Iterator entryIterator = dataObject.i.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<String, p> objects = (Map.Entry) entryIterator.next();
            p value = (p) objects.getValue();

            if (value instanceof m_2) {
                ArrayList jsonArray = ((m_2) value).i;
                // An empty array still adds one null, so the key keeps a slot.
                if (jsonArray.isEmpty()) {
                    values.add(null);
                } else {
                    Iterator valueIterator = jsonArray.iterator();

                    while (valueIterator.hasNext()) {
                        p value1 = (p) valueIterator.next();
                        values.add(value1.g());
                    }
                }
            } else if (!(value instanceof r_2) && !value.m().isEmpty()) {
                values.add(value.g());
            } else {
                values.add(Double.NaN);
            }
        }

        return values;
    }
}
