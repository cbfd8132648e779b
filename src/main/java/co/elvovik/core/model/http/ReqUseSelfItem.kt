/*
 * Parcelable request pairing a combo count, default 0, with an item effect sent under the
 * item_effect key.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class ReqUseSelfItem(
    val combo: Int = 0,
    @SerializedName("item_effect")
    val itemEffect: String = ""
): Parcelable
