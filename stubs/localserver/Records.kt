// Part of the servers' stand-in (see LocalServer.kt): the account's records, kept in memory. The
// starting records come from a JSON file whose keys name the kinds of record (users, portals,
// campaigns, lists, contacts, ...), each an array of objects with an "id".
package localserver

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class Records(seed: File) {
    private val kinds = LinkedHashMap<String, MutableList<JSONObject>>()
    private var nextId = 100000L

    init {
        if (seed.exists()) {
            val root = JSONObject(seed.readText())
            for (kind in root.keys()) {
                val array = root.getJSONArray(kind)
                kinds[kind] = MutableList(array.length()) { array.getJSONObject(it) }
            }
        }
    }

    @Synchronized
    fun list(kind: String): List<JSONObject> = kinds[kind]?.toList() ?: emptyList()

    @Synchronized
    fun find(kind: String, id: String): JSONObject? = kinds[kind]?.firstOrNull { it.optString("id") == id }

    fun get(kind: String, id: String): JSONObject = find(kind, id) ?: throw Refusal.unknown(kind.removeSuffix("s"))

    /** Stores a new record under a fresh id (unless it brings one) and returns it. */
    @Synchronized
    fun add(kind: String, record: JSONObject): JSONObject {
        if (!record.has("id")) record.put("id", (nextId++).toString())
        kinds.getOrPut(kind) { mutableListOf() } += record
        return record
    }

    /** Copies the given fields into the stored record. */
    @Synchronized
    fun update(kind: String, id: String, fields: JSONObject): JSONObject {
        val record = get(kind, id)
        for (key in fields.keys()) if (key != "id") record.put(key, fields.get(key))
        return record
    }

    @Synchronized
    fun remove(kind: String, id: String): JSONObject {
        val record = get(kind, id)
        kinds[kind]!!.remove(record)
        return record
    }

    /** The records that match, from the 1-based index [from], at most [range] of them. */
    fun page(kind: String, from: Int, range: Int, match: (JSONObject) -> Boolean = { true }): List<JSONObject> =
        list(kind).filter(match).drop((from - 1).coerceAtLeast(0)).take(range)

    companion object {
        fun array(records: List<JSONObject>): JSONArray = JSONArray().apply { records.forEach { put(it) } }
    }
}
