/*
 * Shows a horizontal picker of users as circular avatars with names. Tapping an entry highlights
 * it with a gradient ring and reports that user's id to the caller. UserRow and UserLazyRow each
 * keep the highlighted position in remembered state, as an index into users that starts from
 * scrollTargetIndex. UserLazyRow also puts an "All" entry first, which reports and stores -1. Both
 * wrap each item's click so the local highlight is updated before the caller's onClick runs.
 */
package app.ui.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.elvovik.R
import coil.compose.AsyncImage
import modifiers.thenIf
import palette.Mint01a
import palette.Mint01b
import spacer.VerticalSpacer
import theme.AppTheme as SystemsTheme
import app.selectable.SelectableUser as BaseUserModel

/**
 * Stands for every user and has no list index of its own. Its callback value and its selection
 * marker are both -1, which no index into users can equal.
 */
@Composable
private fun AllSelectButton(
    isSelected: Boolean = false,
    onClick: (Int) -> Unit
) {
    // Only the drawable changes with selection here; unlike user avatars, no colour filter is
    // applied.
    val imageRes = if (isSelected) R.drawable.img_all_aliveorange100_24 else R.drawable.img_all_gray80_24

    // -1 stands for "all users"
    Column(
        modifier = Modifier.clickable { onClick(-1) }
    ) {
        SelectableButton(
            isSelected = isSelected
        ) {
            // 18dp of padding inside the 60dp circle leaves a 24dp area for the icon, which is
            // scaled to fit.
            Image(
                modifier = Modifier
                    .size(60.dp)
                    .background(SystemsTheme.colorScheme.imageBackground, CircleShape)
                    .padding(18.dp)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = imageRes),
                contentDescription = "Selectable All Button",
                contentScale = ContentScale.Fit
            )
        }

        VerticalSpacer(8.dp)

        // The 68dp label is a little wider than the 66dp ring, so a long name stays centred under
        // its avatar on one line and ends in an ellipsis.
        Text(
            modifier = Modifier.width(68.dp),
            text = stringResource(id = R.string.common_all),
            color = SystemsTheme.colorScheme.pureInvert,
            maxLines = 1,
            style = SystemsTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This circular slot is the same 66dp for every entry. The ring is only drawn as a border inside
 * that fixed size, so moving the highlight never changes an item's size or shifts the row.
 */
@Composable
fun SelectableButton(
    isSelected: Boolean = false,
    button: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .size(66.dp)
            .thenIf(isSelected) {
                // The 2dp ring sits on the outer edge, and the 4dp padding that follows is applied
                // whether or not the item is selected, leaving a 2dp gap between the ring and the
                // content.
                Modifier.border(
                    width = 2.dp,
                    brush = Brush.horizontalGradient(colors = listOf(Mint01a, Mint01b)),
                    shape = CircleShape
                )
            }
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        button()
    }
}

@Composable
private fun SelectableUserItem(
    userId: Int,
    nickname: String,
    profileUrl: String,
    isSelected: Boolean = false,
    onClick: (Int) -> Unit
) {
    // A 15% mint tint with SrcAtop only colours pixels the avatar image already has, so a selected
    // avatar is washed with mint rather than filled as a solid disc.
    val grayScale: ColorFilter? = if (isSelected)
        ColorFilter.tint(Mint01b.copy(alpha = 0.15f), BlendMode.SrcAtop)
    else null

    // The whole column, avatar and name together, is the tap target, and it reports userId rather
    // than the list position.
    Column(
        modifier = Modifier
            .clickable { onClick(userId) }
    ) {
        SelectableButton(
            isSelected = isSelected
        ) {
            // If profileUrl fails to load, the empty-profile drawable is shown instead, with the
            // same circle, border and tint.
            AsyncImage(
                model = profileUrl,
                contentDescription = "Selectable User",
                modifier = Modifier
                    .size(60.dp)
                    .background(SystemsTheme.colorScheme.imageBackground, CircleShape)
                    .border(0.5.dp, SystemsTheme.colorScheme.imageBorder, CircleShape)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally),
                error = painterResource(id = R.drawable.img_profile_empty_medium),
                colorFilter = grayScale
            )
        }

        VerticalSpacer(8.dp)

        Text(
            modifier = Modifier.width(68.dp),
            text = nickname,
            color = SystemsTheme.colorScheme.pureInvert,
            maxLines = 1,
            style = SystemsTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun UserRow(
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    users: List<BaseUserModel>,
    scrollTargetIndex: Int = 0,
    onClick: (Int) -> Unit
) {
    // remember keeps only the first scrollTargetIndex, so later values of that parameter do not
    // move the highlight; after that, only taps change it. With the default of 0 the first user
    // starts highlighted, and an index outside users highlights nothing.
    val isSelectedObjId = remember { mutableStateOf(scrollTargetIndex) }

    LazyRow(
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The highlight is tied to the position in users, not to user.id, so if the list is
        // reordered the ring stays on the same slot.
        itemsIndexed(users) { index, user ->
            SelectableUserItem(
                userId = user.id,
                nickname = user.nickname,
                profileUrl = user.profileUrl,
                isSelected = isSelectedObjId.value == index,
                onClick = {
                    isSelectedObjId.value = index
                    onClick(it)
                }
            )
        }
    }
}

@Composable
fun UserLazyRow(
    contentPadding: PaddingValues = PaddingValues(),
    users: List<BaseUserModel>,
    scrollTargetIndex: Int = -1,
    listState: LazyListState = rememberLazyListState(),
    onClick: (Int) -> Unit
) {
    // With the default of -1, the All entry starts highlighted. Index 0 still means the first
    // user, not the All entry, even though All takes the first slot of the row.
    val isSelectedObjId = remember { mutableStateOf(scrollTargetIndex) }

    LazyRow(
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // item and itemsIndexed number their entries separately, so the leading All entry does not
        // shift the user indexes that are compared below.
        item {
            AllSelectButton(
                isSelected = isSelectedObjId.value == -1,
                onClick = {
                    isSelectedObjId.value = -1
                    onClick(it)
                }
            )
        }

        itemsIndexed(users) { index, user ->
            SelectableUserItem(
                userId = user.id,
                nickname = user.nickname,
                profileUrl = user.profileUrl,
                isSelected = isSelectedObjId.value == index,
                onClick = {
                    isSelectedObjId.value = index
                    onClick(it)
                }
            )
        }
    }
}
