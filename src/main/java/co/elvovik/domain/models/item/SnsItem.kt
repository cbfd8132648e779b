/*
 * One SNS entry read by Gson: an integer type from "sns_info_type" and an id string from "sns_id".
 */
package co.elvovik.domain.models.item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SnsItem(
    @SerializedName("sns_info_type")
    val snsInfoType: Int,
    @SerializedName("sns_id")
    val snsId: String
): Parcelable
