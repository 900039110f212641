/*
 * Turns a bundle from the add-subscriber form into one use-case run through UseCaseHandler. start
 * closes the view first and then either adds subscribers to an existing list or creates a new list
 * with its addresses. A null callback is passed, so no result reaches this presenter. attach must
 * come before start for closeView to reach the view, and detach clears the reference again.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter

import android.os.Bundle

import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.domain.usecase.AddMailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.domain.usecase.AddSubscriber

class AddSubscriberPresenter(val useCaseHandler: UseCaseHandler,private val addSubscriber: AddSubscriber,
                             private val addMailingList: AddMailingList,val signOut: SignOut) : AddSubscriberContract.Presenter {

    private var view: AddSubscriberContract.View? = null
    override fun attach(view: AddSubscriberContract.View) {
        this.view = view
    }

    /**
     * The detail flag wins: when it is true, subscribers are added even if IS_NEW_MAILING_LIST is
     * set. Bundle.getBoolean reads missing flags as false, so a bundle with neither flag adds
     * subscribers.
     */
    override fun start(bundle: Bundle, isNew: Boolean) {
        view?.closeView()
        if (bundle.getBoolean(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL)) {
            addSubscriber(bundle)
        } else if (bundle.getBoolean(AddSubscriberFragment.IS_NEW_MAILING_LIST)) {
            addMailingList(bundle)
        } else {
            addSubscriber(bundle)
        }
    }

    /**
     * The list key comes from MAILING_LIST_KEY, the same key the activity uses for its intent
     * extra.
     */
    private fun addSubscriber(bundle: Bundle) {
        val mailingListKey = bundle.getString(AddSubscriberActivity.MAILING_LIST_KEY)
        val emailAddresses = bundle.getString(AddSubscriberFragment.EMAIL_ADDRESS_LIST)
        useCaseHandler.execute(addSubscriber, AddSubscriber.RequestValue(mailingListKey, emailAddresses), null)
    }

    private fun addMailingList(bundle: Bundle) {
        val mailingListName = bundle.getString(AddSubscriberFragment.MAILING_LIST_NAME)
        // Checked gives PUBLIC; unchecked or absent gives PRIVATE.
        val isSignUpChecked = if (bundle.getBoolean(AddSubscriberFragment.IS_SIGN_UP_FORM_CHECKED))
            SignUpSubscriptionType.PUBLIC else SignUpSubscriptionType.PRIVATE
        val emailAddresses = bundle.getString(AddSubscriberFragment.EMAIL_ADDRESS_LIST)
        useCaseHandler.execute(addMailingList, AddMailingList.RequestValue(mailingListName, isSignUpChecked, emailAddresses), null)
    }

    override fun detach() {
        view = null
    }

    override fun destroy() {
    }
}
