/*
 * Sends the contact-import requests and routes each reply to the caller's callback. The requests
 * cover the file upload, field mapping, date formats, cancel, discontinue, summary, contact list
 * and history. Every public call takes the same two steps: RetrofitNetworkService first supplies
 * an OkHttpClient through onComplete, or an AppError through onFailed, and only then is the
 * Retrofit call built and enqueued. A reply with a body is read once as text and handed to a
 * matching parser, or for discontinue straight to the callback. A missing body becomes an OTHER
 * error, and a transport failure goes through getAppErrorType.
 */
package com.zoho.campaigns.datasource.importcontacts

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.RetrofitUtil
import com.zoho.campaigns.datasource.importcontacts.parser.AnniversaryDateFormatParser
import com.zoho.campaigns.datasource.importcontacts.parser.CancelImportParser
import com.zoho.campaigns.datasource.importcontacts.parser.ContactListParser
import com.zoho.campaigns.datasource.importcontacts.parser.DateFormatParser
import com.zoho.campaigns.datasource.importcontacts.parser.ImportHistoryParser
import com.zoho.campaigns.datasource.importcontacts.parser.MappingFileParser
import com.zoho.campaigns.datasource.importcontacts.parser.ResultOverViewParser
import com.zoho.campaigns.datasource.importcontacts.parser.UploadFileParser
import com.zoho.campaigns.datasource.importcontacts.retrofit.ImportRetrofitInterface
import com.zoho.campaigns.util.DebugUtil
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor is private, so instances come only from the companion's newInstance, which
 * reuses the one it has stored.
 */
