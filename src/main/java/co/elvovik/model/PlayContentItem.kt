/*
 * Identifies a play item by id and type string, parsed by Gson and passed as a Parcelable;
 * contentsType maps the nullable type through PlayContents.getType.
 */
package co.elvovik.model

import android.os.Parcelable

import co.elvovik.live.model.PlayContents

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Suppress("unused")
@Parcelize
data class PlayContentItem(
    @SerializedName("play_id")
    val playId: Int = 0,
    @SerializedName("play_type")
    val playType: String? = "",
) : Parcelable {

    val contentsType
        get() = PlayContents.getType(playType)
}
