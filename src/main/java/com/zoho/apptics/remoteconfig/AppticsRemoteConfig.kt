package com.zoho.apptics.remoteconfig

import android.app.Application
import android.os.Build
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.core.AppticsModule
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Remote config: values that the analytics server sends for this app (in the update response's
 * remote-config part, read through RemoteConfigModuleImpl), each with a default value and values
 * under conditions (app version, OS version, language, country, device model).
 *
 * The configs are kept for the session (RemoteConfigModule.sessionCache): the first fetch of a
 * session waits for this launch's update response (hot fetch) and falls back to the cached
 * response of an earlier launch (cold fetch). Callbacks run on the main thread; a key that the
 * configs do not hold gives null.
 */
object AppticsRemoteConfig {

    internal var module: RemoteConfigModule = RemoteConfigModuleImpl

    private const val HOT_FETCH_TIMEOUT_MS = 10_000L

    /** Starts the analytics modules (the remote config among them) for the older program. */
    fun init(application: Application) = Apptics.initFromModule(application)

    /**
     * Fetches one value and hands it converted to [T] (String, Boolean, Int, Long, Double).
     * With [coldFetch] the configs are asked of the server again instead of taken from this
     * session's.
     */
    inline fun <reified T> fetchValue(key: String, crossinline callback: (T?) -> Unit, coldFetch: Boolean = false) {
        fetchRawValues(listOf(key), coldFetch) { values -> callback(convert(values[key], T::class.java)) }
    }

    /** Fetches the values of the keys of [keys] and hands them back under the same keys. */
    fun fetchValues(keys: HashMap<String, String?>, callback: (HashMap<String, String?>) -> Unit) {
        fetchRawValues(keys.keys.toList()) { values ->
            callback(HashMap<String, String?>(keys).apply { keys.keys.forEach { put(it, values[it]) } })
        }
    }

    @PublishedApi
    internal fun fetchRawValues(keys: List<String>, coldFetch: Boolean = false, callback: (Map<String, String?>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val configs = try {
                if (coldFetch) module.coldFetchConfigs()?.also { module.sessionCache = Pair(AppticsModule.sessionStartTime, it) } else currentConfigs()
            } catch (e: Exception) {
                DebugLogger.error("AppticsRemoteConfig", e)
                null
            }
            val values = keys.associateWith { key -> configs?.let { resolve(it, key) } }
            withContext(Dispatchers.Main) { callback(values) }
        }
    }

    private suspend fun currentConfigs(): JSONObject? {
        val session = AppticsModule.sessionStartTime
        module.sessionCache?.let { (cachedSession, json) -> if (cachedSession == session && json != null) return json }
        // This launch's update response may never come (no network): then the cached one is used.
        val json = withTimeoutOrNull(HOT_FETCH_TIMEOUT_MS) { module.hotFetchConfigs() } ?: module.coldFetchConfigs()
        if (json != null) module.sessionCache = Pair(session, json)
        return json
    }

    /** The parameter's value under the first condition that matches this device, else its default. */
    private fun resolve(configs: JSONObject, key: String): String? {
        val conditions = HashMap<String, RemoteConfigCondition>()
        configs.optJSONArray("conditions")?.let { array ->
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val condition = RemoteConfigCondition(item.optString("conditionid"), item.optString("conditionname"))
                item.optJSONObject("criteria")?.let { criteria ->
                    criteria.keys().forEach { name ->
                        val values = criteria.optJSONArray(name)
                        condition.criterion[name] = values?.let { v -> (0 until v.length()).map { v.optString(it) } }
                    }
                }
                conditions[condition.conditionID] = condition
            }
        }
        val params = configs.optJSONArray("params") ?: return null
        for (i in 0 until params.length()) {
            val item = params.optJSONObject(i) ?: continue
            val param = RemoteConfigParam(item.optString("paramid"), item.optString("paramname"), item.optString("defaultvalue"))
            if (param.paramName != key) continue
            val conditionValues = item.optJSONArray("conditions")
            if (conditionValues != null) {
                for (j in 0 until conditionValues.length()) {
                    val entry = conditionValues.optJSONObject(j) ?: continue
                    param.conditionsAndValues[entry.optString("conditionid")] = entry.optString("value")
                }
            }
            for ((conditionId, value) in param.conditionsAndValues) {
                if (conditions[conditionId]?.let { matches(it) } == true) return value
            }
            return param.defaultValue
        }
        return null
    }

    private fun matches(condition: RemoteConfigCondition): Boolean = condition.criterion.all { (name, values) ->
        if (values.isNullOrEmpty()) return@all true
        val actual = when (name) {
            "appversion" -> AppticsModule.appVersionName
            "osversion" -> Build.VERSION.RELEASE ?: ""
            "language" -> Locale.getDefault().language
            "country" -> Locale.getDefault().country
            "model" -> Build.MODEL ?: ""
            else -> return@all false
        }
        values.any { it.equals(actual, ignoreCase = true) }
    }

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <T> convert(value: String?, type: Class<T>): T? {
        value ?: return null
        return when (type) {
            java.lang.Boolean::class.java, Boolean::class.javaObjectType -> value.toBooleanStrictOrNull()
            java.lang.Integer::class.java, Int::class.javaObjectType -> value.toIntOrNull()
            java.lang.Long::class.java, Long::class.javaObjectType -> value.toLongOrNull()
            java.lang.Double::class.java, Double::class.javaObjectType -> value.toDoubleOrNull()
            else -> value
        } as T?
    }
}
