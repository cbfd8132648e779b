/*
 * One quick message read by Gson, mapping JSON keys "id", "user" and "dj" to messageId, userId and
 * djId; @Parcelize writes its Parcel code.
 */
package co.elvovik.domain.models.item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuickMessageModel(
    @SerializedName("id")
    val messageId: Int,
    @SerializedName("user")
    val userId: Int,
    @SerializedName("dj")
    val djId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("contents")
    val contents: String
): Parcelable
