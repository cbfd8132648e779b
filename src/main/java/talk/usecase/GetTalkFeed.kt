/*
 * Builds the feed for one talk type by fetching talkers and then talks, and combining both lists
 * with the talks' accompanying string.
 */
package talk.usecase

import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.result.ResultWrapper.Failure
import co.elvovik.core.model.result.ResultWrapper.Success
import co.elvovik.core.model.talk.TalkType
import co.elvovik.domain.models.talk.TalkFeed

class GetTalkFeed(private val getTalkers: GetTalkers, private val getTalks: GetTalks) {

    /**
     * Get all talk items with talker list
     */
    suspend operator fun invoke(type: TalkType): ResultWrapper<Pair<TalkFeed, String>> {
        // If fetching talkers fails, an empty list is used so the feed still loads. On success,
        // only the list is kept and the paired string is dropped.
        val interests = when (val ret = getTalkers()) {
            is Success -> ret.value.first
            is Failure -> emptyList() // ignore error of getting talkers
        }
        // If fetching talks fails, the whole feed fails, and the code, message and throwable are
        // copied. On success, the feed is paired with the talks' second value.
        return when (val ret = getTalks(type)) {
            is Success -> Success(Pair(TalkFeed(type, interests, ret.value.first), ret.value.second))
            is Failure -> Failure(ret.code, ret.message, ret.throwable)
        }
    }
}
