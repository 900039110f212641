/*
 * Sets up a ZAnimator to animate one float value, storing the from and to pair under the FLOAT
 * property key of a new insertion-ordered map.
 */
package com.drararex.core.animation;

import kotlin.Pair;

import com.drararex.core.shape.AbstractObjectEnum;

import java.util.LinkedHashMap;

public final class FloatAnimator extends ZAnimator {
    public static final int $stable = 0;
    private final float from;
    private final float to;

    public FloatAnimator(float from, float to) {
        this.from = from;
        this.to = to;
        // Replaces whatever property map the superclass held before the float pair is added.
        setPropertyMap(new LinkedHashMap());
        getPropertyMap().put(AbstractObjectEnum.FLOAT.getProperty(), new Pair(from, to));
    }

    public final float getFrom() {
        return this.from;
    }

    public final float getTo() {
        return this.to;
    }
}
