/*
 * Wraps one text block in the comp_sms_content_cardview layout, which each constructor inflates
 * into this FrameLayout before looking up its content TextView once. The setContent overloads
 * write plain or spannable text to that view.
 */
package com.zoho.ma.component

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.zoho.ma.R

class SmsCardView : FrameLayout {

    /**
     * Callers can read it, but it is only assigned here, right after inflation.
     */
    var textView: TextView
        private set

    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.comp_sms_content_cardview, this, true)
        textView = this.findViewById(R.id.content)
    }

    fun setContent(charSequence: String?) {
        textView.text = charSequence
    }

    /**
     * Spannable text is set with BufferType.SPANNABLE so that the TextView keeps its spans.
     */
    fun setContent(charSequence:SpannableStringBuilder?) {
        textView.setText(charSequence, TextView.BufferType.SPANNABLE )
    }

    fun setContent(charSequence: SpannableString?) {
        textView.setText(charSequence, TextView.BufferType.SPANNABLE)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.comp_sms_content_cardview, this, true)
        textView = this.findViewById(R.id.content)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int): super(context, attributeSet, i) {
        LayoutInflater.from(context).inflate(R.layout.comp_sms_content_cardview, this, true)
        textView = this.findViewById(R.id.content)
    }
}
