/*
 * A ConstraintLayout row that shows a label, a value and an optional personalised name and email
 * under a shared label. The label_text and show_divider XML attributes are read once at
 * construction. The plain label is kept in infoLabelText so that setDetail can rebuild the label
 * text on every call. setDetail runs through post, so each call applies in order on the view's UI
 * thread, after work already queued there.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zoho.ma.R
import com.zoho.ma.databinding.InfoWithPersonalisationRowViewBinding
import java.util.HashMap

class InfoWithPersonalisationRowView: ConstraintLayout {

    /**
     * Property initializers run after the super call and before any secondary constructor body, so
     * the views already exist when init reads attributes into them.
     */
    val binding = InfoWithPersonalisationRowViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * labelTextView is overwritten with the combined personalised label, so the plain text is kept
     * here to restore it or build it again.
     */
    private var infoLabelText = ""

    /**
     * With no AttributeSet, init is skipped, so the label stays unset and the divider keeps its
     * layout visibility.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attributeSet, defStyleAttr) {
        init(context, attributeSet)
    }

    fun init(
        context: Context,
        attrs: AttributeSet,
    ) {
        // The TypedArray must stay open until every read below is done, and it is recycled only
        // after the last read.
        val attributeArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.InfoWithPersonalisationRowView,
            )

        val labelText =
            attributeArray.getString(R.styleable.InfoWithPersonalisationRowView_label_text)
        // getString returns null when the attribute is absent, and then both the label view and
        // infoLabelText keep their current values.
        labelText?.let {
            infoLabelText = it
            binding.labelTextView.text = it
        }

        // The default is true, so the divider shows unless the XML sets show_divider to false.
        val showDivider =
            attributeArray.getBoolean(
                R.styleable.InfoWithPersonalisationRowView_show_divider,
                true,
            )

        binding.contentDivider.isVisible = showDivider

        attributeArray.recycle()
    }

    fun setDetail(
        valueText: String,
        personalisedName: String,
        personalisedEmail: String,
        mergeTag: HashMap<String, String>
    ){
        post {
            with(binding) {
                // The personalised group is hidden only when both fields are blank; for example, a
                // name of "" and an email of "  " both count as blank.
                if (personalisedName.isBlank() && personalisedEmail.isBlank()){
                    alternateViewGroup.isVisible = false
                    labelTextView.text = infoLabelText
                    if (valueText.isBlank()){
                        // A blank value shows as "-" only in this branch, while the personalised
                        // branch shows valueText as it is.
                        valueTextView.text = "-"
                    }
                    else {
                        valueTextView.text = valueText
                    }
                }
                else {
                    // For a label "Subject", the label becomes "Subject -", a line break, and then
                    // the label_personalised string.
                    val textBuilder = StringBuilder().apply {
                        append(infoLabelText)
                        append(" -\n")
                        append(context.getString(R.string.label_personalised))
                    }
                    labelTextView.text = textBuilder.toString()

                    alternateViewGroup.isVisible = true

                    personalisedNameView.setContent(personalisedName, mergeTag)
                    personalisedEmailView.setContent(personalisedEmail, mergeTag)

                    valueTextView.text = valueText
                }
            }
        }
    }

}
