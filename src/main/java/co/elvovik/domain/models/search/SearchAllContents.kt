/*
 * Holds one combined search result, split into lists for users, hashtags, lives, casts and talks.
 * isEmpty is true only when all five lists are empty, so a single match in any category makes it
 * false.
 */
package co.elvovik.domain.models.search

import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.search.SearchUser
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem

data class SearchAllContents(
    val searchDj: List<SearchUser>,
    val searchTag: List<RespSearchedHashtag>,
    val searchLive: List<LiveItem>,
    val searchCast: List<CastItem>,
    val searchTalk: List<TalkItem>,
) {
    val isEmpty: Boolean
        get() {
            return searchDj.isEmpty() && searchTag.isEmpty() && searchLive.isEmpty() &&
                searchCast.isEmpty() && searchTalk.isEmpty()
        }
}
