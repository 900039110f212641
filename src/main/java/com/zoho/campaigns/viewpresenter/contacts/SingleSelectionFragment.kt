/*
 * Shows a single-choice radio list for a bulk import: either the subscription type or the
 * communication type of the contacts, depending on the CURRENT_FRAG argument. onActivityCreated
 * reads the arguments and a free-plan preference, builds the option list for the active mode,
 * pre-checks the passed-in value and wires the click listeners, then sets up the toolbar last.
 * Every choice goes to the host activity through SubscriptionTypeSelectionListener as a display
 * label with the type "subscription" or "communication", followed by onNavigationIconClicked. The
 * communication labels are lateinit and are filled only in the communication branch, so the
 * communication methods depend on that branch having run.
 */
package com.zoho.campaigns.viewpresenter.contacts

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentSubscriptionTypeSelectionBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

/**
 * One fragment serves both modes; only the radio group for the active mode is made visible, and
 * the other group's views get no listeners.
 */
class SingleSelectionFragment : TabletDialogFragment() {

    private var _binding: FragmentSubscriptionTypeSelectionBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has run throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Holds the localized display label of the chosen option, not a code, so it is matched against
     * getString results and the label fields below.
     */
    private var currentSelectedItem: String? = null
    /**
     * The options of the active mode in display order; it is passed only to the search callback.
     */
    private lateinit var currentList: ArrayList<String>
    /**
     * Compared with SUBSCRIPTION, and with COMMUNICATION in initToolbar, to pick the mode.
     */
    private lateinit var currentFragment: String
    private var subscriptionTypeSelectionInteractionListener: SubscriptionTypeSelectionListener? = null
    /**
     * These seven labels are assigned only when the mode is not SUBSCRIPTION. In subscription
     * mode, reading any of them, for example through updateCommunicationType, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consent: String
    private lateinit var notApplicable: String
    private lateinit var publicTask: String
    private lateinit var vitalInterest: String
    private lateinit var legalObligation: String
    private lateinit var contract: String
    private lateinit var legitimateInterest: String
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * When true, the non-marketing option is hidden and left out of the subscription list.
     */
    private var isForeverFreePlan: Boolean  = false

    companion object {
        const val TAG = "subscription_choose_fragment"
        /**
         * Mode codes passed as currentFrag; onActivityCreated treats any value other than "10" as
         * communication mode.
         */
        const val SUBSCRIPTION = "10"
        const val COMMUNICATION = "20"
        const val CURRENT_FRAG = "current_fragment"
        const val SUBSCRIPTION_OR_COMMUNICATION_TYPE = "subscription_communication_type"

        /**
         * Both values are stored as Serializable Strings, so onActivityCreated can read
         * CURRENT_FRAG back with getString. A null type means no option starts checked.
         */
        fun getInstance(subscriptionOrCommunicationType: String? = null, currentFrag: String): SingleSelectionFragment {
            val fragment = SingleSelectionFragment()
            val args = Bundle()
            args.putSerializable(SUBSCRIPTION_OR_COMMUNICATION_TYPE, subscriptionOrCommunicationType)
            args.putSerializable(CURRENT_FRAG, currentFrag)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentSubscriptionTypeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubscriptionTypeSelectionListener) {
            subscriptionTypeSelectionInteractionListener = context
        } else {
            throw RuntimeException("$context must implement AddContactFragmentInteractionListener")
        }
    }

