/*
 * Declares one callback, rangeSelected, which receives a list of objects of any type.
 */
package com.drararex.core.formatter;

import java.util.List;

public interface RangeSliderActionListener {

    public void rangeSelected(List<? extends Object> list);
}
