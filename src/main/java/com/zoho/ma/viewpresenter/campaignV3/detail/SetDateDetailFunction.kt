/*
 * Exposes SendScheduleDates.fromToday as a one-argument function fixed to a given receiver, so it
 * can be passed wherever a Function1 is expected.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.material3.SelectableDates
import com.zoho.ma.component.send.SendScheduleDates
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SendScheduleDates.fromToday on the given receiver.
internal class SetDateDetailFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, SendScheduleDates::class.java, "fromToday", "fromToday(Ljava/lang/String;)Landroidx/compose/material3/SelectableDates;", 0),
    Function1<Any?, Any?> {
        /**
         * Both casts run on each call: a receiver that is not SendScheduleDates, or an argument
         * that is neither a String nor null, throws ClassCastException.
         */
        override fun invoke(p1: Any?): SelectableDates {
            return (receiver as SendScheduleDates).fromToday(p1 as String?)
        }
    }
