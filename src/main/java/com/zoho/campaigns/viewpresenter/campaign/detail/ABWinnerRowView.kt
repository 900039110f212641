/*
 * A row whose label card names the winning variant of an A/B test as "A" or "B", in that variant's
 * colour. Each constructor inflates row_ab_winner into this view and keeps the card and the label
 * text view. Callers then pick one of the two winner methods, and each one overwrites the card
 * colour and the label text.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.zoho.campaigns.R

class ABWinnerRowView : FrameLayout {

    private val valueBackground : CardView
    /**
     * The label is public, so callers can also restyle it directly.
     */
    val value : TextView

    /**
     * The constructors only differ in what they pass to super; none of them reads custom
     * attributes.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.row_ab_winner, this, true)
        valueBackground = findViewById(R.id.winnerTextCardView)
        value = findViewById(R.id.winnerText)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.row_ab_winner, this, true)
        valueBackground = findViewById(R.id.winnerTextCardView)
        value = findViewById(R.id.winnerText)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.row_ab_winner, this, true)
        valueBackground = findViewById(R.id.winnerTextCardView)
        value = findViewById(R.id.winnerText)
    }

    /**
     * This leaves the text colour alone, so after setBAsWinner on the same row the label keeps
     * textColorNight.
     */
    fun setAAsWinner() {
        valueBackground.setCardBackgroundColor(ContextCompat.getColor(context, R.color.campaignAColor))
        value.text = context.getString(R.string.campaigns_abcampaign_label_A)
    }

    fun setBAsWinner() {
        valueBackground.setCardBackgroundColor(ContextCompat.getColor(context, R.color.campaignBColor))
        value.setTextColor(ContextCompat.getColor(context, R.color.textColorNight))
        value.text = context.getString(R.string.campaigns_abcampaign_label_B)
    }


}