    /**
     * Pads the app bar top by the top system inset and the selection container bottom by the
     * bottom inset, so content clears the status and navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { windowInsets ->
            binding.subscriptionTypeListAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.subscriptionTypeListSelectionContainer.updatePadding(bottom =  windowInsets.systemWindowInsetBottom)
        }
    }

    /**
     * The steps run in order: the free-plan flag is read before setSubscriptionInitialValue and
     * getSubscriptions, which both consult it. The communication labels are set before
     * setCommunicationInitialValue and getCommunications compare against them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sharedPreferences = Injection.providePreferenceManager(requireActivity().application)
        isForeverFreePlan = sharedPreferences.getBoolean("is_forever_free_plan",false)

        binding.mailingListEmptyStateView.setProgressVisibility(false)
        // The double-bang throws if the fragment was not created through getInstance with a
        // currentFrag.
        currentFragment = requireArguments().getString(CURRENT_FRAG)!!
        currentList = arrayListOf()

        if(currentFragment == SUBSCRIPTION) {
            binding.subscriptionTypeRadioGroup.visible()
            // The type argument may be null, which is the default in getInstance. A null
            // leaves no option pre-selected.
            currentSelectedItem = requireArguments().getSerializable(SUBSCRIPTION_OR_COMMUNICATION_TYPE) as String?
            setSubscriptionInitialValue()
            setSubscriptionListeners()
            binding.subscriptionTypeListToolbar.title = getString(R.string.addContacts_subscriptionType)
            // The cast holds because getSubscriptions builds its result with arrayListOf.
            currentList = getSubscriptions() as ArrayList<String>
        }
        else{
            binding.subscriptionTypeListToolbar.title = getString(R.string.contacts_communication)
            consent = getString(R.string.addContacts_communicationType_consent)
            notApplicable = getString(R.string.addContacts_communicationType_notApplicable)
            publicTask = getString(R.string.addContacts_communicationType_publicTask)
            vitalInterest = getString(R.string.addContacts_communicationyType_vitalInterest)
            legalObligation = getString(R.string.addContacts_communicationType_legalObligation)
            contract = getString(R.string.addContacts_communicationType_contract)
            legitimateInterest = getString(R.string.addContacts_communicationType_legitimateInterest)
            binding.communicationTypeRadioGroup.visible()
            // A value that matches none of the seven labels, or null, leaves every option
            // unchecked.
            currentSelectedItem = requireArguments().getSerializable(SUBSCRIPTION_OR_COMMUNICATION_TYPE) as String?
            setCommunicationInitialValue()
            setCommunicationListeners()
            currentList = getCommunications() as ArrayList<String>
        }

        // Tablet layouts get extra horizontal padding around the radio group
        if (requireActivity().isLargeLayout()) {
            if (currentFragment == SUBSCRIPTION){
                 // Sets left padding to 12dp and right padding to 8dp and keeps the existing top
                 // and bottom padding.
                 binding.subscriptionTypeRadioGroup.setPadding(ViewUtils.dpToPx(12), binding.subscriptionTypeRadioGroup.paddingTop, ViewUtils.dpToPx(8), binding.subscriptionTypeRadioGroup.paddingBottom)
            }
            else{
                binding.communicationTypeRadioGroup.setPadding(ViewUtils.dpToPx(12), binding.communicationTypeRadioGroup.paddingTop, ViewUtils.dpToPx(8), binding.communicationTypeRadioGroup.paddingBottom)
            }
        }

        // Called last because its search handler reads currentFragment, currentList and
        // currentSelectedItem, which are set above.
        initToolbar()
    }

    /**
     * Checks the radio button whose label equals the given string and reports that label to the
     * host. The back stack is popped even when nothing matches, in which case nothing is checked
     * and no callback fires.
     */
    fun updateSubscriptionType(subscriptionType: String) {
        when (subscriptionType) {
            getString(R.string.addContacts_susbcriptionType_marketing) -> {
                binding.marketing.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(getString(R.string.addContacts_susbcriptionType_marketing), "subscription")
            }
            getString(R.string.addContacts_subscriptionType_nonMarketing) -> {
                binding.nonMarketing.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(getString(R.string.addContacts_subscriptionType_nonMarketing), "subscription")
            }
            getString(R.string.addContacts_subscriptionType_unsubscribed) -> {
                binding.unsubscribed.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(getString(R.string.addContacts_subscriptionType_unsubscribed), "subscription")
            }
        }
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Same flow as updateSubscriptionType for the seven communication labels; it needs
     * communication mode, because the label fields are read in the when branches.
     */
    fun updateCommunicationType(communicationType: String) {
        when (communicationType) {
            consent -> {
                binding.consent.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(consent, "communication")
            }
            legitimateInterest -> {
                binding.legitimateInterest.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(legitimateInterest, "communication")
            }
            contract -> {
                binding.contract.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(contract, "communication")
            }
            legalObligation -> {
                binding.legalObligation.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(legalObligation, "communication")
            }
            vitalInterest -> {
                binding.vitalInterest.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(vitalInterest, "communication")
            }
            publicTask -> {
                binding.publicTask.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(publicTask, "communication")
            }
            notApplicable -> {
                binding.notApplicable.isChecked = true
                subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(notApplicable, "communication")
            }
        }
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Each click records the label, reports it with the type "communication", then calls
     * onNavigationIconClicked, the same callback as the toolbar back arrow, so a pick leaves the
     * screen the same way as pressing back.
     */
    private fun setCommunicationListeners() {
        binding.consent.setOnClickListener {
            currentSelectedItem = consent
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(consent, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.legitimateInterest.setOnClickListener {
            currentSelectedItem = legitimateInterest
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(legitimateInterest, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.contract.setOnClickListener {
            currentSelectedItem = contract
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(contract, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.legalObligation.setOnClickListener {
            currentSelectedItem = legalObligation
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(legalObligation, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.vitalInterest.setOnClickListener {
            currentSelectedItem = vitalInterest
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(vitalInterest, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.publicTask.setOnClickListener {
            currentSelectedItem = publicTask
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(publicTask, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.notApplicable.setOnClickListener {
            currentSelectedItem = notApplicable
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(notApplicable, "communication")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

    }

    /**
     * The first branch whose label equals currentSelectedItem wins; a null or unknown value checks
     * nothing.
     */
    private fun setCommunicationInitialValue() {
        when (currentSelectedItem) {
            consent -> {
                binding.consent.isChecked = true
            }
            legitimateInterest -> {
                binding.legitimateInterest.isChecked = true
            }
            contract -> {
                binding.contract.isChecked = true
            }
            legalObligation -> {
                binding.legalObligation.isChecked = true
            }
            vitalInterest -> {
                binding.vitalInterest.isChecked = true
            }
            publicTask -> {
                binding.publicTask.isChecked = true
            }
            notApplicable -> {
                binding.notApplicable.isChecked = true
            }
        }
    }

    /**
     * The free plan hides non-marketing before any box is checked. A passed-in non-marketing value
     * still sets that hidden button checked, so no visible option shows as selected.
     */
    private fun setSubscriptionInitialValue() {
        if (isForeverFreePlan) {
            binding.nonMarketing.gone()
        }
        when (currentSelectedItem) {
            getString(R.string.addContacts_susbcriptionType_marketing) -> {
                binding.marketing.isChecked = true
            }
            getString(R.string.addContacts_subscriptionType_nonMarketing) -> {
                binding.nonMarketing.isChecked = true
            }
            getString(R.string.addContacts_subscriptionType_unsubscribed) -> {
                binding.unsubscribed.isChecked = true
            }
        }
    }

    /**
     * Same click flow as the communication listeners, with the type "subscription". The label is
     * looked up again with getString on each click.
     */
    private fun setSubscriptionListeners() {
        binding.marketing.setOnClickListener {
            currentSelectedItem = getString(R.string.addContacts_susbcriptionType_marketing)
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(getString(R.string.addContacts_susbcriptionType_marketing), "subscription")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.nonMarketing.setOnClickListener {
            currentSelectedItem = getString(R.string.addContacts_subscriptionType_nonMarketing)
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(getString(R.string.addContacts_subscriptionType_nonMarketing), "subscription")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

        binding.unsubscribed.setOnClickListener {
            currentSelectedItem = getString(R.string.addContacts_subscriptionType_unsubscribed)
            subscriptionTypeSelectionInteractionListener?.onSingleItemSelectedForBulkImport(getString(R.string.addContacts_subscriptionType_unsubscribed), "subscription")
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }

    }

    /**
     * Sets the back arrow, inflates a menu holding done and search items, hides done, and enables
     * search only in communication mode.
     */
    private fun initToolbar() {
        binding.subscriptionTypeListToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.subscriptionTypeListToolbar.setNavigationOnClickListener {
            subscriptionTypeSelectionInteractionListener?.onNavigationIconClicked()
        }
        binding.subscriptionTypeListToolbar.inflateMenu(R.menu.menu_bulk_import_mailing_list)

        val doneItem = binding.subscriptionTypeListToolbar.menu.findItem(R.id.done)
        // Done stays hidden, yet its title is still recoloured at the end of this method.
        doneItem.isVisible = false

        // This checks for exactly "20", unlike onActivityCreated, so a currentFrag other than "10"
        // or "20" shows the communication options with the search item visible but with no click
        // handler.
        if(currentFragment == COMMUNICATION) {
            binding.subscriptionTypeListToolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    // The handler returns true for every item, so every menu click counts as
                    // handled.
                    R.id.search -> {
                        // Hands the host the current label, which may be null, and the full option
                        // list so the host can run the search.
                        subscriptionTypeSelectionInteractionListener?.onSingleItemSearchClickedForBulkImport(currentSelectedItem, currentList, "communication")
                    }
                }
                true

            }
        }else{
            binding.subscriptionTypeListToolbar.menu.findItem(R.id.search).setVisible(false)
        }

        // Spans the whole title, from 0 to its length, with colorPrimary; flag 0 is passed as the
        // span mode.
        val s = SpannableString(doneItem.title)
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), 0, s.length, 0)
        doneItem.title = s
    }

    /**
     * Builds seven entries in the order consent, notApplicable, publicTask, vitalInterest,
     * legalObligation, contract, legitimateInterest. This is the order the search callback sees,
     * which differs from the order the listeners are wired in.
     */
    private fun getCommunications():List<String>{
        val list = arrayListOf<String>()
        list.add(consent)
        list.add(notApplicable)
        list.add(publicTask)
        list.add(vitalInterest)
        list.add(legalObligation)
        list.add(contract)
        list.add(legitimateInterest)
        return  list
    }

    /**
     * Gives three labels, or two on the free plan, for example [marketing, unsubscribed]. It uses
     * getString, so it needs the fragment attached.
     */
    fun getSubscriptions():List<String>{
        val list = arrayListOf<String>()
        list.add(getString(R.string.addContacts_susbcriptionType_marketing))
        if(!isForeverFreePlan) {
            list.add(getString(R.string.addContacts_subscriptionType_nonMarketing))
        }
        list.add(getString(R.string.addContacts_subscriptionType_unsubscribed))
        return  list
    }

    /**
     * After detach every callback goes through a null listener, so clicks still change
     * currentSelectedItem but reach no host.
     */
    override fun onDetach() {
        super.onDetach()
        subscriptionTypeSelectionInteractionListener = null
    }


    /**
     * The host activity must implement this interface, or onAttach throws. This fragment passes
     * only the Strings "subscription" or "communication" as type.
     */
    interface SubscriptionTypeSelectionListener : FragmentInteractionListener {
        fun <T> onSingleItemSelectedForBulkImport(selectedItem: String, type: T)

        /**
         * selectedItem is null when nothing has been chosen yet; selectedList is the option list
         * for the active mode.
         */
        fun <T> onSingleItemSearchClickedForBulkImport(selectedItem: String?, selectedList: ArrayList<String>, type: T)
    }
}
