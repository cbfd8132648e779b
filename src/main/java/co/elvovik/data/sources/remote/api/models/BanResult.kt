/*
 * Wraps one Errors value, an empty Errors by default, as a Parcelable.
 */
package co.elvovik.data.sources.remote.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BanResult(
    var error: Errors = Errors()
) : Parcelable
