/*
 * Drives one tab of a user list screen (followers, followings or fan ranking) for a given user id.
 * Each request runs on the io scheduler and reports to the view on the ui scheduler. init stores
 * the tab and user id and loads the first page. loadMore continues from the nextPage cursor left
 * by the previous response, with isLoading allowing one page request at a time. Follow and
 * unfollow post the returned profile as event 21 and the adjusted own user item as event 6, and
 * create listens for event 21 to update the view. Every subscription goes into the shared
 * CompositeDisposable, which destroy clears.
 */
package co.elvovik.user.userlist

import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.UserRelationRepository
import android.util.Log
import analytics.AnalyticsManager
import androidx.fragment.app.FragmentActivity
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.userlist.sponsor.FanRankingUseCase
import app.userlist.sponsor.FollowersLoader
import app.userlist.sponsor.FollowingLoader
import app.events.Event
import app.events.EventBus
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveStarter
import co.elvovik.player.PlayServiceBinder
import co.elvovik.user.TrackLocation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class UserListPresenter constructor(
    private val view: UserListContract.View,
    private val authManager: AuthManager,
    private val getFollowers: FollowersLoader,
    private val getFollowings: FollowingLoader,
    private val followUsecase: FollowUsecase,
    private val userUsecase: UserRelationRepository,
    private val getTopFans: FanRankingUseCase,
    private val rxSchedulers: RxSchedulers,
    private val rxEventBus: EventBus,
    private val disposable: CompositeDisposable
) : UserListContract.Presenter {

    /** 현재 탭 메뉴 타입 */
    private var type: UserListTabMenu = UserListTabMenu.FOLLOWER

    /** 현재 탭 유저의 아이디 */
    private var userId: Int = -1

    /** 로딩 시 다음 페이징 */
    private var nextPage: String = ""

    /** 현재 로딩 중인 상태 관리를 위해 관리 */
    private var isLoading = false

    /** 초기화 - 탭 타입, 유저아이디 */
    override fun init(type: UserListTabMenu, userId: Int) {
        // Both fields must be set before loadItems, which picks the loader from type and passes
        // userId to it.
        this.type = type
        this.userId = userId
        // loading
        view.updateLoading(true)
        // 아이템 로딩
        loadItems()
    }

    /** 탭 타입에 따라 아이템 다시 로딩 */
    override fun refresh() {
        // With nextPage blank, any loadMore before the fresh first page arrives is a no-op,
        // because the paging methods require a non-blank cursor.
        nextPage = ""
        isLoading = false
        loadItems()
    }

    /** 아이템 추가 로딩, 랭킹 탭인 경우는 다른 case 처리 */
    override fun loadMore() {
        // RANKING pages come from the fan-ranking use case; FOLLOWER and FOLLOWING both page
        // through the same cursor-based getUserLists call.
        when (type) {
            UserListTabMenu.RANKING -> loadTopUserMore()
            else -> loadUsersMore()
        }
    }

    /** 내 라이브 방송 중 여부 */
    override fun isMyLiveOnAir() = authManager.getUserItem()?.isOnAir ?: false

    override fun onClickOnAir(activity: FragmentActivity, user: Author) {
        // Joining a live is refused while the signed-in user is broadcasting; a null user item
        // counts as not on air.
        if (isMyLiveOnAir()) {
            view.showToast(R.string.profile_contents_play_block_on_air)
            return
        }
        when {
            // With a live already playing, subscribing is skipped only when the player's current
            // item id equals the author's liveId, so tapping the live already being heard does
            // nothing.
            LiveStarter.isAlreadyInLive() -> {
                // 이미 재생 중인 라이브가 아닌 경우에만 입장
                val curPlayId = PlayServiceBinder.getService()?.playItem?.playItemId
                if (curPlayId != user.liveId) {
                    LiveStarter.subscribeToLiveById(activity, user.liveId, "dj_profile_live")
                }
            }
            else -> {
                LiveStarter.subscribeToLiveById(activity, user.liveId, "dj_profile_live")
            }
        }
    }

    override fun create() {
        // event listening
        rxEventBus.toObservable
            .subscribe { event ->
                when (event.eventType) {
                    // The payload is cast to ShortUserProfile, so anything posted under type 21
                    // must be that type.
                    21 -> view.updateFollow(event.eventObj as ShortUserProfile)
                    else -> Unit
                }
            }
            .addTo(disposable)
    }

    /**
     * clear disposes every load, follow and event subscription but leaves the container reusable,
     * so create and init can subscribe again later.
     */
    override fun destroy() {
        isLoading = false
        nextPage = ""
        disposable.clear()
    }

    /**
     * follow status 에 따라 처리
     * - 팔로잉 중인 경우 언팔로우 확인(dialog) 호출
     * - 비 팔로잉 상태 - follow 호출
     * */
    override fun updateFollow(user: UserList) {
        // An id of -1 is treated as no user and ignored.
        if (user.id == -1) return

        when {
            // Here a following user only gets the confirmation dialog; the request itself runs
            // when unfollow is called.
            user.isFollowing() -> {
                view.showUnfollowDialog(user)
            }
            else -> {
                follow(user)
            }
        }
    }

    /** FOLLOWING 상태인 아이템을 UNFOLLOW */
    override fun unfollow(user: UserList) {
        AnalyticsManager.trackGaEvent("Social", "Unfollow", "")
        followUsecase.unFollow(user.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ profile ->
                rxEventBus.post(Event(21, profile))

                // update my profile info
                val user = authManager.getUserItem() ?: UserItem()
                // The following count of the item from authManager, or of a new UserItem when that
                // is null, is lowered by one, e.g. 10 becomes 9, and the item is posted as event
                // 6.
                user.let { me -> me.followingCount = me.followingCount - 1 }
                rxEventBus.post(Event(6, user))
            }, { e ->
                Log.e("[SPOON_PROFILE]", "[spoon] unfollow - failed: ${e.toLogMessage()}", e)
                // Only a 404 is shown to the user; every other failure is just logged.
                when (e.code()) {
                    404 ->
                        view.showToast(R.string.result_empty_users)
                    else -> Unit
                }
            }).addTo(disposable)
    }

    /** 팔로우 후 변경된 유저 프로필과 내 프로필 이벤트 전달 */
    private fun follow(user: UserList) {
        // The item's current followStatus is sent along with the profile track location.
        followUsecase.follow(
            userId = user.id,
            location = TrackLocation.PROFILE,
            followStatus = user.followStatus
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ profile ->
                rxEventBus.post(Event(21, profile))

                // update my profile info
                val user = authManager.getUserItem() ?: UserItem()
                // Mirrors unfollow: the count rises by one, e.g. 10 becomes 11, before event 6 is
                // posted.
                user.let { me -> me.followingCount = me.followingCount + 1 }
                rxEventBus.post(Event(6, user))
            }, { e ->
                Log.e("[SPOON_PROFILE]", "[spoon] follow - failed: ${e.toLogMessage()}", e)
                // 403 and code 33019 get their own toasts; any other failure shows the generic
                // failure toast, whereas unfollow stays silent for everything except 404.
                when (e.code()) {
                    403 -> view.showToast(R.string.result_no_permission)
                    33019 -> view.showToast(R.string.follow_prohibition_dormant_account)
                    else -> view.showToast(R.string.result_failed)
                }
            }).addTo(disposable)
    }

    /** 탭의 타입에 따라 팔로워/팔로잉/랭킹 유저 아이템 로딩 */
    private fun loadItems() {
        // The spinner is turned on here as well as in init; each first-page loader hides it in
        // doFinally on success or error.
        view.updateLoading(true)

        when (type) {
            UserListTabMenu.FOLLOWER -> {
                loadFollowers()
            }
            UserListTabMenu.FOLLOWING -> {
                loadFollowings()
            }
            else -> {
                // Every type other than FOLLOWER and FOLLOWING, that is RANKING, loads the fan
                // ranking.
                loadRankingUsers()
            }
        }
    }

    private fun loadFollowers() {
        // The first page replaces the list through submit and its cursor becomes nextPage; on
        // error nextPage keeps its previous value.
        getFollowers.loadFollowers(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { view.updateLoading(false) }
            .subscribe ({ (items, next) ->
                view.submit(items)
                view.updateEmpty(items)
                nextPage = next
            }, { e ->
                Log.e("[SPOON_TAG]", "UserListPresenter - loadFollowers - failed: ${e.message}", e)
            })
            .addTo(disposable)
    }

    private fun loadFollowings() {
        // 본인 팔로잉 탭에서 해시태그 정보 요청
        val singleObserve = if (userId == authManager.getUserId()) {
            getFollowings.loadFollowingWithHashtags(userId)
        } else {
            getFollowings.loadFollowingItem(userId)
        }

        singleObserve
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { view.updateLoading(false) }
            .subscribe ({ (hashtags, users, next) ->
                val items = users.toMutableList()
                // Hashtags are wrapped as one UserList row at index 0, so e.g. 20 followings plus
                // hashtags submit 21 items and updateEmpty sees a non-empty list.
                if (hashtags.isNotEmpty()) {
                    items.add(0, UserList.hashtagsToUserList(hashtags))
                }
                view.submit(items)
                view.updateEmpty(items)
                nextPage = next
            }, { e ->
                Log.e("[SPOON_TAG]", "UserListPresenter - loadFollowings - failed: ${e.message}", e)
            })
            .addTo(disposable)
    }

    private fun loadRankingUsers() {
        getTopFans.getFanRanking(
            userId
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { view.updateLoading(false) }
            .subscribe ({ (items, next) ->
                view.submit(items)
                view.updateEmpty(items)
                nextPage = next
            }, { e ->
                Log.e("[SPOON_TAG]", "UserListPresenter - loadTopFans - failed: ${e.message}", e)
            })
            .addTo(disposable)
    }

    private fun loadTopUserMore() {
        // A blank cursor means no further pages, and isLoading drops repeated scroll triggers
        // while a request is pending; doFinally resets it on success and on error.
        if (nextPage.isNotBlank() && !isLoading) {
            isLoading = true
            getTopFans.getFansRankingMore(
                nextPage
            )
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doFinally {
                    isLoading = false
                    view.updateLoading(false)
                }
                .subscribe({ (items, next) ->
                    nextPage = next
                    view.add(items)
                }, { e ->
                    Log.e("[SPOON_TAG]", "UserListPresenter loadTopUserMore - failed: ${e.message}", e)
                })
                .addTo(disposable)
        }
    }

    private fun loadUsersMore() {
        if (nextPage.isNotBlank() && !isLoading) {
            isLoading = true
            userUsecase.getUserLists(
                nextPage
            )
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doFinally {
                    isLoading = false
                    view.updateLoading(false)
                }
                .subscribe({ (items, next) ->
                    nextPage = next ?: ""
                    view.add(items)
                }, { e ->
                    Log.e("[SPOON_TAG]", "UserListPresenter loadUsersMore - failed: ${e.message}", e)
                })
                .addTo(disposable)
        }
    }
}
