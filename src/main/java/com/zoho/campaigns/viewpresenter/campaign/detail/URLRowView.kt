/*
 * A row view that displays a labelled URL with two actions. One opens the displayed URL through
 * BrowserPreferenceHelper; the other copies it to the clipboard and confirms with a toast. All
 * three constructors do the same work: inflate row_url into this view, look up the four children
 * and wire both click listeners. The listeners read value's text at click time, so whatever a
 * caller sets on value after construction is what gets opened or copied.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.zoho.campaigns.R
import com.zoho.campaigns.util.BrowserPreferenceHelper

class URLRowView : FrameLayout {
    val label: TextView
    val value: TextView
    val copyUrl: FrameLayout
    val openUrl: FrameLayout

    /**
     * Inflation must come before the lookups because the children exist only once row_url is
     * attached to this view.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.row_url, this, true)

        label = findViewById(R.id.urlLabel)
        value = findViewById(R.id.urlValue)
        copyUrl = findViewById(R.id.copyUrl)
        openUrl = findViewById(R.id.openUrl)

        openUrl.setOnClickListener {
            BrowserPreferenceHelper.openUrl(value.text.toString(),context)
        }
        // The clip is plain text under the label "url", and the toast message formats the copied
        // text into the string resource.
        copyUrl.setOnClickListener {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("url", value.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context,
                context.getString(
                    R.string.campaign_detailsview_advanced_copiedToClipboard,
                    value.text
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The attribute set is only handed to the superclass; no custom attributes are read here.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.row_url, this, true)

        label = findViewById(R.id.urlLabel)
        value = findViewById(R.id.urlValue)
        copyUrl = findViewById(R.id.copyUrl)
        openUrl = findViewById(R.id.openUrl)

        openUrl.setOnClickListener {
            BrowserPreferenceHelper.openUrl(value.text.toString(),context)
        }
        copyUrl.setOnClickListener {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("url", value.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context,
                context.getString(
                    R.string.campaign_detailsview_advanced_copiedToClipboard,
                    value.text
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Same setup as the other constructors, with defStyleAttr also forwarded to the superclass.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.row_url, this, true)
        label = findViewById(R.id.urlLabel)
        value = findViewById(R.id.urlValue)
        copyUrl = findViewById(R.id.copyUrl)
        openUrl = findViewById(R.id.openUrl)

        openUrl.setOnClickListener {
            BrowserPreferenceHelper.openUrl(value.text.toString(),context)
        }
        copyUrl.setOnClickListener {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("url", value.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context,
                context.getString(
                    R.string.campaign_detailsview_advanced_copiedToClipboard,
                    value.text
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
