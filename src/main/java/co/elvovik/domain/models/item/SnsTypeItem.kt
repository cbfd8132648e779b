/*
 * Pairs an SNS id with its SnsLinkType; isValid is true unless a caller passes false.
 */
package co.elvovik.domain.models.item

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SnsTypeItem(
    val snsId: String,
    val type: SnsLinkType,
    val isValid: Boolean = true
): Parcelable