class ImportNetworkService private constructor(private val retrofitNetworkService: RetrofitNetworkService) : ImportNetworkContract{
    /**
     * Builds a two-part multipart upload: the file itself and a JSON details part saying how to
     * import it. Optional settings are left out of the JSON rather than sent empty, so the server
     * sees only the keys the caller filled in. Any reply body goes to UploadFileParser along with
     * the callback; this method never calls a success method itself.
     */
    override fun contactImport(listKey: String, contentType: String, file: File, topicIDs: String, communicationType: String?, subscriptionType: String, isConsentGiven: Boolean?, isToOverwriteSubscriptionType: Boolean, onBulkImportCallback: ImportDataContract.OnContactImportCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                val jsonObject = JSONObject()
                // The mode is fixed, so every upload from here is sent as an import into a list.
                jsonObject.put("mode","importtolist")
                // Blank keys are dropped, but a non-blank value is sent untrimmed: "  ab " is sent
                // as "  ab ", while "   " adds no list_keys key at all.
                if(listKey.trim().isNotEmpty()){
                    jsonObject.put("list_keys",listKey)
                }
                // The booleans go in as the strings "true" or "false", not as JSON booleans.
                jsonObject.put("overwritesubscriptiontype",isToOverwriteSubscriptionType.toString())
                jsonObject.put("subscriptiontype",subscriptionType)
                // A null isConsentGiven leaves consentgiven out entirely, which is not the same as
                // sending "false".
                isConsentGiven?.let {
                    jsonObject.put("consentgiven",isConsentGiven.toString())
                }
                // Both checks are needed for lawfulbasis: a null value and a whitespace-only value
                // each leave the key out.
                if(communicationType != null){
                    if(communicationType.trim().isNotEmpty()){
                        jsonObject.put("lawfulbasis",communicationType)
                    }
                }
                if(topicIDs.trim().isNotEmpty()){
                    jsonObject.put("topicid",topicIDs)
                }
                // toMediaTypeOrNull returns null for a malformed contentType such as "csv"; the
                // file part is then built with no content type instead of throwing.
                val requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
                val uploadRequestBody: MutableList<MultipartBody.Part> = ArrayList()
                // The file part's field name is the_file and its file name is taken from the local
                // File, so the server sees the device's name for it.
                uploadRequestBody.add(MultipartBody.Part.createFormData("the_file", file.name, requestBody))
                uploadRequestBody.add(MultipartBody.Part.createFormData("details", jsonObject.toString()))
                // enqueue runs the request asynchronously, so contactImport returns before any
                // callback method is reached.
                retrofit.contactImport(uploadRequestBody).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        // Retrofit gives a null body for non-2xx responses as well as for missing
                        // ones, so an HTTP error status ends here as ErrorType.OTHER and its error
                        // body is not read.
                        if (body == null) { onBulkImportCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        // string() reads the whole body into memory and closes it, so the text can
                        // be taken only once per response.
                        UploadFileParser(body.string(), onBulkImportCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        // Transport failures such as timeouts or lost connections are classified
                        // by getAppErrorType.
                        onBulkImportCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            // If no client can be prepared, the request is never built and the AppError from the
            // header step is passed through unchanged.
            override fun onFailed(appError: AppError) {
                onBulkImportCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Sends the import id and the caller's details string exactly as given; nothing here builds or
     * checks details. Reply text goes to MappingFileParser with the callback.
     */
    override fun importMapping(importId: String, details: String, onImportMappingCallback: ImportDataContract.OnImportMappingCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.contactImportMapping(importId,details).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onImportMappingCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        MappingFileParser(body.string(), onImportMappingCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onImportMappingCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onImportMappingCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Takes no input of its own. The reply text and the callback go to DateFormatParser, so any
     * success report comes from that parser.
     */
    override fun dateFormat(onDateFormatCallback: ImportDataContract.OnDateFormatCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.contactDateFormat().enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onDateFormatCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        DateFormatParser(body.string(), onDateFormatCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onDateFormatCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onDateFormatCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Same flow as dateFormat, but it asks contactDateAnniversary and hands the reply to
     * AnniversaryDateFormatParser.
     */
    override fun anniversaryDateFormat(onAnniversaryDateFormatCallback: ImportDataContract.OnAnniversaryDateFormatCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.contactDateAnniversary().enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onAnniversaryDateFormatCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        AnniversaryDateFormatParser(body.string(), onAnniversaryDateFormatCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onAnniversaryDateFormatCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onAnniversaryDateFormatCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Sends only the import id. Reply text goes to CancelImportParser with the callback; the
     * missing-body and failure paths match the other calls.
     */
    override fun cancelImport(importId: String, onCancelImportCallback: ImportDataContract.OnCancelImportCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.contactImportCancel(importId).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onCancelImportCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        CancelImportParser(body.string(), onCancelImportCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onCancelImportCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onCancelImportCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * A response with a body reaches onDiscontinueImportSuccessful with that body's text; a
     * response without one, or a failure, reaches onDataNotAvailable.
     */
    override fun discontinueImport(importId: String, onDiscontinueImportCallback: ImportDataContract.OnDiscontinueImportCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                // Unlike its neighbours, this call passes the body text to no parser (see below).
                retrofit.contactImportDisContinue(importId).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        // The body's text is handed on as it is, unparsed
                        val body = response.body()
                        if (body == null) { onDiscontinueImportCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        onDiscontinueImportCallback.onDiscontinueImportSuccessful(body.string())
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onDiscontinueImportCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onDiscontinueImportCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Asks contactSummary for the import's results and hands the reply text to
     * ResultOverViewParser with the callback.
     */
    override fun summaryImport(importId: String, onSummaryImportCallback: ImportDataContract.OnSummaryImportCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.contactSummary(importId).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onSummaryImportCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        ResultOverViewParser(body.string(), onSummaryImportCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onSummaryImportCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onSummaryImportCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Sends the import id and the caller's details string unchanged, and hands the reply text to
     * ContactListParser.
     */
    override fun getContactList(importId: String,details: String,onContactListCallback: ImportDataContract.OnContactListCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.getContactList(importId,details).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onContactListCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        ContactListParser(body.string(), onContactListCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onContactListCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onContactListCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Needs no import id, only the details string, since history spans imports;
     * ImportHistoryParser receives the reply text and the callback.
     */
    override fun getContactHistory(details: String, onBulkImportHistoryCallback: ImportDataContract.OnBulkImportHistoryCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object: RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(client: OkHttpClient) {
                val retrofit = RetrofitUtil.getRetrofitInstance(client, ImportRetrofitInterface::class.java)
                retrofit.getBulkImportHistory(details).enqueue(object: Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) { onBulkImportHistoryCallback.onDataNotAvailable(AppError(ErrorType.OTHER)); return }
                        ImportHistoryParser(body.string(), onBulkImportHistoryCallback).parse()
                    }
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        onBulkImportHistoryCallback.onDataNotAvailable(getAppErrorType(t))
                    }
                })
            }

            override fun onFailed(appError: AppError) {
                onBulkImportHistoryCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Logs the throwable, then maps it to an AppError by its message alone, not by its exception
     * type. Every request method here uses it for onFailure.
     */
    fun getAppErrorType(t: Throwable): AppError {
        DebugUtil.printException(t)
        // The match is case-sensitive: a message containing "timeout", such as "connect timeout",
        // gives TIMEOUT, while "Timeout" or a null message gives OTHER.
        if (t.message!=null && t.message!!.contains("timeout")) {
            return AppError(ErrorType.TIMEOUT)
        }
        return AppError(ErrorType.OTHER)
    }
    companion object {
        /**
         * It is public and mutable: while it is non-null, newInstance returns it, and setting it
         * to null makes the next newInstance build a fresh service.
         */
        var instance: ImportNetworkContract? = null

        /**
         * Only the first call's retrofitNetworkService is used. Later calls return the stored
         * instance and ignore their argument, even if they pass a different service.
         */
        fun newInstance(retrofitNetworkService: RetrofitNetworkService): ImportNetworkContract {
            if (instance == null) {
                instance = ImportNetworkService(retrofitNetworkService)
            }
            // instance is a nullable var, so the cast is what turns it into the non-null return
            // type.
            return instance as ImportNetworkContract
        }
    }
}
