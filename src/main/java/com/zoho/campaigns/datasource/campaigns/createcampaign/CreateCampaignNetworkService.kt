/*
 * Backs the create-campaign screens with network calls and a few locally built answers. Reads of
 * sender addresses, templates, campaign content and component data fetch a string through
 * AppNetworkService from a UrlFactory URL, then hand it to a parser that reports to the caller's
 * callback; on failure they call onDataNotAvailable. Button options and social widget settings are
 * answered locally, with no request. Button, social widget and image updates build a JSON string
 * or a multipart part, wait for RetrofitNetworkService to supply an OkHttpClient, then enqueue a
 * TemplateRetrofitService call whose answer goes through parseSetComponentResponse. The companion
 * keeps a single shared instance.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.RetrofitUtil
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.campaigns.createcampaign.parser.GetCampaignContentParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.parser.GetComponentDataParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.parser.GetSenderAddressListParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.parser.GetSocialWidgetConfigParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.parser.GetTemplatesParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.parser.SetComponentDataParser
import com.zoho.campaigns.datasource.templates.TemplateRetrofitService
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import com.zoho.campaigns.util.DebugUtil

import java.io.File

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor is private, so newInstance in the companion is the only way to create one.
 * appNetworkService serves the string-based reads and setTextData, retrofitNetworkService supplies
 * the client for the Retrofit writes, and urlFactory builds every URL used with appNetworkService.
 */
class CreateCampaignNetworkService private constructor(val appNetworkService: AppNetworkService,private val retrofitNetworkService: RetrofitNetworkService, val urlFactory : UrlFactory): CreateCampaignNetworkContract {
    // Returns fixed default button options without a request
    override fun fetchButtonOptions(
        campaignKey: String,
        componentId: String,
        getButtonOptionsCallback: CreateCampaignDataContract.GetButtonOptionsCallback
    ) {
        // Fills a new ButtonOptions in place. Fields not set here keep whatever defaults
        // ButtonOptions itself declares.
        val options = ButtonOptions().also {
            it.name = "Click Me"
            it.fontSize = 14
            it.isItalic = true
            it.textColor = ""
            it.borderColor = ""
            it.buttonColor = ""
            it.font = "Calibri"
            it.alignment = "center"
            it.window = ""
            it.width = 242
            it.height = 50
            it.hrefValue = "mailto:someone@mail.example"
            // window is assigned twice in this block, and this later assignment wins, so callers
            // receive "self".
            it.window = "self"

        }
        // The callback runs synchronously on the caller's thread, before this method returns.
        getButtonOptionsCallback.onButtonOptionsLoaded(options)
    }

