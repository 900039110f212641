/*
 * Loads the folders of the current portal and workspace through the repository, caches them in
 * foldersList and publishes them as a DataState on the folders LiveData. searchFolder and
 * getFolderDetail only read that cache, so getFolders must complete first or they see an empty
 * list.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.folders.FoldersRepository
import com.zoho.ma.data.folders.datamodel.FolderDetails
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class FolderListViewModel(
    private val foldersRepository: FoldersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Last successfully loaded list. It is replaced whole on each successful load and never
     * changed by searching.
     */
    var foldersList: List<FolderDetails> = listOf()
    val folders = MutableLiveData<DataState<List<FolderDetails>>>()

    /**
     * Scans the list and returns the first folder whose id matches, or null if none matches or
     * nothing has loaded yet.
     */
    fun getFolderDetail(folderId: String): FolderDetails? {
        foldersList.forEach {
            if (it.folderId == folderId) return it
        }
        return null
    }

    fun searchFolder(searchString: String) {
        // Posts with postValue because this runs on an IO thread, where setValue is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            // An empty query republishes the full cached list. Otherwise names are matched
            // case-insensitively, so "news" keeps a folder named "Newsletters".
            if (searchString.isNotEmpty()) {
                this@FolderListViewModel.folders.postValue(DataState.Success(this@FolderListViewModel.foldersList.filter {
                    it.folderName.contains(searchString,true)
                }))
            } else {
                this@FolderListViewModel.folders.postValue(DataState.Success(this@FolderListViewModel.foldersList))
            }
        }
    }

    fun getFolders() {
        viewModelScope.launch(Dispatchers.IO) {
            foldersRepository.getFolders(Globals.portalId, Globals.workspaceId, object : GlobalOnCompleteHandler<ApiResult<*, *>>() {
                override fun onResult(result: ApiResult<*, *>) {
                    when (result) {
                        is ApiResultSuccess -> {
                            // Unchecked casts: the success value must be a Success holding a List
                            // of FolderDetails. It is cached before posting so later searches use
                            // it.
                            this@FolderListViewModel.foldersList = (result.value as Success<*>).data as List<FolderDetails>
                            this@FolderListViewModel.folders.postValue(DataState.Success(this@FolderListViewModel.foldersList))
                        }
                        is ApiFailure -> {
                            // Errors other than no-network and timeout, including unrecognised
                            // ones, are reported as a server error.
                            this@FolderListViewModel.folders.postValue(
                                when(result.value) {
                                    is NoNetworkError -> NoNetworkStateError()
                                    is TimeoutError -> TimeoutStateError()
                                    is ServerError -> ServerStateError()
                                    else -> ServerStateError()
                                }
                            )
                        }
                    }
                }
            })
        }
    }

}
