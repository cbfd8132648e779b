package co.elvovik.core.model.push

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.c_2

/**
 * onOff stays a raw String, and nothing here checks or converts its value.
 */
@Parcelize
data class PushFromSenderSide(
    @c_2("item")
    val type: String,
    @c_2("value")
    val onOff: String
) : Parcelable
