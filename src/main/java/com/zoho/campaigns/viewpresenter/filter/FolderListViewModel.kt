/*
 * Loads the folder list with its counts and publishes it to observers as a ViewState through one
 * LiveData. Callers must obtain that LiveData through getFolderListCountLiveData before calling
 * getFoldersCount, because getFoldersCount writes to the lateinit field directly. Demo builds
 * parse stored JSON synchronously, while other builds run the count use case through the handler
 * and update the LiveData from its callback. Both paths turn folders into view items that end with
 * a load-more item. The nested factory passes the same dependencies into each new view model.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.domain.folder.usecase.GetFolderCountData
import com.zoho.campaigns.domain.folder.usecase.GetFolderData
import com.zoho.campaigns.util.FolderUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState

import org.json.JSONObject

class FolderListViewModel(private val useCaseHandler: UseCaseHandler,
                          private val getFolders: GetFolderData,
                          private val getFolderCountData: GetFolderCountData,
                          private val sharedPreferenceManager: SharedPreferences): ViewModel() {

    /**
     * Creates the LiveData only on the first call and returns that same instance afterwards, so
     * observers and the loading callbacks share one object.
     */
    fun getFolderListCountLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    fun getFoldersCount(bundle: Bundle) {
        // Both bundle strings must hold enum constant names: a missing key fails at the non-null
        // assertion, and an unknown name makes valueOf throw.
        val requestType = RequestType.valueOf(bundle.getString("request_type")!!)
        val module = FolderModule.valueOf(bundle.getString("folder_module")!!)
        // Missing int keys make getInt return 0 for the start index and the range.
        val requestValue = GetFolderCountData.RequestValue(requestType, bundle.getInt("from_index"), bundle.getInt("range"), module)
        if (BaseApplication.isDemoApp) {
            // Demo builds read the folder list from the stored demo JSON instead of the network
            val demoJson = JSONObject(SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).getString("demo_data", null)!!)
            val requestJSON = demoJson.optJSONObject("demodata")?.optJSONObject("list_of_folders")
            val foldersJSONArray = requestJSON?.optJSONArray("folders")
            // The parse result is asserted non-null. Demo data is always published with load-more
            // off and marked as coming from the network.
            val folders = FolderUtil.parseFoldersCount(foldersJSONArray, module)!!
            viewStateLiveData.value = FolderListViewStateData(FolderListData(prepareFolderList(folders), false, From.NETWORK))
        } else {
            useCaseHandler.execute(getFolderCountData, requestValue, object : BaseUseCaseCallback<GetFolderCountData.ResponseValue>(viewStateLiveData) {
                override fun onSuccess(response: GetFolderCountData.ResponseValue) {
                    val responseValue = response as GetFolderCountData.FolderResponseValue
                    // Stores only the number of folders in this response, replacing any earlier
                    // value.
                    sharedPreferenceManager.edit().putInt("folder_list_count", responseValue.folders.size).apply()
                    viewStateLiveData.value = FolderListViewStateData(FolderListData(prepareFolderList(responseValue.folders), responseValue.isLoadMoreAvailable, responseValue.from))
                    hasLocalData = true
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // Only server errors push an explicit Error state here. Other error types get
                    // nothing beyond the base callback's handling.
                    when(appError.errorType) {
                        ErrorType.SERVER -> viewStateLiveData.value = ViewState.Error(0, false)
                        else -> {}
                    }                }
            })
        }
    }

    /**
     * Each folder maps to one view item, and a load-more item is always appended, so two folders
     * give three items and an empty list gives one.
     */
    private fun prepareFolderList(folders: List<Folder>): ArrayList<BaseViewItem> {
        val items = arrayListOf<BaseViewItem>()
        for (folder in folders) {
            items.add(FolderListViewItem(folder))
        }
        items.add(LoadMoreViewItem())
        return items
    }

    /**
     * Carries the folder data as a DataAvailable state, so observers can tell it apart from error
     * states.
     */
    class FolderListViewStateData(val folderListData: FolderListData): ViewState.DataAvailable()

    class FolderListViewModelFactory(private val useCaseHandler: UseCaseHandler,
                                     private val getFolders: GetFolderData,
                                     private val getFolderCountData: GetFolderCountData,
                                     private val sharedPreferenceManager: SharedPreferences): ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a FolderListViewModel, then casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FolderListViewModel(useCaseHandler, getFolders, getFolderCountData, sharedPreferenceManager) as T
        }
    }
}
