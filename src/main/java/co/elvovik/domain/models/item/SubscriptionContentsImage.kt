/*
 * One subscription contents image read by Gson; only displayIndex is renamed from "display_index",
 * the other JSON keys match their property names.
 */
package co.elvovik.domain.models.item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubscriptionContentsImage(
    @SerializedName("display_index")
    val displayIndex: Int,
    @SerializedName("displayType")
    val displayType: String,
    val id: Int,
    val url: String,
): Parcelable
