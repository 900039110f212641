/*
 * Shows a card listing campaign recipients in a RecyclerView, or an empty, add-contacts or
 * custom-segment message when there is nothing to list. Both setAdapter overloads take a recipient
 * source and pass the whole list and its type to onNavigate. They show a shortened list through
 * RecipientAdapter and, when some items are left out, turn on a "+N more" link that opens the
 * recipient list screen. setEditable swaps the trailing icon for an edit pencil whose frame click
 * opens SMS recipient selection, and showAddDataView reveals the add-contacts panel.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.data.sms.RecipientInfo
import com.zoho.ma.databinding.RecipientCardViewBinding
import com.zoho.ma.domain.campaignV3.model.RecipientDetail
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getValuesToShow
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.recipient.RecipientAdapter
import com.zoho.ma.viewpresenter.sms.ui.toRecipientViewItem

class RecipientCardView : ConstraintLayout {

    /**
     * Set in every constructor before any public method can run, so the methods can rely on it
     * being initialised.
     */
    private lateinit var binding: RecipientCardViewBinding

    /**
     * Each constructor inflates the layout without attaching it and then adds its root as a child,
     * so the card's content sits one level below this ConstraintLayout.
     */
    constructor(context: Context) : super(context) {
        binding = RecipientCardViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = RecipientCardViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = RecipientCardViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * Exposes the add-contacts child so callers can configure it directly.
     */
    val addDataView: AddDataView
        get() = binding.addContacts

    // Shows up to four recipients of the model; the rest are summarised as "+N more"
    fun setAdapter(
        recipientModel: RecipientModel,
        isEditable: Boolean = false,
        onNavigate: (List<RecipientDetail>, String) -> Unit,
    ) {
        recipientModel.let {
            // An empty list ends the call early. In edit mode the add-contacts panel shows and
            // setEditable(false) wires the frame click to recipient selection while hiding the
            // edit icon. Otherwise a no-contacts message replaces the list.
            if (it.recipientDetail.isEmpty()) {
                if (isEditable) {
                    showAddDataView()
                    setEditable(false)
                } else {
                    binding.noContactsList.visible()
                    binding.imageView7.gone()
                    binding.addContacts.visibility = View.GONE
                    binding.noContactsList.text =
                        context.getString(R.string.no_contacts_associated)
                }
                return@setAdapter
            } else {
                // With recipients present, both empty-state views are hidden first, so a card
                // reused after an empty state does not keep showing them.
                binding.addContacts.visibility = View.GONE
                binding.noContactsList.gone()
                // Custom segments are not listed at all: the card shows a not-configured message,
                // and onNavigate is not called for them.
                if (it.recipientType == "custom") {
                    binding.noContactsList.apply {
                        visible()
                        text = context.getString(R.string.custom_segments_are_not_configured_yet)
                    }
                    binding.imageView7.gone()
                    return@setAdapter
                }
            }

            val valuesToShow = it.recipientDetail.getValuesToShow(4)
            // The full list is compared with what getValuesToShow returned, and a size difference
            // is the only signal that items were left out.
            val needToShowMore = valuesToShow.size != it.recipientDetail.size
            // The caller receives the full list, not just the shown part, together with the type
            // string, before the adapter is set.
            onNavigate.invoke(it.recipientDetail, it.recipientType)
            if (it.recipientDetail.isNotEmpty()) {
                binding.opensByLocationRecyclerView.adapter =
                    RecipientAdapter(
                        valuesToShow,
                        it.recipientType,
                        true,
                        needToShowMore,
                    )
            }
            // setEditable runs before the overflow handling, so in edit mode the pencil and
            // recipient-selection click are already in place when the overflow branch decides what
            // else to change.
            if (isEditable) {
                setEditable()
            }
            // If getValuesToShow returns 4 of 7 recipients, the link text is built from "3",
            // formatted by getFormattedString, and both the link and its click are enabled.
            if (needToShowMore) {
                binding.moreSizeTextView.setOnClickListener {
                    findNavController()
                        .navigate(NavGraphDirections.recipientListNavigation())
                }
                binding.moreSizeTextView.text =
                    context.getString(
                        R.string.plus_param0_more,
                        (it.recipientDetail.size - valuesToShow.size).toString()
                            .getFormattedString(context),
                    )
                binding.moreSizeTextView.visible()
                // Only in read-only mode does the whole frame also open the list and the icon
                // become a tinted chevron; in edit mode the pencil and recipient-selection click
                // from setEditable stay.
                if (!isEditable) {
                    binding.toFrameLayout.setOnClickListener {
                        findNavController()
                            .navigate(NavGraphDirections.recipientListNavigation())
                    }
                    binding.imageView7.setImageResource(R.drawable.right_chevron_small_24)
                    binding.imageView7.setColorFilter(context.getColor(R.color.sys_content_secondary))
                    binding.imageView7.visible()
                }
            } else {
                // Without overflow the read-only icon is hidden, while in edit mode the pencil
                // stays as setEditable left it.
                if (!isEditable) {
                    binding.imageView7.gone()
                }
                binding.moreSizeTextView.visibility = GONE
            }

        }
    }

    /**
     * Always installs the recipient-selection click and the pencil image. isEditable only decides
     * whether the icon is visible, so false gives a clickable frame with a hidden icon.
     */
    fun setEditable(
        isEditable: Boolean = true,
    ) {
        binding.toFrameLayout.setOnClickListener {
            findNavController()
                .navigate(NavGraphDirections.selectSmsRecipientsNavigatorFragmentAction())
        }
        binding.imageView7.setImageResource(R.drawable.edit_24)
        binding.imageView7.setColorFilter(context.getColor(R.color.sys_primary_default))
        binding.imageView7.visibility = if (isEditable) View.VISIBLE else View.GONE
    }

    /**
     * Shows the add-contacts panel and hides the no-contacts message; it does not touch the list
     * or the icon.
     */
    fun showAddDataView() {
        binding.addContacts.visibility = View.VISIBLE
        binding.noContactsList.gone()
    }


    // Shows the first non-empty recipient group (lists, segments, tags or custom segments)
    fun setAdapter(
        recipient: RecipientInfo?,
        onNavigate: (List<RecipientDetail>, String) -> Unit,
        onEmpty: (() -> Unit),
    ) {
        // A null RecipientInfo hides the title and shows the no-contacts message without calling
        // either callback.
        recipient?.let { recipientInfo ->
            binding.noContactsList.gone()
            binding.toTitle.visible()
            val contactType: String
            // Groups are checked in a fixed order and the first non-empty one wins, so a recipient
            // with both lists and tags shows only the lists. contactType stays empty when no group
            // has items.
            val contact = when {
                !recipientInfo.listInfo.isNullOrEmpty() -> {
                    contactType = "lists"
                    recipientInfo.listInfo
                }

                !recipientInfo.segmentInfo.isNullOrEmpty() -> {
                    contactType = "segments"
                    recipientInfo.segmentInfo
                }

                !recipientInfo.tagInfo.isNullOrEmpty() -> {
                    contactType = "tags"
                    recipientInfo.tagInfo
                }

                !recipientInfo.customSegmentInfo.isNullOrEmpty() -> {
                    contactType = "custom"
                    recipientInfo.customSegmentInfo
                }

                else -> {
                    contactType = ""
                    null
                }
            }
            // The custom message is shown, yet the method goes on, so a non-empty custom group is
            // still converted and passed to onNavigate and the adapter with type "custom".
            if (contactType == "custom") {
                binding.noContactsList.apply {
                        visible()
                        text = context.getString(R.string.custom_segments_are_not_configured_yet)
                    }
            } else {
                if ((contact?.size ?: 0) > 0) {
                    binding.noContactsList.gone()
                }
            }
            // When no group had items, the no-contacts message stays, the icon is hidden and
            // onEmpty runs instead of onNavigate.
            if (contact.isNullOrEmpty()) {
                binding.noContactsList.visible()
                binding.imageView7.gone()
                onEmpty.invoke()
                return@let
            }
            // The raw group is converted to RecipientDetail items, so the same shortening,
            // callback and adapter steps as the other overload apply.
            val contactRecipientDetails = contact.toRecipientViewItem()
            val valuesToShow = contactRecipientDetails.getValuesToShow(4)
            val needToShowMore = valuesToShow.size != contactRecipientDetails.size
            onNavigate.invoke(contactRecipientDetails, contactType)
            if (contactRecipientDetails.isNotEmpty()) {
                binding.opensByLocationRecyclerView.adapter =
                    RecipientAdapter(
                        valuesToShow,
                        contactType,
                        true,
                        needToShowMore,
                    )
            }
            // Overflow here always sets the frame click to the recipient list and shows the icon,
            // since this overload has no edit mode.
            if (needToShowMore) {
                binding.moreSizeTextView.setOnClickListener {
                    findNavController()
                        .navigate(NavGraphDirections.recipientListNavigation())
                }
                binding.moreSizeTextView.text =
                    context.getString(
                        R.string.plus_param0_more,
                        (contactRecipientDetails.size - valuesToShow.size).toString()
                            .getFormattedString(context),
                    )
                binding.moreSizeTextView.visible()

                binding.toFrameLayout.setOnClickListener {
                    findNavController()
                        .navigate(NavGraphDirections.recipientListNavigation())
                }
                binding.imageView7.visible()
            } else {
                // Without overflow the trailing icon is hidden.
                binding.imageView7.gone()

            }

        } ?: kotlin.run {
            binding.toTitle.gone()
            binding.noContactsList.visible()
        }
    }
}
