package com.drararex.core.components

import com.drararex.core.axis.CategoryScaleTickHelper
import com.drararex.core.axis.IAxisTickHelper
import com.drararex.core.configs.AxisConfig
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.scale.ZScale
import com.drararex.core.scale.ZScaleType

/**
 * 坐标轴刻度对象实体信息
 */
open class AxisBase(var configs : AxisConfig) {
    /**
     * dataType and the is*Scale checks read zScale, so calling them before it is assigned throws.
     */
    lateinit var zScale: ZScale

    internal var currentTickMaxWidth = 1f
    internal var currentTickMaxHeight = 1f

    var entryCount : Int = 0

    /** axis label entries */
    var axisEntries : MutableList<Any> = mutableListOf()
    /** new-axis interval  */
    internal var interval = 0.0
    var currentCategories : MutableList<Any> = mutableListOf<Any>()

    /** axis minimum value  */
    var dataMin : Any = 0.0
    /** axis maximum value  */
    var dataMax : Any = 0.0
    var minDomain : Any = Double.NaN
    var maxDomain : Any = Double.NaN
    /** in case of labelRotated, this is the real tick Height  */
    internal var labelRotatedHeight : Float = 1f
    /** get axis label width */
    internal var labelWidth : Float = 1f
    /** get axis label height */
    internal var labelHeight : Float = 1f
    /** get axis max label rotated width, used for rotated status */
    internal var labelRotatedWidth : Float = 1f
    /** axis Tick Helper */
    var axisTickHelper : IAxisTickHelper = CategoryScaleTickHelper()
    internal var axisOffset  = 0f
    /** The decimals we have to digit. */
    var mDecimals : Int = 0
    /* label text padding 视图上label细节偏移padding value */
    internal var padding = 0.0
    internal var currentRotationAngle : Float = 0.0f

    /**
     * Category is checked first. Any type that is neither category nor linear falls through to
     * DATETIME.
     */
    val dataType : ZDataType
        get() = when {
                isCategoryScale() -> ZDataType.ORDINAL
                isLinearScale() ->   ZDataType.LINEAR
                else ->              ZDataType.DATETIME
        }

    /**
     * Label format for new-axis value
     *
     * Initial format will use a default simple format function
     */
    var labelFormat : ValueFormat = object : ValueFormat{
        // By default the raw value is ignored and displayValue is printed; a null displayValue
        // becomes "null".
        override fun formatValue(value: Any?, displayValue: Any?, dataType: String, valueType: ZDataType): String {
            return displayValue.toString()
        }
    }
    var isZeroBase = false

    /** whether the scale is a category scale */
    fun isCategoryScale() : Boolean = zScale.zScaleType == ZScaleType.ORDINAL || zScale.zScaleType == ZScaleType.POINT || zScale.zScaleType == ZScaleType.BAND ||
                                      zScale.zScaleType == ZScaleType.POLAR_POINT
    fun isDateTimeScale() : Boolean = zScale.zScaleType == ZScaleType.DATETIME
    fun isLinearScale()   : Boolean = zScale.zScaleType == ZScaleType.LINEAR || zScale.zScaleType == ZScaleType.POLAR_LINEAR
    /**
     * Polar types also count as category or linear in the checks above.
     */
    fun isPolarAxis() : Boolean = zScale.zScaleType == ZScaleType.POLAR_LINEAR || zScale.zScaleType == ZScaleType.POLAR_POINT

    companion object {
        internal const val AXIS_TICK_LABEL = "AXIS_TICK"
    }
}
