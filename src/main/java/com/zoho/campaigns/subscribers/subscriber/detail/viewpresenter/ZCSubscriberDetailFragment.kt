/*
 * Shows one subscriber's details. It reads the subscriber and filters from the fragment arguments,
 * passes them to a presenter, and redraws when the presenter calls back with either a list of
 * detail view models or an error message. onActivityCreated must bind every view before the
 * presenter is attached and started, because the callbacks write straight into those lateinit
 * views. A result that arrives while the fragment is paused is held and replayed on resume. An
 * optional location map lives in a child fragment, which is cleared whenever the view is rebuilt.
 * The toolbar's email and call actions read their targets back from the presenter.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.SubscriberImageView
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.subscribers.subscriber.SubscriberUtil
import com.zoho.campaigns.util.JAnalyticsUtil

/**
 * Serves as the contract's View for the presenter and as the callback target for the detail list
 * adapter, so both the presenter and the rows can reach into this fragment.
 */
class ZCSubscriberDetailFragment : BaseFragment(), ZCSubscriberDetailContract.View, SubscriberDetailRecyclerViewAdapter.SubscriberDetailCallBacks {
    companion object {
        val ERROR_SUBSCRIBER_NOT_FOUND: Int = 993
        val ERROR_NO_PRIVILEGE = 6601
        val ERROR_DISPLAYING_DETAILS = 9001
        val TAG: String = "subscriber_detail_fragment"
        /**
         * Bundle keys for the arguments. The email key is public and is also read back directly by
         * setDataInErrorView.
         */
        private val STATUS = "type"
        private val RELATED_TO = "relatedTo"
        val SUBSCRIBER_EMAIL_ADDRESS = "subscriberEmailAddress"

        /**
         * The default status is "" and the default relatedTo is 0. The subscriberId is stored
         * under the email-address key, and presenter.start receives the whole bundle to interpret.
         */
        fun getInstance(status: String = "", relatedTo: Int = 0, subscriberId: String): ZCSubscriberDetailFragment
                = ZCSubscriberDetailFragment().apply { arguments = Bundle().apply { putString(STATUS, status)
                                                                                    putInt(RELATED_TO, relatedTo)
                                                                                    putString(SUBSCRIBER_EMAIL_ADDRESS, subscriberId)
                                                                                  }
                                                                        }
    }

    private lateinit var rootView: View
    private lateinit var progressLayout: FrameLayout
    private lateinit var toolbar: Toolbar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var subscriberDetailRecyclerView: RecyclerView
    private lateinit var errorLayout: LinearLayout
    private lateinit var errorMessageTextView: TextView
    private var subscriberDetailInteractionListener: SubscriberDetailInteractionListener? = null
    /**
     * Set in onPause and cleared in onResume. onSubscriberDetailFetched checks it to decide
     * whether to render now or defer.
     */
    private var isPaused: Boolean = false
    // A detail that arrived while paused, shown when the screen resumes.
    private var pendingDetail: Pair<List<SubscriberDetailViewModel>, Boolean>? = null
    private lateinit var presenter: ZCSubscriberDetailContract.Presenter
    /**
     * True only on a first creation with no saved state, so the presenter can tell a fresh screen
     * from a recreated one.
     */
    private var isNewFragment: Boolean = false

    /**
     * Any host activity must implement this interface; onAttach throws otherwise. The toolbar's
     * back icon is forwarded through it.
     */
    interface SubscriberDetailInteractionListener : FragmentInteractionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zcsubscriber_detail, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, so the navigation click can safely assume a listener exists.
        if (context is SubscriberDetailInteractionListener) subscriberDetailInteractionListener = context
        else throw RuntimeException("$context must implement SubscriberDetailInteractionListener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Not null here, because onCreateView always returns the inflated layout.
        rootView = view!!
        presenter = Injection.provideSubscriberDetailPresenter(this.context!!)
        // A null bundle means first creation. On recreation the flag is false, even though the
        // presenter is provided again.
        isNewFragment = savedInstanceState == null
        initToolBar()
        initViews()
        // Clears a map fragment the child manager may have restored from saved state, before the
        // presenter can ask for a new one.
        removeSubscriberMapFragment()
        // Attach comes before start so the presenter has a view to answer to when start delivers
        // its result.
        presenter.attach(this)
        presenter.start(arguments!!, isNewFragment)
    }

