/*
 * Keeps one shared Paint and an optional plot Canvas, both in mutable companion state.
 */
package com.drararex.core.presenter

import android.graphics.Canvas
import android.graphics.Paint

class CanvasPresenter{

    companion object{
        var paint = Paint()
        var plotCanvas : Canvas? = null
    }
}
