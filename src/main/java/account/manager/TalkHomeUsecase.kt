/*
 * Builds the talk home by zipping several talk lists with the notices for screen 4. The full form
 * uses four lists and the lite form two. Each list getter is a single TalkApi call. Paged lists
 * arrive as a Pair of items and a next-page token, which getTalksNextPage takes back to load more.
 * Because zip needs every source, one failing list or notice request fails the whole TalkHome.
 */
package account.manager

import app.api.TalkApi
import app.talk.feed.TalkListType
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.domain.models.TalkHome
import co.elvovik.domain.models.TalkItem
import io.reactivex.Single

class TalkHomeUsecase(
    private val talkRepo: TalkApi,
    private val noticeUsecase: NoticeUsecase
) {

    fun getTalkHome(): Single<TalkHome> {
        // TalkHomeCombiner5 passes its inputs to TalkHome by position, so new, featured, popular,
        // following and notices must stay in this order.
        return Single.zip(
            getNewTalks(),
            getFeaturedTalks(),
            getPopularTalks(),
            getFollowingTalks(),
            noticeUsecase.getNoticesByScreen(4),
            TalkHomeCombiner5()
        )
    }

    fun getTalkHomeLite(): Single<TalkHome> {
        // The lite combiner uses named arguments: popular goes to popularList and following to
        // recentList. The TalkHome fields it does not set keep their constructor defaults.
        return Single.zip(
            getPopularTalks(),
            getFollowingTalks(),
            noticeUsecase.getNoticesByScreen(4),
            TalkHomeCombiner3()
        )
    }

    fun getTalksNextPage(next: String): Single<Pair<List<TalkItem>, String>> {
        return talkRepo.getTalksNext(next)
    }

    /**
     * The when is used as a value with no else branch, so every TalkListType needs a branch.
     * Adding a type means adding one here.
     */
    fun getTalksByType(listType: TalkListType): Single<Pair<List<TalkItem>, String>> {
        return when (listType) {
            TalkListType.FOLLOWING -> talkRepo.getTalksPage()
            TalkListType.JOINED -> talkRepo.getPopularTalks()
            TalkListType.RECENT -> talkRepo.getTalkRanking()
            TalkListType.POPULAR -> talkRepo.getNewTalks()
        }
    }

    // Talk Home
    fun getFeaturedTalks(): Single<List<TalkItem>> {
        return talkRepo.getTalks()
    }

    fun getPopularTalks(): Single<List<TalkItem>> {
        return talkRepo.getTalkList()
    }

    fun getNewTalks(): Single<List<TalkItem>> {
        return talkRepo.getTalkHistory()
    }

    fun getFollowingTalks(): Single<List<TalkItem>> {
        return talkRepo.getTalkCache()
    }

    class TalkHomeCombiner5 :
        io.reactivex.functions.Function5<List<TalkItem>, List<TalkItem>, List<TalkItem>, List<TalkItem>, List<NoticeItem>, TalkHome> {
        override fun apply(
            t1: List<TalkItem>,
            t2: List<TalkItem>,
            t3: List<TalkItem>,
            t4: List<TalkItem>,
            t5: List<NoticeItem>
        ): TalkHome {
            // The arguments are positional and must match the TalkHome constructor's parameter
            // order.
            return TalkHome(t1, t2, t3, t4, t5)
        }

    }

    class TalkHomeCombiner3 :
        io.reactivex.functions.Function3<List<TalkItem>, List<TalkItem>, List<NoticeItem>, TalkHome> {
        override fun apply(
            t1: List<TalkItem>,
            t2: List<TalkItem>,
            t3: List<NoticeItem>,
        ): TalkHome {
            return TalkHome(popularList = t1, recentList = t2, notice = t3)
        }

    }
}
