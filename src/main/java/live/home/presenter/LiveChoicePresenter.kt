/*
 * Fills the partner-and-choice row of Live Home. create subscribes to the home event bus:
 * update_refresh shows this group's lives from the LiveHome payload, and destroy_view calls
 * destroy. Without a list, the row is fetched from LiveListRepository on the io scheduler and
 * delivered on the ui one. An empty result or an error clears the row and posts remove_category
 * for this group. The bus and fetch subscriptions share one CompositeDisposable.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveItemsRankView
import app.live.view2.LiveItemsSubSink
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

/**
 * Presenter for Choice Lives section in Live Home
 * 파트너/초이스 라이브 전용 프레젠터
 */
class LiveChoicePresenter(
    private val view: LiveItemsSubSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsRankView {

    override fun create() {
        liveBus.events
            .subscribe { event ->
                when (event.event) {
                    "update_refresh" -> {
                        // If the payload is not a LiveHome, the safe cast yields null, which
                        // showLives treats as no list and fetches.
                        val home = event.data as? LiveHome
                        showLives(home?.getLives(LiveMainGroup.PARTNER_AND_CHOICE.index))
                    }
                    "destroy_view" -> destroy()
                }
            }.addTo(disposable)
    }

    private fun showLives(lives: List<LiveItem>?) {
        // Null clears the row and fetches, while setItems fetches without clearing first. A
        // non-null list is set as it is, even when empty, with no fetch and no remove_category.
        if (lives == null) {
            view.clear()
            loadChoiceLives()
        } else {
            view.setItems(lives)
        }
    }

    override fun setItems(lives: List<LiveItem>?) {
        if (lives == null) {
            loadChoiceLives()
        } else {
            view.setItems(lives)
        }
    }

    private fun loadChoiceLives() {
        livesUsecase.getPartnerAndChoiceLives()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ lives ->
                if (lives.isEmpty()) {
                    // 빈 상태: 리스트 숨기고 이벤트 전송
                    view.clear()
                    liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.PARTNER_AND_CHOICE))
                } else {
                    view.setItems(lives)
                }
            }, { throwable ->
                Log.e("[APP_LIVE_HOME]", "[LiveChoicePresenter] [loadItem] Error occurred : ${throwable.message}", throwable)
                // 에러 시에도 리스트 숨기고 이벤트 전송
                view.clear()
                liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.PARTNER_AND_CHOICE))
            }).addTo(disposable)
    }

    override fun destroy() {
        // clear rather than dispose, so the same CompositeDisposable still accepts subscriptions
        // if create runs again; the bus subscription ends here too.
        disposable.clear()
    }

    companion object
}
