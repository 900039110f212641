package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import p1.e_2
import p1.g_2
import p1.h_2

class DrawStyleSpan(val style: e_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.let {
            // Any other style leaves the paint untouched.
            when (style) {
                g_2.a -> {
                    it.style = Paint.Style.FILL
                }
                is h_2 -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = style.a
                    it.strokeMiter = style.b
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other value falls
                    // back to MITER.
                    it.strokeJoin = when (style.d) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE; any other value falls
                    // back to BUTT.
                    it.strokeCap = when (style.c) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    it.pathEffect = (style.e as n1.h_2?)?.a
                }
            }
        }
    }
}
