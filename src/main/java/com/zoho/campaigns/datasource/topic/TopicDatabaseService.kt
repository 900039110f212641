/*
 * Stores topics at TopicEntry.CONTENT_URI through AppDatabaseService and turns cursor rows back
 * into Topic objects. Reading uses the same column keys that writing puts into ContentValues, so
 * renaming a column means changing both methods. The private constructor means instances come only
 * from newInstance, which keeps one shared instance.
 */
package com.zoho.campaigns.datasource.topic

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.TopicEntry
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull
import com.zoho.campaigns.ktextensions.isNotEmpty

class TopicDatabaseService private constructor(private val appDatabaseService: AppDatabaseService) : TopicDatabaseContract {

    override fun getTopics(topicsCallback: TopicDataContract.GetTopicsCallback) {
        // use closes the cursor after the block, including when the callback throws, and also
        // accepts a null cursor.
        appDatabaseService.query(TopicEntry.CONTENT_URI, null, null, null).use { cursor: Cursor? ->
            if(cursor != null && cursor.isNotEmpty()){
                val topicsList = arrayListOf<Topic>()
                while (cursor.moveToNext()){
                    // topic_id, topic_name and topic_desc are read with getString; the other three
                    // use getStringOrNull, so they may be null.
                    topicsList.add(Topic(id= cursor.getString("topic_id"),
                            name=cursor.getString("topic_name"),
                            desc=cursor.getString("topic_desc"),
                            primaryList = cursor.getStringOrNull("topic_primary_list"),
                            productId = cursor.getStringOrNull("product_id"),
                            productName = cursor.getStringOrNull("product_name")
                    )
                    )
                }
                // isLoadMore is always false for database reads; for example, three rows give a
                // three-item list tagged From.DATABASE.
                topicsCallback.onSuccess(topicsList, false, From.DATABASE)
            }else{
                // A null or empty cursor is reported as NO_LOCAL_DATA rather than as an empty
                // success.
                val error = AppError(ErrorType.NO_LOCAL_DATA)
                topicsCallback.onDataNotAvailable(error)
            }
        }
    }

    /**
     * There is no default here; the interface's default of true still applies, because an override
     * inherits it.
     */
    override fun addTopics(topicsList: List<Topic>, deleteAndInsert: Boolean) {
        val contentValues: MutableList<ContentValues> = mutableListOf()
        for (topic in topicsList) {
            val values = ContentValues()
            values.put("topic_id", topic.id)
            values.put("topic_name", topic.name)
            values.put("topic_desc", topic.desc)
            values.put("topic_primary_list", topic.primaryList)
            values.put("product_id", topic.productId)
            values.put("product_name", topic.productName)
            contentValues.add(values)
        }
        // An empty list writes nothing, so in replace mode the stored topics are left unchanged.
        if (contentValues.size > 0) {
            val cvArray = contentValues.toTypedArray()
            if(deleteAndInsert){
                appDatabaseService.deleteAndBulkInsert(TopicEntry.CONTENT_URI, cvArray)
            }else{
                appDatabaseService.bulkInsert(TopicEntry.CONTENT_URI, cvArray)
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: TopicDatabaseService? = null

        fun newInstance(appLocalService: AppDatabaseService): TopicDatabaseContract {
            if(instance == null){
                instance = TopicDatabaseService(appLocalService)
            }
            return instance!!
        }
    }

}
