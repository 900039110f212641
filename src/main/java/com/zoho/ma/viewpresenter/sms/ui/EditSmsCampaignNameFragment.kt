/*
 * Bottom sheet that edits or creates an SMS campaign's name, with behaviour chosen by the
 * isCreation navigation argument. In edit mode, a non-empty trimmed name is sent back as a
 * fragment result under UPDATE_NAME and the sheet closes at once. In creation mode, the name is
 * written to the previous back stack entry's saved state under "create_fragment", and a progress
 * scrim is shown. The sheet then waits for an EditNameState in its own saved state under
 * "edit_name_sheet_state". handleEditState then closes the sheet or shows the failure, and clears
 * that key.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentEditSmsCampaignNameBinding
import com.zoho.ma.ktextensions.hideKeyboard
import com.zoho.ma.ktextensions.showKeyboard

class EditSmsCampaignNameFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: FragmentEditSmsCampaignNameBinding

    private val args: EditSmsCampaignNameFragmentArgs by navArgs()
    /**
     * Needs binding to be inflated first. In creation mode, back press and outside touches cannot
     * dismiss the dialog, so the sheet closes only through its cancel and toolbar buttons or a
     * success state.
     */
    fun initView() {
        binding.progressBar.setProgressLoading()
        if (args.isCreation) {
            binding.tagsToolbar.title = requireContext().getString(R.string.create_whatsapp_campaign)
            binding.update.text = requireContext().getString(R.string.action_create)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        } else {
            binding.tagsToolbar.title = requireContext().getString(R.string.edit_title)
            binding.update.text = requireContext().getString(R.string.action_update)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentEditSmsCampaignNameBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Observes only while the view exists; a null value, as written back after each state is
        // handled, is ignored by handleEditState.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<EditNameState>("edit_name_sheet_state")
            ?.observe(viewLifecycleOwner) { state ->
                handleEditState(state)
            }
        binding.update.setOnClickListener {
            val value = binding.campNameEditText.text.toString().trim()
            if (value.isNotEmpty()) {
                // Edit mode navigates up before posting the result, and the same constant serves
                // as both the request key and the bundle key for the name.
                if (!args.isCreation) {
                    findNavController().navigateUp()
                    parentFragmentManager.setFragmentResult(
                        SmsCampaignDetailContainerFragment.UPDATE_NAME,
                        Bundle().apply { putString(SmsCampaignDetailContainerFragment.UPDATE_NAME, value) },
                    )
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.scrimLayout.visibility = View.VISIBLE
                    binding.campNameEditText.hideKeyboard()
                    // Hands the name to the previous screen through its saved state; the scrim
                    // stays visible until an EditNameState arrives.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("create_fragment", value)
                }
            } else {
                setSnackBar("Campaign name cannot be empty")
            }
        }

        binding.cancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.tagsToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        (dialog as? BottomSheetDialog)?.run {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Stops the parent from intercepting touches from the moment the field is touched until
        // the finger lifts, so drags inside the field scroll the text instead of the parent.
        // Returning false still lets the EditText handle the event itself.
        binding.campNameEditText.setOnTouchListener { v, event ->
            when (v.id) {
                binding.campNameEditText.id -> {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }
                else -> false
            }
        }
        binding.campNameEditText.setText(args.campName)
        binding.campNameEditText.requestFocus()
    }

    /**
     * Hides the scrim for either outcome. Writing null back afterwards keeps the same state from
     * being handled again when the observer attaches anew, such as after the view is recreated.
     */
    private fun handleEditState(state: EditNameState?) {
        state?.let {
            binding.progressBar.visibility = View.GONE
            binding.scrimLayout.visibility = View.GONE
            when (it) {
                is EditNameState.Success -> {
                    findNavController().navigateUp()
                }
                is EditNameState.Failure -> {
                    binding.campNameEditText.showKeyboard()
                    setSnackBar(it.message)
                }
            }
            findNavController().currentBackStackEntry?.savedStateHandle?.set("edit_name_sheet_state", null)
        }
    }

    /**
     * Shows a long snackbar whose text, background and action colours come from resources.
     */
    fun setSnackBar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        snackbar.setTextColor(resources.getColor(R.color.fallback_white))
        snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
        snackbar.setActionTextColor(resources.getColor(R.color.sys_primary_default))
        snackbar.show()
    }
    companion object {
        /**
         * Gives the fragment an empty arguments Bundle; args reads its values from these
         * arguments.
         */
        fun newInstance() = EditSmsCampaignNameFragment().apply {
            arguments = Bundle()
        }
    }
}
