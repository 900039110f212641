/*
 * A measure result with zero width and height, no alignment lines and nothing to place;
 * LazyListDefaults uses it inside its placeholder list result.
 */
package app.lambdas;

import androidx.compose.ui.layout.MeasureResult;

import kotlin.collections.EmptyMap;

import java.util.Map;

public final class EmptyMeasureResult implements MeasureResult {
    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final Map getAlignmentLines() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final void placeChildren() {
    }
}
