/*
 * A card showing one A/B test variant's sent, opens and clicks counts under a coloured header,
 * with a winner indicator that can be shown or hidden. Every constructor inflates the binding into
 * this view and then looks up winnerIndicator. Only the two constructors that take attributes run
 * init, so a view built in code keeps the layout's header colours and title until a caller sets
 * them. After that, callers fill the card through the setters, which only write text or toggle
 * visibility.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewAbTestReportBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class ABTestReportView : FrameLayout {

    /**
     * Inflated with attachToParent true, so the layout is added as this FrameLayout's child and
     * its views can also be found by id.
     */
    var binding : ViewAbTestReportBinding
    /**
     * Its background is cast to GradientDrawable here and by AdvancedCampaignDetailView, so the
     * layout must give it a shape drawable or the cast throws ClassCastException.
     */
    val winnerIndicator: FrameLayout

    /**
     * No attributes here, so init is skipped and the header keeps its layout defaults.
     */
    constructor(context: Context) : super(context) {
        binding = ViewAbTestReportBinding.inflate(LayoutInflater.from(context), this, true)
        winnerIndicator = findViewById(R.id.winnerIndicator)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewAbTestReportBinding.inflate(LayoutInflater.from(context), this, true)
        winnerIndicator = findViewById(R.id.winnerIndicator)
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = ViewAbTestReportBinding.inflate(LayoutInflater.from(context), this, true)
        winnerIndicator = findViewById(R.id.winnerIndicator)
        init(context, attributeSet)
    }

    /**
     * The header colour defaults to campaignAColor when the attribute is absent.
     */
    fun init(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ABTestReportView)
        if (typedArray != null) {
            // index 0: header colour, index 1: header title
            val colour = typedArray.getColor(0,
                                    ContextCompat.getColor(context, R.color.campaignAColor))
            val headerText = typedArray.getString(1)
            // Both values are read before recycling, because a recycled TypedArray must not be
            // read again.
            typedArray.recycle()
            binding.headerTextView.text = headerText
            // The header text changes to textColorNight only when the colour exactly equals
            // campaignBColor; any other colour keeps the layout's text colour.
            if (colour == ContextCompat.getColor(context, R.color.campaignBColor)) {
                binding.headerTextView.setTextColor(ContextCompat.getColor(context, R.color.textColorNight))
            }
            // The header card and the winner indicator get the same colour.
            binding.headerCardView.setCardBackgroundColor(colour)
            (winnerIndicator.background as GradientDrawable).setColor(colour)
        }
    }

    /**
     * The indicator keeps its layout visibility until this is called.
     */
    fun setWinner(isWinner: Boolean) {
        if (isWinner) {
            winnerIndicator.visible()
        }else{
            winnerIndicator.gone()
        }
    }

    fun setTitle(title: String) {
        binding.headerTextView.text = title
    }

    /**
     * Rendered with Int.toString, so 1200 shows as "1200" with no grouping.
     */
    fun setSentCount(count: Int) {
        binding.sentCount.text = count.toString()
    }

    fun setOpensCount(count: Int) {
        binding.opensCount.text = count.toString()
    }

    fun setClicksCount(count: Int) {
        binding.clicksCount.text = count.toString()
    }
}
