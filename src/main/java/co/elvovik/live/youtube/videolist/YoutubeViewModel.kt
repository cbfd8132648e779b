/*
 * Holds a video list that comes either from a popular-videos feed or from a search, and pages
 * through it with a stored page token. loadPopularVideos or search replaces the list, resets the
 * token and, on success, records which source is active. loadMore then sends the call to the pager
 * for that source, which appends the next page. A loading flag blocks overlapping requests, and
 * every subscription goes into the shared CompositeDisposable, which onCleared clears.
 */
package co.elvovik.live.youtube.videolist

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.elvovik.R
import co.elvovik.core.model.youtube.Youtube
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import youtube.video.YoutubeVideoUseCase
import app.error.mapping.code
import rx.RxSchedulers

class YoutubeViewModel(
    private val getYoutube: YoutubeVideoUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ViewModel() {

    companion object

    // 원본 데이터 저장
    private val videos = arrayListOf<Youtube>()
    /**
     * Each update passes the same videos list instance, so observers always see the full
     * accumulated list rather than only the newest page.
     */
    private val videoItems by lazy { MutableLiveData<List<Youtube>>() }
    /**
     * A null or empty token means there is no next page, so both pagers return early; the first
     * request of each source supplies the starting token.
     */
    private var nextPageToken: String? = ""
    private var searchQuery = ""

    // 리스트 상태 관리
    private val sourceType = MutableLiveData("videos")
    private val loading = MutableLiveData(false)
    private val accessDenied = MutableLiveData(false)

    // 에러 메시지 관리
    private val errorMessage = MutableLiveData<Pair<Int, String>>()

    private fun loadMorePopularVideos() {
        // Runs only while the popular feed is active, no request is pending and a token exists;
        // after the last page the token is null and further calls do nothing.
        if (getSourceType.value != "videos" || getLoadingState.value == true || nextPageToken.isNullOrEmpty()) return
        // The check above already rules out null, so this just gives a non-null local copy.
        val token = nextPageToken ?: return

        // Set before subscribing and cleared in doAfterTerminate on success or error, so repeated
        // scroll triggers during a request are ignored.
        loading.setValue(true)

        getYoutube.getPopularVideos(token)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { loading.setValue(false) }
            .subscribe(
                { (newVideos, nextToken) ->
                    videos.addAll(newVideos)
                    videoItems.setValue(videos)
                    nextPageToken = nextToken
                },
                { error -> Log.e("[SPOON_YOUTUBE]", "loadPopularVideos - Failed: ${error.message}, $error") }
            ).addTo(disposable)
    }

    // 네트워크 에러 처리
    private fun handleError(error: Throwable) {
        // Pairs a string resource id with the error's code as text, for the UI to format.
        errorMessage.setValue(R.string.result_failed_with_reason to error.code().toString())
        if (error.code() == 403) accessDenied.setValue(true)
    }

    // 검색 쿼리 입력 처리
    fun search(query: String) {
        // An empty query is ignored, and so is a new search while any request is pending.
        if (getLoadingState.value == true || query.isEmpty()) return

        loading.setValue(true)
        searchQuery = query
        // searchQuery has just changed, so clearing the token stops loadMore from pairing an old
        // token with the new query if this search fails.
        nextPageToken = ""

        getYoutube.searchVideos(query)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { loading.setValue(false) }
            .subscribe(
                { (newVideos, token) ->
                    videos.clear()
                    videos.addAll(newVideos)
                    videoItems.setValue(videos)
                    // The source switches only on success; after a failure the old source stays,
                    // but the cleared token keeps its pager idle.
                    sourceType.setValue("search")
                    nextPageToken = token
                },
                { error ->
                    Log.e("[SPOON_YOUTUBE]", "searchVideos - Failed: ${error.message}, $error")
                    handleError(error)
                }
            ).addTo(disposable)
    }

    // 페이지네이션 처리: 다음 페이지 로드
    fun loadMore() {
        // Any other value, such as the empty string set in onCleared, loads nothing.
        when (sourceType.value) {
            "videos" -> loadMorePopularVideos()
            "search" -> loadMoreSearchResults()
        }
    }

    private fun loadMoreSearchResults() {
        // Needs a non-empty saved query as well as a token; errors here are only logged and do not
        // reach handleError.
        if (getSourceType.value != "search" || getLoadingState.value == true || searchQuery.isEmpty() || nextPageToken.isNullOrEmpty()) return
        val token = nextPageToken ?: return

        loading.setValue(true)

        getYoutube.searchVideos(searchQuery, token)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { loading.setValue(false) }
            .subscribe(
                { (newVideos, nextToken) ->
                    videos.addAll(newVideos)
                    videoItems.setValue(videos)
                    nextPageToken = nextToken
                },
                { error -> Log.e("[SPOON_YOUTUBE]", "searchVideos - Failed: ${error.message}, $error") }
            ).addTo(disposable)
    }

    fun loadPopularVideos() {
        if (loading.value == true) return

        loading.setValue(true)
        // Cleared first, so a failed reload leaves no stale token for loadMore.
        nextPageToken = ""

        getYoutube.getPopularVideos()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { loading.setValue(false) }
            .subscribe(
                { (newVideos, token) ->
                    videos.clear()
                    videos.addAll(newVideos)
                    videoItems.setValue(videos)
                    sourceType.setValue("videos")
                    nextPageToken = token
                },
                { error ->
                    Log.e("[SPOON_YOUTUBE]", "loadPopularVideos - Failed: ${error.message}, $error")
                    handleError(error)
                }
            ).addTo(disposable)
    }

    override fun onCleared() {
        sourceType.setValue("")
        nextPageToken = ""
        searchQuery = ""
        videos.clear()
        disposable.clear()
        super.onCleared()
    }

    val getSourceType: LiveData<String> get() = sourceType
    val getErrorMessage: LiveData<Pair<Int, String>> get() = errorMessage
    val getVideos: LiveData<List<Youtube>> get() = videoItems
    val getLoadingState: LiveData<Boolean> get() = loading
    val getAccessDenied: LiveData<Boolean> get() = accessDenied
}