    // Parses a bundled sample response instead of requesting one
    override fun fetchSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        socialWidgetConfigCallback: CreateCampaignDataContract.GetSocialWidgetConfigCallback
    ) {
        // parse() reports through socialWidgetConfigCallback in the same way a fetched response
        // would. Delivery is synchronous, and the given keys play no part in the result.
        GetSocialWidgetConfigParser("{\n    \"wdgt-design\": [\n        \"{\\\"isenable\\\":\\\"true\\\",\\\"widget-src-id\\\":\\\"zcsclwgtfb3\\\",\\\"widget-id\\\":\\\"facebook\\\",\\\"name\\\":\\\"Facebook\\\",\\\"link\\\":\\\"https://www.facebook.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"true\\\",\\\"widget-src-id\\\":\\\"zcsclwgtlin3\\\",\\\"widget-id\\\":\\\"linkedin\\\",\\\"name\\\":\\\"LinkedIn\\\",\\\"link\\\":\\\"https://www.linkedin.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"youtube\\\",\\\"image-class\\\":\\\"zcsclwgtyt3\\\",\\\"name\\\":\\\"YouTube\\\",\\\"link\\\":\\\"https://www.youtube.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"twitter\\\",\\\"image-class\\\":\\\"zcsclwgttwt3\\\",\\\"name\\\":\\\"Twitter\\\",\\\"link\\\":\\\"https://www.twitter.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"rss\\\",\\\"image-class\\\":\\\"zcsclwgtrss3\\\",\\\"name\\\":\\\"RSS\\\",\\\"link\\\":\\\"https://www.yourfeedurl.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"vimeo\\\",\\\"image-class\\\":\\\"zcsclwgtvim3\\\",\\\"name\\\":\\\"Vimeo\\\",\\\"link\\\":\\\"https://www.vimeo.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"flickr\\\",\\\"image-class\\\":\\\"zcsclwgtflkr3\\\",\\\"name\\\":\\\"Flickr\\\",\\\"link\\\":\\\"https://www.flickr.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"tumblr\\\",\\\"image-class\\\":\\\"zcsclwgttumblr3\\\",\\\"name\\\":\\\"Tumblr\\\",\\\"link\\\":\\\"https://www.tumblr.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"pinterest\\\",\\\"image-class\\\":\\\"zcsclwgtpin3\\\",\\\"name\\\":\\\"Pinterest\\\",\\\"link\\\":\\\"https://www.pinterest.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"instagram\\\",\\\"image-class\\\":\\\"zcsclwgtinsta3\\\",\\\"name\\\":\\\"Instagram\\\",\\\"link\\\":\\\"https://www.instagram.com/\\\"}\",\n        \"{\\\"isenable\\\":\\\"false\\\",\\\"widgetname\\\":\\\"email\\\",\\\"image-class\\\":\\\"zcsclwgtmail3\\\",\\\"name\\\":\\\"Email\\\",\\\"link\\\":\\\"your@email.com\\\"}\"\n    ],\n    \"code\": \"200\",\n    \"message\": \"Success\",\n    \"uri\": \"/api/v2/templates/f72599522aa454942299cd951bdfdcf6894375f7a7d2d66f/wdgtElement_1\",\n    \"wdgt-style\": {\n        \"isbold\": \"true\",\n        \"color\": \"rgb(27, 107, 189)\",\n        \"isunderline\": \"true\",\n        \"display\": \"none\",\n        \"font-size\": \"10px\",\n        \"font-name\": \"Arial\",\n        \"font-family\": \"Arial, Helvetica, sans-serif\",\n        \"align\": \"center\",\n        \"isitalic\": \"false\"\n    }\n}",socialWidgetConfigCallback).parse()
    }

    /**
     * Same shape as fetchTemplates, fetchCampaignContent and fetchComponentData: getResponse is
     * passed the URL, a listener and a trailing true. Success goes to a dedicated parser, and an
     * AppError goes straight to onDataNotAvailable.
     */
    override fun fetchSenderAddressList(senderAddressListCallback: CreateCampaignDataContract.GetSenderAddressListCallback) {
        appNetworkService.getResponse(urlFactory.getSenderAddressListUrl(), object :
            AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // The parser both parses the text and calls senderAddressListCallback, so no
                // result is returned here.
                GetSenderAddressListParser(responseString, senderAddressListCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                senderAddressListCallback.onDataNotAvailable(appError)
            }
         },true)
    }

    override fun fetchTemplates(templatesCallback: CreateCampaignDataContract.GetTemplatesCallback) {
        appNetworkService.getResponse(urlFactory.getTemplates(), object :
            AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetTemplatesParser(responseString, templatesCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                templatesCallback.onDataNotAvailable(appError)
            }
        },true)
    }

    override fun fetchCampaignContent(
        campaignKey: String,
        campaignContentCallback: CreateCampaignDataContract.GetCampaignContentCallback
    ) {
        // Only campaignKey goes into the URL, so the response covers the campaign's content as a
        // whole rather than a single component.
        appNetworkService.getResponse(urlFactory.getCampaignContent(campaignKey), object :
            AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetCampaignContentParser(responseString, campaignContentCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                campaignContentCallback.onDataNotAvailable(appError)
            }
        },true)

    }

    override fun fetchComponentData(
        campaignKey: String,
        componentId: String,
        componentDataCallback: CreateCampaignDataContract.GetComponentDataCallback
    ) {
        // Both keys go into the URL, so one request returns the data of a single component within
        // the campaign.
        appNetworkService.getResponse(urlFactory.getComponentData(campaignKey,componentId), object :
            AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetComponentDataParser(responseString, componentDataCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                componentDataCallback.onDataNotAvailable(appError)
            }
        },true)
    }

    override fun setTextData(
        campaignKey: String,
        componentId: String,
        content: String,
        componentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        // The text travels inside the URL that urlFactory.setTextData builds, not in a request
        // body. getResponse is called without the trailing true flag that the four fetch methods
        // pass.
        appNetworkService.getResponse(urlFactory.setTextData(campaignKey, componentId, content),
            object : AppNetworkService.OnNetworkRequestListener{
                override fun onComplete(responseString: String) {
                    // Uses the same parser as the three Retrofit-based setters, so every update
                    // reports through SetComponentDataCallback in one way.
                    SetComponentDataParser(responseString,componentDataCallback).parse()
                }

                override fun onFailed(appError: AppError) {
                    componentDataCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    override fun setButtonData(
        campaignKey: String,
        componentId: String,
        buttonOptions: ButtonOptions,
        componentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        // Precondition: the callback passed in must also implement AppDataSource.AppCallback, or
        // this cast throws ClassCastException before any request is made.
        val appCallback = componentDataCallback as AppDataSource.AppCallback
        // Converts ButtonOptions into the key/value form the component endpoint receives. Lengths
        // go through asPx and the font size through asPt, so width 242 becomes "242px" and
        // fontSize 14 becomes "14pt".
        val buttonSettingsJSONObject = JSONObject()
        buttonSettingsJSONObject.put("name", buttonOptions.name)
        buttonSettingsJSONObject.put("href",buttonOptions.hrefValue)
        buttonSettingsJSONObject.put("target",buttonOptions.window)
        buttonSettingsJSONObject.put("width",asPx(buttonOptions.width))
        buttonSettingsJSONObject.put("height", asPx(buttonOptions.height))
        buttonSettingsJSONObject.put("rad-type",buttonOptions.style)
        buttonSettingsJSONObject.put("border-radius",asPx(buttonOptions.borderRadius))
        buttonSettingsJSONObject.put("align",buttonOptions.alignment)
        buttonSettingsJSONObject.put("font-name",buttonOptions.font)
        buttonSettingsJSONObject.put("font-family",buttonOptions.fontFamily)
        buttonSettingsJSONObject.put("font-size",asPt(buttonOptions.fontSize))
        // Each boolean becomes a style word or an empty string, never true or false. For example,
        // isBold false gives "bold": "" and isItalic true gives "italic": "italic".
        buttonSettingsJSONObject.put("bold", if(buttonOptions.isBold) "bold" else "")
        buttonSettingsJSONObject.put("italic", if(buttonOptions.isItalic) "italic" else "")
        buttonSettingsJSONObject.put("isunderline", if(buttonOptions.isUnderlined) "underline" else "")
        buttonSettingsJSONObject.put("color",buttonOptions.textColor)
        buttonSettingsJSONObject.put("background-color",buttonOptions.buttonColor)
        buttonSettingsJSONObject.put("padd-right", asPx(buttonOptions.paddingRight))
        buttonSettingsJSONObject.put("padd-left", asPx(buttonOptions.paddingLeft))

        buttonSettingsJSONObject.put("border-style",buttonOptions.borderStyle)
        buttonSettingsJSONObject.put("border-width", asPx(buttonOptions.borderSize))
        buttonSettingsJSONObject.put("border-color",buttonOptions.borderColor)

        // Getting the client is asynchronous, so the request can only be built inside onComplete.
        // The JSON above is already complete by the time that runs.
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
            // The button JSON goes in the fourth argument with the third set to null;
            // setSocialWidgetConfig passes its JSON in the fifth argument instead.
            val call = RetrofitUtil.getRetrofitInstance(client, TemplateRetrofitService::class.java).setComponentData(campaignKey,componentId,null,buttonSettingsJSONObject.toString())

                // When setComponentData returns null, nothing is sent and appCallback is not
                // called on this path.
                if (call != null)
                    call.enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // Runs for any HTTP response, including error statuses.
                            // parseSetComponentResponse decides between parsing and
                            // onDataNotAvailable.
                            parseSetComponentResponse(response, appCallback)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // The Throwable is dropped here, so a transport failure reaches the
                            // caller only as ErrorType.OTHER.
                            appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                        }
                    })
            }

            override fun onFailed(appError: AppError) {
            // A failure to obtain the client passes its own AppError through unchanged, and no
            // request is attempted.
            appCallback.onDataNotAvailable(appError)
            }
        },false)

    }

    override fun setSocialWidgetConfig(
        campaignKey: String,
        componentId: String,
        socialWidgetConfig: SocialWidgetConfig,
        setComponentDataCallback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        // Same precondition as setButtonData: the callback must also be an
        // AppDataSource.AppCallback.
        val appCallback = setComponentDataCallback as AppDataSource.AppCallback
        val widgetDataJSONObject = JSONObject().apply {
            val widgetsArray = JSONArray()
            // Each widget becomes an object with four keys, in list order. An empty
            // socialWidgetList still sends "widgets" as an empty array.
            for (widget in socialWidgetConfig.socialWidgetList) {
                val widgetJSONObject = JSONObject().apply {
                    put("widget-id",widget.widgetId)
                    put("widget-src-id",widget.widgetSrcId)
                    put("name",widget.displayName)
                    put("link",widget.url)
                }
                widgetsArray.put(widgetJSONObject)
            }
            put("widgets",widgetsArray)

            val styleJSONObject = JSONObject().apply {
                // Only ICON_AND_TEXT shows the icon block; every other WidgetVisualFormat value
                // sends "none".
                put("show-icon", if(socialWidgetConfig.widgetVisualFormat == SocialWidgetConfig.WidgetVisualFormat.ICON_AND_TEXT) {
                    "block"
                }
                else {
                    "none"
                })
                // The icon size is always "30px" and does not come from socialWidgetConfig.
                put("widget-size","30px")
                put("alignment",socialWidgetConfig.alignment)
                put("bold", if (socialWidgetConfig.isBold) "bold" else "")
                put("italic", if (socialWidgetConfig.isItalic) "italic" else "")
                put("isunderline", if (socialWidgetConfig.isUnderLine) "underline" else "")
                put("font-name",socialWidgetConfig.fontName)
                put("font-family",socialWidgetConfig.fontFamily)
                // fontSize is put as given, without asPt, so any unit it needs must already be
                // part of the value.
                put("font-size",socialWidgetConfig.fontSize)
                put("font-color",socialWidgetConfig.fontColor)
            }
            put("wdgt-style",styleJSONObject)
        }
        // Logs the full request JSON before the client is requested.
        DebugUtil.logD(widgetDataJSONObject.toString())
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener{
            override fun onComplete(client: OkHttpClient) {
                // The widget JSON is the fifth argument, with the third and fourth set to null,
                // unlike the button update.
                val call = RetrofitUtil.getRetrofitInstance(client, TemplateRetrofitService::class.java).setComponentData(campaignKey,componentId,null,null,widgetDataJSONObject.toString())
                if (call != null)
                    call.enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            parseSetComponentResponse(response, appCallback)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                        }
                    })
            }

            override fun onFailed(appError: AppError) {
                appCallback.onDataNotAvailable(appError)
            }
        },false)
    }


    /**
     * file is optional: with a file, the image is uploaded as a multipart part; without one, only
     * the alt text, link and target are sent.
     */
    override fun setImageComponentData(
        campaignKey: String,
        componentId: String,
        file: File?,
        imageData: ImageData,
        callback: CreateCampaignDataContract.SetComponentDataCallback
    ) {
        val appCallback = callback as AppDataSource.AppCallback
        retrofitNetworkService.getRetrofitHeaderParam(object : RetrofitNetworkService.OnRetrofitNetworkServiceListener {
                override fun onComplete(client: OkHttpClient) {
                    // Stays null if building the request throws, which skips the enqueue below.
                    var call: Call<ResponseBody>? = null
                    val retrofitInstance = RetrofitUtil.getRetrofitInstance(
                        client,
                        TemplateRetrofitService::class.java
                    )
                    try {
                        if (file != null) {
                            // asRequestBody is called without a media type. The part is named
                            // "img-file" and carries the file's own name, so an image at
                            // "/x/logo.png" is sent as filename "logo.png".
                            val fileBody = file.asRequestBody()
                            val filePart: MultipartBody.Part? = fileBody
                                ?.let { MultipartBody.Part.createFormData("img-file", file.name, it) }
                            call = retrofitInstance.setImageData(
                                campaignKey,
                                componentId,
                                filePart,
                                imageData.imageAltText,
                                imageData.href,
                                imageData.target
                            )
                        } else {
                            // This overload has no file part, so the image already held by the
                            // component is presumably kept while its attributes change.
                            call = retrofitInstance.setImageData(
                                campaignKey,
                                componentId,
                                imageData.imageAltText,
                                imageData.href,
                                imageData.target
                            )
                        }
                    } catch (exception: Exception) {
                        // Any exception while building the request is logged and reported as
                        // ErrorType.OTHER. callback and appCallback are the same object.
                        DebugUtil.logD(exception.message)
                        callback.onDataNotAvailable(AppError(ErrorType.OTHER))
                    }
                    // Only reached with a non-null call when building succeeded, so the failure
                    // above is not reported twice.
                    if (call != null) {
                        call.enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // Same handling as the other two Retrofit writes: the body is
                                // parsed by SetComponentDataParser or reported as unavailable.
                                parseSetComponentResponse(response, appCallback)
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })
                    }
                }

                override fun onFailed(appError: AppError) {
                    appCallback.onDataNotAvailable(appError)
                }
            }, false)
    }


    companion object {
        /**
         * Holds the instance for the life of the process once the first newInstance call has set
         * it.
         */
        private var INSTANCE: CreateCampaignNetworkContract? = null
        fun newInstance(appNetworkService: AppNetworkService, retrofitNetworkService: RetrofitNetworkService, urlFactory: UrlFactory): CreateCampaignNetworkContract {
            // Only the first call's arguments are used; later calls return the same instance and
            // ignore the services and factory passed in.
            if (INSTANCE == null) INSTANCE = CreateCampaignNetworkService(appNetworkService, retrofitNetworkService, urlFactory)
            return INSTANCE!!
        }
    }

    /**
     * Appends the unit to the value's string form, for example 12 gives "12px". A null or already
     * suffixed value is not checked, so "12px" would become "12pxpx".
     */
    private fun asPx(value: Any): String {
        return "${value}px"
    }

    /**
     * Works like asPx with "pt" as the unit, for example 14 gives "14pt".
     */
    private fun asPt(value: Any): String {
        return "${value}pt"
    }

    /**
     * The answer to a component update, as setButtonData, setSocialWidgetConfig and
     * setImageComponentData get it. string() reads and closes the body, so it can be consumed only
     * once. For a non-2xx status Retrofit leaves body() null, and then onDataNotAvailable runs
     * instead of the parser.
     */
    private fun parseSetComponentResponse(response: Response<ResponseBody>, appCallback: AppDataSource.AppCallback) {
        val responseString = response.body()?.string()
        if (responseString != null) {
            // Logs the raw body text before it is parsed.
            DebugUtil.logD(responseString)
            SetComponentDataParser(responseString,appCallback).parse()
        } else {
            // Any response without a readable body ends here as ErrorType.OTHER, and the HTTP
            // status code is not passed to the caller.
            appCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
        }
    }
}
