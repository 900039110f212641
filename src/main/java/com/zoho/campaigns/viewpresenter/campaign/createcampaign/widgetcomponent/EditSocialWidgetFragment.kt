/*
 * Lets the user edit a social widget's display name and URL, then hands the result back to the
 * host. The host must implement Listener, which onAttach checks. It must also set socialWidget,
 * and isNew when adding, before onActivityCreated runs, because that method fills the two text
 * fields from it and wires up the toolbar. Tapping done checks the name first and then the URL,
 * showing a snackbar for the first empty one. Otherwise it sends a copy of socialWidget with the
 * new values to onNewSocialWidgetAdded or onSocialWidgetEdited, depending on isNew.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.google.android.material.snackbar.Snackbar
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentEditSocialWidgetBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.util.ViewUtils

class EditSocialWidgetFragment : BaseFragment() {

    private var _binding: FragmentEditSocialWidgetBinding? = null
    /**
     * Throws if read outside the view lifecycle, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Must be assigned before onActivityCreated, or reading it throws. On save only displayName
     * and url are replaced, and every other field is carried over by copy.
     */
    lateinit var socialWidget: SocialWidget

    private var listener: Listener? = null

    /**
     * Picks the callback that receives the saved widget; false sends it to onSocialWidgetEdited.
     */
    var isNew = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEditSocialWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { windowInsets ->
            binding.appBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to views that have been destroyed.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive results, rather than when a result is
        // sent later.
        if (context is Listener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.editSocialWidgetToolbar.menu.findItem(R.id.done).apply {
            isVisible = true
            enable()
            // The listener is on the whole toolbar, so it sees every menu item; only R.id.done
            // acts, but every click is reported as handled by returning true.
            binding.editSocialWidgetToolbar.setOnMenuItemClickListener {
                when(it?.itemId) {
                    R.id.done -> {
                        val updatedWidgetName = binding.nameInputEditText.text.toString()
                        val updatedWidgetUrl = binding.urlInputEditText.text.toString()
                        // isEmpty accepts whitespace-only text. With name "Share" and an empty
                        // URL, the URL message shows; with both empty, only the name message
                        // shows.
                        if (updatedWidgetName.isEmpty()) {
                            Snackbar.make(binding.root, requireContext().getString(R.string.campaign_create_widgetNameEmpty), Snackbar.LENGTH_LONG).show()
                        } else if (updatedWidgetUrl.isEmpty()) {
                            Snackbar.make(binding.root, requireContext().getString(R.string.campaign_create_widgetUrlEmpty), Snackbar.LENGTH_LONG).show()
                        } else {
                            if (isNew) {
                                // copy leaves socialWidget itself unchanged, and the listener
                                // receives a new instance.
                                listener?.onNewSocialWidgetAdded(socialWidget.copy(displayName = updatedWidgetName, url = updatedWidgetUrl))
                            } else {
                                listener?.onSocialWidgetEdited(socialWidget.copy(displayName = updatedWidgetName, url = updatedWidgetUrl))
                            }
                            // The keyboard is hidden only after a successful save, not when a
                            // check fails.
                            ViewUtils.hideKeyboard(activity)
                        }

                    }
                }
                true
            }
        }
        // Going back is left to the host; nothing typed in the fields is sent.
        binding.editSocialWidgetToolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }

        binding.nameInputEditText.setText(socialWidget.displayName)
        binding.urlInputEditText.setText(socialWidget.url)
    }

    interface Listener: FragmentInteractionListener {
        fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget)
        fun onNewSocialWidgetAdded(socialWidget: SocialWidget)
    }

    companion object {

        const val TAG = "EDIT_SOCIAL_WIDGET_FRAGMENT"

        /**
         * No arguments are set, so callers assign socialWidget and isNew on the returned instance;
         * these are plain fields and are not kept in a Bundle.
         */
        fun newInstance() = EditSocialWidgetFragment()
    }
}
