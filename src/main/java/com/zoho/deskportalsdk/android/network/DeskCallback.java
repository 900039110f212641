package com.zoho.deskportalsdk.android.network;

import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskUploadAttachmentResponse;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

/**
 * The interface for getting callback from the event of the asynchronous operation.
 *
 */
public interface DeskCallback {

    /**
     * An interface for getting callback on DeskRestRequestUtil data calls in portal
     */
    interface DeskTicketsListCallback extends DeskCallback {
        /**
         * Gives tickets list in the portal
         *
         * @param response tickets list for the current user
         */
        void onTicketsListCompleted(DeskTicketsResponse response);
    }

    /**
     * An interface for getting callback on tickets fields list
     */
    interface DeskTicketsFieldsCallback extends DeskCallback {
        /**
         * Gives tickets fields list in the portal
         *
         * @param response tickets fields list
         */
        void onTicketsFieldsLoaded(DeskTicketFieldList response);
    }

    /**
     * An interface for getting callback on DeskRestRequestUtil data calls in portal
     */
    interface DeskTicketThreadCallback extends DeskCallback {
        /**
         * Gives ticket thread in the portal
         *
         * @param response ticket thread read
         */
        void onTicketThreadCompleted(DeskTicketThreadResponse response);
    }

    /**
     * An interface for getting callback on DeskRestRequestUtil data calls in portal
     */
    interface DeskTicketDetailsCallback extends DeskCallback {
        /**
         * Gives ticket details in the portal
         *
         * @param response ticket details read
         */
        void onTicketDetailsCompleted(DeskTicketDetailResponse response);
    }

    /**
     * An interface for getting callback on DeskRestRequestUtil data calls in portal
     */
    interface DeskTicketThreadsCallback extends DeskCallback {
        /**
         * Gives ticket threads in the portal
         *
         * @param response ticket threads read
         */
        void onTicketThreadsCompleted(DeskTicketThreadsResponse response);
    }

    /**
     * An interface for getting callback on DeskRestRequestUtil data calls in portal
     */
    interface DeskAddTicketCallback extends DeskCallback {
        /**
         * Gives ticket details in the portal
         *
         * @param response ticket details added
         */
        void onTicketAdded(DeskTicketResponse response);
    }

    /**
     * An interface for getting callback on DeskRestRequestUtil data calls in portal
     */
    interface DeskReplyTicketCallback extends DeskCallback {
        /**
         * Gives reply added in the ticket details in the portal
         *
         * @param response reply added response to the current ticket
         */
        void onTicketAdded(DeskTicketThreadResponse response);
    }

    /**
     * An interface for setting the user details in the portal and in the ChatSDK
     */
    interface DeskSetUserCallback extends DeskCallback {
        /**
         * Tells the user details has been set in portal and ChatSDK completed
         */
        void onUserSetSuccess();
    }

    /**
     * An interface for removing the user details in the portal and in the ChatSDK
     */
    interface DeskRemoveUserCallback extends DeskCallback {
        /**
         * Tells the user details has been removed in portal and ChatSDK completed
         */
        void onUserRemoveSuccess();
    }

    /**
     * An interface for Upload Attachment callbacks for DeskRestRequestUtil
     */
    interface DeskUploadAttachmentCallback extends DeskCallback {
        /**
         * Gives the uploaded attachment in the portal
         *
         * @param response upload attachment content
         */
        void onUploadSuccess(DeskUploadAttachmentResponse response);
    }

    /**
     * An interface for getting callback on all products list
     */
    interface DeskProductsCallback extends DeskCallback {
        /**
         * Gives products list in the portal
         *
         * @param response products list
         */
        void onProductsCompleted(DeskProductsList response);
    }

    /**
     * An interface for getting callback on adding a guest ticket
     */
    interface DeskAddGuestTicketCallback extends DeskCallback {
        /**
         * Tells the ticket for guest user has been sent successfully
         */
        void onTicketAdded();
    }

    /**
     * An interface for getting callback on all departments list
     */
    interface DeskDepartmentsCallback extends DeskCallback {
        /**
         * Gives departments list in the portal
         *
         * @param response departments list
         */
        void onDepartmentsLoaded(DeskDepartmentsList response);
    }

