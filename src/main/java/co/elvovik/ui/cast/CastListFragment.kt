/*
 * Shows a scrollable list of casts for one list type and optional keyword as a Compose screen
 * hosted in a fragment. The factory stores the type, keyword and title in the arguments, and
 * setupObservers reads them back to make the first setFilterAndFetch call on the view model.
 * TopBar builds its header from the view model's filterState, while Content and RenderList draw
 * itemsState, ask for more items near the end and open CastActivity on a tap. The sort chips and
 * the category bottom sheet change the filter only by calling setFilterAndFetch again; the sheet's
 * result comes back through a child fragment manager listener.
 */
package co.elvovik.ui.cast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import account.manager.AuthManager
import app.cast.ui.castListRow
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastKeyword
import co.elvovik.domain.models.CastItem
import co.elvovik.home.main.view.CastPreviewSheet
import co.elvovik.settings.AppSettings
import co.elvovik.ui.base.UiState
import co.elvovik.ui.common.model.OptionItem
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.chip.AppBar
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonLoading
import app.dialog.CastCategoryBottomSheet
import app.dialog.MessageDialog2 as MessageDialog
import modifiers.thenIf
import share.findActivity
import header.HeaderTitle
import javax.inject.Inject
import app.ui.selection.FilterChipRow
import theme.AppTheme as SpoonTheme

class CastListFragment : CastFollowingBaseFragment<CastListViewModel>() {

    @Inject
    lateinit var settings: AppSettings

    /**
     * Used only by resolveHeader, to put the signed-in user's nickname in the SPOON_FOR_U header.
     */
    @Inject
    lateinit var authManager: AuthManager

    override val viewModel: CastListViewModel by viewModels()

    companion object {
        private const val ARG_KEY_LIST_TYPE = "key_list_type"
        // The category sheet's result bundle is read with this same key in onBottomSheetResult, so
        // the sheet must put its keyword under it.
        private const val ARG_KEY_KEYWORD = "key_keyword"
        private const val ARG_KEY_TITLE = "key_title"

        fun newInstance(
            type: CastListType,
            keyword: CastKeyword? = null,
            title: String? = null,
        ): CastListFragment {
            return CastListFragment().apply {
                // The type and keyword are read back with getSerializable, so both must stay
                // Serializable; a null keyword or title is stored as a null entry.
                arguments = bundleOf(
                    ARG_KEY_LIST_TYPE to type,
                    ARG_KEY_KEYWORD to keyword,
                    ARG_KEY_TITLE to title,
                )
            }
        }

        // The context is, or wraps, a FragmentActivity. The activity must
        // contain the fl_sub_view container. Back-press pops the fragment with the slide-down
        // animation.
        fun CastListFragment.attachTo(context: Context) {
            (context.findActivity() as FragmentActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.object_slide_up,
                    R.animator.object_slide_down,
                    R.animator.object_slide_up,
                    R.animator.object_slide_down,
                )
                .add(R.id.fl_sub_view, this, "CastListFragment")
                .addToBackStack(null)
                .commit()
        }

        // The extension above and this function compile to the same JVM signature in the
        // companion, so this one gets a different JVM name to avoid the clash and still be
        // callable from Java.
        @JvmName("attachFragment")
        fun attachTo(fragment: CastListFragment, context: Context) = fragment.attachTo(context)
    }

    private fun getKeyword(): CastKeyword? {
        // Gives null when there are no arguments or the stored value is not a CastKeyword.
        return arguments?.getSerializable(ARG_KEY_KEYWORD) as? CastKeyword
    }

    private fun getListType(): CastListType {
        // Falls back to TRENDING when the type is missing or has the wrong type.
        return arguments?.getSerializable(ARG_KEY_LIST_TYPE) as? CastListType ?: CastListType.TRENDING
    }

    /**
     * Lazy because getString needs an attached context; it is first read while TopBar composes.
     * The values 1 and 2 are passed as the sort argument of setFilterAndFetch.
     */
    private val sortOptions: List<OptionItem<Int>> by lazy {
        listOf(
            OptionItem(getString(R.string.emoji_filter_sort_realtime_hot) + " " + getString(R.string.common_sort_realtime_hot), 1),
            OptionItem(getString(R.string.common_weekly), 2),
        )
    }

