/*
 * Shows a talk feed built with Compose inside a Fragment, choosing what to draw from the view
 * model's uiState: a skeleton while loading, a ChipPanel when empty or failed, and otherwise a
 * scrolling list. The list has an optional hot-talkers row, a filter selector and one card per
 * talk. User actions such as refresh, filter change, like and scrolling near the end go back into
 * TalkFeedViewModel, and the fragment draws whatever state the view model produces next.
 * onViewCreated subscribes to toast, login and navigation events before the first load with
 * TalkType.Popular(0). Any activity result repeats that load.
 */
package talk.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.elvovik.R
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.core.model.talk.TalkType
import co.elvovik.hashtag.view.HashtagActivity
import co.elvovik.login.LoginActivity
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.base.UiState
import co.elvovik.ui.common.model.OptionItem
import co.elvovik.ui.talk.TalkFeedViewModel
import co.elvovik.user.UserMgr
import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.chip.ChipPanel
import app.chip.ChipType.SecondaryChipType
import app.chip.SkeletonLoading
import app.profile.ProfileItem
import app.talk.talkTypeLabel
import theme.AppTheme
import theme.appColors as currentThemeMode
import app.twitter.ProfileCard
import app.ui.selection.OptionList
import spacer.VerticalSpacer
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

class TalkFeedFragment : BaseTalkFragment() {

    /**
     * Created through viewModels(), so by default the view model belongs to this fragment and
     * keeps its state across view recreation.
     */
    private val viewModel: TalkFeedViewModel by viewModels()

    /**
     * Used only in onOpenProfile, to compare the signed-in user's id with the talk author's id for
     * the analytics flag.
     */
    @Inject
    lateinit var authManager: AuthManager

    companion object {
        fun newInstance(): TalkFeedFragment {
            return TalkFeedFragment().apply {
                // The arguments bundle is empty but not null, so code that reads arguments gets a
                // bundle with no keys.
                arguments = bundleOf()
            }
        }
    }

