/*
 * Builds a new list of seven threshold colors on each call. Black comes first, at position 0,
 * followed by six colors parsed from hex strings through RgbColorKt.getCol in the order written.
 */
package com.drararex.core.jsonparser.helper;

import com.drararex.core.color.Color;
import com.drararex.core.color.Colors;
import com.drararex.core.color.RgbColor;
import com.drararex.core.color.RgbColorKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReportDataManagerKt {

    public static final List<Color> getThresholdColors() {
        return CollectionsKt.listOf(new RgbColor[]{Colors.getBlack(),
                RgbColorKt.getCol("#fb7f7f"),
                RgbColorKt.getCol("#009ce9"),
                RgbColorKt.getCol("#45b691"),
                RgbColorKt.getCol("#bd0009"),
                RgbColorKt.getCol("#0843aa"),
                RgbColorKt.getCol("#e78257")});
    }
}
