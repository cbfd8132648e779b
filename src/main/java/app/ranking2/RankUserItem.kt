/*
 * Draws one row of a ranking list: the rank number with its change indicator, a round profile
 * image, the nickname with optional rank details, and an optional follow button. Taps are not
 * handled here. The profile image reports the userId through onClickProfile. The follow button
 * reports userId, nickname and the requested new follow state through onClickFollow. The row holds
 * no state of its own, so the caller must pass the updated isFollowing back in for the button to
 * change.
 */
package app.ranking2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.elvovik.R
import co.elvovik.core.model.rank.RankInfo
import coil.compose.AsyncImage
import follow.FollowButton
import palette.MyRankBackgroundDark
import palette.MyRankBackgroundLight
import palette.RankBackgroundDark
import palette.RankBackgroundLight
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import theme.AppTheme

/**
 * 랭킹 유저 한 줄 UI 컴포넌트
 */
@Composable
fun RankUserRow(
    userId: Int,
    rank: Int,
    rankChangeType: String = "none",
    rankChangeValue: String = "",
    profileUrl: String,
    nickname: String,
    showFollow: Boolean = false,
    isFollowing: Boolean = false,
    isSelf: Boolean = false,
    info: RankInfo? = null,
    onClickProfile: (userId: Int) -> Unit,
    onClickFollow: (userId: Int, nickname: String, targetFollowState: Boolean) -> Unit,
) {
    // The viewer's own row never shows a follow button, even when showFollow is true.
    val followVisible = showFollow && !isSelf

    // 본인 행은 강조 배경, 다크 테마 여부에 따라 색 구분
    val backgroundColor = when {
        // Branch order matters because isSelf is checked first. A self row in dark theme gets
        // MyRankBackgroundDark, while a non-self row in light theme falls through to
        // RankBackgroundLight.
        isSelf && isSystemInDarkTheme() -> MyRankBackgroundDark
        isSelf -> MyRankBackgroundLight
        isSystemInDarkTheme() -> RankBackgroundDark
        else -> RankBackgroundLight
    }

    // Only the profile image and follow button react to taps; the row background itself is not
    // clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 🔹 왼쪽: 순위 + 순위 변동
        Column(
            modifier = Modifier.width(38.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 38.dp column keeps rank numbers centred and aligned across rows whatever
            // their digit count.
            Text(
                text = rank.toString(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.number,
            )
            // The change type and value are passed through unchanged, including the defaults
            // "none" and "" when the caller gives none.
            RankAdjust(
                status = rankChangeType,
                adjust = rankChangeValue,
            )
        }

        HorizontalSpacer(8.dp)

        // 프로필 이미지 (클릭 시 [onClickProfile] 호출)
        AsyncImage(
            model = profileUrl,
            contentDescription = "User profile image",
            modifier = Modifier
                .size(48.dp)
                .background(AppTheme.colors.imageBackground, CircleShape)
                .border(0.5.dp, AppTheme.colors.border, CircleShape)
                .clip(CircleShape)
                .clickable { onClickProfile(userId) },
            placeholder = painterResource(R.drawable.img_profile_empty_medium),
            error = painterResource(R.drawable.img_profile_empty_medium),
            contentScale = ContentScale.Crop,
        )

        HorizontalSpacer(12.dp)

        // 🔹 가운데: 닉네임 + 랭크 정보
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // The nickname is cut to one ellipsized line so a long name cannot push the follow
            // button out of the row.
            Text(
                text = nickname,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )

            // Without info, both the 6.dp spacer and the details are left out, so the nickname
            // sits alone in the column.
            if (info != null) {
                VerticalSpacer(6.dp)
                RankInfoContent(
                    rankInfo = info,
                )
            }
        }

        HorizontalSpacer(12.dp)

        // 🔹 오른쪽: 팔로우 버튼
        if (followVisible) {
            // The callback receives the opposite of the current state. A user shown as following
            // produces false, meaning unfollow is requested.
            FollowButton(
                isFollowing = isFollowing,
                onClickFollow = {
                    onClickFollow(
                        userId,
                        nickname,
                        !isFollowing,
                    )
                },
            )
        }
    }
}
