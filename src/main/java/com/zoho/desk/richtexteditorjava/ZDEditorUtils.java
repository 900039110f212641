package com.zoho.desk.richtexteditorjava;

/**
 * Utility class for the editor
 * 
 *
 */
public class ZDEditorUtils {

    public static String convertColorToHex(int color)
    {
        String stringHexValue = String.format("%08x", color);
        // drops the two alpha digits
        stringHexValue = "#" + stringHexValue.substring(2);
        return  stringHexValue;
    }

    String oAuthHeaderPrefix = "Zoho-oauthtoken ";

    /**
     * Interface to listen changes from the editor
     * 
     *
     */
    @SuppressWarnings("unused")
    public interface EditorListener{
        /**
         * This will be called when required to mention a agent
         * @param mentionedName name. Will be a string with the agents name.
         */
        void atMentioned(String mentionedName);

        /**
         * This will be called when editor content changes.
         * @param content changed content. Will be a html string.
         */
        void onContentChanged(String content);

        /**
         *This will be called when enter key tapped
         */
        void onEnterKey();

        /**
         * This will be called when reply request is generated.
         * @param content html string.
         * @param isHTML returns true if the text is formatted.
         */
        void reply(String content, boolean isHTML);

        /**
         *This will be called if editing draft
         * @param content html string.
         */
        void editDraft(String content);

        /**
         *This will give the live content read
         * @param content html string.
         */
        void saveDraft(String content);

        /**
         *This will give the live content read
         * @param content html string.
         */
        void validateThreadContent(String content);
    }

    public class ZDMentionedName{
        String name = "", id = "", type = "", photoUrl = "", zuid = "";
    }

    /**
     * Interface to listen onPageFinished callback
     * 
     *
     */
    @SuppressWarnings("unused")
    public interface OnPageFinishedListener{
        void onPageFinished();
    }

    public String getImageFormat(String imgUrl) {
        int dotIndex = imgUrl.lastIndexOf(".");
        int hashIndex = imgUrl.lastIndexOf("&amp");
        if(dotIndex < 1 || dotIndex >= hashIndex)
            return "*";
        return imgUrl.substring(dotIndex + 1, hashIndex);
    }

}
