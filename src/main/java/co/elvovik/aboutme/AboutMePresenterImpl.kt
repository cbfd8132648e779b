/*
 * Saves a description through DescriptionUpdater on the io scheduler and reports to the view on
 * the main scheduler. Progress is shown while the save runs, onBioUpdated is called on success,
 * and a toast with the error code appears on failure.
 */
package co.elvovik.aboutme

import android.util.Log
import co.elvovik.R
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.interaction.DescriptionUpdater
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class AboutMePresenterImpl(
    private val view: AboutMeView,
    private val updateBio: DescriptionUpdater,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
): AboutMePresenter {

    /**
     * Set when the chain subscribes and cleared in doFinally, so a repeat call while a save runs
     * returns early.
     */
    private var updating = false

    // User Notice 수정
    override fun updateDesc(desc: String) {
        if (updating) return

        view.showProgress(true)
        updateBio.updateDescription(desc)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { updating = true }
            .doFinally {
                updating = false
                view.showProgress(false)
            }
            .subscribe ({
                view.onBioUpdated(desc)
            }, { e ->
                Log.e("[ACME_SERVER]", "[AboutMePresenter] [updateDesc] Error occurred : ${e.toLogMessage()}", e)
                view.showToast(R.string.result_failed_with_reason, e.code().toString())
            })
            .addTo(disposable)
    }

    override fun create() {}

    override fun destroy() {
        // Disposing the shared composite cancels any running save.
        disposable.dispose()
    }

}
