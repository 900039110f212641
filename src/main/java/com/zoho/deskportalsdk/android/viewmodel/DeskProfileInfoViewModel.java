/*
 * Holds a profile-info LiveData field and hands it back from getProfileInfo as it stands.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;

public class DeskProfileInfoViewModel extends ViewModel {
    private MutableLiveData profileInfo;

    public MutableLiveData getProfileInfo(DeskAPIBaseRepository repository) {
        return profileInfo;
    }
}
