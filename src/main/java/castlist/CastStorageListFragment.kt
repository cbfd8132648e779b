/*
 * Shows a screen of popular cast storages: a Compose tree hosted in a Fragment, backed by a
 * Hilt-injected view model. onCreateView starts the first load and builds the tree. The screen
 * composables read the view model's storageState, showProgressBar and progressVisible values to
 * decide what to draw. Rows open either a profile or a detail fragment, and composing a row near
 * the end of the list asks the view model for more data. The companion object adds the fragment
 * over a container with slide animations and a back stack entry.
 */
package castlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import storagedetail.CastStorageDetailFragment
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.domain.models.Author
import co.elvovik.ui.base.UiState
import co.elvovik.ui.cast.storage.list.CastStorageListViewModel
import co.elvovik.user.UserMgr
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonDivider
import app.chip.SkeletonLoading
import app.chip.AppBar as TopBar
import app.cast.ui.StorageItem
import theme.AppTheme as AppComposeTheme
import theme.AppTheme
import theme.appColors
import dagger.hilt.android.AndroidEntryPoint
import share.findActivity

@AndroidEntryPoint
class CastStorageListFragment : Hilt_CastStorageListFragment() {

    /**
     * Scoped to this fragment by viewModels, so the same instance is reused across view
     * recreations while the fragment lives.
     */
    private val viewModel by viewModels<CastStorageListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs every time the view is created, including when the fragment's view is rebuilt after
        // returning from the back stack, so the list is reloaded each time.
        viewModel.loadPopularStorage()
        return ComposeView(requireContext()).apply {
            setContent {
                AppComposeTheme(appColors()) {
                    CastStorageScreen()
                }
            }
        }
    }

    @Composable
    private fun CastStorageScreen() {
        Scaffold(
            topBar = {
                CastStorageTopBar()
            },
            backgroundColor = AppTheme.colors.bgColor1,
            content = { paddingValue ->
                Column(
                    modifier = Modifier.padding(paddingValue).fillMaxSize()
                ) {
                    SectionContent()
                    // Drawn under the section whenever showProgressBar is true, regardless of
                    // which storageState branch is showing.
                    if (viewModel.showProgressBar.value) {
                        SkeletonDivider()
                    }
                }
            }
        )
    }

    @Composable
    private fun SectionContent() {
        // Only Loading, Success, Empty and Error produce content; any other UiState subtype
        // renders nothing.
        val state = viewModel.storageState.value

        when (state) {
            is UiState.Loading -> {
                SkeletonLoading(R.drawable.img_skeleton_list_type_b)
            }

            is UiState.Success -> {
                // The generic type is not checked at runtime, so the model is simply treated as a
                // List<CastStorage>.
                StorageList(
                    storages = (state as UiState.Success<List<CastStorage>>).model,
                )
            }

            is UiState.Empty, is UiState.Error -> ChipPanel(type = ChipType.SecondaryChipType)
            else -> {}
        }
    }

    @Composable
    private fun StorageList(
        storages: List<CastStorage>,
    ) {
        // Index of the sixth-from-last row, e.g. 20 items gives lastIndex 19 and a trigger at
        // index 14. With fewer than six items the value is negative, so no row matches and
        // loadMore is never triggered from here.
        val selectedIndex: Int = storages.lastIndex - 5

        // The refresh spinner follows progressVisible, and pulling down reruns the first-page load
        // rather than loadMore.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.progressVisible.value),
            onRefresh = {
                viewModel.loadPopularStorage()
            }
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp, 20.dp, 16.dp, 20.dp),
                verticalArrangement = Arrangement.spacedBy(26.dp),
            ) {
                // Each row wires two click paths: the author opens a profile, and the body pushes
                // a detail fragment tagged with the "trending_playlist" location.
                itemsIndexed(
                    items = storages,
                ) { index, storage ->
                    StorageItem(
                        storage = storage,
                        onClickUser = {
                            UserMgr.startProfile(
                                this@CastStorageListFragment.activity,
                                Author.getInstance(storage.author.id, storage.author.nickname)
                            )
                        },
                        onClickStorage = {
                            val sub = CastStorageDetailFragment.newInstance(
                                userId = storage.author.id,
                                storageId = storage.id,
                                location = "trending_playlist"
                            )
                            CastStorageDetailFragment.show(sub, this@CastStorageListFragment.requireActivity())
                        },
                        title = storage.title.ifBlank {
                            // Fallback for a blank title: the menu string is joined directly to
                            // orderId with nothing between them, e.g. orderId 3 gives the string
                            // followed by "3".
                            getString(R.string.menu_cast_storage) + "" + storage.orderId
                        },
                        label = "${storage.likeCount}" + getString(R.string.common_string_ea, storage.count),
                    )

                    // data 그룹 pagination
                    if (selectedIndex == index) {
                        // This call happens during composition of the trigger row, so it can
                        // repeat on recomposition or when that row scrolls back into view; nothing
                        // here prevents repeated calls.
                        viewModel.loadMore()
                    }
                }
            }
        }
    }

    @Composable
    private fun CastStorageTopBar() {
        TopBar(
            AppTheme.colors.bgColor1,
            {
                // Delegates to the activity's back handling, which pops this fragment's back stack
                // entry when it is on top.
                activity?.onBackPressed()
            }
        ) { modifier ->
            Text(
                text = getString(R.string.cast_main_group_popular_playlist),
                modifier = modifier,
                style = AppTheme.typography.heading02,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            )
        }
    }

    companion object {
        fun newInstance() = CastStorageListFragment()

        /**
         * Convenience wrapper that uses the extension below with its default container and
         * animations.
         */
        fun show(fragment: CastStorageListFragment, context: Context) = fragment.show(context)

        /**
         * The context must resolve via findActivity to an AppCompatActivity, or the cast throws.
         * The same animations serve both the push and the pop. The fragment tag and the back stack
         * name are identical. commitAllowingStateLoss lets the commit go through even after state
         * is saved, at the cost of possibly losing it on restore.
         */
        fun CastStorageListFragment.show(
            context: Context,
            containerId: Int = R.id.fl_sub_view,
            enterAnim: Int = R.animator.slide_push_right_in,
            exitAnim: Int = R.animator.slide_push_hold
        ) {
            (context.findActivity() as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(containerId, this, "CastStorageListFragment")
                .addToBackStack("CastStorageListFragment")
                .commitAllowingStateLoss()
        }
    }
}
