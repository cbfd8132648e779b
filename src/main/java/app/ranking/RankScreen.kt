/*
 * Draws a two-page ranking screen in which the tab row and the horizontal pager share one pager
 * state, so tapping a tab scrolls the pager and swiping moves the tab indicator. The "dj" page
 * lists rank types from RankViewModel, and tapping one sends a rank-detail event with the "daily"
 * period. The "fan" page shows users from RankDetailViewModel, split into the top three and the
 * rest. Navigation and dialogs leave the screen as UiEvent values passed to navigateToPage on
 * either view model, and the top-bar info icon is shown only while the fan page is current.
 */
package app.ranking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.elvovik.R
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.rank.RankViewModel
import co.elvovik.ui.rank.detail.RankDetailViewModel
import app.chip.AppBarWithActions
import app.rank.detail.RankUsersContent
import app.ranking.ui.RankList
import theme.AppTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * The list order fixes each tab's index and pager page. Later checks compare these literal
 * strings, so renaming an entry means updating the "fan" icon check, the label choice and the
 * pager's when branch.
 */
private val tabs = listOf("dj", "fan")

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RankScreen(
    rankViewModel: RankViewModel = hiltViewModel(),
    rankDetailViewModel: RankDetailViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    // The view model's tabIndex is read only as the initial page. After the pager state is first
    // created it keeps its own current page, so later changes to tabIndex do not move the pager
    // from here.
    val pagerState = rememberPagerState(initialPage = rankViewModel.tabIndex.value)
    // This scope belongs to the composition and runs the suspending tab-click scroll. Its
    // coroutines are cancelled when RankScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            AppBarWithActions(
                containerColor = AppTheme.colors.topBarBackground,
                onBackPressed = onBackPressed,
                title = {
                    TopRankingComposables.topRankingTitleContent(it)
                },
                actionMenu = {
                    if (tabs.getOrNull(pagerState.currentPage) == "fan") {
                        // getOrNull returns null for a page index outside tabs, so an out-of-range
                        // page simply hides the icon instead of throwing.
                        Icon(
                            modifier = Modifier
                                .clickable {
                                    // The click asks the view model to show an info dialog that
                                    // pairs the ranking-criteria title with the fan description
                                    // text.
                                    rankViewModel.navigateToPage(
                                        UiEvent.InfoDialog(
                                            titleRes = R.string.ranking_criteria_title,
                                            descRes = R.string.top_ranking_description_fan
                                        )
                                    )
                                },
                            painter = painterResource(id = R.drawable.ic_information_gray80_nor),
                            contentDescription = "Icon description",
                            tint = AppTheme.colors.iconTint
                        )
                    }
                }
            )
        },
        backgroundColor = AppTheme.colors.topBarBackground,
        content = {
            Column(modifier = Modifier.padding(it)) {
                // The selected tab follows pagerState.currentPage. The indicator uses
                // pagerTabIndicatorOffset to slide between tab positions as the pager scrolls, and
                // its 70dp horizontal padding narrows the 3dp bar within each tab.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.height(48.dp),
                    backgroundColor = AppTheme.colors.topBarBackground,
                    indicator = { tabPositions ->
                        Box(
                            modifier = Modifier
                                .pagerTabIndicatorOffset(pagerState, tabPositions)
                                .height(3.dp)
                                .padding(horizontal = 70.dp)
                                .background(
                                    color = AppTheme.colors.indicator,
                                    shape = RoundedCornerShape(14.dp)
                                )
                        )
                    }
                ) {
                    tabs.forEachIndexed { index, tab ->
                        val selected = index == pagerState.currentPage
                        // Every tab other than "dj" gets the follow label, so the second entry
                        // needs no check of its own.
                        val titleRes = if (tab == "dj") R.string.common_bj_en else R.string.common_follow
                        Tab(
                            selected = selected,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends until the animation finishes,
                                    // so it must run in a coroutine. The selected state then
                                    // updates through currentPage.
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        ) {
                            // The selected tab's label uses iconTint, and every other label uses
                            // textInactive.
                            Text(
                                text = stringResource(titleRes),
                                style = AppTheme.typography.tabLabel,
                                color = if (selected) AppTheme.colors.iconTint else AppTheme.colors.textInactive
                            )
                        }
                    }
                }
                Divider(color = AppTheme.colors.divider)
                // count comes from tabs.size, so every page index the pager passes in is a valid
                // index for tabs[page].
                HorizontalPager(
                    count = tabs.size,
                    state = pagerState
                ) { page ->
                    when (val tab = tabs[page]) {
                        "dj" -> RankList(
                            modifier = Modifier.background(color = AppTheme.colors.background),
                            types = rankViewModel.getRankTypes(),
                            onClick = {
                                rankViewModel.navigateToPage(
                                    UiEvent.RankDetail(
                                        tab,
                                        it,
                                        "daily"
                                    )
                                )
                            }
                        )
                        else -> {
                            // The users are read during composition and split by position. For
                            // example, 5 users give 3 top and 2 others, 2 users give 2 top and an
                            // empty rest, and an empty list gives two empty lists.
                            val rankUsers = rankDetailViewModel.getUsers()
                            // Choosing a period reloads the "fan" ranking sorted by
                            // "spoon-given-count" for that period. Load-more and the follow
                            // button's visibility both come from the same detail view model.
                            RankUsersContent(
                                topThreeUsers = rankUsers.take(3),
                                otherUsers = rankUsers.drop(3),
                                showFollowButton = rankDetailViewModel.isLoggedIn(),
                                onLoadMore = rankDetailViewModel::loadMoreUsers,
                                onClickPeriod = { period ->
                                    rankDetailViewModel.loadUsers(
                                        "fan",
                                        "spoon-given-count",
                                        period
                                    )
                                },
                                onClickProfile = { page ->
                                    rankDetailViewModel.navigateToPage(UiEvent.Profile(page))
                                },
                                onClickFollow = { userId, nickname, isFollowed ->
                                    if (isFollowed) {
                                        // When isFollowed is true, follow is called directly with
                                        // the user id.
                                        rankDetailViewModel.follow(userId)
                                    } else {
                                        // When isFollowed is false, no call is made here. Instead
                                        // an unfollow dialog event carrying the id and nickname is
                                        // sent.
                                        rankDetailViewModel.navigateToPage(
                                            UiEvent.UnFollowDialog(
                                                userId,
                                                nickname
                                            )
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}
