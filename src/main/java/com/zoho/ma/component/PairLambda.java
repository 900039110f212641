package com.zoho.ma.component;

import t0.w0_2;

public final class PairLambda implements qk.a_2 {
    public final int classId;
    public final h.j owner;
    public final w0_2 firstState;
    public final w0_2 secondState;

    /**
     * classId is last. The owner and both states pass unchanged to the chosen action.
     */
    public PairLambda(h.j jVar, w0_2 state, w0_2 state2, int i) {
        this.classId = i;
        this.owner = jVar;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        w0_2 secondState = this.secondState;
        w0_2 firstState = this.firstState;
        h.j owner = this.owner;
        // 0 runs the primary action, and any other id runs the secondary.
        switch (i) {
            case 0:
                return CampaignsToolTipKt.primaryStatesAction(owner, firstState, secondState);
            default:
                return CampaignsToolTipKt.secondaryStatesAction(owner, firstState, secondState);
        }
    }
}
