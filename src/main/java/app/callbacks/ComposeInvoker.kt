/*
 * Stores the arguments for one of two composable calls so they can be run later as a two-argument
 * function of a Composer and an int. Kind 0 calls BackHandler with the stored flag and Function0.
 * Kind 1 calls SelectionToolbarAndHandles with the stored selection manager.
 */
package app.callbacks

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer

class ComposeInvoker : Lambda<Any?>, kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    /**
     * These are changed-flag bits. Both branches set the lowest bit with or 1 before passing them
     * on, so 4 becomes 5.
     */
    @JvmField
    val changedBits: Int

    constructor(composable: TextFieldSelectionManager, flag: Boolean, changedBits: Int) : super(2) {
        this.kind = 1
        this.target = composable
        this.flag = flag
        this.changedBits = changedBits
    }

    constructor(flag: Boolean, action: kotlin.jvm.functions.Function0<Any?>, changedBits: Int) : super(2) {
        this.kind = 0
        this.flag = flag
        this.target = action
        this.changedBits = changedBits
    }

    override fun invoke(obj: Any?, obj2: Any?): Any {
        val composer = obj as Composer
        (obj2 as Number).toInt()
        // Any kind other than 0 takes the selection branch. The two constructors only ever set 0
        // or 1.
        return when (kind) {
            0 -> {
                val action = target as kotlin.jvm.functions.Function0<Any?>
                androidx.activity.compose.BackHandler(flag, action, composer, changedBits or 1)
                Unit
            }
            else -> {
                val composable = target as TextFieldSelectionManager
                // Only kind 1 passes the bits through updateChangedFlags. Kind 0 forwards them unchanged.
                val changed = androidx.compose.runtime.updateChangedFlags(changedBits or 1)
                androidx.compose.foundation.text.SelectionToolbarAndHandles(composable, flag, composer, changed)
                Unit
            }
        }
    }
}
