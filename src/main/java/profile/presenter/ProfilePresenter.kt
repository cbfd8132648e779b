/*
 * Drives a user profile screen. `showProfile` loads a profile, optionally zipped with visitor
 * data, stores it in the mutable `profile` field and pushes its parts to the view. The other
 * overrides react to view actions such as follow, block, playing a live, loading schedules or
 * deleting a voice profile, and they read or patch that same field, so before a load succeeds they
 * act on a default Profile. Work runs either as RxJava chains that subscribe on io, observe on
 * main and are collected in `disposable`, or as coroutines on Dispatchers.Main under one
 * SupervisorJob. `create` starts event bus delivery, and `destroy` ends both kinds of work.
 */
package profile.presenter

import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.ServerUrls
import account.manager.UserRelationRepository
import analytics.AnalyticsManager
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ServerConfig2
import app.cast.GetCasts
import app.domain.cast.GetCastStorageUseCase
import app.error.mapping.code
import app.error.mapping.msg
import app.events.Event
import app.events.EventBus
import app.feed2.likeIconRes
import app.interaction.VisitorLoader
import app.local.CountryManager
import app.userlist.sponsor.SnsLinksUseCase
import app.util.createIntent
import app.util.onErrorThrowCompletable
import app.util.unwrapList
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.http.ExchangeableAmount
import co.elvovik.core.model.http.ReqLiveBlock
import co.elvovik.core.model.http.RespSnsItem
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import co.elvovik.model.FanComment
import co.elvovik.player.PlayServiceBinder
import co.elvovik.settings.AppSettings
import co.elvovik.store.StoreManager
import co.elvovik.store.SubscriptionWebViewActivity
import co.elvovik.user.Profile
import co.elvovik.user.TrackLocation
import rx.RxSchedulers
import parse.NumberParser
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import live.view.LiveProfileView
import live.view.LiveScheduleView
import java.util.Locale
import voiceprofile.VoiceProfileRefresher
import voiceprofile.VoiceProfileRemover

/**
 * Implementing CoroutineScope lets the bare `launch` calls below bind to `coroutineContext`, so
 * they start on the main thread and are cancelled together by `destroy`.
 */
