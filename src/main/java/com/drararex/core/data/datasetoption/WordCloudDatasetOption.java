/*
 * Records the font for word cloud text and its source, which is either an asset named by string or
 * a resource given by id.
 */
package com.drararex.core.data.datasetoption;

public final class WordCloudDatasetOption extends IDataSetOption {
    public static final int $stable = 8;
    private String fontFamily;
    /**
     * Holds -1 until setFontFamilyFromResource stores an id.
     */
    private int resourceId = -1;
    private boolean isFontFamilyFromAsset = true;

    public final String getFontFamily() {
        return this.fontFamily;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    public final boolean isFontFamilyFromAsset() {
        return this.isFontFamilyFromAsset;
    }

    /**
     * Leaves any earlier resourceId in place, so the flag, not resourceId, decides the source.
     */
    public final void setFontFamilyFromAsset(String font) {
        this.fontFamily = font;
        this.isFontFamilyFromAsset = true;
    }

    public final void setFontFamilyFromResource(String font, int resourcesId) {
        this.fontFamily = font;
        this.resourceId = resourcesId;
        this.isFontFamilyFromAsset = false;
    }
}
