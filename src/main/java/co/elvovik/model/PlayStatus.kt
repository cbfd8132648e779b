/*
 * Reports whether a play is in progress and which content it holds; playType is null whenever
 * playContent is absent.
 */
package co.elvovik.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Suppress("unused")
@Parcelize
data class PlayStatus(
    @SerializedName("in_progress")
    val inProgress: Boolean = false,
    @SerializedName("play_content")
    val playContent: PlayContentItem? = null
) : Parcelable {
    val playType
        get() = playContent?.contentsType
}
