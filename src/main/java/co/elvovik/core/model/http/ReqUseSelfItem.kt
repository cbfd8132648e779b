package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import mm.c_2

/**
 * Parcelable so it can travel in a Bundle; combo starts at zero.
 */
@Parcelize
data class ReqUseSelfItem(
    val combo: Int = 0,
    @c_2("item_effect")
    val itemEffect: String = ""
): Parcelable
