// Stand-in for the sign-in service's signed-in user (com.zoho.accounts.zohoaccounts.UserData):
// the user that IAMOAuth2SDK's stand-in makes at sign-in from its settings.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

public class UserData {
    /** Told of the user made from a fetched profile, or of why none was made. */
    public interface UserFetchListener {
        void onSuccess(UserData userData);

        void onFailed(IAMErrorCodes errorCode);
    }

    private final String zuid;
    private final String email;
    private final String displayName;
    private final String location;
    private final String photoPath;
    private final boolean ssoAccount;
    private String currScopes;
    private String accountsBaseURL;
    private boolean signedIn = true;
    private String appLockStatus = "0";
    private boolean mfaWithBiometricConfigured;
    private boolean mfaSetupCompleted;
    private String firstName;
    private String lastName;
    private String locationMeta;
    private String timeZone;

    public UserData(String zuid, String email, String displayName, String location, String photoPath, boolean ssoAccount) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.location = location;
        this.photoPath = photoPath;
        this.ssoAccount = ssoAccount;
    }

    /** A user made from a fetched profile. */
    public UserData(String zuid, String email, String displayName, boolean ssoAccount, String location, String currScopes,
                    String accountsBaseURL, boolean signedIn, String appLockStatus, boolean mfaWithBiometricConfigured,
                    boolean mfaSetupCompleted, String firstName, String lastName) {
        this(zuid, email, displayName, location, null, ssoAccount);
        this.currScopes = currScopes;
        this.accountsBaseURL = accountsBaseURL;
        this.signedIn = signedIn;
        this.appLockStatus = appLockStatus;
        this.mfaWithBiometricConfigured = mfaWithBiometricConfigured;
        this.mfaSetupCompleted = mfaSetupCompleted;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getCurrScopes() {
        return currScopes;
    }

    public void setCurrScopes(String currScopes) {
        this.currScopes = currScopes;
    }

    public String getAccountsBaseURL() {
        return accountsBaseURL;
    }

    public void setAccountsBaseURL(String accountsBaseURL) {
        this.accountsBaseURL = accountsBaseURL;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public String getAppLockStatus() {
        return appLockStatus;
    }

    public boolean isMfaWithBiometricConfigured() {
        return mfaWithBiometricConfigured;
    }

    public boolean isMfaSetupCompleted() {
        return mfaSetupCompleted;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocationMeta() {
        return locationMeta;
    }

    public void setLocationMeta(String locationMeta) {
        this.locationMeta = locationMeta;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /** Keeps the user's time zone in the stand-in's store of the signed-in user. */
    public void updateTimeZone(Context context) {
        android.content.SharedPreferences store = context.getSharedPreferences(IAMOAuth2SDK.USER_PREFERENCES, Context.MODE_PRIVATE);
        if (zuid != null && zuid.equals(store.getString(SignInSettings.ZUID, null))) {
            store.edit().putString("user.timezone", timeZone).apply();
        }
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
