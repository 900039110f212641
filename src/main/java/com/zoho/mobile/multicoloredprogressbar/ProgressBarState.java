/*
 * Lists four progress bar states: INITIAL, LOADING, ERROR and COMPLETED.
 */
package com.zoho.mobile.multicoloredprogressbar;

public enum ProgressBarState {
    INITIAL, LOADING, ERROR, COMPLETED
}
