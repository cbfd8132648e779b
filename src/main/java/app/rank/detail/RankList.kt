/*
 * Shows a ranking screen with a period selector at the top, followed by either an empty-state chip
 * panel or a scrolling list of ranked users. If there are top-three users, the first list item
 * shows them in RankList and each user in otherUsers gets a RankUserRow. Period, profile and
 * follow clicks go straight to the caller's lambdas. The remembered list state receives onLoadMore
 * as its scroll-to-bottom callback.
 */
package app.rank.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chip.ChipPanel
import app.chip.ChipType
import app.paging2.rememberPagingLazyListState
import app.ranking2.PeriodSelector
import app.ranking2.RankList
import app.ranking2.RankUserRow
import theme.AppTheme
import co.elvovik.core.model.rank.RankUser

@Composable
fun RankUsersContent(
    topThreeUsers: List<RankUser>,
    otherUsers: List<RankUser>,
    showFollowButton: Boolean,
    onLoadMore: () -> Unit,
    onClickPeriod: (period: String) -> Unit,
    onClickProfile: (userId: Int) -> Unit,
    onClickFollow: (userId: Int, nickName: String, isPick: Boolean) -> Unit
) {
    Column {
        PeriodSelector(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(
                    top = 12.dp,
                    bottom = 20.dp
                ),
            onSelected = { period -> onClickPeriod(period) }
        )
        // Only topThreeUsers decides the empty state: when it is empty, otherUsers is not shown
        // even if it has entries, and onLoadMore is not wired to any list.
        if (topThreeUsers.isEmpty()) {
            ChipPanel(
                type = ChipType.EmptyRank
            )
        } else {
            // The state is created only in this branch, so it exists only while the list is shown.
            val listState = rememberPagingLazyListState(onScrollToBottom = { onLoadMore() })
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState
            ) {
                // The top three share one item of fixed 265 dp height. Its padding sits inside
                // that height, leaving 233 dp for content, and the block scrolls away with the
                // rows.
                item {
                    RankList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(265.dp)
                            .padding(
                                top = 8.dp,
                                bottom = 24.dp
                            ),
                        topThreeUsers,
                        showFollow = showFollowButton,
                        onClickProfile = { onClickProfile(it) },
                        onClickFollow = onClickFollow
                    )
                }
                items(
                    count = otherUsers.size
                ) {
                    // For example, index 2 gets rank 6. In the onClickProfile lambda below, it is
                    // the userId passed by RankUserRow, not this index. A null profileUrl becomes
                    // an empty string.
                    val user = otherUsers[it]
                    // Rows below the top three start at rank 4
                    RankUserRow(
                        userId = user.id,
                        rank = it + 4,
                        rankChangeType = user.rankAdjustStatus,
                        rankChangeValue = user.rankAdjust,
                        profileUrl = user.profileUrl.orEmpty(),
                        nickname = user.nickname,
                        showFollow = showFollowButton,
                        isFollowing = user.isFollowing,
                        isSelf = user.isMe,
                        info = user.rankInfo,
                        onClickProfile = { onClickProfile(it) },
                        onClickFollow = onClickFollow
                    )
                }
            }
        }
    }
}
