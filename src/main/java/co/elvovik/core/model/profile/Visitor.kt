/*
 * Holds two visitor counts, today and yesterdayCnt; yesterdayCnt is read from the JSON key
 * day_of_ago.
 */
package co.elvovik.core.model.profile

import com.google.gson.annotations.SerializedName

data class Visitor(
    @SerializedName("day_of_ago")
    val yesterdayCnt: Int,
    val today: Int
)
