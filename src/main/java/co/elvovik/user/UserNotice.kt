/*
 * Parcelable holder for fan notice text, read from the JSON key fan_notice.
 */
package co.elvovik.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserNotice(
    @SerializedName("fan_notice")
    var fanNotice: String? = null
) : Parcelable
