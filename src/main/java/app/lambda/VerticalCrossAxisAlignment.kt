/*
 * Adapts an Alignment.Vertical to a CrossAxisAlignment. It ignores the layout direction and equals
 * another instance only when the wrapped alignments are equal.
 */
package app.lambda

import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Alignment

class VerticalCrossAxisAlignment(val vertical: Alignment.Vertical) : CrossAxisAlignment() {
    /**
     * The direction argument is not read. The result is vertical.a applied to 0 and startSize.
     */
    override fun e(startSize: Int, dimension: LayoutDirection): Int {
        return vertical.a(0, startSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalCrossAxisAlignment) return false
        if (vertical != other.vertical) return false
        return true
    }

    override fun hashCode(): Int {
        return vertical.a.hashCode()
    }

    override fun toString(): String {
        return "VerticalCrossAxisAlignment(vertical=$vertical)"
    }
}
