/*
 * Holds three optional colors for waterfall categories: rising, falling and cascade. Each color is
 * null until its setter runs, and nothing here checks them or supplies a default.
 */
package com.drararex.core.data.datasetoption;

import com.drararex.core.color.Color;

public final class WaterfallDataSetOption extends IDataSetOption {
    public static final int $stable = 8;
    private Color cascadeCategoriesColor;
    private Color fallingCategoriesColor;
    private Color risingCategoriesColor;

    public final Color getCascadeCategoriesColor() {
        return this.cascadeCategoriesColor;
    }

    public final Color getFallingCategoriesColor() {
        return this.fallingCategoriesColor;
    }

    public final Color getRisingCategoriesColor() {
        return this.risingCategoriesColor;
    }

    /**
     * Stores the reference directly, so passing null clears the color; the other two setters work
     * the same way.
     */
    public final void setCascadeCategoriesColor(Color color) {
        this.cascadeCategoriesColor = color;
    }

    public final void setFallingCategoriesColor(Color color) {
        this.fallingCategoriesColor = color;
    }

    public final void setRisingCategoriesColor(Color color) {
        this.risingCategoriesColor = color;
    }
}
