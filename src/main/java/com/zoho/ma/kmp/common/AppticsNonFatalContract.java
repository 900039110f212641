/*
 * Single-method interface accepting an Exception; each implementation decides how to handle it.
 */
package com.zoho.ma.kmp.common;

public interface AppticsNonFatalContract {
    void updateException(Exception exception);
}
