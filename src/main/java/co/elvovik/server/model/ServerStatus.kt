/*
 * Parcelable record of a server status message; defaults give status 503 and empty text fields.
 */
package co.elvovik.server.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ServerStatus(
    val status: Int = 503,
    val subject:String = "",
    val contents:String = "" ,
    val created: String = ""
): Parcelable
