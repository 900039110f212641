package com.drararex.core.scale;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * enum to specify scale type for the case
 *
 * scale type of desciper
 */

public enum ZScaleType {
    //分类坐标轴
    ORDINAL,
    //线性坐标轴
    LINEAR,
    //日期类型
    DATETIME,
    POINT,
    BAND,
    POLAR_LINEAR,
    POLAR_POINT;

    /**
     * Built once from values() when the class initialises; getEntries() hands back this same
     * object on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(ZScaleType.values());

    ZScaleType() {
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
