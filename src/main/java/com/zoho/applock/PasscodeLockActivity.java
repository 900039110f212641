/*
 * Shows a four-digit PIN keypad that either sets a new PIN or checks the saved one, with the mode
 * taken from the INTENT_STARTED_FROM extra. Keypad taps go through clickListener, which appends
 * digits to currentPin and advances keycount. On the fourth digit it hands off to turnONPasscode
 * to set a PIN or to checkWithPasscode to verify one. Setting a PIN runs an enter, strength-check
 * and confirm sequence before storing the encrypted PIN under "PIN". Verifying counts failures in
 * the persisted "ATTEMPTS" value up to ActionListener.getMaxAttempts(). In unlock mode with
 * biometrics enabled, onResume prepares keystore keys and sets a flag, and onWindowFocusChanged
 * then shows a BiometricPrompt behind a full-screen overlay.
 */
package com.zoho.applock;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Implements the forgot-passcode dialog callback so the dialog's outcome comes back through
 * forgotpasscodeStatusMessage on this activity.
 */
public class PasscodeLockActivity extends AppCompatActivity implements ForgotPasscodeDialog.ForgotPasscodeDialogMessage {

    private int reenterPasscode = 0;
    /**
     * Mode code from the launching intent, or -1 when the extra is absent. It changes at run time:
     * onBackPressed sets it to 149, and a successful 401 check switches it to 101.
     */
    private int intentFrom;
    /**
     * Number of digits entered in the current entry, from 0 to 4. pinImageFill also uses it as the
     * index of the dot to redraw.
     */
    private int keycount = 0;

    /**
     * Zero while the first entry of a new PIN is typed and 1 while the confirmation is typed.
     * turnONPasscode reads it to pick the step.
     */
    private int confirmPasscodeCode = 0;
    /**
     * Set to 1 once a 401 check passes. The new-PIN flow then rejects the old PIN and reports
     * through passcodeChange with result 402, and onPause stops setting flag.
     */
    private int changePasscode = 0;
    private int forgotPasscode = 0;

    /**
     * Keystore alias for the key that initialises defaultCipher before the biometric prompt is
     * shown.
     */
    private String defaultKey = "defaultKey";


    /**
     * Digits of the current entry as characters '0' to '9', built by addPasscodeEntry and trimmed
     * by backspace.
     */
    private String currentPin = "";
    /**
     * First entry of a new PIN, kept so the confirmation entry can be compared against it.
     */
    private String initialPin = "";
    private TextView passcodeMessageText;
    /**
     * Each view's index in this array becomes its tag, so the order is the keypad mapping. Indices
     * 0 to 8 are digits 1 to 9, 9 is zero, 10 opens the forgot dialog and 11 is backspace.
     */
    private Integer[] keys = {R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour, R.id.keyFive, R.id.keySix,
            R.id.keySeven, R.id.keyEight, R.id.keyNine, R.id.keyZero, R.id.forgotKey, R.id.backSpace
    };
    /**
     * Digit labels, used only for recolouring in onCreate.
     */
    private Integer[] numKeys = {R.id.numOne, R.id.numTwo, R.id.numThree, R.id.numFour, R.id.numFive, R.id.numSix,
            R.id.numSeven, R.id.numEight, R.id.numNine, R.id.numZero
    };
    /**
     * Secondary labels under keys one to nine, used only for recolouring with the theme hint
     * colour.
     */
    private Integer[] textKeys = {R.id.textOne, R.id.textTwo, R.id.textThree, R.id.textFour, R.id.textFive, R.id.textSix,
            R.id.textSeven, R.id.textEight, R.id.textNine
    };

    /**
     * Set to 1 by onPause outside the change flow. onBackPressed uses it to choose which
     * RegisteredActvityCallback method to call.
     */
    private int flag = 0;


    /**
     * Filled by fingerprintHelper. createKey and initCipher need it, so fingerprintHelper must run
     * before either of them.
     */
    private KeyStore mKeyStore;

    private KeyGenerator mKeyGenerator;

    private Cipher cipherNotInvalidated;
    private Cipher defaultCipher;
    ThemeManager themeManager;

    /**
     * True while an error or transition delay is pending. clickListener ignores every tap,
     * including backspace and forgot, while it is set.
     */
    private boolean lockKeys = false;

    /**
     * Set by createKey when key generation throws. onResume then turns off the persisted
     * FINGERPRINT_ENABLED setting.
     */
    private boolean fingerprintAlgorithmFailed;

    Typeface typeface = null;
    /**
     * Full-screen cover shown while the biometric prompt is up, then faded out by hideOverlay.
     */
    private View overlayView;
    /**
     * Set in onResume when the biometric unlock can run. onWindowFocusChanged consumes it, and
     * every handled prompt outcome clears it.
     */
    private boolean shouldShowBiometricUnlock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Once the attempt limit is reached the screen closes at once. super.onCreate is still
        // called because an activity must call through to it even when it finishes immediately.
        if (AppLockUtil.getBoolean("ATTEMPTS_LIMIT_REACHED", false)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        themeManager = ThemeManager.getInstance();
        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(themeManager.getThemeId());
        typeface = themeManager.getTextTypeFace();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passcode_lock_screen_activity);

