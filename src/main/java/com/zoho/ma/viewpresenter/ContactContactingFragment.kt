/*
 * Bottom sheet that lets the user email or call a contact, using the addresses or numbers held by
 * an activity-scoped shared view model. The integer argument under key "id" picks the mode: 1
 * shows email, and any other value shows phone. With exactly one entry the action starts at once.
 * With more, one clickable row per entry is added to the list, and the last row has no divider. A
 * call needs a ready SIM, and email needs an installed app that handles a mailto intent.
 */
package com.zoho.ma.viewpresenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.components.ContactDetailPropertyView
import com.zoho.ma.databinding.FragmentContactReachedBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailSharedViewModel

class ContactContactingFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Value for email mode; onViewCreated compares against the literal 1, not this field.
         */
        var EMAIL = 1
        var PHONE = 2
        /**
         * Argument key under which onViewCreated reads the mode integer.
         */
        val identifier = "id"
    }

    /**
     * Scoped to the activity, so values set by other fragments in that activity are visible here.
     */
    private val contactDetailSharedViewModel: ContactDetailSharedViewModel by activityViewModels()
    private lateinit var binding: FragmentContactReachedBinding
    private fun loadEmailView() {
        // Maps each label to an address; if the map is null, no rows are added and the sheet stays
        // empty.
        contactDetailSharedViewModel.emailListValues?.let { mail ->
            if (mail.size == 1) {
                // A single address skips the chooser and opens the mail app directly.
                openMailApp(mail.values.first())
            } else {
                binding.tagsToolbar.setTitle(requireContext().getString(R.string.choose_email_address))
                val drawable =
                    requireContext().getDrawable(R.drawable.ic_email_24)!!.mutate()
                drawable.setTint(resources.getColor(R.color.sys_primary_default))
                for ((index, entry) in mail.keys.withIndex()) {
                    val propertyView = ContactDetailPropertyView(requireContext()).apply {
                        // The key is the label shown, and a missing value displays as an empty
                        // string.
                        setData(entry, fieldValue = mail[entry] ?: "", drawable)
                        updateMargin()
                        setOnClickListener {
                            openMailApp(
                                mail[entry].toString()
                            )
                        }
                        // The last row hides its divider; with three addresses, index 2 is the
                        // last.
                        if (index == mail.size - 1) {
                            setDividerVisibility(View.INVISIBLE)
                        }
                        binding.contactsDataLinearLayout.addView(this)
                    }
                }
            }
        }

    }

    private fun makeCall(contactNumber: String) {
        val tel =
            requireContext().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without a ready SIM the sheet stays open and only a toast is shown.
        if (tel.simState != TelephonyManager.SIM_STATE_READY) {
            Toast.makeText(
                context,
                resources.getString(R.string.no_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            dismiss()
            EventsUtil.addEvent(Group.CONTACT, Event.CALL_INITIATED)
            // ACTION_CALL dials directly rather than opening the dialer, so it relies on the
            // CALL_PHONE permission.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$contactNumber")))
        }

    }

    private fun openMailApp(mail: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$mail")

        // resolveActivity returns null when no installed app handles mailto; the sheet still
        // closes, and a toast explains why.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            EventsUtil.addEvent(Group.CONTACT, Event.SEND_EMAIL_INITIATED)
            findNavController().navigateUp()
            startActivity(intent)
        } else {
            findNavController().navigateUp()
            Toast.makeText(
                context,
                resources.getString(R.string.no_mail_app_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun performActionCall() {
        contactDetailSharedViewModel.numberValues?.let { numbers ->
            if (numbers.size == 1) {
                // The sheet is closed through navigation before makeCall runs, and makeCall also
                // calls dismiss when the SIM is ready.
                findNavController().navigateUp()
                makeCall(numbers.values.first())
            } else {
                binding.tagsToolbar.setTitle(requireContext().getString(R.string.choose_phone_number))
                val drawable =
                    requireContext().getDrawable(R.drawable.ic_phone_24)!!.mutate()
                drawable.setTint(resources.getColor(R.color.sys_primary_default))
                for ((index, entry) in numbers.keys.withIndex()) {
                    val propertyView = ContactDetailPropertyView(requireContext()).apply {
                        setData(entry, fieldValue = numbers[entry] ?: "", drawable)
                        setOnClickListener {
                            // Tapping a number row goes through the same SIM check as the
                            // single-number path.
                            makeCall(numbers[entry].toString())
                        }
                        if (index == numbers.size - 1) {
                            setDividerVisibility(View.INVISIBLE)
                        }
                        binding.contactsDataLinearLayout.addView(this)
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactReachedBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is missing, getInt returns 0, which falls through to the phone branch.
        val identifier = requireArguments().getInt(identifier)
        //identifier == 1 --> EMAIL, otherwise --> PHONE
        when (identifier) {
            1 -> {
                loadEmailView()
            }

            else -> {
                performActionCall()
            }
        }
        // The toolbar's back arrow closes the sheet without taking any action.
        binding.tagsToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
