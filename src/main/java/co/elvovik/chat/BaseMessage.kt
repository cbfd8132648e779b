/*
 * Shared envelope fields for chat socket messages: each subclass fixes its event, and useragent
 * defaults to Android.
 */
package co.elvovik.chat

import androidx.annotation.Keep

@Keep
abstract class BaseMessage(
    val type: String = "",
    var event: String = "",
    var token: String? = null,
    var appversion: String = "",
    private val useragent: String = "Android"
)
