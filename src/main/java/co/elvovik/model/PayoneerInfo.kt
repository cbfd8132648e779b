/*
 * Carries a Payoneer connected flag and an optional registration link, defaulting to false and
 * null.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class PayoneerInfo(
    @SerializedName("is_connected")
    val isConnected: Boolean = false,
    @SerializedName("registration_link")
    val registrationLink: String? = null,
)
