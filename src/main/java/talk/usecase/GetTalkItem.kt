/*
 * Fetches one talk item by id and rejects negative ids locally with code 33023.
 */
package talk.usecase

import app.api.TalkApi
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem

class GetTalkItem(private val talkRepo: TalkApi) {

    suspend operator fun invoke(id: Int): ResultWrapper<TalkItem> {
        // Zero is forwarded to the repository. Only negative ids are refused.
        if (id < 0) {
            return ResultWrapper.Failure(33023, "Invalid talk id")
        }

        return talkRepo.getTalk(id)
    }
}
