/*
 * Parcelable, Gson-mapped ranking entry that pairs one cast with its score for a stat date; the
 * count and the start and end dates default to 0L.
 */
package co.elvovik.domain.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RankCast(
    @SerializedName("stat_date")
    val statDate: String,
    val cast: CastItem,
    val score: Long,
    @SerializedName("cast_count")
    val castCount: Long = 0L,
    @SerializedName("start_date")
    val startDate: Long = 0L,
    @SerializedName("end_date")
    val endDate: Long = 0L,
) : Parcelable