    /**
     * An interface for getting callback on all community categories list
     */
    interface DeskCommunityCategoriesCallback extends DeskCallback {
        /**
         * Gives community category list in the portal
         *
         * @param response community category list
         */
        void onCommunityCategoriesCompleted(DeskCommunityCategoriesList response);
    }

    /**
     * An interface for getting callback on a community category
     */
    interface DeskCommunityCategoryCallback extends DeskCallback {
        /**
         * Gives community category in the portal
         *
         * @param response community category
         */
        void onCommunityCategoryCompleted(DeskCommunityResponse response);
    }

    /**
     * An interface for getting callback on all community topics list
     */
    interface DeskCommunityTopicsListCallback extends DeskCallback {
        /**
         * Gives community topics list in the portal for a particular community
         *
         * @param response topics list of the community
         */
        void onTopicsListCompleted(DeskTopicsList response);
    }

    /**
     * An exception for errors while network callbacks in portal
     */
    public class DeskException extends Exception {

        /**
         * Declared inside DeskCallback, so this class is implicitly public and static, and every
         * callback's onException receives it. errorMsg is set only by the String and (int, String)
         * constructors or by setMessage; otherwise it stays null.
         */
        private String errorMsg;
        /**
         * Stays 0 unless the (int, String) constructor is used; no setter changes it.
         */
        private int errorCode;

        public int getErrorCode() {
            return errorCode;
        }

        /**
         * This can differ from getMessage(). setMessage changes only this field, and the
         * cause-only constructors leave it null.
         */
        public String getErrorMsg() {
            return errorMsg;
        }

        /**
         * Sets the error message
         *
         * @param msg The error message
         */

        public void setMessage(final String msg) {
            // Only getErrorMsg() sees the new text; getMessage() keeps the message given to the
            // constructor.
            this.errorMsg = msg;
        }

        /**
         * Constructs a new exception message
         *
         * @param message The error message
         */

        public DeskException(final String message) {
            super(message);

            // Both getMessage() and getErrorMsg() return the same text, and errorCode stays 0.
            this.errorMsg = message;
        }

        /**
         * Constructs a new exception message
         *
         * @param message The error message
         * @param cause   The cause message
         */

        public DeskException(final String message, final Throwable cause) {
            // errorMsg is left null here, so the text is available only through getMessage().
            super(message, cause);
        }

        /**
         * Constructs a new exception message
         *
         * @param cause The cause message
         */

        public DeskException(final Throwable cause) {
            // By standard Throwable behaviour, getMessage() returns cause.toString(), or null when
            // cause is null. errorMsg stays null and errorCode stays 0.
            super(cause);
        }


        /**
         * Constructs a new exception message
         *
         * @param errorCode The error code
         * @param errorMsg  The error message
         */
        public DeskException(final int errorCode, final String errorMsg) {
            // This is the only constructor that sets errorCode. For example, (404, "x") gives
            // getErrorCode() 404 and both getErrorMsg() and getMessage() "x".
            super(errorMsg);

            this.errorMsg = errorMsg;
            this.errorCode = errorCode;
        }

        /**
         * Constructor for the DeskException without any parameters
         */
        public DeskException() {

        }
    }

    /**
     * Interface to check if there is a error when fetching data for tickets and KB
     *
     * @param exception the exceptions when there is a error in networking
     */
    void onException(DeskException exception);

    /**
     * An interface for getting desk event callback
     */
    interface DeskEventsCallback {
        /**
         * Gives the desk event
         *
         * @param screenName          the screen name of the portal
         * @param event               the event performed
         * @param sourceOfTheEvent    source of the event
         * @param actionName          name of the action performed in the event
         * @param eventTypeOncustomer the event type weather customer or staff
         * @param date                the time of the event performed
         */
        void onDeskEvent(ZDeskEvents.ScreenName screenName, ZDeskEvents.Event event, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent, ZDeskEvents.ActionName actionName, String
                eventTypeOncustomer, String date);
    }

}
