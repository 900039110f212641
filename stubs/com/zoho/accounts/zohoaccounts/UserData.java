// Stand-in for the sign-in service's signed-in user (com.zoho.accounts.zohoaccounts.UserData):
// the user that IAMOAuth2SDK's stand-in makes at sign-in from its settings.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

public class UserData {
    private final String zuid;
    private final String email;
    private final String displayName;
    private final String location;
    private final String photoPath;
    private final boolean ssoAccount;

    public UserData(String zuid, String email, String displayName, String location, String photoPath, boolean ssoAccount) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.location = location;
        this.photoPath = photoPath;
        this.ssoAccount = ssoAccount;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The data centre of the account ("us", "eu", ...). */
    public String getLocation() {
        return location;
    }

    public boolean isSSOAccount() {
        return ssoAccount;
    }

    /** Decodes the photo file that the settings name; reports a failure when there is none. */
    public void getPhoto(Context context, ImageLoadingLibrary.PhotoFetchCallback callback) {
        callback.photoFetchInitiated(null);
        Bitmap bitmap = photoPath == null || photoPath.isEmpty() ? null : BitmapFactory.decodeFile(photoPath);
        if (bitmap != null) {
            callback.photoFetchComplete(bitmap, false);
        } else {
            callback.photoFetchFailed(photoPath == null || photoPath.isEmpty() ? ImageErrorCodes.NO_PHOTO : ImageErrorCodes.DECODE_FAILED);
        }
    }
}
