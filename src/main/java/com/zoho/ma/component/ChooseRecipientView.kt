/*
 * Recipient choice row built from item_choose_sms_recipient. Every constructor inflates it into
 * this layout and caches the icon, title, description and divider views, after which setData fills
 * them for one option.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.ktextensions.inVisible

class ChooseRecipientView : ConstraintLayout {
    /**
     * These lateinit fields are assigned by every constructor right after inflation, which setData
     * relies on.
     */
    private lateinit var icon: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var divider: View

    constructor(context: Context) : super(context) {
        // With attachToRoot true, inflate returns this layout, so findViewById inside apply
        // searches the newly added children.
        LayoutInflater.from(context).inflate(R.layout.item_choose_sms_recipient, this, true).apply {
            icon = findViewById(R.id.icon)
            title = findViewById(R.id.title)
            description = findViewById(R.id.titleDescription)
            divider = findViewById(R.id.dividerView)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.item_choose_sms_recipient, this, true).apply {
            icon = findViewById(R.id.icon)
            title = findViewById(R.id.title)
            description = findViewById(R.id.titleDescription)
            divider = findViewById(R.id.dividerView)
        }
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        LayoutInflater.from(context).inflate(R.layout.item_choose_sms_recipient, this, true).apply {
            icon = findViewById(R.id.icon)
            title = findViewById(R.id.title)
            description = findViewById(R.id.titleDescription)
            divider = findViewById(R.id.dividerView)
        }
    }


    /**
     * isLast acts only when true; a false value leaves the divider's current visibility untouched.
     */
    fun setData(res: Int, title: String, description: String, isLast: Boolean = false) {
        icon.setImageResource(res)
        // this. is needed because the title and description parameters shadow the fields of the
        // same name.
        this.title.text = title
        this.description.text = description
        if (isLast) divider.inVisible()
    }
}
