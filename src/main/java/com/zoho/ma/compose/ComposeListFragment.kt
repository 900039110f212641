/*
 * Shows a Compose list screen inside a bottom sheet opened through navigation. The view model
 * comes from Koin and is scoped to the back stack entry of the nav graph chosen by the type
 * argument. Its state therefore outlives this sheet and is shared with other destinations in that
 * graph.
 */
package com.zoho.ma.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import org.koin.androidx.compose.koinViewModel

class ComposeListFragment : BaseBottomSheetDialogFragment() {

    private val args: ComposeListFragmentArgs by navArgs()

    /**
     * Picks the enclosing nav graph whose back stack entry owns the view model; the when has no
     * else branch, so each ContactAction value needs a graph here.
     */
    private fun getGraph(action: ContactAction): Int {
        return when (action) {
            ContactAction.ADD -> R.id.add_contacts_graph
            ContactAction.IMPORT -> R.id.import_contacts_graph
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Navigation throws if this graph is not on the back stack, so the sheet must be
                // opened from inside it.
                val parentBackStackEntry = findNavController().getBackStackEntry(getGraph(args.type))

                val viewModel: ListUIViewModel = koinViewModel(
                    viewModelStoreOwner = parentBackStackEntry,
                )

                // Search state is cleared only on a fresh start, not after recreation
                remember {
                    // Wrapping this in remember keeps it from running again on recomposition.
                    if (savedInstanceState == null) {
                        viewModel.clearSearchState()
                    }
                }

                ComposeListScreen(
                    viewModel = viewModel,
                    identifier = args.identifier,
                    isNightMode = false,
                    onPop = {
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }

}
