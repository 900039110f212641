/*
 * Polar layout settings: direction, inner radius share, rotation and maximum angle. The setters
 * accept any value without clamping.
 */
package com.drararex.core.data.plotoption;

public class PolarPlotBase extends IPlotOptions{

    /**
     * Default direction is clockwise. The getter keeps the isClockWiseDirection name, while the
     * setter is setClockWiseDirection.
     */
    private boolean isClockWiseDirection=true;
    /**
     * Defaults to 0.7, unlike BubblePiePlotOption, whose inner radius starts at 0.
     */
    private float innerRadiusPercent=0.7f;
    /**
     * Rotation starts at 0f and the maximum angle at 360f. Both are floats, unlike the int angles
     * in BubblePiePlotOption.
     */
    private float rotationAngle;
    private float maxAngle=360f;

    public final float getInnerRadiusPercent() {
        return innerRadiusPercent;
    }

    public final float getMaxAngle() {
        return maxAngle;
    }

    public final float getRotationAngle() {
        return rotationAngle;
    }

    public final boolean isClockWiseDirection() {
        return isClockWiseDirection;
    }

    public final void setClockWiseDirection(boolean value) {
        isClockWiseDirection = value;
    }

    public final void setInnerRadiusPercent(float value) {
        innerRadiusPercent = value;
    }

    public final void setMaxAngle(float value) {
        maxAngle = value;
    }

    public final void setRotationAngle(float value) {
        rotationAngle = value;
    }
}
