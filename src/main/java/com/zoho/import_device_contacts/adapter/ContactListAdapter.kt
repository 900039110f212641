/*
 * Shows device contacts in a RecyclerView with a check box on each row, and searches them by name,
 * company, email or phone. Each row is bound from allContacts. It shows the photo when its bytes
 * decode and otherwise the initials, and it is checked when selectedContacts contains its contact.
 * Tapping a row toggles that contact in the shared selectedContacts list and passes the list to
 * the listener. A search builds a new list from originalContacts, which BaseAdapter then shows in
 * place of allContacts.
 */
package com.zoho.import_device_contacts.adapter

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zoho.import_device_contacts.R
import com.zoho.import_device_contacts.helper.Helper
import com.zoho.import_device_contacts.model.Contact

/**
 * isDeviceIsLarge chooses the larger row layout; it is read each time a holder is created.
 */
class ContactListAdapter(
    private var isDeviceIsLarge: Boolean
) : BaseAdapter() {

    private fun setPhotoOrText(
        resources: Resources,
        byteArray: ByteArray?,
        contact: Contact,
        profileText: TextView,
        profileCardView: CardView,
        frameLayout: CardView,
        profilePhoto: ImageView
    ) {
        // decodeByteArray also returns null for bytes it cannot decode, so such contacts fall back
        // to initials just like contacts with no photo.
        val bitMap = byteArray?.let {
            BitmapFactory.decodeByteArray(it, 0, it.size)
        }
        // The branch checks whether decoding produced a bitmap. The initials
        // background colour is read again on every bind.
        if (bitMap == null) {
            // Both branches set both visibilities because holders are recycled and may still show
            // the previous contact's state.
            profileCardView.visibility = View.GONE
            profileText.visibility = View.VISIBLE
            profileText.text = contact.initials
            frameLayout.setCardBackgroundColor(
                profileCardView.context.getColor(
                    Helper.randomColor
                )
            )
        } else {
            profileCardView.visibility = View.VISIBLE
            profileText.visibility = View.GONE
            profilePhoto.setImageDrawable(BitmapDrawable(resources, bitMap))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if(isDeviceIsLarge) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contact_item_large_layout, parent, false)
            ContactItemViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.contact_item, parent, false)
            ContactItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactItemViewHolder) {
            val contact = allContacts[position]
            holder.heading.text = contact.name?.trim()
            // Phone wins over email for both the value and the chip label; e.g. phone ("Work", "
            // 555 ") with any email shows "555" under chip "Work", and a contact with neither
            // shows both blank.
            holder.contentData.text =
                contact.phoneNumberWithLabel?.second?.trim() ?: contact.emailAddressWithLabel?.second?.trim() ?: ""
            holder.chip.text =
                contact.phoneNumberWithLabel?.first?.trim() ?: contact.emailAddressWithLabel?.first?.trim() ?: ""
            // Both states are set so that a recycled row does not keep another contact's company.
            if (contact.companyName.isNullOrEmpty()) {
                holder.companyName.visibility = View.GONE
            } else {
                holder.companyName.visibility = View.VISIBLE
                holder.companyName.text = contact.companyName
            }
            val byteArray = contact.profilePhoto
            val resources = holder.frameLayout.resources
            // Membership uses Contact's equals, so check marks survive filtering, which builds new
            // lists but keeps the same Contact objects.
            holder.checkBox.isChecked = selectedContacts.contains(contact)
            setPhotoOrText(
                resources,
                byteArray,
                contact,
                holder.profileText,
                holder.profileCardView,
                holder.frameLayout,
                holder.profilePhoto
            )
        }
    }

    inner class ContactItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var profileText: TextView
        var heading: TextView
        var chip: TextView
        var contentData: TextView
        var checkBox: CheckBox
        val topLayout: MaterialCardView = itemView.findViewById(R.id.topLayout)
        val frameLayout: CardView = itemView.findViewById(R.id.frameLayout4)
        val profilePhoto: ImageView = itemView.findViewById(R.id.profilePhoto)
        val profileCardView: CardView = itemView.findViewById(R.id.profileCardView)
        val companyName: TextView = itemView.findViewById(R.id.companyName)

        init {
            profileText = itemView.findViewById(R.id.profileText)
            heading = itemView.findViewById(R.id.heading)
            chip = itemView.findViewById(R.id.chip4)
            contentData = itemView.findViewById(R.id.emailOrPhoneNumber)
            checkBox = itemView.findViewById(R.id.selectCheckbox)

            topLayout.setOnClickListener {
                // A holder that is being removed or has not been laid out has no position, and
                // indexing allContacts with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Indexes the list currently shown, which may be a filtered subset of
                // originalContacts.
                val contactAtClickedPosition = allContacts[adapterPosition]
                //If the selected list contains the contact
                if (selectedContacts.contains(contactAtClickedPosition)) {
                    //remove the contact from position and mark checkBox as false
                    selectedContacts.remove(contactAtClickedPosition)
                    // The check box is set directly rather than through a notify call, so only
                    // this row changes.
                    checkBox.isChecked = false
                } else {
                    //insert the contact from position and mark checkBox as true
                    selectedContacts.add(contactAtClickedPosition)
                    checkBox.isChecked = true
                }
                //pass all the selected contacts through the callback
                contactsListAdapterCallback.onCheckBoxClicked(selectedContacts)
            }
        }
    }

    /**
     * Makes two passes over originalContacts. The first adds contacts with a field that starts
     * with the query, and the second adds those with a field that only contains it, so prefix
     * matches come first. For query "an", Andy is placed before Brian even if Brian comes first in
     * originalContacts.
     */
    override fun onPerformFiltering(loweredCaseValue: String): ArrayList<Contact> {
        val resultList = ArrayList<Contact>()
        if (loweredCaseValue.isNotEmpty()) {
            originalContacts.forEach {
                val startsWithName = it.name?.lowercase()?.startsWith(loweredCaseValue)
                val startsWithCompanyName = it.companyName?.lowercase()?.startsWith(loweredCaseValue)
                val startsWithEmail = it.emailAddressWithLabel?.second?.lowercase()?.startsWith(loweredCaseValue)
                val startsWithMobile = it.phoneNumberWithLabel?.second?.lowercase()?.startsWith(loweredCaseValue)
                // The else-if chain adds a contact at most once per pass.
                if(startsWithName == true){
                    resultList.add(it)
                }else if(startsWithCompanyName == true){
                    resultList.add(it)
                } else if(startsWithEmail == true) {
                    resultList.add(it)
                //the phone number is only matched when there is no email address
                }else if(it.emailAddressWithLabel == null && startsWithMobile == true){
                    resultList.add(it)
                }
            }
            // Skips contacts already added in the first pass so that none appears twice; contains
            // is a linear scan, so this pass grows with the square of the list size.
            originalContacts.forEach {
                if (!resultList.contains(it))
                {
                    val containsName = it.name?.lowercase()?.contains(loweredCaseValue)
                    val containsCompanyName = it.companyName?.lowercase()?.contains(loweredCaseValue)
                    val containsEmail = it.emailAddressWithLabel?.second?.lowercase()?.contains(loweredCaseValue)
                    val containsMobile = it.phoneNumberWithLabel?.second?.lowercase()?.contains(loweredCaseValue)
                    if(containsName == true){
                        resultList.add(it)
                    }else if(containsCompanyName == true){
                        resultList.add(it)
                    } else if(containsEmail == true) {
                        resultList.add(it)
                    }else if(it.emailAddressWithLabel == null && containsMobile == true){
                        resultList.add(it)
                    }
                }
            }
        } else {
            // An empty query returns originalContacts itself, not a copy, so after setFilteredData
            // allContacts and originalContacts are one list object.
            return originalContacts
        }
        return resultList
    }
}