    @Composable
    fun renderHotTalkers(talkers: List<Talker>) {
        // Tapping the header opens TalkerFragment with the whole list and no position, unlike a
        // profile tap, which goes through the view model with an index.
        Row(Modifier.clickable {
            val talkerFragment = TalkerFragment.newInstance(talkers)
            TalkerFragment.showIn(talkerFragment, requireContext())
        }) {
            Text(
                text = stringResource(id = R.string.hot_talker_ranking),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.sectionTitle
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_gray80_nor), contentDescription = "Talker Detail",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp),
                tint = AppTheme.colors.secondaryIcon
            )
        }
        VerticalSpacer(10.dp)

        LazyRow(
            contentPadding = PaddingValues(
                horizontal = 6.dp,
                vertical = 3.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(6.dp) // ✅ 간격 조정
        ) {
            // Each profile is looked up by its index in talkers. A null profileUrl becomes an
            // empty string, and the ring is highlighted whenever currentLive is non-null.
            items(talkers.size, itemContent = { index ->
                val talker = talkers[index]

                ProfileItem(
                    profileUrl = talker.profileUrl ?: "",
                    nickname = talker.nickname,
                    highlighted = talker.currentLive != null,
                    onClickProfile = {
                        viewModel.navigateToTalkers(talkers, index)
                    }
                )
            })
        }
    }

    @Composable
    fun renderFilters(filters: List<TalkType>, curFilter: TalkType) {
        Text(
            text = stringResource(id = R.string.talk_title_for_you),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.sectionTitle
        )
        // Each OptionItem keeps its TalkType as item, so onClickItem gets the type back directly.
        // Labels come from talkTypeLabel with the fragment's context.
        val optionItems = filters
            .map { type -> OptionItem(title = talkTypeLabel(type, context), item = type) }
        OptionList(
            items = optionItems,
            selectedIndex = filters.indexOf(curFilter),
            modifier = Modifier.padding(vertical = 10.dp),
            onClickItem = { type ->
                viewModel.loadTalkFeed(type)
            })
    }

    @Composable
    private fun renderTalkList(talkState: TalkFeedState) {
        // The refresh indicator follows this loading value. Pull-to-refresh reloads the feed for
        // the current filter, not for Popular(0).
        val isLoading = viewModel.isLoading

        SwipeRefresh(
            state = rememberSwipeRefreshState(isLoading.value),
            onRefresh = {
                viewModel.loadTalkFeed(talkState.curFilter)
            }
        ) {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // The header sits in a single LazyColumn item, so it scrolls away with the cards.
                // The hot-talkers block and its top spacer appear only when talkers is non-empty,
                // while the filters always show.
                item {
                    if (talkState.talkers.isNotEmpty()) {
                        VerticalSpacer(13.dp)
                        renderHotTalkers(talkState.talkers)
                    }
                    VerticalSpacer(13.dp)
                    renderFilters(talkState.filters, talkState.curFilter)
                }
                // The cards are built by index over talks. A null imageUrl becomes an empty
                // string, and elapsedTime parses the ISO created string into milliseconds before
                // formatting.
                items(talkState.talks.size, itemContent = { index ->
                    val item = talkState.talks[index]
                    ProfileCard(
                        profileURL = item.profileImageUrl,
                        name = item.userName,
                        elapsedTime = formatTimeAgo(item.created.parseIsoDateTimeMillis()),
                        description = item.title,
                        imageURL = item.imageUrl ?: "",
                        isLiked = item.isLike,
                        likeCount = item.likeCount,
                        commentCount = item.voiceCommentCount,
                        participantCount = item.memberCount,
                        tagList = item.tags,
                        onOpenProfile = {
                            val isMine = authManager.getUserId() == item.userId
                            AnalyticsManager.trackEvent(
                                "talk_main_profile_entry",
                                mapOf(
                                    "is_mine" to isMine.toString(),
                                    "target_user_id" to item.userId.toString()
                                ),
                                AnalyticsProvider.AMPLITUDE
                            )
                            UserMgr.startProfile(activity, item.author)
                        },
                        onLike = {

                            if (!item.isLike) {
                                // The like event is logged only when the talk is not yet liked, so
                                // tapping an already liked talk sends no event. likeTalk is still
                                // called in both cases, with the list index and the talk id.
                                AnalyticsManager.trackEvent(
                                    "talk_main_like",
                                    mapOf(
                                        "recording_id" to item.id.toString(),
                                        "author_id" to item.userId.toString(),
                                    ),
                                    AnalyticsProvider.AMPLITUDE
                                )
                            }

                            viewModel.likeTalk(index, item.id)
                        },
                        onHashtagClick = { hashtag ->
                            val intent = Intent(context, HashtagActivity::class.java)
                            intent.putExtra("hashtag", Hashtag(name = hashtag))
                            startActivity(intent)
                            activity?.overridePendingTransition(
                                R.animator.slide_push_right_in,
                                R.animator.slide_push_hold
                            );
                        },
                        onOpenTalk = {
                            val intent = Intent(context, TalkSingleActivity::class.java)
                            intent.putExtra("spoon_talk_item", item)
                            startActivity(intent)
                        }
                    )
                    // Request the next page once the fifth talk from the end is shown
                    if (index == talkState.talks.size - 5) {
                        // With 20 talks this fires when the card at index 15 is composed. With
                        // fewer than 5 talks, size - 5 is negative and no index matches, so no
                        // further page is requested from here.
                        viewModel.loadTalkMore()
                    }
                })
            }
        }
    }

    @Composable
    private fun renderFeedState() {
        // Empty and Error draw the same ChipPanel. Any other UiState draws nothing.
        when (val state = viewModel.uiState.value) {
            is UiState.Loading -> {
                SkeletonLoading(R.drawable.img_skeleton_main, )
            }

            is UiState.Success -> {
                // state.model is passed on as the TalkFeedState that drives the list, filters and
                // hot talkers.
                renderTalkList(talkState = state.model)
            }

            is UiState.Empty -> {
                ChipPanel(
                    type = SecondaryChipType
                )
            }

            is UiState.Error -> {
                ChipPanel(
                    type = SecondaryChipType
                )
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, toasts are collected only while the view is at least
        // started, and collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { message ->
                message.show(requireContext())
            }
        }

        // Only a non-null result from getContentIfNotHandled opens the login screen. Its result
        // comes back through onActivityResult.
        viewModel.notAuthenticated.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                val intent = Intent(context, LoginActivity::class.java)
                startActivityForResult(intent, 321)
            }
        }

        // Only UiEvent.Talkers is handled. Any other page, or an event whose content is null, is
        // ignored.
        viewModel.navigatePage.observe(viewLifecycleOwner) { event ->
            when (val page = event.getContentIfNotHandled()) {
                is UiEvent.Talkers -> {
                    // Unlike the header tap, this passes curTalkerInx so the talker page opens at
                    // the selected position.
                    val talkerFragment = TalkerFragment.newInstance(page.talkers, page.curTalkerInx)
                    TalkerFragment.showIn(talkerFragment, requireContext())
                }

                else -> {}
            }
        }

        // Runs every time the view is created, so coming back to a recreated view resets the feed
        // to the popular filter.
        viewModel.loadTalkFeed(TalkType.Popular(0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built from code, with no XML layout. The theme wraps the Scaffold, and its
        // inner padding is applied before renderFeedState.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(currentThemeMode()) {
                    Scaffold(backgroundColor = AppTheme.colors.background) { innerPadding ->
                        Column(
                            modifier = Modifier
                                .padding(innerPadding)
                        ) {
                            renderFeedState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Neither requestCode nor resultCode is checked, so any returning activity, whether login
     * succeeded or not, reloads Popular(0).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.loadTalkFeed(TalkType.Popular(0))
    }
}
