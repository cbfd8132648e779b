/*
 * One push setting, read from the JSON keys item and value as two strings and made parcelable.
 */
package co.elvovik.core.model.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PushFromSenderSide(
    @SerializedName("item")
    val type: String,
    @SerializedName("value")
    val onOff: String
) : Parcelable
