// Stand-in for the sign-in service's photo loading error codes
// (com.zoho.accounts.zohoutil.coillib.ImageErrorCodes).
package com.zoho.accounts.zohoutil.coillib;

public enum ImageErrorCodes {
    NO_PHOTO,
    DECODE_FAILED
}
