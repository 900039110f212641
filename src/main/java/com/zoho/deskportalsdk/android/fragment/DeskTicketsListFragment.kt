/*
 * Shows the signed-in user's tickets in a paged list and passes ticket taps to the host activity.
 * onCreateView builds the views and adapter, onActivityCreated creates the ViewModel and starts
 * the first fetch, and a single observer on the first-page LiveData updates the loader, list
 * visibility, adapter data and error view. Load-more requests further pages, and retry or a
 * successful activity result asks for page one again.
 */
package com.zoho.deskportalsdk.android.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter
import com.zoho.deskportalsdk.android.adapter.DeskTicketsListAdapter
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskTicketResponse
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction
import com.zoho.deskportalsdk.android.viewmodel.DeskNewTicketViewModel

class DeskTicketsListFragment : DeskBaseFragment() {

	private var mProgressBar: View? = null
	private var mTicketsList: RecyclerView? = null
	private var mTicketsListAdapter: DeskTicketsListAdapter? = null
	/**
	 * Recorded in onCreateView as whether the view was rebuilt from saved state.
	 */
	private var isFromSavedInstanceState = false

	private lateinit var repository: DeskBaseRepository
	private lateinit var newTicketViewModel: DeskNewTicketViewModel

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		repository = DeskBaseRepository.getInstance(requireContext().applicationContext)
		newTicketViewModel = ViewModelProvider(this).get(DeskNewTicketViewModel::class.java).also {
			it.init(repository)
		}
		initFetch()
	}

	/**
	 * Requests the first page of tickets and observes the result,
	 * unless the returned LiveData is already being observed.
	 */
	private fun initFetch() {
		// Page 1 is requested with true, the same arguments used by onActivityResult.
		val t = newTicketViewModel.getTicketsList(1, true)
		// Returning early when observers already exist keeps a second call, such as one from
		// retry, from attaching a duplicate observer to the same LiveData.
		if(t.hasObservers())
			return
		t.observe(this, {
			val responseDataWrapper: DeskModelWrapper<DeskTicketsResponse>? = it as DeskModelWrapper<DeskTicketsResponse>?
			mProgressBar?.visibility = View.GONE
			mTicketsListAdapter?.setLoadMoreFinished()
			var hasDataFetched = false
			// Set on every emission so any error shown below uses the ticket-fetch message.
			serverMsgResource = R.string.DeskPortal_Errormsg_ticket_fetch_failed
			if (responseDataWrapper != null && responseDataWrapper.data != null) {
				(activity as DeskFragmentInteraction?)?.showHideToolbarProgress(
					responseDataWrapper.data != null && responseDataWrapper.data.isBackgroundFetching,
					false
				)
				val ticketsList: MutableList<DeskTicketResponse> = responseDataWrapper.data.data
				// An empty list hides the RecyclerView, leaving the error layout to show the empty
				// message set in onCreateView.
				if (ticketsList.size > 0) {
					mTicketsListAdapter!!.size
					mTicketsListAdapter?.setHasLoadMoreData(responseDataWrapper.data.hasLoadMoreData())
					mTicketsListAdapter?.data = ticketsList
					mTicketsList!!.visibility = View.VISIBLE
					hasDataFetched = true
				} else {
					mTicketsList!!.visibility = View.GONE
				}
			} else {
				mTicketsList!!.visibility = View.GONE
			}
			if (responseDataWrapper != null && responseDataWrapper.errorModel != null) {
				// Errors are handled even when data came back; hasDataFetched tells handleError
				// whether a non-empty list is already on screen.
				handleError(responseDataWrapper.errorModel, hasDataFetched)
			}
		})
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Must be set before any response arrives, because the observer can call handleError.
		emptyMsgResource = R.string.DeskPortal_Nodatamsg_tickets
		val view: View = inflater.inflate(R.layout.fragment_desk_tickets_list, container, false)
		mProgressBar = view.findViewById(R.id.desk_tickets_list_loader)
		mErrorLayout = view.findViewById(R.id.desk_tickets_empty_view)
		mTicketsList = view.findViewById(R.id.desk_tickets_list)
		mTicketsList?.layoutManager = LinearLayoutManager(requireContext())
		//Item clicks are passed to the activity as ticket selections
		mTicketsListAdapter = DeskTicketsListAdapter(requireContext(), mTicketsList, loadMoreListener)
		mTicketsListAdapter?.setOnItemClickListener(mTicketsListClickListener)
		mTicketsList?.adapter = mTicketsListAdapter
		isFromSavedInstanceState = savedInstanceState != null
		return view
	}

	private val mTicketsListClickListener = View.OnClickListener { view ->
		if (activity is DeskFragmentInteraction) {
			(activity as DeskFragmentInteraction).onTicketItemSelected(view.getTag() as DeskTicketResponse)
		}
	}

	private val loadMoreListener = DeskLoadmoreAdapter.OnLoadMoreListener {
		// The next page starts after the tickets the adapter holds; with 10 loaded it asks from
		// 11, with false where the first fetch passes true.
		newTicketViewModel.getTicketsList(mTicketsListAdapter!!.data.size + 1, false)
	}

	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			// Only a RESULT_OK result triggers a fresh first-page request; any other result code
			// is ignored.
			newTicketViewModel.getTicketsList(1, true)
		}
	}

	// Shows the loader and fetches the tickets again.
	override fun retry() {
		mErrorLayout!!.visibility = View.GONE
		mProgressBar!!.visibility = View.VISIBLE
		initFetch()
	}
}
