/*
 * Keeps a paged list of the hashtags the user follows, and follows or unfollows one hashtag at a
 * time, publishing results through two LiveData streams. loadFollowingHashtags asks the use case
 * for the page at cursor, appends it to hashtagList and republishes the whole list. The loading
 * flag, endReached flag and cursor decide whether another request is made. toggleFollow checks
 * sign-in, then picks follow or unfollow, and both success paths post the returned hashtag to
 * followedHashtag. Every subscription runs on the io scheduler, delivers on main and is held in
 * the shared CompositeDisposable, which onCleared disposes.
 */
package co.elvovik.hashtag.presenter

import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.elvovik.core.model.tag.Hashtag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import usecase.HashtagFollowUseCase

class HashtagInfoListViewModel(
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers,
    private val hashtagFollowUsecase: HashtagFollowUseCase,
    private val disposable: CompositeDisposable
) : ViewModel() {
    private var loading = false
    private var endReached = false
    /**
     * Starts as an empty string, so the first request is made with it. Later it holds the next
     * page token, or null once the last page arrived or state was reset.
     */
    private var cursor: String? = ""
    private var loadDisposable: Disposable? = null

    private val _followingHashtags = MutableLiveData<List<Hashtag>>()
    private val _followedHashtag = MutableLiveData<Hashtag>()
    /**
     * Collects every loaded page, and this same list instance is posted to followingHashtags each
     * time.
     */
    private val hashtagList = ArrayList<Hashtag>()

    val followedHashtag: LiveData<Hashtag>
        get() = _followedHashtag

    val followingHashtags: LiveData<List<Hashtag>>
        get() = _followingHashtags

    private fun follow(tagId: Int) {
        hashtagFollowUsecase.follow(tagId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onFollowSuccess, ::logFollowError)
            .addTo(disposable)
    }

    private fun onFollowSuccess(result: Hashtag) {
        AnalyticsManager.trackEvent(
            "hashtag_follow",
            mapOf("hashtag_name" to result.name),
            AnalyticsProvider.AMPLITUDE
        )
        _followedHashtag.value = result
    }

    private fun logFollowError(throwable: Throwable) {
        Log.e("[SPOON_TAG]", "HashtagInfoListPresenter follow - failed: ${throwable.message}", throwable)
    }

    private fun onLoadStart(disposable: Disposable) {
        loading = true
    }

    private fun onLoadEnd() {
        loading = false
    }

    private fun onFollowingLoaded(result: Pair<MutableList<Hashtag>, String?>) {
        val hashtags = result.first
        val nextCursor = result.second
        // A null, empty or whitespace-only next cursor marks the last page, so later
        // loadFollowingHashtags calls return without a request.
        if (nextCursor.isNullOrBlank()) {
            cursor = null
            endReached = true
        } else {
            cursor = nextCursor
        }
        this.hashtagList.addAll(hashtags)
        _followingHashtags.value = hashtagList
    }

    private fun onFollowingLoadError(throwable: Throwable) {
        endReached = true
        // After a failure, endReached blocks paging until reload, and observers get an empty list
        // while hashtagList keeps its items.
        _followingHashtags.value = emptyList()
        Log.e("[SPOON_PROFILE]", "HashtagInfoListPresenter getFollowingHashtags - failed: ${throwable.message}", throwable)
    }

    private fun unfollow(tagId: Int) {
        hashtagFollowUsecase.unfollow(tagId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(::onUnfollowSuccess, ::logUnfollowError)
            .addTo(disposable)
    }

    private fun onUnfollowSuccess(result: Hashtag) {
        _followedHashtag.value = result
    }

    private fun logUnfollowError(throwable: Throwable) {
        Log.e("[SPOON_TAG]", "HashtagInfoListPresenter unfollow - failed: ${throwable.message}", throwable)
    }

    override fun onCleared() {
        loading = false
        endReached = false
        cursor = null
        disposable.dispose()
        super.onCleared()
    }

    fun loadFollowingHashtags() {
        // Skips the call while a request is in flight or after the last page, so repeated
        // scroll-driven calls do not fetch the same page twice.
        if (!loading && !endReached) {
            // doOnSubscribe sets loading before the request starts, and doFinally clears it after
            // success, error or disposal.
            loadDisposable = hashtagFollowUsecase.getFollowingHashtags(cursor)
                .doOnSubscribe { onLoadStart(it) }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { onLoadEnd() }
                .subscribe(::onFollowingLoaded, ::onFollowingLoadError)
                .addTo(disposable)
        }
    }

    /**
     * The running load is disposed and the flags are reset before the list is cleared, so
     * loadFollowingHashtags passes its guard and fetches again from a null cursor.
     */
    fun reload() {
        cursor = null
        loadDisposable?.dispose()
        loading = false
        endReached = false
        hashtagList.clear()
        loadFollowingHashtags()
    }

    fun toggleFollow(hashtag: Hashtag, signInAction: () -> Unit) {
        // A hashtag without an id is ignored. A followed hashtag is unfollowed and any other is
        // followed, while signed-out users get signInAction instead.
        val hashtagId = hashtag.id ?: return
        if (authManager.isLoggedIn()) {
            if (hashtag.isFollow) unfollow(hashtagId)
            else follow(hashtagId)
        } else {
            signInAction.invoke()
        }
    }
}
