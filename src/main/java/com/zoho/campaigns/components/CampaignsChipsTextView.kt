/*
 * Supplies the chip field's popup and bitmaps. A chip's popup is a padded text view showing the
 * address, or the name when there is no address. Chips get no icon. The delete mark is a cross
 * drawn into a square bitmap in the label colour for the chip background.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The chip field for e-mail addresses (add contacts): a chip per address, with a delete mark and
 * a popup naming the address.
 */
class CampaignsChipsTextView : ChipEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getPopupView(entry: ChipEntry?): View {
        return TextView(context).apply {
            val padding = getPixels(8)
            setPadding(padding, padding, padding, padding)
            // Uses the name when the address is null, and an empty string when the entry is null
            // too.
            text = entry?.emailAddress ?: entry?.name ?: ""
        }
    }

    override fun getIconBitmap(entry: ChipEntry?): Bitmap? = null

    /**
     * A small cross in the chip's label colour.
     */
    override fun getDeleteBitmap(): Bitmap? {
        // Half of chipHeight through getPixels, but at least 1, because createBitmap rejects a
        // zero size.
        val size = getPixels(chipHeight / 2).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getLabelTextColor(chipBackground)
            strokeWidth = getPixels(2).toFloat()
        }
        // Leaves a quarter of the size as margin on each side; for a 40-pixel bitmap, both lines
        // run from 10 to 30 on each axis.
        val inset = size / 4f
        canvas.drawLine(inset, inset, size - inset, size - inset, paint)
        canvas.drawLine(size - inset, inset, inset, size - inset, paint)
        return bitmap
    }
}
