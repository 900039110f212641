package com.drararex.core.shape;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * An Enum class that holds properties for TextShape
 * <p>
 * 文本配置参数
 */
public enum TextShapeEnum {
    /**
     * The key names the size in dp, though the constant is just FONTSIZE.
     */
    FONTSIZE("fontSizeInDp"),
    ROTATIONANGLE("rotationAngle");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String property;

    //文本配置参数 FONTSIZE 文本大小 ROTATIONANGLE 文本角度
    TextShapeEnum(String property) {
        this.property = property;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}
