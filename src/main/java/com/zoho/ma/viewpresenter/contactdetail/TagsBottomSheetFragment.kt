/*
 * Bottom sheet that lists either a contact's tags or the chosen values of a multi-select lookup,
 * depending on the currDataModel navigation argument. Both lists are read from the activity-scoped
 * ContactDetailSharedViewModel, so the opening screen must fill tags or multiSelectList first.
 * onCreateView inflates the binding. onViewCreated builds one MATagsRowView per entry and makes
 * the toolbar's navigation button dismiss the sheet. applyInsets pads the scroll view's bottom by
 * the system window inset.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.components.MATagsRowView
import com.zoho.ma.data.sms.TagInfo
import com.zoho.ma.databinding.FragmentTagsBottomSheetBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.util.ViewUtils
import kotlinx.coroutines.launch

class TagsBottomSheetFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: FragmentTagsBottomSheetBinding
    private val contactDetailSharedViewModel: ContactDetailSharedViewModel by activityViewModels()
    private val args: TagsBottomSheetFragmentArgs by navArgs()
    /**
     * Starts at -1 and is replaced by args.currDataModel in onViewCreated.
     */
    private var currentItem: Int? = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTagsBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        // Only a value of 1 selects the tags branch below.
        currentItem = args.currDataModel
        with(binding) {
            // Clears rows left in the layout, so a recreated view does not show each entry twice.
            parentLayout.removeAllViews()
            val topPadding = ViewUtils.dpToPx(8)
            val horizontalPadding = ViewUtils.dpToPx(16)
            when (currentItem) {
                1 -> {
                    tagsToolbar.title = requireContext().getString(R.string.label_tags)
                    // A null tags list produces an empty sheet instead of failing.
                    val tags = contactDetailSharedViewModel.tags ?: ArrayList()
                    for (tag in tags) {
                        val tagsInfoItem =
                            TagInfo(tag.tagID, tag.tagName, tag.tagColor)
                        // Tag rows use the true-flag constructor and get 8dp vertical and 16dp
                        // horizontal padding.
                        parentLayout.addView(
                            MATagsRowView(requireContext(), tagsInfoItem, true).apply {
                                setPadding(horizontalPadding, topPadding, horizontalPadding, topPadding)
                                setPaddingForTextAndStatus()
                            }
                        )
                    }
                }

                else -> {
                    // Any currDataModel other than 1 is treated as a lookup. The title falls back
                    // to "Lookup" when currLookup is null.
                    tagsToolbar.title = args.currLookup ?: "Lookup"
                    val currentList = contactDetailSharedViewModel.multiSelectList
                    // Each lookup row has 16dp on top and none at the bottom. This 16dp under the
                    // container closes the gap below the last row.
                    parentLayout.setPadding(0, 0, 0, horizontalPadding)
                    for (item in currentList) {
                        parentLayout.addView(
                            MATagsRowView(requireContext()).apply {
                                setText(item)
                                setPadding(horizontalPadding, horizontalPadding, horizontalPadding, 0)
                                hideColorView()
                                setPaddingForText()
                            }
                        )
                    }
                }
            }
            tagsToolbar.setNavigationOnClickListener {
                dismiss()
            }
        }
    }

    private fun applyInsets() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Registers the insets callback again each time the view reaches STARTED, and stops
            // the collecting block when it drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the bottom padding changes. The scroll view keeps its current left, top and
                // right padding.
                binding.root.doOnApplyWindowInsets { v: View, insets: WindowInsets, _: InitialPadding ->
                    binding.scrollView.setPadding(
                        binding.scrollView.paddingLeft,
                        binding.scrollView.paddingTop,
                        binding.scrollView.paddingRight,
                        insets.systemWindowInsetBottom
                    )
                }
            }
        }
    }


}
