/*
 * Describes a data table's columns and which of them map to the x axis and to groups of y series.
 * The x index defaults to 0, and the y index starts as one group holding column 1. getYColumn
 * turns a group and a position into a ColumnInfo. It returns null when the group is out of range
 * or when the stored column lies past the end of columns.
 */
package com.drararex.core.configs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MetaInfo {
    public static final int $stable = 8;
    /**
     * getColumns returns this list itself, so callers fill in the columns by adding to it.
     */
    private final List<ColumnInfo> columns = new ArrayList();
    private int xColumnIndex = 0;
    /**
     * The default pair (0, 0) refers to column 1, so getYColumn returns null until columns holds
     * at least two entries.
     */
    private final List<List<Integer>> yColumnIndex = CollectionsKt.mutableListOf(new List[]{CollectionsKt.mutableListOf(new Integer[]{1})});

    public final List<ColumnInfo> getColumns() {
        return columns;
    }

    public final int getXColumnIndex() {
        return this.xColumnIndex;
    }

    // Falls back to the first y column of the group when the requested position is out of range.
    public final ColumnInfo getYColumn(int index0, int index1) {
        Integer boxedIndex;
        int columnIndex;
        // A negative index0 or index1 passes these checks, and the call to get then throws
        // IndexOutOfBoundsException.
        if (index0 < this.yColumnIndex.size()) {
            if (index1 < this.yColumnIndex.get(index0).size()) {
                boxedIndex = this.yColumnIndex.get(index0).get(index1);
                columnIndex = ((Number) boxedIndex).intValue();
                // If the position is in range but its stored column lies past columns, the method
                // returns null and does not try the fallback.
                if (columnIndex < this.columns.size()) {
                    return this.columns.get(columnIndex);
                }
            } else {
                // Example: with group 0 holding [1, 3], getYColumn(0, 5) falls back to column 1;
                // an empty group returns null.
                if (!((Collection) this.yColumnIndex.get(index0)).isEmpty()) {
                    boxedIndex = this.yColumnIndex.get(index0).get(0);
                    columnIndex = ((Number) boxedIndex).intValue();
                    if (columnIndex < this.columns.size()) return this.columns.get(columnIndex);
                }
            }
        }
        return null;
    }

    public final List<List<Integer>> getYColumnIndex() {
        return this.yColumnIndex;
    }

    public final void setXColumnIndex(int xColumnIndex) {
        this.xColumnIndex = xColumnIndex;
    }
}
