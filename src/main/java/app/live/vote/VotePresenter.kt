/*
 * Runs the vote calls on the io scheduler and delivers their results on the main scheduler to the
 * view. onItemRangeChanged posts a vote; success goes to onVoteRangeChanged and failure to
 * onVoteReset. onItemRemoved loads a poll detail into onVoteDetailLoaded and only logs failures.
 * create subscribes to the event bus, and destroy disposes the whole composite.
 */
package app.live.vote

import android.util.Log
import app.events.Event
import app.events.EventBus
import co.elvovik.core.model.live.play.vote.VoteDetailResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import live.vote2.VoteService
import rx.RxSchedulers

/**
 * Connects VoteService and the event bus to VoteView. Every subscription goes into the shared
 * compositeDisposable.
 */
class VotePresenter(
    private val view: VoteView,
    private val rxEventBus: EventBus,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable,
    private val voteUseCase: VoteService,
) : VoteItemCallback {
    override fun create() {
        rxEventBus.toObservable
            .subscribe(::handleVoteEvent)
            .addTo(compositeDisposable)
    }

    override fun destroy() {
        // After disposal, any disposable added to this composite is disposed at once, so the same
        // instance cannot subscribe again.
        compositeDisposable.dispose()
    }

    override fun onItemRangeChanged(itemId: Int, position: Int) {
        val voteId = itemId
        val choice = position

        // choice arrives already one-based from the dialog, and the Int that doVote emits is
        // passed on as the new participant total.
        voteUseCase
            .doVote(voteId, choice)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .subscribe({ this.onVoteCountUpdated(voteId, it) }, { this.onSendVoteError(it) })
            .addTo(compositeDisposable)
    }

    private fun onVoteCountUpdated(voteId: Int, response: Int) {
        view.onVoteRangeChanged(voteId, response)
    }

    private fun onSendVoteError(e: Throwable) {
        Log.e(VOTE_TAG, "[acme][LiveVotingPresenter] sendVote() Fail[${e.localizedMessage}]")
        view.onVoteReset()
    }

    override fun onItemRemoved(itemId: Int) {
        val playId = itemId

        "[acme][LiveVotingPresenter] getCreatePoll() playId[$playId]"
        voteUseCase
            .getDetail(playId)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .subscribe(::onVoteDetailReceived, ::logCreatePollError)
            .addTo(compositeDisposable)
    }

    private fun onVoteDetailReceived(detailResponse: VoteDetailResponse) {
        view.onVoteDetailLoaded(detailResponse)
    }

    /**
     * No view callback follows, so the dialog keeps whatever it showed before the failed load.
     */
    private fun logCreatePollError(e: Throwable) {
        Log.e(VOTE_TAG, "[acme][LiveVotingPresenter] getCreatePoll() Fail[${e.localizedMessage}]")
    }

    private fun handleVoteEvent(event: Event) {
        // Only type 77, a participant count update, reaches the view; every other event type is
        // ignored.
        when (event.eventType) {
            // participant count update
            77 -> view.onEvent(event)
        }
    }

    companion object {
        private val VOTE_TAG = "[ACME_VOTE]"
    }
}
