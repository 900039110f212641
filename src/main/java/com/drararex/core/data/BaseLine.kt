/*
 * Plain settings holder for a reference line's value, color, width and visibility.
 */
package com.drararex.core.data

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

class BaseLine(){
    var value: Any =0.0
    var lineColor: Color = Colors.black
    var lineWidth: Int = 10
    var showLine: Boolean=true
}
