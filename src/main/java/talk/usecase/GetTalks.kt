/*
 * Routes talk-list requests to TalkApi. The invoke operator picks one fetch per TalkType, and the
 * other methods fetch by user, by next page, or a single item by id. The list fetches return talks
 * paired with a string, and the two input-checking methods fail locally before calling the
 * repository.
 */
package talk.usecase

import app.api.TalkApi
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.talk.TalkType
import co.elvovik.domain.models.TalkItem
import io.reactivex.Single

/**
 * Get the list of talks by type, user or next page.
 */
class GetTalks(private val talkRepo: TalkApi) {

    suspend operator fun invoke(type: TalkType): ResultWrapper<Pair<List<TalkItem>, String>> {
        // The when needs no else branch, so it covers every TalkType case. Popular passes its
        // rankingType through, and the other three cases take no arguments.
        return when (type) {
            is TalkType.Popular -> getPopularTalks(type.rankingType)
            is TalkType.Recent -> getRecentTalks()
            is TalkType.Joined -> getJoinedTalks()
            is TalkType.Following -> getFollowingTalks()
        }
    }

    suspend fun getTalksByUser(userId: Int): ResultWrapper<Pair<List<TalkItem>, String>> {
        // Negative ids fail locally with 33022, and zero is forwarded.
        if (userId < 0) {
            return ResultWrapper.Failure(33022, "Invalid user id")
        }
        return talkRepo.getTalksByUser(userId)
    }

    suspend fun getTalksByNextPage(nextPage: String?): ResultWrapper<Pair<List<TalkItem>, String>> {
        // Null, empty and whitespace-only values fail with 33023, the same code GetTalkItem uses
        // for a negative id. After this check, nextPage is smart-cast to non-null.
        if (nextPage.isNullOrBlank()) {
            return ResultWrapper.Failure(33023, "Invalid next url")
        }
        return talkRepo.getTalksNextPage(nextPage)
    }

    suspend fun getPopularTalks(type: Int): ResultWrapper<Pair<List<TalkItem>, String>> {
        return talkRepo.getPopularTalks(type)
    }

    suspend fun getRecentTalks(): ResultWrapper<Pair<List<TalkItem>, String>> {
        return talkRepo.getRecentTalks()
    }

    suspend fun getJoinedTalks(): ResultWrapper<Pair<List<TalkItem>, String>> {
        return talkRepo.getJoinedTalks()
    }

    suspend fun getFollowingTalks(): ResultWrapper<Pair<List<TalkItem>, String>> {
        return talkRepo.getFollowingTalks()
    }

    /**
     * Unlike the other methods, this one is not suspending and returns an Rx Single, so the caller
     * must subscribe to get the item.
     */
    fun getTalkItem(id: Int): Single<TalkItem> {
        return talkRepo.getTalkDetail(id)
    }
}
