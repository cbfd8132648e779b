/*
 * Fills the recommended-voice row of Live Home. create subscribes to the home event bus:
 * update_refresh shows the RECOMMEND_VOICE group from the LiveHome payload, and destroy_view calls
 * destroy. When no list is available, the row is loaded from LiveListRepository on the io
 * scheduler and handled on the ui scheduler. An empty result or an error clears the row and posts
 * remove_category for this group. The bus and load subscriptions share one CompositeDisposable.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveItemsLoadingSink
import app.live.view2.LiveItemsNewView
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
 * Presenter for Recommend Voice Lives section in Live Home
 * 추천 보이스 라이브 전용 프레젠터
 */
class LiveRecommendVoicePresenter(
    private val view: LiveItemsLoadingSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsNewView {

    override fun create() {
        liveBus.events
            .subscribe { event ->
                when (event.event) {
                    "update_refresh" -> {
                        // The safe cast gives null for any other payload type, which sends
                        // showLives into a fresh load.
                        val home = event.data as? LiveHome
                        showLives(home?.getLives(LiveMainGroup.RECOMMEND_VOICE.index))
                    }
                    "destroy_view" -> destroy()
                }
            }.addTo(disposable)
    }

    private fun showLives(lives: List<LiveItem>?) {
        // Null clears the row before loading; any non-null list, empty included, is shown
        // directly.
        if (lives == null) {
            view.clear()
            loadRecommendVoiceLives()
        } else {
            view.setItems(lives)
        }
    }

    override fun setItems(lives: List<LiveItem>?) {
        if (lives == null) {
            // With a null list this turns the loading state off rather than clearing the row, then
            // loads.
            view.setLoading(false)
            loadRecommendVoiceLives()
        } else {
            view.setItems(lives)
        }
    }

    private fun loadRecommendVoiceLives() {
        livesUsecase.getRecommendVoiceLives()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ lives ->
                if (lives.isEmpty()) {
                    // 빈 상태: 리스트 숨기고 이벤트 전송
                    view.clear()
                    // The handler in create matches neither of its two strings for
                    // remove_category, so this presenter ignores its own post.
                    liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.RECOMMEND_VOICE))
                } else {
                    view.setItems(lives)
                }
            }, { throwable ->
                Log.e("[APP_LIVE_HOME]", "[LiveRecommendVoicePrese] [loadItem] Error occurred : ${throwable.message}", throwable)
                // 에러 시에도 리스트 숨기고 이벤트 전송
                view.clear()
                liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.RECOMMEND_VOICE))
            }).addTo(disposable)
    }

    override fun destroy() {
        // clear, not dispose, so this CompositeDisposable can take new subscriptions if create is
        // called again.
        disposable.clear()
    }

    companion object
}
