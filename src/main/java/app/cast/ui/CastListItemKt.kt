/*
 * Renders one row of a cast list as a Row that sends taps and long presses to the caller's
 * callbacks and lays out a thumbnail area, a text column and an optional info icon from left to
 * right. castListRow handles the clicks and passes the same isBlocked flag to both private
 * helpers, which use it to choose colors, the thumbnail image and the badge alpha. The thumbnail
 * helper stacks a duration badge and a ranking flag over the image inside one Box. The caller's
 * modifier comes after combinedClickable, so any padding the caller adds sits inside the clickable
 * area.
 */
package app.cast.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.elvovik.R

import ui.Thumbnail
import modifiers.thenIf
import io.indigo as ThumbnailBorder
import theme.AppTheme
import app.chip.ChipCaption
import app.chip.IconLabel
import app.chip.RankingFlag

/**
 * 캐스트 목록의 단일 행(로우)을 구성하는 재사용 가능한 Composable.
 * 썸네일, 재생 시간, 제목, 닉네임, 청취자·좋아요 수, 그리고 설명 아이콘을 포함합니다.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun castListRow(
    modifier: Modifier = Modifier,
    title: String,
    nickname: String,
    listenerCount: Int,
    likeCount: Int,
    thumbnailUrl: String,
    duration: String,
    rank: Int = 0,
    @DrawableRes infoIconRes: Int? = null,
    infoIconTint: Color = AppTheme.colors.infoIcon,
    isBlocked: Boolean = false,
    onClick: () -> Unit = { },
    onInfoClick: () -> Unit = { },
    onLongClick: () -> Unit = { },
) {
    // 1. 최상단 가로 배치 컨테이너 (썸네일 | 텍스트 | 설명 버튼)
    Row(
        modifier = Modifier
            .combinedClickable(
                onLongClick = {
                    onLongClick.invoke()
                },
                onClick = {
                    onClick.invoke()
                },
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // [좌측] 썸네일 박스
        castStatusIcon(
            thumbnailUrl = thumbnailUrl,
            duration = duration,
            rank = rank,
            size = 78.dp,
            isBlocked = isBlocked,
        )

        // A fixed 10dp horizontal gap between the 78dp thumbnail and the text column.
        Spacer(modifier = Modifier.size(10.dp))

        // [중앙] 제목, 닉네임, 청취자 수, 좋아요 수 (남은 공간 모두 차지)
        listenerCounts(
            title = title,
            nickname = nickname,
            listenerCount = listenerCount,
            likeCount = likeCount,
            modifier = Modifier.weight(1f),
            isBlocked = isBlocked,
        )

        // [우측] 설명 아이콘이 지정된 경우에만 표시
        infoIconRes?.let { iconRes ->
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Info Icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onInfoClick),
                tint = infoIconTint,
            )
        }
    }
}

/**
 * Shows the title, nickname and two counters; when isBlocked is true every text and icon uses
 * colorScheme.gr2, otherwise the title uses wh0 and the rest use gr5.
 */
@Composable
private fun listenerCounts(
    title: String,
    nickname: String,
    listenerCount: Int,
    likeCount: Int,
    isBlocked: Boolean,
    modifier: Modifier = Modifier
) {
    // The incoming modifier carries weight(1f) from the parent Row, so this column takes the width
    // the thumbnail and icon leave free; the 15dp end padding is added even when no info icon
    // follows.
    Column(
        modifier = modifier.padding(end = 15.dp),
    ) {
        // The palette is read once so that all the color choices below come from the same object.
        val colorScheme = AppTheme.colors
        // 메인 타이틀 (Cast title)
        Text(
            text = title,
            style = AppTheme.semantics.caption4,
            color = if (isBlocked) colorScheme.gr2 else colorScheme.wh0,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // The gap below the title is 4dp and the gap below the nickname is 6dp, so the counters
        // sit slightly further from the names.
        Spacer(modifier = Modifier.size(4.dp))

        // 닉네임 (Subtitle)
        Text(
            text = nickname,
            style = AppTheme.semantics.small,
            color = if (isBlocked) colorScheme.gr2 else colorScheme.gr5,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.size(6.dp))

        // 청취자/좋아요 지표
        Row {
            // Counts are shown through plain toString with no grouping or abbreviation, so 12345
            // appears as "12345"; the icon tint and the label color always use the same value.
            IconLabel(
                iconRes = R.drawable.ic_listener,
                label = listenerCount.toString(),
                tint = if (isBlocked) colorScheme.gr2 else colorScheme.gr5,
                labelStyle = AppTheme.semantics.label,
                color = if (isBlocked) colorScheme.gr2 else colorScheme.gr5,
            )
            // A 10dp gap separates the listener counter from the like counter.
            Spacer(modifier = Modifier.size(10.dp))
            IconLabel(
                iconRes = R.drawable.ic_list_like,
                label = likeCount.toString(),
                tint = if (isBlocked) colorScheme.gr2 else colorScheme.gr5,
                labelStyle = AppTheme.semantics.label,
                color = if (isBlocked) colorScheme.gr2 else colorScheme.gr5,
            )
        }
    }
}

/**
 * 서브 컴포넌트: 썸네일, 재생 시간 및 순위 표시 영역
 */
@Composable
private fun castStatusIcon(
    thumbnailUrl: String,
    duration: String,
    rank: Int,
    size: Dp,
    isBlocked: Boolean,
) {
    // wrapContentSize lets the Box take the thumbnail's size, so the badges aligned below are
    // placed against the image's corners.
    Box(
        modifier = Modifier
            .wrapContentSize()
            // 다크 테마에서만 테두리 표시
            .thenIf(isSystemInDarkTheme()) {
                // The border is added only in dark theme, and its 6dp corners match the clip shape
                // of both image branches.
                Modifier.border(width = 0.5.dp, color = ThumbnailBorder, shape = RoundedCornerShape(6.dp))
            },
    ) {
        // A blocked cast does not load thumbnailUrl and shows a local placeholder icon instead.
        if (isBlocked) {
            // The order of modifiers matters: the background fills the whole clipped 78dp square,
            // and the 20dp padding applied after it shrinks the drawn icon to 78 - 40 = 38dp.
            Image(
                painter = painterResource(R.drawable.ic_playlist_cast_white_40),
                contentDescription = "Invalid Cast Icon",
                modifier = Modifier.size(size).clip(RoundedCornerShape(6.dp)).background(AppTheme.colors.blockedBackground).padding(20.dp),
            )
        } else {
            Thumbnail(
                imageUrl = thumbnailUrl,
                size = size,
                shape = RoundedCornerShape(6.dp),
            )
        }

        // 재생 시간 (Duration) 표시 배지
        if (!duration.isBlank()) {
            // isBlank hides the badge for both "" and "   "; blocked casts get a fainter badge
            // (alpha 0.2 instead of 0.5).
            ChipCaption(
                modifier = Modifier.align(Alignment.TopStart).padding(start = 4.dp, top = 4.dp),
                text = duration,
                alpha = if (isBlocked) 0.2f else 0.5f,
            )
        }

        // 순위 표시 (1~10위인 경우에만)
        if (rank in 1..10) {
            // Only ranks 1 through 10 show a flag, so the default rank of 0 shows none, and
            // neither does 11 or any negative value.
            RankingFlag(
                modifier = Modifier.align(Alignment.TopEnd).padding(end = 6.dp),
                rank = rank,
            )
        }
    }
}