    /**
     * Removes whatever fragment sits in the map container. It does nothing when the container is
     * empty.
     */
    private fun removeSubscriberMapFragment() {
        val fragmentManager = childFragmentManager
        val subscriberDetailFragment = fragmentManager.findFragmentById(R.id.subscriber_location_map_container)
        subscriberDetailFragment?.apply {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this)
            // From onDestroy the child manager has saved its state and been destroyed, where
            // commit throws; this form then drops the removal, the map going with the manager.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    private fun initToolBar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.subscriber_label_subscriberDetails)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener is non-null after a successful onAttach, so the safe call only
                // matters after detach.
                subscriberDetailInteractionListener?.onNavigationIconClicked()
            }

        })
        toolbar.inflateMenu(R.menu.menu_subscriber_detail)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId){
                    R.id.email_subscriber -> {
                                                JAnalyticsUtil.addEvent("Action_Email", "ContactDetail")
                                                // The address comes from the presenter's current
                                                // data. The email item is hidden when that address
                                                // is empty.
                                                onEmailClicked(presenter.getSubscriberEmail())
                                             }
                    R.id.call_subscriber  -> {
                                                // Spaces are stripped so numbers split cleanly, e.g.
                                                // "98 76, 12 34" becomes "9876,1234".
                                                onPhoneNumberClicked(presenter.getSubscriberPhoneNumbers().replace(" ", "").trim())
                                             }
                }
                // Returns true for every item, which consumes the click.
                return true
            }

        })
    }

    /**
     * Puts the screen in its loading state: the spinner is shown, the error view and list are
     * hidden, and pull-to-refresh is off until the first result or error.
     */
    private fun initViews() {
        progressLayout = rootView.findViewById(R.id.progress_layout)
        progressLayout.visibility = View.VISIBLE
        errorLayout = rootView.findViewById(R.id.error_view)
        errorLayout.gone()
        errorMessageTextView = errorLayout.findViewById(R.id.error_message)
        subscriberDetailRecyclerView = rootView.findViewById(R.id.subscriber_detail_recyclerview)
        subscriberDetailRecyclerView.gone()
        subscriberDetailRecyclerView.layoutManager = LinearLayoutManager(this.context)
        swipeRefreshLayout = rootView.findViewById(R.id.subscriber_detail_refresh)
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setColorSchemeColors(Color.RED,
                                                Color.parseColor("#138c56"),
                                                Color.BLUE,
                                                Color.parseColor("#FABD27"))
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                JAnalyticsUtil.addEvent("Access_PullToRefresh", "ContactDetail")
                // A refresh always restarts with false, so the presenter never treats it as a new
                // fragment.
                presenter.start(arguments!!, false)
            }
        })
    }

    private fun setDataInErrorView() {
        // This is the value passed as subscriberId to getInstance, shown in the error view as the
        // subscriber's identity.
        var subscriberEmail: String = arguments!!.getString(SUBSCRIBER_EMAIL_ADDRESS)
        // The placeholder initials come from the email alone, since no detail has loaded on this
        // path.
        errorLayout.findViewById<SubscriberImageView>(R.id.subscriber_image).initials = SubscriberUtil.getSubscriberNamePlaceholderInitials(emailAddress = subscriberEmail)
        errorLayout.findViewById<TextView>(R.id.line2).apply {  visibility =  View.VISIBLE
                                                                text = subscriberEmail  }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Cleared before replaying, so the stored detail is delivered once. Only the last result
        // that arrived while paused survives, because each one overwrites the slot.
        pendingDetail?.let { pendingDetail = null; onSubscriberDetailFetched(it.first, it.second) }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDetach() {
        super.onDetach()
        // The presenter is detached from the view here but only destroyed in onDestroy, so the two
        // calls happen at different lifecycle points.
        presenter.detach()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
        removeSubscriberMapFragment()
    }

    override fun onSubscriberDetailFetched(viewModelList: List<SubscriberDetailViewModel>, newFragment: Boolean) {
        // While paused, the list, the menu and the refresh state are left unchanged; the detail is
        // kept and shown on resume.
        if (isPaused) pendingDetail = Pair(viewModelList, newFragment)
        else {
            // Refresh becomes usable only after the first result, which keeps a pull from racing
            // the initial load.
            swipeRefreshLayout.isEnabled = true
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            // Drops the map from any earlier result, so a stale location isn't shown next to the
            // new list. createMapView adds a fresh map if asked.
            removeSubscriberMapFragment()
            progressLayout.visibility = View.GONE
            errorLayout.visibility = View.GONE
            subscriberDetailRecyclerView.visibility = View.VISIBLE
            // A new adapter is built on each result from a mutable copy, so the presenter's list
            // isn't shared with the adapter.
            subscriberDetailRecyclerView.adapter = SubscriberDetailRecyclerViewAdapter(context!!, LayoutInflater.from(context), viewModelList.toMutableList(), this)
            // Runs after the presenter has data, so the menu reflects the loaded subscriber.
            setMenuOptionsVisibility()
        }
    }

    private fun setMenuOptionsVisibility() {
        // An empty string hides the item. For example, a subscriber with no phone numbers gets no
        // call action.
        toolbar.menu.findItem(R.id.email_subscriber).isVisible = presenter.getSubscriberEmail().isNotEmpty()
        toolbar.menu.findItem(R.id.call_subscriber).isVisible = presenter.getSubscriberPhoneNumbers().isNotEmpty()
    }

    /**
     * The error path mirrors the success path for refresh state, then shows the subscriber's email
     * from the arguments beside the given message.
     */
    override fun showEmptyViewWithErrMessage(stringResourceId: Int) {
        swipeRefreshLayout.isEnabled = true
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        setDataInErrorView()
        subscriberDetailRecyclerView.visibility = View.GONE
        progressLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorMessageTextView.text = getString(stringResourceId)
    }

    /**
     * Forwards image loading from an adapter row to the presenter, along with the target view.
     */
    override fun onLoadSubscriberImage(url: String, emailAddress: String, imageView: SubscriberImageView) { presenter.getSubscriberImage(url, emailAddress, imageView) }

    override fun createMapView(data: Array<Any?>) {
        // Handler() binds to the calling thread's looper, so the map setup runs after the current
        // message finishes rather than inside the caller.
        Handler().post( object : Runnable {
            override fun run() {
                // Reuses the map fragment already in the container. Otherwise it creates one and
                // commits a replace; getMapAsync still works on the new instance.
                val subscriberLocationMapFragment: SupportMapFragment? = childFragmentManager.findFragmentById(R.id.subscriber_location_map_container) as SupportMapFragment?
                val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
                var mapFragment: SupportMapFragment? = subscriberLocationMapFragment
                if (subscriberLocationMapFragment == null) {
                    mapFragment = SupportMapFragment()
                    fragmentTransaction.replace(R.id.subscriber_location_map_container, mapFragment).commit()
                }
                mapFragment!!.getMapAsync(object : OnMapReadyCallback {
                    override fun onMapReady(googleMap: GoogleMap) {
                        // Gestures are off, so the map is a static preview. A tap opens the full
                        // maps app instead.
                        googleMap.apply {   uiSettings.setAllGesturesEnabled(false)
                                            // data[0] is read as the latitude and data[1] as the
                                            // longitude. Both must be boxed Doubles, or the cast
                                            // throws.
                                            val lat: Double? = data[0] as Double
                                            val long: Double? = data[1] as Double
                                            val subscriberLocation = LatLng(lat!!, long!!)
                                            addMarker(MarkerOptions().position(subscriberLocation))
                                            // Zoom 12 is used here and in the external query, so
                                            // both views frame the same area.
                                            moveCamera(CameraUpdateFactory.newLatLngZoom(subscriberLocation, 12f))
                                            setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                                                    override fun onMapClick(location: LatLng) {
                                                        JAnalyticsUtil.addEvent("Action_OpenMap", "ContactDetail")
                                                        val mapIntentUri: Uri = Uri.parse("https://www.google.com/maps/search/?api=1&query=${data[0]},${data[1]}&z=12")
                                                        // Limits the intent to the maps app. When that app
                                                        // isn't installed, resolveActivity returns null and
                                                        // the tap does nothing.
                                                        val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri).apply { setPackage("com.google.android.apps.maps") }
                                                        if (mapIntent.resolveActivity(context?.packageManager) != null) context?.startActivity(mapIntent)
                                                    }
                                            })
                        }
                    }
                })
            }
        })
    }

    /**
     * SENDTO with a bare "mailto:" offers only email apps. The recipient is passed as a
     * one-element EXTRA_EMAIL array.
     */
    private fun onEmailClicked(subscriberEmailAddress: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {  data = Uri.parse("mailto:")
                                                                putExtra(Intent.EXTRA_EMAIL, arrayOf(subscriberEmailAddress)) }
        context?.startActivity(emailIntent)
    }

    /**
     * An empty string does nothing. A value without a comma is dialled directly. With a comma,
     * e.g. "111,222", a dialog offers entry 0 and entry 1; any entries after the second are not
     * shown.
     */
    private fun onPhoneNumberClicked(subscriberPhoneNumbers: String) {
        if (subscriberPhoneNumbers.isNotEmpty()) {
            if (subscriberPhoneNumbers.contains(",")) {
                val subscriberPhoneNumber = subscriberPhoneNumbers.split(",")
                val phoneDialog = AlertDialog.Builder(context!!)
                phoneDialog.setTitle(context?.getString(R.string.subscriber_label_chooseNumber))
                val phoneDialogView = LayoutInflater.from(context).inflate(R.layout.layout_phone_number_list, null)
                phoneDialogView.findViewById<TextView>(R.id.phone_number).text = subscriberPhoneNumber[0]
                phoneDialogView.findViewById<LinearLayout>(R.id.phone_number_layout).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        makeCall(subscriberPhoneNumber[0])
                    }
                })
                phoneDialogView.findViewById<TextView>(R.id.mobile_number).text = subscriberPhoneNumber[1]
                phoneDialogView.findViewById<LinearLayout>(R.id.mobile_number_layout).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        makeCall(subscriberPhoneNumber[1])
                    }
                })
                phoneDialog.setView(phoneDialogView)
                phoneDialog.show()
            } else
                makeCall(subscriberPhoneNumbers)
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * analytics event is logged before the dialer opens.
     */
    private fun makeCall(subscriberPhoneNumber: String) {
        JAnalyticsUtil.addEvent("Action_Call", "ContactDetail")
        val callIntent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$subscriberPhoneNumber") }
        context?.startActivity(callIntent)
    }
}
