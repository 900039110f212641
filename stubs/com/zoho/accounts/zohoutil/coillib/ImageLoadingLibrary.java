// Stand-in for the sign-in service's photo loader (com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary):
// only the callback that UserData.getPhoto reports to.
package com.zoho.accounts.zohoutil.coillib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageLoadingLibrary {
    public interface PhotoFetchCallback {
        void photoFetchInitiated(Drawable placeholder);

        void photoFetchComplete(Bitmap bitmap, boolean fromCache);

        void photoFetchFailed(ImageErrorCodes error);
    }
}
