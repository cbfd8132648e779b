package co.elvovik.domain.repository

import co.elvovik.domain.models.TalkItem
import io.reactivex.p
import retrofit2.http.Url

/**
 * Paged calls pair the items with a String; list-only calls return the items alone.
 */
interface HomeTalkRepository {
    fun getTalkItems() : p<List<TalkItem>>
    fun getRecentTalkItems() : p<List<TalkItem>>
    fun getTalkItemsPage() : p<Pair<List<TalkItem>, String>>
    fun getFollowingTalkItems() : p<Pair<List<TalkItem>, String>>
    fun getPopularTalkItems() : p<Pair<List<TalkItem>, String>>
    fun getLiveTalkItems() : p<List<TalkItem>>
    fun getNextTalkItems() : p<Pair<List<TalkItem>, String>>
    fun getListItemMore(@Url url: String) : p<Pair<List<TalkItem>, String>>
    fun getPinnedTalkItems() : p<List<TalkItem>>
}
