/*
 * Gson fills totalCount from the total_count key; this class is not Parcelable.
 */
package co.elvovik.core.model.live.play.vote

import com.google.gson.annotations.SerializedName

data class VoteDoResponse(
    @SerializedName("total_count")
    val totalCount: Int
)
