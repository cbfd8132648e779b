/*
 * Holds a text comment and an optional target user id sent as to_user_id.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class CastTextComment(
        var contents: String = "",
        @SerializedName("to_user_id") var toUserId: Int? = null
)
