/*
 * Dispatches the entry through the owner's dispatcher when run; both kind branches do the same.
 */
package app.navigator

import l4.d_2

class EntryRunnable(
    val owner: BarLabelPositioner,
    val entry: d_2,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.dispatcher().dispatch(entry)
            else -> owner.dispatcher().dispatch(entry)
        }
    }
}
