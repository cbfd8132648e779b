/*
 * Request body pairing a title with a nullable cast id list.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqSaveCastStorage(
    val title: String,
    val status: Int = 0,
    val cast_list: List<Int>?
)
