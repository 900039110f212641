/*
 * Drives the in-app rating prompt. Rating criteria parsed from a JSON config are held in memory by
 * criteria id, and counts of matching events, screen openings and session-length buckets build up
 * as the app runs. addEvent, addScreen and addSession update these counts under one lock. Events
 * and screens may then call checkCriteria, which returns the first satisfied criteria id.
 * showDynamicPopup then decides whether and how to prompt: the Play Core review flow, a custom or
 * Flutter callback, or the built-in dialog. Criteria, counts and popup history are kept in shared
 * preferences, and onInit restores them before a network config can replace them.
 */
package com.zoho.apptics.rateus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.LongSparseArray
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * One instance for the whole process, so the parsed criteria, the counters and the popup settings
 * below are shared by every caller and every lifecycle callback.
 */
object AppticsInAppRatings : AppticsModule() {

    /**
     * @suppress
     */
    private val criterion = LongSparseArray<AndCriteria>()

    /**
     * Holds the count of each event that has occurred in a session
     * @suppress
     */
    private val eventsProgress: HashMap<EventGroupInfo, Int> = hashMapOf()

    /**
     * Holds the count of each [screen][Activity] opened in a session
     * @suppress
     */
    private val screensProgress: HashMap<String, Int> = hashMapOf()

    /**
     * Holds the count of each session duration range that has occurred
     * @suppress
     */
    private val sessionsProgress = hashMapOf<String, Int>()

    /**
     * This object will be used to avoid [ConcurrentModificationException] in
     * [sessionsProgress], [screensProgress], [eventsProgress], [criterion]
     */
    private val RATE_US_LOCK = Any()

    /**
     * @suppress
     */
    internal val sharedPreferences: SharedPreferences by lazy {
        // Resolved on first access and reused after that. It holds the cached network config and
        // the serialized progress under lastNetworkResponse and criteriaProgressed. It also holds
        // the popup history under timesShown, lastShownDate and isPopupCancelled.
        preference
    }

    /**
     * Review manager used for launching the Play Core review flow
     * @suppress
     */
    private val reviewManager by lazy {
        // Created on first use. It prefers the application context over whatever context was
        // given.
        ReviewManagerFactory.create(
            context.applicationContext ?: context
        )
    }

    /**
     * Used to set the action that needs to be performed for custom UI.
     * The criteria id will be received as the second parameter of the lambda expression
     */
    var customUiCallback: ((Activity, Long) -> Unit)? = null

    /**
     * Used to set the action that needs to be performed for Flutter SDK.
     * The criteria id will be received as the first parameter of the lambda expression
     * for cross platform module communication
     */
    var flutterUiCallBack: ((Long) -> Unit)? = null

    /**
     * Used to set the value to know whether Flutter SDK is used.
     * If it is true, the rating/feedback popup will be displayed according to the configuration
     * only if the [flutterUiCallBack] method is set.
     * If it is false, the normal rating/feedback popup will be displayed according to the
     * configuration when the criteria are fulfilled.
     */
    var flutterRateUsEnabled = false

    /**
     * Used to disable the rating popup that may appear automatically(not manual call) while the
     * criteria are fulfilled.
     *
     * By default, the auto-prompt is enabled, and the rating popup may appear when the criteria are
     * fulfilled. The rating popup can be manually called using the
     * [AppticsInAppRatings.showPopupIfCriteriaFulfilled] method.
     */
    var disableAutoPromptOnFulFillingCriteria = false

    /**
     * If the value is set to true, then the rating prompt will be displayed through
     * [ReviewManager.launchReviewFlow][com.google.android.play.core.review.ReviewManager.launchReviewFlow].
     */
    @set:JvmName("setShowPlayCoreAlertOnFulFillingCriteria")
    var showAndroidPlayCoreAlertOnFulFillingCriteria = false

    /** The setter as the older program calls it. */
    fun setShowAndroidPlayCoreAlertOnFulFillingCriteria(show: Boolean) {
        // The @set:JvmName annotation renames the property setter seen from Java, so this function
        // adds the default setter name as well. Both write the same flag that showDynamicPopup
        // reads to choose the Play Core path.
        showAndroidPlayCoreAlertOnFulFillingCriteria = show
    }

    /**
     * Number of days that must pass after a cancelled popup before it is shown again
     */
    var daysBeforeShowingPopupAgain = 10

    /**
     * Maximum number of times the popup is shown
     */
    var maxTimesToShowPopup = 3

    /**
     * Returns the raw JSON that onInit last stored, or an empty string when none was stored.
     * onInit compares it with each new network config to decide whether criteria and progress must
     * be reset.
     */
    internal val previousSessionResponse: String
        get() = sharedPreferences.getString(
            "lastNetworkResponse",
            ""
        ).orEmpty()

