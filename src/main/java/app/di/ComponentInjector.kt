/*
 * Declares every object whose fields one component can fill, plus an apiService property that
 * callers read from it. Each target type has a single method that takes the instance and returns
 * Unit, so its only effect is what the implementation writes into that instance. The methods come
 * in two naming styles: overloaded inject(...) and per-type injectX(...). A caller has to use
 * whichever name is declared for its own type, because no method is declared under both.
 */
package app.di

import app.cast.storage.CastStorageFragment
import app.dialog.CastCategoryBottomSheet
import app.event.EventViewHolder
import app.home.live.AdultLiveGroupHolder
import app.home.live.BlindAndFanHolder
import app.home.live.CategoryListSection
import app.home.live.FollowLiveGroupHolder
import app.home.live.HashtagLiveGroupHolder
import app.home.live.HashtagRankingHolder
import app.home.live.HashtagSectionHolder
import app.home.live.HashtagSectionViewHolder
import app.home.live.LimitHolder
import app.home.live.LiveCallGroupHolder
import app.home.live.LiveDetailHolder
import app.home.live.LiveListSection
import app.home.live.MyFanGroupHolder
import app.home.live.NewDjSection
import app.home.live.OriginalGroupHolder
import app.home.live.RankingSectionHolder
import app.home.live.RecentSectionHolder
import app.home.live.RecentlyCreatedSection
import app.home.live.RecommendLiveGroupHolder
import app.home.live.RecommendVoiceHolder
import app.home.live.SubscribedGroupHolder
import app.home.live.SubscribedSection
import app.live.view.LiveWidget
import app.notice.BannerViewHolder
import app.notice.NoticeBannerPresenter
import app.talk.feed.FollowTalkHolder
import app.talk.feed.JoinedTalkHolder
import app.talk.feed.PopularTalkHolder
import app.talk.feed.RecentTalkHolder
import casthome.CastBundleScreen
import casthome.LikedCastViewHolder
import cast.ui.CastCategoryListSection
import cast.ui.CastCategorySection
import cast.ui.CastListView
import cast.ui.CastPickSection
import cast.ui.CastRankingSection
import cast.ui.CastStorageHolder
import cast.ui.FollowingCastHolder
import cast.ui.HashtagCastListView
import cast.ui.HashtagGroupHolder
import cast.ui.HashtagRankingView
import cast.ui.RecentCastsHolder
import cast.ui.WeeklyBestCastHolder
import co.elvovik.live.guide.ActionGuideView
import api.SpoonApi

interface ComponentInjector {

    /**
     * The API client that push handlers reach through SpoonApplication.applicationComponent.
     */
    val apiService: SpoonApi

    /**
     * The inject overloads are chosen at compile time by the argument's declared type. A target
     * held only as a supertype matches none of them unless an overload for that supertype is
     * added.
     */
    fun inject(followTalkHolder: FollowTalkHolder)

    /**
     * No inject(...) overload takes a RankingSectionHolder, so callers must use this name.
     */
    fun injectRankingSectionHolder(rankingSectionHolder: RankingSectionHolder)

    fun injectCastPickSection(castPickSection: CastPickSection)

    fun inject(liveDetailHolder: LiveDetailHolder)

    fun injectWeeklyBestCastHolder(weeklyBestCastHolder: WeeklyBestCastHolder)

    fun injectActionGuideView(actionGuideView: ActionGuideView)

    /**
     * HashtagRankingView from cast.ui is a different type from HashtagRankingHolder in
     * app.home.live, which goes through the plain inject overload.
     */
    fun injectHashtagRankingView(hashtagRankingView: HashtagRankingView)

    fun inject(liveListSection: LiveListSection)

    /**
     * Whatever this fills is in place only after the call returns, so the fragment must not read
     * those fields before calling it.
     */
    fun injectCastStorageFragment(castStorageFragment: CastStorageFragment)

    fun injectCastCategoryBottomSheet(sheet: CastCategoryBottomSheet)

    fun inject(recentTalkHolder: RecentTalkHolder)

    fun inject(limitHolder: LimitHolder)

    fun injectFollowingCastHolder(followingCastHolder: FollowingCastHolder)

    fun injectRecentCastsHolder(recentCastsHolder: RecentCastsHolder)

    /**
     * HashtagSectionViewHolder and HashtagSectionHolder are separate overloads, so each type gets
     * only the method matching its declared type.
     */
    fun inject(hashtagSectionViewHolder: HashtagSectionViewHolder)

    fun inject(recentSectionHolder: RecentSectionHolder)

    fun inject(hashtagSectionHolder: HashtagSectionHolder)

    fun inject(liveCallGroupHolder: LiveCallGroupHolder)

    fun inject(newDjSection: NewDjSection)

    fun inject(recentlyCreatedSection: RecentlyCreatedSection)

    fun inject(blindAndFanHolder: BlindAndFanHolder)

    fun injectCastStorageHolder(castStorageHolder: CastStorageHolder)

    fun injectCastListView(castListView: CastListView)

    fun injectCastBundleScreen(castBundleScreen: CastBundleScreen)

    fun inject(categoryListSection: CategoryListSection)

    fun injectBannerViewHolder(bannerViewHolder: BannerViewHolder)

    fun inject(popularTalkHolder: PopularTalkHolder)

    fun injectLikedCastViewHolder(likedCastViewHolder: LikedCastViewHolder)

    fun inject(subscribedSection: SubscribedSection)

    fun inject(subscribedGroupHolder: SubscribedGroupHolder)

    fun injectHashtagCastListView(hashtagCastListView: HashtagCastListView)

    fun inject(originalGroupHolder: OriginalGroupHolder)

    fun inject(adultLiveGroupHolder: AdultLiveGroupHolder)

    fun inject(myFanGroupHolder: MyFanGroupHolder)

    fun inject(recommendVoiceHolder: RecommendVoiceHolder)

    fun inject(hashtagLiveGroupHolder: HashtagLiveGroupHolder)

    /**
     * CastCategorySection uses this named method, whereas CastCategoryListSection and
     * CategoryListSection both go through inject overloads.
     */
    fun injectCastCategorySection(castCategorySection: CastCategorySection)

    fun inject(joinedTalkHolder: JoinedTalkHolder)

    fun inject(recommendLiveGroupHolder: RecommendLiveGroupHolder)

    fun inject(eventViewHolder: EventViewHolder)

    fun inject(liveWidget: LiveWidget)

    fun inject(followLiveGroupHolder: FollowLiveGroupHolder)

    /**
     * This HashtagGroupHolder from cast.ui is unrelated to HashtagLiveGroupHolder, whose overload
     * is inject.
     */
    fun injectHashtagGroupHolder(hashtagGroupHolder: HashtagGroupHolder)

    fun injectNoticeBannerPresenter(noticeBannerPresenter: NoticeBannerPresenter)

    fun injectCastRankingSection(castRankingSection: CastRankingSection)

    fun inject(hashtagRankingHolder: HashtagRankingHolder)

    fun inject(castCategoryListSection: CastCategoryListSection)
}
