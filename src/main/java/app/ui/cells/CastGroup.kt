/*
 * Maps each cast home section to a numeric index and a group name, and each constant builds the
 * view holder for its own section. Each constant's onCreate inflates a binding, wraps it in that
 * section's holder and immediately binds data looked up by index in the shared home value in the
 * companion. So home has to be set before the list creates its holders, and once it is cleared,
 * holders created afterwards receive null. The companion also turns an index back into a constant
 * and reports which indexes need login.
 */
package app.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.cast.storage.CastStorageFragment
import app.databinding.CastCategoryKeywordBinding
import app.databinding.FollowingHashtagItemBinding
import app.databinding.ItemCastMainContentsBinding
import app.databinding.ItemCommonMainNotiBannerBinding
import app.databinding.LiveAdvertiseBinding
import app.live.view.LiveWidget
import app.notice.BannerItem
import app.notice.NoticeBannerPresenter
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
import casthome.CastBundleScreen
import casthome.LikedCastViewHolder
import cell.CellType
import cell.CellViewHolder
import co.elvovik.domain.models.CastHome
import ui.base.HomeTab

/**
 * Constants also act as CellType, so a cell list can ask a constant to create and bind its holder.
 * The index is the key both for looking up items in home and for resolving a constant in
 * findByIndex.
 */
enum class CastGroup(val index: Int, val groupName: String) : CellType {

    FOLLOWING(1, "cast_main_group_follow") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            FollowingCastHolder(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                // Home is read when the holder is created, not when it is bound. If home is null
                // or has nothing for index 1, the holder is bound with null. The other home-backed
                // groups below follow the same pattern with their own index.
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    SPOON_PICK(2, "cast_main_group_pick") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastPickSection(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    POPULAR_HASHTAG(3, "cast_main_group_popular_hashtag") {
        // Uses the hashtag item layout instead of the main contents layout, like FOLLOW_HASHTAG,
        // so its holder is built on that binding type.
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            HashtagRankingView(
                FollowingHashtagItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    TRENDING(4, "cast_main_group_ranking") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastRankingSection(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    HASHTAG(5, "cast_main_group_hashtag1") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            HashtagCastListView(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    FOLLOW_HASHTAG(6, "cast_main_group_follow_hashtag") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            HashtagGroupHolder(
                FollowingHashtagItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    BANNER(7, "cast_banner") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            NoticeBannerPresenter(
                ItemCommonMainNotiBannerBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                // Keeps only the NoticeItem entries of this group's items and drops the rest. When
                // home or its items are null, the banner gets a BannerItem for the cast tab with a
                // null list.
                bindData(BannerItem(HomeTab.CAST, home?.getItems(index)?.filterIsInstance<co.elvovik.core.model.notice.NoticeItem>()))
            } as CellViewHolder<ViewDataBinding>
    },
    SAVED(8, "cast_main_group_storage") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastStorageHolder(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    RECENTLY_CREATED(9, "cast_main_group_recently_created") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            RecentCastsHolder(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    SPOON_FOR_U(10, "cast_main_group_recommendation1") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastListView(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    WEEKLY_BEST(11, "cast_main_group_weekly") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            WeeklyBestCastHolder(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    ADVERTISE(12, "cast_main_group_ad") {
        // Does not read home at all, so the holder is bound with the same fixed pair whatever data
        // home holds for index 12.
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            LiveWidget(LiveAdvertiseBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
                // ad type paired with the ad unit id
                bindData(2 to "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            } as CellViewHolder<ViewDataBinding>
    },
    CATEGORY_KEYWORD(13, "cast_category") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
                CastCategoryListSection(
                    CastCategoryKeywordBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                ).apply {
                    bindData(home?.getItems(index))
                } as CellViewHolder<ViewDataBinding>
    },
    CURATION_TYPE_1(14, "cast_main_group_curation_type1") {
        // All three curation groups share CastBundleScreen and pass their own constant as this.
        // That constant is the only thing that differs between the holders they build.
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
                CastBundleScreen(
                    ItemCastMainContentsBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                    ,this
                ).apply {
                    bindData(home?.getItems(index))
                } as CellViewHolder<ViewDataBinding>
    },
    CURATION_TYPE_2(15, "cast_main_group_curation_type2") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastBundleScreen(
                    ItemCastMainContentsBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false)
                    ,this
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    CURATION_TYPE_3(16, "cast_main_group_curation_type3") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastBundleScreen(
                    ItemCastMainContentsBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false)
                    ,this
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    LIKED(17, "cast_main_group_liked") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            LikedCastViewHolder(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },
    PLAYLIST(18, "") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastStorageFragment(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                bindData(home?.getItems(index))
            } as CellViewHolder<ViewDataBinding>
    },

    /**
     * Index 100 sits apart from the 1 to 18 range. It is also what findByIndex returns for any
     * index that no constant matches.
     */
    CATEGORY_LIST(100, "cast_category_list") {
        override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding> =
            CastCategorySection(
                ItemCastMainContentsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                // Unlike the other groups, it takes no data from home; the holder only gets
                // onAttach with null.
                onAttach(null)
            } as CellViewHolder<ViewDataBinding>
    };

    /**
     * Every constant must supply its own holder factory, so adding a group means adding a constant
     * whose body overrides onCreate.
     */
    abstract override fun onCreate(parent: ViewGroup): CellViewHolder<ViewDataBinding>

    /**
     * Shared by all groups. It hands whatever item the caller supplies to the holder's bind,
     * separately from the data bound from home when the holder was created.
     */
    override fun onBind(
        holder: CellViewHolder<out ViewDataBinding>,
        item: Any?
    ) {
        holder.bind(item)
    }

    companion object {

        /**
         * Shared, mutable data for every group. In this file it is read only inside the constants'
         * onCreate, when a holder is created.
         */
        var home: CastHome? = null

        fun clearHome() {
            // After this call, newly created home-backed holders are bound with null until home is
            // set again.
            home = null
        }

        private val loginRequired = listOf(FOLLOWING, HASHTAG, FOLLOW_HASHTAG, SAVED, LIKED)

        /**
         * Scans all constants for a matching index, so findByIndex(4) gives TRENDING. An unknown
         * value such as 99 falls back to CATEGORY_LIST instead of failing.
         */
        fun findByIndex(category: Int) = values().find {
            it.index == category
        } ?: CATEGORY_LIST

        /**
         * Get whether login is required for cast category of given index.
         */
        fun isLoginRequired(category: Int): Boolean =
            category == FOLLOWING.index || category == HASHTAG.index || category == FOLLOW_HASHTAG.index ||
                category == SAVED.index || category == LIKED.index
    }
}
