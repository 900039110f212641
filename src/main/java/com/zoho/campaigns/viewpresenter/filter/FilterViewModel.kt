/*
 * Feeds a filter screen two observable ViewState streams. One carries a sorted user list headed by
 * an "all" entry. The other only signals whether folder data could be loaded. Callers must first
 * get each LiveData through its getter, because the load methods write to the lateinit fields
 * those getters create. In demo mode, users come from a JSON blob in SharedPreferences and folders
 * report success at once. Otherwise both run their use case through UseCaseHandler and map the
 * callback result onto the matching LiveData.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.folder.usecase.GetFolderCountData
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.domain.user.usecase.GetUserData
import com.zoho.campaigns.util.LetterComparator
import com.zoho.campaigns.util.UserUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState

import java.util.Collections

import org.json.JSONObject

class FilterViewModel( private val useCaseHandler: UseCaseHandler,
                       private val getUsers: GetUserData,
                       private val getFolders: GetFolderCountData,
                       private val sharedPreferences: SharedPreferences) : ViewModel() {


    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    private lateinit var viewStateFoldersLiveData: MutableLiveData<ViewState>
    /**
     * Public, and not written anywhere in this class; it holds whatever folder selection callers
     * post to it.
     */
    var currentlySelectedFolder: MutableLiveData<String> = MutableLiveData()

    /**
     * Creates the LiveData on the first call and returns the same instance after that; getUsers
     * writes to this field, so this must be called before getUsers.
     */
    fun getFilterUserLiveData(): MutableLiveData<ViewState> {
        if (!this::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }


    /**
     * Must be called before getFolders, which writes to this field directly.
     */
    fun getFilterFolderLiveData(): MutableLiveData<ViewState> {
        if (!this::viewStateFoldersLiveData.isInitialized) {
            viewStateFoldersLiveData = MutableLiveData()
        }
        return viewStateFoldersLiveData
    }

    fun getUsers(requestType: RequestType,module: Module) {
        val requestValue = GetUserData.RequestValue(requestType, module, UserFromModule.FILTER_SYNC)
        val isDemoData = BaseApplication.isDemoApp
        if (isDemoData) {
            // Throws if the "demo_data" preference is missing, because of the !! and the JSON
            // parsing.
            val json = JSONObject(sharedPreferences.getString("demo_data", null)!!)
            var jsonArray = json.optJSONObject("demodata")
            jsonArray = jsonArray?.optJSONObject("list_of_users")
            //Get demo data from shared preferences
            val responseData = UserUtil.parseUsers(jsonArray?.optJSONArray("users")!!, ArrayList())
            // Sorting runs before the "all" entry is inserted, so that entry stays at index 0
            // whatever the comparator does.
            Collections.sort(responseData, LetterComparator())

            val responseDataList = responseData as MutableList<User>
            // Placeholder user built from the localized "all" label, three empty strings and "0".
            responseDataList.add(0, User(BaseApplication.baseApplication.getString(R.string.campaigns_listview_filter_all), "", "", "", "0"))
            viewStateLiveData.value = UsersViewStateData(responseData!!)
        } else {
            useCaseHandler.execute(getUsers, requestValue, object : BaseUseCaseCallback<GetUserData.ResponseValue>(viewStateLiveData) {

                override fun onSuccess(response: GetUserData.ResponseValue) {
                    response as GetUserData.UserResponseValue
                    // hasLocalData comes from BaseUseCaseCallback; setting it when the result came
                    // from the database lets onError below fall back to a database-only request.
                    if (response.from == From.DATABASE) hasLocalData = true

                    Collections.sort(response.users, LetterComparator())

                    // This mutates response.users itself, so the list wrapped in
                    // UsersViewStateData already includes the leading "all" entry.
                    val responseDataList = response.users as ArrayList<User>
                    responseDataList.add(0, User(BaseApplication.baseApplication.getString(R.string.campaigns_listview_filter_all), "", "", "", "0"))
                    viewStateLiveData.value = UsersViewStateData(response.users)
                    // Runs only after the view state is set, and passes on the users the sync
                    // reported as deleted.
                    UserUtil.onUserSyncCompleted(response.deletedUsers,sharedPreferences)

                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    if (hasLocalData) {
                        // Calls getUsers again with DATABASE_ONLY, which builds a fresh request
                        // and a fresh callback.
                        getUsers(RequestType.DATABASE_ONLY,module)
                    }else {
                        viewStateLiveData.value = ViewState.Error(0, false)
                    }
                }
            })
        }
    }


    fun getFolders(bundle: Bundle) {

        // The "requestType" value must be the name of a RequestType constant, or valueOf throws; a
        // missing "from_index" or "range" reads as 0.
        val requestValue = GetFolderCountData.RequestValue(
                RequestType.valueOf(bundle.getString("requestType")!!),
                bundle.getInt("from_index"),
                bundle.getInt("range"),
                FolderModule.ALL)

        val isDemoData = BaseApplication.isDemoApp
        if (isDemoData) {
            // Demo mode skips the use case and reports data available at once.
            viewStateFoldersLiveData.value = ViewState.DataAvailable()
        } else {
            useCaseHandler.execute(getFolders, requestValue, object : BaseUseCaseCallback<GetFolderCountData.ResponseValue>(viewStateFoldersLiveData) {
                override fun onSuccess(response: GetFolderCountData.ResponseValue) {
                    // This only signals availability; the folder data in the response is not put
                    // into the view state.
                    viewStateFoldersLiveData.value = ViewState.DataAvailable()

                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // All three listed error types show the same no-folders message with true; any
                    // other type leaves the state to super.onError.
                    when (appError.errorType) {
                        ErrorType.NO_LOCAL_DATA -> {
                            viewStateFoldersLiveData.value = ViewState.Error(R.string.filter_no_folders_available,true)
                        }
                        ErrorType.NO_SERVER_DATA -> {
                            viewStateFoldersLiveData.value = ViewState.Error(R.string.filter_no_folders_available,true)
                        }
                        ErrorType.SERVER -> {
                            viewStateFoldersLiveData.value = ViewState.Error(R.string.filter_no_folders_available,true)
                        }
                        else -> {
                        }
                    }
                }
            })
        }


    }


    /**
     * Subclass of DataAvailable, so observers can tell a user-list result apart from the plain
     * availability signal used for folders.
     */
    class UsersViewStateData(val users: List<User>) : ViewState.DataAvailable()

    class FilterViewModelFactory(private val useCaseHandler: UseCaseHandler,
                                 private val getUserData: GetUserData,
                                 private val getFolderData: GetFolderCountData,
                                 private val sharedPreferences: SharedPreferences) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a FilterViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return  FilterViewModel(useCaseHandler,getUserData,getFolderData,sharedPreferences) as T
        }
    }
}
