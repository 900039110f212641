package com.zoho.applock;

/**
 * The program's hooks into the app lock: told of each outcome of the passcode screens (see
 * ActionListener, which holds the listener that AppLock.getInstance was given).
 */
public interface AppLockListener {
    /** The user chose "forgot passcode" on the lock screen. */
    void forgotPin(int status);

    /** The passcode was right, after the given number of attempts. */
    void successAttempt(int attempt);

    /** Too many wrong passcodes were entered. */
    void maxAttemptsReached(int status);

    void passcodeChange();

    void passcodeOn();

    /** The passcode was set while onboarding. */
    void passcodeOnboardOn();

    void passcodeOff();

    void fingerprintOff();

    void fingerprintOn();

    /** The lock timeout was changed (its index in the duration list). */
    void durationStatus(int duration);
}