    /**
     * @suppress
     */
    private fun checkCriteria(): Long {

        // The lock stops the criteria and counters from changing mid-scan. addEvent and addScreen
        // call in here while already holding it, which works because JVM monitors are reentrant.
        synchronized(RATE_US_LOCK) {

            // With no progress recorded at all, nothing can be scored or counted, so 0 is
            // returned. 0 is the 'nothing fulfilled' value every caller tests for, so a criteria
            // whose id is 0 is never reported.
            if (sessionsProgress.isEmpty() && eventsProgress.isEmpty() && screensProgress.isEmpty()) {
                DebugLogger.debug("AppticsRatings- The criteria were empty due to the empty value of sessions, events, and screens.")
                return 0
            }

            val ids = criterion.size()
            // Criteria are tried in the key order of the LongSparseArray, which sorts by id. When
            // several criteria are satisfied at once, the smallest id is returned.
            for (i in 0 until ids) {
                var totalScore = 0

                val id = criterion.keyAt(i)
                val criteria = criterion[id]


                // Set to true when a hit-based criteria misses one of its targets. It skips the
                // remaining screen and session checks for this criteria, and the outer loop moves
                // on to the next id.
                var hitCriteriaFulFilled = false

                // Events criteria
                for (eventInfo in criteria.eventsCriteria.keys) {
                    val hitCount = eventsProgress[eventInfo] ?: 0
                    val criteriaHitCount = criteria.eventsCriteria[eventInfo] ?: 0
                    // The configured weightage means different things by kind. For score-based
                    // criteria it multiplies the hit count, e.g. weightage 5 with 2 hits adds 10
                    // to the total. For hit-based criteria the same number is the minimum count,
                    // so 2 hits against 5 is a miss.
                    if (criteria.isScoreBased) {
                        totalScore += hitCount * criteriaHitCount
                    } else if (hitCount < criteriaHitCount) {
                        val logString =
                            "AppticsRatings- The event hit count condition has not been fulfilled. Event Hit Count: $hitCount Hit Count target: $criteriaHitCount"
                        DebugLogger.debug(logString)
                        hitCriteriaFulFilled = true
                        break
                    }
                }

                // Screens Criteria
                if (hitCriteriaFulFilled.not()) {
                    for (screenName in criteria.screensCriteria.keys) {
                        val hitCount = screensProgress[screenName] ?: 0
                        // The !! holds because screenName comes from this same map's key set.
                        val criteriaHitCount = criteria.screensCriteria[screenName]!!
                        if (criteria.isScoreBased) {
                            totalScore += hitCount * criteriaHitCount
                        } else if (hitCount < criteriaHitCount) {
                            val logString =
                                "AppticsRatings- The screen hit count condition has not been fulfilled. Screen Hit Count: $hitCount Hit Count target: $criteriaHitCount"
                            DebugLogger.debug(logString)
                            hitCriteriaFulFilled = true
                            break
                        }
                    }
                }

                if (hitCriteriaFulFilled.not()) {
                    for (sessionDuration in criteria.sessionCriteria.keys) {
                        val hitCount = sessionsProgress[sessionDuration] ?: 0
                        // Session targets are keyed by bucket labels such as '11 - 30 Sec'. They
                        // only ever count if the label equals one that addSession produces.
                        val criteriaHitCount = criteria.sessionCriteria[sessionDuration]!!
                        if (criteria.isScoreBased) {
                            totalScore += hitCount * criteriaHitCount
                        } else if (hitCount < criteriaHitCount) {
                            val logString = "AppticsRatings- The session hit count condition has not been fulfilled. Session Hit Count: $hitCount Hit Count target: $criteriaHitCount"
                            DebugLogger.debug(logString)
                            hitCriteriaFulFilled = true
                            break
                        }
                    }
                    if (hitCriteriaFulFilled.not()) {
                        // Worked example: events give 10 and screens give 3, against a goalscore
                        // of 12, so 13 >= 12 and this id is returned. With a goalscore of 14 the
                        // loop tries the next criteria. A hit-based criteria that reaches here has
                        // met every one of its targets.
                        if (criteria.isScoreBased) {
                            if (totalScore >= criteria.totalScore) {
                                DebugLogger.debug("AppticsRatings- The score fulfills the criteria.")
                                return id
                            }
                        } else {
                            DebugLogger.debug("AppticsRatings- The hit count fulfills the criteria.")
                            return id
                        }
                    }
                }
            }
        }
        // Reached when no criteria is satisfied, including when criterion is empty.
        return 0
    }

    /**
     * Determines whether the analytics module is available or not
     * @suppress
     */
    internal val isAppticsAnalyticsModuleAvailable: Boolean
        get() = getModuleId(Modules.ANALYTICS) != null

    /**
     * Determines whether the feedback module is available or not
     * @suppress
     */
    val isAppticsFeedbackModuleAvailable: Boolean
        get() = getModuleId(Modules.IN_APP_FEEDBACK) != null

    /**
     * @suppress
     */
    override val moduleName get() = Modules.IN_APP_RATING

    /**
     * Defines various kinds of actions that can be invoked on the rating popup
     */
    enum class PopupAction(val value: Int) {
        /**
         * Indicates that the rate in store button is clicked
         */
        RATE_IN_STORE_CLICKED(1),

        /**
         * Indicates that the send feedback button is clicked
         */
        SEND_FEEDBACK_CLICKED(0),

        /**
         * Indicates that the user does not rate the app
         * at that moment
         */
        LATER_CLICKED(-1)
    }

