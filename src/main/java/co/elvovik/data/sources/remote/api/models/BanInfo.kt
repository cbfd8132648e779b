/*
 * Holds four text parts of a ban's description, each an empty string by default.
 */
package co.elvovik.data.sources.remote.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BanInfo(
    val main: String = "",
    val sub: String = "",
    val content: String = "",
    val detail: String = ""
) : Parcelable
