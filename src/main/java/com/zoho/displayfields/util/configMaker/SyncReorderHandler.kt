/*
 * Moves one entry of a layout order list and returns the result as a new list. getChangedOrder
 * gets the counted positions from getFilledLayoutIndexes, turns from and to into list positions,
 * and then getLayoutOrder makes the move. Nothing is stored between calls.
 */
package com.zoho.displayfields.util.configMaker

object SyncReorderHandler{

    /**
     * Returns the running numbers 0..k-1 paired with the k list positions they stand for; when
     * layoutCount equals the list size, both halves are 0 until layoutCount.
     */
    private fun getFilledLayoutIndexes(layoutCount:Int, layoutOrder: MutableList<Int>): Pair<MutableList<Int>, MutableList<Int>> {
        val cloneOrder = layoutOrder.toMutableList()
        val layoutOrders = ArrayList<Int>()
        val orderIndexes = ArrayList<Int>()

        if(layoutCount == layoutOrder.size){
            val indexes = ArrayList<Int>()
            (0 until layoutCount).forEach {
                indexes.add(it)
            }
            return Pair(indexes,indexes)
        }
        // Each pass replaces every entry that is smaller than some other entry with -1
        (0 until layoutCount).forEach {
            (layoutOrder.indices).forEach { index ->
                val condition = (layoutOrder.indices).any { cloneOrder[index] < cloneOrder[it] && cloneOrder[index] != -1 }
                if (condition) {
                    cloneOrder[index] = -1
                }
            }
        }
        // Only entries equal to the largest value keep their value, so [0, 2, 1] becomes [-1, 2,
        // -1] and the result is ([0, 1], [0, 2]).
        cloneOrder.forEachIndexed { index, position2 ->
            if (position2 == -1) {
                layoutOrders.add(index)
                orderIndexes.add(orderIndexes.size)
            }
        }
        return Pair(orderIndexes,layoutOrders)
    }
    /**
     * Works on a copy, so [a, b, c] with 0 and 2 gives [b, c, a]; an index out of range throws.
     */
    private fun getLayoutOrder(newOrderIndex: Int, fromOrderIndex: Int, layoutOrder: MutableList<Int>): ArrayList<Int>{
        val fromPosition = ArrayList(layoutOrder)
        val fromPositionPosition = fromPosition[newOrderIndex]
        fromPosition.removeAt(newOrderIndex)
        fromPosition.add(fromOrderIndex, fromPositionPosition)
        return fromPosition
    }

    fun getChangedOrder(layoutOrder: MutableList<Int>,layoutCount:Int,from:Int,to:Int): ArrayList<Int>{
        val indexDetails = getFilledLayoutIndexes(layoutCount,layoutOrder)
        // Maps each filled index to its position in the layout order
        val orderIndexDetails = LinkedHashMap<Int, Int>()
        indexDetails.first.forEachIndexed { index, orderIndex ->
            orderIndexDetails[orderIndex] = indexDetails.second[index]
        }
        // A from or to value with no entry in the map makes !! throw NullPointerException.
        val newOrderPosition = orderIndexDetails[from]!!
        val orderPosition = orderIndexDetails[to]!!
        return getLayoutOrder(newOrderPosition, orderPosition,layoutOrder)
    }
}
