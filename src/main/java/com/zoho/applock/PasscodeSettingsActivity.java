/*
 * Settings screen for the app lock, from which the user turns the passcode lock on or off, changes
 * it, opts into biometric unlock, picks how soon the lock applies and toggles hiding from recents.
 * onCreate themes the views and wires the row listeners. The passcode rows start
 * PasscodeLockActivity with a request code that is also passed as INTENT_STARTED_FROM.
 * onActivityResult then reads the returned extras, persists state through AppLockUtil keys,
 * notifies ActionListener.listener and switches the UI between displayDefault (lock off) and
 * displayOnFingerprintONStatus (lock on). The persisted keys PASSCODE_STATUS, FINGERPRINT_ENABLED,
 * WHICH_LOCK_STATUS and HIDE_FROM_RECENTS act as the shared state, and enableChangePasscodeClick
 * gates the change-passcode row.
 */
package com.zoho.applock;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;

import java.util.ArrayList;

public class PasscodeSettingsActivity extends AppCompatActivity implements LockInformationDialog.LockInformationDialogMessage {

    /**
     * Timeout labels in index order: immediately, after 1 minute, after 5 minutes and after 10
     * minutes. The persisted WHICH_LOCK_STATUS value is used directly as an index here, so any
     * stored value outside 0 to 3 makes items.get throw.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Holds the last timeout index received in passlockInformation.
     */
    int whichLockstatus = 0;
    /**
     * Text typeface from ThemeManager. While it is null, setTypeface leaves each view's layout
     * font unchanged.
     */
    Typeface typeface = null;
    /**
     * Set to 1 by displayOnFingerprintONStatus and to 0 by displayDefault. The change-passcode row
     * ignores clicks unless the value is 1, so the row stays inert until a passcode is known to be
     * set.
     */
    private int enableChangePasscodeClick = 0;

