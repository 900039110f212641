// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.ArrayList;
import java.util.Hashtable;

/** What a chat's listener hears from the server. */
public interface ChatInterface {
    void onJoin(String chid, String title, String history, ArrayList<Hashtable<String, Object>> users, String interval, String addinfo, String pcount, Hashtable extras);

    void onMessage(String chid, String uname, String dname, String history, Object text, String msgid, String msguid, String time, boolean nc, String addinfo, Object meta, String message, Hashtable extras);

    void onAttachment(String chid, String uname, String dname, Object text, String msgid, String msguid, String history, String mod, boolean nc, String time, String addinfo, String message, Hashtable extras);

    void onInfoMessage(String chid, String mesmode, String access, String chtitle, String zuid, String dname, Object meta, String time, String addinfo);

    void onInvite(String chid, String uname, String nname);

    void onMemberIn(String chid, String uname, String nname, UserStatus status);

    void onMemberOut(String chid, String uname, String nname, UserStatus status);

    void onMembersAdded(String chid, String zuid, String nname, ArrayList<Hashtable<String, Object>> users, String pcount, String ctime);

    void onMembersDeleted(String chid, String zuid, String nname, ArrayList<Hashtable<String, Object>> users, String pcount, String ctime);

    void onRemove(String chid, String uname, String chatname);

    void onTitleChange(String chid, String uname, String title, String time);

    void onTyping(String chid, String uname);

    void onIdle(String chid, String uname);

    void onTextEntered(String chid, String uname);
}
