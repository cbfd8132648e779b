/*
 * Holds device and app details for logs, with Gson mapping the snake_case keys through
 * SerializedName and the other fields by their property names. Every field starts as an empty
 * string but can be set to null.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

class AppLogDevice {
    /** operating system */
    var platform: String? = ""
    /** device name */
    var model: String? = ""
    @SerializedName("os_version")
    var osVersion: String? = ""
    @SerializedName("app_version")
    var appVersion: String? = ""
    /** version code */
    @SerializedName("app_build")
    var appBuild: String? = ""
    @SerializedName("device_id")
    var deviceId: String? = ""
    /** sim card의 경우 */
    var carrier: String? = ""
    /** device ip */
    @SerializedName("client_ip")
    var clientIp: String? = ""
    var language: String? = ""
    var country: String? = ""
}
