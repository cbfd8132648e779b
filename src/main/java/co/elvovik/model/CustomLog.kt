/*
 * Plain mutable holder for log fields, each nullable and null by default, which Gson fills in or
 * reads through the JSON keys given in SerializedName.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

class CustomLog {

    @SerializedName("cancel_actor")
    var cancelActor: String? = null

    @SerializedName("start_actor")
    var startActor: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    @SerializedName("live_id")
    var liveId: String? = null

    @SerializedName("live_call_state")
    var liveCallState: String? = null

    /**
     * The JSON key is title, not live_title, even though the property is liveTitle.
     */
    @SerializedName("title")
    var liveTitle: String? = null

    @SerializedName("live_type")
    var liveType: String? = null

    @SerializedName("is_support")
    var isSupport: Boolean? = null

    @SerializedName("is_save")
    var isSave: Boolean? = null

    @SerializedName("end_actor")
    var endActor: String? = null

    @SerializedName("stream_name")
    var streamName: String? = null

    @SerializedName("error_description")
    var errorDescription: String? = null

    /**
     * errorCode is the only integer field; isSupport and isSave are the only boolean ones.
     */
    @SerializedName("error_code")
    var errorCode: Int? = null

    @SerializedName("engine_name")
    var engineName: String? = null

    @SerializedName("restart_type")
    var restartType: String? = null

    /**
     * Without SerializedName, Gson takes the key from the property name, type.
     */
    var type: String? = null

    @SerializedName("data")
    var data: String? = null
}
