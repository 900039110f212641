/*
 * Shows the notes already stored in the activity-scoped ContactDetailSharedViewModel as a vertical
 * list and opens the notes bottom sheet for a tapped row. This fragment does not load or change
 * notes; it only displays what another screen placed in the shared model. onCreateView inflates
 * the binding, onViewCreated attaches the adapter, back handling and toolbar up action, and
 * setInsets pads the bars. Both the system back press and the toolbar arrow call navigateUp.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentContactDetailNotesBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets

class ContactDetailNotesListFragment : BaseFragment() {
    /**
     * activityViewModels returns the activity's instance, so the notes seen here are the same ones
     * other fragments of that activity wrote.
     */
    private val contactDetailSharedViewModel: ContactDetailSharedViewModel by activityViewModels()
    private lateinit var binding: FragmentContactDetailNotesBinding
    private var listener: NotesInteractionListener = object : NotesInteractionListener {
        override fun onNoteClicked(position: Int) {
            // If the sheet is already the current destination, a quick second tap would otherwise
            // try to push another sheet, so the tap is ignored.
            if (findNavController().currentDestination?.id == R.id.notesBottomSheet) {
                return
            }
            // Only the position is passed, so the sheet receives the default notesID.
            findNavController().navigate(
                NavGraphDirections.notesBottomSheetDialog(position)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is set here; onViewCreated and setInsets read it, so they must run
        // after this or access throws.
        binding = FragmentContactDetailNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.notesListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.notesListRecyclerView.adapter =
            NotesListAdapter(listener, contactDetailSharedViewModel.notes)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not outlive it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding.notesListToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The app bar's top padding becomes the status-bar inset and the list's bottom padding
        // becomes the bottom inset, so the last note can scroll clear of the navigation bar; side
        // padding is kept.
        binding.root.doOnApplyWindowInsets { v, insets, initialPadding ->
            binding.notesListAppBarLayout.setPadding(
                binding.notesListAppBarLayout.paddingLeft,
                insets.systemWindowInsetTop,
                binding.notesListAppBarLayout.paddingRight,
                binding.notesListAppBarLayout.paddingBottom
            )
            binding.notesListRecyclerView.setPadding(
                binding.notesListRecyclerView.paddingLeft,
                binding.notesListRecyclerView.paddingTop,
                binding.notesListRecyclerView.paddingRight,
                insets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Lets the adapter report a tapped row by position without knowing about navigation.
     */
    interface NotesInteractionListener {
        fun onNoteClicked(position: Int)
    }

    /**
     * Created enabled, so while the view is alive every back press goes to navigateUp rather than
     * the activity's default handling.
     */
    val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }
}
