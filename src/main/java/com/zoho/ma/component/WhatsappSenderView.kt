/*
 * Card that shows a WhatsApp sender slot in one of three states: an add prompt, the chosen
 * sender's name and number, or an error container. setContent, showAddDataView and showError each
 * set the visibility of all three, so whichever is called last decides what is shown. Navigation
 * to the sender-selection destination goes through findNavController, so the view must sit inside
 * a navigation host when clicked.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.findNavController

import com.zoho.ma.NavGraphDirections
import com.zoho.ma.databinding.WhatsappSenderLayoutBinding

public class WhatsappSenderView : BaseMaterialCardView {
    private val binding: WhatsappSenderLayoutBinding

    constructor(context: Context) : super(context)

    @Throws(Exception::class)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    @Throws(Exception::class)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    init {
        binding = WhatsappSenderLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * Sets the prompt's label and makes the prompt open sender selection with the
     * "whatsapp_campaigns" argument; it does not change which of the three states is visible.
     */
    public fun setAddTitle(title: String) {
        binding.addContacts.binding.textView6.text = title
        binding.addContacts.setOnClickListener {
            findNavController().navigate(NavGraphDirections.smsSenderFragmentAction("whatsapp_campaigns"))
        }
    }

    public fun setContent(
        phoneNumber: String,
        phoneName: String,
        isMultiAccount: Boolean,
    ) {
        this.binding.addContacts.visibility = View.GONE
        this.binding.fromContent.visibility = View.VISIBLE
        this.binding.fromErrorContainer.root.visibility = View.GONE
        this.binding.imageView7.visibility = if (isMultiAccount) View.VISIBLE else View.GONE
        // With isMultiAccount true, the sender row, marked by imageView7, becomes tappable to pick
        // another sender; when false, no listener is attached here.
        if (isMultiAccount) {
            this.binding.fromFrameLayout.setOnClickListener {
                findNavController().navigate(NavGraphDirections.smsSenderFragmentAction("whatsapp_campaigns"))
            }
        }

        this.binding.phoneName.text = phoneName
        this.binding.phoneNumber.text = phoneNumber
    }

    public fun showAddDataView() {
        this.binding.addContacts.visibility = View.VISIBLE
        this.binding.fromContent.visibility = View.GONE
        this.binding.fromErrorContainer.root.visibility = View.GONE
    }

    public fun showError() {
        this.binding.addContacts.visibility = View.GONE
        this.binding.fromContent.visibility = View.GONE
        this.binding.fromErrorContainer.root.visibility = View.VISIBLE
    }
}
