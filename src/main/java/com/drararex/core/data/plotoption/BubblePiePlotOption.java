/*
 * Adds pie-style settings to the bubble options: a rotation angle, a maximum angle, an inner
 * radius share and a value index. Setters store values as given, with no range checks.
 */
package com.drararex.core.data.plotoption;

public final class BubblePiePlotOption extends BubblePlotOptions{

    /**
     * Defaults are 270 for rotation and 360 for the maximum angle. These are ints here, while
     * PolarPlotBase keeps its angles as floats.
     */
    private int rotationAngle=270;
    private int maxAngle=360;
    private float innerRadiusPercent;
    /**
     * -1 is the unset default, the same as sizeIndex in BubblePlotOptions.
     */
    private int pieValIndex=-1;




    public final float getInnerRadiusPercent() {
        return innerRadiusPercent;
    }

    public final int getMaxAngle() {
        return maxAngle;
    }

    public final int getPieValIndex() {
        return pieValIndex;
    }

    public final int getRotationAngle() {
        return rotationAngle;
    }

    public final void setInnerRadiusPercent(float value) {
        innerRadiusPercent = value;
    }

    public final void setMaxAngle(int value) {
        maxAngle = value;
    }

    public final void setPieValIndex(int value) {
        pieValIndex = value;
    }

    public final void setRotationAngle(int value) {
        rotationAngle = value;
    }
}
