/*
 * Wraps the JSON items array of push settings and stays parcelable because each element is
 * Parcelable.
 */
package co.elvovik.core.model.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PushFromSenderSideList(
    @SerializedName("items")
    val pushList: List<PushFromSenderSide>
) : Parcelable
