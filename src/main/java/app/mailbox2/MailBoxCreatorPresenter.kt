/*
 * Sends a mailbox message through the use case and reports the result to the create view. The
 * request runs on the io scheduler and calls back on the ui scheduler. It is added to the injected
 * disposable set, which destroy clears, so a result that arrives after destroy is dropped.
 */
package app.mailbox2

import app.mailbox.MailBoxUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class MailBoxCreatorPresenter(
    private val view: MailBoxCreateView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable,
    private val mailBoxCreatorUseCase: MailBoxUseCase
) : MailBoxCreator {
    override fun create() = Unit

    override fun destroy() {
        compositeDisposable.clear()
    }

    override fun createMailBox(highlightIndex: Int, message: String) {
        mailBoxCreatorUseCase.sendMailBoxMessage(highlightIndex, message)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                {
                    view.onMailBoxCreated(it)
                },
                {
                    // Every error, whatever its cause, maps to this one callback with no detail.
                    view.onMailBoxCreateFailed()
                }
            ).addTo(compositeDisposable)
    }
}
