/*
 * Helpers that read loosely typed chart values as numbers or as missing markers.
 */
package com.drararex.core.viz;

import kotlin.text.StringsKt;

public final class IntermediateDataKt {
    /**
     * Parses the value's toString; null or unparsable text, such as "abc", yields NaN.
     */
    public static final double getAsDoubleOrNan(Object value) {
        Double parsed;
        String text;
        if (value != null && (text = value.toString()) != null && (parsed = StringsKt.toDoubleOrNull(text)) != null) {
            return parsed.doubleValue();
        }
        return Double.NaN;
    }

    /**
     * Matches "nan" or "null" in any letter case; other text returns false.
     */
    public static final boolean isNullOrNan(Object value) {
        return value == null || StringsKt.equals(value.toString(), "NaN", true) || StringsKt.equals(value.toString(), "NULL", true);
    }
}
