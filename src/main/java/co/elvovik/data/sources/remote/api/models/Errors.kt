/*
 * Holds an error code and message with their BanData, zero or empty by default.
 */
package co.elvovik.data.sources.remote.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Errors(
    val code: Int = 0,
    val message: String = "",
    val data: BanData = BanData()
) : Parcelable
