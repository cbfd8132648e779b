package co.elvovik.core.model.http

import mm.c_2

/**
 * The list is non-null but may be empty.
 */
data class RespSnsItemList(
    @c_2("sns_list")
    val snsList: List<RespSnsItem>
)
