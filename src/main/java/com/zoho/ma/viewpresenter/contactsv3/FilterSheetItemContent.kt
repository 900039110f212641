/*
 * Draws one row of the filter bottom sheet: the view's name, a checkbox ticked when its cvId
 * equals selectedItemId, and a divider under the row. A row is looked up in items by index, while
 * the divider check uses the length of list. Tapping a row that is not already selected does four
 * things in order: it stores that view as the selected filter in the view model, hides the sheet,
 * animates the filter switch down, and starts a shimmer. It then fetches contacts again from the
 * start.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.compose.AddCheckBox
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.kmp.customview.datamodel.CustomView
import com.zoho.ma.viewpresenter.DataState

class FilterSheetItemContent(private val items: List<CustomView>, private val selectedItemId: String, private val fragment: ContactListV3Fragment, private val list: List<CustomView>, private val secondaryRegular: TextStyle) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be inside items, otherwise the lookup throws.
        val view = items[index]
        // Selecting a different filter closes the sheet and reloads the contacts
        val onClick = remember(view, selectedItemId, fragment) {
            {
                // Tapping the row that is already selected does nothing, so no reload happens.
                if (view.cvId != selectedItemId) {

                    // The selection is written only when filterData holds a Success.
                    // selectedFilter is changed in place on that object, and the same object is
                    // then assigned back to filterData.value.
                    fragment.contactListViewModel.filterData.value?.let {
                        if (it is DataState.Success) {
                            (it.data as ContactFilterModel?)?.selectedFilter = view
                            fragment.contactListViewModel.filterData.value = it
                        }
                    }
                    // Closing the sheet and starting the shimmer both happen before the fetch
                    // call.
                    fragment.contactListViewModel.showSheetState.value = false
                    fragment.binding.filterSwitchLayout.animateSwitchDown()
                    fragment.startShimmer()
                    // The reload passes 0 and the initial limit like the first load, but with true
                    // flags where the first load in ContactListViewCreatedObservers passes a
                    // single false.
                    fragment.getContactsFromViewModel(0, fragment.INITIAL_LIMIT, true, true)
                }
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.sys_container_primary), shape = RectangleShape)
                .clickable(onClick = onClick)
                .defaultMinSize(minHeight = 56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buildAnnotatedString { append(view.viewName) },
                modifier = Modifier
                    .weight(1f, true)
                    .defaultMinSize(minHeight = 24.dp)
                    .align(Alignment.CenterVertically)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = colorResource(R.color.sys_content_primary),
                textAlign = TextAlign.Start,
                style = secondaryRegular,
            )
            // The checkbox only reflects the current selection; taps are handled by the clickable
            // on the row.
            AddCheckBox(
                view.cvId == selectedItemId,
                Modifier
                    .padding(start = 8.dp),
            )
        }
        // Example: with a list of 3 entries, rows 0 and 1 get a 0.5 dp divider and row 2 does not.
        if (index < list.size - 1) {
            ViewDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
            )
        }
    }
}