    /**
     * In RoundedCard style, hides five spacer views between rows. It runs at the end of onCreate
     * and after every activity result because both display methods can make some of these views
     * visible again.
     */
    private void checkSettingType() {
        if (AppLock.settingType == SettingsViewType.RoundedCard) {

            findViewById(R.id.lockinformatioBelowView).setVisibility(View.GONE);
            findViewById(R.id.fingerprintbelowView).setVisibility(View.GONE);
            findViewById(R.id.fingerprintaboveView).setVisibility(View.GONE);
            findViewById(R.id.applockOnBelowView).setVisibility(View.GONE);
            findViewById(R.id.hideFromRecentsBelow).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setTheme has to run before super.onCreate and setContentView, or the inflated layout
        // would not pick up the theme.
        ThemeManager manager = ThemeManager.getInstance();
        setTheme(manager.getThemeId());

        typeface = manager.getTextTypeFace();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passcode_settings_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Builds the four timeout labels, passing "1", "5" and "10" as format arguments. Their
        // positions must match the indices stored under WHICH_LOCK_STATUS.
        items.add(getResources().getString(R.string.generalsettings_applock_requirepasscode_immediately));
        items.add(getResources().getString(R.string.generalsettings_applock_requirepasscode_afteroneMinute, "1"));
        items.add(getResources().getString(R.string.generalsettings_applock_requirepasscode_afterMoreMinutes, "5"));
        items.add(getResources().getString(R.string.generalsettings_applock_requirepasscode_afterMoreMinutes, "10"));
        ActionBar actionBar = getSupportActionBar();
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(manager.getActionBarTitleColor(), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(manager.getActionBarTitleColor());
        actionBar.setTitle(getResources().getString(R.string.generalsettings_applock_title));
        int color = manager.getPrimaryColor();
        int statusBackground = manager.getSecondaryColor();
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        getWindow().setStatusBarColor(statusBackground);
        ScrollView scrollView = findViewById(R.id.settingsScrollview);
        scrollView.setBackgroundColor(manager.getSettingsBackground());

        LinearLayout contentView = findViewById(R.id.content_card);
        // The rounded-card style swaps the card background for a curved drawable and sets dp-based
        // margins converted to pixels for this display. It then tints the drawable with the cell
        // background colour and removes elevation.
        if (AppLock.settingType == SettingsViewType.RoundedCard) {

            contentView.setBackground(getResources().getDrawable(R.drawable.bg_curved));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            params.bottomMargin = AppLockUtil.dpToPx(metrics, 10);
            params.leftMargin = AppLockUtil.dpToPx(metrics, 10);
            params.topMargin = AppLockUtil.dpToPx(metrics, 16);
            params.rightMargin = AppLockUtil.dpToPx(metrics, 10);
            contentView.setLayoutParams(params);
            contentView.getBackground().setColorFilter(manager.getSettingsCellBackground(), PorterDuff.Mode.SRC_ATOP);
            contentView.setElevation(0);
        }

        TextView lockStaus = findViewById(R.id.warningMessage);
        // Fills the maximum attempt count from ActionListener into the warning text.
        lockStaus.setText(getResources().getString(R.string.generalsettings_applock_max_attempts_message, Integer.toString(ActionListener.getMaxAttempts())));
        setTypeface(lockStaus);
        lockStaus.setTextColor(manager.getHintColor());
        TextView unlockMessage = findViewById(R.id.unlockUsingFPMessage);
        unlockMessage.setText(getResources().getString(R.string.generalsettings_applock_biometric_label_unlockText));
        unlockMessage.setTextColor(manager.getHintColor());
        setTypeface(unlockMessage);
        TextView passcodeText = findViewById(R.id.turnOnPasscode);
        TextView changePasscodeText = findViewById(R.id.changePasscode);
        TextView fingerPrintText = findViewById(R.id.fingerPrintUnlockText);
        TextView lockInfoText = findViewById(R.id.lockInformationText);
        TextView lockInfoMessage = findViewById(R.id.lockInformationMessage);
        passcodeText.setText(getResources().getString(R.string.generalsettings_applock_enable_button));
        setTypeface(passcodeText);
        passcodeText.setTextColor(manager.getTextColor());
        changePasscodeText.setText(getResources().getString(R.string.generalsettings_applock_changePin_button));
        setTypeface(changePasscodeText);
        changePasscodeText.setTextColor(manager.getHintColor());
        fingerPrintText.setText(getResources().getString(R.string.generalsettings_applock_biometric_unlock_button));
        setTypeface(fingerPrintText);
        fingerPrintText.setTextColor(manager.getTextColor());
        lockInfoText.setText(getResources().getString(R.string.generalsettings_applock_lock_information));
        setTypeface(lockInfoText);
        lockInfoText.setTextColor(manager.getTextColor());
        lockInfoMessage.setText(getResources().getString(R.string.generalsettings_applock_requirepasscode_immediately));
        setTypeface(lockInfoMessage);
        lockInfoMessage.setTextColor(manager.getHintColor());
        // A stored PASSCODE_STATUS of 1 means a passcode is set, so the lock-on layout is shown.
        // Otherwise displayDefault is not called here, and the layout's initial visibility
        // applies.
        if (AppLockUtil.getInt("PASSCODE_STATUS", -1) == 1) {
            displayOnFingerprintONStatus();
        }
        LinearLayout lockInformation = findViewById(R.id.lockInformation);
        lockInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no timeout was ever chosen, the stored -1 is treated as index 0 (immediately)
                // before the dialog opens. The choice comes back through passlockInformation.
                int lockStaus = AppLockUtil.getInt("WHICH_LOCK_STATUS", -1);
                if (lockStaus == -1) {

                    lockStaus = 0;
                }
                LockInformationDialog dialog = LockInformationDialog.createInstance(lockStaus);
                dialog.show(getSupportFragmentManager(), "LockInformationDialog");
            }
        });

