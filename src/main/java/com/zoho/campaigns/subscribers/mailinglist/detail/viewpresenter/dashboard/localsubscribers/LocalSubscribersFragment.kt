/*
 * Shows how a mailing list's subscribers split by country, state and city. getInstance stores the
 * list key in the arguments, and the presenter reads that key in start. Once the view exists,
 * onActivityCreated looks up the views, attaches the presenter and starts it. The presenter then
 * calls back with either the data or a no-data signal. The host activity must implement
 * LocalSubscribersInteractionListener, which receives the toolbar's back clicks; onDetach releases
 * both the presenter's view and the listener.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.localsubscribers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class LocalSubscribersFragment : BaseFragment(), LocalSubscribersContract.View {

    /**
     * Set in onAttach and cleared in onDetach, so toolbar clicks after detaching reach no one.
     */
    private var localSubscribersInteractionListener: LocalSubscribersInteractionListener? = null
    private lateinit var presenter: LocalSubscribersContract.Presenter

    private lateinit var rootView : View
    private lateinit var toolbar: Toolbar

    private lateinit var countryNameTextView: TextView
    private lateinit var stateNameTextView: TextView
    private lateinit var cityNameTextView: TextView
    private lateinit var countryCountTextView: TextView
    private lateinit var stateCountTextView: TextView
    private lateinit var cityCountTextView: TextView
    private lateinit var stateLayout: LinearLayout
    private lateinit var cityLayout: LinearLayout
    private lateinit var cityDivider: View

    companion object {

        private var TAG = "dashboard_local_subscribers_fragment"

        fun getTAG(): String {
            return TAG
        }

        /**
         * The key is stored under the same MAILING_LIST_KEY that the presenter's start reads with
         * !!, so create the fragment through this method to supply it.
         */
        fun getInstance(mailingListKey: String): LocalSubscribersFragment {
            val fragment = LocalSubscribersFragment()
            val bundle = Bundle()
            bundle.putString(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each level is filled in only when its name is non-null, and views are only ever made visible
     * here, never hidden. For example, with a country name and null region and city names, only
     * the country row is shown, and the state divider and city rows keep their layout state.
     */
    override fun onLocalSubscribersLoaded(localSubscribers: LocalSubscribers) {
        if(localSubscribers.countryName != null) {
            requireView().findViewById<LinearLayout>(R.id.countryLayout).visible()
            countryNameTextView.text = localSubscribers.countryName
            // The count is shown as its plain toString value, with no formatting.
            countryCountTextView.text = localSubscribers.countryCount.toString()
        }
        if(localSubscribers.regionName != null) {
            requireView().findViewById<View>(R.id.stateDivider).visible()
            stateLayout.visible()
            stateNameTextView.text = localSubscribers.regionName
            stateCountTextView.text = localSubscribers.regionCount.toString()
        }
        if(localSubscribers.cityName != null) {
            cityLayout.visible()
            cityDivider.visible()
            cityNameTextView.text = localSubscribers.cityName
            cityCountTextView.text = localSubscribers.cityCount.toString()
        }
    }

    override fun onDataNotAvailable() {
        // The view is looked up by id on each call rather than kept in a field.
        requireView().findViewById<TextView>(R.id.noDataTextView).visible()
        requireView().findViewById<TextView>(R.id.noDataTextView).
        setText(R.string.error_message_noResultsFound)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard_local_subscribers, container, false) as View
    }

    /**
     * requireView is usable here because onCreateView has already returned the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView = requireView()

        // The presenter is created per fragment instance from the injection helper.
        presenter = Injection.provideDashboardLocalSubscribersPresenter(requireContext())
        presenter.attach(this)

        initToolbar()
        // The TextView and layout fields are lateinit and are used by onLocalSubscribersLoaded, so
        // they must be set before start can deliver a result.
        initViews()

        // attach runs first so that a result from start has a view to reach.
        presenter.start(requireArguments(), true)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LocalSubscribersInteractionListener) {
            localSubscribersInteractionListener = context
        } else {
            // Any host that does not implement the listener fails as soon as the fragment
            // attaches.
            throw RuntimeException(context.toString() + " must implement LocalSubscribersInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the presenter's reference to this fragment so late results are ignored.
        presenter.detach()
        localSubscribersInteractionListener = null
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.toolbar)
        // Assumes the host activity is a MailingListDashboardActivity; any other host causes a
        // ClassCastException when the toolbar is set up.
        toolbar.title = (activity as MailingListDashboardActivity)
            .getString(R.string.mailinglist_detailview_label_localSubscribers)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener (View.OnClickListener {
            // Back navigation is left to the host through the listener.
            localSubscribersInteractionListener?.onNavigationIconClicked()
        })


    }

    private fun initViews() {
        countryNameTextView = rootView.findViewById(R.id.country_name)
        stateNameTextView = rootView.findViewById(R.id.state_name)
        cityNameTextView = rootView.findViewById(R.id.city_name)
        countryCountTextView = rootView.findViewById(R.id.country_count)
        stateCountTextView = rootView.findViewById(R.id.state_count)
        cityCountTextView = rootView.findViewById(R.id.city_count)
        stateLayout = rootView.findViewById(R.id.state_layout)
        cityLayout = rootView.findViewById(R.id.city_layout)
        cityDivider = rootView.findViewById(R.id.city_divider)
    }

    /**
     * Adds nothing to FragmentInteractionListener, but gives onAttach a type to check the host
     * against.
     */
    interface LocalSubscribersInteractionListener : FragmentInteractionListener
}
