/*
 * Shows three recipient sources as tappable rows and opens the recipients screen with a type
 * string for the row that was tapped. Each ChooseRecipientUiState carries a numeric id. The row's
 * click listener passes that id to showFragment, which maps it to the navigation action's
 * argument. Window insets pad the app bar at the top and give the scroll view a bottom margin.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.ChooseRecipientView
import com.zoho.ma.databinding.FragmentSelectSmsRecipientsBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets

class SelectSmsRecipientNavigatorFragment : BaseFragment() {

    private lateinit var binding: FragmentSelectSmsRecipientsBinding

    /**
     * The last argument is the id that showFragment matches on, so the three ids must stay
     * distinct.
     */
    val lists = ChooseRecipientUiState(R.drawable.lists_24, "Lists", "Select from List of Contacts", 10)
    val segments = ChooseRecipientUiState(R.drawable.segment_24, "Segments", "Choose from various segments of contacts", 20)
    val tags = ChooseRecipientUiState(R.drawable.tags_24, "Tags", "Select the tag of contacts you want to send this campaigns", 30)

    private fun getUiState() = listOf(lists, segments, tags)

    override fun setInsets() {
        super.setInsets()
        // The top system inset becomes app bar padding, and the bottom inset becomes a margin on
        // the scroll view, so neither sits under the system bars.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.createCampaignAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.nestedScrollview.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = windowInsets.systemWindowInsetBottom }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter and
        // does not attach to container.
        binding = FragmentSelectSmsRecipientsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.campaignListToolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        val state = getUiState()

        // Rows are added in list order; isLast is true only for index 2 of 3, the tags row.
        state.forEachIndexed { index, chooseRecipientUiState ->
            val recipient = ChooseRecipientView(requireContext())
            val icon = chooseRecipientUiState.icon
            val title = chooseRecipientUiState.title
            val subtitle = chooseRecipientUiState.description

            recipient.setData(res = icon, title = title, description = subtitle, isLast = index == state.size - 1)
            recipient.setOnClickListener {
                // Each listener captures its own state, so tapping segments passes 20.
                findNavController().navigate(showFragment(chooseRecipientUiState.id))
            }
            binding.recipientsContainer.addView(recipient)
        }

    }

    /**
     * Any id other than the lists or segments id falls to the else branch, so 30, or any unknown
     * id, gives "TAGS".
     */
    private fun showFragment(id: Int): NavDirections {

        return when (id) {
            lists.id -> {
                val action = NavGraphDirections.smsRecipientsFragmentAction("LISTS")
                action
            }
            segments.id -> {
                val action = NavGraphDirections.smsRecipientsFragmentAction("SEGMENTS")
                action
            }
            else -> {
                val action = NavGraphDirections.smsRecipientsFragmentAction("TAGS")
                action
            }
        }

    }
}
