/*
 * Passes quick-message calls to LiveRepository. Sending and saving both write the list through
 * setQuickMessages. Fetching rebuilds each message from its id, title and contents, then keeps at
 * most the requested amount.
 */
package account.manager

import co.elvovik.core.model.live.ItemQuickMessage
import io.reactivex.Completable
import io.reactivex.Single
import app.api.LiveRepository

class QuickMessageUsecase(private val liveRepo: LiveRepository) {

    fun sendQuickMessages(liveId: Int, list: List<ItemQuickMessage>): Completable {
        return liveRepo.setQuickMessages(liveId, list)
    }

    fun getQuickMessages(liveId: Int, userId: Int, authorId: Int, amount: Int): Single<List<ItemQuickMessage>> {
        // The order from the repository is kept. For example, five fetched messages with an amount
        // of 3 yield the first three, and an amount of 0 yields an empty list.
        return liveRepo.getQuickMessages(liveId, userId, authorId)
                .map { messages ->
                    messages
                            .map { ItemQuickMessage(it.messageId, it.title, content = it.contents) }
                            .take(amount)
                }
    }

    fun saveQuickMessages(liveId: Int, list: List<ItemQuickMessage>): Completable {
        return liveRepo.setQuickMessages(liveId, list)
    }

}
