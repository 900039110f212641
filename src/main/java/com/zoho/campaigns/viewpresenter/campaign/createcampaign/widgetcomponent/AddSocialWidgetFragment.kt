/*
 * Lists social widgets that can be added and hands the one the user taps back to the hosting
 * activity. The host must implement Listener, which onAttach checks. The host must also fill
 * disabledSocialWidgetList before onActivityCreated builds the adapter, because newInstance leaves
 * it unset. View objects are reached through a binding that exists only between onCreateView and
 * onDestroyView. The adapter runs without drag or editor callbacks and reports taps to this
 * fragment through OnSocialWidgetClickListener. It also serves as the divider decoration's
 * callback.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentAddSocialWidgetBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.ViewUtils

import java.util.ArrayList

class AddSocialWidgetFragment : BaseFragment(), SocialWidgetRecyclerViewAdapter.OnSocialWidgetClickListener {

    private var listener: Listener? = null
    private var _binding: FragmentAddSocialWidgetBinding? = null
    /**
     * Non-null access to _binding, which throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Must be assigned before onActivityCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disabledSocialWidgetList: ArrayList<SocialWidget>

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddSocialWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Pads the app bar by the top system window inset so the toolbar is not drawn under the
        // status bar.
        binding.root.doOnApplyWindowInsets { windowInsets ->
            binding.appBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to a view hierarchy that has
        // already been torn down.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host activity can be the listener, so a host without Listener fails here at
        // attach time rather than silently losing taps later.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement TemplatePreviewFragment.Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.addSocialWidgetToolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }
        binding.socialWidgetRecyclerView.run {
            addOnScrollListener(LiftingScrollListener(binding.appBarLayout, true))
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            // With null drag and editor callbacks and isAddSocialWidget set, the list is used only
            // for picking, and taps come back to onSocialWidgetClicked.
            val adapter = SocialWidgetRecyclerViewAdapter(
                requireContext(),
                disabledSocialWidgetList,
                this@AddSocialWidgetFragment,
                onDragHandleDownListener = null,
                socialWidgetEditorCallbacks = null,
                isAddSocialWidget = true
            )
            this.adapter = adapter
            addItemDecoration(
                CustomDividerItemDecoration.Builder().run {
                    setDividerHeight(ViewUtils.dpToPx(1f))
                    setDividerColor(ContextCompat.getColor(requireContext(), R.color.appDividerColor))
                    // The adapter doubles as the divider callback, so the decoration consults it
                    // about dividers.
                    setCustomDividerCallback(adapter)
                    build()
                }
            )
        }
    }

    override fun onSocialWidgetClicked(socialWidget: SocialWidget) {
        // listener is set in onAttach and never cleared, so the safe call only matters for a tap
        // arriving before attach.
        listener?.onSocialWidgetAdded(socialWidget)
    }

    interface Listener : FragmentInteractionListener {
        fun onSocialWidgetAdded(socialWidget: SocialWidget)
    }

    companion object {
        /**
         * Builds the fragment with no arguments, so the caller still has to set
         * disabledSocialWidgetList before the view is created.
         */
        fun newInstance(): AddSocialWidgetFragment {
            return AddSocialWidgetFragment()
        }
    }
}
