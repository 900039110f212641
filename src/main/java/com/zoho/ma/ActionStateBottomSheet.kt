/*
 * Shows an action's progress in a bottom sheet that is driven entirely by a State LiveData read
 * from its own back stack entry's saved state under "action_bottom_sheet_state". The sheet does
 * not produce states; it only renders them. The binding is inflated in onCreateView before
 * onViewCreated subscribes, so setView never runs before the views exist. Loading locks the
 * dialog, Error unlocks it and may offer retry, and Completed pops the sheet.
 */
package com.zoho.ma

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentActionStateBottomSheetBinding
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.viewpresenter.EmptyStateData
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Action bottom sheet that shows the progress of an action.
 *      - [State.Loading] shows the action's title, description and icon and can't be cancelled
 *      - [State.Error] shows the error details and a retry button, if required
 *      - [State.Completed] pops the bottom sheet from the back stack
 * The state is observed from the current back stack entry; retry is reported to the previous one.
 * @see [ActionStateBottomSheetArgs]
 */
class ActionStateBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; setView reads it, so no state may be rendered before inflation.
     */
    private lateinit var binding: FragmentActionStateBottomSheetBinding
    /**
     * actionData supplies the loading texts and icon, and also the fallback icon for errors.
     */
    private val args: ActionStateBottomSheetArgs by navArgs()

    /**
     * Kept as a field so the same observer instance is registered once per view lifecycle; every
     * emitted state re-renders the whole sheet.
     */
    private val stateLiveDataObserver: Observer<State> =
        Observer<State> { state ->
            setView(state)
        }

    /**
     * Parcelable and Serializable so instances can be stored in a SavedStateHandle.
     */
    @Parcelize
    sealed class State : Serializable, Parcelable {
        class Loading : State()
        class Error(val stateData: EmptyStateData) : State()
        class Completed : State()
    }

    /**
     * @param icon R.drawable
     * @param title string resource
     * @param description string resource
     */
    @Parcelize
    data class ActionModel(
            val icon: Int,
            val title: Int,
            val description: Int,
            val titleArgs: String? = null,
            val descriptionArgs: String? = null
    ) : Parcelable

    /**
     * When false, both back-press cancellation and outside-touch dismissal are blocked.
     */
    private fun setCancelableState(isCancelable: Boolean) {
        (dialog as BottomSheetDialog).apply {
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCancelable)
        }
    }

    private fun setView(state: State) {
        // These defaults are set before the branch; the retry button is made invisible rather than
        // gone, so it keeps its space in the layout.
        binding.progressBar.isVisible = state is State.Loading
        binding.retryButton.isInvisible = state !is State.Error
        // state is error
        when (state) {
            is State.Error -> {
                val stateData: EmptyStateData = state.stateData
                val titleView = binding.title
                titleView.isVisible = stateData.errorTitle != null
                stateData.errorTitle?.let { errorTitle ->
                    titleView.text = if (stateData.titleArgsString.isEmpty())
                        requireContext().getString(errorTitle, *requireContext().getStrings(stateData.titleArgs))
                    else
                        requireContext().getString(errorTitle, *stateData.titleArgsString)
                }
                val descView = binding.desc
                // The description stays visible if either a resource or a literal string is
                // present.
                descView.isVisible = stateData.errorDescription != null || stateData.descriptionString != null
                stateData.errorDescription?.let { errorDescription ->
                    descView.text = if (stateData.descriptionArgsString.isEmpty())
                        requireContext().getString(errorDescription, *requireContext().getStrings(stateData.descriptionArgs))
                    else
                        requireContext().getString(errorDescription, *stateData.descriptionArgsString)
                }
                // Applied after the resource text, so a literal description wins when both are
                // set.
                stateData.descriptionString?.let { description->
                    descView.text = description
                }
                // This narrows the default above: an error shows retry only when isRetryRequired
                // is set.
                binding.retryButton.isInvisible = !stateData.isRetryRequired
                // hideIcon hides both cards whatever isServerError says.
                if (stateData.hideIcon) {
                    binding.serverErrorCardView.isVisible = false
                    binding.errorCardView.isVisible = false
                } else {
                    // Only the regular error image gets a tint; it is cleared when iconTint is
                    // null, so a tint from an earlier state does not carry over.
                    val imageView = if (stateData.isServerError)
                        binding.serverErrorImgView
                    else
                        binding.errorImageView.also {
                            if (stateData.iconTint == null)
                                it.clearColorFilter()
                            else
                                it.setColorFilter(requireContext().getColor(stateData.iconTint))
                        }
                    // Without an error icon, the action's own icon is reused.
                    imageView.setImageResource(stateData.icon ?: args.actionData.icon)
                    binding.serverErrorCardView.isVisible = stateData.isServerError
                    binding.errorCardView.isVisible = !stateData.isServerError
                }
                setCancelableState(true)
            }
            is State.Completed -> {
                // Completion closes the sheet by popping it from the back stack.
                findNavController().popBackStack()
            }
            is State.Loading -> {
                // state is loading
                (args.actionData).run {
                    binding.title.isVisible = true
                    // titleArgs is passed as a single format argument, even when null.
                    binding.title.text = requireContext().getString(title, titleArgs)
                    binding.desc.isVisible = true
                    binding.desc.text = requireContext().getString(description, descriptionArgs)
                    binding.serverErrorCardView.isVisible = false
                    // Loading reuses the regular error card to show the action icon.
                    binding.errorCardView.isVisible = true
                    binding.errorImageView.setImageResource(icon)
                    setCancelableState(false)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentActionStateBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.progressBar.setProgressLoading()
        // Retry only writes true to the previous entry's saved state; this sheet does not change
        // its own state in response.
        binding.retryButton.setOnClickListener {
            val previous = findNavController().previousBackStackEntry
            previous?.savedStateHandle?.set("action_bottom_sheet_retry", true)
        }
        // Observing with viewLifecycleOwner ties updates to the view. LiveData delivers its latest
        // value on subscription, so a state set before the sheet opened is rendered at once.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<State>("action_bottom_sheet_state")?.observe(viewLifecycleOwner, stateLiveDataObserver)
    }

}
