package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.annotation.ColorRes
import com.zoho.ma.R

/**
 * Colours of a template status chip (TemplateSelectionViewModel picks one per template status):
 * a light fill and a stronger border of the same hue.
 */
enum class TagStyle(@ColorRes val bgColor: Int, @ColorRes val borderColor: Int) {
    SUCCESS(R.color.ref_green_50, R.color.ref_green_500),
    ERROR(R.color.ref_red_50, R.color.ref_red_500),
    NEUTRAL(R.color.ref_grey_50, R.color.ref_grey_500),
}
