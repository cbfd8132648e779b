/*
 * Sends a mailbox message through the use case on the io scheduler and reports success or failure
 * to the view on the main scheduler. Each subscription is tracked in the shared
 * CompositeDisposable.
 */
package app.mailbox3

import app.mailbox.MailBoxStoryUseCase
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class MailBoxPresenterImpl(
    private val view: MailBoxView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable,
    private val mailBoxListenerUseCase: MailBoxStoryUseCase
) : MailBoxPresenter {

    override fun create() {
        // This space intentionally left blank
    }

    override fun destroy() {
        // Cancels in-flight sends, so the view gets no callback afterwards. A disposed
        // CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose()
    }

    override fun sendMailBox(mailBoxId: Int, message: String, isAnonymous: Boolean) {
        mailBoxListenerUseCase
            .sendMailBoxStory(mailBoxId, message, isAnonymous)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { story -> onStoryReceived(mailBoxId, story) },
                { error -> onSendError(error) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The error itself is dropped; the view only learns that sending failed.
     */
    private fun onSendError(e: Throwable) {
        view.onSendError()
    }

    private fun onStoryReceived(mailBoxId: Int, story: MailBoxStory) {
        view.onMailSent(mailBoxId, story)
    }
}
