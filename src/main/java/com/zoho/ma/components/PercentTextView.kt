/*
 * A frame that inflates a percent layout holding two text views, one for the value and one for the
 * percent symbol. Each constructor inflates the layout into this view before looking up both
 * children. Callers then set text and styling through the public fields directly.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.ma.R

class PercentTextView : FrameLayout {
  constructor(context: Context) : super(context) {
    LayoutInflater.from(context).inflate(R.layout.view_percent_text, this, true)
    valueTextView = findViewById(R.id.percentValue)
    percentSymbolTextView = findViewById(R.id.percentText)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_percent_text, this, true)
    valueTextView = findViewById(R.id.percentValue)
    percentSymbolTextView = findViewById(R.id.percentText)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    LayoutInflater.from(context).inflate(R.layout.view_percent_text, this, true)
    valueTextView = findViewById(R.id.percentValue)
    percentSymbolTextView = findViewById(R.id.percentText)
  }

  /**
   * Both are assigned in every constructor after inflation. The lookups depend on the percentValue
   * and percentText ids existing in that layout.
   */
  val valueTextView: TextView
  val percentSymbolTextView: TextView
}
