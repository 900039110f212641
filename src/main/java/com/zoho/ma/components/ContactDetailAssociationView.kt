/*
 * Shows one association row made of an image, a text and a divider. It inflates
 * row_contact_detail_association into itself and keeps references to those three child views.
 * Every constructor performs the same inflation and lookups, so the setters below can be called
 * right after construction however the view is created. Callers set the icon by drawable resource
 * id, set the text, and choose whether the divider shows. textView is public so callers can also
 * style it directly.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zoho.ma.R
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible

class ContactDetailAssociationView : FrameLayout {
    lateinit var textView: TextView
    private lateinit var imageView: ImageView
    private lateinit var divider: View
    constructor(context: Context) : super(context) {
        // With attachToRoot true, the layout's views become children of this FrameLayout, so
        // findViewById must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.row_contact_detail_association, this, true)
        textView = findViewById(R.id.associatedTextview)
        imageView = findViewById(R.id.associationImageView)
        divider = findViewById(R.id.associationDivider)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.row_contact_detail_association, this, true)
        textView = findViewById(R.id.associatedTextview)
        imageView = findViewById(R.id.associationImageView)
        divider = findViewById(R.id.associationDivider)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.row_contact_detail_association, this, true)
        textView = findViewById(R.id.associatedTextview)
        imageView = findViewById(R.id.associationImageView)
        divider = findViewById(R.id.associationDivider)
    }

    /**
     * Switches the divider between the visible and inVisible extensions; the row's other views
     * stay as they are.
     */
    fun isDividerVisible(visible: Boolean) {
        if (visible) {
            divider.visible()
        } else {
            divider.inVisible()
        }
    }

    fun setImage(@DrawableRes image: Int) {
        imageView.setImageResource(image)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
