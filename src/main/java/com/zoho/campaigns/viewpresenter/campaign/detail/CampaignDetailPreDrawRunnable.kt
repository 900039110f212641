/*
 * Runs the campaign detail fragment's first-layout setup. It hides the root at 80% scale, saves
 * the measured heights of the header and tab layout and then hides them, builds the overlay fade,
 * the toolbar and the views, and then scales and fades the root in over 200 ms. Only when that
 * animation ends, and only if the activity and the view lifecycle still exist, does it create the
 * ViewModel, attach the observers and start loading.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.app.Activity
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.data.RequestType

class CampaignDetailPreDrawRunnable(
    private val view: View,
    private val fragment: CampaignDetailContainerFragment,
    private val savedInstanceState: Bundle?
) : Runnable {
    override fun run() {
        fragment.binding.apply {
            // Start state for the entry animation below, which brings alpha and scale back to 1.
            root.alpha = 0f
            root.scaleX = 0.8f
            root.scaleY = 0.8f
        }



        // The header height is saved only when no campaign is set. It is read before the view is
        // set to GONE, because a GONE view takes no space in later layouts.
        if (fragment.campaign == null) {
            fragment.run {
                campaignDetailHeaderHeight =
                    binding.campaignDetailHeaderConstraintLayout.measuredHeight
                binding.campaignDetailHeaderConstraintLayout.visibility =
                    View.GONE
            }
        }

        fragment.run {
            tabLayoutHeight = binding.tabLayout.measuredHeight
            binding.tabLayout.visibility = View.GONE
            rootView = requireView()
            // Overlay fade from transparent to 90% opacity over 140 ms, assigned before
            // setFadeInAnimatorSet runs.
            fadeIn = ObjectAnimator.ofFloat(
                binding.campaignDetailMiniFabOverlay,
                "alpha",
                0f,
                0.9f
            ).apply {
                duration = 140
            }
            setFadeInAnimatorSet()
            initToolbar(campaign)
            initViews(campaign)
            binding.root.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200)
                .withEndAction {
                    // The end action runs after the 200 ms animation, when the activity may
                    // already be destroyed or the view gone; in that case nothing is set up.
                    if (context as Activity? != null && !(context as Activity).isDestroyed &&
                        viewLifecycleOwnerLiveData.value != null
                    ) {
                        // ViewModelProvider(this) scopes the ViewModel to this fragment, not to
                        // the activity.
                        viewModel = ViewModelProvider(this).get(CampaignDetailViewModel::class.java)
                        // Observers are bound to the view lifecycle owner, so they stop when the
                        // fragment's view is destroyed.
                        viewLifecycleOwner.run {
                            viewModel.getCampaignDetailViewStateLiveData()
                                .observe(this, campaignDetailViewStateObserver)
                            viewModel.campaignDetailLiveData.observe(
                                viewLifecycleOwner,
                                campaignDetailObserver
                            )
                            viewModel.getCampaignStatusUpdateLiveData()
                                .observe(this, campaignStatusUpdateObserver)
                            viewModel.getSendCampaignLiveData().observe(
                                this,
                                sendCampaignObserver
                            )
                            viewModel.getCampaignClonedLiveData()
                                .observe(this, campaignClonedSuccessfullyObserver)
                            viewModel.getCampaignCloneErrorLiveData()
                                .observe(this, campaignCloneErrorObserver)
                            viewModel.getErrorLiveData().observe(
                                this,
                                errorObserver
                            )
                            viewModel.getShowProgressLiveData()
                                .observe(this, showProgressObserver)
                            viewModel.updateABCampaignStatusLiveData
                                .observe(this, abWinnerObserver)
                        }
                        // Unqualified savedInstanceState here is the fragment's property
                        if (this@CampaignDetailPreDrawRunnable.savedInstanceState != null) {
                            // A restored bundle is handed to the fragment, and no fetch is started
                            // here.
                            savedInstanceState =
                                this@CampaignDetailPreDrawRunnable.savedInstanceState
                        } else {
                            // With lastSentCampaign, the empty state shows progress while the
                            // ViewModel fetches the last sent campaign. Otherwise the detail is
                            // read from the database only.
                            if (lastSentCampaign) {
                                binding.campaignDetailEmptyStateView.setProgressVisibility(true)
                                viewModel.getLastSentCampaign()
                            } else {
                                getCampaignDetail(RequestType.DATABASE_ONLY)
                            }
                        }
                    }
                }

        }
    }
}
