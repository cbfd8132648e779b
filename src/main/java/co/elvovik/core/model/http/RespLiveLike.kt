/*
 * Live like response mapping the JSON keys "like_count" and "expired_sec" by name.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespLiveLike(
    @SerializedName("like_count") val likeCount: Int = 0,
    @SerializedName("expired_sec") val expiredSec: Int = 0
)
