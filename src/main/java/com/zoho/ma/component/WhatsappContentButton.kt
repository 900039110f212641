/*
 * Wraps an inflated button layout in a frame layout. The init block runs after whichever
 * constructor's super call, so every constructor inflates it once, adds its root, and exposes the
 * inner views through binding.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zoho.ma.databinding.WhatsappContentButtonBinding

public class WhatsappContentButton : FrameLayout {
    var binding: WhatsappContentButtonBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding = WhatsappContentButtonBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }
}
