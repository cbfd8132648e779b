/*
 * Gson target for the JSON key "sns_list"; unlike its items, it is not Parcelable.
 */
package co.elvovik.domain.models.item

import com.google.gson.annotations.SerializedName

data class SnsItemList(
    @SerializedName("sns_list")
    val snsList: List<SnsItem>
)
