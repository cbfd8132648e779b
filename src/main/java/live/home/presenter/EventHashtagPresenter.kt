/*
 * Drives a toolbar live list for event hashtags, keeping the selected tag and the tag list in
 * Compose state. create subscribes to the live home bus, sets the title and loads the first
 * hashtag. Later bus events reload the current tag, switch to a given tag or tear the presenter
 * down. Each load replaces the previous one, and all subscriptions share the injected
 * CompositeDisposable, which destroy clears.
 */
package live.home.presenter

import androidx.compose.runtime.mutableStateOf
import app.live.view2.LiveItemsToolbarView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import com.lorsatro.sdk.common.logging.Log
import core.coroutine.Lifecycle
import hashtag.EventHashtagGetter
import hashtag.GetHashtagContentsUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class EventHashtagPresenter(
    private val view: LiveItemsToolbarView,
    private val getEventHashtag: EventHashtagGetter,
    private val getHashtagContents: GetHashtagContentsUseCase,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : Lifecycle {

    /**
     * The getter is called once, on first access, and both state fields read it during
     * construction, so it must return at least one hashtag for first() to succeed.
     */
    private val eventHashtagLazy = lazy { getEventHashtag.getEventHashtags() }
    private val eventHashtagList: List<String>
        get() = eventHashtagLazy.value

    private val tag = mutableStateOf(eventHashtagList.first())

    private val hashtagList = mutableStateOf(eventHashtagList)

    private var loadDisposable: Disposable? = null

    override fun create() {
        liveBus.events.subscribe { onLiveBusEvent(it) }.addTo(disposable)
        view.setTitle(getEventHashtag.getTitle())
        updateTag(eventHashtagList.first())
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun onLiveBusEvent(eventData: LiveHomeEventData) {
        when (eventData.event) {
            "update_refresh" -> {
                // A refresh reloads the tag that is already selected.
                updateTag(getTag())
            }
            "update_event_hashtag_chip" -> {
                // Uses the event data when it is a String, otherwise reloads the current tag.
                val hashtag = (eventData.data as? String) ?: getTag()
                updateTag(hashtag)
            }
            "destroy_view" -> {
                destroy()
            }
        }
    }

    fun getTag() = tag.value
    fun setTag(tag: String) {
        this.tag.value = tag
    }

    fun getHashtagList() = hashtagList.value

    fun updateTag(tag: String) {
        setTag(tag)
        // Every '#' is stripped, so '#music' is requested as 'music'.
        val hashtag = tag.replace("#", "")
        // Removing the old load from the composite also disposes it, so only the latest tag's
        // result reaches the view.
        loadDisposable?.let { disposable.remove(it) }
        loadDisposable = getHashtagContents.getLiveItems(hashtag)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe(
                { (items) ->
                    view.setItems(items.filterNotNull())
                    // Progress stays visible when the response holds no items.
                    view.showProgress(items.isEmpty())
                },
                {
                    // A failed load keeps the progress showing instead of items.
                    view.showProgress(true)
                    Log.e("LiveEventHashtagPresent", "[loadItem] failed : $it")
                }
            )
            .addTo(disposable)
    }

    fun showTag() {
        view.setSubtitle(getTag())
    }
}
