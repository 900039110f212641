/*
 * A labelled row view that inflates the row_detail_holder layout into itself and exposes its
 * label, value and A/B indicator children for callers to fill in. Each constructor inflates first
 * and only then looks up the children, because the ids exist only after inflation. The two
 * constructors that receive an attribute set then call init, which copies a styled label string
 * onto the label.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.campaigns.R

class DetailRowView : ConstraintLayout {


    val label: TextView
    val value: TextView

    val abIndicator: CardView
    val abIndicatorText: TextView

    /**
     * When built from code there is no attribute set, so init is not called and the label keeps
     * whatever text the layout gives it.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.row_detail_holder,this,true)

        label = findViewById(R.id.detailRowLabel)
        value = findViewById(R.id.detailRowValue)

        abIndicator = findViewById(R.id.detailRowABIndicator)
        abIndicatorText = findViewById(R.id.detailRowABIndicatorText)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.row_detail_holder,this,true)

        label = findViewById(R.id.detailRowLabel)
        value = findViewById(R.id.detailRowValue)

        abIndicator = findViewById(R.id.detailRowABIndicator)
        abIndicatorText = findViewById(R.id.detailRowABIndicatorText)

        // init runs after the lookups because it writes to label, which must already be assigned.
        this.init(context, attributeSet)
    }


    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.row_detail_holder,this,true)

        label = findViewById(R.id.detailRowLabel)
        value = findViewById(R.id.detailRowValue)

        abIndicator = findViewById(R.id.detailRowABIndicator)
        abIndicatorText = findViewById(R.id.detailRowABIndicatorText)

        this.init(context, attributeSet)
    }

    /**
     * Reads the first attribute of the DetailRowView styleable as a string and recycles the typed
     * array once the string is copied out. The label is set afterwards, so an absent attribute
     * sets the label's text to null.
     */
    fun init(context: Context, attributeSet: AttributeSet) {
        val obtainStyledAttributes =   context.obtainStyledAttributes(attributeSet,R.styleable.DetailRowView)
        if(obtainStyledAttributes!=null) {
            val labelString = obtainStyledAttributes.getString(0)
            obtainStyledAttributes.recycle()
            label.text = labelString
        }
    }

}
