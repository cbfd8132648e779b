/*
 * Parcelable SNS entry; Gson maps sns_info_type and sns_id, both non-nullable with no defaults.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RespSnsItem(
    @SerializedName("sns_info_type")
    val snsInfoType: Int,
    @SerializedName("sns_id")
    val snsId: String

) : Parcelable
