/*
 * Presents a user's live schedules. `init` stores the profile user, the owner flag and a maximum
 * count read from settings, then pushes that count to the view. `loadLiveSchedule` and
 * `deleteLiveSchedule` each call the API on the io scheduler and report back on the main
 * scheduler, with the view's progress indicator shown for the length of the request. Every
 * subscription joins the shared CompositeDisposable, which `destroy` disposes.
 */
package co.elvovik.user.schedule

import api.SpoonApi
import co.elvovik.core.model.live.schedule.LiveSchedule
import co.elvovik.settings.AppSettings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.api.ServerConfig2
import app.util.unwrapList

class SchedulePresenter(
    private val view: ScheduleContract.View,
    private val commonSettings: AppSettings,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ScheduleContract.Presenter {
    /**
     * Read from spoonServerRepo on each access, so the service used is whichever media service it
     * holds at call time.
     */
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.media

    private var profileUserId: Int = 0
    private var owner: Boolean = false
    private var maxCount: Int = 0

    override val scheduleMaxCount: Int
        get() = maxCount

    override val userId : Int
        get() = profileUserId

    override val isOwner : Boolean
        get() = owner

    /**
     * Must run before loading or deleting, because profileUserId stays 0 until it is set here.
     */
    override fun init(userId: Int, isOwner: Boolean) {
        profileUserId = userId
        this.owner = isOwner
        maxCount = commonSettings.maxRetryCount

        view.setNoticeTitle(maxCount)
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun loadLiveSchedule() {
        view.showProgress(true)
        spoonApiService.getSchedules(profileUserId)
            .unwrapList()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .subscribe({ schedules ->
                view.showProgress(false)
                view.showSchedules(schedules)
            }, {
                view.showProgress(false)
                view.showEmpty()
            }).addTo(disposable)
    }

    override fun deleteLiveSchedule(liveSchedule: LiveSchedule) {
        view.showProgress(true)
        spoonApiService.deleteSchedule(profileUserId, liveSchedule.id)
            .unwrapList()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.main)
            .subscribe({
                view.showProgress(false)
                view.onSuccessDeleteSchedule(liveSchedule)
            }, {
                view.showProgress(false)
                view.failDeleteSchedule()
            }).addTo(disposable)
    }
}
