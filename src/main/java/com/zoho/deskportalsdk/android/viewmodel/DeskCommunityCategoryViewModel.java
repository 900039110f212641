/*
 * Forwards community category, list, follow and preference requests to the repository set by init,
 * which must be called first. Each call except getCommunityPreferences returns a fresh LiveData
 * from the repository. The preference LiveData is fetched once and then reused for the lifetime of
 * this ViewModel.
 */
package com.zoho.deskportalsdk.android.viewmodel;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskCommunityCategoryViewModel extends ViewModel {

    private DeskBaseRepository mRepository;

    private MutableLiveData communityPreference;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    public MutableLiveData<DeskModelWrapper<DeskCommunityResponse>> getCommunityCategoryDetails(long id) {
        return mRepository.getCommunityCategoryDetails(id);
    }

    public MutableLiveData<DeskModelWrapper<DeskCommunityListResponse>> getCommunityList() {
        // Always passes false to the repository's list call.
        return mRepository.getCommunityList(false);
    }

    public MutableLiveData<java.util.List<DeskCommunityResponse>> getCommunityList(long id) {
        return mRepository.getCommunityList(id);
    }

    public MutableLiveData getFollowingCategoriesList() {
        return mRepository.getFollowingCategoriesList();
    }

    public MutableLiveData<DeskCommunityPreference> getCommunityPreferences() {
        // Only the first call reaches the repository; later calls observe the same LiveData and
        // never refetch.
        if (communityPreference == null) {
            communityPreference = mRepository.getCommunityPreference();
        }
        return communityPreference;
    }

    //Follow and Unfollow
    public MutableLiveData<DeskModelWrapper<Object>> followCategory(long id, boolean isCategory) {
        return mRepository.followCategory(id, isCategory);
    }
}
