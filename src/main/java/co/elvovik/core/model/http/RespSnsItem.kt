package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.c_2

/**
 * Both fields are required, and neither has a default.
 */
@Parcelize
data class RespSnsItem(
    @c_2("sns_info_type")
    val snsInfoType: Int,
    @c_2("sns_id")
    val snsId: String

) : Parcelable
