package com.drararex.core.components

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.shape.AbstractShape
import com.drararex.core.utils.DashEffectValues
import com.drararex.core.viz.getPx

/**
 * 坐标轴 LimitLine
 *
 * Limit (markers) line the can be set to the a value on the Y-axis
 */
class LimitLine(limit: Double) {
    /**
     * limit / maximum (the y-value or xIndex)
     */
    var limit: Double = 0.0

    /**
     * 是否启用 LimitLine
     */
    var isEnabled: Boolean = true

    /**
     * 获取限制数字颜色
     */
    /**
     * 设置限制数字颜色
     */
    var textColor: Color = Colors.black

    /**
     * 获取限值的字体大小 最大24dp 最小6dp
     */
    /**
     * 设置限值的字体大小 最大24dp 最小6dp
     */
    var textSizeInDp: Float = 10f
        set(value) {
            // Out-of-range sizes are clamped, not rejected: 30 becomes 24, 2 becomes 6.
            var value = value
            if (value > 24f) value = 24f
            if (value < 6f) value = 6f
            field = value
        }

    /**
     * 设置限制线的宽度
     */
    /**
     * 获取限制线的宽度
     */
    var lineWidth: Float = 1f
        set(value) {
            // The width is clamped to 0.2..12 before conversion, so 20 becomes 12 and 0 becomes
            // 0.2.
            var value = value
            if (value < 0.2f) value = 0.2f
            if (value > 12f) value = 12f
            // The field stores the getPx result, so reading returns the converted width, not the
            // argument. Assigning the read value back converts it twice. The 1f default never
            // passes through getPx.
            field = getPx(value)
        }

    /**
     * 获取 当前线的样式[不能为null - 默认: Stroke]
     */
    /**
     * 设置 当前线的样式[不能为null - 默认: Stroke]
     */
    var lineStyle: AbstractShape.Style = AbstractShape.Style.STROKE

    /**
     * 设置 线条颜色
     */
    /**
     * 获取 线条颜色
     */
    var lineColor: Color = Colors.black

    /**
     * 设置 此行的标签。这将是 drawn on th e line.
     */
    /**
     * 获取 限制线标签
     */
    var label: String = ""

    /** indicates if the line is dashed  */
    private var mDashPathEffect: List<DashEffectValues>? = null

    /** indicates if the label is drawn for the line  */
    var isDrawLabelEnabled: Boolean = false

    var mDecimals: Int = 0

    /**
     * 设置 是否显示数据值
     */
    /**
     * 获取 是否显示数据值
     */
    var isDrawLimitValueEnabled: Boolean = true

    /**
     * 获取 数值字体属性
     */
    /**
     * 设置 数值字体属性
     */
    var limitValueFont: Any? = null

    var markerProperties: MarkerProperties = MarkerProperties()

    /**
     * 得到长度和各线之间的空格
     * 每个整数的限制是Dashted线的长度
     */
    fun getDashPathEffect(): List<DashEffectValues>? {
        return mDashPathEffect
    }

    init {
        // Replaces the 0.0 default with the constructor argument.
        this.limit = limit
    }

    constructor(limit: Double, label: String) : this(limit) {
        this.label = label
    }

    /**
     * 启用dashedline
     * @param lineLengthPx dashline的显示大小
     * @param spaceLengthPx 不可见区域的大小
     * @param phase 相位
     */
    fun enableDashedLine(lineLengthPx: Float, spaceLengthPx: Float, phase: Float) {
        // Replaces any earlier pattern with one entry: dash length, then gap, plus phase. The
        // values are not checked.
        mDashPathEffect = listOf(DashEffectValues(listOf(lineLengthPx, spaceLengthPx), phase))
    }

    /**
     * 禁用dash line
     */
    fun disableDashedLine() {
        mDashPathEffect = null
    }

    /**
     * 返回 限制线是否被绘制成dashed
     */
    fun isDashedLineEnabled(): Boolean {
        // The line is dashed exactly when a pattern is set. disableDashedLine clears it back to
        // null.
        return mDashPathEffect != null
    }

}
