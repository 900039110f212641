/*
 * Shows one subscriber's full detail screen, first in a loading state and then filled in when the
 * view model's LiveData emits a SubscriberDetail. The lifecycle order matters: onCreate creates
 * the view model once, onCreateView inflates the binding, and onActivityCreated hides the
 * sections, builds the toolbar and the shared chooser sheet, prepares the RecyclerView and then
 * subscribes the observers. The detail observer fills the header, the consent badge and the
 * inference rows. It also builds the SubscriberDetailModel list for the adapter, recording emails
 * and phone numbers in two maps keyed by primaryId and secondaryId. Adapter callbacks read those
 * maps to act at once or to open the chooser, which is an AlertDialog on tablets and a bottom
 * sheet otherwise.
 */
package com.zoho.campaigns.viewpresenter.subscriber.detail

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.InferenceType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentSubscriberDetailBinding
import com.zoho.campaigns.databinding.SubscriberInferenceItemBinding
import com.zoho.campaigns.databinding.ViewSubscriberDetailBottomSheetBinding
import com.zoho.campaigns.datasource.contacts.parser.GetSubscriberDetailParser
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.contacts.model.SubscriberDetail
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.BrowserPreferenceHelper
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.main.MainActivity
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.collections.first
import kotlin.text.contains
import kotlin.text.lastIndexOf
import kotlin.text.removeSuffix
import kotlin.text.replace
import kotlin.text.trim

/**
 * Acts as the adapter's callback target, so row taps on email, call, link, map and social rows
 * come back into the methods at the end of this class.
 */
class SubscriberDetailFragment : TabletDialogFragment(), SubscriberDetailRecyclerViewAdapter.SubscriberDetailCallBacks {

