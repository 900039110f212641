/*
 * Shows the details of one ticket inside the navigation-drawer base activity. onCreate reads the
 * ticket id and fetchAndObserverTicketData requests the ticket from
 * DeskTicketConversationsViewModel. On data it sets the title to the ticket number and places
 * DeskTicketDetailsFragment in content_container; on an error it passes the error to handleError.
 * retry hides the error layout and fetches again. Drawer choices open a new-ticket screen or live
 * chat, or restart into the community or help-center navigation, and back first closes an open
 * end-side drawer.
 */
package com.zoho.deskportalsdk.android.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.ZohoDeskPortalSDK
import com.zoho.deskportalsdk.android.fragment.DeskTicketDetailsFragment
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskTicketResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.android.viewmodel.DeskTicketConversationsViewModel


class DeskTicketDetailsActivity : DeskNavigationBaseActivity() {

    /**
     * Null when the intent lacks "ticketId"; it is passed to getTicketList as is.
     */
    private var ticketId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketId = intent.getStringExtra("ticketId")
        fetchAndObserverTicketData()
    }

    private fun fetchAndObserverTicketData() {
        val repository = DeskBaseRepository.getInstance(applicationContext)
        val viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                .get(DeskTicketConversationsViewModel::class.java)
        viewModel.init(repository)
        viewModel.getTicketList(ticketId).observe(this, object : Observer<DeskModelWrapper<DeskTicketResponse>?> {
            override fun onChanged(it: DeskModelWrapper<DeskTicketResponse>?) {

                // Set on every emission, before handleError can run for this fetch.
                serverMsgResource = R.string.DeskPortal_Errormsg_ticket_fetch_failed

                val deskTicketResponse = it?.data
                when {
                    // Data wins over an error: a wrapper carrying both still renders the ticket,
                    // and a wrapper with neither does nothing. A ticket number of 1024 gives the
                    // title "#1024".
                    it != null && deskTicketResponse != null -> {
                        findViewById<TextView>(R.id.desk_title).text = "#" + deskTicketResponse.ticketNumber
                        val deskTicketDetailsFragment = DeskTicketDetailsFragment.newInstance(deskTicketResponse)

                        val fragmentManager = supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        // replace, not add, so a later emission or a retry swaps the fragment
                        // instead of stacking another one.
                        fragmentTransaction.replace(R.id.content_container, deskTicketDetailsFragment, null)
                        fragmentTransaction.commit()
                    }

                    it != null && it.errorModel != null -> {
                        handleError(it.errorModel, false)
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        val drawer: DrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer opens from the end edge, so only that side is checked before leaving the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returning true keeps super from handling home a second time.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDeskNavigationItemSelected(menuItem: MenuItem?) {
        when (menuItem?.itemId) {
            R.id.desk_nav_add_ticket -> {
                // Two delayed posts: the new-ticket screen starts after 100 ms, then at 200 ms the
                // highlight returns to tickets history, since this screen stays in that module.
                Handler().postDelayed(Runnable {
                    mDeskNavigationView.setCheckedItem(mDeskNavigationView.menu.findItem(R.id.desk_nav_tickets_history).getItemId())
                }, 200)

                Handler().postDelayed(Runnable {
                    val intent = Intent(this@DeskTicketDetailsActivity, DeskNewTicketArchActivity::class.java)
                    startActivity(intent)
                }, 100)
            }

            R.id.desk_nav_community -> {
                // finishAffinity closes this screen and those below it with the same affinity,
                // then navigation index 1 is opened fresh; help center below uses index 0.
                finishAffinity()
                DeskUtil.openDeskNavigation(this@DeskTicketDetailsActivity, 1)
                mDeskNavDrawer.closeDrawers()
            }
            R.id.desk_nav_live_chat -> {
                // Tapping live chat while it is already the recorded module only closes the
                // drawer.
                if (mSelectedModuleId != R.id.desk_nav_live_chat) {
                    Handler().postDelayed(Runnable {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.menu.findItem(R.id.desk_nav_tickets_history).getItemId())
                    }, 200)
                    Handler().postDelayed(Runnable {
                        ZohoDeskPortalSDK.getInstance(application).startLiveChat()
                    }, 100)
                } else {
                    mDeskNavDrawer.closeDrawers()
                }
            }
            R.id.desk_nav_help_center -> {
                finishAffinity()
                DeskUtil.openDeskNavigation(this@DeskTicketDetailsActivity, 0)
                mDeskNavDrawer.closeDrawers()
            }
            else -> {
                mDeskNavDrawer.closeDrawers()
            }
        }

        // Recorded after the branch, so the next live-chat tap compares against this choice.
        mSelectedModuleId = menuItem!!.getItemId()
    }

    override fun retry() {
        super.retry()
        // The error layout is hidden before refetching, so a new failure can show it again through
        // handleError.
        mErrorLayout.setVisibility(View.GONE)
        fetchAndObserverTicketData()
    }
}
