package com.zoho.apptics.core.user;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * onUserChange is overloaded: one form takes no argument and the other receives the user id as an
 * int. Both suspend until handled.
 */
public interface AppticsUserChangeListener {

    /**
     * Called when the user changes.
     *
     * @param continuation The continuation object used for coroutine-based asynchronous /suspending.
     */
    Object onUserChange(Continuation<? super Unit> continuation);

    /**
     * Called when the user changes.
     *
     * @param userId       the ID of the user.
     * @param continuation The continuation object used for coroutine-based asynchronous/suspending.
     */
    Object onUserChange(int userId, Continuation<? super Unit> continuation);
}
