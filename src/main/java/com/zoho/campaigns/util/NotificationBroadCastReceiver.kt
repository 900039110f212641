/*
 * Handles taps on push-notification action buttons: it reads the action and campaign key from the
 * broadcast intent, logs an analytics event, and passes the request to one of three nested helpers
 * obtained from Injection. Each helper runs its use case through UseCaseHandler. On success it
 * clears the notification for the campaign key. On error it rebuilds that notification with the
 * error title and message that came with the intent. Actions other than Pause, Resume, Send and Ab
 * run no use case.
 */
package com.zoho.campaigns.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.detail.domain.usecase.SendCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateABCampaignStatus
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateCampaignStatus
import com.zoho.campaigns.domain.campaign.model.SendCampaignData

class NotificationBroadCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // A non-null intent with a campaignkey extra is required for every action. The string
        // template turns a null action into text that matches no branch below.
        val action = "${intent!!.action}"
        val campaignKey = intent.getStringExtra("campaignkey")!!
        val errorActionTitle: String
        val errorActionMessage: String

        // The error title and message extras are read, and required, only for the four handled
        // actions. Any other action gets empty strings and falls through the when without doing
        // anything.
        if(action == "Pause" || action == "Resume"
            || action == "Send" || action == "Ab"){
            errorActionTitle = intent.getStringExtra("campaignTitleErrorMessage")!!
            errorActionMessage = intent.getStringExtra("campaignBodyErrorMessage")!!
        }else{
            errorActionTitle = ""
            errorActionMessage = ""
        }

        when(action){

            "Pause" -> {
                AppticsEvents.addEvent(ZAEvents.PushNotification.Action_Pause)
                Injection.provideCampaignUpdateDetail(context!!).updateCampaignStatus(context, campaignKey, CampaignAction.PAUSE
                    , errorActionTitle, errorActionMessage)
            }
            "Resume" -> {
                AppticsEvents.addEvent(ZAEvents.PushNotification.Action_Resume)
                Injection.provideCampaignUpdateDetail(context!!).updateCampaignStatus(context, campaignKey, CampaignAction.RESUME
                    , errorActionTitle, errorActionMessage)
            }
            "Send" -> {
                AppticsEvents.addEvent(ZAEvents.PushNotification.Action_Send)
                // The campaign key is wrapped with a false flag into the send request; the helper
                // later reads the key back from this object.
                Injection.provideCampaignSendDetail(context!!).sendCampaign(context, SendCampaignData(campaignKey, false), errorActionTitle
                    , errorActionMessage)
            }

            "Ab" ->{
                // A value of exactly "A" logs the winner-A event and any other value logs winner
                // B. The raw value is passed on unchanged as the winner name.
                val status = intent.getStringExtra("selectedStatus")!!
                if(status == "A")
                    AppticsEvents.addEvent(ZAEvents.PushNotification.Action_SelectWinnerA)
                else
                    AppticsEvents.addEvent(ZAEvents.PushNotification.Action_SelectWinnerB)
                Injection.provideABCampaignUpdateDetail(context!!)
                    .updateABCampaignStatusNotification(context, campaignKey, status, errorActionTitle, errorActionMessage)
            }
        }
    }
    /**
     * Runs UpdateCampaignStatus for a campaign key and CampaignAction, such as pause or resume,
     * and then clears or restores the notification.
     */
    class UpdateCampaignStatusNotification(private val useCaseHandler: UseCaseHandler, val updateCampaignStatus: UpdateCampaignStatus){

        fun updateCampaignStatus(context: Context, campaignKey: String, campaignAction: CampaignAction, campaignTitle: String, campaignMessage: String){
            val req = UpdateCampaignStatus.RequestValue(campaignKey, campaignAction)
            useCaseHandler.execute(updateCampaignStatus, req, object : BaseUseCaseCallback<UpdateCampaignStatus.ResponseValue>()
            {
                override fun onSuccess(response: UpdateCampaignStatus.ResponseValue) {
                    PushNotificationUtil.newInstance(context).clearNotification(campaignKey)
                }

                // The base onError runs first; the notification is then reposted with the error
                // title and message so the failed action stays visible.
                override fun onError(appError: AppError) {
                    super.onError(appError)
                    PushNotificationUtil.updateNotification(context, campaignKey, campaignTitle, campaignMessage)
                }
            })
        }
    }
    /**
     * Runs SendCampaign; the notification to clear or update is found by the campaign key inside
     * the SendCampaignData.
     */
    class SendCampaignNotification(private val useCaseHandler: UseCaseHandler, private val sendCampaign: SendCampaign){

        fun sendCampaign(context: Context, sendCampaignData: SendCampaignData, campaignTitle: String, campaignMessage: String){
            val req = SendCampaign.RequestValue(sendCampaignData)
            useCaseHandler.execute(sendCampaign, req, object : BaseUseCaseCallback<SendCampaign.ResponseValue>()
            {
                override fun onSuccess(response: SendCampaign.ResponseValue) {
                    PushNotificationUtil.newInstance(context).clearNotification(sendCampaignData.campaignKey)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    PushNotificationUtil.updateNotification(context, sendCampaignData.campaignKey, campaignTitle, campaignMessage)
                }
            })
        }
    }

    /**
     * Runs UpdateABCampaignStatus with the chosen winner name and handles success and failure like
     * the other two helpers.
     */
    class ABCampaignNotification(private val useCaseHandler: UseCaseHandler, private val updateABCampaignStatus: UpdateABCampaignStatus){

        fun updateABCampaignStatusNotification(context: Context, campaignKey: String, winnerName: String, campaignTitle: String, campaignMessage: String ){
            val campSatus = UpdateABCampaignStatus.RequestValue(campaignKey, winnerName)
            useCaseHandler.execute(updateABCampaignStatus, campSatus, object : BaseUseCaseCallback<UpdateABCampaignStatus.ResponseValue>()
            {
                override fun onSuccess(response: UpdateABCampaignStatus.ResponseValue) {
                    PushNotificationUtil.newInstance(context).clearNotification(campaignKey)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    PushNotificationUtil.updateNotification(context, campaignKey, campaignTitle, campaignMessage)
                }
            })

        }
    }
}
