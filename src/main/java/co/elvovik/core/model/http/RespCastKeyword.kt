/*
 * Parcelable response pairing a nullable category, default empty, with a count that defaults to 0.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RespCastKeyword(
    val category: String? = "",
    val count: Int = 0
): Parcelable
