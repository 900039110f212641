// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

/** Changes to the user's contacts. */
public interface ContactsHandler {
    void onInvite(String uname, String email, String nname, String useremail, String stype, String scode, String smsg);

    void onAccept(String uname, String email, String nname, String useremail, String stype, String scode, String smsg);

    void onDelete(String uname, String email, String nname, String useremail, String stype, String scode, String smsg);

    void onAdd(String uname, String email, String nname, String useremail, String stype, String scode, String smsg);

    void onRemove(String uname, String email, String nname, String useremail, String stype, String scode, String smsg);

    void onStatusChange(String uname, String zuid, String nname, String scode, String stype, String smsg);

    void onReinit(Hashtable<String, Object> msg, String miscount);

    void onUpdate(Hashtable<String, Object> msg);
}
