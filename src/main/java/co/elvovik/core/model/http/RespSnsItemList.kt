/*
 * Response body whose sns_list JSON array becomes a list of RespSnsItem.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespSnsItemList(
    @SerializedName("sns_list")
    val snsList: List<RespSnsItem>
)
