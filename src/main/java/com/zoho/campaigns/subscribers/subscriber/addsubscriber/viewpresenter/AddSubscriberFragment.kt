/*
 * Collects a batch of subscriber email addresses typed as chips and a target mailing list, checks
 * them, and passes them to the presenter as a Bundle. getInstance stores the launch arguments and
 * onCreate reads them back. onActivityCreated then attaches the presenter and builds the toolbar
 * and views, in that order. While the user types, the text watcher and the editor action keep the
 * count label current. The done menu item validates the whole list and calls presenter.start. The
 * host sends the chosen list back through setMailingListName or setSelectedMailingList, and it
 * hears about the result through closeView and the listener.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Rfc822Tokenizer
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.CampaignsChipsTextView
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showToast
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.JAnalyticsUtil

class AddSubscriberFragment : BaseFragment(), AddSubscriberContract.View {
    private var listener: AddSubscriberFragmentInteractionListener? = null
    private lateinit var presenter: AddSubscriberContract.Presenter
    /**
     * Read from the arguments in onCreate. When true, the mailing list picker is hidden and the
     * key from the arguments is sent as is.
     */
    private var fromMailingListDetail: Boolean = false
    /**
     * Starts as the key from the arguments and is replaced when setSelectedMailingList is called.
     */
    private var mailingListKey: String? = null
    private lateinit var rootView: View
    private lateinit var toolbar: Toolbar
    private lateinit var emailAddressCountView: TextView
    private lateinit var emailAddressesEditText: CampaignsChipsTextView
    private lateinit var mailingListLayout: LinearLayout
    private var is20EmailAddressesAdded: Boolean = false
    private lateinit var mailingListTextView: TextView
    /**
     * These three flags are written only by setMailingListName and setSelectedMailingList, and the
     * done handler reads them to choose which list keys go into the Bundle.
     */
    private var isMailingListSelected: Boolean = false
    private var isSignUpCheckBoxChecked: Boolean = false
    private var isNewMailingList: Boolean = false

    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                if (s[s.length - 1] == ' ') {
                    try {
                        // Any exception from the chip view is caught and printed, so a failed
                        // validation leaves the count label unchanged.
                        var emailAddressList = emailAddressesEditText.validateAndGetSpanKeys(false)
                        emailAddressList?.run {
                            val emailAddressCount = size.toString()
                            showWarningToastIfCountIsGreaterThan20(size)
                            emailAddressCountView.text = emailAddressCount
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                //when the text is removed
                try {
                    var emailAddressList = emailAddressesEditText.validateAndGetSpanKeys(false)
                    emailAddressList?.run {
                        val emailAddressCount = size.toString()
                        showWarningToastIfCountIsGreaterThan20(size)
                        emailAddressCountView.text = emailAddressCount
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Warns at 20 or more, but the done handler blocks only above 20. So exactly 20 addresses
     * shows this toast and can still be submitted, while 21 is refused.
     */
    private fun showWarningToastIfCountIsGreaterThan20(emailAddressCount: Int) {
        if (emailAddressCount >= 20) {
            showToast(R.string.addsubscriber_alert_message_youCanAddonly20EmailIds)
        }
    }

    /**
     * Requires the arguments set by getInstance; without them the !! throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromMailingListDetail = arguments!!.getBoolean(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL)
        mailingListKey = arguments!!.getString(AddSubscriberActivity.MAILING_LIST_KEY)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_subscriber, container, false)
    }

    /**
     * The presenter is created and attached here and detached in onDetach. initToolbar runs before
     * initViews, but its click handler uses emailAddressesEditText only when tapped, and by then
     * initViews has set it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view!!
        presenter = Injection.provideAddSubscriberPresenter(context!!)
        presenter.attach(this)

        initToolbar()
        initViews()
    }

    /**
     * The host activity must implement the listener, or attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddSubscriberFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement AddSubscriberFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        presenter.detach()
        listener = null
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.title_label_text_addSubscribers)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { listener?.onNavigationIconClicked() }
        toolbar.inflateMenu(R.menu.menu_done)
        toolbar.setOnMenuItemClickListener(object : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Checks run in a fixed order, and each failure shows a message and stops: more
                // than 20 addresses, empty text, the first invalid address, then a missing mailing
                // list.
                if (item?.itemId == R.id.menu_done) {
                    var emailAddressList = emailAddressesEditText.validateAndGetSpanKeys(true)
                    emailAddressList?.run {
                        if (size > 20) {
                            showSnackBar(rootView, getString(R.string.addsubscriber_alert_message_youCanAddonly20EmailIds))
                            return true
                        }

                        // Tests the raw field text rather than the parsed list, so leftover
                        // unparsed text still counts as input.
                        if (emailAddressesEditText.text.toString().isEmpty()) {
                            Toast.makeText(activity, getString(R.string.mailinglist_validation_info_enterEmail), Toast.LENGTH_SHORT).show()
                        } else {
                            val args = Bundle()
                            var emailAddresses: String = ""
                            for (emailAddress in this) {
                                if (isEmailAddressValid(emailAddress)) {
                                    if (emailAddresses.isEmpty())
                                        emailAddresses = emailAddress
                                    else
                                        emailAddresses += "," + emailAddress
                                } else {
                                    Toast.makeText(activity, getString(R.string.mailinglist_add_validation_incorrectId
                                            , emailAddress), Toast.LENGTH_SHORT).show()
                                    return true
                                }
                            }
                            args.putString(EMAIL_ADDRESS_LIST, emailAddresses)
                            args.putBoolean(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL, fromMailingListDetail)
                            // From the detail screen, the original key is sent and no list
                            // selection is needed. Otherwise, a new list sends its name and
                            // sign-up flag, and an existing list sends its key.
                            if (fromMailingListDetail) {
                                JAnalyticsUtil.addEvent("Action_AssociateMailingList", "AddSubscribers")
                                args.putString(MAILING_LIST_KEY, mailingListKey)
                            } else {
                                if (!isMailingListSelected) {
                                    Toast.makeText(activity, resources.getString(R.string.mailinglist_validation_info_selectMailingList), Toast.LENGTH_SHORT).show()
                                    return true
                                }
                                if (isNewMailingList) {
                                    JAnalyticsUtil.addEvent("Action_AddNewMailingList", "AddSubscribers")
                                    args.putBoolean(IS_NEW_MAILING_LIST, true)
                                    args.putString(MAILING_LIST_NAME, mailingListTextView.text.toString())
                                    args.putBoolean(IS_SIGN_UP_FORM_CHECKED, isSignUpCheckBoxChecked)
                                    if (isSignUpCheckBoxChecked) {
                                        JAnalyticsUtil.addEvent("Action_AllowSignUpYes", "AddSubscribers")
                                    } else {
                                        JAnalyticsUtil.addEvent("Action_AllowSignUpNo", "AddSubscribers")
                                    }
                                } else {
                                    JAnalyticsUtil.addEvent("Action_AssociateMailingList", "AddSubscribers")
                                    args.putString(MAILING_LIST_KEY, mailingListKey)
                                }
                            }
                            // Runs only once every check has passed and the Bundle holds the keys
                            // for the chosen branch.
                            presenter.start(args, true)
                        }

                    }

                }
                // Consumes every menu click, including ones for other item ids.
                return true
            }
        })

    }

    private fun initViews() {
        mailingListLayout = rootView.findViewById(R.id.mailing_list_view)
        if (fromMailingListDetail) {
            mailingListLayout.gone()
        } else {
            mailingListLayout.visible()
        }
        mailingListTextView = rootView.findViewById(R.id.mailing_list_text_view)
        // Hides the keyboard and drops focus before asking the host to open the list picker.
        mailingListTextView.setOnClickListener {
            hideKeyboard()
            emailAddressesEditText.clearFocus()
            listener?.onMailingListTextViewClicked()
        }
        emailAddressCountView = rootView.findViewById(R.id.email_count)
        emailAddressesEditText = rootView.findViewById(R.id.email_addresses)
        // Rfc822Tokenizer splits the input into comma-separated RFC 822 addresses.
        emailAddressesEditText.setTokenizer(Rfc822Tokenizer())

        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(emailAddressesEditText, InputMethodManager.SHOW_IMPLICIT)

        emailAddressesEditText.addTextChangedListener(textWatcher)
        emailAddressesEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // On the IME done action, recounts with validation set to true and clears focus.
                // The listener returns true for every action id, so the editor never handles
                // actions itself.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        var emailAddressList = emailAddressesEditText.validateAndGetSpanKeys(true)
                        emailAddressList?.run {
                            val emailAddressCount = size.toString()
                            showWarningToastIfCountIsGreaterThan20(size)
                            emailAddressCountView.text = emailAddressCount
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    emailAddressesEditText.clearFocus()
                }
                return true
            }
        })

    }


    private fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(emailAddressesEditText.getWindowToken(), 0)
    }

    /**
     * Called by the host after a new list has been named. It marks the selection as new, so the
     * done handler sends the name and sign-up flag instead of a key.
     */
    fun setMailingListName(newMailingListName: String, isSignUpCheckBoxChecked: Boolean) {
        isMailingListSelected = true
        this.isNewMailingList = true
        this.isSignUpCheckBoxChecked = isSignUpCheckBoxChecked
        mailingListTextView.text = newMailingListName
    }

    /**
     * Called by the host after an existing list is picked. It replaces the stored key and clears
     * the new-list flag from any earlier naming.
     */
    fun setSelectedMailingList(mailingListKey: String, mailingListName: String) {
        isMailingListSelected = true
        isNewMailingList = false
        this.mailingListKey = mailingListKey
        mailingListTextView.text = mailingListName
    }

    private fun isEmailAddressValid(target: String?): Boolean {
        return !(target == null || target.trim { it <= ' ' } == "") && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Hides the keyboard before the host is told the add finished, while the edit view still has a
     * window token.
     */
    override fun closeView() {
        hideKeyboard()
        listener?.onAddSubscribersCompleted()
    }

    interface AddSubscriberFragmentInteractionListener : FragmentInteractionListener {
        fun onAddSubscribersCompleted()
        fun onMailingListTextViewClicked()
    }

    /**
     * These are the Bundle keys for the presenter. This MAILING_LIST_KEY is separate from the
     * AddSubscriberActivity key that getInstance uses for the launch arguments.
     */
    companion object {
        val TAG = "ADD_SUBSCRIBER_FRAGMENT"
        val EMAIL_ADDRESS_LIST = "email_address_list"
        val MAILING_LIST_KEY = "mailing_list_key"
        val MAILING_LIST_NAME = "mailing_list_name"
        val IS_SIGN_UP_FORM_CHECKED = "is_sign_up_form_checked"
        val IS_NEW_MAILING_LIST = "is_new_mailing_list"

        /**
         * Always stores both launch arguments, so onCreate's reads find them. The key defaults to
         * null when the fragment is not opened from a list.
         */
        fun getInstance(fromMailingListDetail: Boolean, mailingListKey: String? = null): AddSubscriberFragment {
            val fragment = AddSubscriberFragment()
            val args = Bundle()
            args.putBoolean(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL, fromMailingListDetail)
            args.putString(AddSubscriberActivity.MAILING_LIST_KEY, mailingListKey)
            fragment.arguments = args
            return fragment
        }
    }
}
