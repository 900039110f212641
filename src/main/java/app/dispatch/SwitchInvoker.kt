/*
 * Acts as a single one-argument function whose behaviour is fixed by `kind` at construction. Each
 * call casts `target` and the argument to the types its branch expects and forwards them to one
 * operation, so one class serves many callbacks. Kinds 0 to 28 each have their own branch, and any
 * other value, negative ones included, falls to the last branch. An argument of the wrong type
 * raises ClassCastException.
 */
package app.dispatch

import coil3.disk.DiskLruCache
import android.content.Context
import com.drararex.core.js.plot.sankey.SankeyDataWrapper
import com.drararex.core.js.plot.wordcloud.WordCloudDataWrapper
import com.drararex.core.layout.first
import com.zoho.ma.component.compose.CreatePieChart
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.date.updateSelectedDate
import com.zoho.ma.component.send.dragButtonOffset
import com.zoho.ma.component.send.innerCardOffset
import com.zoho.ma.compose.AddContactsFragment
import com.zoho.ma.compose.ImportContactsFragment
import com.zoho.ma.compose.onLawfulBasisWidthChanged
import com.zoho.ma.kmp.User.UserRepository
import com.zoho.ma.kmp.User.responsemodel.UsersResponse
import com.zoho.ma.kmp.contacts.ContactsApi
import com.zoho.ma.kmp.contacts.FileParameter
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.viewpresenter.campaignV3.CampaignListAdapter
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationDialogClickListener
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerClickListener
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignListDialogClickListener
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignListFragment
import com.zoho.ma.viewpresenter.contactcontainer.ContactContainerRecyclerViewAdapter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState

class SwitchInvoker(val kind: Int, val target: Any?) : (Any?) -> Any? {
    /**
     * Most branches return whatever the forwarded call returns; kind 0 returns Unit.
     */
    override operator fun invoke(p0: Any?): Any? = when (kind) {
        // Kind 0 ignores the argument and flags the cache's journal as having errors.
        0 -> {
            (target as DiskLruCache).hasJournalErrors = true
            Unit
        }
        // Formats one element for a collection's string form. An element that is the collection
        // itself prints as "(this Collection)", which prevents endless recursion.
        1 -> if (p0 === target as AbstractCollection<*>) "(this Collection)" else "${p0}"
        // Formats a map entry as key=value. Either side that is the map itself prints as "(this
        // Map)", so an entry mapping 1 to its own map gives "1=(this Map)".
        2 -> (target as AbstractMap<*, *>).let { map -> (p0 as Map.Entry<*, *>).run { "${if (key === map) "(this Map)" else "${key}"}=${if (value === map) "(this Map)" else "${value}"}" } }
        // The Boolean argument is passed through to the wrapper's data call.
        3 -> SankeyDataWrapper.invokeCallJSForData(target as SankeyDataWrapper, p0 as Boolean)
        4 -> WordCloudDataWrapper.triggerJSDataCall(target as WordCloudDataWrapper, p0 as Boolean)
        // The only branch that passes target and argument on with no casts.
        5 -> first(target, p0)
        // The list of labels comes from target and the Context from the call.
        6 -> (target as List<kotlin.String>).let { CreatePieChart(p0 as Context, it) }
        7 -> updateSelectedDate(target as DateViewModel, p0 as Int)
        // The animatable offset is turned into a value using the given screen density.
        8 -> dragButtonOffset(target as androidx.compose.animation.core.Animatable<Float, *>, p0 as androidx.compose.ui.unit.Density)
        9 -> innerCardOffset(target as State<Any?>, p0 as androidx.compose.ui.unit.Density)
        10 -> AddContactsFragment.createErrorNotice(target as AddContactsFragment, p0 as Context)
        // The stored callback receives the measured layout coordinates.
        11 -> onLawfulBasisWidthChanged(target as (Any?) -> Any?, p0 as LayoutCoordinates)
        12 -> ImportContactsFragment.updateTabIndex(target as MutableIntState, p0 as LayoutCoordinates)
        13 -> ImportContactsFragment.createNoticeView(target as ImportContactsFragment, p0 as Context)
        // The response from the call is converted using the repository held in target.
        14 -> UserRepository.convertUsers(target as UserRepository, p0 as UsersResponse)
        // The form builder passed in gets the import file part taken from the stored parameter.
        15 -> ContactsApi.addImportFilePart(target as FileParameter, p0 as io.ktor.client.request.forms.FormBuilder)
        // Default headers are installed on each request builder passed in.
        16 -> NetworkService.installHeaders(target as NetworkService, p0 as io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder)
        17 -> CampaignListAdapter.returnUnit(target as CampaignListAdapter, p0 as Int)
        // Branches 18 to 28, except 25, each hand a dialog builder to a fragment routine together
        // with the stored click listener.
        18 -> CampaignConfigurationFragment.configureCancelScheduleDialog(target as CampaignConfigurationDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        19 -> CampaignConfigurationFragment.configureRestartDialog(target as CampaignConfigurationDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        20 -> CampaignDetailContainerFragment.configureCloneDialog(target as CampaignDetailContainerClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        21 -> CampaignDetailContainerFragment.showDeleteCampaignDialog(target as CampaignDetailContainerClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        22 -> CampaignDetailContainerFragment.configurePauseDialog(target as CampaignDetailContainerClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        23 -> CampaignListFragment.configureDeleteDialog(target as CampaignListDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        24 -> CampaignListFragment.configurePauseDialog(target as CampaignListDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        // The Boolean argument reports whether the filter result changed.
        25 -> CampaignListFragment.onFilterResultChanged(target as CampaignListFragment, p0 as Boolean)
        26 -> CampaignListFragment.configureCancelScheduleDialog(target as CampaignListDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        27 -> CampaignListFragment.configureCloneDialog(target as CampaignListDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        // Reached by every kind without its own branch; the argument must be an Int position for
        // the search-history click.
        28 -> CampaignListFragment.configureResumeDialog(target as CampaignListDialogClickListener, p0 as com.google.android.material.dialog.MaterialAlertDialogBuilder)
        else -> ContactContainerRecyclerViewAdapter.invokeSearchHistoryClick(target as ContactContainerRecyclerViewAdapter, p0 as Int)
    }
}
