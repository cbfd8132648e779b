/*
 * Parcelable holder of current and previous strings, an increment and an effect name.
 */
package co.elvovik.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(
    var now: String = "",
    var prev: String = "",
    var incrby: Int = 0,
    var effect: String = "none"
) : Parcelable
