package app.lambdas;

import listutil.EmptyMapConstants;

import measure.MeasureOutcome;

import java.util.Map;

/**
 * Zero-size result with no alignment lines, and placing children does nothing.
 */
public final class EmptyMeasureResult implements MeasureOutcome {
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
        return EmptyMapConstants.INSTANCE;
    }

    @Override
    public final void placeChildren() {
    }
}
