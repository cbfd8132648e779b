/*
 * Parcelable ranking row for one author, with display getters that fall back to empty strings when
 * author is null.
 */
package co.elvovik.domain.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Locale

import kotlinx.parcelize.Parcelize

@Parcelize
class RankUser(
        @SerializedName("stat_date")
        val statDate: String = "",
        val author: Author? = null,
        val score: Long = 0L,
        @SerializedName("tvc_count")
        val tvcCount: Long = -1L,
        @SerializedName("tvc_like_count")
        val tvcLikeCount: Long = -1L,
        val updown: String? = ""
) : Parcelable {
    /**
     * Derived getters have no backing field, so they read author on each access and are not
     * written to the parcel.
     */
    val tag: String
        get() = author?.tag ?: ""

    val nickName: String
        get() = author?.nickname ?: ""

    val profileUrl: String
        get() = author?.profileUrl ?: ""

    val country: String
        get() = author?.country ?: ""

    /**
     * The English locale keeps commas as the grouping mark on any device, so a score of 1234567
     * gives "1,234,567".
     */
    val separatedScore: String
        get() = String.format(Locale.ENGLISH, "%,d", score)
}
