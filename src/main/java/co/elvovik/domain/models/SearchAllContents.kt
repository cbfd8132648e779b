/*
 * Parcelable bundle of search results, split into lists of users, hash tags, lives, casts and
 * talks.
 */
package co.elvovik.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchAllContents(
        val searchDj: List<ShortUserProfile>,
        val searchTag: List<SearchHashTag>,
        val searchLive: List<LiveItem>,
        val searchCast: List<CastItem>,
        val searchTalk: List<TalkItem>
) : Parcelable {
    /**
     * True only when all five lists are empty, so a single hit in any list makes it false.
     */
    fun isEmpty() =
            (searchDj.isEmpty() &&
                    searchTag.isEmpty() &&
                    searchLive.isEmpty() &&
                    searchCast.isEmpty() &&
                    searchTalk.isEmpty())
}
