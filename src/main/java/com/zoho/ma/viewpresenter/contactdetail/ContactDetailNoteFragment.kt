/*
 * Shows one note's full text in a bottom sheet, reading it from the activity-scoped
 * ContactDetailSharedViewModel rather than from its own arguments. The navigation arguments only
 * pick the source: a currentItem index selects an entry in the shared notes list, while -1 selects
 * the shared longText and also sets the toolbar title. After inflation, onViewCreated pads the
 * scroll view for the bottom inset, fills the text and makes the toolbar's navigation icon close
 * the sheet.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentContactDetailNoteBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.viewpresenter.notes.NotesViewItem
import kotlinx.coroutines.launch

class ContactDetailNoteFragment : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so it holds the notes and longText that the opening screen
     * stored before navigating here.
     */
    private val contactDetailSharedViewModel: ContactDetailSharedViewModel by activityViewModels()
    private val args: ContactDetailNoteFragmentArgs by navArgs()
    private lateinit var binding: FragmentContactDetailNoteBinding

    private fun applyInsets() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The inset listener is installed again each time the view reaches STARTED, and the
            // block is cancelled when the view drops below STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keep the note content clear of the bottom system bar
                binding.root.doOnApplyWindowInsets { _, insets, _ ->
                    binding.scrollView.setPadding(
                        /* left = */ binding.scrollView.paddingLeft,
                        /* top = */ binding.scrollView.paddingTop,
                        /* right = */ binding.scrollView.paddingRight,
                        /* bottom = */ insets.systemWindowInsetBottom
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactDetailNoteBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        // For index 2, the third element of notes is cast to NotesViewItem. An index outside the
        // list, or an element of another type, throws.
        if (args.currentItem != -1) {
            binding.note.setText((contactDetailSharedViewModel.notes[args.currentItem] as NotesViewItem).note)
        } else {
            binding.note.setText(contactDetailSharedViewModel.longText)
            binding.tagsToolbar.title = args.title
        }
        binding.tagsToolbar.setNavigationOnClickListener {
            dismiss()
        }
    }
}
