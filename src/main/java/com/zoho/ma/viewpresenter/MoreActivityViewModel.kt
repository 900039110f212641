/*
 * Holds screen state: a LiveData for an optional user bitmap, a Compose flag for a bottom sheet,
 * an optional snapshot list of ListUiState, and a builder for the toolbar model. Preferences are
 * resolved through Koin's global context, so Koin must already be started when the view model is
 * created.
 */
package com.zoho.ma.viewpresenter

import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.akItemOrganizer.fragments.allmodulelist.AMLToolBarDataModel
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKText
import com.zoho.ma.R
import com.zoho.ma.ktextensions.getString
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

@RequiresApi(Build.VERSION_CODES.M)
class MoreActivityViewModel : ViewModel() {

    val userImage = MutableLiveData<android.graphics.Bitmap?>()
    val showBottomSheet = mutableStateOf(false)

    var snapShotList: SnapshotStateList<com.zoho.ma.compose.ListUiState>? = null

    private val userPrefs: SharedPreferences = GlobalContext.get().get(
        named("com.zoho.campaigns_preferences")
    )

    /**
     * Read once at construction; later changes to the preference are not seen.
     */
    val isWorkspaceEnabled = userPrefs.getBoolean("is_workspace_enabled", false)

    /**
     * The title is the workspace name when workspaces are enabled, otherwise the user name.
     */
    fun getAMLToolBarDataModel(): AMLToolBarDataModel {
        val title = if (isWorkspaceEnabled) {
            userPrefs.getString("workspace_name")
        } else {
            userPrefs.getString("user_name")
        }
        return AMLToolBarDataModel(
            null, AKText(title), null,
            R.drawable.baseline_more_vert_24, null
        )
    }

}
