package json

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object as a map, nested objects as maps and arrays as lists; JSON null becomes null.
 */
fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith { key -> toPlain(get(key)) }

private fun toPlain(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { toPlain(value.get(it)) }
    else -> value
}