        View lockScreenView = findViewById(R.id.lockScreenRootLayout);
        overlayView = findViewById(R.id.applock_overlay);

        // A value of -1 means no custom colour. The window background attribute is used only if it
        // resolves to a colour rather than a drawable.
        int backgroundColor = ThemeManager.getInstance().getLockScreenBackground();
        if (backgroundColor != -1) {
            overlayView.setBackgroundColor(backgroundColor);
            lockScreenView.setBackgroundColor(backgroundColor);
        } else {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                overlayView.setBackgroundColor(typedValue.data);
            }
        }
        keycount = 0;

        ((ImageView) findViewById(R.id.keyBackspace)).setColorFilter(ThemeManager.getInstance().getThemeAccentColor());
        passcodeMessageText = findViewById(R.id.passcodeMessageString);
        setTypeface(passcodeMessageText);
        // Every dot starts empty, matching keycount 0.
        allPinImageFill(0);
        intentFrom = getIntent().getIntExtra("INTENT_STARTED_FROM", -1);
        // The verifying modes 102, 401 and 149 greet with "enter your PIN". The other modes ask
        // for a PIN to set.
        if (intentFrom == 102 || intentFrom == 401 || intentFrom == 149) {
            passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_your_pin));
        } else {
            passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_pin));
        }
        passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
        LinearLayout forgotLayout = findViewById(R.id.forgotKey);
        // INVISIBLE keeps the slot's space in the layout. showForgotKey reveals it after a failed
        // attempt.
        forgotLayout.setVisibility(View.INVISIBLE);

        ImageView appIconView = findViewById(R.id.crmapp_icon);
        ImageView overlayIconView = findViewById(R.id.appicon_overlay);
        // An icon value of -1 leaves the layout's default images.
        if (ActionListener.getAppIconResource() != -1) {
            appIconView.setImageResource(ActionListener.getAppIconResource());
            overlayIconView.setImageResource(ActionListener.getAppIconResource());
        }


        // Tags each key with its array index and attaches the shared click listener. See keys for
        // the mapping.
        for (int i = 0; i < keys.length; i++) {
            setTagToView(keys[i], i);
        }
        for (Integer numkey : numKeys) {
            TextView keyPadView = findViewById(numkey);
            keyPadView.setTextColor(ThemeManager.getInstance().getTextColor());
        }
        for (Integer textkey : textKeys) {
            TextView keyPadTextView = findViewById(textkey);
            keyPadTextView.setTextColor(ThemeManager.getInstance().getHintColor());
        }
    }

    @Override
    public void onDestroy() {
        // If the activity is destroyed while the limit flag is still set, meaning the max-attempts
        // dialog was never acknowledged, the host is told through forgotPin(1).
        // maxPasscodeAttemptsStatus clears the flag first, so the two reports do not overlap.
        if (AppLockUtil.getBoolean("ATTEMPTS_LIMIT_REACHED", false)) {
            ActionListener.listener.forgotPin(1);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // In every mode except unlock (149), leaving the screen closes it through onBackPressed.
        // flag records whether this happened outside the change flow.
        if (intentFrom != 149) {
            if (changePasscode != 1) {
                flag = 1;

            }
            onBackPressed();


        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Biometric unlock is offered only in unlock mode, when BiometricUtils reports status 0
        // and the user enabled it (1). If fingerprintHelper cannot create a key, the feature is
        // switched off persistently and a toast explains why.
        if (intentFrom == 149) {
            int isEnabled = AppLockUtil.getInt("FINGERPRINT_ENABLED", -1);
            if (BiometricUtils.Companion.getBiometricStatus(this) == 0 && isEnabled == 1) {
                fingerprintHelper();
                if (!fingerprintAlgorithmFailed) {
                    shouldShowBiometricUnlock = true;
                } else {
                    AppLockUtil.put("FINGERPRINT_ENABLED", 0);
                    Toast.makeText(PasscodeLockActivity.this, getResources().getString(R.string.applock_biometric_oem_error_message), Toast.LENGTH_LONG).show();
                }
            }

        }
        // FLAG_SECURE is added on every resume unless the host allows screen capture.
        if (!ActionListener.getIsScreenCaptureAllowed()) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onBackPressed() {
        // In unlock mode, back leaves only when lock task mode is not running. It records
        // BACK_PRESSED = 1 for the host.
        if (intentFrom == 149) {
            if (!AppLockUtil.isLockTaskModeRunning(this)) {
                AppLockUtil.put("BACK_PRESSED", 1);
                this.finish();
            }
        } else {
            // In every other mode, leaving reports result OK with FORGOTPASSCODE_STATUS_MESSAGE 0.
            Intent intent = new Intent();
            intent.putExtra("FORGOTPASSCODE_STATUS_MESSAGE", 0);
            setResult(RESULT_OK, intent);
            if (flag == 1) {
                RegisteredActvityCallback.setLockScreenExcludedStatus();
            } else {
                RegisteredActvityCallback.resetBackgroundFlagChange();

            }
            // Switching to 149 before super.onBackPressed means the onPause that follows finishing
            // skips its onBackPressed call, so this branch runs only once.
            intentFrom = 149;
            super.onBackPressed();
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!lockKeys) {
                int number = (int) view.getTag();

                // Tags 0 to 8 give digits tag + 1; for example, tag 4 adds digit 5. keycount is
                // incremented before pinImageFill, so the third digit fills dot code3.
                if (number <= 8) {
                    keycount++;
                    pinImageFill(1);
                    addPasscodeEntry(number + 1);
                } else if (view.getTag().equals(9)) {
                    keycount++;
                    pinImageFill(1);
                    addPasscodeEntry(0);
                } else if (view.getTag().equals(10)) {

                    // The dialog cannot be cancelled, so the user must pick an option. The answer
                    // arrives in forgotpasscodeStatusMessage.
                    ForgotPasscodeDialog forgotPasscodeDialog = ForgotPasscodeDialog.createInstance();

                    forgotPasscodeDialog.setMessageDialog(PasscodeLockActivity.this);
                    FragmentManager fm = getSupportFragmentManager();
                    forgotPasscodeDialog.setCancelable(false);
                    forgotPasscodeDialog.show(fm, "ForgotPasscodeDialog");

                } else if (view.getTag().equals(11)) {
                    // With no digits entered, backspace only clears the string. Otherwise the dot
                    // at the current keycount is emptied before keycount drops, then the last
                    // character is removed.
                    if (keycount == 0) {
                        keycount = 0;
                        currentPin = "";
                    } else {
                        pinImageFill(0);
                        currentPin = currentPin.substring(0, currentPin.length() - 1);
                        keycount--;
                    }

                }

                // 101 and 155 set up a new PIN; 102, 401 and 149 verify the saved one
                if (keycount == 4) {
                    // The check runs right after the fourth digit. A 401 session reaches
                    // turnONPasscode here after checkWithPasscode switches it to 101.
                    if (intentFrom == 101 || intentFrom == 155) {
                        turnONPasscode();
                    } else if (intentFrom == 102 || intentFrom == 401 || intentFrom == 149) {
                        checkWithPasscode();
                    }
                }

            }
        }
    };

    /**
     * Moves the new-PIN flow along. On the first entry it checks the PIN (and in the change flow
     * rejects the saved PIN), then either shows the weak-PIN dialog or moves to confirmation. On
     * the second entry it compares both entries.
     */
    private void turnONPasscode() {

        if (confirmPasscodeCode == 0) {
            if (changePasscode == 1) {

                String passcodeValueSaved = getPasscodeValues();

                // Reusing the current PIN in the change flow shows red dots and a shake. Input is
                // blocked for 1400 ms, then the prompt returns to "enter new PIN" with counters
                // already reset.
                if (currentPin.equalsIgnoreCase(passcodeValueSaved)) {
                    allPinImageFill(1);
                    LinearLayout codeLayout = findViewById(R.id.codeLayout);
                    codeLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_right_left));
                    passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_same_pin_error_message));
                    passcodeMessageText.setTextColor(themeManager.getErrorLabelColor());
                    keycount = 0;
                    currentPin = "";
                    lockKeys = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allPinImageFill(0);
                            passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_new_pin));
                            passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
                            lockKeys = false;
                        }
                    }, 1400L);
                    return;
                } else if (!checkPINStrength(currentPin)) {
                    showPasscodeStrengthWeakDialog();
                    return;
                } else {
                    confirmPasscode();
                }

            } else {

                if (!checkPINStrength(currentPin)) {
                    showPasscodeStrengthWeakDialog();
                    return;
                } else {
                    confirmPasscode();
                }
            }
        } else {
            checkPasscodeEntries(initialPin, currentPin);
        }
    }

    /**
     * Encrypts the PIN with EncryptionManager under the fixed alias and stores it under "PIN",
     * where getPasscodeValues reads it back.
     */
    private void savePasscode(String newpasscode) {
        String encryptedText;
        try {
            encryptedText = EncryptionManager.encrypt(this, "SecureAppLockPIN145", newpasscode);
        } catch (KeyStoreKeyCorruptedException e) {
            encryptedText = newpasscode;
            Log.e("PasscodeLockActivity", "KeyStoreKeyCorruptedException");
        } catch (DefaultKeyIsNullException e) {
            encryptedText = newpasscode;
            Log.e("PasscodeLockActivity", "DefaultKeyIsNullException");
        }

        AppLockUtil.put("PIN", encryptedText);


    }

    /**
     * Moves to the confirmation step. It keeps the first entry in initialPin and sets
     * confirmPasscodeCode to 1, so the next fourth digit goes to checkPasscodeEntries.
     */
    private void confirmPasscode() {
        allPinImageFill(0);
        passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_confirm_pin));
        passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
        keycount = 0;
        confirmPasscodeCode = 1;
        initialPin = currentPin;
        currentPin = "";

    }

    /**
     * Returns to the first entry step, used by the weak-PIN dialog's "choose new PIN" button. It
     * also releases lockKeys.
     */
    private void startChooseNewPIN() {
        allPinImageFill(0);
        passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_pin));
        passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
        lockKeys = false;
        keycount = 0;
        currentPin = "";
        confirmPasscodeCode = 0;
    }

    /**
     * Compares the two entries of a new PIN. On a match it saves and reports; on a mismatch it
     * restarts from the first entry.
     */
    private void checkPasscodeEntries(String passOne, String passTwo) {
        if (passOne.equalsIgnoreCase(passTwo)) {
            savePasscode(passOne);
            AppLockUtil.put("PASSCODE_STATUS", 1);
            // The change flow tells the host through passcodeChange, returns result 402 with
            // PASSCODE_STATUS 1 and closes.
            if (changePasscode == 1) {
                ActionListener.listener.passcodeChange();
                Intent intent = new Intent();
                intent.putExtra("PASSCODE_STATUS", 1);
                setResult(402, intent);
                finish();
            } else {
                // A first-time setup marks INITIAL_SET and sets WHICH_LOCK_STATUS to 0. Onboarding
                // (155) reports through passcodeOnboardOn with a toast and sets no result. Other
                // modes report through passcodeOn and return result 201.
                AppLockUtil.put("INITIAL_SET", 1);
                RegisteredActvityCallback.resetAppUnlockedFlag();
                AppLockUtil.put("WHICH_LOCK_STATUS", 0);
                if (intentFrom == 155) {
                    ActionListener.listener.passcodeOnboardOn();
                    Toast.makeText(
                                    PasscodeLockActivity.this,
                                    getResources().getString(R.string.generalsettings_applock_pin_set_success_message),
                                    Toast.LENGTH_LONG)
                            .show();
                } else {
                    ActionListener.listener.passcodeOn();
                    Intent intent = new Intent();
                    intent.putExtra("PASSCODE_STATUS", 1);
                    setResult(201, intent);
                }

                finish();
            }
        } else {
            // confirmPasscodeCode is set back to 0 on a mismatch, so both entries must be typed
            // again. Counters reset at once, while the red dots and error text stay for 1300 ms
            // with input blocked.
            allPinImageFill(1);
            LinearLayout codeLayout = findViewById(R.id.codeLayout);
            codeLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_right_left));
            passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_confirm_pin_error_message));
            passcodeMessageText.setTextColor(themeManager.getErrorLabelColor());
            lockKeys = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    allPinImageFill(0);
                    passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_pin));
                    passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
                    lockKeys = false;
                }
            }, 1300L);
            keycount = 0;
            currentPin = "";
            confirmPasscodeCode = 0;
        }
    }

    /**
     * Checks the entry against the saved PIN. It handles success per mode and counts failures in
     * the persisted ATTEMPTS value, so the count survives the screen being reopened.
     */
    private void checkWithPasscode() {
        int attemptsCount = AppLockUtil.getInt("ATTEMPTS", 0);
        LinearLayout forgotLayout = findViewById(R.id.forgotKey);
        // After an earlier failure, possibly in a previous session, the forgot key is revealed if
        // it is still hidden.
        if (attemptsCount >= 1 && !(forgotLayout.getVisibility() == View.VISIBLE)) {
            showForgotKey();

        }
        String savedPasscode = getPasscodeValues();

        if (currentPin.equalsIgnoreCase(savedPasscode)) {
            // The host receives the failure count from before this success, then the count resets
            // to 0.
            ActionListener.listener.successAttempt(attemptsCount);
            AppLockUtil.put("ATTEMPTS", 0);
            // Mode 102 turns the lock off: it returns result 202 with PASSCODE_STATUS 0 and
            // persists PASSCODE_STATUS 0.
            if (intentFrom == 102) {
                Intent intent = new Intent();
                intent.putExtra("PASSCODE_STATUS", 0);
                intent.putExtra("FORGOTPASSCODE_STATUS_MESSAGE", -1);
                setResult(202, intent);
                AppLockUtil.put("PASSCODE_STATUS", 0);
                finish();
            } else if (intentFrom == 401) {
                // Mode 401 becomes the change flow after 300 ms. With intentFrom 101 and
                // changePasscode 1, the next four digits go through turnONPasscode as a new PIN.
                lockKeys = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        allPinImageFill(0);
                        passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_new_pin));
                        passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
                        LinearLayout forgotLayout = findViewById(R.id.forgotKey);
                        forgotLayout.setVisibility(View.INVISIBLE);
                        intentFrom = 101;
                        changePasscode = 1;
                        keycount = 0;
                        currentPin = "";
                        lockKeys = false;
                    }
                }, 300L);
            } else if (intentFrom == 149) {
                // Unlock mode marks the app unlocked, sets TIME_STATS to -1 and closes.
                // authenticationSuccessStatus does the same for biometrics.
                RegisteredActvityCallback.setAppUnlockedStatus();
                AppLockUtil.put("TIME_STATS", -1L);
                finish();
            }
        } else {
            // The count is stored, then read back. For example, with a maximum of 5 and a stored
            // 1, it becomes 2 and leaves 3 tries, which shows the warning dialog. With 3 or 4
            // stored it becomes 4 or 5, leaving 1 try or reaching the limit branch.
            AppLockUtil.put("ATTEMPTS", attemptsCount + 1);
            int passcodeAttempts = AppLockUtil.getInt("ATTEMPTS", -1);
            if (passcodeAttempts < ActionListener.getMaxAttempts()) {

                int attemptsremaining = ActionListener.getMaxAttempts() - passcodeAttempts;
                // Only exactly three remaining tries trigger the dialog, and only exactly two or
                // one trigger a toast. Other counts show just the shake and error text.
                if (attemptsremaining == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    CharSequence alertQuestion = getResources().getString(R.string.generalsettings_applock_attempts_warning_message, "3");
                    builder.setMessage(alertQuestion);
                    builder.setPositiveButton(R.string.generalsettings_applock_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    // A custom title TextView lets the theme's typeface and colour apply to the
                    // title.
                    TextView title = new TextView(this);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    title.setText(R.string.generalsettings_applock_notification_title_alert);
                    title.setTextColor(ThemeManager.getInstance().getTextColor());
                    title.setTypeface(ThemeManager.getInstance().getTextTypeFace());
                    title.setGravity(Gravity.START);
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    // Left, top and right padding are 24 dp converted to pixels for this display.
                    // The bottom padding is 0.
                    title.setPadding(AppLockUtil.dpToPx(metrics, 24), AppLockUtil.dpToPx(metrics, 24), AppLockUtil.dpToPx(metrics, 24), 0);
                    title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    builder.setCustomTitle(title);
                    builder.setCancelable(false);
                    // The message and button views exist only after show(), so they are styled
                    // after this call. The null checks cover a layout that lacks them.
                    AlertDialog dialog = builder.show();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    //Message change
                    TextView message = dialog.findViewById(android.R.id.message);
                    if (message != null) {
                        message.setTypeface(ThemeManager.getInstance().getTextTypeFace());
                        message.setTextColor(ThemeManager.getInstance().getTextColor());
                    }
                    // change positive button typeface
                    Button positiveButton = dialog.findViewById(android.R.id.button1);
                    if (positiveButton != null) {
                        positiveButton.setTypeface(ThemeManager.getInstance().getTextTypeFace());
                    }
                }
                if (attemptsremaining == 2) {
                    Toast.makeText(PasscodeLockActivity.this, getResources().getString(R.string.applock_pin_attempts_remaining, String.valueOf(attemptsremaining)), Toast.LENGTH_LONG).show();
                }
                if (attemptsremaining == 1) {
                    Toast.makeText(PasscodeLockActivity.this, getResources().getString(R.string.applock_pin_attempt_remaining, String.valueOf(attemptsremaining)), Toast.LENGTH_LONG).show();
                }
                allPinImageFill(1);
                LinearLayout codeLayout = findViewById(R.id.codeLayout);
                codeLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_right_left));
                passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_lockscreen_wrong_pin_message));
                passcodeMessageText.setTextColor(themeManager.getErrorLabelColor());
                lockKeys = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        allPinImageFill(0);


                        passcodeMessageText.setText(getResources().getString(R.string.generalsettings_applock_enter_your_pin));
                        passcodeMessageText.setTextColor(themeManager.getDefaultLabelColor());
                        lockKeys = false;
                    }
                }, 1300L);
                // The first failure of a fresh count reveals the forgot key. Later entries rely on
                // the check at the top of this method.
                if (passcodeAttempts == 1) {
                    showForgotKey();
                }
                // keycount and currentPin reset immediately, while lockKeys blocks taps until the
                // 1300 ms reset runs.
                reenterPasscode = 1;
                keycount = 0;
                currentPin = "";
            } else {
                // At the limit, ATTEMPTS_LIMIT_REACHED is persisted, so onCreate closes the screen
                // at once on reopening. The dialog cannot be dismissed except by OK, which calls
                // maxPasscodeAttemptsStatus(1).
                allPinImageFill(1);
                AppLockUtil.put("ATTEMPTS_LIMIT_REACHED", true);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                int title_id = R.string.generalsettings_applock_max_attempts_dialog_title;
                CharSequence alertQuestion = getResources().getText(title_id);
                builder.setTitle(alertQuestion);
                builder.setMessage(R.string.generalsettings_applock_max_attempts_dialog_message);
                builder.setPositiveButton(R.string.generalsettings_applock_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        maxPasscodeAttemptsStatus(1);
                        dialog.dismiss();
                    }
                });

                TextView title = new TextView(this);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                title.setText(title_id);
                title.setTextColor(ThemeManager.getInstance().getTextColor());
                title.setTypeface(ThemeManager.getInstance().getTextTypeFace());
                title.setGravity(Gravity.START);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                title.setPadding(AppLockUtil.dpToPx(metrics, 24), AppLockUtil.dpToPx(metrics, 24), AppLockUtil.dpToPx(metrics, 24), 0);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                builder.setCustomTitle(title);
                builder.setCancelable(false);
                AlertDialog dialog = builder.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                //Message change
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null) {
                    message.setTypeface(ThemeManager.getInstance().getTextTypeFace());
                    message.setTextColor(ThemeManager.getInstance().getTextColor());
                }
                // change positive button typeface
                Button positiveButton = dialog.findViewById(android.R.id.button1);
                if (positiveButton != null) {
                    positiveButton.setTypeface(ThemeManager.getInstance().getTextTypeFace());
                }
            }
        }
    }

    /**
     * Only status 1 has an effect. It reports forgotPin(1) and closes with result OK and
     * FORGOTPASSCODE_STATUS_MESSAGE 1; any other status leaves the screen open.
     */
    @Override
    public void forgotpasscodeStatusMessage(int status) {
        if (status == 1) {
            ActionListener.listener.forgotPin(1);
            Intent intent = new Intent();
            intent.putExtra("FORGOTPASSCODE_STATUS_MESSAGE", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void setFadeInAnimation(View viewToFadeIn) {
        viewToFadeIn.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
    }

    /**
     * The int is appended as its decimal text, for example "12" + 3 gives "123".
     */
    private void addPasscodeEntry(int number) {
        currentPin = currentPin + number;
    }

    /**
     * Every view in keys must be a LinearLayout. The tag is stored as a boxed Integer that onClick
     * casts back.
     */
    private void setTagToView(int id, int tag) {
        LinearLayout view = findViewById(id);
        view.setTag(tag);
        view.setOnClickListener(clickListener);
    }

    private void setTypeface(TextView view) {
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /**
     * The dot is chosen by keycount. Callers therefore increment before filling and decrement
     * after emptying. A keycount of 0 or above 4 changes no dot.
     */
    private void pinImageFill(int status) {
        ImageView pinImage = null;
        switch (keycount) {
            case 1:
                pinImage = findViewById(R.id.code1);
                break;
            case 2:
                pinImage = findViewById(R.id.code2);
                break;
            case 3:
                pinImage = findViewById(R.id.code3);
                break;
            case 4:
                pinImage = findViewById(R.id.code4);
                break;
            default:
                break;
        }
        if (pinImage != null) {
            if (status == 1) {
                pinImage.setImageResource(R.drawable.circle_filled);
                pinImage.setColorFilter(themeManager.getDefaultLabelColor());
            } else if (status == 0) {
                pinImage.setImageResource(R.drawable.circled_unfilled);
                pinImage.setColorFilter(themeManager.getDefaultLabelColor());
            }
            setFadeInAnimation(pinImage);
        }
    }

    /**
     * Status 1 paints all four dots as red error dots and status 0 empties them. Any other value
     * only replays the fade-in.
     */
    private void allPinImageFill(int status) {

        Integer[] pins = {R.id.code1, R.id.code2, R.id.code3, R.id.code4};
        for (int pin : pins) {
            ImageView fillImage = findViewById(pin);
            if (status == 1) {
                fillImage.setImageResource(R.drawable.redcircle);
                fillImage.setColorFilter(themeManager.getErrorLabelColor());
            } else if (status == 0) {
                fillImage.setImageResource(R.drawable.circled_unfilled);
                fillImage.setColorFilter(themeManager.getDefaultLabelColor());
            }
            setFadeInAnimation(fillImage);
        }

    }

    /**
     * The 1500 ms delay lets the 1300 ms wrong-PIN reset finish before the forgot key slides up.
     */
    private void showForgotKey() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout forgotLayout = findViewById(R.id.forgotKey);
                forgotLayout.setAnimation(AnimationUtils.loadAnimation(PasscodeLockActivity.this, R.anim.slide_up_animation));
                forgotLayout.setVisibility(View.VISIBLE);
                TextView forgotPasscodeView = findViewById(R.id.forgotText);
                forgotPasscodeView.setText(getResources().getString(R.string.generalsettings_applock_lockscreen_forgot));
                forgotPasscodeView.setTextColor(ThemeManager.getInstance().getThemeAccentColor());
                setTypeface(forgotPasscodeView);
            }
        }, 1500L);
    }

    /**
     * Biometric success follows the unlock-mode PIN success path: it resets attempts, marks the
     * app unlocked, clears TIME_STATS and closes with a fade-out.
     */
    public void authenticationSuccessStatus(int status) {
        AppLockUtil.put("ATTEMPTS", 0);
        RegisteredActvityCallback.setAppUnlockedStatus();
        AppLockUtil.put("TIME_STATS", -1L);
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * The limit flag is cleared before finish(), so onDestroy does not also report forgotPin. The
     * host gets maxAttemptsReached(1) and result OK with FORGOTPASSCODE_STATUS_MESSAGE 1.
     */
    public void maxPasscodeAttemptsStatus(int status) {

        if (status == 1) {
            AppLockUtil.put("ATTEMPTS_LIMIT_REACHED", false);
            ActionListener.listener.maxAttemptsReached(1);
            Intent intent = new Intent();
            intent.putExtra("FORGOTPASSCODE_STATUS_MESSAGE", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Generates an AES key in CBC mode with PKCS7 padding, requiring user authentication, under
     * keyName in the Android keystore. Only the caught checked exceptions set
     * fingerprintAlgorithmFailed; any unchecked exception propagates.
     */
    @TargetApi(23)
    private void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            // A KeyStore must be loaded before use; the Android keystore takes a null parameter.
            mKeyStore.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)

                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                 InvalidAlgorithmParameterException
                 | CertificateException | IOException e) {
            fingerprintAlgorithmFailed = true;
        }
    }

    /**
     * Runs in order: keystore, key generator, two AES/CBC/PKCS7 ciphers, then the two keys. Lookup
     * failures become RuntimeException, while key-generation failures only set
     * fingerprintAlgorithmFailed.
     */
    @TargetApi(23)
    private void fingerprintHelper() {
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get Key Store", e);
        }
        try {
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get Key Generator", e);
        }
        try {
            defaultCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipherNotInvalidated = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        createKey(defaultKey, true);
        createKey("keynotInvalidated", false);
    }

    /**
     * Loads the named key and puts the cipher in encrypt mode. It returns true on success, and
     * every listed failure throws RuntimeException instead of returning false.
     */
    @TargetApi(23)
    private boolean initCipher(Cipher cipher, String keyName) {
        try {
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(keyName, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                 | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Builds the prompt on the main executor so its callbacks run on the UI thread. After
     * authenticate, the overlay covers the keypad until the prompt is cancelled, fails or
     * succeeds.
     */
    @TargetApi(23)
    private void showFingerPrintDialog(Cipher cipher, String keyName) {
        if (initCipher(cipher, keyName)) {
            prompt = new BiometricPrompt(
                    PasscodeLockActivity.this,
                    getMainExecutor(),
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            // The "use PIN" button, a user cancel and both lockout kinds clear the
                            // flag and reveal the keypad. Lockouts also show a toast. Other error
                            // codes change nothing here.
                            switch (errorCode) {
                                case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                                case BiometricPrompt.ERROR_USER_CANCELED:
                                    shouldShowBiometricUnlock = false;
                                    hideOverlay();
                                    break;
                                case BiometricPrompt.ERROR_LOCKOUT:
                                    Toast.makeText(getApplicationContext(), R.string.generalsettings_biometric_temp_lock, Toast.LENGTH_LONG).show();
                                    shouldShowBiometricUnlock = false;
                                    hideOverlay();
                                    break;
                                case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                                    Toast.makeText(getApplicationContext(), R.string.generalsettings_biometric_perma_lock, Toast.LENGTH_LONG).show();
                                    shouldShowBiometricUnlock = false;
                                    hideOverlay();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            shouldShowBiometricUnlock = false;
                            hideOverlay();
                        }

                        @Override
                        public void onAuthenticationSucceeded(
                                @NonNull BiometricPrompt.AuthenticationResult result) {
                            // authenticationSuccessStatus finishes the activity before the flag is
                            // cleared.
                            authenticationSuccessStatus(0);
                            super.onAuthenticationSucceeded(result);
                            shouldShowBiometricUnlock = false;
                        }
                    });
            // No confirmation tap is required after a match. The negative button's text invites
            // PIN entry and arrives as ERROR_NEGATIVE_BUTTON.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.generalsettings_applock_biometric_diaog_title))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(getString(R.string.generalsettings_applock_fingerprint_diaog_usePin))
                    .build();
            prompt.authenticate(promptInfo);
            showOverlay();

        } else {
            hideOverlay();
        }
    }

    /**
     * Held as a field so the prompt object stays referenced while authentication runs.
     */
    private BiometricPrompt prompt;

    /**
     * Offers to keep a weak PIN or pick another. "Use anyway" moves to confirmation and "choose
     * new PIN" restarts the first entry. The dialog cannot be cancelled, so one of the two must be
     * chosen.
     */
    private void showPasscodeStrengthWeakDialog() {
        DialogInterface.OnClickListener onUseAnywayClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmPasscode();
                        dialog.dismiss();
                    }
                };
        DialogInterface.OnClickListener onChooseNewPINClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startChooseNewPIN();
                        dialog.dismiss();
                    }
                };
        AlertDialog.Builder pinStrengthweakDialogBuilder = new AlertDialog.Builder(this);
        AlertDialog pinStrengthweakDialog = pinStrengthweakDialogBuilder.create();
        pinStrengthweakDialog.setTitle(getResources().getString(R.string.generalsettings_applock_notification_title_alert));
        String passcodestrengthweakMessage = getResources().getString(R.string.generalsettings_applock_pin_strength_alert_message);
        pinStrengthweakDialog.setMessage(passcodestrengthweakMessage);
        // -1 and -2 are the DialogInterface positive and negative button ids.
        pinStrengthweakDialog.setButton(-1, getResources().getString(R.string.generalsettings_applock_pin_strength_use_anyway), onUseAnywayClickListener);
        pinStrengthweakDialog.setButton(-2, getResources().getString(R.string.generalsettings_applock_pin_strength_choose_newpin), onChooseNewPINClickListener);
        pinStrengthweakDialog.setCancelable(false);
        pinStrengthweakDialog.setCanceledOnTouchOutside(false);
        // Buttons exist only once the dialog is shown, so their colours are set in the show
        // listener.
        pinStrengthweakDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                pinStrengthweakDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeManager.getInstance().getAlertDialogButtonColor());
                pinStrengthweakDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeManager.getInstance().getAlertDialogButtonColor());
            }
        });
        pinStrengthweakDialog.show();
    }

    /**
     * For example, "1111", "1234" and "9876" are rejected while "1357" passes. Callers pass it
     * only at keycount 4, so the PIN has exactly four characters.
     */
    private boolean checkPINStrength(String PIN) {
        // A PIN is weak when all digits are the same or form an incremental or decremental sequence.
        char[] PINValues = splitPINToIndividualValues(PIN);
        if (isAllPINValuesSame(PINValues)) {
            return false;
        }
        if (isPINIncremental(PINValues)) {
            return false;
        }
        if (isPINDecremental(PINValues)) {
            return false;
        }
        return true;
    }

    private boolean isAllPINValuesSame(char[] PINValues) {
        // Reads indices 0 to 3, so the array must hold at least four characters.
        return ((PINValues[0] == PINValues[1]) && (PINValues[0] == PINValues[2]) && (PINValues[0] == PINValues[3]));

    }

    /**
     * Returns true only if each digit is one more than the one before it. "0123" is incremental,
     * while "8901" is not, because 9 + 1 is 10, not 0.
     */
    private boolean isPINIncremental(char[] PINValues) {
        for (int i = 0; i < PINValues.length; i++) {
            if ((i + 1) < PINValues.length) {
                String text1 = Character.toString(PINValues[i]);
                String text2 = Character.toString(PINValues[i + 1]);
                if (((Integer.parseInt(text1)) + 1) != (Integer.parseInt(text2))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only if each digit is one less than the one before it; for example "3210". No
     * wrap occurs, so "1098" is not decremental.
     */
    private boolean isPINDecremental(char[] PINValues) {
        for (int i = 0; i < PINValues.length; i++) {
            if ((i + 1) < PINValues.length) {
                String text1 = Character.toString(PINValues[i]);
                String text2 = Character.toString(PINValues[i + 1]);
                if (((Integer.parseInt(text1)) - 1) != (Integer.parseInt(text2))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies the PIN's characters into a new array of the same length.
     */
    private char[] splitPINToIndividualValues(String PIN) {
        char[] arr = new char[PIN.length()];
        PIN.getChars(0, PIN.length(), arr, 0);
        return arr;
    }

    /**
     * Reads "PIN" (empty by default) and decrypts it, passing the stored ENCRYPTED_WITH_DEF_KEY
     * setting. If decryption throws one of the three listed exceptions, the stored string is
     * returned unchanged and compared as is.
     */
    private String getPasscodeValues() {
        String encryptedPin = AppLockUtil.getString("PIN", "");
        String decryptedPin = encryptedPin;
        try {
            decryptedPin = EncryptionManager.decrypt(this, "SecureAppLockPIN145", encryptedPin, AppLockUtil.getBoolean("ENCRYPTED_WITH_DEF_KEY", false));
        } catch (KeyStoreKeyCorruptedException e) {
            Log.e("PasscodeLockActivity", "KeyStoreKeyCorruptedException");
        } catch (KeyMismatchOrTextNotEncrypted e) {
            Log.e("PasscodeLockActivity", "KeyMismatchOrTextNotEncrypted");
        } catch (DefaultKeyIsNullException e) {
            Log.e("PasscodeLockActivity", "DefaultKeyIsNullException");
        }
        return decryptedPin;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The prompt is opened only once the window has focus. Because handled outcomes clear the
        // flag, regaining focus after the prompt closes hides the overlay instead of prompting
        // again.
        if (hasFocus) {
            if (shouldShowBiometricUnlock) {
                showFingerPrintDialog(defaultCipher, defaultKey);
            } else {
                hideOverlay();
            }
        }
    }

    /**
     * Alpha is reset to 1 because hideOverlay leaves the view fully transparent.
     */
    public void showOverlay() {
        overlayView.setAlpha(1f);
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Fades out over 300 ms, then sets the view to GONE in onAnimationEnd so it stops covering the
     * keypad. Each call installs a new listener on the view's animator.
     */
    public void hideOverlay() {
        overlayView.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        overlayView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }
}
