/*
 * Shows the user's cast storage sections as swipeable pages under a tab row, inside a scaffold
 * whose app bar has a back action. The screen reads its sections from the view model's items and
 * turns clicks on a user or a storage into navigation events sent through navigatePage, while
 * requests for more liked items go to loadLikedMore. StorageTabsAndPages keeps one pager state
 * that both the tab row and the pager read, so tapping a tab animates the pager and swiping the
 * pager moves the tab indicator. Each page picks its list by the section's type, or shows a chip
 * panel when the section has no storages.
 */
package cast.storage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.elvovik.R
import co.elvovik.ui.base.UiEvent
import theme.AppTheme
import app.cast2.CastStorageList
import app.cast2.CastUserList
import app.chip.AppBar
import app.chip.ChipPanel
import app.chip.ChipType
import co.elvovik.ui.cast.storage.MyCastStorageViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@Composable
fun MyCastStorageScreen(model: MyCastStorageViewModel = hiltViewModel(), onBackPressed: () -> Unit) {
    Scaffold(
        topBar = {
            AppBar(
                containerColor = AppTheme.colors.background,
                onBackPressed = onBackPressed,
                content = { Text(modifier = it, text = stringResource(R.string.my_cast_storage)) }
            )
        },
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            // Clicks are wrapped into UiEvent values here so the child composable never touches
            // the view model; a user click yields Profile with the user id, a storage click yields
            // CastStorage with both ids.
            StorageTabsAndPages(
                pages = model.items,
                onClickUser = {
                    model.navigatePage(UiEvent.Profile(id = it))
                },
                onClickStorage = { userId, storageId ->
                    model.navigatePage(UiEvent.CastStorage(userId, storageId))
                },
                onLoadMore = model::loadLikedMore
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun StorageTabsAndPages(
    pages: List<StorageSection>,
    onClickUser: (Int) -> Unit,
    onClickStorage: (Int, Int) -> Unit,
    onLoadMore: () -> Unit
) {
    // Tab clicks are not in a coroutine and animateScrollToPage is a suspend function, so this
    // composition-bound scope launches the scroll.
    val scope = rememberCoroutineScope()
    // This one state drives the selected tab, the indicator offset and the pager, keeping all
    // three on the same page index.
    val state = rememberPagerState(initialPage = 0)

    TabRow(
        selectedTabIndex = state.currentPage,
        backgroundColor = AppTheme.colors.background,
        modifier = Modifier.height(48.dp),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier
                    .pagerTabIndicatorOffset(state, tabPositions)
                    .padding(horizontal = 43.dp),
                height = 1.dp,
                color = AppTheme.colors.indicator
            )
        }
    ) {
        pages.forEachIndexed { index, page ->
            Tab(
                selected = index == state.currentPage,
                onClick = {
                    scope.launch {
                        // For example, tapping the second tab while on the first animates the
                        // pager to index 1, and the tab row then follows currentPage.
                        state.animateScrollToPage(index)
                    }
                }
            ) {
                Text(
                    text = stringResource(page.titleRes),
                    color = if (index == state.currentPage) AppTheme.colors.primary else AppTheme.colors.secondary,
                    style = AppTheme.typography.tab
                )
            }
        }
    }

    Divider(color = AppTheme.colors.divider)

    // The page count equals the section count, so pager index i and tab i both refer to pages[i].
    HorizontalPager(
        count = pages.size,
        state = state
    ) { index ->
        val page = pages[index]
        // An empty section shows the chip panel whatever its type.
        if (page.storages.isEmpty()) {
            ChipPanel(type = ChipType.SecondaryChipType)
        } else {
            // Mine lists get only the storage click; a section that is neither Mine nor Liked
            // draws nothing in its page.
            if (page is StorageSection.Mine) {
                CastStorageList(storages = page.storages, onClick = onClickStorage)
            } else if (page is StorageSection.Liked) {
                CastUserList(
                    storages = page.storages,
                    onClick = onClickStorage,
                    onClickUser = onClickUser,
                    onLoadMore = onLoadMore
                )
            }
        }
    }
}
