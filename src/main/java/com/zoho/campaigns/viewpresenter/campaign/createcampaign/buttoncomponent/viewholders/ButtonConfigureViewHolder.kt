/*
 * Shows the link state of one button as a RecyclerView row. If the ButtonOptions carries an href,
 * the configuration choices are hidden, the edit and unlink cards are shown, and the edit label
 * names the link kind taken from the href prefix. Otherwise only the choices are shown. setValues
 * runs once from init, so the row reflects the options as they were at construction. An edit click
 * passes the detected type, href and window to the callback.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.HrefConfigurationFragment

class ButtonConfigureViewHolder(
    parent: ViewGroup,
    layoutInflater: LayoutInflater,
    private val buttonConfigurationCallback: ButtonConfigurationCallback,
    private val buttonOptions: ButtonOptions
) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_button_configure, parent, false)) {

    interface ButtonConfigurationCallback {
        fun onEditConfigurationClicked(configurationType: HrefConfigurationFragment.ConfigurationType, hrefValue: String?, window: String?)
    }

    val configurationOptionsCardView: MaterialCardView = itemView.findViewById(R.id.configurationOptionsCardView)
    val urlContainerConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.urlContainerConstraintLayout)
    val emailContainerConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.emailContainerConstraintLayout)
    val phoneContainerConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.phoneContainerConstraintLayout)
    val editCardView: MaterialCardView = itemView.findViewById(R.id.editCardView)
    val unlinkCardView: MaterialCardView = itemView.findViewById(R.id.unlinkCardView)
    val editTextView: TextView = itemView.findViewById(R.id.editTextView)
    val editImageView: ImageView = itemView.findViewById(R.id.editImageView)
    val unlinkImageView: ImageView = itemView.findViewById(R.id.unlinkImageView)
    /**
     * Assigned only in the non-null hrefValue branch of setValues, the same branch that makes
     * editCardView visible. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configurationType: HrefConfigurationFragment.ConfigurationType

    private val onConfigurationClickListener = View.OnClickListener {

    }

    private val onEditClickListener = View.OnClickListener {
        // hrefValue and window are read from buttonOptions at click time, not when the row was
        // created.
        buttonConfigurationCallback.onEditConfigurationClicked(configurationType, buttonOptions.hrefValue, buttonOptions.window)
    }

    private val onUnlinkClickListener = View.OnClickListener {

    }

    init {
        urlContainerConstraintLayout.setOnClickListener(onConfigurationClickListener)
        emailContainerConstraintLayout.setOnClickListener(onConfigurationClickListener)
        phoneContainerConstraintLayout.setOnClickListener(onConfigurationClickListener)
        editCardView.setOnClickListener(onEditClickListener)
        unlinkCardView.setOnClickListener(onUnlinkClickListener)

        // Runs after the listeners are attached, and only once for this holder, because no other
        // member calls it.
        setValues()
    }

    private fun setValues() {
        buttonOptions.hrefValue?.also {
            configurationOptionsCardView.gone()
            editCardView.visible()
            unlinkCardView.visible()
            if (it.startsWith("mailto:")) {
                configurationType = HrefConfigurationFragment.ConfigurationType.EMAIL
                editTextView.text = itemView.context.getString(R.string.template_text_links_label_editEmail)
            } else if (it.startsWith("tel:")) {
                configurationType = HrefConfigurationFragment.ConfigurationType.PHONE
                editTextView.text = itemView.context.getString(R.string.template_text_links_label_editPhone)
            } else {
                configurationType = HrefConfigurationFragment.ConfigurationType.URL
                editTextView.text = itemView.context.getString(R.string.template_text_links_label_editUrl)
            }
        } ?: run {
            configurationOptionsCardView.visible()
            editCardView.gone()
            unlinkCardView.gone()
        }
    }
}
