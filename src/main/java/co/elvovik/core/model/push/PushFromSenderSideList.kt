package co.elvovik.core.model.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.c_2

/**
 * Parcelize can only write pushList because PushFromSenderSide is itself Parcelable.
 */
@Parcelize
data class PushFromSenderSideList(
    @c_2("items")
    val pushList: List<PushFromSenderSide>
) : Parcelable
