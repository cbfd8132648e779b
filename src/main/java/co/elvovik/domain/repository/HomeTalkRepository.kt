/*
 * Declares how talk item lists are loaded, each as an RxJava Single that emits once or fails.
 * Several methods pair the list with a String, and getListItemMore takes a URL to fetch further
 * items.
 */
package co.elvovik.domain.repository

import co.elvovik.domain.models.TalkItem
import io.reactivex.Single
import retrofit2.http.Url

interface HomeTalkRepository {
    fun getTalkItems() : Single<List<TalkItem>>
    fun getRecentTalkItems() : Single<List<TalkItem>>
    fun getTalkItemsPage() : Single<Pair<List<TalkItem>, String>>
    fun getFollowingTalkItems() : Single<Pair<List<TalkItem>, String>>
    fun getPopularTalkItems() : Single<Pair<List<TalkItem>, String>>
    fun getLiveTalkItems() : Single<List<TalkItem>>
    fun getNextTalkItems() : Single<Pair<List<TalkItem>, String>>
    fun getListItemMore(@Url url: String) : Single<Pair<List<TalkItem>, String>>
    fun getPinnedTalkItems() : Single<List<TalkItem>>
}
