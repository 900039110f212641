/*
 * Hosts an inflated ViewAddDataBinding layout as this frame's child. Every constructor inflates it
 * unattached and adds its root, and setTitle then fills the label and wires up clicks.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zoho.ma.databinding.ViewAddDataBinding

class AddDataView : FrameLayout {

    var binding: ViewAddDataBinding

    constructor(context: Context) : super(context) {
        binding = ViewAddDataBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewAddDataBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewAddDataBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * The listener is set on the inflated root rather than on this frame. Each call replaces the
     * previous listener, so only the latest onClick runs.
     */
    fun setTitle(title: String, onClick: () -> Unit) {
        binding.textView6.text = title
        binding.root.setOnClickListener { onClick() }
    }
}
