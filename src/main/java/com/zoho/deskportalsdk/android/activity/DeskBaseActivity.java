/*
 * Base activity for the portal screens. Before creation it applies the configured theme and
 * locale, and it watches the soft keyboard through height changes of the reply layout. It shows
 * errors either as toasts or in an inline error layout, and it asks for storage or camera
 * permission through an explanatory dialog before calling overridable hooks. GetAttachmentDataTask
 * turns picked URIs into attachment models off the main thread. The isCameraOption flag is shared
 * between the open methods and onRequestPermissionsResult, because both open paths use the same
 * request code.
 */
package com.zoho.deskportalsdk.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class DeskBaseActivity extends AppCompatActivity {

    /**
     * Public request codes for subclasses, given distinct values so the two kinds of activity
     * result can be told apart.
     */
    public static final int FILE_CHOOSE_REQUEST = 101;
    public static final int CAMERA_REQUEST = 102;
    /**
     * Id to identify a storage permission request.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    /**
     * Id to identify a camera permission request.
     */
    protected static final int PERMISSIONS_REQUEST_CAMERA = 2;

    /**
     * Keeps the view whose observer received the layout listener, so onDestroy removes the
     * listener from that same observer.
     */
    private ViewGroup rootLayout;
    private ViewGroup contentLayout;
    /**
     * Keyboard state for the layout listener. prevContentHeight starts at 0, so the first measured
     * pass can never look like a shrink and only records the baseline height.
     */
    private boolean isKeyboardShown = false;
    private int prevContentHeight = 0;
    protected View mErrorLayout;
    /**
     * A value of -1 means no subclass override, and the general server error string is used
     * instead.
     */
    protected int serverErrorMsgRes = -1;
    /**
     * Records which open method raised the storage dialog, because both open paths share
     * PERMISSIONS_REQUEST_READ_EXTERNAL.
     */
    private boolean isCameraOption = false;
    private DeskUtil deskUtil;
    /**
     * Overrides for the inline error texts, with -1 falling back to the general strings in
     * handleError.
     */
    protected int emptyMsgResource = -1;
    protected int serverMsgResource = -1;
    /**
     * Infers keyboard visibility from changes in the reply layout's height between consecutive
     * layout passes, not from any keyboard API.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            // Looks the view up again on every pass, so the listener keeps working after the field
            // is reassigned.
            contentLayout = findViewById(R.id.desk_sdk_reply_layout);
            // Detect keyboard is visible or hidden.
            int h = contentLayout.getHeight();
            int hRoot = contentLayout.getRootView().getHeight();

            // Passes where the layout is not yet measured (height 0) are skipped, so
            // prevContentHeight is never reset to 0.
            if (h > 0) {

                if (!isKeyboardShown) {
                    //Keyboard is now hidden.

                    if (h < prevContentHeight) {

                        isKeyboardShown = true;
                        // The reported height is the whole root view minus the content view, so it
                        // also includes anything outside the content, such as bars. Example: root
                        // 2200, height going from 1800 to 1000 gives 1200.
                        final int keyboardHeight = hRoot - h;
                        onShowKeyboard(keyboardHeight);
                    }
                } else {
                    //Keyboard is now visible.

                    if (h > prevContentHeight) {
                        isKeyboardShown = false;

                        //delay the hide keyboard callback.
                        contentLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onHideKeyboard();
                            }
                        }, 200);

                    }
                }
                // The height is updated on every measured pass, so each pass compares only with
                // the one just before it.
                prevContentHeight = h;
            }

        }
    };

    /**
     * Guards attachKeyboardListeners so the listener is added at most once, and tells onDestroy
     * whether there is anything to remove.
     */
    private boolean keyboardListenersAttached = false;

    /**
     * These are empty hooks for subclasses, called from the layout listener.
     */
    public void onShowKeyboard(int keyboardHeight) {
    }

    public void onHideKeyboard() {
    }

    /**
     * This must run after a layout containing desk_sdk_reply_layout is in the view hierarchy;
     * otherwise findViewById returns null and the observer call throws.
     */
    public void attachKeyboardListeners() {

        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = findViewById(R.id.desk_sdk_reply_layout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;

    }

    /**
     * The keyboard is hidden through the focused view's window token, and nothing happens when no
     * view has focus.
     */
    public void checkAndHideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {

        super.onResume();
        // The powered-by view is optional, and the null check lets layouts without it pass. The
        // view is only ever hidden here, never shown again.
        View poweredByView = findViewById(R.id.desk_powered_by);

        if (!DeskUtil.showPoweredBy() && poweredByView != null) {
            poweredByView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The listener is only removed when it was attached, since rootLayout stays null
        // otherwise.
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Code 101 shows the no-internet toast, and 102 shows the server toast, using
     * serverErrorMsgRes when it is set. Any other code shows nothing.
     */
    public void handleError(DeskErrorModel deskErrorModel) {
        // 101: no network, 102: server error
        if (101 == deskErrorModel.getErrorCode()) {
            Toast.makeText(this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
        } else if (102 == deskErrorModel.getErrorCode()) {
            Toast.makeText(this, serverErrorMsgRes == -1 ? R.string.DeskPortal_Errormsg_server_error_general : serverErrorMsgRes, Toast.LENGTH_SHORT).show();
        }
    }

    public void checkAndAddAttachments(DeskLocalAttachment deskLocalAttachment) {

    }

    /**
     * With isToast false, the inline error layout is filled in and shown. Nothing happens when
     * mErrorLayout is null.
     */
    public void handleError(final DeskErrorModel errorModel, boolean isToast) {
        if (isToast) {
            handleError(errorModel);
        } else {
            if (mErrorLayout != null) {

                ImageView errorImg = mErrorLayout.findViewById(R.id.desk_community_error_img);
                TextView errorMsg = mErrorLayout.findViewById(R.id.desk_community_error_msg);

                errorImg.setVisibility(View.VISIBLE);
                errorMsg.setVisibility(View.VISIBLE);
                // Retry starts hidden and is made visible only for the no-network case. Its click
                // listener is replaced on every call and forwards to the retry hook.
                mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
                mErrorLayout.findViewById(R.id.desk_community_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry();
                    }
                });
                // 101: no network, 103: no data
                if (101 == errorModel.getErrorCode()) {
                    errorImg.setImageResource(R.drawable.ic_desk_no_network_connection);
                    errorMsg.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);
                } else if (103 == errorModel.getErrorCode()) {

                    errorImg.setImageResource(R.drawable.ic_desk_no_data);
                    // The no-data case uses the subclass's emptyMsgResource when set, otherwise
                    // the general no-data text.
                    errorMsg.setText(emptyMsgResource == -1 ? R.string.DeskPortal_Nodatamsg_general : emptyMsgResource);

                } else {
                    // Every other code, 102 included, takes this branch with the server error
                    // image and text.
                    errorImg.setImageResource(R.drawable.ic_desk_error);
                    errorMsg.setText(serverMsgResource == -1 ? R.string.DeskPortal_Errormsg_server_error_general : serverMsgResource);
                }
                // The layout is made visible only after the image and text are set.
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This is an empty hook for subclasses, called from the inline retry button.
     */
    public void retry() {

    }

    /**
     * The storage permission is checked before the camera hook. If it is missing, a dialog
     * explains why and requests it on OK, and a later grant reaches onCameraPermissionSuccess
     * because isCameraOption is set to true. Dismissing the dialog in any other way requests
     * nothing.
     */
    public void openCamera(MenuItem item) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            // In dark theme, the default builder is replaced by one using the dark dialog style,
            // and the same is done for every dialog in this class.
            if (DeskUtil.isDarkTheme(this)) {
                alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
            }
            alertBuilder.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg));
            alertBuilder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    isCameraOption = true;
                    ActivityCompat.requestPermissions(DeskBaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL);
                }
            });
            alertBuilder.create().show();
        } else {
            onCameraPermissionSuccess();
        }

    }

    /**
     * This is the same flow as openCamera, but isCameraOption is set to false, so a grant reaches
     * onStoragePermissionSuccess.
     */
    public void openFileChooser(MenuItem clickedMenuItem) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            if (DeskUtil.isDarkTheme(this)) {
                alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
            }
            alertBuilder.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg));
            alertBuilder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    isCameraOption = false;
                    ActivityCompat.requestPermissions(DeskBaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL);
                }
            });
            alertBuilder.create().show();
        } else {
            onStoragePermissionSuccess();
        }
    }

    public void onStoragePermissionSuccess() {

    }

    public void onCameraPermissionSuccess() {

    }

    /**
     * Grants are routed to the hook matching the request code. A denial, or an empty result array
     * such as from an interrupted request, calls nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // Only the first entry is checked, since every request here asks for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isCameraOption) {
                        onCameraPermissionSuccess();
                    } else {
                        onStoragePermissionSuccess();
                    }
                }
                break;
            }


            case PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionSuccess();
                }
                break;

            }
        }
    }

    /**
     * A non-cancelable dialog forces an explicit choice. Cancel only closes it, while OK closes
     * it, finishes the activity and then reports a click event.
     */
    public void showDialogOnBackPress(ZDeskEvents.ScreenName screenName, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent, ZDeskEvents.ActionName actionName) {
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        if (DeskUtil.isDarkTheme(this)) {
            alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
        }
        alertBuilder.setMessage(R.string.DeskPortal_Label_back_press_alert_msg);
        alertBuilder.setCancelable(false).setNegativeButton(getResources().getString(
                R.string.DeskPortal_Options_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();

                // The event still fires after finish() because finish only schedules destruction.
                // The id and total arguments are null.
                triggerAnEvent(screenName, ZDeskEvents.Event.CLICK, sourceOfTheEvent, actionName, null, null);
            }
        });
        alertBuilder.create().show();
    }

    /**
     * Forwards to the SDK singleton obtained from the application, which decides through
     * checkAndTriggerEvent whether the event is delivered.
     */
    public void triggerAnEvent(ZDeskEvents.ScreenName screenName, ZDeskEvents.Event eventInstance, ZDeskEvents.SourceOfTheEvent sourceOfEvent, ZDeskEvents.ActionName actionName, String id, String total) {
        ZohoDeskPortalSDK zohoDeskPortalSDK = ZohoDeskPortalSDK.getInstance(getApplication());
        zohoDeskPortalSDK.checkAndTriggerEvent(screenName, eventInstance, sourceOfEvent, actionName, id, total);
    }

    /**
     * Enables JavaScript and wide viewport, and sets the background from the theme's
     * deskLayoutColor attribute, falling back to the light background color.
     */
    public void initWebView(WebView mWebView) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebView.setBackgroundColor(DeskUtil.getThemeColor(this, R.attr.deskLayoutColor, R.color.desk_light_theme_background));

    }

    /**
     * The permission is only requested when it is not granted, and a grant arrives through
     * PERMISSIONS_REQUEST_CAMERA at onCameraPermissionSuccess. When it is already granted, this
     * method does nothing, so the caller must continue on its own.
     */
    public void requestForCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            if (DeskUtil.isDarkTheme(this)) {
                alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
            }
            alertBuilder.setMessage(getString(R.string.DeskPortal_Label_camera_permission_msg));
            alertBuilder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(DeskBaseActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
                }
            });
            alertBuilder.create().show();
        }
    }

    /**
     * The script's result is discarded because no callback is given, and WebView calls like this
     * must run on the UI thread.
     */
    public void loadScriptToWebView(WebView mWebView, String script) {
        mWebView.evaluateJavascript(script, null);
    }

    /**
     * As an inner class, the task uses the activity's content resolver, layout inflater and
     * checkAndAddAttachments hook. It shows a blocking progress dialog, resolves URIs in the
     * background and hands each result back on the UI thread.
     */
    public class GetAttachmentDataTask extends AsyncTask<String, Void, ArrayList<DeskLocalAttachment>> {

        AlertDialog prog;
        Intent data;
        Context context;
        Uri uri;

        /**
         * A non-null uri takes precedence, and the intent is read only when uri is null.
         */
        public GetAttachmentDataTask(Context context, Intent data, Uri uri) {
            this.data = data;
            this.context = context;
            this.uri = uri;
        }

        private DeskLocalAttachment covertURIToAttachment(Uri uri) {
            DeskLocalAttachment localAttachment = new DeskLocalAttachment();
            localAttachment.setDataUri(uri);

            if ("file".equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                localAttachment.setName(file.getName());
                localAttachment.setSize(file.length());
                String fileExtension =
                        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                // When the extension is missing or unknown, the MIME type is left unset or null.
                if (fileExtension != null) {
                    localAttachment.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension));
                }
            } else {
                localAttachment.setMimeType(getContentResolver().getType(uri));

                String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA};
                Cursor metaCursor = getContentResolver().query(uri, projection, null, null, null);

                try {
                    int nameIndex = metaCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int sizeIndex = metaCursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    // Only the first row is read, and the cursor is closed in finally even if
                    // reading a column throws.
                    metaCursor.moveToFirst();
                    localAttachment.setName(metaCursor.getString(nameIndex));
                    localAttachment.setSize(metaCursor.getLong(sizeIndex));
                } finally {
                    metaCursor.close();
                }
            }
            return localAttachment;
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            View view = getLayoutInflater()
                    .inflate(R.layout.layout_progress_dialog, null);
            builder.setCancelable(false);
            builder.setView(view);
            prog = builder.create();
            prog.show();
        }

        @Override
        public ArrayList<DeskLocalAttachment> doInBackground(String... params) {

            ArrayList<DeskLocalAttachment> localAttachments = new ArrayList<>();
            if (uri != null) {
                DeskLocalAttachment localAttachment = covertURIToAttachment(uri);
                localAttachments.add(localAttachment);
            } else {
                // A multiple selection arrives as ClipData and a single pick as getData. When
                // neither is present, the result is an empty list.
                final ClipData clipData = data.getClipData();

                if (clipData != null) {

                    for (int i = 0; i < clipData.getItemCount(); i++) {

                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        DeskLocalAttachment localAttachment = covertURIToAttachment(uri);
                        localAttachments.add(localAttachment);
                    }
                } else {
                    Uri uri = data.getData();

                    if (uri != null) {
                        DeskLocalAttachment localAttachment = covertURIToAttachment(uri);
                        localAttachments.add(localAttachment);
                    }
                }
            }
            return localAttachments;
        }

        @Override
        public void onPostExecute(ArrayList<DeskLocalAttachment> localAttachments) {

            // Attachments are handed over in selection order, before the progress dialog is
            // dismissed.
            for (DeskLocalAttachment localAttachment : localAttachments) {
                checkAndAddAttachments(localAttachment);
            }
            try {
                if (prog != null && prog.isShowing()) {
                    prog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // The reference is cleared in every case, so a dismissed or failed dialog is not
                // reused.
                prog = null;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and locale are applied before super.onCreate, so every view inflated
        // afterwards uses them. The locale is set as the JVM default and written into the
        // application's resource configuration.
        deskUtil = DeskUtil.getInstance(getApplicationContext());
        deskUtil.checkAndSetTheme(this);
        Locale.setDefault(DeskUtil.getInstance(getApplicationContext()).getLocale());
        Configuration config = getApplicationContext().getResources().getConfiguration();
        config.locale = DeskUtil.getInstance(getApplicationContext()).getLocale();
        getApplicationContext().getResources().updateConfiguration(config,
                getApplicationContext().getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);

    }

    /**
     * When clipboard use is disabled, share and every item titled with the platform's cut or copy
     * strings are removed. The index stays put after a removal because later items shift left.
     * Example: for Cut, Copy, Paste, Cut is removed at 0, then Copy at 0, and Paste is kept.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if (DeskUtil.getInstance(getApplicationContext()).isClipboardDisabled()) {
            Menu menu = mode.getMenu();
            menu.removeItem(android.R.id.shareText);
            int size = menu.size();
            for (int i = 0; i < size; ) {
                String title = (String) menu.getItem(i).getTitle();
                if (title.equals(getString(android.R.string.cut)) || title.equals(getString(android.R.string.copy))) {
                    menu.removeItem(menu.getItem(i).getItemId());
                    size--;
                } else {
                    i++;
                }
            }
        }
    }
}
