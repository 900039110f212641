/*
 * A custom row view that shows a tag name next to a colored dot, with a close icon that can be
 * revealed. Each constructor inflates the chip layout into this view and looks up the name, dot
 * and close views by id. Callers then pick a layout variant through the padding and text-alone
 * methods, which rewrite the container's constraints. The click handler can either forward taps or
 * expand the clamped name to all its lines the first time it is tapped.
 */
package com.zoho.ma.components

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.card.MaterialCardView
import com.zoho.ma.R
import com.zoho.ma.data.sms.TagInfo
import com.zoho.ma.databinding.RowContactDetailChipsBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * Chip-like row that shows a colored tag name.
 */
class MATagsRowView : ConstraintLayout {
    /**
     * Every constructor repeats the inflate-then-lookup sequence, because the non-null vals below
     * must be assigned before the constructor returns.
     */
    constructor(context: Context) : super(context) {
        binding = RowContactDetailChipsBinding.inflate(LayoutInflater.from(context), this, true)
        tagNameView = findViewById(R.id.tagName)
        tagColor = findViewById(R.id.tagColor)
        tagClose = findViewById(R.id.tagClose)
    }

    constructor(context: Context, attributeSet: AttributeSet) :
        super(context, attributeSet) {
        binding = RowContactDetailChipsBinding.inflate(LayoutInflater.from(context), this, true)
        tagNameView = findViewById(R.id.tagName)
        tagColor = findViewById(R.id.tagColor)
        tagClose = findViewById(R.id.tagClose)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        binding = RowContactDetailChipsBinding.inflate(LayoutInflater.from(context), this, true)
        tagNameView = findViewById(R.id.tagName)
        tagColor = findViewById(R.id.tagColor)
        tagClose = findViewById(R.id.tagClose)
    }

    /**
     * When isRecipientDetail is false, the name is clamped to one line ending in an ellipsis. The
     * color string goes through Color.parseColor, which throws IllegalArgumentException if it
     * cannot parse it.
     */
    constructor(
        context: Context,
        tagInfo: TagInfo,
        isRecipientDetail: Boolean = false,
    ) :
        super(context) {
        binding = RowContactDetailChipsBinding.inflate(LayoutInflater.from(context), this, true)

        tagNameView = findViewById(R.id.tagName)
        tagColor = findViewById(R.id.tagColor)
        tagClose = findViewById(R.id.tagClose)

        val value = tagInfo.tagName
        if (!isRecipientDetail) {
            tagNameView.maxLines = 1
            tagNameView.ellipsize = TextUtils.TruncateAt.END
        }

        tagNameView.text = value
        tagColor.dotColor = Color.parseColor(tagInfo.tagColor)
    }

    /**
     * Set after the first tap in disabled mode expands the name. It is never reset, so later taps
     * change nothing.
     */
    private var isClicked: Boolean = false

    private val tagNameView: TextView
    private val tagColor: StatusDotView

    private val tagClose: ImageView
    val binding: RowContactDetailChipsBinding

    fun hideColorView() {
        tagColor.gone()
    }

    fun setMaxLines(lines: Int) {
        tagNameView.maxLines = lines
        tagNameView.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The listener goes on the inner card, not on this view. The enabled value is fixed when the
     * listener is set, so changing it needs another call.
     */
    fun setOnClickListener(enabled: Boolean = true, onClick: () -> Unit) {
        val cardView = findViewById<MaterialCardView>(R.id.cardview)
        cardView.setOnClickListener {
            if (enabled) {
                onClick.invoke()
            } else {
                // When not clickable, the first tap expands the tag name to all its lines.
                if (!isClicked) {
                    // Integer.MAX_VALUE removes any line limit set by the constructor or
                    // setMaxLines.
                    tagNameView.maxLines = Integer.MAX_VALUE
                    isClicked = !isClicked
                }
            }
        }
    }

    /**
     * Cloning keeps the container's other constraints. Only the name's start and end are
     * reattached to the container with 8dp margins.
     */
    fun setPaddingForText() {
        tagNameView.setTextAppearance(
            ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.secondary_regular),
        )

        val containerView = findViewById<ConstraintLayout>(R.id.container)
        val constraintSet = ConstraintSet()

        constraintSet.clone(containerView)
        constraintSet.connect(tagNameView.id, ConstraintSet.START, containerView.id, ConstraintSet.START, ViewUtils.dpToPx(8))
        constraintSet.connect(tagNameView.id, ConstraintSet.END, containerView.id, ConstraintSet.END, ViewUtils.dpToPx(8))
        constraintSet.applyTo(containerView)
    }

    /**
     * The dot's start, not the name's, is pinned 8dp from the container start. The name keeps
     * whatever start constraint the layout gives it.
     */
    fun setPaddingForTextAndStatus() {
        tagNameView.setTextAppearance(
            ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.secondary_regular),
        )

        val containerView = findViewById<ConstraintLayout>(R.id.container)
        val constraintSet = ConstraintSet()

        constraintSet.clone(containerView)
        constraintSet.connect(tagColor.id, ConstraintSet.START, containerView.id, ConstraintSet.START, ViewUtils.dpToPx(8))
        constraintSet.connect(tagNameView.id, ConstraintSet.END, containerView.id, ConstraintSet.END, ViewUtils.dpToPx(8))
        constraintSet.applyTo(containerView)
    }

    /**
     * A null valueText leaves the dot at its current color. A non-null value that Color.parseColor
     * cannot parse throws.
     */
    fun setRecipientDetail(name: String, valueText: String?) {
        tagNameView.text = (name)
        tagNameView.setTextAppearance(
            ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.secondary_medium),
        )

        valueText?.let {
            tagColor.dotColor = Color.parseColor(it)
        }
    }

    fun setText(name: String) {
        tagNameView.text = name
    }

    /**
     * The dot is hidden, and the name's start is reattached to the container with a 12dp margin.
     */
    fun setTextAloneLayout() {
        tagColor.gone()
        val cardView = findViewById<ConstraintLayout>(R.id.container)

        val constraintSet = ConstraintSet()
        constraintSet.clone(cardView)

        constraintSet.connect(tagNameView.id, ConstraintSet.START, cardView.id, ConstraintSet.START, ViewUtils.dpToPx(12))
        constraintSet.applyTo(cardView)
    }

    /**
     * Each call replaces the close icon's previous listener. Nothing here hides the icon again.
     */
    fun showCloseIcon(onClose: () -> Unit) {
        tagClose.visible()
        tagClose.setOnClickListener {
            onClose.invoke()
        }
    }
}
