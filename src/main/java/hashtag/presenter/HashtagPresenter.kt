/*
 * Runs a hashtag screen. It loads a hashtag together with its related keywords, either by id
 * (showResult) or by name (showTitle), and toggles whether the user follows it. Each load zips the
 * hashtag request with the related-keyword search. A failed keyword search turns into an empty
 * list, so only the hashtag request can fail a load, and that failure closes the view. A
 * successful load records hashtagId, which follow and unfollow need before they send anything.
 * destroy clears every pending subscription.
 */
package hashtag.presenter

import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.util.Log
import app.api.ServerConfig2
import app.feed.view.HashtagSearchView
import app.feed.view.TagSearchView
import app.util.unwrapList
import app.util.unwrapResponse
import co.elvovik.core.model.search.RelatedKeyword
import co.elvovik.core.model.tag.Hashtag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import net.api.SearchApi
import api.SpoonApi
import rx.RxSchedulers
import app.util.ToastUtil.toHashtag as formatHashtagName

class HashtagPresenter(
    private val view: HashtagSearchView,
    private val spoonServerRepo: ServerConfig2,
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : TagSearchView {
    /**
     * Stays null until a load succeeds, so follow and unfollow do nothing before then.
     */
    private var hashtagId: Int? = null

    /**
     * Both getters read from spoonServerRepo on each access instead of caching.
     */
    private val dataApi: SearchApi
        get() = spoonServerRepo.getData()
    private val spoonApi: SpoonApi
        get() = spoonServerRepo.media

    override fun create() {
    }

    /**
     * clear disposes every subscription but leaves the composite usable for later calls.
     */
    override fun destroy() {
        disposable.clear()
    }

    /**
     * following is the current state: true sends an unfollow and false sends a follow. A
     * logged-out user gets showContent and no request.
     */
    override fun setEnabledState(following: Boolean) {
        if (authManager.isLoggedIn) {
            if (following) {
                unfollowHashtag()
            } else {
                followHashtag()
            }
        } else {
            view.showContent()
        }
    }

    private fun followHashtag() {
        hashtagId?.let { id ->
            val subscription = spoonApi
                .followHashtag(id)
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(::onFollowSuccess, ::onFollowError)
            subscription.addTo(disposable)
        }
    }

    /**
     * Only following is tracked for analytics; unfollowing is not.
     */
    private fun onFollowSuccess(hashtag: Hashtag) {
        AnalyticsManager.trackEvent(
            "hashtag_follow",
            mapOf("hashtag_name" to hashtag.name),
            AnalyticsProvider.AMPLITUDE
        )
        // The view gets isFollow as returned by the server, not the value it toggled to.
        view.setRefreshing(hashtag.isFollow)
    }

    /**
     * Failures are only logged, so the view keeps the state it had.
     */
    private fun onFollowError(t: Throwable) {
        Log.e("[SPOON_TAG]", "followHashtag - failed: ${t.message}", t)
    }

    private fun unfollowHashtag() {
        hashtagId?.let { id ->
            val subscription = spoonApi
                .unfollowHashtag(id)
                .unwrapResponse()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(::onUnfollowSuccess, ::onUnfollowError)
            subscription.addTo(disposable)
        }
    }

    private fun onUnfollowSuccess(hashtag: Hashtag) {
        view.setRefreshing(hashtag.isFollow)
    }

    private fun onUnfollowError(t: Throwable) {
        Log.e("[SPOON_TAG]", "unfollowHashtag - failed: ${t.message}", t)
    }

    override fun showResult(hashtagId: Int, tagName: String) {
        // The view is set empty before the request starts.
        view.showEmpty()

        // zip emits only after both requests succeed and pairs the hashtag with its keyword list.
        val subscription = Singles
            .zip(
                spoonApi.getHashtag(hashtagId).unwrapResponse(),
                dataApi.searchRelated(tagName)
                    .unwrapList()
                    .onErrorReturn(::emptyRelatedOnError)
            ) { hashtag, relatedList -> hashtag to relatedList }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onLoadByIdFinished() }
            .subscribe(::onLoadByIdSuccess, ::onLoadByIdError)
        subscription.addTo(disposable)
    }

    /**
     * Lets the screen load without related keywords when that search fails.
     */
    private fun emptyRelatedOnError(t: Throwable): List<RelatedKeyword> {
        return emptyList()
    }

    /**
     * Runs through doFinally after both success and failure.
     */
    private fun onLoadByIdFinished() {
        view.showProgress()
    }

    private fun onLoadByIdSuccess(pair: Pair<Hashtag, List<RelatedKeyword>>) {
        val (hashtag, list) = pair

        hashtagId = hashtag.id
        view.showRelatedKeywords(hashtag, list)
    }

    private fun onLoadByIdError(throwable: Throwable) {
        view.close()
        Log.e("[SPOON_TAG]", "HashtagPresenter loadItemsById - failed: ${throwable.message}", throwable)
    }

    override fun showTitle(tagName: String) {
        // Both the hashtag search and the related search use the formatted name, while showResult
        // sends the raw tagName to the related search.
        val hashtagName = formatHashtagName(tagName)

        view.showEmpty()

        val subscription = Singles
            .zip(
                spoonApi.searchHashtag(hashtagName).unwrapResponse(),
                dataApi.searchRelated(hashtagName)
                    .unwrapList()
                    .onErrorReturn(::emptyRelatedOnErrorByName)
            ) { hashtag, relatedList -> hashtag to relatedList }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onLoadByNameFinished() }
            .subscribe(::onLoadByNameSuccess, ::onLoadByNameError)
        subscription.addTo(disposable)
    }

    /**
     * Same fallback as emptyRelatedOnError, for loads by name.
     */
    private fun emptyRelatedOnErrorByName(t: Throwable): List<RelatedKeyword> {
        return emptyList()
    }

    private fun onLoadByNameFinished() {
        view.showProgress()
    }

    private fun onLoadByNameSuccess(pair: Pair<Hashtag, List<RelatedKeyword>>) {
        val (hashtag, list) = pair

        hashtagId = hashtag.id
        view.showRelatedKeywords(hashtag, list)
    }

    private fun onLoadByNameError(throwable: Throwable) {
        view.close()
        Log.e("[SPOON_TAG]", "HashtagPresenter loadItemsByName - failed: ${throwable.message}", throwable)
    }
}
