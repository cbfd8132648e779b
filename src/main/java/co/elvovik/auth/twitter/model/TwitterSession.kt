/*
 * Session pairing an id with a token Gson maps from auth_token.
 */
package co.elvovik.auth.twitter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TwitterSession(
    @SerializedName("auth_token") val authToken: TwitterAuthToken,
    val id: Long
)
