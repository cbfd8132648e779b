/*
 * Wraps a single count, made Parcelable through @Parcelize so it can be written into Android
 * Parcels.
 */
package co.elvovik.core.model.dm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DmStatus(
    val count: Int
) : Parcelable