class ProfilePresenter constructor(
    private val view: LiveScheduleView,
    private val rxEventBus: EventBus,
    private val local: CountryManager,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2,
    private val userUsecase: UserRelationRepository,
    private val followUsecase: FollowUsecase,
    private val deleteVoiceProfile: VoiceProfileRemover,
    private val likeVoiceProfile: VoiceProfileRefresher,
    private val snsUseCase: SnsLinksUseCase,
    private val getVisitors: VisitorLoader,
    private val serverCommonSettings: AppSettings,
    private val urlManager: ServerUrls,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val isVisitorEnable: Boolean,
    private val getCastStorage: GetCastStorageUseCase,
    private val getCasts: GetCasts
) : LiveProfileView, CoroutineScope {

    companion object

    /**
     * Guards `showSpoonCount` against overlapping requests; it is set in doOnSubscribe and cleared
     * in doFinally.
     */
    private var loading = false
    private var destroyed = false
    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the others; the
     * job is created on first access.
     */
    private val scope by lazy { SupervisorJob() }
    /**
     * Replaced whole on a successful load, and patched in place by follow, unfollow and the bus
     * handlers.
     */
    private var profile = Profile()
    /**
     * Assigned only on the paths where `setSpoonCount` enables the storage entry;
     * `showScheduleEmpty` uses its size to pick a route, so while it is empty that route is
     * `showUserInfo`.
     */
    private var castStorages = emptyList<CastStorage>()

    /**
     * The getter runs on each access, but it always pairs Main with the same job, so launch bodies
     * can call the view directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    /**
     * These getters read `spoonServerRepo` again on every use instead of caching the service.
     */
    private val spoonApiService get() = spoonServerRepo.media
    private val billingApiService get() = spoonServerRepo.getTimeouts()

    override fun getProfile(): Profile = profile

    /**
     * Request code 5792 sends the result back to the fragment's onActivityResult, not to this
     * presenter.
     */
    override fun showSubscribe(fragment: Fragment) {
        val params = arrayOf(
            "subs_type" to subscriptionStatus,
            "subs_url" to buildSubscriptionUrl()
        )
        val intent = fragment.requireActivity().createIntent(SubscriptionWebViewActivity::class.java, *params)
        fragment.startActivityForResult(intent, 5792)
    }

    /**
     * Maps `profile.isSubscribed` to 1 or 0, and is used both as the intent extra and as the
     * `status` URL parameter.
     */
    private val subscriptionStatus: Int
        get() = if (profile.isSubscribed) {
            1
        } else {
            0
        }

    /**
     * The query is joined by hand in a fixed order; only the nickname goes through
     * NumberParser.encode, and the other values are appended as they are.
     */
    private fun buildSubscriptionUrl(): String = ServerUrls.storeUrl + "subscription" + "?" +
        "auth_key=" + authManager.deviceKey + "&" +
        "refresh_token=" + authManager.accessKey + "&" +
        "status=" + subscriptionStatus + "&" +
        "following_id=" + profile.userId + "&" +
        "following_username=" + NumberParser.encode(profile.nickName) + "&" +
        "user_id=" + authManager.userId

    /**
     * Returns false when no user item is signed in.
     */
    override fun isMyLiveOnAir(): Boolean {
        return authManager.userItem?.isOnAir ?: false
    }

    override fun showProfile(user: Author) {
        profile.user.copy(user)
        // Evaluated against `profile` as it stands before the request returns.
        view.setLoading(isFollowing())
        view.showProgressBar()

        // doFinally hides the progress bar on success, on error and on dispose alike.
        getUserInfo(user, isVisitorEnable).subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                view.showProgressBar(false)
            }
            .subscribe({ m ->
                profile = m.first
                // Only for the signed-in user's own profile: it is published to LoginManager and
                // the balance is fetched.
                if (authManager.userId == user.id) {
                    LoginManager.setProfile(profile)
                    loadSpoonBalance(user.id)
                }
                showVoiceProfile2(profile.voiceProfile)
                showSnsList(profile.snsInfo)
                showFollowStatus(profile.followStatus)
                view.showProfile(profile)
                view.setCounts(profile.followerCount, profile.followingCount)

                m.second?.also { view.showVisitor(it) }

                // The subscriber count goes to showNickname, and the two calls after it start
                // coroutines that finish independently of this chain.
                view.showNickname(profile.subscribersCount.toString())
                setSpoonCount(user.id)
                showViewerCount(user.id)
            }, {
                Log.e("[SPOON_APP_LOG]", "[loadProfile] $it")

                // 33018 and 33020 get their own messages, and any other code gets the empty-users
                // message; the schedule area is cleared in every error case.
                when (it.code()) {
                    33018 -> {
                        view.showToast(R.string.view_profile_dormant_account)
                    }
                    33020 -> {
                        view.showToast(R.string.result_contents_deleted)
                    }
                    else -> {
                        view.showToast(R.string.result_empty_users)
                    }
                }
                view.showNoSchedule()
            }).addTo(disposable)
    }

    /**
     * Returns early when the use case reports its own list empty, whatever was passed in. A null
     * list does nothing, and entries with a blank snsId are dropped.
     */
    private fun showSnsList(list: List<RespSnsItem>?) {
        if (snsUseCase.isSnsListEmpty()) return

        list?.let {
            val snsList = snsUseCase.buildSnsTypeItems(list).filterNot { item -> item.snsId.isBlank() }
            val isProfile = isFollowing()

            // Only a viewer of someone else's profile loses the signature area; the owner always
            // receives the list, even when it is empty.
            if (snsList.isEmpty() && !isProfile) {
                view.hideSignature()
            } else {
                view.showSnsList(snsList, isProfile)
            }
        }
    }

    /**
     * The owner sees the detail even for a null profile, while others see it only when the url is
     * not blank; otherwise the view is refreshed.
     */
    private fun showVoiceProfile2(voiceProfile: RespVoiceProfile?) {
        if (isFollowing()) {
            view.showVoiceProfileDetail(voiceProfile)
        } else {
            if (voiceProfile == null || voiceProfile.url.isBlank()) {
                view.refresh()
            } else {
                view.showVoiceProfileDetail(voiceProfile)
            }
        }
    }

    /**
     * The balance is stored in StoreManager so the fallback in `getMySpoonCount` can use it later;
     * failures are only logged.
     */
    private fun loadSpoonBalance(userId: Int) {
        billingApiService.getSpoonBalance(userId).subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.main()).subscribe({ balance ->
            StoreManager.setSpoonBalance(balance)
            showSpoonBalance(balance)
        }, {
            Log.e("[SPOON_PROFILE]", "[spoon] getSpoonBalance - failed: ${it.message}", it)
        }).addTo(disposable)
    }

    private fun showSpoonBalance(balance: RespSpoonBalance) {
        // Locale.ENGLISH fixes comma grouping, so 12345 becomes "12,345" on any device locale.
        val countText = String.format(Locale.ENGLISH, "%1\$,d", balance.usableTotalCount)
        view.showLink(countText)

        // The result depends on the country's language code and the minimum exchange setting;
        // subtypes not listed fall into the empty branch.
        when (val amount = balance.getExchangeableAmount(local.country.languageCode, serverCommonSettings.minExchangeSpoon)) {
            is ExchangeableAmount.None -> view.hideSchedule()
            is ExchangeableAmount.UnitMoney -> view.showTitle(amount.money)
            is ExchangeableAmount.UnitSpoon -> view.showWebPage(amount.spoon)
            else -> {}
        }
    }

    /**
     * zip emits only when both sources succeed, so a visitor failure also fails the whole profile
     * load and lands in the error branch of `showProfile`.
     */
    private fun getUserInfo(user: Author, isVisitorEnable: Boolean): Single<Pair<Profile, Visitor?>> =
        if (isVisitorEnable) {
            Single.zip(
                userUsecase.getProfile(user.id),
                getVisitors.loadVisitor(user.id),
                BiFunction { profile: Profile, visitor: Visitor -> profile to visitor }
            )
        } else {
            userUsecase.getProfile(user.id).map { it to null }
        }

    /**
     * The old status is passed through to the use case; the new status comes back in the emitted
     * profile.
     */
    private fun follow(oldStatus: Int) {
        followUsecase.follow(profile.userId, TrackLocation.PROFILE, followStatus = oldStatus)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ profile ->
                val user = authManager.userItem ?: UserItem()
                // When a user item exists it is mutated in place; otherwise the count changes on a
                // fresh UserItem.
                user.followingCount++
                rxEventBus.post(Event(6, user))
                // Both events also return through `onBusEvent`: type 6 is ignored there unless its
                // id equals `profile.userId`, and type 21 writes the status into `profile.user`.
                rxEventBus.post(Event(21, profile))

                this.profile.followStatus = profile.followStatus
                // Counted locally rather than reread, so 10 followers show as 11 after success.
                this.profile.followerCount++

                view.setMode(this.profile.followStatus)
                view.setCounts(this.profile.followerCount, this.profile.followingCount)
                view.showToast(R.string.result_follow, this.profile.nickName)
            }, {
                Log.e("[SPOON_LIVE]", "[spoon] follow - failed: ${it.msg}", it)
                // Each listed code has its own message; all other failures show the generic
                // failure toast.
                when (it.code()) {
                    33019 -> {
                        view.showToast(R.string.follow_prohibition_dormant_account)
                    }
                    33020 -> {
                        view.showToast(R.string.result_contents_deleted)
                    }
                    403 -> {
                        view.showToast(R.string.result_no_permission)
                    }
                    else -> {
                        view.showToast(R.string.result_failed)
                    }
                }
            })
            .addTo(disposable)
    }

    /**
     * Mirrors `follow` with decrements; failures other than 404 are only logged, with no toast.
     */
    private fun unfollow() {
        followUsecase.unFollow(profile.userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ profile ->
                val user = authManager.userItem ?: UserItem()
                user.followingCount--
                rxEventBus.post(Event(6, user))
                rxEventBus.post(Event(21, profile))

                this.profile.followStatus = profile.followStatus
                this.profile.followerCount--

                view.setMode(this.profile.followStatus)
                view.setCounts(this.profile.followerCount, this.profile.followingCount)
            }, {
                Log.e("[SPOON_LIVE]", "[spoon] unfollow - failed: ${it.msg}", it)
                if (it.code() == 404) {
                    view.showToast(R.string.result_empty_users)
                }
            })
            .addTo(disposable)
    }

    /**
     * Events are delivered only after this call; the subscription sits in `disposable`, so
     * `destroy` ends it.
     */
    override fun create() {
        rxEventBus.toObservable
            .observeOn(rxSchedulers.main())
            .subscribe(::onBusEvent)
            .addTo(disposable)
    }

    /**
     * Each listed type expects a fixed payload class, and the `as` casts throw if another arrives;
     * unlisted types are ignored.
     */
    private fun onBusEvent(obj: Event) {
        when (obj.eventType) {
            6 -> {
                onUserUpdated(obj.eventObj as UserItem)
            }
            21 -> {
                updateUserFollowStatus(obj.eventObj as ShortUserProfile)
            }
            27 -> {
                // The fan notice is stored only when `profile.notice` is not null, but the comment
                // is shown either way.
                profile.notice?.fanNotice = (obj.eventObj as FanComment).contents
                view.showFanComment(obj.eventObj as FanComment)
            }
            82, 18 -> {
                view.showLink(getMySpoonCount(profile.user))
            }
            19 -> {
                showSpoonBalance(obj.eventObj as RespSpoonBalance)
            }
        }
    }

    /**
     * Updates for any other user are ignored; the matching item replaces `profile.user` whole.
     */
    private fun onUserUpdated(item: UserItem) {
        if (item.id != profile.userId) return
        profile.user = item

        view.setCounts(item.followerCount, item.followingCount)
        view.showProfile(profile)
    }

    /**
     * A disposed CompositeDisposable disposes anything added later at once, and the job stays
     * cancelled, so the presenter cannot be restarted after this.
     */
    override fun destroy() {
        destroyed = true
        disposable.dispose()
        scope.cancel()
    }

    /**
     * True when the signed-in user's id equals the loaded profile's id.
     */
    override fun isFollowing(): Boolean =
        authManager.userId == profile.userId

    /**
     * Only the status field is taken from the payload.
     */
    private fun updateUserFollowStatus(profile: ShortUserProfile) {
        this.profile.user.followStatus = profile.followStatus

        view.setMode(this.profile.followStatus)
    }

    /**
     * The status is shown only when viewing someone else's profile.
     */
    private fun showFollowStatus(status: Int) {
        if (isFollowing()) return
        view.setRank(status)
    }

    /**
     * For the owner the cast is shown even with a blank voice url; for others a blank or null url
     * hides the signature cast.
     */
    override fun showViewerCount(userId: Int) {
        launch {
            when (val result = getCasts.getUserCast(userId)) {
                is ResultWrapper.Success -> {
                    val cast = result.value
                    if (isFollowing()) {
                        view.showSignatureCast(cast = cast)
                    } else {
                        if (cast.voiceUrl.isNullOrBlank()) {
                            // 시그니처 없음
                            view.showSignatureCast(false)
                        } else {
                            // 시그니처 있음
                            view.showSignatureCast(cast = cast)
                        }
                    }
                }

                is ResultWrapper.Failure -> {
                    Log.e("[SPOON_PROFILE]", "[ProfilePresenter][showSignatureCast] ${result.code}, ${result.message}", result.throwable)
                    // Code 20003 for the owner calls the view with its defaults, and return@launch
                    // skips the hide call below; all other failures hide it.
                    if (result.code == 20003 && isFollowing()) {
                        view.showSignatureCast()
                        return@launch
                    }

                    view.showSignatureCast(false)
                }
            }
        }
    }

    override fun showSpoonCount(userId: Int) {
        // doOnSubscribe runs during subscribe, so a second call from the main thread already sees
        // `loading` as true.
        if (loading) return
        view.showProgressBar(true)

        getVisitors.loadVisitorDetail(userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { loading = true }
            .doFinally {
                loading = false
                view.showProgressBar(false)
            }
            .subscribe({
                // Shows today's and the total count; on failure the error code goes into the toast
                // text.
                view.updateCount(it.today, it.total)
            }, {
                Log.e("[SPOON_SERVER]", "[ProfilePresenter] [showVisitorsDetail] Error occurred : ${it.msg}", it)
                view.showToast(R.string.result_failed_with_reason, it.code().toString())
            })
            .addTo(disposable)
    }

    /**
     * Only the first storage's status decides the branch. Status 1 shows an open label, with a
     * title that depends on ownership. Any other status still shows a private label to the owner,
     * but disables the entry for others.
     */
    override fun setSpoonCount(userId: Int) {
        launch {
            when (val result = getCastStorage.getFilteredStorages(userId)) {
                is ResultWrapper.Success -> {
                    val storages = result.value

                    val firstCast = storages.first()
                    if (firstCast.status == 1) {
                        view.setSignatureEnabled(true)
                        view.setScore(R.string.common_open, R.drawable.rect_aliveorange_corner6)

                        if (authManager.userId == userId) {
                            view.showMessage(R.string.profile_storage_title, null)
                        } else {
                            view.showMessage(R.string.playlist_of_username, profile.nickName)
                        }
                        castStorages = storages
                    } else {
                        if (authManager.userId == userId) {
                            view.setSignatureEnabled(true)
                            view.setScore(R.string.common_private, R.drawable.rect_gray30_corner6)
                            view.showMessage(R.string.profile_storage_title, null)
                            castStorages = storages
                        } else {
                            view.setSignatureEnabled(false)
                        }
                    }
                }
                is ResultWrapper.Failure -> {
                    Log.e("[SPOON_SERVER]", "[ProfilePresenter] [loadCastStorage] Error occurred - code: ${result.code}, message: ${result.message}, throwable: ${result.throwable}")
                    view.setSignatureEnabled(false)
                }
            }
        }
    }

    /**
     * The owner starts a cast; others open the single storage directly when there is exactly one,
     * and the user info screen for zero or several.
     */
    override fun showScheduleEmpty() {
        if (isFollowing()) {
            view.onCastStart()
        } else {
            if (castStorages.size == 1) {
                view.setViewerCount(profile.userId, castStorages.first().id)
            } else {
                view.showUserInfo(profile.userId, profile.nickName)
            }
        }
    }

    /**
     * While the signed-in user is on air with a live id, the profile user is blocked from that
     * live first; if that request fails, `blockUser` is the fallback.
     */
    override fun onRefresh() {
        if (authManager.userItem?.isOnAir == true) {
            authManager.userItem?.currentLive?.id?.toInt()?.also { liveId ->
                spoonApiService.liveBlock(liveId, ReqLiveBlock(profile.userId))
                    .onErrorThrowCompletable()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({
                        view.showToast(R.string.result_blocked)
                    }, {
                        Log.e("[SPOON_LIVE_BROADCAST]", "[spoon] sendBlock - failed: ${it.msg}")
                        blockUser()
                    }).addTo(disposable)
            }
        } else {
            blockUser()
        }
    }

    /**
     * Event 26 carries `profile.user` to other listeners; this presenter's own `onBusEvent` does
     * not handle it.
     */
    private fun blockUser() {
        spoonApiService.blockUserRx(profile.userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                rxEventBus.post(Event(26, profile.user))
                view.showToast(R.string.result_blocked)
            }, {
                Log.e("[SPOON_PROFILE]", "[spoon] blockUser - failed: ${it.msg}", it)
                view.showToast(R.string.result_failed)
            })
            .addTo(disposable)
    }

    /**
     * Non-owners just finish, and an owner already in a live gets a toast; otherwise the current
     * voice title and url, or empty strings, go to the view.
     */
    override fun showVoiceProfile(profile: RespVoiceProfile?) {
        if (isFollowing().not()) {
            view.onFinish()
            return
        }

        if (LiveStarter.isAlreadyInLive()) {
            view.showToast(R.string.profile_contents_add_block_on_air)
            return
        }

        view.trackEvent(
            "key_user" to this.profile.user,
            "key_voice_title" to (this.profile.voiceProfile?.title ?: ""),
            "key_voice_url" to (this.profile.voiceProfile?.url ?: "")
        )
    }

    /**
     * Only for the owner: the cover url is copied onto the signed-in user's item before the view
     * is told.
     */
    override fun showEditButton() {
        if (isFollowing()) {
            authManager.userItem?.profileCoverUrl = profile.profileCoverUrl
            view.onLiveEnded()
        }
    }

    /**
     * Blocked while the signed-in user is on air. If a live is already playing, it is restarted
     * only when its play item id differs from this profile's live id.
     */
    override fun showProfileDialog(activity: FragmentActivity) {
        if (isMyLiveOnAir()) {
            view.showToast(R.string.profile_contents_play_block_on_air)
            return
        }

        val liveId = profile.user.liveId
        if (LiveStarter.isAlreadyInLive()) {
            // 같은 방송을 이미 재생 중이면 다시 시작하지 않음
            if (PlayServiceBinder.getService()?.playItem?.playItemId != liveId) {
                LiveStarter.subscribeToLiveById(activity, liveId, "dj_board_banner_live")
            }
        } else {
            LiveStarter.subscribeToLiveById(activity, liveId, "dj_board_banner_live")
        }
    }

    /**
     * Deletes the signed-in user's voice profile, using `authManager.userId` rather than
     * `profile.userId`, then clears the local url and the detail view.
     */
    override fun showEmptyView() {
        deleteVoiceProfile.removeVoiceProfile(authManager.userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                profile.setVoiceUrl(null)
                view.showToast(R.string.result_deleted)
                view.showVoiceProfileDetail(null)

                AnalyticsManager.trackVoiceProfile(false)
            }, {
                view.showToast(R.string.result_failed)
            })
            .addTo(disposable)
    }

    /**
     * Falls back to StoreManager's count when the user or its balance is null; both paths format
     * like 1234 as "1,234".
     */
    override fun getMySpoonCount(user: UserItem?): String {
        val count = user?.spoonBalance?.usableTotalCount ?: StoreManager.getUsableSpoonCount()
        return String.format(Locale.ENGLISH, "%1\$,d", count)
    }

    /**
     * Refreshes the like state for the loaded profile and shows its icon and count; failures are
     * only logged.
     */
    override fun hideLoading() {
        likeVoiceProfile.refreshVoiceProfile(profile.userId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                view.showLiveRange(it.likeIconRes(), it.likeCount)
            }, {
                Log.e("[SPOON_PROFILE]", "[spoon] likeVoiceProfile - failed: ${it.msg}", it)
            }).addTo(disposable)
    }

    /**
     * true picks the profile image and false the cover; a blank url opens nothing.
     */
    override fun showProfileImage(zoomable: Boolean) {
        val imageUrl = if (zoomable) {
            profile.profileUrl
        } else {
            profile.profileCoverUrl
        }

        if (imageUrl.isNotBlank()) {
            view.showDialog(profile.nickName, imageUrl)
        }
    }

    /**
     * Acts only for the owner and only when `silent` is true.
     */
    override fun setMuted(silent: Boolean) {
        if (isFollowing()) {
            if (silent) view.showEmptySchedule()
        }
    }

    /**
     * Signed-out users get only hideKeyboard.
     */
    override fun openUserList(id: Int) {
        if (authManager.isLoggedIn) {
            view.showCastRoom(id, profile.userId, profile.nickName)
        } else {
            view.hideKeyboard()
        }
    }

    /**
     * Tracks the event first, then starts the unfollow request.
     */
    override fun clearProfile() {
        AnalyticsManager.trackGaEvent("Social", "Unfollow", "")

        unfollow()
    }

    /**
     * Does nothing when signed out. Status 1 or 3 shows an error with the nickname; any other
     * status starts `follow` with that status.
     */
    override fun hideProfileHeader() {
        if (authManager.isLoggedIn) {
            AnalyticsManager.trackGaEvent("Social", "Follow", "Profile")

            val status = profile.followStatus
            if (status == 1 || status == 3) {
                view.showError(profile.nickName)
            } else {
                follow(profile.followStatus)
            }
        }
    }

    /**
     * The owner's schedule opens at once with the flag true and no request is made; for others an
     * empty result and an error show the same toast.
     */
    override fun loadLiveSchedule() {
        view.showProgressBar()
        if (profile.userId == authManager.userId) {
            view.showProgressBar(false)
            view.showSchedule(profile.userId, true)
        } else {
            spoonApiService.getSchedules(profile.userId)
                .unwrapList()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    view.showProgressBar(false)
                    if (it.isEmpty()) {
                        view.showToast(R.string.live_schedule_empty)
                    } else {
                        view.showSchedule(profile.userId, false, it.toTypedArray())
                    }
                }, {
                    view.showProgressBar(false)
                    view.showToast(R.string.live_schedule_empty)
                })
                .addTo(disposable)
        }
    }

    override fun setLiveOnAir(onAir: Boolean) {
        // Always sets subscribed, so `subscriptionStatus` reports 1 afterwards.
        profile.isSubscribed = true
    }

    /**
     * `enabled` becomes the is_rtl value, and to_user_id is added only when viewing someone else's
     * profile.
     */
    override fun setVisitorVisible(enabled: Boolean) {
        val url = urlManager.localizedWebUrl + "direct-message"
        val params = mutableMapOf(
            "token" to authManager.deviceKey,
            "is_rtl" to "$enabled"
        )
        if (!isFollowing()) {
            params["to_user_id"] = "${profile.userId}"
        }

        view.sendLog(url, params)
    }

    override fun showUserMenu() {
        // Nothing is shown for a user marked invalid.
        if (profile.user.invalid) return
        view.showDescription(profile.nickName)
    }
}
