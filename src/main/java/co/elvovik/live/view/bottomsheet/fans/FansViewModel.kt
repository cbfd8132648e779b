/*
 * Backs a fans-ranking list. loadFans fetches the first page and records the live and DJ ids, and
 * loadMoreFans then appends pages using the stored cursor, so loadFans must run first. Follow and
 * unfollow results rewrite the matching fan row and adjust the signed-in user's following count.
 * Results reach LiveData on the main scheduler, and one loading flag gates page loads, so a follow
 * in flight also blocks paging. Subscriptions are added to the injected CompositeDisposable, which
 * is disposed in onCleared.
 */
package co.elvovik.live.view.bottomsheet.fans

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.mapping.code
import app.error.mapping.msg
import app.events.Event
import app.events.EventBus
import app.listeners.domain.FansRankingLoader
import account.manager.AuthManager
import account.manager.FollowUsecase
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.live.view.bottomsheet.fans.model.ListenerFan
import co.elvovik.user.TrackLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class FansViewModel(
    private val getSponsors: FansRankingLoader,
    private val followUsecase: FollowUsecase,
    private val authManager: AuthManager,
    private val rxEventBus: EventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ViewModel() {

    /**
     * Cursor for the next page. Null means there are no more pages, so loadMoreFans does nothing.
     */
    private var nextCursor: String? = null
    private var djId: Int? = null
    private val loading = MutableLiveData(false)
    private val messageRes = MutableLiveData<Int>()
    private val unfollowConfirm = MutableLiveData<ListenerFan>()
    private val totalCount = MutableLiveData(0)
    private val totalCountLive: LiveData<Int> = totalCount

    /**
     * Stays -1 until a loadFans call passes its guard, and loadMoreFans refuses to run while it is
     * -1.
     */
    private var liveId: Int = -1

    /**
     * Holds whether the list is empty and the string resource for its message. Only loadFans sets
     * it.
     */
    private val emptyState = MutableLiveData<Pair<Boolean, Int>>()

    private val fans = MutableLiveData<List<ListenerFan>>()

    fun getEmptyState(): LiveData<Pair<Boolean, Int>> {
        return emptyState
    }

    fun getMessageRes(): LiveData<Int> {
        return messageRes
    }

    fun getUnfollowConfirm(): LiveData<ListenerFan> {
        return unfollowConfirm
    }

    fun getTotalCountLive(): LiveData<Int> {
        return totalCountLive
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * A followed fan is not unfollowed here. The fan is published to unfollowConfirm, and
     * unfollow(userId) makes the actual call.
     */
    fun onFanFollowClick(fan: ListenerFan, from: Int) {
        if (fan.isFollowing) {
            unfollowConfirm.value = fan
        } else {
            follow(fan.id, from)
        }
    }

    /**
     * The row's isFollowing comes from the returned profile rather than being set to false. Errors
     * are only logged, with no user message.
     */
    fun unfollow(userId: Int) {
        followUsecase.unFollow(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { loading.value = true }
            .doFinally { loading.value = false }
            .subscribe({ profile ->
                updateFanFollowing(userId, profile.isFollowing())
                updateFollowCount(profile)
            }, { e ->
                Log.e(
                    "[SPOON_SERVER]",
                    "[FansViewModel] [unFollow] Error occurred : ${e.msg}",
                    e
                )
            }).addTo(disposable)
    }

    /**
     * Disposing first cancels pending requests, so their callbacks never write LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    fun getFans(): LiveData<List<ListenerFan>> = fans

    fun loadFans(liveId: Int, djId: Int?, range: Int?) {
        // Loading is set synchronously here, not in doOnSubscribe, so a second call made before
        // the first finishes is rejected.
        if (loading.value == true || liveId == -1 || djId == null || range == null) return
        loading.value = true
        this.liveId = liveId
        this.djId = djId
        // Result fields: first is the fan list, second is the next cursor, third is the total
        // count.
        getSponsors.getFansRanking(liveId, djId, range)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { loading.value = false }
            .subscribe({ ranking ->
                // a blank cursor is stored as null
                nextCursor = ranking.second.ifBlank { null }
                totalCount.value = ranking.third
                // A range of 0 selects the realtime empty message, and any other value selects the
                // cumulative one.
                val emptyMessage = if (range == 0) {
                    R.string.live_empty_realtime_ranking
                } else {
                    R.string.live_empty_cumulative_ranking
                }
                emptyState.value = ranking.first.isEmpty() to emptyMessage
                fans.value = ranking.first
            }, { e ->
                Log.e(
                    "[SPOON_SERVER]",
                    "[FansViewModel] [getFans] Error occurred : ${e.msg}",
                    e
                )
            })
            .addTo(disposable)
    }

    fun loadMoreFans() {
        // Uses the liveId and djId stored by an earlier loadFans.
        if (loading.value == true || liveId == -1 || djId == null) return

        nextCursor?.let {
            loading.value = true
            getSponsors.getNextFansRanking(it, djId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { loading.value = false }
                .subscribe({ ranking ->
                    nextCursor = ranking.second.ifBlank { null }
                    totalCount.value = ranking.third
                    // If fans was never set, plus yields null and the page is dropped. Otherwise
                    // rows are appended without removing duplicates, so 20 rows plus 10 gives 30.
                    fans.value?.plus(ranking.first)?.let { merged ->
                        fans.value = merged
                    }
                }, { e ->
                    Log.e(
                        "[SPOON_SERVER]",
                        "[FansViewModel] [getFansMore] Error occurred : ${e.msg}",
                        e
                    )
                })
                .addTo(disposable)
        }
    }

    private fun follow(userId: Int, from: Int) {
        followUsecase.followProfile(userId, TrackLocation.LIVE_TOP_FAN_LIST, from, 0)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { loading.value = true }
            .doFinally { loading.value = false }
            .subscribe({ profile ->
                updateFanFollowing(userId, profile.isFollowing())
                updateFollowCount(profile)
            }, { e ->
                Log.e(
                    "[SPOON_SERVER]",
                    "[FansViewModel] [follow] Error occurred : ${e.msg}",
                    e
                )

                // Codes 403 and 33019 get their own messages, and every other code gets the
                // generic failure message.
                val message = when (e.code()) {
                    403 -> R.string.result_no_permission
                    33019 -> R.string.follow_prohibition_dormant_account
                    else -> R.string.result_failed
                }

                messageRes.value = message
            })
            .addTo(disposable)
    }

    /**
     * Builds a new list so LiveData emits a new instance. Nothing changes if the id is not in the
     * current list.
     */
    private fun updateFanFollowing(userId: Int, isFollowing: Boolean) {
        val fans = fans.value.orEmpty()
        val index = fans.indexOfFirst { it.id == userId }
        if (index != -1) {
            // The local fans shadows the property, so the property is named explicitly.
            this@FansViewModel.fans.value = fans.toMutableList().apply {
                set(index, fans[index].copy(isFollowing = isFollowing))
            }
        }
    }

    private fun updateFollowCount(profile: ShortUserProfile) {
        // With no signed-in user, a fresh UserItem is used, and its count change is still posted.
        val user: Author = authManager.userItem ?: UserItem()
        // Adds 1 when the profile reports following and subtracts 1 otherwise, so 10 becomes 11
        // after a follow.
        user.followingCount += if (profile.isFollowing()) 1 else -1

        rxEventBus.post(Event(6, user))
        rxEventBus.post(Event(21, profile))
    }

    companion object
}
