package app.lambda

import app.lambda.c_2
import androidx.compose.ui.unit.LayoutDirection
import g1.h_2

class VerticalCrossAxisAlignment(val vertical: h_2) : c_2() {
    /**
     * Layout direction is not used here; the result depends only on startSize, passed to
     * vertical.a with a leading 0.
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
