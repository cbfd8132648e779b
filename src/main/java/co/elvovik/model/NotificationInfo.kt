/*
 * Turns the JSON boolean "count" into 1 when true, else 0.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class NotificationInfo(
    @SerializedName("count")
    private val hasCount: Boolean = false
) {
    val count
        get() = if (hasCount) 1 else 0
}
