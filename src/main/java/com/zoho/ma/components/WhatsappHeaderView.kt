/*
 * Wraps a view-binding layout in a FrameLayout and exposes its web view, progress group and image
 * view as mutable fields. setImage shows a drawable resource in the image view.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.zoho.ma.databinding.WhatsappHeaderViewBinding

class WhatsappHeaderView : FrameLayout {
    /**
     * Property initializers run after the superclass constructor, so context is set here. The
     * binding must come first because the three fields below read their views from it.
     */
    private val binding = WhatsappHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    var webView: WebView = binding.webView
    var progressBar: Group = binding.progress
    var image: ImageView = binding.image

    fun setImage(resId: Int) {
        image.setImageResource(resId)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)
}
