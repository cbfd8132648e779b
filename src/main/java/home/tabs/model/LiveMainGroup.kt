/*
 * Lists the rows of the live home screen as enum entries, each with a numeric index and a group
 * name, and builds the view holder for each row. The companion holds fixed index lists (default,
 * login, staff and lazy-init) and findByIndex, which turns an index back into an entry. onCreate
 * inflates a binding, builds the holder and at once feeds it data read from the shared companion
 * home, so home must be set before rows are created. onBind later passes a new item to the holder,
 * and titleRes, descriptionRes, filter and sort give per-group resource ids and flags.
 */
package home.tabs.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cell.CellType
import cell.CellViewHolder
import app.databinding.ItemLiveMainContentsBinding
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
import co.elvovik.domain.models.LiveHome
import co.elvovik.R
import co.elvovik.live.LiveSortType

/**
 * 메인에서 그룹단위로 처리하는 리스트
 */
@Suppress("UNCHECKED_CAST")
enum class LiveMainGroup(val index: Int, val groupName: String) : CellType {
    /** 라이브 1열 */
    PARTNER_AND_CHOICE(1, "live_main_group_selecteddj") {
        // Each entry overrides this with the same pattern: inflate the binding without attaching
        // it to parent, build the holder, bind it inside apply, then cast the whole expression to
        // CellViewHolder<ViewDataBinding>. That cast is unchecked, which the enum-level @Suppress
        // covers.
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return LiveDetailHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // The data is read from the companion home at creation time using this entry's own
                // index, here 1. If home is still null, bind receives null.
                bind(home?.getLives(index))
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 최근 청취 */
    RECENT_LISTEN(2, "live_main_group_recent") {
        // Same construction as PARTNER_AND_CHOICE, but the holder type differs and getLives is
        // called with index 2.
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return RecentSectionHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                bind(home?.getLives(index))
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 구독한 사람 */
    SUBSCRIBED(3, "live_main_group_subscription") {
        // Expression-bodied form of the same pattern. The cast at the end applies to the whole
        // construct-and-apply expression, so the inferred return type matches the abstract
        // onCreate.
        override fun onCreate(parent: ViewGroup) = SubscribedSection(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 팔로잉 */
    FOLLOWING(4, "live_main_group_follow") {
        override fun onCreate(parent: ViewGroup) = FollowLiveGroupHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 랭킹 */
    RANKING(5, "live_main_group_ranking") {
        override fun onCreate(parent: ViewGroup) = RankingSectionHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 오리지널 */
    SPOON_ORIGINAL(6, "live_main_group_original") {
        override fun onCreate(parent: ViewGroup) = OriginalGroupHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 목소리 추천 */
    RECOMMEND_VOICE(7, "live_main_group_recommendation2") {
        override fun onCreate(parent: ViewGroup) = RecommendVoiceHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 개인 취향 추천 */
    RECOMMEND_PERSONAL_TASTE(8, "live_main_group_recommendation1") {
        override fun onCreate(parent: ViewGroup) = RecommendLiveGroupHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 새 DJ */
    NEW_DJ(9, "live_main_group_newdj") {
        override fun onCreate(parent: ViewGroup) = NewDjSection(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 최근에 개설한 DJ */
    RECENTLY_CREATED(10, "live_main_group_recently_created") {
        override fun onCreate(parent: ViewGroup) = RecentlyCreatedSection(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 한정판 */
    LIMIT(11, "live_main_group_limit") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return LimitHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                bind(home?.getLives(index))
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 나의 팬 라이브 */
    MY_FAN(12, "live_main_group_myfan") {
        override fun onCreate(parent: ViewGroup) = MyFanGroupHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 통화중인 라이브 */
    LIVE_CALL(13, "live_main_group_livecall") {
        override fun onCreate(parent: ViewGroup) = LiveCallGroupHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 공지 배너 */
    BANNER(14, "live_main_group_banner") {
        // This row uses its own notice banner binding and presenter instead of the shared live
        // contents binding.
        override fun onCreate(parent: ViewGroup) = app.notice.NoticeBannerPresenter(
            app.databinding.ItemCommonMainNotiBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // The banner item pairs the LIVE home tab with the notices from home, so a null home
            // passes null notices.
            bind(
                app.notice.BannerItem(
                    ui.base.HomeTab.LIVE,
                    home?.notices
                )
            )
        } as CellViewHolder<ViewDataBinding>
    },

    /** 전체 해시태그 그룹 */
    HASHTAG(15, "live_main_group_hashtag1") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return HashtagLiveGroupHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Unlike most rows, this holder fetches its own content through loadData and reads
                // nothing from home.
                loadData()
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 구독 해시태그 */
    FOLLOW_HASHTAG(16, "live_main_group_follow_hashtag") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return HashtagSectionViewHolder(
                app.databinding.FollowingHashtagItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Binds the followed-hashtag list from home rather than a getLives slice.
                bind(home?.followedHashtags)
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 광고 배너 */
    ADVERTISEMENT(17, "live_main_group_ad") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return app.live.view.LiveWidget(
                app.databinding.LiveAdvertiseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Bound with a fixed pair built here, an Int and an ad unit string, rather than
                // with anything from home.
                bind(0 to "ca-app-pub-0000000000000000/0000000000")
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 성인 라이브 그룹 */
    ADULT(19, "live_main_group_mature") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return AdultLiveGroupHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                bind(home?.getLives(index))
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 블라인드+팬 라이브 */
    BLIND_AND_FAN(20, "live_main_group_blind") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return BlindAndFanHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                bind(home?.getLives(index))
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 카테고리 키워드 섹션 */
    CATEGORY_KEYWORD(21, "live_main_group_category") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return CategoryListSection(
                app.databinding.ItemLiveCategoryKeywordBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Binds the keyword list from home instead of a getLives slice.
                bind(home?.keywords)
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 인기 해시태그 */
    POPULAR_HASHTAG(22, "live_main_group_popular_hashtag") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return HashtagRankingHolder(
                app.databinding.FollowingHashtagItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Shares the following-hashtag binding with FOLLOW_HASHTAG but uses a ranking
                // holder fed the popular hashtags.
                bind(home?.popularHashtags)
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 카테고리 목록 */
    CATEGORY_LIST(23, "live_main_group_category_list") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return LiveListSection(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Loads its own content like HASHTAG, with nothing taken from home.
                loadData()
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 이벤트 DJ */
    EVENT(30, "live_main_group_event_dj") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return EventViewHolder(
                ItemLiveMainContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                bind(home?.getLives(index))
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 플레이리스트 배너 */
    PLAYLIST_BANNER(31, "") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return app.notice.BannerViewHolder(
                app.databinding.PlaylistMainBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // The playlist banner holder loads its own data and reads nothing from home.
                loadData()
            } as CellViewHolder<ViewDataBinding>
        }
    },

    /** 구독+팔로잉 */
    SUBSCRIBED_AND_FOLLOWING(32, "live_main_group_subs_follow") {
        override fun onCreate(parent: ViewGroup) = SubscribedGroupHolder(
            ItemLiveMainContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // Its index 32 is the value passed to getLives.
            bind(home?.getLives(index))
        } as CellViewHolder<ViewDataBinding>
    },

    /** 이번주 해시태그 */
    EVENT_HASHTAG(33, "live_main_group_hashtag_thisweek") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> {
            return HashtagSectionHolder(
                app.databinding.HashtagContentsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            ).apply {
                // Loads its own data through loadData, so nothing from home is needed at creation.
                loadData()
            } as CellViewHolder<ViewDataBinding>
        }
    };

    /** Title of the group's full list screen; 0 for the groups that open no list. */
    val titleRes: Int
        get() = when (this) {
            // The title is picked per entry and is not derived from groupName; for example
            // RECOMMEND_VOICE has groupName recommendation2 but a voice_recommendation title
            // string.
            PARTNER_AND_CHOICE -> R.string.live_main_group_selecteddj
            RECENT_LISTEN -> R.string.live_main_group_recent
            SUBSCRIBED -> R.string.live_main_group_subscription
            FOLLOWING -> R.string.live_main_group_follow
            RANKING -> R.string.live_main_group_ranking
            SPOON_ORIGINAL -> R.string.live_main_group_original
            RECOMMEND_VOICE -> R.string.live_main_group_voice_recommendation
            RECOMMEND_PERSONAL_TASTE -> R.string.live_main_group_recommendation1
            NEW_DJ -> R.string.live_main_group_newdj
            RECENTLY_CREATED -> R.string.live_main_group_recently_created
            LIMIT -> R.string.live_main_group_limit
            MY_FAN -> R.string.live_main_group_myfan
            LIVE_CALL -> R.string.live_main_group_livecall
            // Two entries share one title resource here.
            HASHTAG, FOLLOW_HASHTAG -> R.string.live_main_group_follow_hashtag
            ADULT -> R.string.live_main_group_mature
            BLIND_AND_FAN -> R.string.live_main_group_blind
            POPULAR_HASHTAG -> R.string.live_main_group_popular_hashtag
            // The resource named here does not match this entry's groupName string, which is kept
            // as it stands.
            EVENT -> R.string.live_main_group_torlenia
            SUBSCRIBED_AND_FOLLOWING -> R.string.live_main_group_subs_follow
            else -> 0
        }

    /** The line under the title, for the groups that have one. */
    val descriptionRes: Int?
        get() = when (this) {
            // Only these two entries return a resource id; every other entry gives null.
            RANKING -> R.string.live_main_group_ranking_text
            CATEGORY_KEYWORD -> R.string.live_main_group_category_text
            else -> null
        }

    /** Whether the list takes the sort and category filter: the groups whose list query reads it. */
    val filter: Boolean
        get() = when (this) {
            // Twelve entries return true, and each entry not listed returns false.
            RANKING, LIMIT, LIVE_CALL, EVENT, SPOON_ORIGINAL, BLIND_AND_FAN, ADULT, PARTNER_AND_CHOICE,
            NEW_DJ, MY_FAN, FOLLOWING, SUBSCRIBED -> true
            else -> false
        }

    /** The sort the filter sheet starts from. */
    val sort: LiveSortType
        get() = LiveSortType.REALTIME_HOT

    /**
     * Forwards the item to the holder without checking its type; the holder's own onBind decides
     * what to do with it.
     */
    override fun onBind(holder: CellViewHolder<out ViewDataBinding>, item: Any?) {
        holder.onBind(item)
    }

    /**
     * Redeclared abstract so that every entry has to supply its own holder factory.
     */
    abstract override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding>

    companion object {
        // Shared by every entry and read only when a holder is created, so changing it later does
        // not refresh holders that already exist.
        var home: LiveHome? = null
            set(value) {
                // The custom setter only stores the value and adds no side effect.
                field = value
            }

        /** Index 기준 라이브 메인 리스트 */
        private val DEFAULT_LIVE_INDEX_LIST =
            ArrayList<Int>().apply {
                // The range covers indices 1 through 16 inclusive, from PARTNER_AND_CHOICE up to
                // FOLLOW_HASHTAG, which includes BANNER at 14 and HASHTAG at 15.
                addAll(PARTNER_AND_CHOICE.index..FOLLOW_HASHTAG.index)
                // CATEGORY_KEYWORD (21) is appended after the range, so the list ends with 1..16
                // followed by 21.
                add(CATEGORY_KEYWORD.index)
            }


        /** 로그인 사용자 라이브 목록 */
        private val LOGIN_LIVE_INDEX_LIST =
            listOf(
                SUBSCRIBED.index,
                FOLLOWING.index,
                MY_FAN.index,
                FOLLOW_HASHTAG.index,
                SUBSCRIBED_AND_FOLLOWING.index
            )

        /** 스태프 라이브 목록 */
        private val STAFF_LIVE_INDEX_LIST =
            listOf(ADULT.index, BLIND_AND_FAN.index)

        /** 지연 로딩을 해야하는 목록 */
        private val LAZY_INIT_LIVE_INDEX_LIST =
            listOf(
                ADVERTISEMENT.index,
                HASHTAG.index,
                PLAYLIST_BANNER.index,
                EVENT_HASHTAG.index
            )

        // Clears the shared data, after which any newly created holder is bound with null.
        fun clearHome() {
            home = null
        }

        // Returns the same ArrayList instance on every call, so a change made by one caller is
        // seen by every later caller.
        fun getDefaultLiveIndexList() = DEFAULT_LIVE_INDEX_LIST

        fun getLoginLiveIndexList() = LOGIN_LIVE_INDEX_LIST

        fun getStaffLiveIndexList() = STAFF_LIVE_INDEX_LIST

        // Holds the four indices whose rows do not take their content from home at creation: three
        // call loadData and the advertisement uses a fixed pair.
        fun getLazyInitLiveIndexList() = LAZY_INIT_LIVE_INDEX_LIST

        // Maps a stored index back to its entry. Indices are unique among the entries, so the
        // first match is the only one.
        fun findByIndex(target: Int): LiveMainGroup {
            var liveGroup: LiveMainGroup? = null
            // This is a linear scan over all entries in declaration order, and values() builds a
            // fresh array each time it is called.
            for (e in values()) {
                if (e.index == target) {
                    liveGroup = e
                    break
                }
            }
            // An index with no entry, such as 18 or 24, falls back to BANNER instead of failing.
            return liveGroup ?: BANNER
        }
    }
}
