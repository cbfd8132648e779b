/*
 * Zips two ranking requests into one load and shows the first DJ and the first fan. It sends
 * follow or unfollow requests for those cards, with an unfollow confirmed through the view first.
 * Every subscription runs on io, reports on main and is held in one container until destroy.
 */
package co.elvovik.search.rank.presenter

import account.manager.AuthManager
import account.manager.FollowUsecase
import app.api.RankApi
import co.elvovik.core.model.http.RespRank
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.RankUser
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.search.rank.RankingType
import co.elvovik.user.TrackLocation
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.rx2.rxSingle
import rx.RxSchedulers

/**
 * Loads the first of the daily DJ ranking and of the daily fan ranking for the top ranking screen,
 * and follows or unfollows them.
 */
class RankingPresenter(
    private val view: RankingView,
    private val rankApi: RankApi,
    private val followUsecase: FollowUsecase,
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers
) {
    /**
     * destroy clears this container. Clearing disposes pending requests but leaves the container
     * usable for later subscriptions.
     */
    private val disposable = CompositeDisposable()

    fun loadRanking() {
        // zip waits for both rankings. If either request fails, only showError runs, and
        // hideLoading runs after either outcome.
        Single.zip(topUser(TOP_DJ), topUser(TOP_FAN)) { dj: List<RankUser>, fan: List<RankUser> -> dj to fan }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { view.hideLoading() }
            .subscribe({ (dj, fan) ->
                view.showTopDj(dj.firstOrNull(), TOP_DJ)
                view.showTopFan(fan.firstOrNull(), TOP_FAN)
                // The empty state is true only when both lists are empty. For example, one DJ and
                // no fans shows the DJ card, passes a null fan and sends false here.
                view.showEmptyState(dj.isEmpty() && fan.isEmpty())
            }, { view.showError() })
            .addTo(disposable)
    }

    /** A followed author asks for confirmation first; logged out, the login opens instead. */
    fun onFollowClick(author: Author?, isTopDj: Boolean) {
        if (!authManager.isLoggedIn()) {
            view.navigateToLogin()
            return
        }
        // The login check runs before the null check, so a logged-out user reaches login even for
        // a null author.
        author ?: return
        if (author.isFollowing()) {
            view.showUnfollowConfirm(author, isTopDj)
        } else {
            val location = if (isTopDj) TrackLocation.LIVE_RANKING_LIST else TrackLocation.FAN_RANKING_LIST
            changeFollow(author, isTopDj, followUsecase.follow(author.id, location))
        }
    }

    fun unfollow(author: Author, isTopDj: Boolean) {
        changeFollow(author, isTopDj, followUsecase.unFollow(author.id))
    }

    fun destroy() {
        disposable.clear()
    }

    private fun changeFollow(author: Author, isTopDj: Boolean, request: Single<ShortUserProfile>) {
        request
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ profile ->
                author.followStatus = profile.followStatus
                view.onFollowChanged(author, profile.followStatus, isTopDj)
            }, { view.showError() })
            .addTo(disposable)
    }

    private fun topUser(type: RankingType): Single<List<RankUser>> = rxSingle {
        // Only the first entry of each ranking is kept. A failure without a throwable becomes an
        // IllegalStateException carrying the message, which ends in showError.
        when (val result = rankApi.getRanks(type.subject, type.type, type.period)) {
            is ResultWrapper.Success -> result.value.first.take(1).map { it.toRankUser() }
            is ResultWrapper.Failure -> throw result.throwable ?: IllegalStateException(result.message)
        }
    }

    private fun RespRank.toRankUser(): RankUser {
        val author = Author(user.id).also {
            it.nickname = user.nickname
            it.tag = user.tag
            it.profileUrl = user.profileUrl
            it.followStatus = user.followStatus
        }
        // A missing tvc count or tvc like count becomes -1.
        return RankUser(author = author, score = score, tvcCount = tvcCount ?: -1L, tvcLikeCount = tvcLikeCount ?: -1L, updown = updown)
    }

    private companion object {
        val TOP_DJ = RankingType.BEST_LIVE_DJ_DAILY
        val TOP_FAN = RankingType.BEST_FAN_DAILY
    }
}
