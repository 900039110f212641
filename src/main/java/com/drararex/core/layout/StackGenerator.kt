/*
 * Turns each datum's series array into one column of spaces per series position, ranks the columns
 * with order, then lets offset rewrite their bounds.
 */
package com.drararex.core.layout

open class StackGenerator<T> {
    var series: (T) -> Array<Double> = const(arrayOf(0.0))
    var order: StackOrder = StackOrder.NONE
    var offset: StackOffset = StackOffset.NONE

    fun stack(data: List<T>): Array<StackParam<T>> {
        val ret = ArrayList<StackParam<T>>()
        // 系列数取所有数据项中 series 返回数组的最大长度
        val ncols = data.map { series(it).size }.maxOrNull() ?: return ret.toTypedArray()
        (0 until ncols).map { ret.add(StackParam(ArrayList(), it)) }

        data.forEachIndexed { i, value ->
            series(value).forEachIndexed { j, yValue ->
                ret[j].stackedValues.add(StackSpace(0.0, yValue, i, data[i]))
            }
        }

        // Position i in the sorted list becomes that column's index, while the returned array
        // keeps its original order.
        order.sort(ret).forEachIndexed { i, paramIndex -> ret[paramIndex].index = i }
        offset.offset(ret)
        return ret.toTypedArray()
    }
}
