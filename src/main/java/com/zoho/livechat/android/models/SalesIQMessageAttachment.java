/*
 * Describes a message attachment or rating payload and converts it to and from a Hashtable. The
 * Hashtable constructor copies only the keys present in the map, and toHashTable writes the same
 * sixteen keys back, skipping nulls, zeros and false. toString serializes that map with
 * HttpDataWraper.getString, and SalesIQMessage parses such strings from its META column into this
 * class. Two further constructors fill only file fields or only rating fields.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class SalesIQMessageAttachment {


    /**
     * Any field that no constructor or setter fills stays null, 0 or false, and toHashTable omits
     * those defaults.
     */
    private String mode, content, blurimg, fName, url,ratingmessage,fileId,type;
    private long size, msg_time,userid;
    private boolean hideemailview = false;
    private Hashtable dim,opruser, userlist;
    private int rating;

    /**
     * Omits null strings and maps, zero numbers and a false hideemailview. Reading the map back
     * restores the omitted fields to their defaults, so those values survive the round trip
     * unchanged.
     */
    private Hashtable toHashTable() {
        Hashtable hashtable = new Hashtable();
        if (this.fileId != null) {
            hashtable.put("fileId", this.fileId);
        }
        if (this.content != null) {
            hashtable.put("content", this.content);
        }
        if (this.blurimg != null) {
            hashtable.put("blurimg", this.blurimg);
        }
        // For example, size 0 and rating 0 produce no keys, while size 2048 puts Long 2048 under
        // "size".
        if (this.size != 0L) {
            hashtable.put("size", Long.valueOf(this.size));
        }
        if (this.fName != null) {
            hashtable.put("fName", this.fName);
        }
        if (this.url != null) {
            hashtable.put("url", this.url);
        }
        if (this.dim != null) {
            hashtable.put("dim", this.dim);
        }
        if (this.opruser != null) {
            hashtable.put("opruser", this.opruser);
        }
        if (this.userlist != null) {
            hashtable.put("userlist", this.userlist);
        }
        if (this.mode != null) {
            hashtable.put("mode", this.mode);
        }
        if (this.rating != 0) {
            hashtable.put("rating", this.rating);
        }
        if (this.ratingmessage != null) {
            hashtable.put("ratingmessage", this.ratingmessage);
        }
        // Only true is written; a missing key reads back as false in the Hashtable constructor.
        if (this.hideemailview) {
            hashtable.put("hideemailview", this.hideemailview);
        }

        if(this.msg_time != 0L){
            hashtable.put("msg_time", this.msg_time);
        }

        if(this.userid != 0L){
            hashtable.put("userid", this.userid);
        }

        if(this.type != null){
            hashtable.put("type", this.type);
        }
        return hashtable;
    }

    public String getBlurimg() {
        return blurimg;
    }

    public String getContent() {
        return content;
    }

    public Hashtable getDim() {
        return dim;
    }

    public String getFileId() {
        return fileId;
    }

    public String getMode() {
        return mode;
    }



    public long getMsgTime() {
        return msg_time;
    }

    public Hashtable getOpruser() {
        return opruser;
    }

    public int getRating() {
        return rating;
    }

    public String getRatingmessage() {
        return ratingmessage;
    }

    public long getSize() {
        return size;
    }

 public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }

    public long getUserid() {
        return userid;
    }

    public Hashtable getUserlist() {
        return userlist;
    }

    public String getfName() {
        return fName;
    }

    /**
     * Fills only the file fields; mode, fileId, rating, userid and type stay at their defaults.
     */
    public SalesIQMessageAttachment(String content, String blurimg, Hashtable dim, long size, String fName, String url, long msg_time) {
        this.content = content;
        this.blurimg = blurimg;
        this.dim = dim;
        this.size = size;
        this.fName = fName;
        this.url = url;
        this.msg_time = msg_time;
    }

   /**
    * A key that is absent leaves its field at the default. A key that is present with a null value
    * still goes through the LiveChatUtil converter or the cast. A null map throws
    * NullPointerException.
    */
   public SalesIQMessageAttachment(Hashtable data) {
        if (data.containsKey("mode")) { mode = LiveChatUtil.getString(data.get("mode")); }
        if (data.containsKey("fileId")) { fileId = LiveChatUtil.getString(data.get("fileId"));}
        if (data.containsKey("content")) { content = LiveChatUtil.getString(data.get("content")); }
        if (data.containsKey("blurimg")) { blurimg = LiveChatUtil.getString(data.get("blurimg")); }
        if (data.containsKey("size")) { size = LiveChatUtil.getLong(data.get("size")); }
        if (data.containsKey("fName")) { fName = LiveChatUtil.getString(data.get("fName")); }
        if (data.containsKey("url")) { url = LiveChatUtil.getString(data.get("url")); }
        // dim, opruser and userlist are stored by reference without conversion, so a value of
        // another type throws ClassCastException. SalesIQMessage's cursor constructor catches that
        // exception.
        if (data.containsKey("dim")) { dim = (Hashtable) data.get("dim"); }
        if (data.containsKey("opruser")) { opruser = (Hashtable) data.get("opruser"); }
        if (data.containsKey("userlist")) { userlist = (Hashtable) data.get("userlist"); }
        if (data.containsKey("hideemailview")) { hideemailview = LiveChatUtil.getBoolean(data.get("hideemailview")); }
        if (data.containsKey("ratingmessage")) { ratingmessage = LiveChatUtil.getString(data.get("ratingmessage")); }
        if (data.containsKey("rating")) { rating = LiveChatUtil.getInteger(data.get("rating")); }
        if (data.containsKey("msg_time")) { msg_time = LiveChatUtil.getLong(data.get("msg_time")); }
        if (data.containsKey("userid")) { userid = LiveChatUtil.getLong(data.get("userid")); }
        if (data.containsKey("type")) { type = LiveChatUtil.getString(data.get("type")); }
    }

    /**
     * Fills only the rating fields, so toString writes just "rating" (when it is non-zero) and
     * "ratingmessage" (when it is non-null).
     */
    public SalesIQMessageAttachment(int rating, String ratingmessage) {
        this.rating = rating;
        this.ratingmessage = ratingmessage;
    }

    public boolean isHideEmailView() {
        return hideemailview;
    }

    public void setHideEmailView(boolean hideEmailView) {
        hideemailview = hideEmailView;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRatingmessage(String ratingmessage) {
        this.ratingmessage = ratingmessage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    /**
     * The string form is what the META column holds when SalesIQMessage reads an attachment from a
     * cursor.
     */
    @Override
    public String toString() {
        return HttpDataWraper.getString(toHashTable());
    }
}
