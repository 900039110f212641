// Stand-in for the sign-in service's push-verification listener
// (com.zoho.accounts.zohoaccounts.OnVerifyPushListener).
package com.zoho.accounts.zohoaccounts;

public interface OnVerifyPushListener {
    void onVerifySuccess();

    void onVerifyFailed(IAMErrorCodes iamErrorCodes);

    void onDismiss();
}
