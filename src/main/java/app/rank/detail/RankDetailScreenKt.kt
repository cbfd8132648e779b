/*
 * Renders a ranking screen whose title, info action and user list all come from
 * RankDetailViewModel. The top bar shows the rank type's title and an info icon, and the body
 * splits the loaded users into a top three and the rest for RankUsersContent. Every user action
 * goes back to the view model. It either loads data or sends a UiEvent through navigateToPage,
 * which carries info-dialog, profile and unfollow-dialog requests.
 */
package app.rank.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.chip.AppBarWithActions
import theme.AppTheme
import co.elvovik.R
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.rank.detail.RankDetailViewModel

@Composable
fun RankDetailScreen(
    model: RankDetailViewModel = hiltViewModel(),
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            AppBarWithActions(
                containerColor = AppTheme.colors.background,
                onBackPressed = { onBackPressed() },
                title = { modifier ->
                    model.getRankType()?.let {
                        // The title slot stays empty when getRankType returns null, since let
                        // skips this block.
                        Text(
                            text = stringResource(id = it.titleRes),
                            modifier = Modifier.then(modifier),
                            color = AppTheme.colors.text,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.title,
                        )
                    }
                },
                actionMenu = {
                    model.getRankType()?.let {
                        // The info icon appears only when a rank type exists, so a null type
                        // leaves the action menu empty.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_information_gray80_nor),
                            contentDescription = "Icon description",
                            modifier = Modifier.clickable {
                                // The dialog always uses the shared ranking-criteria title, while
                                // its description text comes from the current rank type.
                                model.navigateToPage(
                                    UiEvent.InfoDialog(
                                        titleRes = R.string.ranking_criteria_title,
                                        descRes = it.descriptionRes
                                    )
                                )
                            },
                            tint = AppTheme.colors.icon
                        )
                    }
                },
            )
        },
        backgroundColor = AppTheme.colors.background
    ) {
        // Applying the Scaffold's content padding last keeps the column below the top bar.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppTheme.colors.background)
                .padding(it)
        ) {
            // Users are read again on every recomposition of this block. With 5 users, take(3)
            // gives three podium entries and drop(3) leaves two. With 2 users, the other list is
            // empty.
            val users = model.getUsers()
            // The follow button is shown only when isLoggedIn is true. A period click reloads
            // users for that period instead of appending more.
            RankUsersContent(
                topThreeUsers = users.take(3),
                otherUsers = users.drop(3),
                showFollowButton = model.isLoggedIn(),
                onLoadMore = { model.loadMoreUsers() },
                onClickPeriod = { period ->
                    model.loadUsers(period = period)
                },
                onClickProfile = { profileId ->
                    model.navigateToPage(UiEvent.Profile(profileId))
                },
                onClickFollow = { profileId, nickname, isFollowing ->
                    if (isFollowing) {
                        // A true flag calls follow directly. A false flag goes to the branch
                        // below, which sends an UnFollowDialog event with the profile id and
                        // nickname rather than changing state here.
                        model.follow(profileId)
                    } else {
                        model.navigateToPage(
                            UiEvent.UnFollowDialog(
                                id = profileId,
                                nickname = nickname
                            )
                        )
                    }
                }
            )
        }
    }
}
