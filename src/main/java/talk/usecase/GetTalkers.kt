/*
 * Thin pass-through that returns the repository's talkers, paired with a string, with no filtering
 * or error handling.
 */
package talk.usecase

import app.api.TalkApi
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.result.ResultWrapper

/**
 * Get the list of talkers.
 */
class GetTalkers(private val talkRepo: TalkApi) {

    suspend operator fun invoke(): ResultWrapper<Pair<List<Talker>, String>> {
        return talkRepo.getTalkers()
    }
}
