/*
 * Represents a feature flag with an id, an enabled state and JSON properties. It serializes to an
 * object with the keys id, enabled and properties.
 */
package featureflag

import org.json.JSONException
import org.json.JSONObject
import com.braze.support.deepcopy
import com.braze.support.BrazeLogger as Logger

data class FeatureFlag(val id: String, private val enabled: Boolean, private val properties: JSONObject) :
    JsonPuttable<JSONObject> {

  // Copy with a deep copy of the properties.
  fun copy(): FeatureFlag = FeatureFlag(id, enabled, properties.deepcopy())

  override fun forJsonPut(): JSONObject {
    val json = JSONObject()
    // If a put fails, the error is logged and the partly filled object is still returned, so
    // callers never see the exception.
    try {
      json.put("id", id)
      json.put("enabled", enabled)
      json.put("properties", properties)
    } catch (e: JSONException) {
      with(Logger) {
        this@FeatureFlag.brazelog(Logger.Priority.E, e) { "Caught exception creating FeatureFlag Json." }
      }
    }
    return json
  }

  companion object
}
