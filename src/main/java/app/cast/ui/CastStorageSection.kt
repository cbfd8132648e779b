/*
 * Renders one cast storage entry as a vertical block: an optional author row on top, then a
 * clickable row with a 78dp thumbnail tile beside the title and label text. StorageItem is the
 * public entry point, and showAuthor decides whether the author row is drawn. The author row and
 * the storage row each take their own click callback, so taps on them reach separate handlers. The
 * tile shows a tinted playlist icon when the storage has no thumbnails and an image grid
 * otherwise.
 */
package app.cast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.chip.IconLabel

import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.cast.StorageAuthor

import image.NetworkImage as ProfileImage

import modifiers.simpleClickable as clickableItem

import palette.EmptyPlaylistTint as PlaylistIconTint

import spacer.HorizontalSpacer
import spacer.VerticalSpacer

import theme.AppTheme

import ui.ImageGrid

/**
 * The title and label come from the caller rather than from storage, so the caller picks the
 * displayed text. showAuthor defaults to true.
 */
@Composable
fun StorageItem(
    storage: CastStorage,
    onClickUser: () -> Unit,
    onClickStorage: () -> Unit,
    title: String,
    label: String,
    showAuthor: Boolean = true,
) {
    Column {
        // user
        if (showAuthor) {
            authorRow(storage.author, onClickUser)
        }
        // This spacer sits outside the if, so with showAuthor false the block still starts with
        // 10dp of space above the storage row.
        VerticalSpacer(10.dp)
        // storage
        storageSection(storage, onClickStorage, title, label)
    }
}

@Composable
private fun authorRow(author: StorageAuthor, onClick: () -> Unit) {
    // The click target is the full-width row, so tapping the nickname or the empty space to its
    // right also calls onClick.
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickableItem {
                onClick()
            }) {
        // A null profileUrl is passed as an empty path through orEmpty, with the small
        // empty-profile drawable given as the placeholder. Clipping comes before the background,
        // so both stay circular at 32dp.
        ProfileImage(
            path = author.profileUrl.orEmpty(),
            description = "User Profile",
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.line_deep, CircleShape)
                .border(0.5.dp, AppTheme.colors.line_deep, CircleShape),
            placeholder = painterResource(id = R.drawable.img_profile_empty_small),
            filterQuality = FilterQuality.None,
        )
        HorizontalSpacer(8.dp)
        Text(
            text = author.nickname,
            style = AppTheme.typography.author,
            color = AppTheme.colors.content,
        )
        // The badge and its 6dp gap are drawn only for verified authors, so for other authors the
        // row ends at the nickname.
        if (author.isVerified) {
            HorizontalSpacer(6.dp)
            Image(
                painter = painterResource(id = R.drawable.ic_img_verified_badge_14),
                contentDescription = "Verified Icon",
                modifier = Modifier
                    .size(12.dp)
            )
        }
    }
}

@Composable
private fun storageSection(
    storage: CastStorage,
    onClickStorage: () -> Unit,
    title: String,
    label: String,
) {
    // Both tile branches share this shape, so the empty icon and the grid get matching 6dp corners
    // and borders.
    val shape = RoundedCornerShape(6.dp)
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickableItem {
                onClickStorage()
            }) {
        // Only emptiness decides the branch: zero thumbnails gives the icon, and any non-empty
        // list, even a single image, goes to ImageGrid.
        if (storage.thumbnails.isEmpty()) {
            // The 19dp padding is applied after the 78dp size, so the glyph is drawn in 78 − 2×19
            // = 40dp inside the filled tile.
            Icon(
                painter = painterResource(id = R.drawable.ic_playlist),
                contentDescription = "empty playlist",
                modifier = Modifier
                    .size(78.dp)
                    .background(AppTheme.colors.org, shape)
                    .border(0.5.dp, AppTheme.colors.line_deep, shape)
                    .clip(shape)
                    .padding(19.dp),
                tint = PlaylistIconTint
            )
        } else {
            ImageGrid(
                modifier = Modifier
                    .size(78.dp)
                    .background(AppTheme.colors.gridBackground, shape)
                    .border(0.5.dp, AppTheme.colors.line_deep, shape)
                    .clip(shape),
                images = storage.thumbnails
            )
        }
        HorizontalSpacer(16.dp)
        Column(modifier = Modifier.wrapContentHeight()) {
            // Titles are capped at two lines with an ellipsis, so a long title cannot grow the
            // text column past two lines.
            Text(
                text = title,
                style = AppTheme.typography.subTitle,
                color = AppTheme.colors.content,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            VerticalSpacer(10.dp)
            // The label is shown beside the like icon, with the text and the icon tint both set to
            // the notice color.
            IconLabel(
                iconRes = R.drawable.ic_like_act_gray30_24,
                label = label,
                color = AppTheme.colors.notice,
                tint = AppTheme.colors.notice,
                labelStyle = AppTheme.typography.noticeS,
            )
        }
    }
}
