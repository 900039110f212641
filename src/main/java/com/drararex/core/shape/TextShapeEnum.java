package com.drararex.core.shape;

import ik.a_2;

import rc.c_2;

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

    private static final a_2 entries = c_2.y(values());
    private final String property;

    //文本配置参数 FONTSIZE 文本大小 ROTATIONANGLE 文本角度
    TextShapeEnum(String property) {
        this.property = property;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getProperty() {
        return property;
    }
}