    /**
     * Numeric codes for where a prompt came from: DYNAMIC for event or screen triggers, STATIC for
     * a manual call.
     */
    enum class PopupSource(val value: Int) {
        /**
         * Indicates that the popup invoked via the event or
         * screen triggers
         */
        DYNAMIC(1),

        /**
         * Indicates that the popup invoked manually
         */
        STATIC(2)
    }

    /**
     * @suppress
     */
    private val installerPackage: String?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android R and later give the installer through getInstallSourceInfo, and earlier
            // versions use the deprecated call. A null result fails the store-installer comparison
            // in showDynamicPopup.
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(
            context.packageName
        )


    /**
     * Merges the scorebased and hitbased arrays into criterion without clearing entries that are
     * already there. onInit clears first whenever the config changes. put replaces an entry with
     * the same criteriaid, so an id in both arrays ends up hit-based, because that array is parsed
     * second.
     */
    internal fun getCriterion(jsonConfig: JSONObject) {

        synchronized(RATE_US_LOCK) {
            try {

                // getJSONObject throws when 'criteria' is missing. Any parse error lands in the
                // catch below, and criteria stored before the error stay in criterion.
                jsonConfig.getJSONObject("criteria").let {
                    val scoreBasedArray = it.optJSONArray("scorebased")
                    val hitBasedArray = it.optJSONArray("hitbased")

                    if (scoreBasedArray != null) {
                        for (i in 0 until scoreBasedArray.length()) {
                            val jo = scoreBasedArray.getJSONObject(i)
                            val id = jo.getLong("criteriaid")
                            // The true flag marks this criteria score-based for checkCriteria.
                            // goalscore is set on it before populateAndCriteria fills its maps.
                            criterion.put(
                                id, populateAndCriteria(
                                    AndCriteria(
                                        hashMapOf(),
                                        hashMapOf(),
                                        hashMapOf(),
                                        true
                                    ).apply { totalScore = jo.getInt("goalscore") }, jo
                                )
                            )
                        }
                    }

                    if (hitBasedArray != null) {
                        for (i in 0 until hitBasedArray.length()) {
                            val jo = hitBasedArray.getJSONObject(i)
                            val id = jo.getLong("criteriaid")
                            // Hit-based criteria keep no goal score. checkCriteria treats their
                            // weightage and hitcount values as minimum counts per item.
                            criterion.put(
                                id, populateAndCriteria(
                                    AndCriteria(
                                        hashMapOf(),
                                        hashMapOf(),
                                        hashMapOf(),
                                        false
                                    ), jo
                                )
                            )
                        }
                    }
                }

                DebugLogger.debug("AppticsRatings- Criteria Array: $criterion")
            } catch (e: Exception) {
                DebugLogger.debug("AppticsRatings: \n ${e.stackTraceToString()}")
            }
        }
    }

    /**
     * Used to retrieve the previously saved progress of the library
     */
    private fun getProgress() {

        // Reads the JSON that writeProgress stores. When the key is absent, the counters are left
        // as they are.
        val criteriaProgressString = sharedPreferences.getString("criteriaProgressed", null)
        if (criteriaProgressString != null) {
            try {

                // The keys read here match the ones writeProgress writes: session/duration,
                // screen/screenname and event/group/event, each with hitcount. A value that is not
                // valid JSON throws and is only logged, and anything restored before the failure
                // is kept.
                val criteriaProgress = JSONObject(criteriaProgressString)

                val sessionDurationProgress = criteriaProgress.optJSONArray("session")
                // Every session entry is restored.
                if (sessionDurationProgress != null) {
                    for (i in 0 until sessionDurationProgress.length()) {
                        val jo = sessionDurationProgress.getJSONObject(i)
                        // Assignment replaces any in-memory count for the same bucket rather than
                        // adding to it.
                        sessionsProgress[jo.getString("duration")] = jo.getInt("hitcount")
                    }
                }

                val screenProgress = criteriaProgress.optJSONArray("screen")
                if (screenProgress != null) {
                    for (i in 0 until screenProgress.length()) {
                        val jo = screenProgress.getJSONObject(i)
                        // Lowercased to match the keys that addScreen and populateAndCriteria use.
                        screensProgress[jo.getString("screenname").lowercase()] =
                            jo.getInt("hitcount")
                    }
                }

                val eventProgress = criteriaProgress.optJSONArray("event")
                if (eventProgress != null) {
                    for (i in 0 until eventProgress.length()) {
                        val jo = eventProgress.getJSONObject(i)
                        // Restored under the same group and event pair that addEvent counts with.
                        eventsProgress[EventGroupInfo(
                            jo.getString("group"),
                            jo.getString("event")
                        )] = jo.getInt("hitcount")
                    }
                }

            } catch (t: Throwable) {
                DebugLogger.error("AppticsRatings: \n ${t.stackTraceToString()}")
            }
        }

    }


    /**
     * True only when GoogleApiAvailability reports SUCCESS. Any other status makes
     * showDynamicPopup skip the Play Core review flow.
     */
    private fun isGooglePlayServiceAvailable(context: Context): Boolean {

        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = googleApiAvailability.isGooglePlayServicesAvailable(context)

        return result == ConnectionResult.SUCCESS
    }