    /**
     * Kept from onCreateView so that later inflations (inference rows and the chooser sheet) use
     * the same inflater after the view exists.
     */
    lateinit var inflater: LayoutInflater
    private lateinit var subscriberDetailViewModel: SubscriberDetailViewModel
    /**
     * One sheet layout, inflated in initToolbar, is reused by both the email chooser and the phone
     * chooser; each chooser overwrites its labels, texts, icons and click listeners before showing
     * it.
     */
    private lateinit var sheetView: ViewSubscriberDetailBottomSheetBinding
    /**
     * initToolbar initializes only one of these two dialogs, depending on isTablet(); any code
     * path that touches the other one would hit an uninitialized lateinit.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * Keys are primaryId (1) and secondaryId (2). LinkedHashMap keeps insertion order, so when
     * both exist the primary entry is iterated first. A later emission overwrites entries by key.
     */
    private var emailAddressList = LinkedHashMap<Int, String>()
    private var phoneNumberList = LinkedHashMap<Int, String>()
    private var _binding: FragmentSubscriberDetailBinding? = null
    private lateinit var rootView: View
    /**
     * Non-null view of _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    private var listener: OnSubscriberDetailFragmentListener? = null

    /**
     * The isInitialized guard means the view model is provided only once for this fragment
     * instance, even if onCreate runs again on the same object.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::subscriberDetailViewModel.isInitialized) {
            subscriberDetailViewModel = Injection.provideSubscriberDetailViewModel(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.inflater = inflater
        _binding =
            FragmentSubscriberDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Applies window insets by hand: the top inset becomes the root's top padding and the height
     * of topHackLayout, and the bottom inset becomes the inner layout's bottom padding. Left and
     * right padding are kept. For example, a 24px status bar gives 24px top padding and a 24px
     * spacer.
     */
    override fun setInsets() {
        super.setInsets()
        binding.subscriberDetailRootView.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.subscriberDetailRootView.setPadding(
                binding.subscriberDetailRootView.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.subscriberDetailRootView.paddingRight,
                binding.subscriberDetailRootView.paddingBottom
            )

            binding.subscriberDetailLinearLayout.setPadding(
                binding.subscriberDetailLinearLayout.paddingLeft,
                binding.subscriberDetailLinearLayout.paddingTop,
                binding.subscriberDetailLinearLayout.paddingRight,
                windowInsets.systemWindowInsetBottom
            )

            val params = binding.topHackLayout.layoutParams
            params.height = windowInsets.systemWindowInsetTop
            binding.topHackLayout.layoutParams = params
        }
    }

    /**
     * Fails fast during attach if the host does not implement OnSubscriberDetailFragmentListener,
     * so a wrong host is caught before any view work.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSubscriberDetailFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnSubscriberDetailFragmentListener")
        }
    }

    /**
     * The order of calls is required. initToolbar must run before loadEmailView, performActionCall
     * or makeCall, because they use sheetView and the dialogs. setObservers runs last so the first
     * emission lands on views that are already prepared. The "subscriber" argument written by
     * newInstance must be present, otherwise the !! throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        initViews(requireArguments().getParcelable<Subscriber>("subscriber")!!)
        initToolbar()
        initRecyclerView()
        setObservers()

        // A long press copies the header email as plain text to the clipboard and shows a toast
        // made of the copied text plus a localized suffix. Returning true consumes the long press,
        // so the click listener below does not also fire.
        binding.subscriberEmailAddress.setOnLongClickListener {
            val clipboard: ClipboardManager? =
                getContext()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Email", binding.subscriberEmailAddress.text)
            clipboard!!.setPrimaryClip(clip)
            Toast.makeText(
                getContext(),clip.getItemAt(0).text.toString() + " " + getString(R.string.contact_detail_copied),
                Toast.LENGTH_SHORT
            ).show()

            true
        }

        // A tap on the header email logs an analytics event and goes straight to the mail app,
        // without using the chooser.
        binding.subscriberEmailAddress.setOnClickListener {
            val email=binding.subscriberEmailAddress.text.toString()
            AppticsEvents.addEvent(ZAEvents.Contacts.DV_Email_Open)
            openMailApp(email)
        }

        // Shows the toolbar title and elevation once the header has scrolled away. The threshold
        // is the name view's height, or the email view's height when the name is blank. Example:
        // with a 60px name view, scrollY 61 sets elevation 8 and the name as title, and scrollY 60
        // resets both to 0 and an empty title.
        binding.filterNestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            if (binding.filterNestedScrollView != null && binding.subscriberName != null && binding.subscriberDetailToolbar != null) {
                if (binding.subscriberName.text != null && binding.subscriberName.text.trim().isNotEmpty()) {
                    if (binding.filterNestedScrollView.scrollY > binding.subscriberName.height) {
                        binding.subscriberListAppBarLayout.elevation = 8f
                        binding.subscriberDetailToolbar.title = binding.subscriberName.text
                    } else {
                        binding.subscriberListAppBarLayout.elevation = 0f
                        if (binding.filterNestedScrollView != null && binding.subscriberDetailToolbar != null)
                        binding.subscriberDetailToolbar.title = ""
                    }
                } else {
                    if (binding.filterNestedScrollView.scrollY > binding.subscriberEmailAddress.height) {
                        binding.subscriberListAppBarLayout.elevation = 8f
                        binding.subscriberDetailToolbar.title = binding.subscriberEmailAddress.text
                    } else {
                        binding.subscriberListAppBarLayout.elevation = 0f
                        if (binding.filterNestedScrollView != null && binding.subscriberDetailToolbar != null)
                            binding.subscriberDetailToolbar.title = ""
                    }
                }
            } else {
                if (binding.filterNestedScrollView != null && binding.subscriberDetailToolbar != null &&
                    binding.subscriberListAppBarLayout != null
                ) {
                    binding.subscriberDetailToolbar.title = ""
                    binding.subscriberListAppBarLayout.elevation = 0f
                }
            }
        }
    }

    /**
     * Puts the screen into its loading state: the progress indicator is visible and every content
     * section is gone until initViewReConstruct reverses this on the first data emission.
     */
    private fun initViews(subscriber: Subscriber) {
        binding.contactListEmptyStateView.hideEmptyMessageView()
        binding.contactListEmptyStateView.setProgressVisibility(true)
        binding.contactScoreCard.gone()
        binding.campaignSummary.gone()
        binding.campaignSummaryCard.gone()
        binding.subscriberInference.gone()
        binding.subscriberInferenceCard.gone()
        binding.customFieldRecyclerView.gone()
    }

    /**
     * True only for a non-null, non-empty string with non-whitespace content, so " " fails. Most
     * fields in the observer pass through this before they become a row.
     */
    private fun checkNotNullAndEmpty(data: String?): Boolean {
        return data.isNotNullOrEmpty() && data!!.trim().isNotEmpty()
    }

    private fun checkNotNullAndEmptyAndContains(map: Map<String, String>, data: String): Boolean {
        // True only when the key is present and its value is not the literal text "null". The
        // blank check tests the value, so an empty or blank value fails.
        return map.containsKey(data) && map[data] != "null" && map.getValue(data).trim().isNotEmpty()
    }

    /**
     * Inflates one inference row with the container as parent, so that it gets layout params but
     * is not attached yet, then adds it explicitly. Rows accumulate, which is why the observer
     * clears the container before adding new ones.
     */
    private fun addInferenceDetail(imageId: Int, desc: String) {
        val binding = SubscriberInferenceItemBinding
            .inflate(inflater, this.binding.subscriberInferenceContainer, false)
        binding.subscriberInferenceIcon.setImageResource(imageId)
        binding.subscriberInferenceContentDesc.text = desc
        this.binding.subscriberInferenceContainer.addView(binding.root)
    }

    /**
     * Maps the numeric consent code to a badge colour. Codes 3 and 8–9 have separate dark-theme
     * colours. Example: 3 on a dark theme gives unresponsive_black. Any code outside 1–9 leaves
     * the badge background unchanged.
     */
    private fun setConsentStatusColor(consentStatusCode: Int) {
        when (consentStatusCode) {
            1, 2 -> consentBackground(R.color.implied_awaiting)
            3 -> {
                if (AppThemeHelper.isDarkTheme())
                    consentBackground(R.color.unresponsive_black)
                else
                    consentBackground(R.color.unresponsive)
            }
            4, 6, 7 -> consentBackground(R.color.expired_denied_reverted)
            5 -> consentBackground(R.color.expressed)
            8, 9 -> {
                if (AppThemeHelper.isDarkTheme())
                    consentBackground(R.color.optin_black)
                else
                    consentBackground(R.color.optin)
            }
        }
    }

    /**
     * Builds the badge background. In dark theme it has a 2dp stroke in the full colour with a
     * fill at alpha 20 out of 255. In light theme it has no stroke and a fill at alpha 50. Both
     * have 8dp corners. The local color shadows the resource-id parameter once it is resolved.
     */
    private fun consentBackground(color: Int) {
        val drawable = GradientDrawable()
        val color = ContextCompat.getColor(requireContext(), color)
        if (AppThemeHelper.isDarkTheme()) {
            drawable.setStroke(ViewUtils.dpToPx(2f).toInt(), color)
            drawable.setColor(ColorStateList.valueOf(color).withAlpha(20))
        } else {
            drawable.setColor(ColorStateList.valueOf(color).withAlpha(50))
        }
        drawable.cornerRadius = ViewUtils.dpToPx(8f)
        binding.consentStatus.background = drawable
    }

    /**
     * Appends first and last name to the given prefix, which is the formatted title. Example:
     * prefix "Dr. ", first "John", last "Smith" gives "Dr. John Smith". The first name always
     * carries a trailing space. If the resulting string is empty the name view is hidden, and if
     * only the prefix is present the prefix alone is shown.
     */
    private fun setFirstAndLastName(subscriberNameValue: String = "", firstName: String?, lastName: String?) {
        var subscriberNameValue = subscriberNameValue
        if (checkNotNullAndEmpty(firstName)) {
            subscriberNameValue += "$firstName "
        }
        if (checkNotNullAndEmpty(lastName)) {
            subscriberNameValue += lastName
        }
        if (subscriberNameValue.isNotEmpty()) {
            binding.subscriberName.text = subscriberNameValue
            binding.subscriberName.visible()
        } else {
            binding.subscriberName.gone()
        }
    }

    /**
     * Makes visible again every section that initViews hid; called on each data emission.
     */
    private fun initViewReConstruct() {
        binding.contactScoreCard.visible()
        binding.campaignSummary.visible()
        binding.campaignSummaryCard.visible()
        binding.subscriberInference.visible()
        binding.subscriberInferenceCard.visible()
        binding.customFieldRecyclerView.visible()
    }

    /**
     * Runs on every emission: it leaves the loading state, fills the header and counts, rebuilds
     * the inference rows and builds a new list and adapter for the detail rows. The order in which
     * rows are added to detailModelList is the order they appear on screen.
     */
    private val subscriberDetailObserver = Observer<SubscriberDetail> {
        binding.contactListEmptyStateView.gone()
        binding.contactListEmptyStateView.setProgressVisibility(false)
        initViewReConstruct()
        // A missing lead score shows as "0".
        binding.scoreCount.text = it?.leadScore?: "0"
        // The title is trimmed and gets ". " appended unless the raw title's last character is
        // already a period. For example, "Dr" becomes "Dr. " and "Dr." stays "Dr.".
        var title = ""
        if (checkNotNullAndEmpty(it?.title!!)) {
            title = it?.title!!.trim()
            if(it.title.substring(it.title.length-1) != ".")
            title += ". "

        }
        setFirstAndLastName(title, it.subscriber.firstName!!, it.subscriber.lastName!!)
        binding.subscriberEmailAddress.text = it?.subscriber?.emailAddress
        binding.receivedCount.text = it?.totalCount
        binding.clickedCount.text = it?.clickCount
        binding.openedCount.text = it?.openCount
        // Cleared before adding, so a repeated emission replaces the inference rows instead of
        // duplicating them.
        binding.subscriberInferenceContainer.removeAllViews()

        // The code is parsed with Integer.parseInt, which throws NumberFormatException for
        // non-numeric text. Blank or missing codes skip both the colour and the label.
        if (checkNotNullAndEmpty(it?.consentStatus)) {
            setConsentStatusColor(Integer.parseInt(it!!.consentStatus))
            binding.consentStatus.text = getConsent(Integer.parseInt(it.consentStatus))
        }

        // Each inference row is added only when its key passes checkNotNullAndEmptyAndContains, so
        // absent keys, blank values and the literal "null" produce no row.
        if (checkNotNullAndEmptyAndContains(it?.subscriberInferenceMap!!,
                GetSubscriberDetailParser.CONTACT_LAST_USED_BROWSER))
                addInferenceDetail(R.drawable.ic_browzer_sd,getString(R.string.subscriber_label_inference_using, it.subscriberInferenceMap[GetSubscriberDetailParser.CONTACT_LAST_USED_BROWSER]))
            // The device row joins the device value and the OS value with a comma into one "using"
            // line.
            if (checkNotNullAndEmptyAndContains(it!!.subscriberInferenceMap,
                    GetSubscriberDetailParser.CONTACT_LAST_USED_DEVICE))
                addInferenceDetail(R.drawable.ic_device_sd,getString(R.string.subscriber_label_inference_using,
                    "${it.subscriberInferenceMap[GetSubscriberDetailParser.CONTACT_LAST_USED_DEVICE]}, ${it.subscriberInferenceMap[GetSubscriberDetailParser.CONTACT_LAST_USED_OS]}"))
            val inferenceDesc: String
            // Both list counts must be present to choose among the four combined messages. The ==1
            // cases come before the >=1 cases, so the >=1 branches only catch values above 1.
            // Example: subscribed 1, added 3 selects SubscribedToSingleAndAddedToMultiple;
            // subscribed 0, added 2 falls to else and gives "".
            if (checkNotNullAndEmptyAndContains(it.subscriberInferenceMap, GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED)
                && checkNotNullAndEmptyAndContains(it.subscriberInferenceMap, GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED))  {
                val isSubscribed = Integer.parseInt(it.subscriberInferenceMap.getValue(GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED))
                val isAdded = Integer.parseInt(it.subscriberInferenceMap.getValue(GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED))
                inferenceDesc = when {
                    isSubscribed == 1 && isAdded == 1 -> {
                        String.format(getString(R.string.contact_detail_subscribedToSingleAndAddedToSingle),
                            it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED], it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED])
                    }
                    isSubscribed == 1 && isAdded >= 1 -> {
                        String.format(getString(R.string.contact_detail_subscribedToSingleAndAddedToMultiple),
                            it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED], it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED])
                    }
                    isSubscribed >= 1 && isAdded == 1 -> {
                        String.format(getString(R.string.contact_detail_subscribedToMultipleAndAddedToSingle),
                            it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED], it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED])
                    }
                    isSubscribed >= 1 && isAdded >= 1 -> {
                        String.format(getString(R.string.contact_detail_subscribedToMultipleAndAddedToMultiple),
                            it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED], it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED])
                    }
                    else -> ""
                }
            } else inferenceDesc = if (checkNotNullAndEmptyAndContains(it.subscriberInferenceMap, GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED)) {
                // Fallback when only one of the two counts is present. The count picks the single
                // or the multiple string by comparing it with 1; with neither count present the
                // text is "".
                if(Integer.parseInt(it.subscriberInferenceMap.getValue(GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED))==1)
                    getString(R.string.contact_detail_subscribedTo_single,it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED])
                else
                    getString(R.string.contact_detail_subscribedTo_multiple,it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED])
            } else if (checkNotNullAndEmptyAndContains(it.subscriberInferenceMap, GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED)) {
                if(Integer.parseInt(it.subscriberInferenceMap.getValue(GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED))==1)
                    getString(R.string.contact_detail_addedTo_single,it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED])
                else
                    getString(R.string.contact_detail_addedTo_multiple,it.subscriberInferenceMap[GetSubscriberDetailParser.NUM_OF_LISTS_CONTACT_IS_ADDED])

            } else ""

            // An empty description adds no row, which covers both the zero-count case and the
            // absent-count case.
            if (inferenceDesc.isNotEmpty()) {
                addInferenceDetail(R.drawable.ic_subscriber_lists_sd,inferenceDesc)
            }

            // The opened and received rows are gated only on the campaign name key; the period
            // value is formatted in next to it.
            if (checkNotNullAndEmptyAndContains(it.subscriberInferenceMap, GetSubscriberDetailParser.LAST_OPENED_NAME)) {
                addInferenceDetail(R.drawable.ic_opened_sd,getString(R.string.contact_detail_openedOn,it.subscriberInferenceMap[GetSubscriberDetailParser.LAST_OPENED_NAME],
                    it.subscriberInferenceMap[GetSubscriberDetailParser.LAST_OPENED_PERIOD]))
            }

            if (checkNotNullAndEmptyAndContains(it.subscriberInferenceMap, GetSubscriberDetailParser.LAST_RECEIVED_NAME)) {
                addInferenceDetail(R.drawable.ic_received_sd,getString(R.string.subscriber_label_inference_receivedOn,it.subscriberInferenceMap[GetSubscriberDetailParser.LAST_RECEIVED_NAME],
                    it.subscriberInferenceMap[GetSubscriberDetailParser.LAST_RECEIVED_PERIOD]))
            }

            // Built fresh on each emission and handed to a new adapter at the end of this
            // observer.
            val detailModelList = ArrayList<SubscriberDetailModel>()

            // Primary and secondary emails are joined with a newline into one row, and each is
            // also stored under its id for the chooser. Example: both present gives the text
            // "a@x\nb@y" and the map {1=a@x, 2=b@y}.
            var emailDesc = ""
            if (checkNotNullAndEmpty(it.subscriber?.emailAddress)) {
                emailDesc = it.subscriber.emailAddress
                emailAddressList[primaryId] = it.subscriber.emailAddress
            }
            if (checkNotNullAndEmpty(it.secondaryEmail)) {
                if (emailDesc.isNotEmpty()) {
                    emailDesc += "\n"
                }
                emailDesc += it.secondaryEmail
                emailAddressList[secondaryId] = it.secondaryEmail
            }
            if (emailDesc.isNotEmpty()) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.campaigns_detailsview_label_email), emailDesc,
                    R.drawable.ic_email_white_24dp, InferenceType.EMAIL))
            }

            // Phone and mobile numbers follow the same scheme as emails: one newline-joined CALL
            // row and a map entry per number under primaryId and secondaryId.
            var phoneNumberDesc = ""
            if (checkNotNullAndEmpty(it.subscriber.phoneNumber!!)) {
                phoneNumberDesc = it.subscriber.phoneNumber!!
                phoneNumberList[primaryId] = it.subscriber.phoneNumber!!
            }
            if (checkNotNullAndEmpty(it.mobileNumber)) {
                if (phoneNumberDesc.isNotEmpty()) {
                    phoneNumberDesc += "\n"
                }
                phoneNumberDesc += it.mobileNumber
                phoneNumberList[secondaryId] = it.mobileNumber
            }
            if (phoneNumberDesc.isNotEmpty()) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contacts_detailsview_button_title_call), phoneNumberDesc,
                    R.drawable.ic_phone_sd, InferenceType.CALL))
            }

            // Address parts are taken in the fixed order address, city, state, zip, country,
            // skipping blank ones. Each part is followed by ", " and the final separator is
            // removed. Example: only address "1 Main St" and city "Springfield" give "1 Main St,
            // Springfield".
            var locationDesc = ""
            val addressFieldArray = arrayOf(GetSubscriberDetailParser.ADDRESS, GetSubscriberDetailParser.CITY, GetSubscriberDetailParser.STATE, GetSubscriberDetailParser.ZIPCODE, GetSubscriberDetailParser.COUNTRY)
            for (addressField in addressFieldArray) {
                if (it.addressMap.containsKey(addressField)&& checkNotNullAndEmpty(it.addressMap.getValue(addressField)))
                    locationDesc += it.addressMap.getValue(addressField).toString() + ", "
            }
            if (locationDesc.isNotEmpty()) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_detail_location), locationDesc.removeSuffix(", "),
                    R.drawable.ic_location_sd, InferenceType.LOCATION))
            }

            // Plain text rows pass 0 as the icon id and InferenceType.OTHERS as their type, unlike
            // the email, call, location and social rows above and below.
            if (checkNotNullAndEmpty(it.jobTitle)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_details_job_title), it.jobTitle, 0, InferenceType.OTHERS))
            }

            if (checkNotNullAndEmpty(it.subscriber.companyName!!)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_details_company_name), it.subscriber.companyName!!,
                    0, InferenceType.OTHERS))
            }

            // Social entries need both the key and a non-blank value. The value is passed as text
            // and later handed back to openLink or the social open methods.
            if (it.socialHandles.containsKey(GetSubscriberDetailParser.WEBSITE) && checkNotNullAndEmpty(it.socialHandles.getValue(GetSubscriberDetailParser.WEBSITE))) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_details_website_address), it.socialHandles[GetSubscriberDetailParser.WEBSITE].toString(),
                    R.drawable.ic_link_black_24dp, InferenceType.LINK))
            }

            if (checkNotNullAndEmpty(it.leadSource)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_detail_contactSource), it.leadSource, 0, InferenceType.OTHERS))
            }

            if (checkNotNullAndEmpty(it.note)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_details_note), it.note, 0, InferenceType.OTHERS))
            }

            if (checkNotNullAndEmpty(it.title)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.template_editlink_label_title), it.title, 0, InferenceType.OTHERS))
            }

            if (checkNotNullAndEmpty(it.subscriber.firstName!!)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_details_label_firstName), it.subscriber.firstName,
                    0, InferenceType.OTHERS))
            }

            if (checkNotNullAndEmpty(it.subscriber.lastName!!)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_details_label_lastName), it.subscriber.lastName,
                    0, InferenceType.OTHERS))
            }

            if (it.socialHandles.containsKey(GetSubscriberDetailParser.FACEBOOK_HANDLE) && checkNotNullAndEmpty(it.socialHandles.getValue(GetSubscriberDetailParser.FACEBOOK_HANDLE))) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.campaigns_detailsview_reach_facebook), it.socialHandles[GetSubscriberDetailParser.FACEBOOK_HANDLE].toString(),
                    R.drawable.ic_facebook_black_24dp, InferenceType.FACEBOOK))
            }

            if (it.socialHandles.containsKey(GetSubscriberDetailParser.TWITTER_HANDLE) && checkNotNullAndEmpty(it.socialHandles.getValue(GetSubscriberDetailParser.TWITTER_HANDLE))) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.campaigns_detailsview_reach_twitter), it.socialHandles[GetSubscriberDetailParser.TWITTER_HANDLE].toString(),
                    R.drawable.ic_twitter_black_24dp, InferenceType.TWITTER))
            }

            if (it.socialHandles.containsKey(GetSubscriberDetailParser.LINKEDIN_HANDLE) && checkNotNullAndEmpty(it.socialHandles.getValue(GetSubscriberDetailParser.LINKEDIN_HANDLE))) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.campaigns_detailsview_reach_linkedin), it.socialHandles[GetSubscriberDetailParser.LINKEDIN_HANDLE].toString(),
                    R.drawable.ic_linkedin_black_24dp, InferenceType.LINKEDIN))
            }

            // Contact custom fields and then account custom fields are appended in their own
            // iteration order, and entries with blank values are skipped.
            it.customFields.forEach { field ->
                if (checkNotNullAndEmpty(field.value)) {
                    detailModelList.add(SubscriberDetailModel(field.label, field.value, 0, InferenceType.OTHERS))
                }
            }

            it.accountCustomFields.forEach { field ->
                if (checkNotNullAndEmpty(field.value)) {
                    detailModelList.add(SubscriberDetailModel(field.label, field.value, 0, InferenceType.OTHERS))
                }
            }

            // The label string is a format string, so an empty argument is passed to get a bare
            // label, with the timestamp shown as the row value.
            if (checkNotNullAndEmpty(it.createdTime)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.contact_detail_joinedOn, ""), it.createdTime,
                    0, InferenceType.OTHERS))
            }

            if (checkNotNullAndEmpty(it.lastModifiedTime)) {
                detailModelList.add(SubscriberDetailModel(getString(R.string.subscriber_label_modified, ""), it.lastModifiedTime,
                    0, InferenceType.OTHERS))
            }
            // Nested scrolling is turned off so the RecyclerView does not scroll on its own inside
            // the scroll view that the toolbar scroll listener watches.
            binding.customFieldRecyclerView.visibility = RecyclerView.VISIBLE
            binding.customFieldRecyclerView.isNestedScrollingEnabled = false
            binding.customFieldRecyclerView.adapter = SubscriberDetailRecyclerViewAdapter(requireContext(),detailModelList,this)
    }

    /**
     * The same arguments bundle that carries "subscriber" is passed to the view model. Both
     * observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun setObservers() {
        subscriberDetailViewModel.getSubscriberDetail(requireArguments()).observe(viewLifecycleOwner, subscriberDetailObserver)
        subscriberDetailViewModel.typeOfError.observe(viewLifecycleOwner,showError)
    }


    /**
     * Maps each error type to a message shown in the empty-state view. A null or unlisted type
     * gives "" and hides that view instead.
     */
    private val showError = Observer<ErrorType?> {
        val errorMessage: String = when(it){
            ErrorType.NO_SERVER_DATA -> getString(R.string.error_message_noSubscribersInThisList)
            ErrorType.NO_NETWORK -> getString(R.string.error_info_noNetworkConnection)
            ErrorType.TIMEOUT -> getString(R.string.error_info_connectionTimeOut)
            ErrorType.PARSE -> getString(R.string.error_message_errorOccured)
            ErrorType.OTHER, ErrorType.SERVER -> getString(R.string.widget_label_serverError)
            else->""
        }
        if(errorMessage.isNotEmpty()) {
            binding.contactListEmptyStateView.showEmptyView(errorMessage)
        } else {
            binding.contactListEmptyStateView.gone()
        }
    }

    /**
     * Drops the host reference so it is not held after detach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The close icon navigates back. The chooser sheet is inflated once here and placed either in
     * an AlertDialog (tablet) or in a BottomSheetDialog with the app's sheet theme, and later
     * methods rely on whichever one this creates.
     */
    private fun initToolbar() {
        binding.subscriberDetailToolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_24dp)
        binding.subscriberDetailToolbar.setNavigationOnClickListener { navigateBack() }
        sheetView = ViewSubscriberDetailBottomSheetBinding.inflate(inflater)
        if (isTablet()) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setView(sheetView.root)
            alertDialog = builder.create()
        } else {
            mBottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
            mBottomSheetDialog.setContentView(sheetView.root)
        }
    }

    /**
     * Hidden until the first emission; the layout manager is set here so the adapter only has to
     * be assigned later.
     */
    private fun initRecyclerView() {
        binding.customFieldRecyclerView.gone()
        binding.customFieldRecyclerView.layoutManager = LinearLayoutManager(getContext())
    }

    /**
     * Map keys used for the primary and the secondary email or phone number; the chooser code
     * switches on these values to decide which sheet row to fill.
     */
    private val primaryId = 1
    private val secondaryId = 2

    /**
     * With exactly one address the mail app opens directly. Otherwise the chooser is filled from
     * the map, with the divider shown only when both entries exist. Dismissing the chooser logs a
     * "no" event; openMailApp removes that listener before dismissing, so a chosen address logs
     * only "yes".
     */
    override fun loadEmailView() {
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Email_Open)
        if(emailAddressList.size == 1) {
            val emailId = emailAddressList.entries.iterator().next().value
            openMailApp(emailId)
        }else {
            sheetView.bottomSheetTitle.text = requireContext().getString(R.string.contact_details_title_choose_email_address).toString()
            if (emailAddressList.size == 2) {
                sheetView.dividerLine.visible()
            }
            for (emailKey in emailAddressList.keys) {
                if (emailKey != null) {
                    when (emailKey) {
                        primaryId -> {
                            sheetView.primaryLabel.text = getString(R.string.contact_details_label_primary_email_address)
                            sheetView.primaryText.text = emailAddressList[emailKey]
                            sheetView.primaryImageView.setImageResource(R.drawable.ic_email_white_24dp)
                            sheetView.primaryLayout.setOnClickListener {
                                val email=sheetView.primaryText.text.toString()
                                openMailApp(email)
                            }
                            sheetView.primaryLayout.visible()
                        }
                        secondaryId -> {
                            sheetView.secondaryLabel.text = getString(R.string.contact_details_label_secondary_email_address)
                            sheetView.secondaryText.text = emailAddressList[emailKey]
                            sheetView.secondaryImageView.setImageResource(R.drawable.ic_email_white_24dp)
                            sheetView.secondaryLayout.setOnClickListener {
                                val email=sheetView.secondaryText.text.toString()
                                openMailApp(email)
                            }
                            sheetView.secondaryLayout.visible()
                        }
                    }
                }
            }
            if (isTablet()) {
                alertDialog.show()
                alertDialog.setOnDismissListener{
                    AppticsEvents.addEvent(ZAEvents.Contacts.DV_Email_No)
                }
            } else {
                mBottomSheetDialog.show()
                mBottomSheetDialog.setOnDismissListener{
                    AppticsEvents.addEvent(ZAEvents.Contacts.DV_Email_No)
                }
            }
        }

    }
    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and the address is
     * passed in EXTRA_EMAIL. After a successful start, the dismiss listener is cleared first so
     * the dismissal is not logged as a refusal. If no app handles the intent, only a toast is
     * shown.
     */
    private fun openMailApp(emailId:String) {
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Email_Yes)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
        try {
            startActivity(intent)
            if(isTablet()) {
                alertDialog.setOnDismissListener(null)
                alertDialog.dismiss()
            } else {
                mBottomSheetDialog.setOnDismissListener(null)
                mBottomSheetDialog.dismiss()
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(getContext(), resources.getString(R.string.no_mail_app_found), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Exactly two numbers open the chooser. Any other count dials the number under the first key
     * in insertion order. Unlike the email path, the dialog here is chosen by isLargeLayout().
     */
    fun performActionCall() {
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Phone_Call)
         if(phoneNumberList.size == 2) {
                sheetView.bottomSheetTitle.text = requireContext().getString(R.string.contact_details_title_choose_phone_number)
                sheetView.dividerLine.visible()

                for (phoneKey in phoneNumberList.keys) {
                    if (phoneKey != null) {
                        when (phoneKey) {
                            primaryId -> {
                                sheetView.primaryLabel.text = getString(R.string.contact_details_label_primary_phone_number)
                                sheetView.primaryText.text = phoneNumberList[phoneKey]
                                sheetView.primaryImageView.setImageResource(R.drawable.ic_phone_sd)
                                sheetView.primaryLayout.setOnClickListener {
                                    val phoneNo = sheetView.primaryText.text.toString()
                                    makeCall(phoneNo)
                                }
                                sheetView.primaryLayout.visible()
                            }
                            secondaryId -> {
                                sheetView.secondaryLabel.text = requireContext().getString(R.string.contact_details_label_secondary_phone_number)
                                sheetView.secondaryText.text = phoneNumberList[phoneKey]
                                sheetView.secondaryImageView.setImageResource(R.drawable.ic_phone_sd)
                                sheetView.secondaryLayout.setOnClickListener {
                                    val secondaryNo = sheetView.secondaryText.text.toString()
                                    makeCall(secondaryNo)
                                }
                                sheetView.secondaryLayout.visible()
                            }
                        }
                    }
                }
                if (requireActivity().isLargeLayout()) {
                    alertDialog.show()
                    alertDialog.setOnDismissListener{
                        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Phone_No)
                    }
                } else {
                    mBottomSheetDialog.show()
                    mBottomSheetDialog.setOnDismissListener{
                        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Phone_No)
                    }
                }
            }else {
             // With one stored number this is whichever id was inserted, primary or secondary.
             makeCall(phoneNumberList[phoneNumberList.keys.first()].toString())
            }
        }


    /**
     * A SIM state other than READY shows a toast and dials nothing, leaving the chooser open.
     * Otherwise the chooser is dismissed, an event is logged and ACTION_CALL is started with a
     * tel: URI. ACTION_CALL places the call directly and needs the CALL_PHONE permission.
     */
    private fun makeCall(phoneNo:String) {
        var telephonyManager: TelephonyManager? = null
        telephonyManager = BaseApplication.baseApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if(telephonyManager.simState != TelephonyManager.SIM_STATE_READY) {
            Toast.makeText(getContext(), resources.getString(R.string.error_info_noNetworkConnection), Toast.LENGTH_SHORT).show()
        }else{
            if (requireActivity().isLargeLayout())
                alertDialog.dismiss()
            else
                mBottomSheetDialog.dismiss()
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Phone_Yes)
        val callPhoneIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNo"))
        startActivity(callPhoneIntent)
        }
    }

    /**
     * Hands the call request to the host activity's permission request; this cast throws if the
     * fragment is hosted by any other activity.
     */
    override fun makePhoneCall() {
        (activity as MainActivity).requestCallPermission()
        }

    /**
     * Opens website rows through BrowserPreferenceHelper with the stored link text as is.
     */
    override fun openLink(link: String) {
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Website_Open)
          BrowserPreferenceHelper.openUrl(link, requireContext())
    }
    /**
     * Builds a maps query URL with the raw location text appended, and starts a view intent only
     * if some activity resolves it; otherwise a toast is shown.
     */
    override fun loadMapView(location: String) {
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Location_Open)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri ="http://maps.google.com/maps?q="+location;
        intent.data = Uri.parse(uri)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
        else {
            Toast.makeText(getContext(), resources.getString(R.string.no_map_app_found), Toast.LENGTH_SHORT).show()
        }
    }

    override fun openFacebookApp(value: String) {
            var userName = value
            var url = "https://facebook.com/$value"
            if (value.contains("facebook.com")) {
                userName = value.substring(value.lastIndexOf("/", value.length))
                url = "https://facebook.com/$userName"
            }
            val username = userName.replace(" ", "").trim()
            try {
                val applicationInfo = requireContext().packageManager.getPackageInfo("com.facebook.katana", 0)
                url = if (applicationInfo.versionCode >= 3002850) "fb://facewebmodal/f?href=$url"
                else "fb://profile/$userName"
            } catch (e: PackageManager.NameNotFoundException) {
            }
            AppticsEvents.addEvent(ZAEvents.Contacts.DV_Facebook_Open)
            openIntent(url.toUri());
    }

    /**
     * A value that already contains the domain is cut to the part from its last "/" onward and
     * re-prefixed; any other value is appended to the base URL as is.
     */
    override fun openTwitterApp(value: String) {
        var url = "https://twitter.com/$value"
        if (value.contains("twitter.com")) {
            var userName = ""
            userName = value.substring(value.lastIndexOf("/", value.length))
            url = "https://twitter.com/$userName"
        }
        val username = value.replace("@", "").replace(" ", "").trim()
        AppticsEvents.addEvent(ZAEvents.Contacts.DV_Twitter_Open)
        openIntent(url.toUri())
    }

    /**
     * For a full profile URL the id is the text after the last "in/". Example: a value ending in
     * "/in/jane" gives "jane" and a rebuilt profile URL. A bare id is appended directly.
     */
    override fun openLinkedInApp(value: String) {
        var linkedInId = ""
            var url = "https://www.linkedin.com/in/$value"
            if (value.contains("linkedin.com")) {
                linkedInId = value.substring(value.lastIndexOf("in/") + 3, value.length)
                url = "https://www.linkedin.com/in/$linkedInId"
            }
            linkedInId = value.replace(" ", "").trim()
            AppticsEvents.addEvent(ZAEvents.Contacts.DV_LinkedIn_Open)
            openIntent(url.toUri());
    }

    /**
     * Starts the view intent only when some activity resolves it; otherwise nothing happens and no
     * message is shown. FLAG_ACTIVITY_NEW_TASK is set because the start goes through the Context
     * rather than the fragment.
     */
    private fun openIntent(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(intent)
        }
    }

    /**
     * Marker contract that onAttach requires the host context to implement.
     */
    interface OnSubscriberDetailFragmentListener: FragmentInteractionListener

    /**
     * Turns consent codes 1–9 into the badge label, with 8 and 9 both giving "OPTIN". Any other
     * code gives an empty label, in line with setConsentStatusColor leaving the colour unchanged.
     */
    private fun getConsent(consentStatus:Int): String {
        var consentStatusValue = "";
        when (consentStatus) {
            1 -> consentStatusValue = "IMPLIED"
            2 -> consentStatusValue = "AWAITING"
            3 -> consentStatusValue = "UNRESPONSIVE"
            4 -> consentStatusValue = "DENIED"
            5 -> consentStatusValue = "EXPRESSED"
            6 -> consentStatusValue = "EXPIRED"
            7 -> consentStatusValue = "REVERTED"
            8, 9 -> consentStatusValue = "OPTIN"
        }
        return consentStatusValue
    }

    /**
     * newInstance stores the subscriber under the "subscriber" key that onActivityCreated reads
     * back; the same bundle is later passed to the view model.
     */
    companion object {
        const val TAG = "subscriber_list_detail_fragment"
        fun newInstance(subscriber: Subscriber): SubscriberDetailFragment {
            val fragment = SubscriberDetailFragment()
            val args = Bundle()
            args.putParcelable("subscriber",subscriber)
            fragment.arguments = args
            return fragment
        }
    }
}
