/*
 * Mutable record of an entry's x, from, to and index values; toString shows only x, from and to.
 */
package com.drararex.core.utils

class EntryRenderInfo(
        var x: Any? = 0.0,
        var from: Any = 0.0,
        var to: Any = 0.0,
        var actualY : Any = 0.0,
        var entryIndex : Int = 0,
        var setIndex : Int = 0,
        var stackedOverEntryIndex : Int = 0
) {

    override fun toString(): String {
        return "x : $x , from : $from , to : $to"
    }


}
