/*
 * Shows a screen of casts from followed users: a top bar with back navigation and a horizontal
 * user row, above a vertical cast list. setupObservers starts the first load. The rendering then
 * follows the view model's state: uiState chooses between skeleton, list or fallback panel, and
 * castsState feeds the user row. Tapping a row opens CastActivity with a tagged copy of the item,
 * the info icon opens a preview sheet, and reaching the list's tail requests more casts.
 */
package co.elvovik.ui.cast

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui.cells.CastGroup
import app.cast.ui.castListRow
import app.chip.AppBar
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonLoading
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.home.main.view.CastPreviewSheet
import co.elvovik.ui.base.UiState
import app.ui.selection.UserLazyRow
import share.findActivity
import spacer.VerticalSpacer
import theme.AppTheme

class CastFollowingFragment : CastListBaseFragment<CastFollowingViewModel>() {
    /**
     * The view model is scoped to this fragment through viewModels(), so each new fragment
     * instance gets its own.
     */
    override val viewModel: CastFollowingViewModel by viewModels()

    companion object {
        // The fragment is added only when the context is, or wraps, an AppCompatActivity;
        // otherwise it is returned without being attached.
        fun showIn(context: Context): CastFollowingFragment {
            val fragment = CastFollowingFragment()
            val activity = context.findActivity()
            if (activity is AppCompatActivity) {
                activity.supportFragmentManager.run {
                    beginTransaction().apply {
                        // The four animators are enter, exit, pop-enter and pop-exit, so the
                        // screen slides up when shown and slides down when Back pops it.
                        setCustomAnimations(
                            R.animator.object_slide_up,
                            R.animator.object_slide_down,
                            R.animator.object_slide_up,
                            R.animator.object_slide_down
                        )
                        // The fragment is added on top of whatever already fills fl_sub_view
                        // rather than replacing it, and the back-stack entry lets Back remove it
                        // again.
                        add(R.id.fl_sub_view, fragment, "FollowingDjFragment")
                        addToBackStack("FollowingDjFragment")
                    }.commit()
                }
            }
            return fragment
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // The initial request is issued after the superclass setup, and its results reach the
        // screen through uiState and castsState.
        viewModel.loadFollowingCastsAndDjs()
    }

    @Composable
    override fun Content() {
        // Error and Empty share the same fallback panel, and any state not matched here renders
        // nothing.
        when (val state = viewModel.uiState.value) {
            is UiState.Success -> {
                CastListRenderer(
                    castList = state.model
                )
            }

            UiState.Loading -> {
                SkeletonLoading(R.drawable.img_skeleton_list_type_b)
            }

            is UiState.Error,
            UiState.Empty -> {
                ChipPanel(type = ChipType.SecondaryChipType)
            }

            else -> {}
        }
    }

    @Composable
    override fun TopBar() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBar(
                containerColor = AppTheme.colors.background,
                onBackPressed = {
                    activity?.onBackPressed()
                }
            ) {
                Text(
                    modifier = it,
                    text = getString(R.string.live_main_group_follow),
                    color = AppTheme.colors.title,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
            }

            // Users come from castsState, and tapping one passes that entry to loadCasts.
            UserLazyRow(
                contentPadding = PaddingValues(start = 16.dp),
                users = viewModel.castsState.value,
                onClick = {
                    viewModel.loadCasts(it)
                }
            )

            VerticalSpacer(20.dp)
        }
    }

    @Composable
    private fun CastListRenderer(
        castList: List<CastItem>
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 10.dp
            ),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // index is zero-based, so the position stored in the copied item is one-based: the
            // third row is sent as position 3.
            itemsIndexed(castList) { index, item ->
                castListRow(
                    title = item.title,
                    nickname = item.author?.nickname.orEmpty(),
                    listenerCount = item.playCount,
                    likeCount = item.likeCount,
                    thumbnailUrl = item.imageUrl ?: "",
                    duration = item.profileDuration,
                    onClick = {
                        val castItem = item.copy(
                            eventLocation = "list_cast",
                            groupName = CastGroup.FOLLOWING.groupName,
                            position = index + 1
                        )
                        viewModel.syncFollowingItems()
                        val intent = Intent(context, CastActivity::class.java)
                        intent.putExtra("spoon_cast_item", castItem)
                        val listType = CastListType.FOLLOWING
                        intent.putExtra("spoon_cast", listType)
                        intent.putExtra("position", listType.getPosition(castItem))
                        startActivity(intent)
                    },
                    infoIconRes = R.drawable.ic_more_gray80_nor,
                    onInfoClick = {
                        activity?.let {
                            // The preview sheet needs an AppCompatActivity host; under any other
                            // activity the info tap does nothing.
                            if (it is AppCompatActivity) {
                                CastPreviewSheet.newInstance(item)
                                    .showSheet(it)
                            }
                        }
                    }
                )

                // Requests the next page once the fifth item from the end is composed.
                if (index == castList.size - 5) {
                    // With 20 items the request fires when index 15 is composed; with fewer than
                    // five items, size minus five is negative and it never fires. It runs each
                    // time that row is composed, so scrolling it away and back can request again.
                    viewModel.loadMoreCasts()
                }
            }
        }
    }
}
