package com.drararex.core.scale;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Enum to specify data type for the case of the data is numeric or string
 * <p>
 * Date type of desciper
 */

public enum ZDataType {
    ORDINAL,
    LINEAR, //线性坐标轴 or 连续分类坐标轴
    DATETIME; //连续时间类型坐标轴

    /**
     * Built once from values() when the class initialises; getEntries() hands back this same
     * object on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(ZDataType.values());

    ZDataType() {
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
