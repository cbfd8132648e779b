/*
 * Draws a sheet listing the users who liked a cast, driven by CastLikeUserViewModel.
 * CastLikeUserDialog stacks a sheet handle, a title, a line showing the count from totalCountState
 * and a divider, then hands the rest to CastLikeUserContent. CastLikeUserContent switches on
 * userListState to show a skeleton, the user list or a chip panel. CastLikeUserList passes a
 * tapped user's id to navigateToProfile and calls getUserMore when a row near the end is composed.
 * The nested scroll connection made in the dialog is passed down to the list's LazyColumn.
 */
package app.cast.like

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.elvovik.R
import co.elvovik.core.model.cast.CastLikeUser
import co.elvovik.ui.base.UiState
import co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel
import app.chip.ChipPanel
import app.chip.SkeletonLoading
import components.BottomSheetHandle
import app.chip.ChipType
import theme.AppTheme

@Composable
fun CastLikeUserDialog(
    model: CastLikeUserViewModel = hiltViewModel()
) {
    // The interop connection lets the LazyColumn's scrolling cooperate with an enclosing
    // View-based nested scrolling parent, and is remembered so the same instance survives
    // recomposition.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    Column(
        modifier = Modifier.background(
            color = AppTheme.colors.background,
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomSheetHandle()

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            text = stringResource(id = R.string.common_like),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )

        // Reading totalCountState.value here makes this text recompose whenever the count changes;
        // the value is formatted into the string resource.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp, horizontal = 16.dp),
            text =
            stringResource(
                id = R.string.common_string_ea,
                model.totalCountState.value
            ),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.divider,
        )

        CastLikeUserContent(model, nestedScrollConnection)
    }
}

@Composable
private fun CastLikeUserList(
    users: List<CastLikeUser>,
    onClick: (Int) -> Unit,
    onLoadMore: () -> Unit,
    nestedScrollConnection: NestedScrollConnection,
) {
    val likesThreshold = 5
    // Showing this item requests the next page
    val lastIndex = users.lastIndex - likesThreshold

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
    ) {
        itemsIndexed(users) { index, user ->
            CastLikeUserClickAction(
                nickname = user.nickname,
                profileUrl = user.profileUrl,
                isMe = user.isMe
            ) {
                // The callback gets the user's id, not the row index.
                onClick(user.id)
            }

            // This runs during composition, so getUserMore can be called again each time this row
            // is recomposed, for example when it scrolls back into view.
            if (index == lastIndex) {
                onLoadMore()
            }
        }
    }
}

@Composable
private fun CastLikeUserContent(
    model: CastLikeUserViewModel,
    nestedScrollConnection: NestedScrollConnection,
) {
    // Reading userListState.value subscribes this composable, so it swaps views as the state
    // changes.
    when (val state = model.userListState.value) {
        is UiState.Loading -> {
            SkeletonLoading(R.drawable.img_skeleton_list_type_b)
        }
        is UiState.Success -> {
            CastLikeUserList(
                users = state.model,
                onClick = model::navigateToProfile,
                onLoadMore = model::getUserMore,
                nestedScrollConnection = nestedScrollConnection,
            )
        }
        is UiState.Empty,
        is UiState.Error -> {
            // Empty and Error share the same panel, placed 80dp from the top.
            ChipPanel(
                type = ChipType.SecondaryChipType,
                topPadding = 80.dp,
                verticalArrangement = Arrangement.Top,
            )
        }
        else -> Unit
    }
}
