/*
 * Shows a full-screen, slide-up feed of talks for one talker chosen from a list passed in through
 * the fragment arguments. The companion builds the fragment and adds it to the host activity's
 * back stack. onCreateView first wires the view model's toast, login and loading streams, then
 * hosts a Compose tree. In that tree the scaffold's top bar holds a scrollable row of talkers, and
 * the body switches on the view model's UI state between skeleton, talk list and an empty or error
 * panel. Reaching a set point near the end of the list asks the view model for the next page.
 */
package talk.feed

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.twitter.ProfileCard
import co.elvovik.R
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.TalkItem
import co.elvovik.hashtag.view.HashtagActivity
import co.elvovik.login.LoginManager
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.ui.base.UiState
import co.elvovik.ui.talk.TalkerViewModel
import co.elvovik.user.UserMgr
import app.chip.AppBar
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonLoading
import spacer.VerticalSpacer
import theme.AppTheme
import theme.AppTheme as ThemeProvider
import theme.appColors as currentThemeColors
import app.util.formatTimeAgo
import app.util.parseServerUtcMillis
import app.ui.selection.UserLazyRow
import share.ShareUtils
import talk.feed.BaseTalkFragment as BaseFragment

class TalkerFragment : BaseFragment() {

    companion object {

        /**
         * Packs the talker list and the selected position into arguments so that talkerId can
         * rebuild them after the fragment is recreated; curTalkerIdx must be a valid index into
         * talkers.
         */
        fun newInstance(talkers: List<Talker>, curTalkerIdx: Int = 0): TalkerFragment {
            return TalkerFragment().apply {
                arguments = bundleOf(
                    "key_talkers" to talkers,
                    "key_cur_talker_idx" to curTalkerIdx,
                )
            }
        }

        /**
         * The member below and the extension under it would both compile to showIn(TalkerFragment,
         * Context) on the JVM, so this one is renamed to avoid the clash; it only delegates to the
         * extension.
         */
        @JvmName("showFragmentIn")
        fun showIn(fragment: TalkerFragment, context: Context) = fragment.showIn(context)

        fun TalkerFragment.showIn(context: Context) {
            // The context must resolve to a FragmentActivity, or this cast throws
            // ClassCastException.
            val activity = ShareUtils.findActivity(context) as FragmentActivity
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.animator.object_slide_up,
                R.animator.object_slide_down,
                R.animator.object_slide_up,
                R.animator.object_slide_down,
            )
            // The activity layout must contain fl_sub_view; adding rather than replacing keeps the
            // screen underneath, and the back stack entry lets Back pop this fragment with the
            // reverse slide animation.
            transaction.add(R.id.fl_sub_view, this, "TalkReplierFragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private val viewModel: TalkerViewModel by viewModels()

    /**
     * Resolved once, on first use, from the arguments; with no arguments it reads index 0 of an
     * empty list.
     */
    private val talkerId: Int by lazy {
        val talkers = arguments?.getParcelableArrayList<Talker>("key_talkers") ?: emptyList<Talker>()
        talkers[arguments?.getInt("key_cur_talker_idx") ?: 0].id
    }

    private fun setup() {
        AnalyticsManager.trackEvent("talk_hot_trending_main_page", null, AnalyticsProvider.AMPLITUDE)

        // Toasts are collected only while the view is at least started, and collection stops with
        // the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { toastMessage ->
                toastMessage.show(requireContext())
            }
        }
        // Only an event whose content has not yet been handled opens login, so an already handled
        // event does not open the login screen again.
        viewModel.notAuthenticated.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                LoginManager.openLoginActivity(context)
            }
        }

        // Starts the first load; the result arrives through uiState, which renderState reads.
        viewModel.getTalksById(talkerId)
    }

    @Composable
    private fun buildTalkList(talks: List<TalkItem>) {
        // Reaching this item requests the next page
        val startTalkIndex = talks.lastIndex - 5

        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            itemsIndexed(talks) { index, talkItem ->
                ProfileCard(
                    profileImageUrl = talkItem.profileImageUrl,
                    nickname = talkItem.userName,
                    dateText = formatTimeAgo(talkItem.created?.parseServerUtcMillis()),
                    title = talkItem.title,
                    imageUrl = talkItem.imageUrl ?: "",
                    isLike = talkItem.isLike,
                    likeCount = talkItem.likeCount,
                    voiceCommentCount = talkItem.voiceCommentCount,
                    memberCount = talkItem.memberCount,
                    onOpenProfile = {
                        UserMgr.startProfile(activity, talkItem.author)
                    },
                    onLike = {
                        viewModel.likeTalk(index, talkItem.id)
                    },
                    onHashtagClick = { tag ->
                        val intent = Intent(context, HashtagActivity::class.java)
                        intent.putExtra("hashtag", Hashtag(name = tag))
                        startActivity(intent)
                        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
                    },
                    onOpenTalk = {
                        val intent = Intent(context, TalkSingleActivity::class.java)
                        intent.putExtra("spoon_talk_item", talkItem)
                        startActivity(intent)
                    }
                )

                // Runs during composition of that item, so the request fires whenever that row is
                // composed.
                if (index == startTalkIndex) {
                    viewModel.getTalksMore()
                }
            }
        }
    }

    @Composable
    private fun buildTopBar() {
        val listState = rememberLazyListState()
        Column {
            AppBar(
                containerColor = AppTheme.colors.background,
                onBackPressed = {
                    activity?.onBackPressed()
                },
                content = {}
            )

            // Destructures the talker list and the initial selection from the view model's current
            // state.
            val (talkers, startIndex) = viewModel.talkersState.value
            UserLazyRow(
                listState = listState,
                contentPadding = PaddingValues(start = 16.dp),
                users = talkers,
                scrollTargetIndex = startIndex,
                onClick = { index -> viewModel.getTalksById(index) }
            )
            VerticalSpacer(20.dp)

            // Scroll the row to the selected talker
            LaunchedEffect(Unit) {
                listState.animateScrollToItem(startIndex)
            }
        }
    }

    @Composable
    private fun buildScaffold() {
        Scaffold(
            topBar = { buildTopBar() },
            backgroundColor = AppTheme.colors.background,
            content = { padding ->
                Column(modifier = Modifier.padding(padding)) {
                    renderState()
                }
            }
        )
    }

    @Composable
    private fun renderState() {
        // Reading .value here lets this composable recompose when the state changes; any other
        // state type draws nothing.
        when (val state = viewModel.uiState.value) {
            is UiState.Loading -> SkeletonLoading(R.drawable.img_skeleton_list_type_b)
            is UiState.Success -> buildTalkList(state.model)
            is UiState.Empty, is UiState.Error -> ChipPanel(ChipType.SecondaryChipType)
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers are registered before the Compose view is returned, and each new view
        // registers them again.
        setup()

        return ComposeView(requireContext()).apply {
            setContent {
                ThemeProvider(currentThemeColors()) {
                    buildScaffold()
                }
            }
        }
    }
}