        LinearLayout trunOnPasscodeLayout = findViewById(R.id.trunOnPasscodeLayout);
        trunOnPasscodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than cached, so a status written while this screen was
                // in the background is respected.
                int passcoderStausMessage = AppLockUtil.getInt("PASSCODE_STATUS", -1);

                // Passcode already on: verify it to turn it off; otherwise set a new one
                if (passcoderStausMessage == 1) {


                    // Request code 102 is a verification whose result may switch the lock off
                    // (handled in onActivityResult). The same number goes in as
                    // INTENT_STARTED_FROM so the lock screen knows which flow it is running.
                    Intent passcodeLockIntent = new Intent(PasscodeSettingsActivity.this, PasscodeLockActivity.class);
                    passcodeLockIntent.putExtra("INTENT_STARTED_FROM", 102);
                    startActivityForResult(passcodeLockIntent, 102);


                } else {

                    // Request code 101 sets a new passcode. onActivityResult accepts it only when
                    // resultCode is 201.
                    Intent passcodeLockIntent = new Intent(PasscodeSettingsActivity.this, PasscodeLockActivity.class);
                    passcodeLockIntent.putExtra("INTENT_STARTED_FROM", 101);
                    startActivityForResult(passcodeLockIntent, 101);
                }

            }
        });

        LinearLayout changePasscodeLayout = findViewById(R.id.changePasscodeLayout);
        changePasscodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while a passcode is set (value 1). Request code 401 then runs the
                // change flow, which shows a toast on success.
                if (enableChangePasscodeClick == 1) {
                    Intent passcodeLockIntent = new Intent(PasscodeSettingsActivity.this, PasscodeLockActivity.class);
                    passcodeLockIntent.putExtra("INTENT_STARTED_FROM", 401);
                    startActivityForResult(passcodeLockIntent, 401);
                }
            }
        });
        final CheckBox fpCheckBox = findViewById(R.id.fingerprintcheckBox);
        // A tap on the checkbox has already toggled it, so this listener only reads the new state.
        // The row and the container below toggle it by hand first.
        fpCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableDisableBiometric(fpCheckBox.isChecked());
            }
        });
        LinearLayout fingerPrintSetting = findViewById(R.id.fingerprintsettingView);
        fingerPrintSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles before applying, so the checkbox and the stored setting agree on the new
                // state, e.g. unchecked becomes checked and opens the consent dialog.
                fpCheckBox.toggle();
                enableDisableBiometric(fpCheckBox.isChecked());
            }
        });

        RelativeLayout fingerprint_checkbox_container = findViewById(R.id.fingerprint_checkbox_container);
        fingerprint_checkbox_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fpCheckBox.toggle();
                enableDisableBiometric(fpCheckBox.isChecked());
            }
        });

        // Runs after the optional displayOnFingerprintONStatus call above, so in the rounded style
        // the spacer views it showed end up hidden.
        checkSettingType();

        CheckBox hideFromRecentsCheckbox = findViewById(R.id.hideRecentsCheckBox);
        // The listener is registered before setChecked, so loading the stored value also writes it
        // back through put. If the key was never stored, the default of true is written.
        hideFromRecentsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> AppLockUtil.put("HIDE_FROM_RECENTS", isChecked));
        hideFromRecentsCheckbox.setChecked(AppLockUtil.getBoolean("HIDE_FROM_RECENTS",true));
        // A tap on the row flips the checkbox, and the change listener then persists the new
        // value.
        findViewById(R.id.hideFromRecentsLayout).setOnClickListener(v -> hideFromRecentsCheckbox.setChecked(!hideFromRecentsCheckbox.isChecked()));
        ((TextView) findViewById(R.id.hideRecentsLabel)).setTextColor(manager.getTextColor());
        ((TextView) findViewById(R.id.hideRecentsWarningMessage)).setTextColor(manager.getHintColor());
        ((TextView) findViewById(R.id.hideRecentsLabel)).setText(getString(R.string.generalsettings_hide_title));
        ((TextView) findViewById(R.id.hideRecentsWarningMessage)).setText(getString(R.string.generalsettings_hide_warning));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Makes the toolbar up arrow behave like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Block screenshots and recents previews unless screen capture is allowed
        if (!ActionListener.getIsScreenCaptureAllowed()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onPause() {

        // Restores the checkbox from the stored FINGERPRINT_ENABLED, where a missing value counts
        // as 0. A tick that was never confirmed, for example while the consent dialog or the
        // system settings screen is up, therefore does not outlast leaving the screen.
        CompoundButton fingerPrintEnabled = findViewById(R.id.fingerprintcheckBox);
        int fingerPrintEnabledStatus = AppLockUtil.getInt("FINGERPRINT_ENABLED", 0);
        if (fingerPrintEnabledStatus == 1) {
            fingerPrintEnabled.setChecked(true);
        } else {
            fingerPrintEnabled.setChecked(false);
        }
        super.onPause();

    }

    /**
     * Puts the screen in the passcode-off state. The main label offers to turn the lock on, the
     * change row is dimmed and disabled (flag 0), the biometric and timeout titles are dimmed, and
     * the biometric, timeout and hide-from-recents rows are hidden with their spacers.
     */
    public void displayDefault() {

        TextView passcodeText = findViewById(R.id.turnOnPasscode);
        passcodeText.setText(getString(R.string.turn_applock_on));
        setTypeface(passcodeText);
        passcodeText.setTextColor(ThemeManager.getInstance().getTextColor());
        enableChangePasscodeClick = 0;

        TextView changePasscode = findViewById(R.id.changePasscode);
        changePasscode.setTextColor(ThemeManager.getInstance().getHintColor());

        View fpAboveView = findViewById(R.id.fingerprintaboveView);
        View fpBelow = findViewById(R.id.fingerprintbelowView);
        View lockInformationBelow = findViewById(R.id.lockinformatioBelowView);

        LinearLayout fingerprintsettingView = findViewById(R.id.fingerprintsettingView);
        LinearLayout lockInformation = findViewById(R.id.lockInformation);

        TextView changeFPtitle = findViewById(R.id.fingerPrintUnlockText);
        TextView lockInfoTitle = findViewById(R.id.lockInformationText);

        changeFPtitle.setTextColor(ThemeManager.getInstance().getHintColor());
        lockInfoTitle.setTextColor(ThemeManager.getInstance().getHintColor());
        fpAboveView.setVisibility(View.GONE);
        fpBelow.setVisibility(View.GONE);
        fingerprintsettingView.setVisibility(View.GONE);
        lockInformationBelow.setVisibility(View.GONE);
        lockInformation.setVisibility(View.GONE);
        findViewById(R.id.hideFromRecentsLayout).setVisibility(View.GONE);
        findViewById(R.id.hideFromRecentsBelow).setVisibility(View.GONE);
        CheckBox hideFromRecentsCheckBox = findViewById(R.id.hideRecentsCheckBox);
        // Syncs the checkbox with the stored value. Its change listener re-persists that value,
        // with true as the default.
        hideFromRecentsCheckBox.setChecked(AppLockUtil.getBoolean("HIDE_FROM_RECENTS",true));
    }

    /**
     * Puts the screen in the passcode-on state. The label offers to turn the lock off, and the
     * change row is enabled (flag 1) and coloured as active. The biometric, timeout and, unless
     * disabled, hide-from-recents rows are shown, and the checkbox and timeout text are filled
     * from stored values.
     */
    public void displayOnFingerprintONStatus() {

        TextView passcodeText = findViewById(R.id.turnOnPasscode);
        passcodeText.setText(getResources().getString(R.string.generalsettings_applock_disable_button));
        setTypeface(passcodeText);
        passcodeText.setTextColor(ThemeManager.getInstance().getTextColor());
        enableChangePasscodeClick = 1;
        TextView changePasscode = findViewById(R.id.changePasscode);
        changePasscode.setTextColor(ThemeManager.getInstance().getTextColor());

        View fpAboveView = findViewById(R.id.fingerprintaboveView);
        View fpBelow = findViewById(R.id.fingerprintbelowView);
        View lockInformationBelow = findViewById(R.id.lockinformatioBelowView);

        LinearLayout fingerprintsettingView = findViewById(R.id.fingerprintsettingView);
        LinearLayout lockInformation = findViewById(R.id.lockInformation);

        final TextView changeFPtitle = findViewById(R.id.fingerPrintUnlockText);
        final TextView lockInfoTitle = findViewById(R.id.lockInformationText);

        changeFPtitle.setTextColor(ThemeManager.getInstance().getTextColor());
        lockInfoTitle.setTextColor(ThemeManager.getInstance().getTextColor());
        // The biometric row appears only when the current biometric status is one of the values
        // meaning hardware exists. The spacer above it is made visible in both branches.
        if (!BiometricUtils.Companion.getHardwareExistsValues().contains(BiometricUtils.Companion.getBiometricStatus(this))) {
            fpAboveView.setVisibility(View.VISIBLE);
            fpBelow.setVisibility(View.GONE);
            fingerprintsettingView.setVisibility(View.GONE);
        } else {
            fpAboveView.setVisibility(View.VISIBLE);
            fpBelow.setVisibility(View.VISIBLE);
            fingerprintsettingView.setVisibility(View.VISIBLE);
            CheckBox fpCheckBox = findViewById(R.id.fingerprintcheckBox);
            fpCheckBox.setClickable(true);
        }

        lockInformationBelow.setVisibility(View.VISIBLE);
        lockInformation.setVisibility(View.VISIBLE);
        // The hide-from-recents row and its spacer follow the same flag, so both are either shown
        // or hidden.
        findViewById(R.id.hideFromRecentsLayout).setVisibility(AppLockUtil.disableHideFromRecents ? View.GONE : View.VISIBLE);
        findViewById(R.id.hideFromRecentsBelow).setVisibility(!AppLockUtil.disableHideFromRecents ? View.VISIBLE : View.GONE);

        // Only with BIOMETRIC_SUCCESS does the checkbox reflect the stored FINGERPRINT_ENABLED,
        // where -1 (unset) counts as off. Any other status forces it unchecked on screen without
        // changing the stored value.
        if (BiometricUtils.Companion.getBiometricStatus(PasscodeSettingsActivity.this) == BiometricManager.BIOMETRIC_SUCCESS) {
            CheckBox fingerPrintCheckBox = findViewById(R.id.fingerprintcheckBox);
            fingerPrintCheckBox.setClickable(true);
            int fpEnabled = AppLockUtil.getInt("FINGERPRINT_ENABLED", -1);
            if (fpEnabled == 1) {
                fingerPrintCheckBox.setChecked(true);
            } else {
                fingerPrintCheckBox.setChecked(false);
            }

        } else {
            CheckBox fingerPrintCheckBox = findViewById(R.id.fingerprintcheckBox);
            fingerPrintCheckBox.setChecked(false);
        }

        TextView lockInfoMessage = findViewById(R.id.lockInformationMessage);
        int lockStaus = AppLockUtil.getInt("WHICH_LOCK_STATUS", -1);
        // With no stored choice (-1), the "immediately" text set in onCreate stays. Otherwise the
        // value indexes items, e.g. 3 shows the 10-minute label.
        if (lockStaus != -1) {
            lockInfoMessage.setText(items.get(lockStaus));
            setTypeface(lockInfoMessage);
            lockInfoMessage.setTextColor(ThemeManager.getInstance().getHintColor());
        }
    }

    /**
     * Closes this screen when a lock flow reports that the forgot-passcode path was taken.
     */
    public void doOnForgotPassocode() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The new-passcode flow succeeded only when resultCode is 201 and the returned
        // PASSCODE_STATUS is 1. TIME_STATS is then reset to -1, hide-from-recents is switched on,
        // the listener is notified through fingerprintOn and the lock-on layout is shown.
        if (requestCode == 101 && resultCode == 201) {


            int passcoderStausMessage = data.getIntExtra("PASSCODE_STATUS", -1);
            if (passcoderStausMessage == 1) {
                AppLockUtil.put("TIME_STATS", -1L);
                Toast.makeText(PasscodeSettingsActivity.this, getResources().getString(R.string.generalsettings_applock_pin_set_success_message), Toast.LENGTH_LONG).show();
                AppLockUtil.put("HIDE_FROM_RECENTS", true);
                ActionListener.listener.fingerprintOn();
                displayOnFingerprintONStatus();
            }

        } else if (requestCode == 301) {
            CheckBox fingerPrintCheckBox = findViewById(R.id.fingerprintcheckBox);
            fingerPrintCheckBox.setClickable(true);
            fingerPrintCheckBox.setChecked(false);
        } else if (requestCode == 102) {

            // A forgot-passcode report takes priority and closes the screen. Otherwise a returned
            // PASSCODE_STATUS of 0 means the verification turned the lock off.
            int forGotpasscoderStausMessage = data.getIntExtra("FORGOTPASSCODE_STATUS_MESSAGE", -1);
            if (forGotpasscoderStausMessage == 1) {
                doOnForgotPassocode();

            } else {
                int passcoderStausMessage = data.getIntExtra("PASSCODE_STATUS", -1);
                if (passcoderStausMessage == 0) {
                    // Turning the lock off also resets the timeout to index 0, disables biometric
                    // unlock and restores hide-from-recents to true, before displayDefault
                    // switches the layout.
                    ActionListener.listener.passcodeOff();
                    AppLockUtil.put("WHICH_LOCK_STATUS", 0);
                    AppLockUtil.put("FINGERPRINT_ENABLED", 0);
                    Toast.makeText(this, getResources().getString(R.string.generalsettings_applock_turned_off_message), Toast.LENGTH_LONG).show();
                    AppLockUtil.put("HIDE_FROM_RECENTS", true);
                    displayDefault();
                }
            }

        } else if (requestCode == 401) {
            // Same forgot-passcode check as request 102. A successful change only shows a toast,
            // because the layout is already in the lock-on state.
            int forGotpasscoderStausMessage = data.getIntExtra("FORGOTPASSCODE_STATUS_MESSAGE", -1);
            if (forGotpasscoderStausMessage == 1) {
                doOnForgotPassocode();
            } else {
                int passcoderStausMessage = data.getIntExtra("PASSCODE_STATUS", -1);
                if (passcoderStausMessage == 1) {
                    Toast.makeText(PasscodeSettingsActivity.this, getResources().getString(R.string.generalsettings_applock_pin_changes_success_message), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 149) {
            // Unlike the other cases, reads the forgot-passcode flag from persisted storage
            // instead of the result Intent.
            int forGotpasscoderStausMessage = AppLockUtil.getInt("FORGOTPASSCODE_STATUS_MESSAGE", -1);
            if (forGotpasscoderStausMessage == 1) {
                doOnForgotPassocode();
            }
        }
        // Re-applies the rounded-style hiding, because displayOnFingerprintONStatus or
        // displayDefault may have just made spacer views visible.
        checkSettingType();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void passlockInformation(int message) {
        ActionListener.listener.durationStatus(message);
        TextView lockInfoMessage = findViewById(R.id.lockInformationMessage);
        RegisteredActvityCallback.resetBackgroundFlagChange();
        whichLockstatus = message;
        AppLockUtil.put("WHICH_LOCK_STATUS", message);
        lockInfoMessage.setText(items.get(message));
        setTypeface(lockInfoMessage);
    }

    /**
     * Decides from the live biometric status. With nothing enrolled it opens the security settings
     * (request 301) whether the box was ticked or not. With BIOMETRIC_SUCCESS, ticking only asks
     * for consent, and FINGERPRINT_ENABLED is written only when the user accepts, while unticking
     * stores 0 at once and calls fingerprintOff. With any other status nothing is stored, and
     * onPause later restores the checkbox.
     */
    private void enableDisableBiometric(boolean isChecked) {
        int status = BiometricUtils.Companion.getBiometricStatus(PasscodeSettingsActivity.this);
        if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            // No biometrics enrolled: send the user to system security settings
            Intent fingerPrintPrintsettingIntent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
            startActivityForResult(fingerPrintPrintsettingIntent, 301);
        } else {
            if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                if (isChecked) {
                    showFingerprintAlertDialog();
                } else {
                    AppLockUtil.put("FINGERPRINT_ENABLED", 0);
                    ActionListener.listener.fingerprintOff();
                }
            }
        }
    }

    /**
     * finishAffinity closes this task's activities, then the package's launch intent starts the
     * app again from its entry activity.
     */
    private void relaunchApp() {
        finishAffinity();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Applies the themed typeface when there is one, so every label takes the same null check.
     */
    private void setTypeface(TextView textView) {
        Typeface textTypeFace = typeface;
        if (textTypeFace != null) {
            textView.setTypeface(textTypeFace);
        }
    }

    /**
     * Consent dialog for biometric unlock. It cannot be cancelled by back or an outside tap, so
     * one of the two buttons decides. Yes stores 1 and calls fingerprintOn, and No clears the
     * checkbox while the stored value stays as it was.
     */
    private void showFingerprintAlertDialog() {
        DialogInterface.OnClickListener onStartIntent = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLockUtil.put("FINGERPRINT_ENABLED", 1);
                ActionListener.listener.fingerprintOn();
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener onClickNo = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CheckBox fingerPrintCheckBox = findViewById(R.id.fingerprintcheckBox);
                fingerPrintCheckBox.setChecked(false);
                dialog.dismiss();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(getResources().getString(R.string.generalsettings_applock_notification_title_alert));
        dialog.setMessage(getResources().getString(R.string.applock_biometric_consent_message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.applock_fingerprint_consent_yes), onStartIntent);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.applock_fingerprint_consent_no), onClickNo);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Button colours are set in onShow because the dialog's buttons can only be fetched once
        // it is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeManager.getInstance().getAlertDialogButtonColor());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeManager.getInstance().getAlertDialogButtonColor());
            }
        });

        dialog.show();
    }

    /**
     * Asks whether to relaunch now or later. Both buttons store !isChecked and set the checkbox to
     * match, and "now" also calls relaunchApp. Setting the checkbox also fires its change
     * listener, which writes the same value again.
     */
    private void showRestartDialog(boolean isChecked, CheckBox hideFromRecentsCheckBox) {
        DialogInterface.OnClickListener onRestartApp = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideFromRecentsCheckBox.setChecked(!isChecked);
                AppLockUtil.put("HIDE_FROM_RECENTS", !isChecked);
                dialog.dismiss();
                relaunchApp();
            }
        };
        DialogInterface.OnClickListener onLaunchLater = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideFromRecentsCheckBox.setChecked(!isChecked);
                AppLockUtil.put("HIDE_FROM_RECENTS", !isChecked);
                dialog.dismiss();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setMessage(getString(R.string.generalsettings_relaunch_message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.generalsettings_relaunch_now), onRestartApp);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.generalsettings_relaunch_later), onLaunchLater);
        // Not cancellable, so the dialog closes only through one of its two buttons, and each of
        // them stores the setting.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeManager.getInstance().getAlertDialogButtonColor());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeManager.getInstance().getAlertDialogButtonColor());
            }
        });

        dialog.show();
    }
}
