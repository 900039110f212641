/*
 * Shows one line of text and hides itself when the text is blank, using a merge-tag map to swap a
 * known key for its value.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.databinding.LayoutPersonalisationChipBinding
import java.util.HashMap

class PersonalisationRowView: ConstraintLayout {
    val binding = LayoutPersonalisationChipBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

    }



    /**
     * Whitespace-only text also hides the row and leaves the old text in place. Otherwise
     * contentText is looked up as a key, so with a map of "{{first}}" to "First name", "{{first}}"
     * shows "First name" and an unknown key is shown unchanged.
     */
    fun setContent(contentText: String, mergeTag: HashMap<String, String>) {
        if(contentText.isBlank()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        binding.apply {
            contentTextView.text = mergeTag[contentText] ?: contentText
        }
    }


}
