/*
 * Wraps a list of ModifyQuickMessageModel read by Gson from the JSON key "message"; Parcelable
 * through @Parcelize.
 */
package co.elvovik.domain.models.item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuickMessageList (
    @SerializedName("message")
    val messageList: List<ModifyQuickMessageModel>
): Parcelable
