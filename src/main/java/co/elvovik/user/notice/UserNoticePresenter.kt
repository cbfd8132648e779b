/*
 * Sends the fan notice delete request on the IO scheduler and reports on the main scheduler. The
 * view gets the response description, or "" when it is null, and onFailed is called on any error.
 * Each subscription is added to the shared CompositeDisposable. unsubscribe clears it without
 * disposing the container, so later calls can subscribe again.
 */
package co.elvovik.user.notice

import app.api.ServerConfig2
import rx.RxSchedulers
import app.util.unwrapResponse

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class UserNoticePresenter(
    private val view: UserNoticeContract.View,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : UserNoticeContract.Presenter {

    override fun deleteFanNotice() {
        spoonServerRepo.api.deleteFanNotice().unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    view.onFanNoticeDeleted(it?.description ?: "")
                }, {
                    view.onFailed()
                })
                .addTo(disposable)
    }

    override fun unsubscribe() = disposable.clear()
}
