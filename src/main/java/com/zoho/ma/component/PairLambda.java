/*
 * Stores an activity and two mutable states. On a no-argument call, it forwards them in that order
 * to one of two CampaignsToolTipKt actions and returns the action's result.
 */
package com.zoho.ma.component;

import androidx.compose.runtime.MutableState;

public final class PairLambda implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final androidx.appcompat.app.AppCompatActivity owner;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * classId is the last constructor argument. 0 selects primaryStatesAction, and any other value
     * selects secondaryStatesAction with the same three captured values.
     */
    public PairLambda(androidx.appcompat.app.AppCompatActivity jVar, MutableState state, MutableState state2, int i) {
        this.classId = i;
        this.owner = jVar;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        MutableState secondState = this.secondState;
        MutableState firstState = this.firstState;
        androidx.appcompat.app.AppCompatActivity owner = this.owner;
        switch (i) {
            case 0:
                return CampaignsToolTipKt.primaryStatesAction(owner, firstState, secondState);
            default:
                return CampaignsToolTipKt.secondaryStatesAction(owner, firstState, secondState);
        }
    }
}
