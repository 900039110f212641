/*
 * Hosts the browser sign-in page in a Custom Tab and reports to the token callback when the user
 * abandons it. onCreate binds through ChromeTabUtil and launches the tab once connected, and the
 * next onResume, when the user comes back, finishes the activity. onDestroy reports user_cancelled
 * unless finishActivity or setUserClosing has cleared isUserClosing first.
 */
package com.zoho.accounts.clientframework;

import android.content.Intent;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;

import androidx.appcompat.app.AppCompatActivity;

public class ChromeTabActivity extends AppCompatActivity {
  private ChromeTabUtil chromeTabUtil = null;
  private boolean isUserClosing = true;
  private boolean isReturning = false;

  /**
   * Called by IAMClientSDK.handleRedirection once the redirect arrives. The started instance gets
   * isUserClosing false and no URL, so its onCreate finishes it without reporting cancellation.
   */
  public void finishActivity() {
    isUserClosing = false;
    Intent intent = new Intent(ChromeTabActivity.this, ChromeTabActivity.class);
    intent.putExtra("isUserClosing", false);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chrome_tab);

    String authURL;
    int toolBarColor;

    Intent intent = getIntent();

    isUserClosing = intent.getBooleanExtra("isUserClosing", true);

    authURL = intent.getStringExtra("com.zoho.accounts.url");
    toolBarColor = intent.getIntExtra("com.zoho.accounts.color", -1);

    // A missing URL, as in the intent built by finishActivity, closes the activity at once.
    if(authURL == null || authURL.isEmpty()){
      finish();
      return;
    }

    chromeTabUtil = new ChromeTabUtil(
            ChromeTabActivity.this,
            authURL,
            toolBarColor,
            new ChromeTabUtil.ServiceCallback() {
              @Override
              public void connected(CustomTabsClient client) {
                // Registering here lets handleRedirection reach this activity and close it.
                IAMClientSDK.setChromeTabActivity(ChromeTabActivity.this);

                chromeTabUtil.launchChromeTab();

                isReturning = true;
              }

              @Override
              public void disconnected() {

              }
            });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if(chromeTabUtil != null) {
      chromeTabUtil.unBind();
    }

    // Clears the static reference so IAMClientSDK stops pointing at a destroyed activity.
    IAMClientSDK.setChromeTabActivity(null);

    if(isUserClosing){
      IAMTokenCallback callback = IAMClientSDK.getTokenCallback();
      if(callback != null){
        callback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if(isReturning) {
      finish();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public void setUserClosing() {
    isUserClosing = false;
  }
}
