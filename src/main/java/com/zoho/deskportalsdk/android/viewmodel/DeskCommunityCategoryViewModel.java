package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskCommunityCategoryViewModel extends ViewModel {

    private DeskBaseRepository mRepository;

    private MutableLiveData communityPreference;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    public MutableLiveData getCommunityCategoryDetails(long id) {
        return mRepository.getCommunityCategoryDetails(id);
    }

    public MutableLiveData getCommunityList() {
        // The no-argument list passes false to the repository.
        return mRepository.getCommunityList(false);
    }

    public MutableLiveData getCommunityList(long id) {
        return mRepository.getCommunityList(id);
    }

    public MutableLiveData getFollowingCategoriesList() {
        return mRepository.getFollowingCategoriesList();
    }

    /**
     * Preferences are fetched once per ViewModel and reused. The other methods fetch on every
     * call.
     */
    public MutableLiveData getCommunityPreferences() {
        if (communityPreference == null) {
            communityPreference = mRepository.getCommunityPreference();
        }
        return communityPreference;
    }

    //Follow and Unfollow
    public MutableLiveData followCategory(long id, boolean isCategory) {
        return mRepository.followCategory(id, isCategory);
    }
}