    private fun getTitleArg(): String? = arguments?.getString(ARG_KEY_TITLE)

    /**
     * Returns the nickname and title for HeaderTitle. The nickname is empty unless the list is
     * SPOON_FOR_U and a user is logged in. For example, HASHTAG with no title argument shows the
     * common cast string, and TRENDING with a null keyword does the same.
     */
    private fun resolveHeader(topic: CastTopic): Pair<String, String> {
        val nickname = if (topic.listType == CastListType.SPOON_FOR_U && authManager.isLoggedIn()) {
            authManager.getUserItem()?.nickname.orEmpty()
        } else {
            ""
        }
        val title = when (topic.listType) {
            CastListType.HASHTAG,
            CastListType.SPOON_FOR_U,
            CastListType.CURATION_TYPE_1,
            CastListType.CURATION_TYPE_2,
            CastListType.CURATION_TYPE_3,
            -> getTitleArg() ?: getString(R.string.common_cast)
            CastListType.TRENDING,
            CastListType.CATEGORY,
            -> context?.let { topic.keyword?.getTitleWithEmoji(it) } ?: getString(R.string.common_cast)
            else -> getString(topic.listType.titleRes)
        }
        return Pair(nickname, title)
    }

    private fun onBottomSheetResult(requestKey: String, bundle: Bundle) {
        // Only the category sheet's request key is handled. A missing keyword does nothing;
        // RANKING switches to TRENDING and any other keyword switches to CATEGORY.
        when (requestKey) {
            "Cast_category_bottom_sheet" -> {
                val keyword = bundle.getSerializable(ARG_KEY_KEYWORD) as? CastKeyword
                keyword?.let {
                    val listType = if (it == CastKeyword.RANKING) CastListType.TRENDING else CastListType.CATEGORY
                    viewModel.setFilterAndFetch(listType, it)
                }
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // The sheet is shown on childFragmentManager with this same key, so its result reaches
        // this listener. Passing this as the owner removes the listener with the fragment's
        // lifecycle.
        childFragmentManager.setFragmentResultListener("Cast_category_bottom_sheet", this) { requestKey, bundle ->
            onBottomSheetResult(requestKey, bundle)
        }
        // The initial fetch uses the arguments. It runs every time setupObservers runs, after the
        // listener is in place.
        viewModel.setFilterAndFetch(getListType(), getKeyword())
    }

    @Composable
    override fun TopBar() {
        val topic = viewModel.filterState
        // The header is worked out from the current filter, not from the arguments, so it follows
        // category and sort changes.
        val (nickname, title) = resolveHeader(topic.value)
        val description = topic.value.listType.descriptionRes?.let { getString(it) }
        Column {
            AppBar(
                containerColor = SpoonTheme.colors.background,
                onBackPressed = { activity?.onBackPressed() },
                navigationIcon = { modifier ->
                    if (topic.value.listType == CastListType.TRENDING) {
                        Icon(
                            painter = painterResource(R.drawable.ic_information_gray80_nor),
                            contentDescription = "Icon for information",
                            modifier = modifier
                                .fillMaxSize()
                                .padding(12.dp)
                                .clickable {
                                    MessageDialog(
                                        requireContext(),
                                        getString(R.string.cast_trend_criteria_title),
                                        getString(R.string.cast_trend_criteria_description),
                                    ).show()
                                },
                            tint = SpoonTheme.colors.gray80,
                        )
                    }
                },
                content = { modifier ->
                    val listType = topic.value.listType
                    Row(
                        modifier = modifier.thenIf(listType == CastListType.TRENDING || listType == CastListType.CATEGORY) {
                            // Only TRENDING and CATEGORY lists get the clickable title. If the
                            // filter has no keyword, the tap does nothing because the sheet needs
                            // one to start from.
                            Modifier.clickable {
                                topic.value.keyword?.let { keyword ->
                                    CastCategoryBottomSheet.newInstance(keyword)
                                        .show(childFragmentManager, "Cast_category_bottom_sheet")
                                }
                            }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        HeaderTitle(
                            modifier = Modifier.padding(end = 2.dp),
                            nickname = nickname,
                            title = title,
                            style = SpoonTheme.typography.title,
                            color = SpoonTheme.colors.textPrimary,
                        )
                        // Uses the same condition as the clickable title, so the arrow only
                        // appears when tapping opens the category sheet.
                        if (listType == CastListType.TRENDING || listType == CastListType.CATEGORY) {
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_down_gray80),
                                contentDescription = "Icon for change category",
                                tint = SpoonTheme.colors.gray80,
                            )
                        }
                    }
                },
            )
            // TRENDING shows the sort chips instead of the description. Each chip refetches with
            // the current type and keyword plus the chosen sort value.
            if (topic.value.listType == CastListType.TRENDING) {
                FilterChipRow(sortOptions) { sort ->
                    viewModel.setFilterAndFetch(topic.value.listType, topic.value.keyword, sort)
                }
            } else if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp, horizontal = 16.dp),
                    style = SpoonTheme.typography.body,
                    color = SpoonTheme.colors.textPrimary,
                )
            }
        }
    }

    @Composable
    override fun Content() {
        viewModel.itemsState.value.let { state ->
            when (state) {
                is UiState.Loading -> {
                    SkeletonLoading(R.drawable.img_skeleton_list_type_b)
                }
                is UiState.Success -> {
                    // The model carries its own list type. It, not filterState, drives the ranks,
                    // paging and click extras below.
                    state.model.let { (listType, casts) ->
                        RenderList(listType, casts)
                    }
                }
                is UiState.Error,
                is UiState.Empty,
                -> {
                    // Error and Empty share one placeholder; any other state draws nothing.
                    ChipPanel(type = ChipType.SecondaryChipType)
                }
                else -> {}
            }
        }
    }

    @Composable
    private fun RenderList(listType: CastListType, casts: List<CastItem>) {
        // The next page is requested once the item five from the end is composed.
        val loadMoreIndex = casts.lastIndex - 5
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.loadingState.value),
            onRefresh = { viewModel.refresh() },
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                itemsIndexed(casts) { index, cast ->
                    val imageUrl = cast.imageUrl
                    // Casts without an image are skipped but keep their index, so ranks still
                    // match list positions.
                    if (imageUrl != null) {
                        castListRow(
                            modifier = Modifier.padding(vertical = 10.dp, horizontal = 16.dp),
                            title = cast.title,
                            nickname = cast.userName,
                            listenerCount = cast.playCount,
                            likeCount = cast.likeCount,
                            thumbnailUrl = imageUrl,
                            duration = cast.profileDuration,
                            rank = if (listType == CastListType.TRENDING) index + 1 else 0,
                            onClick = {
                                viewModel.updateCasts(casts, listType)
                                val selectedCast = cast.copy(
                                    groupName = listType.groupName,
                                    position = index + 1,
                                    eventLocation = listType.eventLocation,
                                )
                                val intent = Intent(context, CastActivity::class.java)
                                    .putExtra("spoon_cast_item", selectedCast)
                                    .putExtra("spoon_cast", listType.spoonCast)
                                    .putExtra("position", listType.spoonCast.getPosition(selectedCast))
                                startActivity(intent)
                            },
                            infoIconRes = R.drawable.ic_more_gray80_nor,
                            onInfoClick = {
                                (activity as? AppCompatActivity)?.let {
                                    // The preview sheet opens only when the host activity is an
                                    // AppCompatActivity; otherwise the tap does nothing.
                                    CastPreviewSheet.newInstance(cast).showSheet(it)
                                }
                            },
                        )
                    }
                    // This check sits outside the image check, so paging still fires when the
                    // trigger row itself is skipped.
                    if (index == loadMoreIndex) {
                        viewModel.loadMoreItems(listType)
                    }
                }
            }
        }
    }
}
