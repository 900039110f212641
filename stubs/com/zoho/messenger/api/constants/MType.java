// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.constants;

/** The types of the messages the server pushes (their "mtype"). */
public enum MType {
    WM_CUSTOM_MSG(2),
    WM_TXT_MSG(12),
    WM_NFY_ATTACH(20),
    WM_JOIN(21),
    WM_NFY_INFOMSG(22),
    WM_NFY_INVITE(23),
    WM_NFY_MEMBERADD(24),
    WM_NFY_MEMBERDELETE(25),
    WM_NFY_REMOVE(26),
    WM_NFY_TITLECHANGE(27),
    WM_NFY_USERSTATUS(28),
    WM_STATUS_CHANGE(29),
    WM_CONTACTS_MSG(30),
    WM_CONTACTS_DETAILS(31),
    WM_CONTACTS_UPDATE(32),
    WM_CROSSPRD_MSG(33),
    WM_ACS_MSG(34),
    ZOHO_MSG(35),
    WM_NFY_TYPING(104),
    WM_NFY_IDLE(105),
    WM_NFY_TXTENTRD(110);

    private final int numericType;

    MType(int numericType) {
        this.numericType = numericType;
    }

    public int getNumericType() {
        return numericType;
    }
}
