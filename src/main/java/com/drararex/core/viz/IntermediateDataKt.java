package com.drararex.core.viz;

import task.StringConversionKt;
import task.StringNumberKt;

public final class IntermediateDataKt {
    /**
     * Null, or text that does not parse as a number, gives NaN instead of throwing.
     */
    public static final double getAsDoubleOrNan(Object value) {
        Double parsed;
        String text;
        if (value != null && (text = value.toString()) != null && (parsed = StringConversionKt.toDoubleOrNull(text)) != null) {
            return parsed.doubleValue();
        }
        return Double.NaN;
    }

    /**
     * Matches the text NaN or NULL in any letter case, so "nan" and "Null" both count.
     */
    public static final boolean isNullOrNan(Object value) {
        return value == null || StringNumberKt.equalsText(value.toString(), "NaN", true) || StringNumberKt.equalsText(value.toString(), "NULL", true);
    }
}
