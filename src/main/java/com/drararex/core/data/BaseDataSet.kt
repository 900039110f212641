package com.drararex.core.data

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.utils.MPPointF

/**
 * all data required by a data model to make a visualization is defined either by Entry or DataSet
 * This class indicate a dataset be it Cartesian based datas or CategorValues
 */
abstract class BaseDataSet{
    /** custom font used for the value text */
    var valueFont:Any?=null
    /**
     * if this dataset is highlightable
     */
    var isHighlightEnabled = true
    /**
     * Flag indicating whether the values of this DataSet are visible or not.
     */
    var isDrawValuesEnabled = true

    var valueOffset:MPPointF= MPPointF()
    /**
     * Flag indicating whether this DataSet should be drawn or not.
     */
    var isVisible = true
    /**
     * the color of the value-text
     */
    var valueTextColors: MutableList<Color> = ArrayList()
    /**
     * Reading throws when valueTextColors is empty. Writing replaces the whole list with this one
     * color.
     */
    var valueTextColor: Color
        get(){
            return valueTextColors[0]
        }
        set(value) {
            valueTextColors.clear()
            valueTextColors.add(value)
        }
    var valueTextSize:Float=7f

    /**
     * the list of colors used for drawing the data. Colors can and should be
     * retrieved by the attached renderer that draws this datasets
     */
    var colors:MutableList<Color> = ArrayList()
    /**
     * Initializers run in source order, so both lists already exist here. Each list starts with
     * one entry, so index 0 can be read before any color is set.
     */
    init {

        colors.add(Colors.rgb(140, 234, 255,1.0))
        valueTextColors.add(Colors.black)
    }
    /**
     * the color that is specifically used for solid bars, represents the data itself in some kind of way
     */
    var color: Color
        get() = colors[0]
        set(value) {
            colors.clear()
            colors.add(value)
        }
    /**
     * Gets an entry from the values-array of this DataSet at the specified
     * index.
     *
     * @param index
     * @return the entry at the given index in the values array of the DataSet
     */
    abstract fun getEntryForIndex(index: Int): Entry?
    /** Returns the amount of entries in this DataSet.  */
    abstract val entryCount: Int
    /**
     * Checks if this DataSet contains the specified Entry.
     * Performs a check if the Entry can be found in the DataSet.
     * NOTE: This method does a iteration of the complete DataSet and compares
     * Entry objects, frequent usage is not recommended for performance
     * reasons!
     *
     * @param point The entry to check for.
     * @return True if the entry is found in this DataSet, false if not.
     */
    operator fun contains(point: Entry?):Boolean{
        // Compares with ==, so equals decides a match. Null matches a null entry.
        for (i in 0 until entryCount){
            if(getEntryForIndex(i)==point)
                return true
        }
        return false
    }
    /**
     * Returns the color at the given index of the DataSet's color array.
     * Performs a IndexOutOfBounds check by modulus.
     */
    fun getColor(index: Int): Color {
        // Indices wrap around, so 5 with 3 colors gives index 2. An empty list throws
        // ArithmeticException, and a negative index gives a negative position.
        return colors[index % colors.size]
    }

    fun getValueTextColor(index: Int): Color {
        return valueTextColors[index % valueTextColors.size]
    }

    /**
     * Lists and valueOffset are assigned by reference, so the target shares them with this set. A
     * later change through either set shows in both. Returns the target that was passed in.
     */
    fun copy(baseDataSet: BaseDataSet): BaseDataSet{
        baseDataSet.colors=colors
        baseDataSet.valueTextColors=valueTextColors
        baseDataSet.isHighlightEnabled=isHighlightEnabled
        baseDataSet.isDrawValuesEnabled=isDrawValuesEnabled
        baseDataSet.valueOffset=valueOffset
        baseDataSet.isVisible=isVisible
        baseDataSet.valueFont=valueFont
        baseDataSet.valueTextSize=valueTextSize
        return baseDataSet
    }
}
