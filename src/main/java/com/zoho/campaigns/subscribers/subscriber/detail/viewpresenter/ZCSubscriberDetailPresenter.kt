/*
 * Loads one subscriber's details over the network and turns them into an ordered list of row view
 * models for the detail screen, and loads the subscriber's picture into an ImageView. start reads
 * the email from the bundle and runs GetSubscriberDetail through the UseCaseHandler. A successful
 * result goes to prepareViewModel, which builds the rows and hands them to the attached view,
 * while failures become empty-view messages or a sign-out. Results reach the screen only between
 * attach and detach, because every callback goes through the nullable view. prepareHeaderData also
 * stores the email and phone numbers that getSubscriberEmail and getSubscriberPhoneNumbers return,
 * so those stay empty until a detail load succeeds.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import com.zoho.campaigns.Constants.Companion.EMPTY_STRING
import com.zoho.campaigns.Constants.Companion.SEPARATOR
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.subscribers.subscriber.SubscriberUtil
import com.zoho.campaigns.subscribers.subscriber.detail.Field
import com.zoho.campaigns.subscribers.subscriber.detail.FieldType
import com.zoho.campaigns.subscribers.subscriber.detail.domain.model.SubscriberDetail
import com.zoho.campaigns.subscribers.subscriber.detail.domain.usecase.GetSubscriberDetail
import com.zoho.campaigns.subscribers.subscriber.detail.domain.usecase.GetSubscriberImage
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.ViewUtils
import java.io.File
import java.io.FileInputStream

class ZCSubscriberDetailPresenter(private val useCaseHandler : UseCaseHandler,
                                  private val getSubscriberDetail: GetSubscriberDetail,
                                  private val getSubscriberImage: GetSubscriberImage,
                                  val signOut : SignOut) : ZCSubscriberDetailContract.Presenter {
    override fun attach(view: ZCSubscriberDetailContract.View) {
        this.view = view
    }

    /**
     * Clearing the view makes later callbacks no-ops, since they all use safe calls on it.
     */
    override fun detach() {
        view = null
    }

    override fun destroy() {
    }

    /**
     * Stays null until attach and again after detach.
     */
    var view : ZCSubscriberDetailContract.View? = null
    /**
     * Holds EMPTY_STRING until prepareHeaderData overwrites it with the loaded subscriber's
     * address.
     */
    private var email = EMPTY_STRING
    /**
     * Phone and mobile numbers joined by prepareHeaderData, or EMPTY_STRING when the subscriber
     * has neither.
     */
    private var numbers = EMPTY_STRING

    override fun start(bundle: Bundle, isNew: Boolean) {
        // This local shadows the email field and is null if the bundle has no value under that
        // key; it is passed on unchanged.
        val email = bundle.getString(ZCSubscriberDetailFragment.SUBSCRIBER_EMAIL_ADDRESS)
        // NETWORK_ONLY asks the use case to skip any cached copy, so each start makes a fresh
        // request.
        useCaseHandler.execute(getSubscriberDetail, GetSubscriberDetail.RequestValue(email,RequestType.NETWORK_ONLY), object : UseCase.UseCaseCallBack<GetSubscriberDetail.ResponseValue>{
            override fun onSuccess(response: GetSubscriberDetail.ResponseValue) {
                prepareViewModel(response.subscriberDetail, isNew)
            }

            override fun onError(appError: AppError) {
                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showEmptyViewWithErrMessage(R.string.widget_label_offlineText)
                    }
                    // NO_LOCAL_DATA leaves the screen unchanged.
                    ErrorType.NO_LOCAL_DATA -> {
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        view?.showEmptyViewWithErrMessage(R.string.subscriber_message_subscriberNotAvailable)
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showEmptyViewWithErrMessage(R.string.error_info_connectionTimeOut)
                    }
                    ErrorType.PARSE -> {
                        view?.showEmptyViewWithErrMessage(R.string.error_message_errorOccured)
                    }
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        // The view is cast to BaseView?, so a detached (null) view is passed to
                        // the sign-out as null.
                        AuthUtil.signOut(useCaseHandler, signOut, view as BaseView?)
                    }
                    ErrorType.SERVER -> {
                        // Server failures are told apart by errorCode against the companion
                        // constants, and any other code falls back to the generic message.
                        when(appError.errorCode) {
                            ERROR_SUBSCRIBER_NOT_FOUND -> {
                                view?.showEmptyViewWithErrMessage(R.string.subscriber_message_subscriberNotAvailable)
                            }

                            ERROR_NO_PRIVILEGE -> {
                                view?.showEmptyViewWithErrMessage(R.string.subscriber_message_privilegeError)
                            }

                            ERROR_DISPLAYING_DETAILS ->{
                                view?.showEmptyViewWithErrMessage(R.string.widget_label_serverError)
                            }

                            else -> view?.showEmptyViewWithErrMessage(R.string.error_message_errorOccured)
                        }
                    }
                    ErrorType.OTHER -> {
                        view?.showEmptyViewWithErrMessage(R.string.error_message_errorOccured)
                    }
                }
            }
        })
    }

    /**
     * Rows are appended in a fixed order: header, optional map, optional lead row, social handles,
     * the inference section, optional custom fields and finally the modified time.
     */
    private fun prepareViewModel(subscriberDetail : SubscriberDetail, isNewFragment: Boolean) {
        val list = mutableListOf<SubscriberDetailViewModel>()
        prepareHeaderData(list, subscriberDetail, mutableMapOf<String, String>())
        if(subscriberDetail.latitude.isNotEmpty() && subscriberDetail.longitude.isNotEmpty()) {
            val latitude = subscriberDetail.latitude.toDouble()
            val longitude = subscriberDetail.longitude.toDouble()
            // 360.0 for both coordinates means no known location
            if(360.0 != latitude || 360.0 != longitude) {
                var title = SubscriberUtil.getSubscriberName(subscriberDetail.title, subscriberDetail.subscriber.firstName, subscriberDetail.subscriber.lastName)
                // With no name parts the map pin falls back to the email address.
                if(title.isEmpty()) {
                    title = subscriberDetail.subscriber.emailAddress
                }
                list.add(SubscriberDetailViewModel(SubscriberDetailViewType.MAP, arrayOf(latitude, longitude, title)))
            }
        }
        // && binds tighter than ||, so the row appears when leadSource is non-empty, or when
        // leadScore is non-empty and not "0": empty source with score "0" adds nothing, source
        // "Web" with score "0" adds the row.
        if(!subscriberDetail.leadSource.isNullOrEmpty() || !subscriberDetail.leadScore.isNullOrEmpty() && "0" != subscriberDetail.leadScore) {
            list.add(SubscriberDetailViewModel(SubscriberDetailViewType.LEAD_SOURCE_AND_SCORE, arrayOf<String?>(subscriberDetail.leadSource, subscriberDetail.leadScore)))
        }
        processMap(subscriberDetail.socialHandles, SubscriberDetailViewType.SOCIAL, list)
        // The cast does not copy, so the merges below edit the inference map held by
        // subscriberDetail itself.
        val inferenceMap = subscriberDetail.inference as MutableMap<String, String>
        // The inference header is added even when the map is empty, so the placeholder row below
        // has a heading.
        list.add(SubscriberDetailViewModel(SubscriberDetailViewType.SECTION_HEADER, SubscriberDetail.SUBSCRIBER_INFERENCE))
        if(inferenceMap.isNotEmpty()) {
            // When the added count is present the referred count is dropped and not shown.
            if(inferenceMap.containsKey(SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_ADDED)) {
                inferenceMap.remove(SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_REFERRED)
            }
            // Two counts are shown as one row: subscribed "3" and added "5" become "3" + SEPARATOR
            // + "5" under the subscribed key, and the added key is removed so it is not listed
            // twice.
            if(inferenceMap.containsKey(SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_ADDED) && inferenceMap.containsKey(SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED)) {
                inferenceMap[SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED] = inferenceMap[SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_SUBSCRIBED] + SEPARATOR + inferenceMap[SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_ADDED]
                inferenceMap.remove(SubscriberDetail.NUM_OF_LISTS_CONTACT_IS_ADDED)
            }
            // The last-received name and period merge the same way, keeping the name key.
            if(inferenceMap.containsKey(SubscriberDetail.LAST_RECEIVED_NAME) && inferenceMap.containsKey(SubscriberDetail.LAST_RECEIVED_PERIOD)) {
                inferenceMap[SubscriberDetail.LAST_RECEIVED_NAME] = inferenceMap[SubscriberDetail.LAST_RECEIVED_NAME] + SEPARATOR + inferenceMap[SubscriberDetail.LAST_RECEIVED_PERIOD]
                inferenceMap.remove(SubscriberDetail.LAST_RECEIVED_PERIOD)
            }
            // Device and OS merge the same way, keeping the device key.
            if(inferenceMap.containsKey(SubscriberDetail.CONTACT_LAST_USED_DEVICE) && inferenceMap.containsKey(SubscriberDetail.CONTACT_LAST_USED_OS)) {
                inferenceMap[SubscriberDetail.CONTACT_LAST_USED_DEVICE] = inferenceMap[SubscriberDetail.CONTACT_LAST_USED_DEVICE] + SEPARATOR + inferenceMap[SubscriberDetail.CONTACT_LAST_USED_OS]
                inferenceMap.remove(SubscriberDetail.CONTACT_LAST_USED_OS)
            }
            processMap(inferenceMap, SubscriberDetailViewType.INFERENCE, list)
        } else {
            // An empty map yields one INFERENCE row with the text "no inference", marked as the
            // only item.
            val svm = SubscriberDetailViewModel(SubscriberDetailViewType.INFERENCE, "no inference")
            svm.isOnlyItem = true
            list.add(svm)
        }

        val customFields = subscriberDetail.customFields
        val accountCustomFields = subscriberDetail.accountCustomFields
        // The fields heading is added only when at least one of the two lists has entries.
        if(customFields.isNotEmpty() || accountCustomFields.isNotEmpty()) {
            list.add(SubscriberDetailViewModel(SubscriberDetailViewType.SECTION_HEADER, SubscriberDetail.FIELDS))
            // Records whether the custom header already took isFirst, so the account header takes
            // it only when it comes first.
            var added = false
            if(customFields.isNotEmpty()){
                val model = SubscriberDetailViewModel(SubscriberDetailViewType.CUSTOM_FIELD_SECTION_HEADER, FieldType.CUSTOM)
                model.isFirst = true
                list.add(model)
                // The custom list's last row is marked last only when no account fields follow it.
                processList(customFields, SubscriberDetailViewType.CUSTOM_FIELD, list, accountCustomFields.isEmpty())
                added = true
            }
            if(accountCustomFields.isNotEmpty()){
                val model = SubscriberDetailViewModel(SubscriberDetailViewType.CUSTOM_FIELD_SECTION_HEADER, FieldType.ACCOUNT_CUSTOM)
                if(!added) {
                    model.isFirst = true
                }
                list.add(model)
                processList(accountCustomFields, SubscriberDetailViewType.CUSTOM_FIELD, list, true)
            }
        }
        val lastModifiedDateTime = subscriberDetail.lastModifiedTime

        // lastModifiedTime must be non-null and hold "date,time": the text before the first comma
        // is the date and the text after it the time; with the comma at index 11, the date is
        // characters 0 to 10 and the time starts at 12. With no comma, indexOf gives -1 and
        // substring throws.
        val commaIndex = lastModifiedDateTime!!.indexOf(",")
        val lastModifiedDate = lastModifiedDateTime.substring(0, commaIndex)
        val lastModifiedTimeIndex = lastModifiedDateTime.indexOf(",") + 1
        val lastModifiedTime = lastModifiedDateTime.substring(lastModifiedTimeIndex)

        // Each half is passed with its own pattern, "dd MMM yyyy" for the date and "hh:mm a" for
        // the time.
        val date = DateTimeUtil.getDateTimeInUserLocale(lastModifiedDate, "dd MMM yyyy",true)
        val time = DateTimeUtil.getDateTimeInUserLocale(lastModifiedTime, "hh:mm a", false)
        // The converted halves are joined again with ", " for one MODIFIED_TIME row.
        list.add(SubscriberDetailViewModel(SubscriberDetailViewType.MODIFIED_TIME, "$date, $time"))
        view?.onSubscriberDetailFetched(list, isNewFragment)
    }

    /**
     * Fills headerData under LINE_1 to LINE_4, leaving out any line that comes out empty except
     * LINE_2, which is always the email; line1 is reused as scratch for each line.
     */
    private fun prepareHeaderData(viewModelList: MutableList<SubscriberDetailViewModel>, subscriberDetail: SubscriberDetail, headerData: MutableMap<String, String>) {
        var line1 = SubscriberUtil.getSubscriberName(subscriberDetail.title, subscriberDetail.subscriber.firstName, subscriberDetail.subscriber.lastName)
        if(line1.isNotEmpty()) {
            headerData[SubscriberDetailViewModel.LINE_1] = line1
        }
        email = subscriberDetail.subscriber.emailAddress
        headerData[SubscriberDetailViewModel.LINE_2] = subscriberDetail.subscriber.emailAddress
        line1 = EMPTY_STRING
        if(!subscriberDetail.subscriber.companyName.isNullOrEmpty()) {
            var companyDetails = subscriberDetail.subscriber.companyName
            // A job title is put before the company with SEPARATOR between them; a job title with
            // no company is not shown.
            if(!subscriberDetail.jobTitle.isNullOrEmpty()) {
                companyDetails = subscriberDetail.jobTitle + SEPARATOR + companyDetails
            }
            line1 = companyDetails!!
        }
        if(line1.isNotEmpty()) {
            headerData[SubscriberDetailViewModel.LINE_3] = line1
        }
        line1 = EMPTY_STRING
        if(!subscriberDetail.subscriber.phoneNumber.isNullOrEmpty()) {
            line1 = subscriberDetail.subscriber.phoneNumber!!
        }
        // Phone "123" and mobile "456" give "123, 456"; with only one of them, that number is used
        // alone.
        if(!subscriberDetail.mobileNumber.isNullOrEmpty()) {
            line1 = if(line1.isNotEmpty()) {
                "$line1, ${subscriberDetail.mobileNumber}"
            } else {
                subscriberDetail.mobileNumber!!
            }
        }

        // Stored even when empty, so getSubscriberPhoneNumbers reflects the latest load.
        numbers = line1
        if(line1.isNotEmpty()) {
            headerData[SubscriberDetailViewModel.LINE_4] = line1
        }

        if(!subscriberDetail.subscriberImageUrl.isNullOrEmpty()) {
            headerData[SubscriberDetailViewModel.SUBSCRIBER_IMAGE_URL] = subscriberDetail.subscriberImageUrl!!
        }

        // Placeholder initials are always set from the email, whether or not an image URL exists.
        headerData[SubscriberDetailViewModel.SUBSCRIBER_IMAGE_PLACE_HOLDER_TEXT] = SubscriberUtil.getSubscriberNamePlaceholderInitials(emailAddress = subscriberDetail.subscriber.emailAddress)
        viewModelList.add(SubscriberDetailViewModel(SubscriberDetailViewType.HEADER, headerData))
    }

    /**
     * indexOf returns the position of the first equal element, so isLast is set only on an item
     * whose first occurrence is the final index.
     */
    private fun processList(list: List<Field>, viewType: SubscriberDetailViewType, viewModelList: MutableList<SubscriberDetailViewModel>, shouldAddLastView: Boolean) {
        for(item in list) {
            val model = SubscriberDetailViewModel(viewType, item)
            if(list.size - 1 == list.indexOf(item) && shouldAddLastView) {
                model.isLast = true
            }
            viewModelList.add(model)
        }
    }

    /**
     * A single entry is flagged isOnlyItem; otherwise the first entry is flagged isFirst and the
     * last isLast. With two entries that gives first and last, and an empty map adds no rows.
     */
    private fun processMap(map: Map<String, String>, viewType: SubscriberDetailViewType, viewModelList: MutableList<SubscriberDetailViewModel>) {
        if(map.size == 1) {
            val model = SubscriberDetailViewModel(viewType, map.entries.first())
            model.isOnlyItem = true
            viewModelList.add(model)
        } else {
            val keyset = map.keys
            for(key in keyset) {
                // Entries are fetched by the key's position, which relies on the map's keys and
                // entries iterating in the same order.
                val model = SubscriberDetailViewModel(viewType, map.entries.elementAt(keyset.indexOf(key)))
                if(keyset.indexOf(key) == 0) {
                    model.isFirst = true
                } else if(keyset.indexOf(key) == keyset.size - 1) {
                    model.isLast = true
                }
                viewModelList.add(model)
            }
        }
    }

    override fun getSubscriberEmail() = email

    override fun getSubscriberPhoneNumbers() = numbers

    /**
     * Decodes the downloaded file, scales it to a square whose side is width_subscriber_image in
     * pixels, and sets it on the given ImageView.
     */
    override fun getSubscriberImage(url: String, emailAddress: String, imageView: ImageView){
        useCaseHandler.execute(getSubscriberImage, GetSubscriberImage.RequestValue(url, emailAddress), object : UseCase.UseCaseCallBack<GetSubscriberImage.ResponseValue> {
            override fun onSuccess(response: GetSubscriberImage.ResponseValue) {
                val imgFile = File(response.filePath)
                // use closes the stream after decoding, and a null bitmap from an unreadable file
                // ends the callback without touching the ImageView.
                val myBitmap = FileInputStream(imgFile).use { BitmapFactory.decodeStream(it, null, null) } ?: return
                val scaledBitmap = Bitmap.createScaledBitmap(myBitmap, ViewUtils.convertDpToPixels(R.dimen.width_subscriber_image), ViewUtils.convertDpToPixels(R.dimen.width_subscriber_image), true)
                imageView.setImageBitmap(scaledBitmap)
            }

            // On failure the ImageView keeps whatever it already shows.
            override fun onError(appError: AppError) {
            }
        })
    }

    /**
     * Server error codes matched in the SERVER branch of start's error handling.
     */
    companion object {
        const val ERROR_SUBSCRIBER_NOT_FOUND = 993
        const val ERROR_NO_PRIVILEGE = 6601
        const val ERROR_DISPLAYING_DETAILS = 9001
    }
}
