/*
 * Decides how palette swatches are drawn and whether each one is highlighted, working from colour
 * strings that callers pass in through small abstract input classes. isLessOpacityColor tests
 * whether a hex colour is light by its perceived luminance. getColorBackground picks a border
 * drawable from a swatch's place within its row. isColorAndPositionMatchedWithSelectedColor
 * decides whether a swatch is the selected one. A selected colour in "rgb(...)" form is replaced
 * by the item's own string when both parse to the same colour, so the final test is a
 * case-insensitive string match.
 */
package com.zoho.sheet.android.colorpalette.usecases

import android.graphics.Color
import com.zoho.sheet.android.colorpalette.R
import com.zoho.sheet.android.colorpalette.viewhelper.Utils

class PaletteUseCase {

    fun isLessOpacityColor(inputColor: HighlighterColorUseCaseInput): Boolean {
        // Only strings containing "#" are parsed, so null or rgb text gives false.
        if (inputColor.selectedColor != null && inputColor.selectedColor?.contains("#") == true) {
            val parseColor = Utils.parseColor(inputColor.selectedColor)
            // Weighted (perceived) luminance of the colour, normalised to 0..1
            val brightness =
                (Color.red(parseColor) * 0.299 + Color.green(parseColor) * 0.587 + Color.blue(
                    parseColor
                ) * 0.114) / 255
            val darkness = 1 - brightness
            println("red value : ${Color.red(parseColor)}")
            // True only when brightness is above 0.5. For example, white gives brightness 1 and
            // darkness 0, so true; #763E8D gives (118*0.299 + 62*0.587 + 141*0.114) / 255 ≈ 0.34
            // and darkness 0.66, so false.
            return darkness < 0.5
        }
        return false
    }

    fun getColorBackground(input: ColorBgUseCaseInput): Int {
        // variants must be nonzero for the modulo. With 5 variants, position 4 ends a row (5 % 5 =
        // 0, right border) and position 5 starts one (6 % 5 = 1, left border). With 1 variant the
        // first branch always wins.
        return if ((input.position() + 1) % input.variants() == 0 && input.drawRect()) {
            drawableIdWithRightBluntBorder
        } else if ((input.position() + 1) % input.variants() == 1 && input.drawRect()) {
            drawableIdWithLeftBluntBorder
        } else if (input.drawRect()) {
            drawableIdWithoutBluntBorders
        } else {
            drawableIdWithFourBluntBorders
        }
    }

    fun isColorAndPositionMatchedWithSelectedColor(
        input: HighlighterVisibilityUseCaseInput
    ): Boolean {
        val selectedColor: String? = if (input.selectedColor() != null) {
            if (!input.selectedColor()!!.contains("rgb")) {
                input.selectedColor()
            } else {
                // itemColor must be non-null on this path.
                convertToHex(input.selectedColor()!!, input.itemColor()!!)
            }
        } else {
            null
        }
        // The grey can appear at several positions, so it matches only at the selected position.
        // This equality is case-sensitive, unlike the comparisons that follow.
        return if (selectedColor != null && selectedColor == duplicate_color) {
            if (input.itemPosition() == input.selectedColorPosition()) {
                input.itemColor().equals(selectedColor, ignoreCase = true)
            } else {
                false
            }
        } else {
            input.itemColor().equals(selectedColor, ignoreCase = true)
        }
    }

    abstract class ColorBgUseCaseInput{
        abstract fun position():Int
        abstract fun variants():Int
        abstract fun drawRect():Boolean
    }

    abstract class HighlighterColorUseCaseInput{
        abstract var selectedColor:String?
    }

    abstract class HighlighterVisibilityUseCaseInput {
        abstract fun selectedColor(): String?
        abstract fun selectedColorPosition(): Int
        abstract fun itemColor(): String?
        abstract fun itemPosition(): Int
    }

    companion object{
        const val light_color = "#F8B5C8"
        const val dark_color = "#763E8D"
        const val rgb_dark_color = "rgb(118, 62, 141)"
        const val color_without_hashPrefix = "763E8D"
        val drawableIdWithLeftBluntBorder = R.drawable.cp_color_border_left_rectangle
        val drawableIdWithRightBluntBorder = R.drawable.cp_color_border_right_rectangle
        val drawableIdWithFourBluntBorders = R.drawable.cp_grid_rectangle
        val drawableIdWithoutBluntBorders = R.drawable.cp_color_border_rectangle
        const val duplicate_color = "#808080"
        const val rgb_duplicate_color = "rgb(128, 128, 128)"
    }

    private fun convertToHex(selectedColor:String, color:String):String{
        // Returns the item's string when both parse to the same colour, so the caller compares hex
        // with hex; otherwise the rgb text is kept and cannot equal a hex item.
        return if(Utils.parseColor(color) == Utils.parseRGB(selectedColor)){
            color
        } else{
            selectedColor
        }
    }
}