    private val isDebugBuild:Boolean
        get() {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, ApplicationInfo.FLAG_DEBUGGABLE)
            // A non-zero result of masking the returned flags with FLAG_DEBUGGABLE means a
            // debuggable build. showDynamicPopup then allows prompts even when the app was not
            // installed by the Play Store.
            return 0 != appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        }


    private fun isGooglePlayStoreAvailable(context: Context): Boolean {

        val link = "https://play.google.com/store/apps/details?id=${context.packageName}"

        val browserLink = Intent(Intent.ACTION_VIEW, Uri.parse(link))

        browserLink.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // True when any installed activity resolves this https link, which can be a browser rather
        // than the store app.
        return browserLink.resolveActivity(context.packageManager) != null

    }

    /**
     * Used to parse the criterion
     * @param andCriteria Represent the structure to store the criterion
     * @param criteria Represent each criteria in the criterion array from network config
     */
    private fun populateAndCriteria(andCriteria: AndCriteria, criteria: JSONObject): AndCriteria {
        // Anchor points name the events and screens that may start a check for this criteria. An
        // empty anchorpoint object leaves isAnchorAvailable false, so any tracked item can start a
        // check. A missing anchorpoint throws, and getCriterion catches it.
        run {
            val anchorPoint = criteria.getJSONObject("anchorpoint")
            andCriteria.isAnchorAvailable = anchorPoint.length() > 0
            if (andCriteria.isAnchorAvailable) {
                val eventsConf = anchorPoint.optJSONObject("eventconf")
                if (eventsConf != null) {
                    val eventArray = eventsConf.getJSONArray("events")
                    val group = eventsConf.getString("group")
                    for (eventCount in 0 until eventArray.length()) {
                        val eventName = eventArray.getJSONObject(eventCount).getString("name")
                        // The map is keyed by group, so when several events are listed for one
                        // group, only the last name in the array is kept.
                        andCriteria.anchorEventsAndGroups[group] = eventName
                    }
                }
                val screenConf = anchorPoint.optJSONObject("screenconf")
                if (screenConf != null) {
                    val screenArray = screenConf.getJSONArray("screens")
                    for (screens in 0 until screenArray.length()) {
                        val screenName = screenArray.getJSONObject(screens).getString("name")
                        // Lowercased so that addScreen lookups match whatever the case of the
                        // configured name.
                        andCriteria.anchorScreens.add(screenName.lowercase())
                    }
                }
            }
        }

        run {

            val screensCriteria = criteria.optJSONArray("screenconf")
            if (screensCriteria != null) {
                for (j in 0 until screensCriteria.length()) {
                    val screensInfo = screensCriteria.getJSONObject(j)
                    // Every screen in an entry gets that entry's weightage. A screen listed in
                    // several entries keeps the value from the last one.
                    val screenWeightage = screensInfo.getInt("weightage")
                    val screenArray = screensInfo.getJSONArray("screens")
                    for (k in 0 until screenArray.length()) {
                        val screenName = screenArray.getJSONObject(k).getString("name")
                        andCriteria.screensCriteria[screenName.lowercase()] = screenWeightage
                    }
                }
            }


            val eventCriteria = criteria.optJSONArray("eventconf")
            if (eventCriteria != null) {
                for (j in 0 until eventCriteria.length()) {
                    val eventsInfo = eventCriteria.getJSONObject(j)
                    val eventWeightage = eventsInfo.getInt("weightage")
                    val group = eventsInfo.getString("group")
                    val eventArray = eventsInfo.getJSONArray("events")
                    for (k in 0 until eventArray.length()) {
                        val eventName = eventArray.getJSONObject(k).getString("name")
                        // Events are keyed by group and name together, and each gets its entry's
                        // weightage. A repeated pair keeps the last value.
                        andCriteria.eventsCriteria[EventGroupInfo(group, eventName)] = eventWeightage
                    }
                }
            }
        }

        val sessionConf = criteria.optJSONObject("session")
        if (sessionConf != null) {
            val duration = sessionConf.getJSONObject("sessionduration")
            val minSeconds = duration.getInt("min")
            val maxSeconds = duration.optInt("max")
            // Example: min 11 and max 30 give '11 - 30 Sec'. A max that is missing or 0 gives a
            // label like '181+ Sec' for min 181. Labels that differ from addSession's buckets are
            // never counted. Only one session entry is read per criteria.
            andCriteria.sessionCriteria[if (maxSeconds != 0) "$minSeconds - $maxSeconds Sec" else "$minSeconds+ Sec"] =
                sessionConf.getInt("hitcount")
        }

        return andCriteria
    }

    private fun showDynamicPopup(criteriaId: Long) {

        // First gate: stop once timesShown, which markPopupShown raises, reaches
        // maxTimesToShowPopup. With the default of 3, a fourth automatic prompt never appears.
        val timeShownValue = sharedPreferences.getInt("timesShown", 0)

        if (timeShownValue >= maxTimesToShowPopup) {
            DebugLogger.debug("AppticsRatings- Popups are already displayed.")
            return
        }

        val lastShownDate = sharedPreferences.getString("lastShownDate", "").orEmpty()
        val isLastPopupCancelled = sharedPreferences.getBoolean("isPopupCancelled", false)
        // Second gate: after any earlier prompt, another is allowed only if that one was marked
        // cancelled. A prompt that was not cancelled blocks every later automatic prompt until
        // clearCriterionAndProgress resets the history.
        if (lastShownDate.isNotEmpty()) {

            if (!isLastPopupCancelled) {
                DebugLogger.debug("AppticsRatings- The user may have provided a rating or submitted feedback.")
                return
            }

            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            // Formatting and re-parsing today drops the time of day, so both dates fall at
            // midnight and the division gives whole days. Example: last shown 7 days ago with
            // daysBeforeShowingPopupAgain at 10 gives 7 < 10, so it returns.
            val date = dateFormat.parse(dateFormat.format(Date()))
            val lastShownDateInDateFormat = dateFormat.parse(lastShownDate)

            if (lastShownDateInDateFormat != null &&
                date != null &&
                ((date.time - lastShownDateInDateFormat.time) / (1000 * 60 * 60 * 24)).toInt() < daysBeforeShowingPopupAgain
            ) {
                DebugLogger.debug("AppticsRatings- The popup should not appear until a specified number of days have passed.")
                return
            }
        }
        // On the Play Core path, markPopupShown is not called here. onReviewFlowComplete calls it
        // once the asynchronous review flow finishes successfully.
        if (showAndroidPlayCoreAlertOnFulFillingCriteria && isGooglePlayServiceAvailable(context)) {
            showPlayCoreRatingsPopup()
            DebugLogger.debug("AppticsRatings- The Play Core rating popup was displayed.")
        } else if (installerPackage == "com.android.vending"
            || customUiCallback != null || isDebugBuild
        ) {
            // The custom callback needs a current activity. Without one, control falls through to
            // the Flutter or built-in dialog branch. Each branch that actually prompts calls
            // markPopupShown, so timesShown rises only when something is shown.
            if (customUiCallback != null && getCurrentActivity() != null) {
                customUiCallback?.invoke(getCurrentActivity()!!, criteriaId)
                DebugLogger.debug("AppticsRatings- Custom UI callback invoked.")
                markPopupShown()
            }
            else if (flutterRateUsEnabled) {
                // With flutterRateUsEnabled set but no callback, nothing is shown and nothing is
                // recorded.
                if (flutterUiCallBack != null) {
                    flutterUiCallBack?.invoke(criteriaId)
                    DebugLogger.debug("AppticsRatings- Flutter callback invoked.")
                    markPopupShown()
                }
            }
            else {
                // The built-in dialog is used only when the store page link used by openStore
                // resolves to some activity.
                if (isGooglePlayStoreAvailable(context).not()) {
                    DebugLogger.debug("AppticsRatings- Play Store is not available on your device.")
                    return
                }
                try {
                    val popupFragment = AppticsInAppRatingsDialog()
                    val fragmentArguments = Bundle()
                    fragmentArguments.putLong("criteriaid", criteriaId)
                    // The dialog gets the criteria id and popupThemeRes through its arguments
                    // bundle.
                    fragmentArguments.putInt("theme", popupThemeRes)
                    popupFragment.arguments = fragmentArguments
                    getCurrentActivity()?.let {
                        // Only AppCompatActivity hosts get the fragment; for any other activity
                        // nothing is shown or recorded. commitAllowingStateLoss lets the add go
                        // ahead even after the activity saved its state, and the fragment may then
                        // be lost on restore.
                        if (it is AppCompatActivity) {
                            val ft = it.supportFragmentManager.beginTransaction()
                            ft.addToBackStack("appticsRateUs")
                            ft.add(popupFragment, "appticsrateus").commitAllowingStateLoss()
                            markPopupShown()
                        }
                    }
                } catch (t: Throwable) {
                    DebugLogger.error("AppticsRatings: \n ${t.stackTraceToString()}")
                }
            }
        }
        else {
            DebugLogger.debug("AppticsRatings- This application is not installed from the Play Store or custom UI Callback is null.")
        }
    }

    private fun showPlayCoreRatingsPopup() {

        // Without a current activity, no review request is made at all.
        getCurrentActivity()?.let { activity ->

            val request = reviewManager.requestReviewFlow()
            // requestReviewFlow completes asynchronously, and the flow can be launched only with
            // the ReviewInfo it yields.
            request.addOnCompleteListener { task ->
                launchReviewFlow(activity, task)
            }

        }

    }

    private fun onReviewFlowComplete(it: Task<*>) {
        if (it.isSuccessful) {
            //User might have been shown with rating : logging after flow has been launched
            DebugLogger.debug("AppticsRatings- The Play Core rating popup might be displayed.")
            // A successful flow does not tell whether the user saw or rated anything. So the
            // prompt is both counted and marked cancelled, which keeps the second gate in
            // showDynamicPopup open for a later prompt after the day gap.
            markPopupShown()
            onUserCancelled()
        }

        else {
            // A failed flow is only logged. Nothing is recorded, so the next qualifying trigger
            // passes the same gates again.
            val exception: Exception? = it.exception
            exception?.printStackTrace()
            DebugLogger.debug(null, it.exception)
        }
    }

    private fun launchReviewFlow(activity: Activity, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // A failed request or a null result ends here without recording a prompt.
            val reviewInfo = task.result ?: return
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                onReviewFlowComplete(it)
            }
        }
    }


    /**
     * @suppress
     */
    internal fun addEvent(eventGroupInfo: EventGroupInfo) {
        // Only the first criteria in id order that lists this event increments its count, and then
        // the loop ends. An event shared by several criteria is therefore counted once. Criteria
        // met earlier in the loop that don't list the event but are anchored on it still run a
        // check.
        synchronized(RATE_US_LOCK) {
            val criteriaCount = criterion.size()
            eventAdding@ for (i in 0 until criteriaCount) {
                val id = criterion.keyAt(i)
                val criteria = criterion[id]

                if (criteria.eventsCriteria.containsKey(eventGroupInfo)) {

                    if (eventsProgress.containsKey(eventGroupInfo)) {
                        // The first occurrence starts at 1. Later ones add 1 to the stored value.
                        eventsProgress[eventGroupInfo] = eventsProgress[eventGroupInfo]?.plus(1) ?: 1
                    } else {
                        eventsProgress[eventGroupInfo] = 1
                    }

                    // The count is already kept when auto prompts are off, so a later
                    // showPopupIfCriteriaFulfilled still sees it.
                    if (disableAutoPromptOnFulFillingCriteria) {
                        DebugLogger.debug("AppticsRatings- Automatic rating prompts are disabled.")
                        break@eventAdding
                    }

                    if (criteria.isAnchorAvailable) {
                        // The group and the name are tested separately: the group must be a key,
                        // and the name may be the value stored for any group.
                        if (criteria.anchorEventsAndGroups.containsKey(eventGroupInfo.groupName) && criteria.anchorEventsAndGroups.containsValue(
                                eventGroupInfo.eventName
                            )
                        ) {
                            // checkCriteria scans every criteria, not only this one, so the id it
                            // returns may belong to a different criteria.
                            val checkValue = checkCriteria()
                            if (checkValue != 0L) {
                                DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                                DebugLogger.debug("AppticsRatings- event name: ${eventGroupInfo.eventName} group name: ${eventGroupInfo.groupName}")
                                showDynamicPopup(checkValue)
                            }
                        }
                    }
                    else {
                        val checkValue = checkCriteria()
                        if (checkValue != 0L) {
                            DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using without the anchor point.")
                            DebugLogger.debug("AppticsRatings- event name: ${eventGroupInfo.eventName} group name: ${eventGroupInfo.groupName}")
                            showDynamicPopup(checkValue)
                        }
                    }

                    break@eventAdding
                } else if (criteria.isAnchorAvailable) {
                    // This criteria does not count the event but is anchored on it, so it only
                    // starts a check. The loop then goes on to later criteria.
                    if (criteria.anchorEventsAndGroups.containsKey(eventGroupInfo.groupName) && criteria.anchorEventsAndGroups.containsValue(
                            eventGroupInfo.eventName
                        )
                    ) {
                        DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                        DebugLogger.debug("AppticsRatings- event name: ${eventGroupInfo.eventName} group name: ${eventGroupInfo.groupName}")
                        val checkValue = checkCriteria()
                        if (checkValue != 0L) showDynamicPopup(checkValue)
                    }
                }
            }
        }
    }

    /**
     * Adds the specified screen name to the [screensProgress] and updates the progress of
     * criteria.
     *
     * @param name The screen name added to screen progress
     * @suppress
     */
    internal fun addScreen(name: String) {
        // Follows the addEvent flow, keyed by the lowercased screen name. Only the first criteria
        // in id order that lists the screen increments its count.
        synchronized(RATE_US_LOCK) {
            val screenNameLowerCase = name.lowercase()
            val criteriaCount = criterion.size()
            screenAdding@ for (i in 0 until criteriaCount) {
                val id = criterion.keyAt(i)
                val criteria = criterion[id]
                if (criteria.screensCriteria.containsKey(screenNameLowerCase)) {

                    if (screensProgress.containsKey(screenNameLowerCase)) {
                        screensProgress[screenNameLowerCase] = screensProgress[screenNameLowerCase]?.plus(1) ?: 1
                    } else {
                        screensProgress[screenNameLowerCase] = 1
                    }

                    if (disableAutoPromptOnFulFillingCriteria) {
                        DebugLogger.debug("AppticsRatings- Automatic rating prompts are disabled.")
                        // Returning from inside synchronized releases the lock just as the break
                        // would, and the new count has already been stored.
                        return
                    }

                    if (criteria.isAnchorAvailable) {
                        // An anchored criteria checks only when this screen is one of its anchors.
                        // Other tracked screens just add to the count.
                        if (criteria.anchorScreens.contains(screenNameLowerCase)) {
                            val checkCriteria = checkCriteria()
                            if (checkCriteria != 0L) {
                                DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                                DebugLogger.debug("AppticsRatings- Screen Name: $screenNameLowerCase")
                                showDynamicPopup(checkCriteria)
                            }
                        }
                    } else {
                        val checkCriteria = checkCriteria()
                        if (checkCriteria != 0L) {
                            DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using without the anchor point.")
                            DebugLogger.debug("AppticsRatings- Screen Name: $screenNameLowerCase")
                            showDynamicPopup(checkCriteria)
                        }
                    }

                    break@screenAdding
                } else if (criteria.isAnchorAvailable) {
                    if (criteria.anchorScreens.contains(screenNameLowerCase)) {
                        val checkCriteria = checkCriteria()
                        if (checkCriteria != 0L) {
                            DebugLogger.debug("AppticsRatings- The show dynamic popup method was invoked using the anchor point.")
                            DebugLogger.debug("AppticsRatings- Screen Name: $screenNameLowerCase")
                            showDynamicPopup(checkCriteria)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the specified session duration to the [sessionsProgress] and updates the progress of
     * criteria.
     *
     * @param sessionTime The session duration added to [sessionsProgress]
     */
    internal fun addSession(sessionTime: Int) {

        synchronized(RATE_US_LOCK) {

            // Sessions shorter than 2 seconds are ignored. For example, 45 seconds lands in '31 -
            // 60 Sec' and 200 lands in '181+ Sec'.
            if (sessionTime < 2) {
                DebugLogger.debug("AppticsRatings- The session duration is less than 2 seconds.")
                return
            }

            val timeInString = when (sessionTime) {
                in 2..10 -> "0 - 10 Sec"
                in 11..30 -> "11 - 30 Sec"
                in 31..60 -> "31 - 60 Sec"
                in 61..180 -> "61 - 180 Sec"
                else -> "181+ Sec"
            }

            val criteriaCount = criterion.size()
            for (i in 0 until criteriaCount) {
                val id = criterion.keyAt(i) // ID
                val criteria = criterion[id]
                // A bucket is counted only when some criteria uses it. It is counted once per
                // session, however many criteria list it. Sessions never trigger a popup
                // themselves; they only feed checkCriteria.
                if (criteria.sessionCriteria.containsKey(timeInString)) {

                    if (sessionsProgress.containsKey(timeInString)) {
                        sessionsProgress[timeInString] = sessionsProgress[timeInString]?.plus(1) ?: 1
                    } else {
                        sessionsProgress[timeInString] = 1
                    }
                    break
                }
            }
        }

    }

    /**
     * Used to save the progresses as JSON in [sharedPreferences]
     */
    internal fun writeProgress() {

        // Writes the three counters into one JSON object under criteriaProgressed, which
        // getProgress reads back. Empty groups are left out, and getProgress handles that by using
        // optJSONArray.
        try {

            val criteriaProgress = JSONObject()

            val sessions = JSONArray()
            for ((key, value) in sessionsProgress) {
                val sessionJO = JSONObject()
                // The invoke and set operators at the end of this file turn these assignments into
                // JSONObject.put calls on sessionJO.
                sessionJO {
                    this["duration"] = key
                    this["hitcount"] = value
                }
                sessions.put(sessionJO)
            }


            val events = JSONArray()
            val eventInfos = eventsProgress.keys
            for (eventInfo in eventInfos) {
                val eventJO = JSONObject()
                eventJO {
                    this["group"] = eventInfo.groupName
                    this["event"] = eventInfo.eventName
                    // Read from the same map whose keys are being iterated, so an entry exists for
                    // eventInfo.
                    this["hitcount"] = eventsProgress[eventInfo]
                }
                events.put(eventJO)
            }


            val screens = JSONArray()
            for ((key, value) in screensProgress) {
                val screenJO = JSONObject()
                screenJO {
                    this["screenname"] = key
                    this["hitcount"] = value
                }
                screens.put(screenJO)
            }

            if (screens.length() > 0) criteriaProgress["screen"] = screens
            if (events.length() > 0) criteriaProgress["event"] = events
            if (sessions.length() > 0) criteriaProgress["session"] = sessions

            DebugLogger.debug("AppticsRatings- Progress JSON: $criteriaProgress")

            // apply hands the write off in the background, so the value may not be on disk yet
            // when this returns.
            sharedPreferences.edit().putString("criteriaProgressed", criteriaProgress.toString())
                .apply()

        } catch (t: Throwable) {
            DebugLogger.error("AppticsRatings: \n ${t.stackTraceToString()}")
        }

    }

    /**
     * Saves the current date value in [sharedPreferences].
     *
     * This method is used in criteria fulfilling checks
     */
    fun markPopupShown() {

        // Stores today's date at day precision, in the format showDynamicPopup parses, and raises
        // timesShown by one. isPopupCancelled is left as it is, so its last value decides the
        // second gate next time.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val dateInString = dateFormat.format(Date())
        val timeShownValue = sharedPreferences.getInt("timesShown", 0)

        sharedPreferences.edit().putString("lastShownDate", dateInString)
            .putInt("timesShown", timeShownValue + 1).apply()

        DebugLogger.debug("AppticsRatings- The rating popup displays and is marked.")
    }

    /**
     * Used to clear [criterion], [sessionsProgress], [screensProgress], [eventsProgress]
     */
    internal fun clearCriterionAndProgress() {
        // Clears the in-memory state under the lock. Then it resets the stored progress and popup
        // history, so the show limit and the day gap start over.
        synchronized(RATE_US_LOCK) {
            criterion.clear()
            sessionsProgress.clear()
            screensProgress.clear()
            eventsProgress.clear()
        }
        sharedPreferences.edit().putString("criteriaProgressed", "").putInt("timesShown", 0)
            .putString("lastShownDate", "").putBoolean("isPopupCancelled", false).apply()
    }

    /**
     * @suppress
     */
    override fun onInit() {
        DebugLogger.debug("AppticsRatings: Ratings module onInit")

        // Registers the listener only when the analytics module is available.
        if (isAppticsAnalyticsModuleAvailable) {
            DebugLogger.debug("AppticsRatings: Adding events listner.")
            AppticsEvents.addListener(AppticsInAppRatingEventListener())
        }

        try {

            // Restores the cached config before the counters. A cached value that is not valid
            // JSON throws here, which also skips getProgress.
            val response = previousSessionResponse
            if (response.isNotEmpty()) {
                getCriterion(JSONObject(response))
            }

            getProgress()

        } catch (t: Throwable) {
            DebugLogger.error("AppticsRatings: \n ${t.stackTraceToString()}")
        }


        // Network configs are handled on an IO coroutine. collectLatest cancels handling of one
        // config when a newer one arrives.
        CoroutineScope(Dispatchers.IO).launch {

            DebugLogger.debug("AppticsRatings: Listening for Ratings configs.")
            getRatingsModuleConfiguration()?.collectLatest { networkConfigs ->
                DebugLogger.debug("AppticsRatings: Configs from network received.")
                DebugLogger.debug("AppticsRatings: ${networkConfigs?.toString() ?: "null"}")
                if (networkConfigs != null) {
                    // A config equal to the cached one is ignored, and the counters survive. Any
                    // difference wipes the criteria, the counters and the popup history. The new
                    // config is then cached and parsed.
                    if (previousSessionResponse != networkConfigs.toString()) {
                        DebugLogger.debug("AppticsRatings: Local configs not matching Network config.")
                        clearCriterionAndProgress()
                        sharedPreferences.edit().putString(
                            "lastNetworkResponse",
                            networkConfigs.toString()
                        ).apply()
                        getCriterion(networkConfigs)
                    }
                }
            }

        }

    }

    /**
     * @suppress
     */
    override val moduleAppLifeCycle get() = AppticsInAppRatingsAppLifeCycle()

    /**
     * @suppress
     */
    override val moduleActivityLifeCycle get() = AppticsInAppRatingsActivityLifeCycle()

    /**
     * @suppress
     */
    override val moduleFragmentLifeCycle get() = AppticsInAppRatingsFragmentLifeCycle()

    /**
     * Marks the last shown popup as cancelled in [sharedPreferences].
     */
    fun onUserCancelled() {
        // Setting this flag lets showDynamicPopup prompt again once daysBeforeShowingPopupAgain
        // days have passed.
        sharedPreferences.edit().putBoolean("isPopupCancelled", true).apply()
    }

    /**
     * @suppress
     * Used to open the android store
     */
    fun openStore(activity: Activity) {
        // redirect user to the Play Store page of the app.
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"

        val browserLink = Intent(Intent.ACTION_VIEW, Uri.parse(link))

        browserLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        browserLink.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        browserLink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Opens the store page for this package. The NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP
        // flags set above control how the handling activity's task is started or brought forward.
        activity.startActivity(browserLink)
    }

    /**
     * Used to send essentail data for analytics
     * @param rating Value sent with the engagement, 0 when null
     */
    fun sendStats(rating: Long?) {
        // A null rating is sent as 0. The engagement then gets the session start time and the
        // current device values before it is passed to engagementManager.
        val engagement = AppticsInAppRatingsEngagement(rating ?: 0, sessionStartTime)
        getCurrentActivity()?.let {
            // Uses the current activity's canonical class name, or an empty string when it has
            // none. The field stays unset when there is no current activity.
            engagement.screenName = it.javaClass.canonicalName.orEmpty()
        }
        engagement.networkStatus = networkStatus
        engagement.serviceProvider = serviceProvider
        engagement.orientation = orientation.value
        engagement.battery = batteryLevel
        engagement.ram = totalRAM
        DebugLogger.debug("AppticsRatings- AppticsInAppRatingEngagement stats JSONObject: ${engagement.asJSON()}")
        engagementManager.processEngagement(engagement)
    }

    fun showPopupIfCriteriaFulfilled() {

        // Manual entry point. It ignores disableAutoPromptOnFulFillingCriteria and the anchors,
        // but the show limit, the cancel flag and the day gap in showDynamicPopup still apply.
        val checkValue = checkCriteria()

        if (checkValue != 0L) {
            showDynamicPopup(checkValue)
        }
    }
}

/**
 * Applies [block] to this JSONObject.
 */
internal inline operator fun JSONObject.invoke(block: JSONObject.() -> Unit) {
    // Runs the block with this JSONObject as its receiver, so writeProgress can write key = value
    // assignments inside braces.
    this.apply(block)
}

/** jo["key"] = value, the put that the block syntax above uses. */
internal operator fun JSONObject.set(key: String, value: Any?) {
    // Makes index assignment on a JSONObject call put.
    put(key, value)
}
